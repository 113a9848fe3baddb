/*
 * A CountDownTimer that turns a verification-code button into a countdown. The caller builds it
 * with the total duration, tick interval and button, then calls start(). Each tick disables the
 * button and shows the remaining seconds. onFinish restores the prompt text and makes the button
 * clickable again.
 */
package com.dorromex.lmm.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

/**
 * 作用：验证码倒计时
 */
public class TimeCountUtil extends CountDownTimer {
    private Activity mActivity;
    private Button btn;//按钮

    public TimeCountUtil(Activity c, long millisInFuture, long
            countDownInterval, Button btn) {
        super(millisInFuture, countDownInterval);
        this.mActivity = c;
        this.btn = btn;
    }

    @Override
    public void onTick(long millisUntilFinished) {//计时过程
        //防止计时过程中重复点击
        btn.setClickable(false);
        btn.setText((millisUntilFinished / 1000) + "秒后重新发送");
        Spannable spannable = new SpannableString(btn.getText().toString());
        //前两位字体颜色为红色
        spannable.setSpan(new ForegroundColorSpan(Color.RED), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        btn.setText(spannable);
    }

    @Override
    public void onFinish() {//计时完毕时触发
        btn.setText("重新获取验证码");
        btn.setClickable(true);
    }
}
