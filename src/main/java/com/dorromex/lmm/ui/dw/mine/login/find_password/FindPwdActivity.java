/*
 * Collects the SMS code and the new password twice, checks them locally, and sends them through
 * FindPwdPresenter with the phone and scene the screen was launched with. If the code was already
 * sent, the resend button becomes a 60-second countdown; otherwise it reads as a get-code button.
 * A successful send restarts the countdown. The progress dialog covers only the submit request and
 * is closed by every outcome of it.
 */
package com.dorromex.lmm.ui.dw.mine.login.find_password;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.util.TimeCountUtil;
import com.dorromex.lmm.util.VerifyUtil;
import com.dorromex.lmm.util.currency.ToastUtils;

/**
 * Second step of a forgotten password: the SMS code sent by ForgetPwdActivity plus the new
 * password twice, sent to find_passwd; on success the screen closes.
 */
public class FindPwdActivity extends BaseActivity implements FindPwdContract.View {

    private EditText etCode;
    private EditText etPwd;
    private EditText etConfirm;
    private Button btnResend;

    private String phone;
    private int scene;
    /** True when the previous screen has already sent the code (the resend countdown starts). */
    private boolean codeSent;

    private FindPwdPresenter presenter;
    private TimeCountUtil timeCount;

    public static void launch(Context context, String phone, int scene) {
        Intent intent = new Intent(context, FindPwdActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("scene", scene);
        // Always true from launch, so code_sent is false only when the screen is started with an
        // intent built elsewhere.
        intent.putExtra("code_sent", true);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_find_pwd);
        phone = getIntent().getStringExtra("phone");
        // Scene 2 applies only without the extra, which launch always sets.
        scene = getIntent().getIntExtra("scene", 2);
        codeSent = getIntent().getBooleanExtra("code_sent", false);
        setActivityTitleName(getString(R.string.find_password));

        etCode = (EditText) findViewById(R.id.et_code);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        etConfirm = (EditText) findViewById(R.id.et_confirm);
        btnResend = (Button) findViewById(R.id.btn_resend);
        ((TextView) findViewById(R.id.tv_phone)).setText(getString(codeSent
                ? R.string.screens_enter_code_tip : R.string.screens_phone_unit, phone));
        btnResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also serves as the first send when codeSent is false; a success starts the
                // countdown through sendCodeSuccess.
                presenter.sendCode(phone, scene);
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void processLogic() {
        presenter = new FindPwdPresenter(this);
        timeCount = new TimeCountUtil(this, 60000, 1000, btnResend);
        // Starts counting at once only when the previous screen sent the code; otherwise the
        // button just shows the get-code text until pressed.
        if (codeSent) {
            timeCount.start();
        } else {
            btnResend.setText(R.string.screens_get_code);
        }
    }

    /**
     * Runs the checks in this order and stops at the first failure with its own toast: empty code,
     * empty password, empty confirmation, password length, then equality. For example, a filled
     * code with passwords "abc123" and "abc124" reaches the equality check if the length is
     * accepted, and stops there.
     */
    private void submit() {
        if (VerifyUtil.verifyIsEmpty(etCode.getText().toString())) {
            ToastUtils.showShortToast(R.string.code_is_not_empty);
            return;
        }
        if (VerifyUtil.verifyIsEmpty(etPwd.getText().toString())) {
            ToastUtils.showShortToast(R.string.password_is_not_empty);
            return;
        }
        if (VerifyUtil.verifyIsEmpty(etConfirm.getText().toString())) {
            ToastUtils.showShortToast(R.string.confirm_password_is_not_empty);
            return;
        }
        // Length is checked on the first field only; the confirmation matches it once the equality
        // check passes.
        if (!VerifyUtil.verifyPwdLengthIsRight(etPwd.getText().toString())) {
            ToastUtils.showShortToast(R.string.password_length_tag);
            return;
        }
        if (!VerifyUtil.verifyIsEqual(etPwd.getText().toString(), etConfirm.getText().toString())) {
            ToastUtils.showShortToast(R.string.pwd_should_equal);
            return;
        }
        // The dialog opens only after every check passes, so a refused form never leaves it
        // showing.
        progressDialog.show();
        presenter.findPwd(phone, etCode.getText().toString(), etPwd.getText().toString(),
                etConfirm.getText().toString(), scene);
    }

    @Override
    public void findPwdSuccess() {
        progressDialog.dismiss();
        ToastUtils.showShortToast(R.string.screens_modify_pwd_success);
        // Closes the screen and returns the user to the one beneath it.
        finish();
    }

    @Override
    public void sendCodeSuccess() {
        ToastUtils.showShortToast(R.string.send_code_success);
        // Restarts the countdown only after the server accepts the send.
        timeCount.start();
    }

    @Override
    public void onEmpty() {
        progressDialog.dismiss();
    }

    @Override
    public void onNetError() {
        progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the screen is destroyed.
        timeCount.cancel();
        super.onDestroy();
    }
}
