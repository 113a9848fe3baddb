/*
 * Final step of a phone-code sign-up: a screen that takes a password twice, checks it locally, and
 * hands phone, code, password, scene and personal to SetPwdPresenter for registration. launch
 * packs the values into the Intent, loadViewLayout binds the views and reads the values back, and
 * processLogic then creates the presenter. On success the presenter calls registerSuccess, which
 * caches the user, posts a login event and opens MainActivity.
 */
package com.dorromex.lmm.ui.dw.mine.login.set_password;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.lmm.MyApplication;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.event.LoginSuccessEvent;
import com.dorromex.lmm.ui.dw.main.MainActivity;
import com.dorromex.lmm.ui.dw.mine.login.UserBean;
import com.dorromex.lmm.util.AccountUtils;
import com.dorromex.lmm.util.VerifyUtil;
import com.dorromex.lmm.util.currency.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class SetPwdActivity extends BaseActivity implements SetPwdContract.View{

    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_confirm)
    EditText etConfirm;

    private String title;
    private String phone;
    private String code;
    private int scene;
    private int personal;

    private SetPwdPresenter presenter;

    /**
     * The extra keys here must match the ones read in loadViewLayout; a mismatch gives null
     * strings there, and scene and personal fall back to 1.
     */
    public static void launch(Context context, String title, String phone, String code, int scene, int personal){
        Intent intent = new Intent(context, SetPwdActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        intent.putExtra("scene", scene);
        intent.putExtra("personal", personal);

        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mine_set_pwd);
        // Binding runs right after setContentView so that etPwd and etConfirm are non-null before
        // any click reaches OnClick.
        ButterKnife.bind(this);

        title  = getIntent().getStringExtra("title");
        phone  = getIntent().getStringExtra("phone");
        code  = getIntent().getStringExtra("code");
        // When the caller passed no extra, scene and personal default to 1; the presenter later
        // sends both as strings.
        scene  = getIntent().getIntExtra("scene", 1);
        personal = getIntent().getIntExtra("personal", 1);

        setActivityTitleName(title);
    }

    @Override
    protected void processLogic() {
        presenter = new SetPwdPresenter(this);
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }

    @Override
    public void registerSuccess(UserBean userBean) {
        ToastUtils.showShortToast(R.string.register_success);
        // The cache is written first, then the in-memory user is refreshed, and only then is
        // LoginSuccessEvent posted, so subscribers react after the save.
        AccountUtils.saveUserCache(this,userBean);
        MyApplication.refreshUserBean();
        EventBus.getDefault().post(new LoginSuccessEvent());
        // MainActivity gets index 0 as an extra; this activity is not finished here and stays on
        // the back stack.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("index", 0);
        startActivity(intent);
    }

    @OnClick({R.id.tv_submit})
    public void OnClick(View view) {
        switch (view.getId()){
            case R.id.tv_submit:
                // The checks run in a fixed order and stop at the first failure with one toast:
                // empty password, empty confirmation, password length, then equality. For example,
                // an empty confirmation together with a too-short password reports only the empty
                // confirmation.
                if (VerifyUtil.verifyIsEmpty(etPwd.getText().toString())) {
                    ToastUtils.showShortToast(R.string.password_is_not_empty);
                    return;
                }
                if (VerifyUtil.verifyIsEmpty(etConfirm.getText().toString())) {
                    ToastUtils.showShortToast(R.string.confirm_password_is_not_empty);
                    return;
                }
                if (!VerifyUtil.verifyPwdLengthIsRight(etPwd.getText().toString())) {
                    ToastUtils.showShortToast(R.string.password_length_tag);
                    return;
                }
                if (!VerifyUtil.verifyIsEqual(etPwd.getText().toString(),etConfirm.getText().toString())) {
                    ToastUtils.showShortToast(R.string.pwd_should_equal);
                    return;
                }

                // Both fields are sent, as pwd and pwd2, even though they were already checked
                // equal here.
                presenter.register(phone, code, etPwd.getText().toString(), etConfirm.getText().toString(), scene, personal);
                break;
        }
    }
}
