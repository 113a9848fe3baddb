/* Stand-in for XPopup 1.x (com.lxj.xpopup), which Maven Central does not serve: only the members
   this app calls, written from its callers. */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * A popup is a full-window FrameLayout laid over the activity's decor view. The subclass layout
 * (getImplLayoutId) is inflated when the popup is constructed, so its views can be looked up
 * before show(); onCreate() runs once, on the first show().
 */
public abstract class BasePopupView extends FrameLayout {

    private static final int SHADOW_BG_COLOR = 0x7F000000;
    private static final int ANIMATION_DURATION = 300;

    /** Set by XPopup.Builder.asCustom. */
    public PopupInfo popupInfo;

    /** The inflated getImplLayoutId() layout; null when there is none. */
    private View implView;
    private boolean isCreated;
    private boolean isShow;

    public BasePopupView(@NonNull Context context) {
        super(context);
        int layoutId = getImplLayoutId();
        if (layoutId != 0) {
            implView = LayoutInflater.from(context).inflate(layoutId, this, false);
            addView(implView);
        }
        setFocusableInTouchMode(true);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed) {
                    dismiss();
                }
                return true;
            }
        });
    }

    /** Layout of the popup's content; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, the first time the popup is shown; the content views exist by then. */
    protected void onCreate() {
    }

    protected View getPopupImplView() {
        return implView;
    }

    /** Places the content before each show (anchored popups measure their anchor here). */
    protected void initPopupContent() {
    }

    /** Adds the popup over the current activity's content. */
    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        ViewGroup decorView = (ViewGroup) findActivity(getContext()).getWindow().getDecorView();
        // The shadow colour appears at once in this stub, unlike XPopup, which fades the shadow in
        // as the popup opens.
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_BG_COLOR : Color.TRANSPARENT);
        decorView.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initPopupContent();
        if (!isCreated) {
            isCreated = true;
            onCreate();
        }
        isShow = true;
        requestFocus();
        // When no animation is set, nothing plays in this stub. XPopup instead picks a default
        // animation for each popup type, such as a scale from the centre or a slide from the
        // bottom.
        if (popupInfo.popupAnimation != null && implView != null) {
            animateShow(popupInfo.popupAnimation);
        }
        return this;
    }

    /**
     * The popup is removed at once in this stub, unlike XPopup, which first plays the dismiss
     * animation and fades the shadow out.
     */
    public void dismiss() {
        if (!isShow) {
            return;
        }
        isShow = false;
        clearFocus();
        ((ViewGroup) getParent()).removeView(this);
    }

    public boolean isShow() {
        return isShow;
    }

    /** Touches go no further than the popup; a tap outside the content dismisses it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.isDismissOnTouchOutside) {
            boolean inside = implView != null
                    && event.getX() >= implView.getLeft() && event.getX() < implView.getRight()
                    && event.getY() >= implView.getTop() && event.getY() < implView.getBottom();
            if (!inside) {
                dismiss();
            }
        }
        return true;
    }

    private void animateShow(final PopupAnimation animation) {
        implView.setAlpha(0f);
        implView.setScaleX(0f);
        implView.setScaleY(0f);
        implView.post(new Runnable() {
            @Override
            public void run() {
                implView.setPivotX(animation == PopupAnimation.ScaleAlphaFromRightTop ? implView.getWidth() : 0);
                implView.setPivotY(0);
                implView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(ANIMATION_DURATION).start();
            }
        });
    }

    private static Activity findActivity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
