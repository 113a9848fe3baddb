/*
 * Confirms and pays for an activity order, starting from the activity id, count, type and group id
 * carried in the launch intent. The presenter loads order details and calls setData, which fills
 * the store, product, price and address views and the time pickers. Submitting needs an address id
 * and a chosen time; the pay popup then records the payment way, and the presenter's submitSuccess
 * callback either starts payment through doPay or ends the flow. Alipay results come back from a
 * worker thread through mHandler and WeChat results through WXPayCastReceiver, and both end in
 * onPaySuccess or onPayFail. Address changes arrive as ConfirmAddressEvent over EventBus, which is
 * registered in processLogic and unregistered in onDestroy.
 */
package com.dorromex.lmm.ui.dw.home.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.gyf.barlibrary.ImmersionBar;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.event.ConfirmAddressEvent;
import com.dorromex.lmm.event.ConfirmStockEvent;
import com.dorromex.lmm.event.ConfirmSuccessEvent;
import com.dorromex.lmm.event.PayFailedEvent;
import com.dorromex.lmm.event.SubmitOrderSuccessEvent;
import com.dorromex.lmm.ui.dw.home.store.bean.CartBean;
import com.dorromex.lmm.ui.dw.home.store.order.ConfirmBean;
import com.dorromex.lmm.ui.dw.home.store.order.SubmitBean;
import com.dorromex.lmm.ui.dw.home.store.order.popup.PayPopup;
import com.dorromex.lmm.ui.dw.home.store.order.popup.TimePickerMorePopup;
import com.dorromex.lmm.ui.dw.home.store.order.popup.TimePickerPopup;
import com.dorromex.lmm.ui.dw.home.store.order.popup.TipPopup;
import com.dorromex.lmm.ui.dw.main.MainActivity;
import com.dorromex.lmm.ui.dw.mine.address.AddressActivity;
import com.dorromex.lmm.ui.dw.pay.PayInfo;
import com.dorromex.lmm.ui.dw.pay.WeChatPayHelper;
import com.dorromex.lmm.util.DateUtil;
import com.dorromex.lmm.util.LogoutUtil;
import com.dorromex.lmm.util.XImage;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.dorromex.lmm.util.payali.AuthResult;
import com.dorromex.lmm.util.payali.PayResult;
import com.dorromex.lmm.widget.ConfirmPopup;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认订单
 */
public class ActivityConfirmActivity extends BaseActivity implements ActivityConfirmContract.View {

