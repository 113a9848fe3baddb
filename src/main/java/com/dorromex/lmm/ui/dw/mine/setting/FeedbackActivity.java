/*
 * Collects feedback text and an optional contact, sends both through FeedbackPresenter, and closes
 * once the server accepts them. A tap on submit shows the progress dialog, and every presenter
 * outcome dismisses it. Success shows the server message and finishes, onEmpty logs the user out
 * and finishes, and a failure leaves the form filled for another try. The presenter is created in
 * processLogic and read only when submit is tapped.
 */
package com.dorromex.lmm.ui.dw.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.util.LogoutUtil;
import com.dorromex.lmm.util.VerifyUtil;
import com.dorromex.lmm.util.currency.ToastUtils;

/**
 * Sends the user's feedback text (and an optional contact) to the feedback endpoint, then closes.
 */
public class FeedbackActivity extends BaseActivity implements FeedbackContract.View {

    private EditText etContent;
    private EditText etContact;
    private FeedbackPresenter presenter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_feedback);
        setActivityTitleName(getString(R.string.screens_feedback));
        etContent = (EditText) findViewById(R.id.et_content);
        etContact = (EditText) findViewById(R.id.et_contact);
        // The listener reads presenter at tap time, so processLogic only has to have run before
        // the first tap.
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the trimmed content is checked, so text made only of spaces counts as
                // empty. The contact is never checked and may go out as an empty string.
                if (VerifyUtil.verifyIsEmpty(etContent.getText().toString().trim())) {
                    ToastUtils.showShortToast(R.string.screens_input_feedback);
                    return;
                }
                // Each callback below dismisses this dialog, so every way out of feedback must
                // reach one of them or the dialog stays up.
                progressDialog.show();
                presenter.feedback(etContent.getText().toString().trim(), etContact.getText().toString().trim());
            }
        });
    }

    @Override
    protected void processLogic() {
        presenter = new FeedbackPresenter(this);
    }

    @Override
    public void feedbackSuccess(String msg) {
        progressDialog.dismiss();
        ToastUtils.showShortToast(msg);
        // Closes only after a reply the presenter passes to feedbackSuccess, never on the tap
        // itself.
        finish();
    }

    @Override
    public void onEmpty() {
        progressDialog.dismiss();
        LogoutUtil.logout(this);
        finish();
    }

    @Override
    public void onNetError() {
        // Only the dialog is closed; the typed text stays so the user can submit again.
        progressDialog.dismiss();
    }
}
