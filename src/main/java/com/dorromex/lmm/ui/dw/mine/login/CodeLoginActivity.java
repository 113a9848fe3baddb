/*
 * Signs a user in with an account and a one-time SMS code, or through WeChat authorization.
 * OnClick checks taps for empty input and passes them to CodeLoginPresenter, which calls back
 * loginSuccess, bindPhone, sendCodeSuccess, onEmpty or onNetError. WeChat login has two steps: the
 * tap sends an auth request to the WeChat app, and the result comes back as a
 * "com.dorromex.wxbind" broadcast whose receiver hands MyApplication.wxCode to the presenter.
 * EventBus and the receiver are registered during setup and both released in onDestroy, and a
 * LoginSuccessEvent posted by any screen closes this one.
 */
package com.dorromex.lmm.ui.dw.mine.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.dorromex.lmm.MyApplication;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.event.LoginSuccessEvent;
import com.dorromex.lmm.ui.dw.mine.login.bind_phone.BindPhoneActivity;
import com.dorromex.lmm.ui.dw.mine.login.forget.ForgetPwdActivity;
import com.dorromex.lmm.ui.dw.mine.login.register.RegisterActivity;
import com.dorromex.lmm.ui.dw.pay.WeChatPayHelper;
import com.dorromex.lmm.util.AccountUtils;
import com.dorromex.lmm.util.VerifyUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CodeLoginActivity extends BaseActivity implements CodeLoginContract.View {

    @BindView(R.id.et_user)
    EditText etUser;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_toolbar_register)
    TextView tvToolbarRegister;

    private CodeLoginPresenter presenter;

    /**
     * Read once in processLogic, so installing WeChat while this screen is open is not seen until
     * the screen is set up again.
     */
    boolean isWeChatInstalled;
    WXPayCastReceiver wxPayCastReceiver;
    private IWXAPI iwxapi;

    public static void launch(Context context) {
        Intent intent = new Intent(context, CodeLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_code_login);
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.login_immediately));
        tvToolbarRegister.setVisibility(View.VISIBLE);

        // Without this registration onMessageEvent never runs; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void processLogic() {
        // Every login and send-code branch of OnClick calls the presenter, so it must exist before
        // the first tap.
        presenter = new CodeLoginPresenter(this);
        // This shared API object is only used to learn whether the WeChat app is installed; the
        // WeChat tap creates its own.
        iwxapi = WeChatPayHelper.getInstance().regToWx();
        isWeChatInstalled = iwxapi.isWXAppInstalled();
        wxPayCastReceiver = new WXPayCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dorromex.wxbind");
        // onDestroy always unregisters this receiver, and unregistering a receiver that was never
        // registered throws, so this step must have run before the activity is destroyed.
        registerReceiver(wxPayCastReceiver,intentFilter);
    }

    @OnClick({R.id.tv_send_code, R.id.tv_login, R.id.tv_login_title, R.id.tv_forget, R.id.ll_wx, R.id.tv_toolbar_register})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                // Only the account is needed to request a code; the code field is not checked on
                // this path.
                if (VerifyUtil.verifyIsEmpty(etUser.getText().toString())) {
                    ToastUtils.showShortToast(R.string.account_is_not_empty);
                    return;
                }
                // The value 5 is sent unchanged as the request's "scene" field, and the countdown
                // starts only when the server accepts the request.
                presenter.sendCode(etUser.getText().toString(), 5);
                break;
            case R.id.tv_login:
                if (VerifyUtil.verifyIsEmpty(etUser.getText().toString())) {
                    ToastUtils.showShortToast(R.string.account_is_not_empty);
                    return;
                }
                if (VerifyUtil.verifyIsEmpty(etCode.getText().toString())) {
                    ToastUtils.showShortToast(R.string.code_is_not_empty);
                    return;
                }
                // The dialog is dismissed again by whichever of loginSuccess, onEmpty or
                // onNetError the presenter calls.
                if (progressDialog != null) {
                    progressDialog.show();
                }
                presenter.login(etUser.getText().toString(), etCode.getText().toString());
                break;
            case R.id.tv_forget:
                ForgetPwdActivity.launch(this);
                break;
            // Switches to password login and closes this screen, so the two login screens do not
            // stack.
            case R.id.tv_login_title:
                LoginActivity.launch(this);
                finish();
                break;
            case R.id.tv_toolbar_register:
                RegisterActivity.launch(this);
                break;
            case R.id.ll_wx:
                // Relies on the flag taken at setup; when it is false, only a toast is shown.
                if (isWeChatInstalled){
                    iwxapi = WXAPIFactory.createWXAPI(CodeLoginActivity.this, "YOUR_WECHAT_APP_ID", true);
                    iwxapi.registerApp("YOUR_WECHAT_APP_ID");
                    // send oauth request
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    // The outcome does not come back from this call; it is expected through the
                    // com.dorromex.wxbind broadcast that WXPayCastReceiver handles.
                    iwxapi.sendReq(req);
                    return;
                }

                ToastUtils.showShortToast("请先安装微信客户端!");
                break;
        }
    }

    /**
     * Locks the send button for 60 seconds with one tick per second. onTick shows whole seconds
     * left by integer division, so 45,300 ms left shows 45, and onFinish re-enables the button
     * with the send-again label.
     */
    private void startCodeTimer() {
        CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                // Disabling on every tick keeps the button locked, so a second code cannot be
                // requested during the countdown.
                tvSendCode.setEnabled(false);
                tvSendCode.setBackgroundColor(getResources().getColor(R.color.color_D8D4D1));
                tvSendCode.setText(getString(R.string.already_send_code_unit_two, l / 1000));
            }

            @Override
            public void onFinish() {
                tvSendCode.setEnabled(true);
                tvSendCode.setBackgroundColor(getResources().getColor(R.color.color_0AB0FF));
                tvSendCode.setText(R.string.send_again);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void loginSuccess(UserBean bean) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        ToastUtils.showShortToast(R.string.login_success);
        AccountUtils.saveUserCache(this, bean);
        // The push alias is keyed by the account's mobile number, with sequence 0.
        JPushInterface.setAlias(this, 0, bean.getMobile());
        MyApplication.refreshUserBean();
        // LoginActivity also subscribes to this event, so one success closes it too if it is still
        // open.
        EventBus.getDefault().post(new LoginSuccessEvent());

        finish();
    }

    /**
     * Reached from wxLogin when the server returns 304. The WeChat openid goes to
     * BindPhoneActivity, and this screen stays open beneath it.
     */
    @Override
    public void bindPhone(UserBean bean) {
        ToastUtils.showShortToast("该微信还未绑定账号，请先进行绑定");
        BindPhoneActivity.launch(this,bean.getOpenid());
    }

    @Override
    public void sendCodeSuccess() {
        ToastUtils.showShortToast(R.string.send_code_success);
        startCodeTimer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginSuccessEvent event) {
        finish();
    }

    /**
     * Both failure callbacks only close the progress dialog; any message is shown by the
     * presenter.
     */
    @Override
    public void onEmpty() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onNetError() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The system and EventBus each keep a reference to this activity until these two calls
        // release it.
        unregisterReceiver(wxPayCastReceiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Despite its name, it handles the WeChat auth result, read from the int extra "response".
     */
    public class WXPayCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String info = "";
            // A missing extra defaults to 0 and so takes the success path; other known codes map
            // to fixed error toasts, and unknown values fall to default.
            switch (intent.getIntExtra("response", 0)) {
                case 0:
                    // -1 equals Activity.RESULT_OK.
                    CodeLoginActivity.this.setResult(-1);
                    // The auth code must already be in MyApplication.wxCode; when it is empty,
                    // only a toast is shown and no request is made.
                    if (!TextUtils.isEmpty(MyApplication.wxCode)){
                        presenter.wxLogin(MyApplication.wxCode);
                    }else{
                        ToastUtils.showShortToast("未获取到相关信息，请稍候再试");
                    }

                    return;
                case -1:
                    info = "签名错误";
                    break;
                case -2:
                    info = "授权取消";
                    break;
                case -4:
                    info = "授权被拒绝";
                    break;
                case -5:
                    info = "授权不支持";
                    break;
                default:
                    info = "未知错误";
                    break;
            }
            if (!TextUtils.isEmpty(info)) {
                ToastUtils.showShortToastSafe(info);
            }
        }
    }
}
