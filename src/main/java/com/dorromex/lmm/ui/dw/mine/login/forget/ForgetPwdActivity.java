/*
 * Screen where a user enters a phone number to recover a password. Tapping send checks the number
 * locally, then asks ForgetPwdPresenter to send a code with scene 2. When the presenter reports
 * success, it opens FindPwdActivity with the same number and scene. The presenter is created in
 * processLogic, so a send click depends on that having already run.
 */
package com.dorromex.lmm.ui.dw.mine.login.forget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.ui.dw.mine.login.find_password.FindPwdActivity;
import com.dorromex.lmm.util.VerifyUtil;
import com.dorromex.lmm.util.currency.ToastUtils;

public class ForgetPwdActivity extends BaseActivity implements ForgetPwdContract.View {
    @BindView(R.id.et_phone)
    EditText etPhone;

    private ForgetPwdPresenter presenter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ForgetPwdActivity.class));
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mine_forget_pwd);
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.find_password));
    }

    @Override
    protected void processLogic() {
        presenter = new ForgetPwdPresenter(this);
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }

    @OnClick(R.id.tv_send)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                // Empty input stops here with a prompt. The length check below only ever sees
                // non-empty text.
                if (VerifyUtil.verifyIsEmpty(etPhone.getText().toString())) {
                    ToastUtils.showShortToast(R.string.please_input_phone);
                    return;
                }
                if (!VerifyUtil.verifyPhoneLengthIsRight(etPhone.getText().toString())) {
                    ToastUtils.showShortToast(R.string.phone_length_is_error);
                    return;
                }
                // The field is read again at click time rather than cached, so the code goes to
                // whatever number it holds now.
                presenter.sendCode(etPhone.getText().toString(), 2);
                break;
        }
    }

    @Override
    public void sendCodeSuccess() {
        // The number is read when the callback arrives. If the field was edited while the request
        // was in flight, FindPwdActivity gets the edited text.
        FindPwdActivity.launch(this, etPhone.getText().toString(), 2);
    }
}
