/*
 * A form that binds a phone number and password to the account identified by the launch openId.
 * onClick validates the inputs and asks BindPhonePresenter either to send a code or to bind.
 * sendCodeSuccess starts a 60-second resend countdown. wxBindPhoneSuccess caches the returned
 * user, posts LoginSuccessEvent and closes the screen.
 */
package com.dorromex.lmm.ui.dw.mine.login.bind_phone;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.lmm.MyApplication;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.event.LoginSuccessEvent;
import com.dorromex.lmm.ui.dw.mine.login.UserBean;
import com.dorromex.lmm.util.AccountUtils;
import com.dorromex.lmm.util.VerifyUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.dorromex.lmm.widget.ChooseIdentifyTabBar;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseActivity implements BindPhoneContract.View {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_confirm)
    EditText etConfirm;
    @BindView(R.id.choose_tab)
    ChooseIdentifyTabBar chooseIdentifyTabBar;

    private BindPhonePresenter presenter;
    /**
     * Read from the intent in loadViewLayout and sent unchanged as "openid" when binding; it is
     * null if the activity started without the extra.
     */
    private String openId;


    /**
     * Packs openId into the intent, the only extra this screen reads.
     */
    public static void launch(Context context, String openId) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("openId", openId);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.bind_phone));
        openId = getIntent().getStringExtra("openId");
    }

    @Override
    protected void processLogic() {
        presenter = new BindPhonePresenter(this);
    }

    @OnClick({R.id.tv_send_code, R.id.tv_bind})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_code:
                // Checks run in order and stop at the first failure with a single toast, so the
                // user sees only the first problem.
                if (VerifyUtil.verifyIsEmpty(etPhone.getText().toString())) {
                    ToastUtils.showShortToast(R.string.please_input_phone);
                    return;
                }
                if (!VerifyUtil.verifyPhoneLengthIsRight(etPhone.getText().toString())) {
                    ToastUtils.showShortToast(R.string.phone_length_is_error);
                    return;
                }
                // Scene 4 is sent both here and with the bind request.
                presenter.sendCode(etPhone.getText().toString(), 4);
                break;
            case R.id.tv_bind:
                if (VerifyUtil.verifyIsEmpty(etPhone.getText().toString())) {
                    ToastUtils.showShortToast(R.string.please_input_phone);
                    return;
                }
                if (!VerifyUtil.verifyPhoneLengthIsRight(etPhone.getText().toString())) {
                    ToastUtils.showShortToast(R.string.phone_length_is_error);
                    return;
                }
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
                // Only etPwd is length-checked, but the next check demands an exact match, so the
                // confirmation meets the same rule.
                if (!VerifyUtil.verifyPwdLengthIsRight(etPwd.getText().toString())) {
                    ToastUtils.showShortToast(R.string.password_length_tag);
                    return;
                }
                if (!VerifyUtil.verifyIsEqual(etPwd.getText().toString(), etConfirm.getText().toString())) {
                    ToastUtils.showShortToast(R.string.pwd_should_equal);
                    return;
                }


                // personal carries the ChooseIdentifyTabBar index, and both password fields are
                // sent.
                presenter.wxBindPhone(etPhone.getText().toString(), etCode.getText().toString(),
                        4,
                        openId,
                        etPwd.getText().toString(),
                        etConfirm.getText().toString(),
                        chooseIdentifyTabBar.getIndex());
                break;
        }
    }

    /**
     * 开启验证倒计时
     */
    private void startCodeTimer() {
        // Ticks once a second for 60 s. Each tick keeps the button disabled and shows whole
        // seconds left, e.g. 59987 ms / 1000 = 59. onFinish re-enables it with the resend text.
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                tvSendCode.setEnabled(false);
                tvSendCode.setBackgroundColor(getResources().getColor(R.color.color_D8D4D1));
                tvSendCode.setText(String.valueOf("已发送（" + (l / 1000) + "）"));
            }

            @Override
            public void onFinish() {
                tvSendCode.setEnabled(true);
                tvSendCode.setBackgroundColor(getResources().getColor(R.color.color_0AB0FF));
                tvSendCode.setText(R.string.send_code_again_low);
            }
        }.start();
    }

    @Override
    public void sendCodeSuccess() {
        // The countdown starts only after the server accepts the request, so a failed send leaves
        // the button usable.
        startCodeTimer();
        ToastUtils.showShortToast(R.string.send_code_success);
    }

    @Override
    public void wxBindPhoneSuccess(UserBean bean) {
        ToastUtils.showShortToast(R.string.login_success);
        // Caches the user before MyApplication refreshes and the event is posted, then finish
        // closes the form.
        AccountUtils.saveUserCache(this, bean);
        MyApplication.refreshUserBean();
        EventBus.getDefault().post(new LoginSuccessEvent());
        finish();
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }
}
