/*
 * Shows an order's shop name, price and remaining payment time, lets the user pick Alipay or
 * WeChat, and carries out the payment that the server prepares. Confirming calls
 * OnlinePayPresenter.doPay with the chosen pay code, and doPaySuccess then either starts the
 * Alipay PayTask on a worker thread, whose result comes back through mHandler, or sends a WeChat
 * PayReq, whose result arrives as a broadcast with the action com.dorromex.wxpay, caught by
 * WXPayCastReceiver. Both paths end in onPaySuccess or onPayFail, which open MainActivity with
 * index 2 and finish this screen. The countdown timer and the receiver are created during setup
 * and released in onDestroy.
 */
package com.dorromex.lmm.ui.dw.order.pay;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.event.SubmitOrderSuccessEvent;
import com.dorromex.lmm.ui.dw.main.MainActivity;
import com.dorromex.lmm.ui.dw.pay.PayInfo;
import com.dorromex.lmm.ui.dw.pay.WeChatPayHelper;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.dorromex.lmm.util.payali.AuthResult;
import com.dorromex.lmm.util.payali.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单在线支付界面
 */
public class OnlinePayActivity extends BaseActivity implements OnlinePayContract.View {

    /**
     * Values of choosePosition; Alipay (0) is the default choice.
     */
    public static final int PAY_TYPE_ZFB = 0;
    public static final int PAY_TYPE_WX = 1;
    /**
     * Values of Message.what that mHandler switches on.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * The chosen payment method; it starts at 0, so a confirm without switching pays by Alipay.
     */
    private int choosePosition = 0;

    @BindView(R.id.iv_zfb)
    ImageView ivZfb;
    @BindView(R.id.iv_wx)
    ImageView ivWx;

