/*
 * Checkout screen for one shop's cart. It loads an order summary through ConfirmPresenter, lets
 * the user pick an address, a delivery mode and time, an optional wallet amount and a payment
 * method, then submits the order and starts payment. setData stores the response in confirmBean,
 * and the price display, wallet clamping and click handling all read that bean together with
 * distribution (0 normal, 1 reserved), so nothing acts until it has loaded. Submitting goes
 * through presenter.submitOrder to submitSuccess, which ends at once, asks the presenter for
 * payment parameters, or shows the server's stock message. Alipay results come back through
 * mHandler from a worker thread and WeChat results through a broadcast handled by
 * WXPayCastReceiver; both end in onPaySuccess or onPayFail. EventBus and the receiver are
 * registered in processLogic and released in onDestroy.
 */
package com.dorromex.lmm.ui.dw.home.store.order;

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
import com.dorromex.lmm.event.SubmitOrderSuccessEvent;
import com.dorromex.lmm.ui.dw.home.store.bean.CartBean;
import com.dorromex.lmm.ui.dw.home.store.order.popup.PayPopup;
import com.dorromex.lmm.ui.dw.home.store.order.popup.TimePickerMorePopup;
import com.dorromex.lmm.ui.dw.home.store.order.popup.TimePickerPopup;
import com.dorromex.lmm.ui.dw.home.store.order.popup.TipPopup;
import com.dorromex.lmm.ui.dw.main.MainActivity;
import com.dorromex.lmm.ui.dw.mine.address.AddressActivity;
import com.dorromex.lmm.ui.dw.pay.PayInfo;
import com.dorromex.lmm.ui.dw.pay.WeChatPayHelper;
import com.dorromex.lmm.util.DateUtil;
import com.dorromex.lmm.util.DecimalInputTextWatcher;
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
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 去结算页面
 */
public class ConfirmActivity extends BaseActivity implements ConfirmContract.View {

    /**
     * Filled from the shop info in setData.
     */
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    /**
     * Contact and address lines stay hidden until an address exists; tvAddAddress is shown in
     * their place otherwise.
     */
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Shown only in reserved mode, and only when the reservation reduction is not zero.
     */
    @BindView(R.id.rl_book)
    RelativeLayout rlBook;
    /**
     * The full-reduction and first-order rows are hidden when the server sends "0" for them.
     */
    @BindView(R.id.rl_full_reduction)
    RelativeLayout rlFullReduction;
    @BindView(R.id.rl_first_reduction)
    RelativeLayout rlFirstReduction;
    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    @BindView(R.id.tv_full_price)
    TextView tvFullPrice;
    @BindView(R.id.tv_book)
    TextView tvBook;
    @BindView(R.id.tv_first_price)
    TextView tvFirstPrice;
    /**
     * Wallet amount the user wants to spend; the watcher in initListener clamps it to the balance
     * and to the amount due.
     */
    @BindView(R.id.et_wallet)
    EditText etWallet;
    @BindView(R.id.tv_wallet_price)
    TextView tvWalletPrice;
    /**
     * tvTotal holds the bare number that submit compares with "0.0"; tvPrice shows the same figure
     * inside the currency string.
     */
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * Radio-style icons and labels for the two delivery modes, switched in onViewClicked.
     */
    @BindView(R.id.img_appointment)
    ImageView mImgAppointment;
    @BindView(R.id.img_common)
    ImageView mImgCommon;
    @BindView(R.id.tv_appointment)
    TextView mTvAppointment;
    @BindView(R.id.tv_common)
    TextView mTvCommon;
    /**
     * Shows the picked time for the current mode; submit refuses an empty value.
     */
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    /**
     * Counter for the remark field, refreshed on every keystroke.
     */
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;
    @BindView(R.id.ll_wallet)
    LinearLayout llWallet;
    /**
     * Hidden when the shop has reserveStatus 0, which removes the only way to switch to reserved
     * mode.
     */
    @BindView(R.id.ll_appointment)
    LinearLayout llAppointment;


