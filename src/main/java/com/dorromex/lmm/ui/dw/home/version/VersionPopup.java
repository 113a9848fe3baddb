/*
 * Shows a centred XPopup dialog for version messages, with a content text and cancel and confirm
 * buttons. onCreate wires cancel to dismiss, and confirm to the optional Callback followed by
 * dismiss. setContent fills the text and shows or hides cancel. setNotVersion instead sets a title
 * and text and hides the whole button row and its top line.
 */
package com.dorromex.lmm.ui.dw.home.version;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorromex.lmm.R;
import com.lxj.xpopup.core.CenterPopupView;

public class VersionPopup extends CenterPopupView {

    private TextView tvContent, tvCancel, tvTitle;
    /**
     * May stay null; confirm still dismisses the popup.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public VersionPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.onSure();
                dismiss();
            }
        });
    }

    /**
     * Views are looked up on each call rather than cached in onCreate, so these fields hold only
     * what the last setter found.
     */
    public void setContent(String content, boolean isHideCancel) {
        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvContent.setText(content);
        if (isHideCancel) {
            tvCancel.setVisibility(GONE);
        } else {
            tvCancel.setVisibility(VISIBLE);
        }
    }

    public void setNotVersion(String title, String content) {
        tvContent = findViewById(R.id.tv_content);
        tvTitle = findViewById(R.id.tv_title);
        LinearLayout llLayout = findViewById(R.id.ll_button);
        View topView = findViewById(R.id.top_line);
        tvTitle.setText(title);
        tvContent.setText(content);
        // With the button row hidden, neither button listener set in onCreate can be tapped.
        llLayout.setVisibility(GONE);
        topView.setVisibility(GONE);
    }

    @Override
    protected int getImplLayoutId() {
        // Supplies the inner layout that every findViewById in this class searches.
        return R.layout.popup_version;
    }

    public interface Callback {
        void onSure();
    }
}
