/*
 * Centered popup that shows a tag and a detail text and is closed by its close icon; an optional
 * callback is told just before the popup dismisses.
 */
package com.dorromex.lmm.ui.dw.home.store.order.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.dorromex.lmm.R;
import com.lxj.xpopup.core.CenterPopupView;

public class TipPopup extends CenterPopupView {
    private TipPopup.Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public TipPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // callback is optional; when set, onDismiss runs before dismiss is requested, and
                // in this code only for the close icon.
                if (callback!=null){
                    callback.onDismiss();
                }
                dismiss();
            }
        });
    }

    /**
     * Sets both texts directly on the views found by id, looking them up again on each call.
     */
    public void setTag(String tag,String detail) {
        TextView tv_tag = findViewById(R.id.tv_tag);
        TextView tv_detail = findViewById(R.id.tv_detail);
        tv_tag.setText(tag);
        tv_detail.setText(detail);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_tip;
    }


    public interface Callback {
        void onDismiss();
    }
}
