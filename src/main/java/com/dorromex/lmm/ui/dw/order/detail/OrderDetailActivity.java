/*
 * Shows one order's details, fetched by order code, and offers the actions the server allows on
 * it. loadViewLayout reads the code from the launching intent, processLogic creates the presenter
 * and requests the detail, and the presenter answers through the OrderDetailContract.View
 * callbacks. setOrderDetail stores the response in data and rebuilds the product rows, price rows
 * and action buttons from it. Button taps, the copy link and the shop phone dialog all read data
 * at tap time. Cancel and receive successes post SubmitOrderSuccessEvent and fetch the detail
 * again, so the screen is redrawn from the new server state.
 */
package com.dorromex.lmm.ui.dw.order.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.event.SubmitOrderSuccessEvent;
import com.dorromex.lmm.ui.dw.home.store.StoreActivity;
import com.dorromex.lmm.ui.dw.order.OrderBean;
import com.dorromex.lmm.ui.dw.order.cancel.CancelOrderActivity;
import com.dorromex.lmm.ui.dw.order.comment.CommentActivity;
import com.dorromex.lmm.ui.dw.order.pay.OnlinePayActivity;
import com.dorromex.lmm.ui.dw.order.refund.RefundActivity;
import com.dorromex.lmm.ui.dw.order.refund.process.RefundProcessActivity;
import com.dorromex.lmm.util.LocationUtil;
import com.dorromex.lmm.util.XImage;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.dorromex.lmm.widget.ConfirmPopup;
import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailActivity extends BaseActivity implements OrderDetailContract.View {
    /**
     * The extra key "orderCode" must match the key read back in loadViewLayout, or the detail
     * request gets a null code.
     */
    public static void launch(Context context, String orderCode) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderCode", orderCode);
        context.startActivity(intent);
    }

    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.rl_full_reduction)
    RelativeLayout rlFullReduction;
    @BindView(R.id.tv_full_price)
    TextView tvFullPrice;
    @BindView(R.id.rl_first_reduction)
    RelativeLayout rlFirstReduction;
    @BindView(R.id.tv_first_price)
    TextView tvFirstPrice;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_receive_people)
    TextView tvReceivePeople;
    @BindView(R.id.tv_receive_address)
    TextView tvReceiveAddress;
    @BindView(R.id.tv_send_method)
    TextView tvSendMethod;
    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;
    @BindView(R.id.tv_pay_method)
    TextView tvPayMethod;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.ll_button)
    LinearLayout llButton;
    @BindView(R.id.rl_wallet)
    RelativeLayout rlWallet;
    @BindView(R.id.tv_wallet)
    TextView tvWallet;
    @BindView(R.id.rl_book)
    RelativeLayout rlBook;
    @BindView(R.id.tv_book)
    TextView tvBook;
    @BindView(R.id.tv_book_tag_second)
    TextView tvBookTag;
    @BindView(R.id.tv_service)
    TextView tvService;

    private OrderDetailPresenter presenter;
    private String orderCode;
    /**
     * Latest non-null response from the presenter; replaced on every setOrderDetail, so handlers
     * that run later see the newest order state.
     */
    private OrderDetailBean data;
    /**
     * A single popup instance is shared by the phone dialog and the cancel, receive and call
     * prompts; each use overwrites its text and callback before showing it.
     */
    private ConfirmPopup confirmPopup;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_order_detail);
        //初始化沉浸式
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).statusBarColor(R.color.transparent).init();
        // Binding must follow setContentView, because the binding looks the views up in the
        // window's decor view.
        ButterKnife.bind(this);
        orderCode = getIntent().getStringExtra("orderCode");
        confirmPopup = new ConfirmPopup(this);
    }

    @Override
    protected void processLogic() {
        presenter = new OrderDetailPresenter(this);
        // Depends on orderCode having been read in loadViewLayout before this runs.
        presenter.getOrderDetail(orderCode);
    }

    @OnClick({R.id.rl_back, R.id.tv_copy, R.id.tv_service,R.id.iv_service, R.id.rl_contract})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_copy:
                // data is only set once setOrderDetail has run, so a tap before the first response
                // does nothing.
                if (data == null) {
                    break;
                }
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the code from the server response rather than the one passed in the
                // intent.
                ClipData mClipData = ClipData.newPlainText("Label", data.getOrderInfo().getOrderCode());
                cm.setPrimaryClip(mClipData);
                ToastUtils.showShortToast("已将内容复制到剪贴板");
                break;
            case R.id.tv_service:
            case R.id.iv_service:
            // Three separate views open the same shop phone dialog.
            case R.id.rl_contract:
                showStorePhoneDialog();
                break;
        }
    }

    /**
     * 弹出门店详情拨打电话框
     */
    private void showStorePhoneDialog() {
        // Without a shop number a toast is shown instead, which also covers taps made before the
        // first response arrives.
        if (data != null && data.getShopInfo() != null && !TextUtils.isEmpty(data.getShopInfo().getShopMobile())) {
            confirmPopup.setContent(getString(R.string.call_phone), getString(R.string.call_phone_unit, data.getShopInfo().getShopMobile()));
            confirmPopup.setCallback(new ConfirmPopup.Callback() {
                @Override
                public void onSure() {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getShopInfo().getShopMobile()));
                    startActivity(intent);
                }

                @Override
                public void onCancel() {

                }
            });
            new XPopup.Builder(this).asCustom(confirmPopup).show();
        } else {
            ToastUtils.showShortToast(R.string.empty_shop_phone);
        }

    }

    @Override
    public void setOrderDetail(final OrderDetailBean data) {
        // A null response is ignored, so the screen keeps whatever it showed before.
        if (data != null) {
            this.data = data;
            //添加商品
            llProduct.removeAllViews();
            if (data.getGoodsList() != null && data.getGoodsList().size() > 0) {
                for (int i = 0; i < data.getGoodsList().size(); i++) {
                    final OrderDetailBean.Goods goods = data.getGoodsList().get(i);
                    final View view = View.inflate(this, R.layout.item_order_detail_product, null);
                    final ImageView ivProduct = view.findViewById(R.id.iv_product);
                    // This local is the row's own price view and hides the bound field of the same
                    // name, which is set to the order total further down.
                    final TextView tvMoney = view.findViewById(R.id.tv_money);
                    final TextView tvCount = view.findViewById(R.id.tv_count);
                    final TextView tvName = view.findViewById(R.id.tv_name);
                    final TextView tvSku = view.findViewById(R.id.tv_sku);

                    XImage.loadImage(OrderDetailActivity.this, ivProduct, goods.getFile());
                    tvMoney.setText(getString(R.string.price_unit, goods.getPrice()));
                    tvCount.setText(String.valueOf("x" + goods.getNumber()));
                    tvName.setText(goods.getGoodsName());
                    // A SKU value of "0" means the item has no SKU, so the line is hidden and
                    // cleared.
                    if (!goods.getSkuValue().equals("0")) {
                        tvSku.setVisibility(View.VISIBLE);
                        tvSku.setText(goods.getSkuValue());
                    } else {
                        tvSku.setVisibility(View.GONE);
                        tvSku.setText("");
                    }

                    llProduct.addView(view);
                }
            }
            //添加订单数据
            if (data.getOrderInfo() != null) {
                tvTitle.setText(data.getOrderInfo().getStatusName());
                tvTag.setText(data.getOrderInfo().getOrderTips());

                // Only the exact text "0" hides the full-reduction row; any other value, including
                // "0.00", shows it as a reduction amount.
                if (data.getOrderInfo().getFullMinus().equals("0")) {
                    rlFullReduction.setVisibility(View.GONE);
                } else {
                    rlFullReduction.setVisibility(View.VISIBLE);
                    tvFullPrice.setText(getString(R.string.reduction_price_unit, data.getOrderInfo().getFullMinus()));
                }
                if (data.getOrderInfo().getFirstMinus().equals("0")) {
                    rlFirstReduction.setVisibility(View.GONE);
                } else {
                    rlFirstReduction.setVisibility(View.VISIBLE);
                    tvFirstPrice.setText(getString(R.string.reduction_price_unit, data.getOrderInfo().getFirstMinus()));
                }
                // Here tvMoney is the bound field again, because the loop's local is out of scope.
                tvMoney.setText(data.getOrderInfo().getPayAmount());
                tvReceivePeople.setText(data.getOrderInfo().getConsignee() + " " + data.getOrderInfo().getMobile());
                tvReceiveAddress.setText(data.getOrderInfo().getAddress());
                tvSendMethod.setText(data.getOrderInfo().getShippingMethod());
                tvOrderCode.setText(data.getOrderInfo().getOrderCode());
                tvPayMethod.setText(data.getOrderInfo().getPayMethod());
                tvOrderTime.setText(data.getOrderInfo().getCreatedAt());

                // Discount and score rows are hidden for both "0.00" and "0"; for example "5.00"
                // shows the discount row with its rate tag and the amount.
                if (data.getOrderInfo().getYouhui().equals("0.00")||data.getOrderInfo().getYouhui().equals("0")) {
                    rlBook.setVisibility(View.GONE);
                } else {
                    rlBook.setVisibility(View.VISIBLE);
                    tvBookTag.setText(data.getOrderInfo().getRate());
                    tvBook.setText(getString(R.string.reduction_price_unit, data.getOrderInfo().getYouhui()));
                }
                if (data.getOrderInfo().getUserScore().equals("0.00")||data.getOrderInfo().getUserScore().equals("0")) {
                    rlWallet.setVisibility(View.GONE);
                } else {
                    rlWallet.setVisibility(View.VISIBLE);
                    tvWallet.setText(getString(R.string.reduction_price_unit, data.getOrderInfo().getUserScore()));
                }

            }
            //添加商家数据
            if (data.getShopInfo() != null) {
                tvShopName.setText(data.getShopInfo().getShopName());
            }

            // Runs after this.data is set, because setBottomButton reads the button list from data
            // rather than from its argument.
            setBottomButton();
        }
    }

    @Override
    public void onNetError() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void cancelOrderSuccess() {
        ToastUtils.showShortToast("取消订单成功");
        // The event lets other screens refresh, and the re-fetch redraws this one with the
        // cancelled status and its new buttons.
        EventBus.getDefault().post(new SubmitOrderSuccessEvent());
        presenter.getOrderDetail(orderCode);
    }

    @Override
    public void againOrderSuccess(int shopId) {
        // Opens the shop's store page after the reorder request succeeds.
        StoreActivity.launch(this, 0, shopId);
    }

    @Override
    public void urgeOrderSuccess() {
        ToastUtils.showShortToast("已将催单请求发送给商家，请耐心等待");
    }

    @Override
    public void receiveOrderSuccess() {
        ToastUtils.showShortToast("已成功确认收货");
        // Same refresh sequence as for a cancel: notify other screens, then reload this order.
        EventBus.getDefault().post(new SubmitOrderSuccessEvent());
        presenter.getOrderDetail(orderCode);
    }

    /**
     * 按钮控制
     */
    private void setBottomButton() {
        // The earlier buttons are always cleared, so an empty or null list leaves no buttons.
        llButton.removeAllViews();
        if (data.getOrderInfo().getButtonList() != null && data.getOrderInfo().getButtonList().size() > 0) {
            for (int i = 0; i < data.getOrderInfo().getButtonList().size(); i++) {
                // Buttons come from the server in list order, so the server decides which actions
                // appear and in what order.
                final OrderBean.Order.Button item = data.getOrderInfo().getButtonList().get(i);
                View view = View.inflate(OrderDetailActivity.this, R.layout.item_order_button, null);
                TextView tvButton = view.findViewById(R.id.tv_button);

                // Only the border and text colour depend on the code; 1002 has no style case and
                // falls to the gray default like unknown codes.
                switch (item.getCode()) {
                    case 1001:
                        tvButton.setBackgroundResource(R.drawable.color_red_border);
                        tvButton.setTextColor(getResources().getColor(R.color.color_FF5050));
                        break;
                    case 1003:
                    case 1004:
                    case 1007:
                    case 1009:
                    case 1010:
                        tvButton.setBackgroundResource(R.drawable.bg_gray_border_no_soil);
                        tvButton.setTextColor(getResources().getColor(R.color.color_222222));
                        break;
                    case 1005:
                    case 1006:
                    case 1008:
                        tvButton.setBackgroundResource(R.drawable.bg_blue_border);
                        tvButton.setTextColor(getResources().getColor(R.color.color_23A3FF));
                        break;
                    default:
                        tvButton.setBackgroundResource(R.drawable.bg_gray_border_no_soil);
                        tvButton.setTextColor(getResources().getColor(R.color.color_222222));
                        break;
                }
                tvButton.setText(item.getName());
                tvButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The lambda keeps the item's code, while the order fields it needs are
                        // read from data only when the button is tapped.
                        onClickButton(item.getCode());
                    }
                });

                llButton.addView(view);
            }
        }
    }

    /**
     * 按钮点击事件
     */
    private void onClickButton(int code) {
        // Codes without a case here, including any code the server adds later, still get a button
        // but do nothing when tapped.
        switch (code) {
            case 1001:
                // Passes the order id as a string, plus the payment deadline, shop name and amount
                // for the payment screen.
                OnlinePayActivity.launch(this, String.valueOf(data.getOrderInfo().getId()), data.getOrderInfo().getDeadline(), data.getShopInfo().getShopName(), data.getOrderInfo().getPayAmount());
                break;
            case 1002:
                // Cancel goes through a confirm prompt; only onSure sends the request, and
                // cancelOrderSuccess then refreshes the screen.
                confirmPopup.setContent("提示", "确定取消该订单吗？");
                confirmPopup.setCallback(new ConfirmPopup.Callback() {
                    @Override
                    public void onSure() {
                        presenter.cancelOrder(data.getOrderInfo().getOrderCode());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                new XPopup.Builder(this).asCustom(confirmPopup).show();
                break;
            case 1003:
                // Reordering sends the device's current latitude and longitude with the order code
                // and shop id.
                presenter.againOrder(data.getOrderInfo().getOrderCode(), data.getShopInfo().getShopId(), LocationUtil.getLat(this), LocationUtil.getLng(this));
                break;
            case 1004:
                RefundActivity.launch(this, data.getOrderInfo().getOrderCode());
                break;
            case 1005:
                RefundProcessActivity.launch(this, data.getOrderInfo().getOrderCode());
                break;
            case 1006:
                presenter.urgeOrder(data.getOrderInfo().getOrderCode());
                break;
            case 1007:
                CommentActivity.launch(this, data.getOrderInfo().getOrderCode());
                break;
            case 1008:
                // Confirming receipt uses the same confirm-then-request pattern as cancel, ending
                // in receiveOrderSuccess.
                confirmPopup.setContent("提示", "是否确认收货？");
                confirmPopup.setCallback(new ConfirmPopup.Callback() {
                    @Override
                    public void onSure() {
                        presenter.receiveOrder(data.getOrderInfo().getOrderCode());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                new XPopup.Builder(this).asCustom(confirmPopup).show();
                break;
            case 1009:
                confirmPopup.setContent("拨打电话","您确定拨打：000-00000000");
                confirmPopup.setCallback(new ConfirmPopup.Callback() {
                    @Override
                    public void onSure() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                new XPopup.Builder(this).asCustom(confirmPopup).show();
                break;
            case 1010:
                // Unlike 1002, this opens a separate cancel screen instead of asking for
                // confirmation here.
                CancelOrderActivity.launch(this,data.getOrderInfo().getOrderCode());
                break;
        }
    }


}
