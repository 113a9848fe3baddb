/*
 * Validates the trimmed nickname, shows the progress dialog, and saves the name through
 * EditNamePresenter; every outcome closes the dialog. Success posts both events and closes the
 * screen. A 106 reply logs the user out and closes the screen. Other failures leave the form open
 * for another try.
 */
package com.dorromex.lmm.ui.dw.mine.personal.edit;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.event.EditNameEvent;
import com.dorromex.lmm.event.RefreshUserInfoEvent;
import com.dorromex.lmm.util.LogoutUtil;
import com.dorromex.lmm.util.VerifyUtil;
import com.dorromex.lmm.util.currency.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Edits the nickname: saves it with update_info, then tells PersonalActivity (EditNameEvent) and
 * the mine page (RefreshUserInfoEvent) and closes.
 */
public class EditNameActivity extends BaseActivity implements EditNameContract.View {

    private EditText etName;
    private EditNamePresenter presenter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, EditNameActivity.class));
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_edit_name);
        setActivityTitleName(getString(R.string.screens_edit_name));
        etName = (EditText) findViewById(R.id.et_name);
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means "  abc " is saved as "abc", and input of only spaces becomes
                // empty and is refused below.
                String name = etName.getText().toString().trim();
                if (VerifyUtil.verifyIsEmpty(name)) {
                    ToastUtils.showShortToast(R.string.screens_input_name);
                    return;
                }
                progressDialog.show();
                presenter.updateName(name);
            }
        });
    }

    @Override
    protected void processLogic() {
        presenter = new EditNamePresenter(this);
    }

    @Override
    public void updateNameSuccess(String name) {
        progressDialog.dismiss();
        // The name posted is the trimmed one the server accepted, and the events go out before
        // finish so the listeners update as this screen closes.
        EventBus.getDefault().post(new EditNameEvent(name));
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        finish();
    }

    @Override
    public void onEmpty() {
        progressDialog.dismiss();
        // Logs the user out and then closes this screen, so it does not stay open over the
        // logged-out state.
        LogoutUtil.logout(this);
        finish();
    }

    @Override
    public void onNetError() {
        progressDialog.dismiss();
    }
}
