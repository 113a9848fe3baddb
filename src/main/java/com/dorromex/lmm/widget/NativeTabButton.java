/*
 * Builds a bottom tab from an inflated layout of one icon and one title, and switches between two
 * looks: a drawable plus a title colour each. The host sets index, title and both drawables after
 * construction, and setUnselectedImage also paints the first look. A tap never changes the look
 * itself: onClick only passes the index to the context, and the look changes when
 * setSelectedButton is called.
 */
package com.dorromex.lmm.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorromex.lmm.R;

/**
 * One bottom tab: an icon over a title. A tap asks the hosting activity, which must implement
 * {@link ShowFragment}, to show the page at this button's index; the activity then marks the
 * button selected.
 */
public class NativeTabButton extends LinearLayout implements View.OnClickListener {

    private ImageView ivIcon;
    private TextView tvTitle;
    private Drawable selectedImage;
    private Drawable unselectedImage;
    private int index;

    public NativeTabButton(Context context) {
        super(context);
        initView(context);
    }

    public NativeTabButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NativeTabButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors end here. Inflating with this as the root attaches the layout's
     * children directly to this vertical, centred LinearLayout, so the two lookups below search
     * those children.
     */
    private void initView(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        View view = LayoutInflater.from(context).inflate(R.layout.own_native_tab_button, this);
        ivIcon = view.findViewById(R.id.iv_tab_icon);
        tvTitle = view.findViewById(R.id.tv_tab_title);
        setOnClickListener(this);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setSelectedImage(Drawable selectedImage) {
        this.selectedImage = selectedImage;
    }

    /**
     * The unselected look is also the initial one, so the icon is shown at once.
     */
    public void setUnselectedImage(Drawable unselectedImage) {
        this.unselectedImage = unselectedImage;
        ivIcon.setImageDrawable(unselectedImage);
    }

    /**
     * Uses the drawable kept by the matching setter and a fixed colour resource; if
     * setSelectedImage was never called, selecting clears the icon.
     */
    public void setSelectedButton(boolean selected) {
        if (selected) {
            ivIcon.setImageDrawable(selectedImage);
            tvTitle.setTextColor(getResources().getColor(R.color.color_23A3FF));
        } else {
            ivIcon.setImageDrawable(unselectedImage);
            tvTitle.setTextColor(getResources().getColor(R.color.color_999999));
        }
    }

    /**
     * The context must implement ShowFragment, otherwise this cast throws ClassCastException on
     * the first tap.
     */
    @Override
    public void onClick(View v) {
        ((ShowFragment) getContext()).setFragmentShow(index);
    }

    public interface ShowFragment {
        void setFragmentShow(int index);
    }
}
