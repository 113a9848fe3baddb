/*
 * Registration entry screen: the user ticks the agreement, enters a phone number and taps send.
 * Send asks RegisterPresenter for a code with scene 1. On success the presenter calls
 * sendCodeSuccess, which opens EnterCodeActivity with the register title, the number, scene 1 and
 * the identity tab chosen in chooseIdentifyTabBar. Tapping tv_agreement opens AgreementActivity to
 * read the terms.
 */
package com.dorromex.lmm.ui.dw.mine.login.register;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.ui.dw.mine.login.code.EnterCodeActivity;
import com.dorromex.lmm.util.VerifyUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.dorromex.lmm.widget.ChooseIdentifyTabBar;

public class RegisterActivity extends BaseActivity implements RegisterContract.View {
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.et_login)
    EditText etLogin;
    @BindView(R.id.choose_tab)
    ChooseIdentifyTabBar chooseIdentifyTabBar;

    private RegisterContract.Presenter presenter;
    /**
     * Starts ticked. The agreement row toggles it, and send is refused while it is false.
     */
    private boolean isSelectAgreement = true; //是否选中协议

    public static void launch(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mine_register);
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.register));
    }

    @Override
    protected void processLogic() {
        presenter = new RegisterPresenter(this);
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }

    @OnClick({R.id.ll_agreement, R.id.tv_send, R.id.tv_agreement})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_agreement:
                // The image is chosen from the old value before flipping, for example true shows
                // register_sel and then becomes false.
                if (!isSelectAgreement) {
                    ivSelect.setImageResource(R.mipmap.register_sel_on);
                } else {
                    ivSelect.setImageResource(R.mipmap.register_sel);
                }
                isSelectAgreement = !isSelectAgreement;
                break;
            case R.id.tv_agreement:
                AgreementActivity.launch(this);
                break;
            case R.id.tv_send:
                // Checks run in order (agreement, empty number, length), so only the first failing
                // one shows a toast.
                if (!isSelectAgreement) {
                    ToastUtils.showShortToast(R.string.please_select_agreement);
                    return;
                }
                if (VerifyUtil.verifyIsEmpty(etLogin.getText().toString())) {
                    ToastUtils.showShortToast(R.string.please_input_phone);
                    return;
                }
                if (!VerifyUtil.verifyPhoneLengthIsRight(etLogin.getText().toString())) {
                    ToastUtils.showShortToast(R.string.phone_length_is_error);
                    return;
                }
                presenter.sendCode(etLogin.getText().toString(), 1);
                break;
        }
    }

    @Override
    public void sendCodeSuccess() {
        // The number and tab index are read when the code arrives, not when send was tapped.
        EnterCodeActivity.launch(this, getString(R.string.register), etLogin.getText().toString(), 1, chooseIdentifyTabBar.getIndex());
    }
}
