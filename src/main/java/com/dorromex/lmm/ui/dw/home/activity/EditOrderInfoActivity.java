/*
 * Lets the user complete delivery details for one activity order and submit it. loadViewLayout
 * binds the views, reads the id extra and asks EditOrderInfoPresenter for the order. setData then
 * fills in the product, price and default address and feeds the time slots to two pickers. Taps
 * are ignored until that data arrives, and submit needs an address id and a chosen time. A
 * ConfirmAddressEvent can replace the address at any time. A successful submit opens MainActivity
 * and posts SubmitOrderSuccessEvent, while onEmpty logs out.
 */
package com.dorromex.lmm.ui.dw.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.event.ConfirmAddressEvent;
import com.dorromex.lmm.event.SubmitOrderSuccessEvent;
import com.dorromex.lmm.ui.dw.home.store.bean.CartBean;
import com.dorromex.lmm.ui.dw.home.store.order.SubmitBean;
import com.dorromex.lmm.ui.dw.home.store.order.popup.TimePickerMorePopup;
import com.dorromex.lmm.ui.dw.home.store.order.popup.TimePickerPopup;
import com.dorromex.lmm.ui.dw.main.MainActivity;
import com.dorromex.lmm.ui.dw.mine.address.AddressActivity;
import com.dorromex.lmm.ui.dw.pay.WeChatPayHelper;
import com.dorromex.lmm.util.DateUtil;
import com.dorromex.lmm.util.LogoutUtil;
import com.dorromex.lmm.util.XImage;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.dorromex.lmm.widget.ConfirmPopup;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditOrderInfoActivity extends BaseActivity implements EditOrderInfoContract.View {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.img_common)
    ImageView mImgCommon;
    @BindView(R.id.tv_common)
    TextView mTvCommon;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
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

    /**
     * Multi-day time picker; its confirmed choice is stored in reserveTime.
     */
    private TimePickerMorePopup pickerMorePopup;
    /**
     * Single-list time picker; its confirmed choice is stored in personalTime, which selecting
     * ll_common shows again.
     */
    private TimePickerPopup popupView;

    private IWXAPI iwxapi;
    private ConfirmPopup confirmPopup;

    private EditOrderInfoPresenter presenter;
    /**
     * Activity id from the launch intent, sent both when loading and when submitting.
     */
    private int aid;
    private int count;// 数量

    private List<CartBean.Cart> productList = new ArrayList<>();
    /**
     * Stays null until setData receives a bean, and onViewClicked ignores every tap while it is
     * null.
     */
    private EditOrderBean confirmBean;

    private int shopId;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    /**
     * Zero means no address is chosen, and submit is refused until setData or an address event
     * sets it.
     */
    private int addressId;

    private List<String> dateList = new ArrayList<>();
    private List<String> timeList = new ArrayList<>();
    /**
     * The two picker results are kept apart so that selecting ll_common can show personalTime
     * again without losing reserveTime.
     */
    private String reserveTime;// 预约时间
    private String personalTime;
    /**
     * A value of 0 opens popupView for the time choice, and any other value opens pickerMorePopup.
     */
    private int distribution;// 配送方式

    private String orderSn;
    private String payWay;
    boolean isWeChatInstalled;
    private int groupId;
    private String orderCode;
    private int type;//类型

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Example: launch(ctx, 5) starts the screen with extra "id" set to 5. loadViewLayout reads
     * that back as aid, falling back to 0 when it is absent.
     */
    public static void launch(Context context, int id) {
        Intent intent = new Intent(context, EditOrderInfoActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_confirm_activity_order);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .init();
        // Binding must follow setContentView, because it looks the annotated views up in the
        // layout just set, and must come before any use of mTvTitle.
        ButterKnife.bind(this);

        mTvTitle.setText("完善配送信息");

        aid = getIntent().getIntExtra("id", 0);
        presenter = new EditOrderInfoPresenter(this);
        // count still holds its default 0 at this point.
        presenter.getData(aid, count);
        initUI();// 初始化ui
        initListener();
        // The WeChat API handle and the installed check are taken once per screen.
        iwxapi = WeChatPayHelper.getInstance().regToWx();
        isWeChatInstalled = iwxapi.isWXAppInstalled();
    }

    private void initUI() {
        confirmPopup = new ConfirmPopup(this);

        popupView = new TimePickerPopup(this);
        // Each picker writes its choice into mTvTime, which submit later reads and checks, and
        // into its own field.
        popupView.setOnConfirmListener(date -> {
            mTvTime.setText(date);
            personalTime = date;
        });

        pickerMorePopup = new TimePickerMorePopup(this);
        pickerMorePopup.setOnConfirmListener(date -> {
            mTvTime.setText(date);
            reserveTime = date;
        });
    }

    private void initListener() {
        mEtRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter only reports the length: 12 typed characters show "12/50个字", and
                // nothing here stops input past 50.
                mTvRemark.setText(s.length() + "/50个字");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void processLogic() {
        // Registered here and unregistered in onDestroy, so address events reach onMessageEvent
        // only while the screen exists.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.rl_back, R.id.rl_address, R.id.rl_time, R.id.ll_common, R.id.tv_submit})
    public void onViewClicked(View view) {
        // This guard runs before the switch, so even back does nothing until the order data has
        // loaded.
        if (confirmBean == null) return;
        switch (view.getId()) {
            case R.id.rl_back:// 返回
                finish();
                break;
            case R.id.rl_address:// 地址
                AddressActivity.launch(EditOrderInfoActivity.this, 1);
                break;
            case R.id.rl_time:// 时间选择
                if (distribution == 0) {
                    new XPopup.Builder(EditOrderInfoActivity.this).asCustom(popupView).show();
                } else {
                    new XPopup.Builder(EditOrderInfoActivity.this).asCustom(pickerMorePopup).show();
                }
                break;
            case R.id.ll_common:
                // Choosing ll_common forces distribution to 0, highlights its icon and text, and
                // shows personalTime again, which stays null until the single picker confirms a
                // choice.
                distribution = 0;
                mImgCommon.setImageResource(R.mipmap.my_join_sel_on);
                mTvCommon.setTextColor(Color.parseColor("#23A3FF"));
                mTvTime.setText(personalTime);
                break;
            case R.id.tv_submit:
                // The checks run in order, missing address first and then an empty time field, and
                // each shows its own toast and sends no request.
                if (addressId == 0) {
                    ToastUtils.showShortToast(R.string.please_choose_address);
                    return;
                }
                if (TextUtils.isEmpty(mTvTime.getText().toString())) {
                    ToastUtils.showShortToast(R.string.please_choose_time);
                    return;
                }
                submitOrder();
                break;
        }
    }

    private void submitOrder() {
        // Replaces the literal 隔天 in the displayed time with DateUtil.getTimeMD(1) before sending;
        // other text passes through unchanged.
        String time = mTvTime.getText().toString().replace("隔天", DateUtil.getTimeMD(1));
        presenter.submitOrder(aid, shopId, time, addressId, mEtRemark.getText().toString());
    }

    @Override
    public void setData(EditOrderBean bean) {
        // A null bean leaves confirmBean null, so taps stay ignored.
        if (bean == null) return;
        this.confirmBean = bean;

        shopId = bean.getShop_id();
        tvStoreName.setText(bean.getShop_name());
        XImage.loadImage(ctx, ivImg, bean.getFile());
        tvProductName.setText(bean.getName());
        tvPrice.setText(bean.getPrice());
        tvCount.setText(bean.getNumber());
        tvFullPrice.setText(bean.getPay_amount());// 合计金额

        // When a default address exists, its id is taken at once, so submit can proceed without a
        // visit to the address screen. Without one, the add-address prompt shows and addressId
        // keeps its earlier value.
        if (bean.getDefault_address() != null) {
            tvAddAddress.setVisibility(View.GONE);
            tvAddress.setVisibility(View.VISIBLE);
            tvContact.setVisibility(View.VISIBLE);

            tvAddress.setText(bean.getDefault_address().getLocation());
            tvContact.setText(String.format("%s %s", bean.getDefault_address().getConsignee(), bean.getDefault_address().getMobile()));
            addressId = bean.getDefault_address().getId();
        } else {
            tvAddAddress.setVisibility(View.VISIBLE);
            tvAddress.setVisibility(View.GONE);
            tvContact.setVisibility(View.GONE);
        }

        // A null or empty range keeps the previous list, so the pickers are never handed null
        // here.
        if (bean.getTime_range() != null && bean.getTime_range().size() > 0) {
            timeList = bean.getTime_range();
        }

        popupView.setTimeList(timeList);
        pickerMorePopup.setList(timeList, dateList);
    }

    @Override
    public void submitSuccess(SubmitBean bean) {
        // The work runs 10 ms later on the main thread through mTvTitle. In order, it dismisses
        // the dialog, sets RESULT_OK, opens MainActivity with index 2, posts the event and then
        // finishes.
        mTvTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressDialog.isShowing()) progressDialog.dismiss();

                setResult(RESULT_OK);
                Intent intent = new Intent(ctx, MainActivity.class);
                intent.putExtra("index", 2);
                startActivity(intent);

                SubmitOrderSuccessEvent event = new SubmitOrderSuccessEvent();
                event.setOrderType(2);
                // The event is posted with order type 2 before finish, so subscribers hear of it
                // while this screen still exists.
                EventBus.getDefault().post(event);
                finish();
            }
        }, 10);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConfirmAddressEvent event) {
        // The posted address replaces whatever setData showed and sets addressId, which lets
        // submit pass its address check.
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
        if (progressDialog.isShowing()) progressDialog.dismiss();
        LogoutUtil.logout(this);
        finish();
    }

    @Override
    public void onNetError() {
        // Only dismisses the dialog; the screen stays open, so submit can be tapped again.
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
