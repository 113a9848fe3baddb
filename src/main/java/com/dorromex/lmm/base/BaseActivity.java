/*
 * Gives every titled screen the same start-up order and shared helpers. onCreate keeps the
 * activity as ctx, builds the loading dialog, then calls loadViewLayout and processLogic, so the
 * dialog and the bound views exist before the first request starts. The title helpers look up
 * views of the shared title layout, so they work only once the content view is set, from
 * loadViewLayout onward. The static dialog builder is also used by BaseSecondActivity.
 */
package com.dorromex.lmm.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.dorromex.lmm.R;

/**
 * Base of the app's screens. onCreate builds the loading dialog, then calls loadViewLayout()
 * (the screen sets its content view and binds its views) and then processLogic() (presenter and
 * first requests).
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected String TAG = getClass().getSimpleName();
    /**
     * The activity itself, set in onCreate before either subclass hook runs.
     */
    protected Context ctx;
    /**
     * Built before loadViewLayout, so it is never null by the time subclass code runs.
     */
    protected Dialog progressDialog;
    /** Paging state of list screens: page starts at 1, pagesize items a page. */
    protected int page = 1;
    protected int pagesize = 10;
    /** Size of the last page received; below pagesize means there is nothing more to load. */
    protected int currentDataSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        progressDialog = createProgressDialog(this, "加载中");
        loadViewLayout();
        processLogic();
    }

    /**
     * Sets the content view and binds the views.
     */
    protected abstract void loadViewLayout();

    /**
     * Creates the presenter and starts loading; runs after loadViewLayout.
     */
    protected abstract void processLogic();

    /**
     * Title bar of the shared layout_title: shows the title, and the back arrow closes the screen.
     */
    public void setActivityTitleName(String title) {
        // findViewById returns null when the current layout has no toolbar_title, so this must
        // follow setContentView with a layout that includes the title bar.
        TextView tvTitle = (TextView) findViewById(R.id.toolbar_title);
        tvTitle.setText(title);
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Like setActivityTitleName, plus a text button on the right of the title bar.
     */
    public void setActivityTitleAll(String title, String rightText, View.OnClickListener onRightClick) {
        setActivityTitleName(title);
        TextView tvRight = (TextView) findViewById(R.id.toolbar_right);
        tvRight.setText(rightText);
        // Made visible only here, so screens that never call this method keep the visibility the
        // layout gives it.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(onRightClick);
    }

    /**
     * Loading dialog with a message (layout dialog_commom on the progress_dialog style).
     */
    static Dialog createProgressDialog(Context context, String text) {
        // Package-private and static, so BaseSecondActivity can build the same dialog without
        // extending this class.
        Dialog dialog = new Dialog(context, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog_commom);
        dialog.setCancelable(true);
        // A transparent window background shows only the dialog_commom content, without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText(text);
        return dialog;
    }
}
