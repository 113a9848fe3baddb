/*
 * Shows which phone got the code and checks the typed code through EnterCodePresenter. On success
 * it passes phone, code, scene and personal on to SetPwdActivity unchanged. A 60-second countdown
 * on the resend button starts on entry and starts again after each successful resend. The progress
 * dialog opens only for the check and is closed by every outcome of it.
 */
package com.dorromex.lmm.ui.dw.mine.login.code;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.ui.dw.mine.login.set_password.SetPwdActivity;
import com.dorromex.lmm.util.TimeCountUtil;
import com.dorromex.lmm.util.VerifyUtil;
import com.dorromex.lmm.util.currency.ToastUtils;

/**
 * Second step of registration: the SMS code (already sent by the previous screen) is typed and
 * checked, then SetPwdActivity takes phone, code, scene and identity on to the password step.
 */
public class EnterCodeActivity extends BaseActivity implements EnterCodeContract.View {

    private EditText etCode;
    private Button btnResend;

    private String title;
    private String phone;
    private int scene;
    private int personal;

    private EnterCodePresenter presenter;
    private TimeCountUtil timeCount;

    /**
     * The intent keys written here must match the ones read in loadViewLayout; title is also
     * reused as the title of the next screen.
     */
    public static void launch(Context context, String title, String phone, int scene, int personal) {
        Intent intent = new Intent(context, EnterCodeActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("phone", phone);
        intent.putExtra("scene", scene);
        intent.putExtra("personal", personal);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_enter_code);
        title = getIntent().getStringExtra("title");
        phone = getIntent().getStringExtra("phone");
        // launch always puts scene and personal, so these defaults of 1 apply only when the screen
        // is started some other way.
        scene = getIntent().getIntExtra("scene", 1);
        personal = getIntent().getIntExtra("personal", 1);
        setActivityTitleName(title);

        etCode = (EditText) findViewById(R.id.et_code);
        btnResend = (Button) findViewById(R.id.btn_resend);
        ((TextView) findViewById(R.id.tv_phone)).setText(getString(R.string.screens_enter_code_tip, phone));
        btnResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A resend shows no progress dialog, which matches sendCode's failure branch,
                // since that branch only toasts.
                presenter.sendCode(phone, scene);
            }
        });
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code is stopped here with a toast before any request is made or dialog
                // shown.
                if (VerifyUtil.verifyIsEmpty(etCode.getText().toString())) {
                    ToastUtils.showShortToast(R.string.code_is_not_empty);
                    return;
                }
                progressDialog.show();
                presenter.checkCode(phone, etCode.getText().toString(), scene);
            }
        });
    }

    @Override
    protected void processLogic() {
        // Created after loadViewLayout has set the listeners; the listeners read presenter only
        // when clicked. The countdown below needs btnResend, which loadViewLayout finds, so that
        // step must run first.
        presenter = new EnterCodePresenter(this);
        // The code was sent just before this screen opened, so resending waits a minute.
        timeCount = new TimeCountUtil(this, 60000, 1000, btnResend);
        timeCount.start();
    }

    @Override
    public void checkCodeSuccess() {
        progressDialog.dismiss();
        // This screen stays open underneath; the dialog is closed first so it is not showing when
        // the user comes back.
        SetPwdActivity.launch(this, title, phone, etCode.getText().toString(), scene, personal);
    }

    @Override
    public void sendCodeSuccess() {
        ToastUtils.showShortToast(R.string.send_code_success);
        // Restarts the 60-second wait only after the server accepts the resend; a failed resend
        // leaves the button as the countdown left it.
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