    /**
     * 支付宝 flag
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Message code for an authorisation result, whose msg.obj is a map of result fields.
     */
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * 支付宝 handler
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Runs on the thread that created the activity, because the no-argument Handler binds to
        // the current thread's Looper; this lets the payment worker thread hand its result here,
        // where views may be touched.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw result string returned by PayTask.pay; PayResult extracts
                    // its status field.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.i("支付结果", resultInfo);
                    // Only status 9000 leads to onPaySuccess; every other status shows a toast and
                    // then goes through onPayFail, so a pending 8000 also leaves this screen.
                    if (TextUtils.equals(resultInfo, "9000")) {
                        onPaySuccess();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultInfo, "8000")) {
                            Toast.makeText(ConfirmActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(ConfirmActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                        onPayFail();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    // msg.obj must be a Map<String, String> here; any other type would throw
                    // ClassCastException at the cast.
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // 获取alipay_open_id，调支付时作为参数extern_token 的value
                        // 传入，则支付账户为该授权账户
                        Toast.makeText(ConfirmActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(ConfirmActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                // Any unknown message code is treated as a failed payment.
                default:
                    onPayFail();
                    break;
            }
        }
    };


    /**
     * Shop whose cart is being checked out, read from the launch intent; 0 when the extra is
     * absent.
     */
    private int shopId;
    private static final String SHOP_ID = "shopId";
    /**
     * Id of the selected address; 0 means none has been chosen yet, which blocks submission.
     */
    private int addressId;
    private ConfirmPresenter presenter;
    private List<CartBean.Cart> productList = new ArrayList<>();
    private List<String> dateList = new ArrayList<>();
    private List<String> timeList = new ArrayList<>();
    /**
     * Delivery mode: 0 normal, 1 reserved. It decides which pay amount, time picker and stored
     * time are used.
     */
    private int distribution;
    /**
     * Each mode keeps its own picked time, so switching modes restores the right text in mTvTime.
     */
    private String reserveTime;
    private String personalTime;
    private String orderCode;
    private TimePickerPopup popupView;
    private TimePickerMorePopup pickerMorePopup;
    /**
     * Loaded order data; null until setData runs, and most handlers return early or skip their
     * work while it is null.
     */
    private ConfirmBean confirmBean;
    /**
     * Payment method sent with the order: "score" for an order paid fully from the wallet,
     * otherwise whatever PayPopup reports; submitSuccess switches on it.
     */
    private String payWay;
    private IWXAPI iwxapi;
    private ConfirmPopup confirmPopup;
    boolean isWeChatInstalled;

    /**
     * Starts checkout for one shop; the id travels as the shopId extra.
     */
    public static void launch(Context context, int shopId) {
        Intent intent = new Intent(context, ConfirmActivity.class);
        intent.putExtra(SHOP_ID, shopId);
        context.startActivity(intent);
    }


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_confirm_order);
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).statusBarColor(R.color.transparent).init();
        // Binding must happen before any @BindView field is used, including in initUI and in the
        // listeners set up below.
        ButterKnife.bind(this);

        shopId = getIntent().getIntExtra(SHOP_ID, 0);
        presenter = new ConfirmPresenter(this);
        // Requests the order summary; the answer arrives in setData, or in onEmpty or onNetError.
        presenter.getData(shopId);

        initUI();
        initListener();

        // Registers with WeChat and records whether the WeChat app is installed.
        iwxapi = WeChatPayHelper.getInstance().regToWx();
        isWeChatInstalled = iwxapi.isWXAppInstalled();
    }

    /**
     * Creates the confirm dialog and the two time pickers once, so setData can later hand them the
     * server's time ranges; each picker writes into the time field and into its own mode's stored
     * time.
     */
    private void initUI() {
        confirmPopup = new ConfirmPopup(this);

        popupView = new TimePickerPopup(this);
        popupView.setOnConfirmListener(new TimePickerPopup.OnConfirmListener() {
            @Override
            public void OnConfirm(String time) {
                mTvTime.setText(time);
                personalTime = time;
            }
        });

        pickerMorePopup = new TimePickerMorePopup(this);
        pickerMorePopup.setOnConfirmListener(new TimePickerMorePopup.OnConfirmListener() {
            @Override
            public void OnConfirm(String time) {
                mTvTime.setText(time);
                reserveTime = time;
            }
        });
    }

    /**
     * Wires the remark counter and the wallet amount watcher.
     */
    private void initListener() {
        mEtRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvRemark.setText(s.length() + "/50个字");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //钱包输入框
        etWallet.addTextChangedListener(new DecimalInputTextWatcher(etWallet) {
            // Picks the amount due for the current mode, then clamps the typed wallet amount.
            // Above the amount due when the balance covers it gives type 2, above the balance
            // otherwise gives type 1, and anything else gives type 0. Example: balance 30, due 50,
            // typing 40 gives type 1, the text becomes "30.0", this method runs again for the new
            // text, and 30 ≤ 30 takes type 0 with 20.0 due.
            @Override
            public void afterTextChanged(Editable s) {
                // The superclass watcher runs first and may itself edit the input before it is
                // read here.
                super.afterTextChanged(s);
                // Nothing to compute until the order data has loaded.
                if (confirmBean == null) return;
                String input = s.toString();
                double totalPay;
                if (distribution == 0) {
                    totalPay = Double.valueOf(confirmBean.getPayAmount());
                } else {
                    totalPay = Double.valueOf(confirmBean.getPayAmountReserve());
                }

                // An empty balance counts as 0.
                double userScore = TextUtils.isEmpty(confirmBean.getUserScore()) ? 0 : Double.valueOf(confirmBean.getUserScore());

                if (confirmBean != null && !TextUtils.isEmpty(input)) {
                    double value = Double.valueOf(input);
                    if (userScore >= totalPay) {
                        if (value > totalPay) {
                            setWalletTextChanged(2, s, value, totalPay);
                        } else {
                            setWalletTextChanged(0, s, value, totalPay);
                        }
                    } else {
                        if (value > userScore) {
                            setWalletTextChanged(1, s, userScore, totalPay);
                        } else {
                            setWalletTextChanged(0, s, value, totalPay);
                        }
                    }
                } else {
                    // Empty input means no wallet use, so the full amount due is shown.
                    setWalletTextChanged(0, s, 0, totalPay);
                }
            }
        });
    }

    /**
     * 钱包输入框内容改变
     *
     * @param type     0-正常, 1-超出钱包余额, 2-超出实付金额
     * @param editable 钱包输入框内容
     * @param value    输入的钱包金额
     * @param totalPay 订单总金额
     */
    private void setWalletTextChanged(int type, Editable editable, double value, double totalPay) {
        // Rounds the remainder to at most two decimals; US symbols force a dot separator so
        // parseDouble can read the text back in any locale. Example: 50.5 − 20.123 = 30.377
        // formats as "30.38".
        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        double finalPrice = Double.parseDouble(df.format(totalPay - value));
        switch (type) {
            case 0:
                tvWalletPrice.setText(getString(R.string.reduction_price_unit, String.valueOf(value)));
                tvTotal.setText(String.valueOf(finalPrice));
                tvPrice.setText(getString(R.string.price_unit, String.valueOf(finalPrice)));
                break;
            case 1:
                ToastUtils.showShortToast("钱包余额不够, 已调整到最大值");
                // Replacing the text fires the watcher again with the clamped value, which then
                // takes the type 0 path.
                editable.replace(0, editable.length(), String.valueOf(value));
                tvWalletPrice.setText(getString(R.string.reduction_price_unit, String.valueOf(value)));
                tvTotal.setText(String.valueOf(finalPrice));
                tvPrice.setText(getString(R.string.price_unit, String.valueOf(finalPrice)));
                break;
            case 2:
                ToastUtils.showShortToast("钱包金额付款不能多于实付金额");
                // The same re-entry happens here; this case shows zero left to pay.
                editable.replace(0, editable.length(), String.valueOf(totalPay));
                tvWalletPrice.setText(getString(R.string.reduction_price_unit, String.valueOf(totalPay)));
                // Exactly "0.0" is the text the submit button checks to skip the payment choice.
                tvTotal.setText("0.0");
                tvPrice.setText(getString(R.string.price_unit, "0"));
                break;
        }
    }

    @Override
    protected void processLogic() {
        // Registers for ConfirmAddressEvent; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        wxPayCastReceiver = new WXPayCastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dorromex.wxpay");
        // From Android 13 a runtime receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wxPayCastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wxPayCastReceiver, filter);
        }
    }

    /**
     * One handler for back, address, time, both delivery modes and submit.
     */
    @OnClick({R.id.rl_back, R.id.rl_address, R.id.tv_submit, R.id.rl_time, R.id.ll_appointment, R.id.ll_common})
    public void onViewClicked(View view) {
        // Every button, back included, does nothing until setData has stored the order data.
        if (confirmBean == null) return;
        // Wallet balance, 0 when empty; used below to cap the wallet amount when the mode changes.
        double userScore = TextUtils.isEmpty(confirmBean.getUserScore()) ? 0 : Double.valueOf(confirmBean.getUserScore());
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_address:
                // Opens the address list; a chosen address comes back as a ConfirmAddressEvent
                // handled by onMessageEvent.
                AddressActivity.launch(this, 1);
                break;
            //配送方式: 0-普通, 1-预约
            case R.id.rl_time:
                // Normal mode uses the simple time picker and reserved mode the date-and-time
                // picker.
                if (distribution == 0) {
                    new XPopup.Builder(this)
                            .asCustom(popupView)
                            .show();
                } else {
                    new XPopup.Builder(this)
                            .asCustom(pickerMorePopup)
                            .show();
                }
                break;
            case R.id.ll_appointment://预约
                // Switching mode swaps the icons, colours, stored time, discount text and amount
                // due.
                distribution = 1;
                mImgAppointment.setImageResource(R.mipmap.my_join_sel_on);
                mImgCommon.setImageResource(R.mipmap.my_join_sel);
                mTvAppointment.setTextColor(Color.parseColor("#23A3FF"));
                mTvCommon.setTextColor(Color.parseColor("#333333"));
                mTvTime.setText(reserveTime);
                tvDiscount.setText(getString(R.string.discount_unit, String.valueOf(confirmBean.getTotalMinusReserve())));
                // The reduction row appears only when the reserve reduction is neither "0.00" nor
                // "0".
                if (confirmBean != null && (!confirmBean.getReserveMinus().equals("0.00") && !confirmBean.getReserveMinus().equals("0"))) {
                    rlBook.setVisibility(View.VISIBLE);
                    tvBook.setText(getString(R.string.reduction_price_unit, confirmBean.getReserveMinus()));
                } else {
                    rlBook.setVisibility(View.GONE);
                }

                double payPriceReserve = Double.valueOf(confirmBean.getPayAmountReserve());
                // Passes the smaller of the reserved amount due and the balance as the wallet cap.
                // Example: due 40 and balance 25 give a cap of 25.
                if (payPriceReserve > userScore) {
                    refreshPrice(userScore);
                } else {
                    refreshPrice(payPriceReserve);
                }

                break;
            case R.id.ll_common://普通
                distribution = 0;
                mImgAppointment.setImageResource(R.mipmap.my_join_sel);
                mImgCommon.setImageResource(R.mipmap.my_join_sel_on);
                mTvAppointment.setTextColor(Color.parseColor("#333333"));
                mTvCommon.setTextColor(Color.parseColor("#23A3FF"));
                mTvTime.setText(personalTime);
                tvDiscount.setText(getString(R.string.discount_unit, String.valueOf(confirmBean.getTotalMinus())));
                // Normal mode never shows the reservation reduction row.
                rlBook.setVisibility(View.GONE);

                double payPrice = Double.valueOf(confirmBean.getPayAmount());
                // Same cap rule as reserved mode, using the normal amount due.
                if (payPrice > userScore) {
                    refreshPrice(userScore);
                } else {
                    refreshPrice(payPrice);
                }

                break;
            case R.id.tv_submit:
                // Submission needs a chosen address and a time for the current mode.
                if (addressId == 0) {
                    ToastUtils.showShortToast(R.string.please_choose_address);
                    return;
                }
                if (TextUtils.isEmpty(mTvTime.getText().toString())) {
                    ToastUtils.showShortToast(R.string.please_choose_time);
                    return;
                }

                // A total of "0.0" comes from the wallet paths when the wallet covers the whole
                // amount; then only a confirmation is asked, and the method is "score".
                if (tvTotal.getText().toString().equals("0.0")) {
                    confirmPopup.setContent("提示", "您确定要提交订单吗？");
                    confirmPopup.setCallback(new ConfirmPopup.Callback() {
                        @Override
                        public void onSure() {
                            // The progress dialog is dismissed again in submitSuccess, onEmpty or
                            // onNetError.
                            progressDialog.show();
                            payWay = "score";
                            submitOrder();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    new XPopup.Builder(this)
                            .asCustom(confirmPopup)
                            .show();
                } else {
                    PayPopup payPopupView;
                    // The popup variant depends on the shop's codStatus; the chosen method string
                    // is stored in payWay before the order is sent.
                    if (confirmBean.getShopInfo().getCodStatus() == 0) {
                        payPopupView = new PayPopup(this, 1);
                    } else {
                        payPopupView = new PayPopup(this, 0);
                    }
                    payPopupView.setOnPayWayListener(new PayPopup.OnPayWayListener() {
                        @Override
                        public void onPayWayListener(String payReway) {
                            progressDialog.show();
                            payWay = payReway;
                            submitOrder();
                        }
                    });

                    new XPopup.Builder(this)
                            .asCustom(payPopupView)
                            .show();
                }
                break;
        }
    }

    /**
     * Called on a mode switch with the wallet cap. A typed amount above the cap is replaced
     * through setText, which re-runs the wallet watcher to redo the totals; otherwise the totals
     * are recomputed here with the same two-decimal rounding. Example: due 50, cap 25, typed 30
     * makes the text "25.0".
     */
    private void refreshPrice(double price) {
        // price caps the wallet amount; the totals show the current mode's amount due less it.
        double due = Double.valueOf(distribution == 0 ? confirmBean.getPayAmount() : confirmBean.getPayAmountReserve());
        // Empty wallet input means the full amount due is shown.
        if (!TextUtils.isEmpty(etWallet.getText().toString())) {
            double value = Double.valueOf(etWallet.getText().toString());
            if (value > price) {
                etWallet.setText(String.valueOf(price));
            } else {
                tvWalletPrice.setText(getString(R.string.reduction_price_unit, String.valueOf(value)));
                DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                double finalPrice = Double.parseDouble(df.format(due - value));
                tvTotal.setText(String.valueOf(finalPrice));
                tvPrice.setText(getString(R.string.price_unit, String.valueOf(finalPrice)));
            }
        } else {
            tvPrice.setText(getString(R.string.price_unit, String.valueOf(due)));
            tvTotal.setText(String.valueOf(due));
        }
    }

    /**
     * Sends the order with the shown time, address, mode, method, remark and wallet amount, using
     * "0" when the wallet field is empty.
     */
    private void submitOrder() {
        String time = mTvTime.getText().toString();
        if (distribution == 0) {
            // In normal mode the picker text may contain "隔天" (next day); it is replaced with the
            // string DateUtil.getTimeMD(1) returns before sending.
            time = time.replace("隔天", DateUtil.getTimeMD(1));
        }
        if (!TextUtils.isEmpty(etWallet.getText().toString())) {
            presenter.submitOrder(shopId, time, addressId, distribution, payWay, mEtRemark.getText().toString(), etWallet.getText().toString());
        } else {
            presenter.submitOrder(shopId, time, addressId, distribution, payWay, mEtRemark.getText().toString(), "0");
        }
    }

    /**
     * Stores the order data and fills the whole screen from it; a null response changes nothing.
     */
    @Override
    public void setData(ConfirmBean data) {
        if (data != null) {
            this.confirmBean = data;

            // reserveStatus 0 hides the reserved option; otherwise a tip suggesting reservation
            // appears when both preDay and reserveRate are not "0".
            if (data.getReserveStatus() == 0) {
                llAppointment.setVisibility(View.GONE);
            } else {
                llAppointment.setVisibility(View.VISIBLE);

                if (!data.getPreDay().equals("0") && !data.getReserveRate().equals("0")) {
                    TipPopup tipPopupView = new TipPopup(this);
                    tipPopupView.setTag(getString(R.string.reserve_dialog_unit, data.getPreDay(), data.getReserveRate()), "建议您选择预约下单");

                    new XPopup.Builder(this)
                            .asCustom(tipPopupView)
                            .show();
                }

            }

            if (data.getCartList() != null && data.getCartList().size() > 0) {
                // Clears earlier rows so that a repeated load does not duplicate the products.
                llProduct.removeAllViews();
                for (int i = 0; i < data.getCartList().size(); i++) {
                    CartBean.Cart cart = data.getCartList().get(i);
                    View productView = View.inflate(this, R.layout.item_confirm_detail, null);
                    TextView tvName = productView.findViewById(R.id.tv_name);
                    TextView tvShopNum = productView.findViewById(R.id.tv_shop_num);
                    TextView tvShopTotal = productView.findViewById(R.id.tv_shop_total);
                    TextView tvShopState = productView.findViewById(R.id.tv_shop_state);
                    ImageView shop_thumb = productView.findViewById(R.id.img);
                    tvName.setText(cart.getGoodsName());
                    tvShopNum.setText(String.valueOf("×" + cart.getNumber()));
                    tvShopTotal.setText(String.valueOf("¥ " + cart.getPrice()));

                    // An empty or "0" SKU text means no variant, so the row hides it.
                    if (TextUtils.isEmpty(cart.getSkuValue()) || cart.getSkuValue().equals("0")) {
                        tvShopState.setVisibility(View.GONE);
                    } else {
                        tvShopState.setText(cart.getSkuValue());
                    }

                    XImage.loadImage(this, shop_thumb, cart.getFile());
                    llProduct.addView(productView);
                }
            }

            // Only the exact text "0" hides the reduction rows.
            if (data.getFullMinus().equals("0")) {
                rlFullReduction.setVisibility(View.GONE);
            } else {
                rlFullReduction.setVisibility(View.VISIBLE);
                tvFullPrice.setText(getString(R.string.reduction_price_unit, data.getFullMinus()));
            }

            if (data.getFirstMinus().equals("0")) {
                rlFirstReduction.setVisibility(View.GONE);
            } else {
                rlFirstReduction.setVisibility(View.VISIBLE);
                tvFirstPrice.setText(getString(R.string.reduction_price_unit, data.getFirstMinus()));
            }

            // The hint shows the wallet balance, or 0 when the balance is missing, empty or "0".
            if (data.getUserScore() != null && !TextUtils.isEmpty(data.getUserScore()) && !data.getUserScore().equals("0")) {
                etWallet.setHint(getString(R.string.edit_wallet_unit, data.getUserScore()));
            } else {
                etWallet.setHint(getString(R.string.edit_wallet_unit,"0"));
            }

            // The first totals use the normal-mode amount, matching distribution's starting value
            // of 0.
            tvTotal.setText(data.getPayAmount());
            tvDiscount.setText(getString(R.string.discount_unit, String.valueOf(data.getTotalMinus())));
            tvPrice.setText(getString(R.string.price_unit, String.valueOf(data.getPayAmount())));
            tvShopName.setText(data.getShopInfo().getShopName());

            // A default address preselects addressId; without one the add-address prompt shows and
            // submit stays blocked until an address event arrives.
            if (data.getDefaultAddress() != null) {
                tvAddAddress.setVisibility(View.GONE);
                tvAddress.setVisibility(View.VISIBLE);
                tvContact.setVisibility(View.VISIBLE);
                tvAddress.setText(data.getDefaultAddress().getLocation());
                tvContact.setText(data.getDefaultAddress().getConsignee() + " " + data.getDefaultAddress().getMobile());
                addressId = data.getDefaultAddress().getId();
            } else {
                tvAddAddress.setVisibility(View.VISIBLE);
                tvAddress.setVisibility(View.GONE);
                tvContact.setVisibility(View.GONE);
            }

            if (data.getDateRange() != null && data.getDateRange().size() > 0) {
                dateList = data.getDateRange();
            }
            if (data.getTimeRange() != null && data.getTimeRange().size() > 0) {
                timeList = data.getTimeRange();
            }

            // The pickers receive the raw ranges from the response, whether or not those were
            // empty.
            popupView.setTimeList(data.getTimeRange());
            pickerMorePopup.setList(data.getTimeRange(), data.getDateRange());
        }
    }

    /**
     * 提交订单成功
     */
    @Override
    public void submitSuccess(SubmitBean data) {
        // Closes the dialog opened when the order was sent.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // ConfirmSuccessEvent is posted for every response, before the order id is checked.
        EventBus.getDefault().post(new ConfirmSuccessEvent());
        // Order id 0 means the order was not created; the server's msg and detail are shown, and
        // closing the tip posts ConfirmStockEvent and leaves the screen.
        if (data.getOrderId() != 0) {
            // When payment is needed, the method chosen earlier decides: Alipay and WeChat fetch
            // payment parameters through doPay, cash on delivery goes straight to MainActivity,
            // and any other value, "score" included, only shows an error toast.
            if (data.getGoPay() == 1) {//1 要支付 0 不需要支付
                switch (payWay) {
                    case "AlipayOpen":
                        presenter.doPay(data.getOrderId(), "AlipayOpen");
                        break;
                    case "weixin":
                        presenter.doPay(data.getOrderId(), "weixin");
                        break;
                    case "cod":
                        ToastUtils.showShortToast("提交订单成功");
                        EventBus.getDefault().post(new SubmitOrderSuccessEvent());

                        Intent intent = new Intent(ConfirmActivity.this, MainActivity.class);
                        // onPaySuccess and onPayFail open MainActivity with the same index 2.
                        intent.putExtra("index", 2);
                        startActivity(intent);
                        break;
                    default:
                        ToastUtils.showShortToast("发生未知错误");
                        break;
                }
            } else {
                // No payment is needed, so the order is handled as paid.
                onPaySuccess();
            }

        } else {
            TipPopup tipPopupView = new TipPopup(this);
            tipPopupView.setTag(data.getMsg(), data.getDetail());
            tipPopupView.setCallback(new TipPopup.Callback() {
                @Override
                public void onDismiss() {
                    EventBus.getDefault().post(new ConfirmStockEvent());
                    finish();
                }
            });

            // The user cannot close the tip by touching outside it.
            new XPopup.Builder(this).dismissOnTouchOutside(false)
                    .asCustom(tipPopupView)
                    .show();
        }
    }

    /**
     * 获取支付参数
     */
    @Override
    public void doPaySuccess(PayInfo data, String pay_way) {
        // Any method other than "AlipayOpen" is sent to WeChat.
        if (pay_way.equals("AlipayOpen")) {
            aliPay(data);
        } else {
            wxPay(data);
        }
    }

    @Override
    public void aliPay(PayInfo data) {
        try {
            // The signed order string is URL-decoded before use; an unsupported encoding falls to
            // the catch and shows a toast.
            final String p = URLDecoder.decode(data.getAlipay().getSign(), "UTF-8");
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread
                    // and hands the result string to mHandler under SDK_PAY_FLAG.
                    PayTask alipay = new PayTask(ConfirmActivity.this);
                    /**
                     * 获取支付状态
                     */
                    String result = alipay.pay(p, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            ToastUtils.showShortToast("发生未知错误");
        }
    }


    @Override
    public void wxPay(PayInfo data) {
        // Without wxpay parameters nothing is sent and only a toast shows.
        if (data.getWxpay() != null) {
            String APP_ID = "YOUR_WECHAT_APP_ID";
            IWXAPI api = WXAPIFactory.createWXAPI(this, APP_ID, true);
            api.registerApp(APP_ID);

            // Every request field comes from the server's response; the result returns later
            // through WXPayCastReceiver, not from sendReq.
            PayReq request = new PayReq();//调用微信支付
            request.appId = data.getWxpay().getAppid();
            request.partnerId = data.getWxpay().getPartnerid();
            request.prepayId = data.getWxpay().getPrepayid();
            request.packageValue = data.getWxpay().getPackage();
            request.nonceStr = data.getWxpay().getNoncestr();
            request.timeStamp = data.getWxpay().getTimestamp();
            request.sign = data.getWxpay().getSign();
            api.sendReq(request);

        } else {
            ToastUtils.showShortToast("服务器返回微信支付参数为空");
        }
    }


    /**
     * An inner class, so it can call the activity's onPaySuccess and onPayFail.
     */
    public class WXPayCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // This receiver is how the WeChat result reaches this screen, through the
            // "com.dorromex.wxpay" broadcast. A missing extra defaults to 0, which reads as success.
            int response = intent.getIntExtra("response", 0);
            String msg = "";
            boolean paySucc = false;
            // Codes -1, -2, -4 and -5 have their own messages and anything else is unknown; every
            // non-zero code ends in onPayFail.
            switch (response) {
                case 0:
                    msg = "支付成功";
                    paySucc = true;
                    // -1 is the value of Activity.RESULT_OK.
                    ConfirmActivity.this.setResult(-1);
                    break;
                case -1:
                    msg = "签名错误";
                    break;
                case -2:
                    msg = "支付取消";
                    break;
                case -4:
                    msg = "支付被拒绝";
                    break;
                case -5:
                    msg = "支付不支持";
                    break;
                default:
                    msg = "未知错误";
            }
            ToastUtils.showShortToastSafe(msg);

            if(paySucc){
                onPaySuccess();
            }else{
                onPayFail();
            }
        }
    }

    /**
     * 支付成功
     */
    private void onPaySuccess(){
        // Sets RESULT_OK (-1) as this activity's result before closing.
        setResult(-1);

        // Opens MainActivity at index 2, tells listeners the order flow has ended, then closes
        // this screen.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("index", 2);
        startActivity(intent);

        EventBus.getDefault().post(new SubmitOrderSuccessEvent());
        finish();
    }
    /**
     * 支付失败
     */
    private void onPayFail(){
        // Same navigation and event as onPaySuccess, but without setting a result.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("index", 2);
        startActivity(intent);

        EventBus.getDefault().post(new SubmitOrderSuccessEvent());
        finish();
    }

    /**
     * Delivered on the main thread, so views can be updated here; storing the new address id
     * unblocks submission.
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

    /**
     * Created and registered in processLogic; onDestroy unregisters this instance.
     */
    WXPayCastReceiver wxPayCastReceiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases what processLogic registered, so neither EventBus nor the system keeps
        // delivering to a destroyed activity.
        unregisterReceiver(wxPayCastReceiver);
    }
}
