/*
 * Shows one group-buy order. It reads the order number from the launching intent, asks
 * OrderGroupDetailPresenter for the detail, and fills the screen when setOrderDetail is called
 * back. The group status picks one of three layouts for the header and the invite button. It also
 * starts a countdown to the group's end time unless the group is complete, and pads the avatar row
 * to the group size. The success callbacks for cancel and receive post a SubmitOrderSuccessEvent
 * and reload the detail. The countdown timer is the only resource held between calls, and it is
 * cancelled on reload and in onDestroy.
 */
package com.dorromex.lmm.ui.dw.order.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.event.SubmitOrderSuccessEvent;
import com.dorromex.lmm.ui.dw.home.activity.group.GroupActivity;
import com.dorromex.lmm.ui.dw.home.store.StoreActivity;
import com.dorromex.lmm.ui.dw.home.store.bean.StoreInfoBean;
import com.dorromex.lmm.ui.dw.home.store.popup.SharePopup;
import com.dorromex.lmm.ui.dw.order.GroupAvatarAdapter;
import com.dorromex.lmm.util.StringUtils;
import com.dorromex.lmm.util.XImage;
import com.dorromex.lmm.util.currency.TimeUtils;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.dorromex.lmm.widget.ConfirmPopup;
import com.lxj.xpopup.XPopup;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderGroupDetailActivity extends BaseActivity implements OrderGroupDetailContract.View {

    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.ll_send)
    LinearLayout llSend;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_group_status)
    ImageView ivGroupStatus;
    @BindView(R.id.tv_group_status)
    TextView tvGroupStatus;
    @BindView(R.id.tv_group_status_detail)
    TextView tvGroupStatusDetail;
    @BindView(R.id.tv_group_num)
    TextView tvGroupNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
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
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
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
    @BindView(R.id.tv_order_mark)
    TextView tvOrderMark;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_second)
    TextView tvSecond;

    private ConfirmPopup confirmPopup;
    private SharePopup sharePopup;
    /**
     * Order number from the intent extra. Every detail request uses it, including the reloads
     * after cancel or receive.
     */
    private String orderCode;
    private OrderGroupDetailPresenter presenter;
    /**
     * At most one timer is live: startCountDown cancels the old timer before making a new one, and
     * onDestroy cancels the last.
     */
    private CountDownTimer countDownTimer;

    /**
     * The last detail shown. It stays null until the first non-null result arrives, and the copy
     * button checks for that.
     */
    private OrderGroupDetailBean data;

    /**
     * The extra key "orderCode" must match the key that loadViewLayout reads back.
     */
    public static void launch(Context context, String code) {
        Intent intent = new Intent(context, OrderGroupDetailActivity.class);
        intent.putExtra("orderCode", code);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_order_group_detail);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .init();
        // Binding must come after setContentView, because it looks up views in the layout just
        // set. The popups are built once here and reused on later taps.
        ButterKnife.bind(this);
        orderCode = getIntent().getStringExtra("orderCode");
        confirmPopup = new ConfirmPopup(this);
        sharePopup = new SharePopup(this);
    }

    @Override
    protected void processLogic() {
        // The first request uses orderCode, so it relies on loadViewLayout having already read the
        // extra.
        presenter = new OrderGroupDetailPresenter(this);
        presenter.getOrderDetail(orderCode);
    }


    /**
     * Handles back and copy. tv_invite is bound here too but has no case. Until setOrderDetail
     * gives it its own listener, and in the failed-group layout where none is set, a tap on it
     * does nothing.
     */
    @OnClick({R.id.tv_copy, R.id.iv_back, R.id.tv_invite})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_copy:
                // Before the first detail arrives there is no order number to copy, so the tap is
                // ignored.
                if (data == null) {
                    break;
                }
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", data.getOrder_sn());
                cm.setPrimaryClip(mClipData);
                ToastUtils.showShortToast("已将内容复制到剪贴板");
                break;
        }
    }

    @Override
    public void setOrderDetail(OrderGroupDetailBean data) {
        // A null result is ignored and leaves both the screen and data as they were.
        if (data != null) {
            this.data = data;
            OrderGroupDetailBean.AssembleBean assemble = data.getAssemble();

            tvGroupStatus.setText(data.getAssemble_status_text());
            tvGroupStatusDetail.setText(data.getAssemble_status_detail());
            // Going by the text each branch shows, status 0 is a group still forming, 1 is a
            // completed group, and any other value is a failed group. Only 0 and the failure case
            // run the countdown.
            switch (data.getAssemble_status()) {
                case 0:
                    startCountDown(TimeUtils.string2Millis(assemble.getEnd_time()));
                    tvGroupNum.setText(Html.fromHtml("<font color='#333333'>拼团中，还差 </font><font color='#ff4444'>" + assemble.getNeed_member() + "人</font><font color='#333333'> 成团</font>"));
                    ivGroupStatus.setImageResource(R.mipmap.ic_group_ing);
                    // This listener replaces the one the binding attached, so taps open the share
                    // popup and no longer reach OnClick. The share bean is built from the order's
                    // name, image and activity id, and activity type 1 is passed as given.
                    tvInvite.setOnClickListener(view -> {
                        StoreInfoBean bean = new StoreInfoBean();
                        StoreInfoBean.ShopInfo shopInfo = new StoreInfoBean.ShopInfo();
                        shopInfo.setShopName(data.getName());
                        shopInfo.setContent(data.getName());
                        shopInfo.setFile(data.getFile());
                        shopInfo.setActivityId(data.getActivity_id());
                        bean.setShopInfo(shopInfo);
                        sharePopup.setStoreInfoBean(bean);
                        sharePopup.setActivityType(1);
                        new XPopup.Builder(this).asCustom(sharePopup).show();
                    });
                    break;
                case 1:
                    // A completed group hides the countdown row and turns the button into a link
                    // for starting a new group.
                    llTime.setVisibility(View.GONE);
                    tvGroupNum.setText("拼团成功");
                    ivGroupStatus.setImageResource(R.mipmap.ic_group_success);
                    tvInvite.setText("再开一团");
                    tvInvite.setTextColor(Color.parseColor("#23a3ff"));
                    tvInvite.setBackgroundResource(R.drawable.bg_out_blue_in_white_5dp);
                    tvInvite.setOnClickListener(view -> {
                        GroupActivity.launch(ctx);
                    });
                    break;
                default:
                    // The failed case runs the countdown too. If end_time passed more than a
                    // second ago, startCountDown only shows zeros. No listener is set here, so the
                    // button keeps the binding's listener and a tap does nothing.
                    startCountDown(TimeUtils.string2Millis(assemble.getEnd_time()));
                    tvGroupNum.setText(Html.fromHtml("<font color='#333333'>拼团失败，还差 </font><font color='#ff4444'>" + assemble.getNeed_member() + "人</font><font color='#333333'> 成团</font>"));
                    ivGroupStatus.setImageResource(R.mipmap.ic_group_fail);
                    tvInvite.setText("哎呀，拼团失败人数不够");
                    tvInvite.setBackground(null);
                    tvInvite.setTextColor(Color.parseColor("#333333"));
                    break;
            }

            // pad the member list with empty slots up to the group size
            List<OrderGroupDetailBean.AssembleBean.AssembleMemberBean> memberBeans = assemble.getAssemble_member();
            // Example: max_member 5 with 3 members gives emptyCount 2, so two blank entries are
            // appended and five slots show. If the members already meet or exceed the maximum,
            // emptyCount is zero or negative and nothing is added. The blanks go into the list
            // returned by getAssemble_member itself.
            int emptyCount = assemble.getMax_member() - memberBeans.size();
            for (int i = 0; i < emptyCount; i++) {
                memberBeans.add(new OrderGroupDetailBean.AssembleBean.AssembleMemberBean());
            }
            // A new adapter and layout manager are made on every call, so a reload replaces the
            // whole avatar row.
            GroupAvatarAdapter groupAvatarAdapter = new GroupAvatarAdapter(memberBeans);
            recyclerView.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false));
            groupAvatarAdapter.bindToRecyclerView(recyclerView);

            tvStoreName.setText(data.getShop_name());
            XImage.loadImage(ctx, ivImg, data.getFile());
            tvProductName.setText(data.getGoods_name());
            tvPrice.setText(data.getPrice());
            tvCount.setText(String.format("x%s", data.getNumber()));
            tvFullPrice.setText(data.getPay_amount());
            tvSendTime.setText(data.getRequire_time());
            tvReceiveAddress.setText(String.format("%s %s %s", data.getConsignee(), data.getMobile(), data.getAddress()));
            tvOrderCode.setText(data.getOrder_sn());
            tvOrderTime.setText(data.getCreated_at());
            tvOrderMark.setText(data.getRemark());
        }
    }

    private void startCountDown(long endTime) {
        // Remaining time in millis. For example, an end 90,000 ms ahead gives a 90-second timer
        // that ticks every second.
        long l = endTime - System.currentTimeMillis();
        // Only an end more than one second in the past shows zeros. An end within the last second
        // still takes the timer branch, with l at or below zero.
        if (System.currentTimeMillis() - endTime > 1000) {
            tvHour.setText("00");
            tvMinute.setText("00");
            tvSecond.setText("00");
        } else {
            // Any earlier timer is cancelled first, so a reload after cancel or receive doesn't
            // leave two timers writing to the same fields.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            countDownTimer = new CountDownTimer(l, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Skips writing to the views once the activity is finishing.
                    if (!isFinishing()) {
                        // The remaining time is a duration, shown in hours (not wrapped at a day),
                        // minutes and seconds.
                        String[] time = StringUtils.changeTimerFormat(millisUntilFinished).split(":");
                        // The split must yield three parts, in the order hours, minutes, seconds.
                        tvHour.setText(time[0]);
                        tvMinute.setText(time[1]);
                        tvSecond.setText(time[2]);
                    }
                }

                @Override
                public void onFinish() {

                }
            };
            countDownTimer.start();

        }
    }


    @Override
    public void cancelOrderSuccess() {
        ToastUtils.showShortToast("取消订单成功");
        // The event lets any subscriber react to the changed order. The detail is then fetched
        // again so this screen shows the new state.
        EventBus.getDefault().post(new SubmitOrderSuccessEvent());
        presenter.getOrderDetail(orderCode);
    }

    @Override
    public void againOrderSuccess(int shop_id) {
        // Opens the store for the returned shop id. The 0 argument is passed as given.
        StoreActivity.launch(this,0,shop_id);
    }

    @Override
    public void urgeOrderSuccess() {
        ToastUtils.showShortToast("已将催单请求发送给商家，请耐心等待");
    }

    @Override
    public void receiveOrderSuccess() {
        ToastUtils.showShortToast("已成功确认收货");
        // Same follow-up as a cancel: notify subscribers, then reload.
        EventBus.getDefault().post(new SubmitOrderSuccessEvent());
        presenter.getOrderDetail(orderCode);
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so it stops ticking against this destroyed screen.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
