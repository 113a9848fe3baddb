/*
 * Runs the wallet screen: the balance, a three-column grid of recharge options and an explanatory
 * text, plus paying for the chosen option through Alipay or WeChat. onResume asks the presenter
 * for the wallet, and setMyWallet fills the adapter and preselects the first option. A recharge
 * tap reads the selected option's money, PayPopup picks the pay way, and presenter.recharge hands
 * a PayInfo back to setRecharge, which sends it to aliPay or wxPay. The Alipay result comes back
 * from a worker thread through mHandler. The WeChat result arrives as a "com.dorromex.wxpay"
 * broadcast at WXPayCastReceiver. Both paths end in onPaySuccess or onPayFail.
 */
package com.dorromex.lmm.ui.dw.mine.wallet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.gyf.barlibrary.ImmersionBar;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.event.RefreshUserInfoEvent;
import com.dorromex.lmm.ui.dw.home.store.order.popup.PayPopup;
import com.dorromex.lmm.ui.dw.pay.PayInfo;
import com.dorromex.lmm.ui.dw.pay.WeChatPayHelper;
import com.dorromex.lmm.util.LogoutUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.dorromex.lmm.util.payali.AuthResult;
import com.dorromex.lmm.util.payali.PayResult;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyWalletActivity extends BaseActivity implements MyWalletContract.View {
    /**
     * Message.what codes that tell mHandler a pay result from an auth result; this class's own
     * code only ever sends SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rv_money)
    RecyclerView rvMoney;
    @BindView(R.id.tv_explain)
    TextView tvExplain;

    private MyWalletPresenter presenter;
    private List<MyWallet.Recharge> rechargeList;
    private MyWalletAdapter adapter;
    /**
     * Starts as "AlipayOpen" and is overwritten by the popup's choice before each recharge
     * request.
     */
    private String payCode = "AlipayOpen";

    WXPayCastReceiver wxPayCastReceiver;

    boolean isWeChatInstalled;
    private IWXAPI iwxapi;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyWalletActivity.class));
    }

    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .init();

        // Registers with WeChat through WeChatPayHelper and records at layout time whether the
        // WeChat app is installed.
        iwxapi = WeChatPayHelper.getInstance().regToWx();
        isWeChatInstalled = iwxapi.isWXAppInstalled();

        // rechargeList is still unset here, so the grid starts with no items until setMyWallet
        // supplies a list through setNewData.
        adapter = new MyWalletAdapter(rechargeList);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvMoney.setLayoutManager(manager);
        rvMoney.setAdapter(adapter);
    }

    protected void processLogic() {
        presenter = new MyWalletPresenter(this);

        wxPayCastReceiver = new WXPayCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dorromex.wxpay");
        // From API 33 the receiver is registered as not exported, so only broadcasts from inside
        // the app reach it; older versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wxPayCastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wxPayCastReceiver, intentFilter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The wallet is fetched again on every resume, so coming back from another screen such as
        // WalletActivity refreshes the balance.
        presenter.getMyWallet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and reset keep unregisterReceiver from running twice for the same
        // receiver.
        if (wxPayCastReceiver != null) {
            unregisterReceiver(wxPayCastReceiver);
            wxPayCastReceiver = null;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_detail, R.id.tv_recharge})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_detail:
                WalletActivity.launch(this);
                break;
            case R.id.tv_recharge:
                // Recharge goes ahead only once options have loaded; otherwise a toast asks the
                // user to try again later.
                if (adapter.getData().size() > 0) {
                    String money = "";
                    // Takes the money of the first selected option. setMyWallet preselects index 0
                    // and the adapter keeps one selection at a time, so the first hit is the only
                    // one.
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (adapter.getData().get(i).isSelect()) {
                            money = adapter.getData().get(i).getMoney();
                            break;
                        }
                    }
                    PayPopup payPopup = new PayPopup(this, 1);
                    // Copied into a final local because the anonymous listener below can only
                    // capture effectively final variables.
                    String finalMoney = money;
                    payPopup.setOnPayWayListener(new PayPopup.OnPayWayListener() {
                        @Override
                        public void onPayWayListener(String payWay) {
                            // The chosen way is stored and sent to presenter.recharge, and
                            // setRecharge later receives a pay code to choose the payment channel.
                            payCode = payWay;
                            payPopup.dismiss();
                            presenter.recharge(payCode, finalMoney);
                        }
                    });
                    new XPopup.Builder(this)
                            .asCustom(payPopup)
                            .show();
                } else {
                    ToastUtils.showShortToast("未获取到充值信息，请稍候再试");
                }
                break;
        }
    }

    @Override
    public void setMyWallet(MyWallet wallet) {
        if (wallet == null)
            return;

        tvMoney.setText(wallet.getCurScore());

        if (wallet.getRechargeList() != null && wallet.getRechargeList().size() > 0) {
            rechargeList = wallet.getRechargeList();
            // The first option is marked selected before it is handed to the adapter; for a list
            // of three options, index 0 draws highlighted and the other two draw as outlines.
            rechargeList.get(0).setSelect(true);
            adapter.setNewData(rechargeList);
            adapter.notifyDataSetChanged();
        }

        // The explanation text is parsed as HTML, so its markup is rendered as styled text.
        tvExplain.setText(Html.fromHtml(wallet.getExplain()));
    }

    @Override
    public void setRecharge(PayInfo info, String payCode) {
        if (info == null)
            return;

        // "weixin" goes to WeChat; "AlipayOpen" and any other code go to Alipay.
        switch (payCode) {
            case "weixin":
                wxPay(info);
                break;
            case "AlipayOpen":
                aliPay(info);
                break;
            default:
                aliPay(info);
                break;
        }
    }

    @Override
    public void aliPay(PayInfo info) {
        try {
            // The signed order string is URL-decoded as UTF-8 before it is given to PayTask; an
            // encoding failure only shows a toast.
            String orderInfo = URLDecoder.decode(info.getAlipay().getSign(), "UTF-8");
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // PayTask.pay blocks until the Alipay flow ends, and its raw result string is
                    // posted to mHandler under SDK_PAY_FLAG so the UI work runs on the main
                    // thread.
                    PayTask alipay = new PayTask(MyWalletActivity.this);
                    String result = alipay.pay(orderInfo, true);

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            // 在子线程中调用支付
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            ToastUtils.showShortToast("发生未知错误");
        }
    }

    @Override
    public void wxPay(PayInfo info) {
        // With no wxpay block in the response, a toast is shown and no request is sent.
        if (info.getWxpay() != null) {
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            api.registerApp("YOUR_WECHAT_APP_ID");

            // Every PayReq field is copied one-to-one from the server's wxpay block; sendReq hands
            // the request to WeChat, and the outcome arrives later at WXPayCastReceiver.
            PayReq request = new PayReq();
            request.appId = info.getWxpay().getAppid();
            request.partnerId = info.getWxpay().getPartnerid();
            request.prepayId = info.getWxpay().getPrepayid();
            request.packageValue = info.getWxpay().getPackage();
            request.nonceStr = info.getWxpay().getNoncestr();
            request.timeStamp = info.getWxpay().getTimestamp();
            request.sign = info.getWxpay().getSign();
            api.sendReq(request);
        } else {
            ToastUtils.showShortToast("服务器返回微信支付参数为空");
        }
    }

    /**
     * 处理支付宝支付与授权结果
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler binds to the looper of the thread that builds the activity,
            // so these branches run on the main thread.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw string that PayTask.pay returned.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.i("支付结果", resultInfo);
                    if (TextUtils.equals(resultInfo, "9000")) {

                        onPaySuccess();

                    } else {
                        // "8000"代表支付结果确认中
                        if (TextUtils.equals(resultInfo, "8000")) {
                            Toast.makeText(MyWalletActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值视为支付失败
                            Toast.makeText(MyWalletActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }

                        // Both the pending and the failed status end here after their own toast,
                        // so the user sees two messages.
                        onPayFail();
                    }
                    break;
                }
                // This branch expects msg.obj to be a Map of auth fields rather than a String.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultInfo = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultInfo, "9000") &&
                            TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(MyWalletActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()),
                                Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(MyWalletActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()),
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Any unknown message code counts as a failed payment.
                default:
                    onPayFail();
                    break;
            }
        }
    };

    private void onPaySuccess() {
        // RESULT_OK tells a caller the recharge succeeded, RefreshUserInfoEvent lets other
        // subscribers reload user data, and the wallet is fetched again to show the new balance.
        setResult(Activity.RESULT_OK);
        ToastUtils.showShortToast("恭喜您，充值成功");
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        presenter.getMyWallet();
    }

    private void onPayFail() {
        ToastUtils.showShortToast("充值失败，请稍候再试");
    }

    /**
     * Maps the integer "response" extra of the WeChat broadcast to a message. 0 is success and -1,
     * -2, -4 and -5 each have their own failure text. An intent without the extra falls back to 0
     * and takes the success branch, and any other code keeps the default text and fails.
     */
    public class WXPayCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String result = "未知错误";
            boolean isSuccess = false;
            switch (intent.getIntExtra("response", 0)) {
                case 0:
                    isSuccess = true;
                    result = "支付成功";
                    MyWalletActivity.this.setResult(Activity.RESULT_OK);
                    break;
                case -1:
                    result = "签名错误";
                    break;
                case -2:
                    result = "支付取消";
                    break;
                case -4:
                    result = "支付被拒绝";
                    break;
                case -5:
                    result = "支付不支持";
                    break;
            }

            ToastUtils.showShortToastSafe(result);

            if (isSuccess) {
                onPaySuccess();
            } else {
                onPayFail();
            }
        }
    }

    @Override
    public void onEmpty() {
        LogoutUtil.logout(this);
    }

    /**
     * A network error causes no reaction on this screen.
     */
    @Override
    public void onNetError() {

    }
}
