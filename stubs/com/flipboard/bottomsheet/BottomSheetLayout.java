/* Stand-in for Flipboard bottomsheet (com.flipboard.bottomsheet), which Maven Central does not
   serve: only the members this app calls, written from its callers. */
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * FrameLayout around the page content that can show a sheet view along its bottom edge, over a
 * dimmed copy of the content; tapping the dimmed part dismisses the sheet.
 */
public class BottomSheetLayout extends FrameLayout {

    private static final int DIM_COLOR = 0xB3000000;

    private final CopyOnWriteArraySet<OnSheetDismissedListener> onSheetDismissedListeners = new CopyOnWriteArraySet<>();
    private View sheetView;
    private View dimView;

    public BottomSheetLayout(Context context) {
        this(context, null);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the view as the sheet; a sheet already showing is dismissed first. */
    public void showWithSheetView(View sheetView) {
        // The old sheet is removed at once here, while the library waits for its dismiss animation
        // to finish before it shows the new sheet.
        if (isSheetShowing()) {
            dismissSheet();
        }
        dimView = new View(getContext());
        dimView.setBackgroundColor(DIM_COLOR);
        dimView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSheet();
            }
        });
        addView(dimView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ViewGroup.LayoutParams sheetParams = sheetView.getLayoutParams();
        LayoutParams params = sheetParams == null
                ? new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new LayoutParams(sheetParams);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        this.sheetView = sheetView;
        // The sheet appears at once at full height here; the library slides it up to a peek
        // height, from which it can be dragged open or swiped away.
        addView(sheetView, params);
    }

    /** Takes the sheet down and tells the dismissed listeners. */
    public void dismissSheet() {
        if (!isSheetShowing()) {
            return;
        }
        removeView(sheetView);
        removeView(dimView);
        sheetView = null;
        dimView = null;
        for (OnSheetDismissedListener listener : onSheetDismissedListeners) {
            listener.onDismissed(this);
        }
    }

    public boolean isSheetShowing() {
        return sheetView != null;
    }

    public void addOnSheetDismissedListener(OnSheetDismissedListener onSheetDismissedListener) {
        onSheetDismissedListeners.add(onSheetDismissedListener);
    }
}
