/*
 * Wraps an XPopup centred dialog around the own_popup_confirm layout. The library inflates the
 * layout named by getImplLayoutId and then calls onCreate. onCreate wires both buttons to report
 * through the stored Callback and then close the dialog.
 */
package com.dorromex.lmm.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.dorromex.lmm.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Centred yes/no dialog with a title and a message. One instance is usually kept per screen:
 * setContent and setCallback are called again before each show.
 */
public class ConfirmPopup extends CenterPopupView {

    private Callback callback;

    public ConfirmPopup(@NonNull Context context) {
        super(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The listeners read callback at click time, so a callback set after onCreate still
        // receives the click.
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, and with no callback set the button just
                // closes the dialog.
                if (callback != null) callback.onCancel();
                dismiss();
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.onSure();
                dismiss();
            }
        });
    }

    /**
     * May be called before the popup is first shown.
     */
    public void setContent(String title, String content) {
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        tvTitle.setText(title);
        tvContent.setText(content);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.own_popup_confirm;
    }

    public interface Callback {
        void onSure();

        void onCancel();
    }
}