    @BindView(R.id.tv_surplus_time)
    TextView tvSurPlus;
    @BindView(R.id.tv_surplus_tag)
    TextView tvSurPlusTag;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_confirm_pay)
    TextView tvConfirmPay;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;


    private OnlinePayPresenter presenter;

    /**
     * Payment deadline in seconds, as read from the intent; 0 means the order has no deadline.
     */
    private long endTime;
    private String orderId;
    private String shopName;
    private String price;
    private CountDownTimer timer;

    /**
     * Starts this screen; endtime is in seconds and 0 hides the countdown, and price is shown as
     * given, inside the price_unit string.
     */
    public static void launch(Context context, String orderId, long endtime, String shopName, String price) {
        Intent intent = new Intent(context, OnlinePayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("endTime", endtime);
        intent.putExtra("shopName", shopName);
        intent.putExtra("price", price);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_order_online_pay);
        ButterKnife.bind(this);

        setActivityTitleName(getString(R.string.online_pay));

        orderId = getIntent().getStringExtra("orderId");
        endTime = getIntent().getLongExtra("endTime", 0);
        shopName = getIntent().getStringExtra("shopName");
        price = getIntent().getStringExtra("price");

        tvName.setText(shopName);
        tvMoney.setText(getString(R.string.price_unit, price));

        long currentTime = new Date().getTime();
        // Three cases. With no deadline, the info block is hidden and the countdown row shows the
        // shop name and price instead. A future deadline starts the timer. A past one blocks
        // payment. For example, a deadline 100 s ahead gives a timer of 100,000 ms that starts at
        // 01:40.
        if (endTime == 0) {
            rlInfo.setVisibility(View.GONE);
            tvSurPlusTag.setText(shopName);
            tvSurPlus.setText(getString(R.string.price_unit, price));
        } else if(endTime * 1000 > currentTime) {
            startTimer(endTime * 1000 - currentTime);
        }else {
            tvSurPlus.setText(String.valueOf("支付超时， 订单已取消"));
            tvSurPlusTag.setVisibility(View.GONE);

            // Disabling the button keeps an expired order from ever reaching doPay.
            tvConfirmPay.setEnabled(false);
            tvConfirmPay.setText("订单已取消，无法支付");
            tvConfirmPay.setTextColor(getResources().getColor(R.color.white));
            tvConfirmPay.setBackgroundColor(getResources().getColor(R.color.color_999999));
        }

        // Registers with WeChat through the shared helper and records whether the WeChat app is
        // installed.
        iwxapi = WeChatPayHelper.getInstance().regToWx();
        isWeChatInstalled = iwxapi.isWXAppInstalled();
    }

    @Override
    protected void processLogic() {
        // The presenter receives this activity as its view, so doPay results come back through
        // doPaySuccess.
        presenter = new OnlinePayPresenter(this);

        // The receiver is kept in a field so that onDestroy unregisters the same instance.
        wxPayCastReceiver = new WXPayCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dorromex.wxpay");
        // From API 33 a receiver registered in code can be marked as not exported, so other apps
        // cannot deliver this action to it; older versions have no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wxPayCastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wxPayCastReceiver, intentFilter);
        }
    }

    /**
     * The parameter is the remaining time in milliseconds, not the deadline, and it hides the
     * endTime field inside this method.
     */
    private void startTimer(long endTime) {
        // 每隔1s执行一次onTick()  ,总时长为endTime毫秒
        timer = new CountDownTimer(endTime, 1000) {
            @Override
            public void onTick(long l) {
                tvSurPlus.setText(timeDescToStr(l));
            }

            @Override
            public void onFinish() {
                // Only the text changes at the end; the confirm button stays enabled.
                tvSurPlus.setText(String.valueOf("00:00"));
            }
        };
        timer.start();
    }

    /**
     * 将倒计时的毫秒数 转化成时间字符串（分:秒）
     */
    private String timeDescToStr(long timeMillis) {
        // Drops whole days, then whole hours, and prints only minutes and seconds, so hours never
        // appear. For example, 125,000 ms gives 2 minutes and 5 seconds, or "02:05", and 3,725,000
        // ms gives 1 hour plus the same 125,000 ms, also "02:05".
        long timeNum;
        long localTimeMillis = timeMillis;
        timeNum = localTimeMillis - (int) localTimeMillis / (24 * 60 * 60 * 1000) * 1000 * 60 * 60 * 24;

        int hours = (int) timeNum / (60 * 60 * 1000);
        timeNum = timeNum - hours * 1000 * 60 * 60;
        int minus = (int) timeNum / (60 * 1000);
        int seconds = (int) (timeNum - minus * 1000 * 60) / 1000;
        return formatStr(minus + "")
                + ":" + formatStr(seconds + "");
    }

    /**
     * 时间不足 位补零
     */
    private static String formatStr(String s) {
        // The pattern "00" pads to at least two digits, so 5 becomes "05" and 12 stays "12"; the
        // string argument is parsed back to an int first.
        DecimalFormat df = new DecimalFormat("00");
        return df.format(Integer.valueOf(s));
    }

    @OnClick({R.id.rl_zfb, R.id.rl_wx, R.id.tv_confirm_pay})
    public void OnClick(View v) {
        // A payment row only redraws the icons when the choice actually changes. Confirm sends
        // AlipayOpen for position 0 and weixin for anything else.
        switch (v.getId()) {
            case R.id.rl_zfb:
                if (choosePosition != 0) {
                    choosePosition = 0;
                    setPayMethodStatus();
                }
                break;
            case R.id.rl_wx:
                if (choosePosition != 1) {
                    choosePosition = 1;
                    setPayMethodStatus();
                }
                break;
            case R.id.tv_confirm_pay:
                if (choosePosition == PAY_TYPE_ZFB) {
                    presenter.doPay(orderId, "AlipayOpen");
                } else {
                    presenter.doPay(orderId, "weixin");
                }
                break;
        }
    }

    /**
     * Resets both icons to the unselected image, then marks only the chosen one, so exactly one
     * shows as selected.
     */
    private void setPayMethodStatus() {
        ivWx.setImageResource(R.mipmap.order_cancel_sel);
        ivZfb.setImageResource(R.mipmap.order_cancel_sel);
        switch (choosePosition) {
            case 0:
                ivZfb.setImageResource(R.mipmap.order_cancel_sel_on);
                break;
            case 1:
                ivWx.setImageResource(R.mipmap.order_cancel_sel_on);
                break;
        }
    }

    /**
     * payCode 为 "AlipayOpen" 时走支付宝，否则走微信
     */
    @Override
    public void doPaySuccess(PayInfo payInfo, String payCode) {
        // payCode is the same string that was passed to doPay and handed back by the presenter.
        if (payCode.equals("AlipayOpen")) {
            aliPay(payInfo);
        } else {
            wxPay(payInfo);
        }
    }

    @Override
    public void aliPay(PayInfo payInfo) {
        try {
            // The server's Alipay sign field is URL-decoded before it is used as the order string.
            // The encoding exception that decode declares ends in a toast, and no payment starts.
            final String orderInfo = URLDecoder.decode(payInfo.getAlipay().getSign(), "UTF-8");

            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // pay blocks until the Alipay flow ends, which is why it runs here; the raw
                    // result string is posted to mHandler so that it is handled on the main
                    // thread.
                    PayTask alipay = new PayTask(OnlinePayActivity.this);
                    String result = alipay.pay(orderInfo, true);

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            // 支付宝
            payThread.start();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            ToastUtils.showShortToast("发生未知错误");
        }
    }

    @Override
    public void wxPay(PayInfo payInfo) {
        // Without wxpay data no request is sent. For a request that is sent, the outcome comes
        // later through WXPayCastReceiver, not from sendReq.
        if (payInfo.getWxpay() != null) {
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(OnlinePayActivity.this, "YOUR_WECHAT_APP_ID", true);
            iwxapi.registerApp("YOUR_WECHAT_APP_ID");
            // Every PayReq field is copied unchanged from the wxpay block that the server
            // returned.
            PayReq request = new PayReq();
            request.appId = payInfo.getWxpay().getAppid();
            request.partnerId = payInfo.getWxpay().getPartnerid();
            request.prepayId = payInfo.getWxpay().getPrepayid();
            request.packageValue = payInfo.getWxpay().getPackage();
            request.nonceStr = payInfo.getWxpay().getNoncestr();
            request.timeStamp = payInfo.getWxpay().getTimestamp();
            request.sign = payInfo.getWxpay().getSign();
            iwxapi.sendReq(request);
        } else {
            ToastUtils.showShortToast("服务器返回微信支付参数为空");
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Only status 9000 leads to onPaySuccess; 8000, which only means the result is
                    // still being confirmed, and every other status show a toast and then still go
                    // through onPayFail.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.i("支付结果", resultInfo);
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知
                        onPaySuccess();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知
                        if (TextUtils.equals(resultInfo, "8000")) {
                            Toast.makeText(OnlinePayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(OnlinePayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                        onPayFail();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(OnlinePayActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(OnlinePayActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Set in loadViewLayout together with isWeChatInstalled.
     */
    private IWXAPI iwxapi;// 微信api
    boolean isWeChatInstalled;
    WXPayCastReceiver wxPayCastReceiver;

    /**
     * Posts SubmitOrderSuccessEvent to EventBus subscribers and sets RESULT_OK before opening
     * MainActivity with index 2. finish removes this screen, so Back does not return to a paid
     * order.
     */
    private void onPaySuccess() {
        EventBus.getDefault().post(new SubmitOrderSuccessEvent());
        setResult(RESULT_OK);
        Intent intent = new Intent(OnlinePayActivity.this, MainActivity.class);
        intent.putExtra("index", 2);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the same MainActivity index as success, but posts no event and sets no RESULT_OK, so a
     * failed or cancelled payment also leaves this screen.
     */
    private void onPayFail() {
        Intent intent = new Intent(OnlinePayActivity.this, MainActivity.class);
        intent.putExtra("index", 2);
        startActivity(intent);
        finish();
    }

    /**
     * An inner class, so it can call onPaySuccess and onPayFail on the activity. The int extra
     * "response" holds the WeChat result code, where 0 counts as success and every other value as
     * failure.
     */
    public class WXPayCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int resultCode = intent.getIntExtra("response", 0);
            final String msg;
            boolean isSuccess = false;
            switch (resultCode) {
                case -5:
                    msg = "支付不支持";
                    break;
                case -4:
                    msg = "支付被拒绝";
                    break;
                case -2:
                    msg = "支付取消";
                    break;
                case -1:
                    msg = "签名错误";
                    break;
                case 0:
                    msg = "支付成功";
                    OnlinePayActivity.this.setResult(RESULT_OK);
                    isSuccess = true;
                    break;
                default:
                    msg = "未知错误";
                    break;
            }
            // The message is shown for every code, and then the activity finishes on both
            // branches.
            ToastUtils.showShortToastSafe(msg);

            if (isSuccess) {
                onPaySuccess();
            } else {
                onPayFail();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick from writing to views after destroy. The unregister
        // call matches the registration made in processLogic.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        unregisterReceiver(wxPayCastReceiver);
    }

    /**
     * Left empty, so network errors and empty results get no handling specific to this screen.
     */
    @Override
    public void onNetError() {

    }

    @Override
    public void onEmpty() {

    }
}
