/*
 * Shows an attached dropdown from the pop_search layout with two choices, product and store.
 * Tapping one reports its localized label and position to the listener, then closes the popup. The
 * listener has to be set before the popup is shown, because both click handlers call it without a
 * null check.
 */
package com.dorromex.lmm.ui.dw.home.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;

import com.dorromex.lmm.R;
import com.lxj.xpopup.core.AttachPopupView;

public class SearchPopupView extends AttachPopupView {

    public SearchPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.v_product).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is what SearchActivity treats as a goods search, and 1 below as a
                // shop search.
                onPopupViewListener.OnChooseType(getContext().getString(R.string.product), 0);
                dismiss();
            }
        });
        findViewById(R.id.v_store).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onPopupViewListener.OnChooseType(getContext().getString(R.string.store), 1);
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_search;
    }

    @Override
    protected Drawable getPopupBackground() {
        // Context.getDrawable(int) requires API level 21 or higher.
        return getContext().getDrawable(R.drawable.search_down_list);
    }

    private OnPopupViewListener onPopupViewListener;

    public void setOnPopupViewListener(OnPopupViewListener onPopupViewListener) {
        this.onPopupViewListener = onPopupViewListener;
    }

    public interface OnPopupViewListener {
        void OnChooseType(String typeName, int position);
    }
}
