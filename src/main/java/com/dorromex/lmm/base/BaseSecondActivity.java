/*
 * Gives header-less screens the same start order as BaseActivity: loading dialog, then
 * loadViewLayout, then processLogic. They get no title helpers, paging fields or ctx.
 */
package com.dorromex.lmm.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of screens without the shared title bar (they draw their own header). Same start order as
 * BaseActivity: loading dialog, loadViewLayout(), processLogic().
 */
public abstract class BaseSecondActivity extends AppCompatActivity {

    protected Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses BaseActivity's package-private builder, so both kinds of screen show the same
        // loading dialog.
        progressDialog = BaseActivity.createProgressDialog(this, "加载中");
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
}