    @BindView(R.id.v_top)
    View vTop;

    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_product)
    TextView tvProductName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_full_price)
    TextView tvFullPrice;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_contact)
    TextView tvContact;

    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.ll_remark)
    LinearLayout mLlRemark;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.rl_send_info)
    RelativeLayout mRlSendInfo;
    @BindView(R.id.img_common)
    ImageView mImgCommon;
    @BindView(R.id.tv_common)
    TextView mTvCommon;
    @BindView(R.id.tv_time)
    TextView mTvTime;


    // 接收传递过来的数据
    private int aid;
    /**
     * Quantity read from the intent, sent to both getData and submitOrder.
     */
    private int count;
    /**
     * Changes two steps: 2 makes submitOrder rewrite the time text, and 1 makes onPaySuccess tag
     * its event with order type 2.
     */
    private int type;
    private int groupId;

    private TimePickerPopup popupView;
    private TimePickerMorePopup pickerMorePopup;
    private ConfirmPopup confirmPopup;
    private ConfirmBean confirmBean;
    private List<CartBean.Cart> productList = new ArrayList<>();
    private List<String> dateList = new ArrayList<>();
    private List<String> timeList = new ArrayList<>();

    private String reserveTime, personalTime;

    private ActivityConfirmPresenter presenter;
    /**
     * Starts at 0, is reset to 0 by the ll_common click, and is sent unchanged in submitOrder.
     */
    private int distribution;
    private int shopId;
    /**
     * 0 means no address is chosen and blocks submitting; setData's default address or a
     * ConfirmAddressEvent sets it.
     */
    private int addressId;
    /**
     * Set by the pay popup listener just before submitOrder; submitSuccess switches on it once the
     * order exists.
     */
    private String payWay;
    /**
     * Set in submitSuccess once an order id is returned; onPayFail sends it in PayFailedEvent, so
     * it is null if that never happened.
     */
    private String orderSn;


    /**
     * Values for Message.what; aliPay sends SDK_PAY_FLAG, and mHandler routes any unknown value to
     * onPayFail.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    boolean isWeChatInstalled;
    private IWXAPI iwxapi;
    WXPayCastReceiver wxPayCastReceiver;
    private String orderCode;

    /**
     * The extra keys must match the ones loadViewLayout reads; any extra that is missing is read
     * back as 0.
     */
    public static void launch(Context context, int aid, int type, int count, int groupId) {
        Intent intent = new Intent(context, ActivityConfirmActivity.class);
        intent.putExtra("aid", aid);
        intent.putExtra("type", type);
        intent.putExtra("count", count);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_confirm_activity_order);

        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).statusBarColor(R.color.transparent).init();

        // Binding must follow setContentView and come before initUI and initListener, which use
        // the bound views.
        ButterKnife.bind(this);

        aid = getIntent().getIntExtra("aid", 0);
        count = getIntent().getIntExtra("count", 0);
        type = getIntent().getIntExtra("type", 0);
        groupId = getIntent().getIntExtra("groupId", 0);

        presenter = new ActivityConfirmPresenter(this);
        // setData writes to popupView and pickerMorePopup, which initUI creates, so the
        // presenter's callback must not arrive before initUI returns.
        presenter.getData(aid, count);

        initUI();
        initListener();

        iwxapi = WeChatPayHelper.getInstance().regToWx();
        isWeChatInstalled = iwxapi.isWXAppInstalled();
    }

    private void initUI() {
        confirmPopup = new ConfirmPopup(this);

        // 默认配送时间
        popupView = new TimePickerPopup(this);
        // Stores the picked slot as well as showing it, so the ll_common click can put it back
        // into mTvTime later.
        popupView.setOnConfirmListener(personalTime -> {
            mTvTime.setText(personalTime);
            this.personalTime = personalTime;
        });

        // 预定选择时间
        pickerMorePopup = new TimePickerMorePopup(this);
        // Submitting reads mTvTime's text, not this field, so only what is shown at submit time
        // counts.
        pickerMorePopup.setOnConfirmListener(reserveTime -> {
            mTvTime.setText(reserveTime);
            this.reserveTime = reserveTime;
        });
    }

    private void initListener() {
        mEtRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length, for example 12 characters gives "12/50个字"; the 50 is
                // only displayed and is not enforced here.
                mTvRemark.setText(s.length() + "/50个字");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    protected void processLogic() {
        // Without this registration onMessageEvent never receives ConfirmAddressEvent; onDestroy
        // undoes both registrations made here.
        EventBus.getDefault().register(this);
        wxPayCastReceiver = new WXPayCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dorromex.wxpay");
        // From Android 13 the registration takes an export flag; RECEIVER_NOT_EXPORTED keeps other
        // apps from delivering this action to the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wxPayCastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wxPayCastReceiver, intentFilter);
        }
    }

    @OnClick({R.id.rl_back, R.id.rl_address, R.id.tv_submit, R.id.rl_time, R.id.ll_common})
    public void onViewClicked(View view) {
        // Every click, back included, is ignored until setData has stored a confirmBean, because
        // the submit branch reads shop info from it.
        if (confirmBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_address:
                AddressActivity.launch(ActivityConfirmActivity.this, 1);
                break;
            case R.id.tv_submit:
                // Checks run in order: address first, then time, and each stops with a toast
                // before any popup opens.
                if (addressId == 0) {
                    ToastUtils.showShortToast(R.string.please_choose_address);
                    return;
                }
                if (TextUtils.isEmpty(mTvTime.getText().toString())) {
                    ToastUtils.showShortToast(R.string.please_choose_time);
                    return;
                }
                PayPopup payPopup;
                // A codStatus of 0 builds the popup with 1, and any other status builds it with 0.
                if (confirmBean.getShopInfo().getCodStatus() == 0) {
                    payPopup = new PayPopup(this, 1);
                } else {
                    payPopup = new PayPopup(this, 0);
                }
                // payWay has to be stored before submitOrder because submitSuccess branches on it;
                // the dialog shown here is dismissed in submitSuccess, onEmpty or onNetError.
                payPopup.setOnPayWayListener(payWay -> {
                    progressDialog.show();
                    this.payWay = payWay;
                    submitOrder();
                });
                new XPopup.Builder(ActivityConfirmActivity.this).asCustom(payPopup).show();
                break;
            case R.id.rl_time:
                new XPopup.Builder(ActivityConfirmActivity.this).asCustom(popupView).show();
                break;
            case R.id.ll_common:
                // Resets distribution to 0, highlights the option and restores the last
                // personalTime; before any pick that value is null, so the field shows empty and
                // submit stops at the time check.
                distribution = 0;
                mImgCommon.setImageResource(R.mipmap.my_join_sel_on);
                mTvCommon.setTextColor(Color.parseColor("#23A3FF"));
                mTvTime.setText(personalTime);
                break;
        }
    }

    private void submitOrder() {
        // For type 2 the literal "隔天" inside the shown time is replaced with the string
        // DateUtil.getTimeMD(1) returns before it is sent.
        String time = mTvTime.getText().toString();
        if (type == 2) {
            time = time.replace("隔天", DateUtil.getTimeMD(1));
        }
        // The remark is sent as typed, followed by the fixed "0" argument and groupId.
        presenter.submitOrder(type, count, aid, shopId, time, addressId, distribution, payWay, mEtRemark.getText().toString(), "0", groupId);
    }

    @Override
    public void setData(ConfirmBean confirmBean) {
        if (confirmBean != null) {
            this.confirmBean = confirmBean;

            // shopId comes from the activity info rather than the shop info and is only used by
            // submitOrder.
            shopId = confirmBean.getActivityInfo().getShop_id();
            tvStoreName.setText(confirmBean.getShopInfo().getShopName());
            XImage.loadImage(ctx, ivImg, confirmBean.getActivityInfo().getFile());
            tvProductName.setText(confirmBean.getActivityInfo().getName());
            tvPrice.setText(confirmBean.getActivityInfo().getPrice());
            tvCount.setText(String.valueOf(confirmBean.getActivityInfo().getCount()));
            tvFullPrice.setText(confirmBean.getTotalAmount());

            // With no default address the add-address prompt is shown and addressId keeps its
            // earlier value, initially 0, so submit stays blocked.
            if (confirmBean.getDefaultAddress() != null) {
                tvAddAddress.setVisibility(View.GONE);
                tvAddress.setVisibility(View.VISIBLE);
                tvContact.setVisibility(View.VISIBLE);

                tvAddress.setText(confirmBean.getDefaultAddress().getLocation());
                tvContact.setText(String.format("%s %s", confirmBean.getDefaultAddress().getConsignee(), confirmBean.getDefaultAddress().getMobile()));

                addressId = confirmBean.getDefaultAddress().getId();
            } else {
                tvAddAddress.setVisibility(View.VISIBLE);
                tvAddress.setVisibility(View.GONE);
                tvContact.setVisibility(View.GONE);
            }
            // A null or empty range keeps the earlier list, initially empty, and both popups are
            // given the lists in either case.
            if (confirmBean.getDateRange() != null && confirmBean.getDateRange().size() > 0) {
                this.dateList = confirmBean.getDateRange();
            }
            if (confirmBean.getTimeRange() != null && confirmBean.getTimeRange().size() > 0) {
                this.timeList = confirmBean.getTimeRange();
            }
            popupView.setTimeList(timeList);
            pickerMorePopup.setList(timeList, dateList);
        }
    }

    @Override
    public void submitSuccess(SubmitBean bean) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Posted for every submit result, before the order id is checked.
        EventBus.getDefault().post(new ConfirmSuccessEvent());
        // An order id of 0 means no order was created; the tip popup shows msg and detail and
        // cannot be closed by tapping outside, and closing it posts ConfirmStockEvent and
        // finishes.
        if (bean.getOrderId() != 0) {
            orderSn = bean.getOrder_sn();
            // goPay equal to 1 starts payment by the stored way; any other value goes straight to
            // onPaySuccess.
            if (bean.getGoPay() == 1) {
                switch (payWay) {
                    case "AlipayOpen":
                        presenter.doPay(bean.getOrderId(), "AlipayOpen", type);
                        break;
                    case "weixin":
                        presenter.doPay(bean.getOrderId(), "weixin", type);
                        break;
                    // The cod branch opens MainActivity at index 2 and posts the event without
                    // setting a result or calling finish, unlike onPaySuccess.
                    case "cod":
                        ToastUtils.showShortToast("提交订单成功");
                        EventBus.getDefault().post(new SubmitOrderSuccessEvent());
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra("index", 2);
                        startActivity(intent);
                        break;
                    default:
                        ToastUtils.showShortToast("发生未知错误");
                        break;
                }

            } else {
                onPaySuccess();
            }
        } else {
            TipPopup tipPopup = new TipPopup(this);
            tipPopup.setTag(bean.getMsg(), bean.getDetail());
            tipPopup.setCallback(new TipPopup.Callback() {
                @Override
                public void onDismiss() {
                    EventBus.getDefault().post(new ConfirmStockEvent());
                    finish();
                }
            });
            new XPopup.Builder(ActivityConfirmActivity.this).dismissOnTouchOutside(false).asCustom(tipPopup).show();
        }
    }

    @Override
    public void doPaySuccess(PayInfo payInfo, String payWay) {
        // Any way other than "AlipayOpen" is treated as WeChat.
        if (payWay.equals("AlipayOpen")) {
            aliPay(payInfo);
        } else {
            wxPay(payInfo);
        }
    }

    @Override
    public void aliPay(PayInfo payInfo) {
        try {
            // The server's sign is URL-decoded as UTF-8 before being handed to PayTask; if
            // decoding throws, payment never starts and only a toast is shown.
            final String orderInfoEncoded = URLDecoder.decode(payInfo.getAlipay().getSign(), "UTF-8");
            // PayTask.pay blocks until the payment ends, so it runs on a new thread and hands its
            // result string to mHandler as SDK_PAY_FLAG, so the result is handled on the main
            // thread.
            Runnable payRunnable = () -> {
                PayTask alipay = new PayTask(ActivityConfirmActivity.this);
                String result = alipay.pay(orderInfoEncoded, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            ToastUtils.showShortToast("发生未知错误");
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    Log.i("支付结果", resultInfo);
                    // Only "9000" counts as success; "8000" shows its own toast but still goes to
                    // onPayFail, as does every other status.
                    if (TextUtils.equals(resultInfo, "9000")) {
                        onPaySuccess();
                    } else if (TextUtils.equals(resultInfo, "8000")) {
                        Toast.makeText(ActivityConfirmActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        onPayFail();
                    } else {
                        // 其他值判断为支付失败
                        Toast.makeText(ActivityConfirmActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        onPayFail();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // resultStatus 为“9000”且 result_code 为“200”表示授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(ActivityConfirmActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(ActivityConfirmActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    onPayFail();
                    break;
            }
        }
    };

    @Override
    public void wxPay(PayInfo payInfo) {
        // The request fields are copied one by one from the server's wxpay data; when that data is
        // null only a toast is shown and the activity stays open. The result arrives later through
        // WXPayCastReceiver.
        if (payInfo.getWxpay() != null) {
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            api.registerApp("YOUR_WECHAT_APP_ID");
            PayReq request = new PayReq();
            request.appId = payInfo.getWxpay().getAppid();
            request.partnerId = payInfo.getWxpay().getPartnerid();
            request.prepayId = payInfo.getWxpay().getPrepayid();
            request.packageValue = payInfo.getWxpay().getPackage();
            request.nonceStr = payInfo.getWxpay().getNoncestr();
            request.timeStamp = payInfo.getWxpay().getTimestamp();
            request.sign = payInfo.getWxpay().getSign();
            api.sendReq(request);
        } else {
            ToastUtils.showShortToast("服务器返回微信支付参数为空");
        }
    }

    /**
     * RESULT_OK is set before the main screen opens at index 2; the success event carries order
     * type 2 only when type is 1, and the activity then finishes.
     */
    private void onPaySuccess() {
        setResult(RESULT_OK);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("index", 2);
        startActivity(intent);
        SubmitOrderSuccessEvent submitOrderSuccessEvent = new SubmitOrderSuccessEvent();
        if (type == 1) {
            submitOrderSuccessEvent.setOrderType(2);
        }
        EventBus.getDefault().post(submitOrderSuccessEvent);
        finish();
    }

    /**
     * Opens the main screen at index 2 and posts PayFailedEvent with 1 and the current orderSn,
     * which is null if no order number was stored.
     */
    private void onPayFail() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("index", 2);
        startActivity(intent);
        EventBus.getDefault().post(new PayFailedEvent(1, orderSn));
        finish();
    }

    /**
     * MAIN thread mode allows the views to be updated directly; the event replaces both the shown
     * address and addressId, so a later submit uses the new address.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConfirmAddressEvent event) {
        if (event != null) {
            tvAddAddress.setVisibility(View.GONE);
            tvAddress.setVisibility(View.VISIBLE);
            tvContact.setVisibility(View.VISIBLE);
            addressId = event.getAddress().getId();
            tvAddress.setText(event.getAddress().getLocation());
            tvContact.setText(event.getAddress().getConsignee() + " " + event.getAddress().getMobile());
        }
    }

    public class WXPayCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isSuccess = false;
            String result;
            // A broadcast without the "response" extra reads as 0 and is handled as a success.
            int code = intent.getIntExtra("response", 0);
            // 0 is the only success case; -1, -2, -4 and -5 each get their own message, any other
            // code gets the generic one, and every non-success ends in onPayFail.
            switch (code) {
                case 0:
                    result = "支付成功";
                    isSuccess = true;
                    ActivityConfirmActivity.this.setResult(RESULT_OK);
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
                default:
                    result = "未知错误";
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
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        LogoutUtil.logout(this);
        finish();
    }

    @Override
    public void onNetError() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes both registrations from processLogic, so the receiver and subscriber stop getting
        // events after the screen is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(wxPayCastReceiver);
    }

}
