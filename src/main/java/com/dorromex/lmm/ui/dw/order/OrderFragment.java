/*
 * Lists orders in a pull-to-refresh, paged RecyclerView. The list is filtered by a pay type chosen
 * from three header buttons and by a status chosen from a tab bar. Tab changes, refreshes, login
 * and submit events, and successful cancel or receive actions reset page to 1 and ask
 * OrderPresenter for payType, listType, page and pagesize. The presenter answers through the
 * OrderContract.View callbacks, and setOrderList clears the shared orderList on page 1 before
 * appending. Row buttons report an action code to one callback, which opens another screen, calls
 * the presenter, or first asks for confirmation in the shared confirmPopup. processLogic relies on
 * views bound in getLayout.
 */
package com.dorromex.lmm.ui.dw.order;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorromex.lmm.MyApplication;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseFragment;
import com.dorromex.lmm.event.LoginSuccessEvent;
import com.dorromex.lmm.event.PayFailedEvent;
import com.dorromex.lmm.event.SubmitOrderSuccessEvent;
import com.dorromex.lmm.ui.dw.home.activity.group.GroupActivity;
import com.dorromex.lmm.ui.dw.home.store.StoreActivity;
import com.dorromex.lmm.ui.dw.home.store.bean.StoreInfoBean;
import com.dorromex.lmm.ui.dw.home.store.popup.SharePopup;
import com.dorromex.lmm.ui.dw.order.cancel.CancelOrderActivity;
import com.dorromex.lmm.ui.dw.order.comment.CommentActivity;
import com.dorromex.lmm.ui.dw.order.detail.OrderDetailActivity;
import com.dorromex.lmm.ui.dw.order.detail.OrderGroupDetailActivity;
import com.dorromex.lmm.ui.dw.order.pay.OnlinePayActivity;
import com.dorromex.lmm.ui.dw.order.refund.RefundActivity;
import com.dorromex.lmm.ui.dw.order.refund.process.RefundProcessActivity;
import com.dorromex.lmm.util.LocationUtil;
import com.dorromex.lmm.util.LogoutUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.dorromex.lmm.widget.ConfirmPopup;
import com.dorromex.lmm.widget.OrderTabBar;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseFragment implements OrderContract.View {
    @BindView(R.id.order_tab_bar)
    OrderTabBar orderTabBar;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.iv_online)
    ImageView ivOnline;
    @BindView(R.id.iv_cash)
    ImageView ivCash;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_online)
    TextView tvOnline;
    @BindView(R.id.tv_cash)
    TextView tvCash;

    /**
     * 全部
     */
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    /**
     * 线上支付
     */
    @BindView(R.id.ll_online)
    LinearLayout llOnline;
    /**
     * 现金券支付
     */
    @BindView(R.id.ll_cash)
    LinearLayout llCash;

    /**
     * Renders orderList; setOrderList clears that list when a first page arrives and then adds the
     * new rows through this adapter.
     */
    private OrderAdapter adapter;

    private List<OrderBean.Order> orderList = new ArrayList<>();

    /**
     * 支付类型
     * 0-全部、1-线上、2-团购
     */
    private int payType = 0;

    /**
     * 订单状态
     */
    private int listType = 0;

    /**
     * Assigned in processLogic, not getLayout; the listeners set up in getLayout only read it when
     * they fire.
     */
    OrderPresenter presenter;

    /**
     * Released in onDestroy, which nulls the bound view fields.
     */
    Unbinder unbinder;
    private View rootView;

    /**
     * One share popup is reused for every row; it is refilled with a fresh StoreInfoBean before
     * each show.
     */
    private SharePopup sharePopup;
    /**
     * Shared by every confirmation; each action resets its content and callback before showing it,
     * so only the latest callback runs on confirm.
     */
    private ConfirmPopup confirmPopup;

    /**
     * True only while a next-page request is pending; onNetError uses it to roll page back after a
     * failed load-more.
     */
    private boolean loadingMore = false;

    @Override
    public View getLayout(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_order, null);
        unbinder = ButterKnife.bind(this, rootView);

        sharePopup = new SharePopup(context);
        // requireNonNull throws at once if the fragment has no context instead of failing later
        // inside the popup.
        confirmPopup = new ConfirmPopup(Objects.requireNonNull(getContext()));

        // Starts on the "all" filter, matching the initial payType 0 and listType 0; the tab bar
        // stays hidden until the online or cash filter is picked.
        setSelectBar(ivAll, llAll);
        orderTabBar.setVisibility(View.GONE);

        rvOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OrderAdapter(orderList);
        adapter.bindToRecyclerView(rvOrder);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rvOrder);
        adapter.setEmptyView(R.layout.empty_layout);
        View v = inflater.inflate(R.layout.item_order_footer, null);
        adapter.addFooterView(v);

        // Group orders (payType 2) open their detail by numeric id, others by order code; position
        // indexes the adapter's data, the rows of orderList.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (payType == 2) {
                //团购订单详情
                OrderGroupDetailActivity.launch(getContext(), adapter.getData().get(position).getId() + "");
            } else {
                //订单详情
                OrderDetailActivity.launch(getContext(), adapter.getData().get(position).getOrderCode());
            }

        });

        // type is an action code from a row button; codes without a case do nothing.
        adapter.setCallback((type, order) -> {
            switch (type) {
                // Passes the deadline, shop name and amount so the pay screen can show them
                // without another lookup.
                case 1001:
                    //去支付
                    OnlinePayActivity.launch(getActivity(), String.valueOf(order.getOrderId()),
                            order.getDeadline(), order.getShopName(), order.getGoodsMount());
                    break;
                // Cancels only after confirmation; cancelOrderSuccess then reloads page 1.
                case 1002:
                    //取消订单
                    confirmPopup.setContent("提示", "确定取消该订单吗？");
                    confirmPopup.setCallback(new ConfirmPopup.Callback() {
                        @Override
                        public void onSure() {
                            presenter.cancelOrder(order.getOrderCode());
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                    new XPopup.Builder(getActivity())
                            .asCustom(confirmPopup)
                            .show();
                    break;
                case 1003:
                    // Reorders with the current latitude and longitude; on success
                    // againOrderSuccess opens the store screen.
                    presenter.againOrder(order.getOrderCode(), order.getShopId(), LocationUtil.getLat(getContext()),
                            LocationUtil.getLng(getContext()));

                    break;
                case 1004:
                    //退款
                    RefundActivity.launch(getActivity(), order.getOrderCode());
                    break;
                case 1005:
                    //退款进度
                    RefundProcessActivity.launch(getActivity(), order.getOrderCode());
                    break;
                case 1006:
                    //催单
                    presenter.urgeOrder(order.getOrderCode());
                    break;
                case 1007:
                    //评价
                    CommentActivity.launch(getActivity(), order.getOrderCode());
                    break;
                case 1008:
                    // Marks the order received only after confirmation; receiveOrderSuccess
                    // reloads page 1.
                    confirmPopup.setContent("提示", "是否确认收货？");
                    confirmPopup.setCallback(new ConfirmPopup.Callback() {
                        @Override
                        public void onSure() {
                            presenter.receiveOrder(order.getOrderCode());
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                    new XPopup.Builder(getActivity())
                            .asCustom(confirmPopup)
                            .show();
                    break;
                case 1009:

                    // Without a shop phone the action stops with a toast; the return leaves the
                    // lambda, so no popup appears.
                    if (TextUtils.isEmpty(order.getShopPhone())) {
                        ToastUtils.showShortToast(R.string.empty_shop_phone);
                        return;
                    }

                    confirmPopup.setContent(getString(R.string.call_phone), getString(R.string.call_phone_unit, order.getShopPhone()));
                    confirmPopup.setCallback(new ConfirmPopup.Callback() {
                        @Override
                        public void onSure() {
                            // ACTION_DIAL only opens the dialer with the number filled in; the
                            // user still places the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + order.getShopPhone()));
                            startActivity(intent);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                    new XPopup.Builder(getActivity())
                            .asCustom(confirmPopup)
                            .show();
                    break;
                case 1010:
                    //取消订单
                    CancelOrderActivity.launch(getActivity(), order.getOrderCode());
                    break;
                case 1011:

                    //分享

                    StoreInfoBean bean = new StoreInfoBean();
                    // Copies the order's name, description, file and activity id into a
                    // StoreInfoBean so the store share popup can share it as activity type 1.
                    StoreInfoBean.ShopInfo info = new StoreInfoBean.ShopInfo();
                    info.setShopName(order.getName());
                    info.setContent(order.getAboutGoods());
                    info.setFile(order.getFile());
                    info.setActivityId(order.getActivity_id());

                    bean.setShopInfo(info);
                    sharePopup.setStoreInfoBean(bean);
                    sharePopup.setActivityType(1);
                    new XPopup.Builder(context).asCustom(sharePopup).show();

                    break;
                case 1012:

                    //取消团购订单
                    confirmPopup.setContent("提示", "是否取消订单？");
                    confirmPopup.setCallback(new ConfirmPopup.Callback() {
                        @Override
                        public void onSure() {
                            presenter.cancelGroupOrder(order.getOrderCode());
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                    new XPopup.Builder(getActivity())
                            .asCustom(confirmPopup)
                            .show();

                    break;
                case 1013:
                    //去团购
                    GroupActivity.launch(getActivity());
                    break;
            }
        });

        // Tab positions 1 to 4 map to listType 2 to 5. Position 0 sets listType 1 only under the
        // online or cash filter; under "all" it keeps the current value, which is 0. Example: cash
        // filter (payType 2), tab 3, gives listType 4 and a request for page 1.
        orderTabBar.setCallback(position -> {
            switch (position) {
                case 0:
                    if (payType != 0) {
                        listType = 1;
                    }
                    break;
                case 1:
                    listType = 2;
                    break;
                case 2:
                    listType = 3;
                    break;
                case 3:
                    listType = 4;
                    break;
                case 4:
                    listType = 5;
                    break;
            }

            // Restarting at page 1 makes setOrderList replace the list instead of appending to the
            // previous tab's rows.
            page = 1;
            presenter.getOrderList(payType, listType, page, pagesize);
        });

        return rootView;
    }


    @Override
    protected void processLogic() {

        initRefreshView();

        EventBus.getDefault().register(this);

        presenter = new OrderPresenter(this);

        // Loads only when a user with a token is stored; otherwise the list stays empty until
        // LoginSuccessEvent.
        if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
            presenter.getOrderList(payType, listType, page, pagesize);
        }

    }

    /**
     * Dims all three filter buttons to 60% and hides their indicators, then highlights the chosen
     * one. It also makes the chosen button unclickable, so tapping the active filter again does
     * nothing, and makes the other two clickable again.
     */
    private void setSelectBar(ImageView imageView, LinearLayout linearLayout) {
        ivAll.setVisibility(View.INVISIBLE);
        ivOnline.setVisibility(View.INVISIBLE);
        ivCash.setVisibility(View.INVISIBLE);

        llAll.setAlpha(0.6f);
        llOnline.setAlpha(0.6f);
        llCash.setAlpha(0.6f);

        linearLayout.setAlpha(1f);
        imageView.setVisibility(View.VISIBLE);

        llAll.setClickable(true);
        llCash.setClickable(true);
        llOnline.setClickable(true);

        linearLayout.setClickable(false);

    }

    @OnClick({R.id.iv_service, R.id.ll_all, R.id.ll_cash, R.id.ll_online})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_service:
                // A missing service phone ends the click with a toast and shows no popup.
                if (TextUtils.isEmpty(MyApplication.servicePhone)) {
                    ToastUtils.showShortToast(R.string.empty_service_phone);
                    return;
                }

                confirmPopup.setContent(getString(R.string.call_phone), getString(R.string.call_phone_unit, MyApplication.servicePhone));
                confirmPopup.setCallback(new ConfirmPopup.Callback() {
                    @Override
                    public void onSure() {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + MyApplication.servicePhone));
                        startActivity(intent);
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                new XPopup.Builder(getActivity())
                        .asCustom(confirmPopup)
                        .show();
                break;
            case R.id.ll_all:
                // The "all" filter hides the tab bar, so listType is fixed at 0 here.
                payType = 0;
                listType = 0;

                setSelectBar(ivAll, llAll);
                orderTabBar.setVisibility(View.GONE);
                orderTabBar.resetDefault();
                orderTabBar.setGroupModel(false);
                break;
            case R.id.ll_online:
                payType = 1;
                // listType 1 is the same value that tab position 0 produces under a non-zero
                // payType, so it matches the reset tab bar.
                listType = 1;

                setSelectBar(ivOnline, llOnline);
                orderTabBar.setVisibility(View.VISIBLE);
                orderTabBar.resetDefault();
                orderTabBar.setGroupModel(false);
                break;
            case R.id.ll_cash:
                // listType starts at 0 here, but choosing tab 0 afterwards sets it to 1.
                payType = 2;
                listType = 0;

                setSelectBar(ivCash, llCash);
                orderTabBar.setVisibility(View.VISIBLE);
                orderTabBar.resetDefault();
                // Group mode is enabled only for the cash filter; the other two filters turn it
                // off.
                orderTabBar.setGroupModel(true);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the view bindings and the EventBus registration made in processLogic.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 提交订单成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SubmitOrderSuccessEvent event) {
        if (event != null) {
            // Order types 0, 1 and 2 switch to the matching filter by clicking its button, which
            // runs OnClick as a tap would. Any other type reloads the current filter from page 1.
            switch (event.getOrderType()) {
                case 0:
                    //设置切换到全部
                    llAll.performClick();
                    break;
                case 1:
                    llOnline.performClick();
                    break;
                case 2:
                    llCash.performClick();
                    break;
                default:
                    page = 1;
                    presenter.getOrderList(payType, listType, page, pagesize);
                    break;
            }
        }
    }

    /**
     * 支付失败
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayFailedEvent event) {
        // Only orderType 1 triggers a cancel, using the event's sn as the order code for
        // cancelGroupOrder.
        if (event.getOrderType() == 1) {
            //取消团购订单
            presenter.cancelGroupOrder(event.getSn());
        }
    }

    /**
     * 登录成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginSuccessEvent event) {
        if (event != null) {
            // A fresh login reloads the current filter from page 1, covering the case where
            // processLogic skipped the first load.
            page = 1;
            presenter.getOrderList(payType, listType, page, pagesize);
        }
    }

    private void initRefreshView() {
        smartRefresh.setRefreshHeader(new ClassicsHeader(Objects.requireNonNull(getContext())));
        smartRefresh.setRefreshFooter(new ClassicsFooter(getContext()));

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.getOrderList(payType, listType, page, pagesize);
            }
        });

        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            // Stops paging when the last non-empty page held fewer rows than pagesize. Example:
            // with pagesize 10, a last response of 7 rows ends paging, while 10 rows requests the
            // next page.
            if (currentDataSize < pagesize) {
                smartRefresh.finishLoadMoreWithNoMoreData();
                return;
            }
            page++;
            // Set before the request so onNetError can tell a failed load-more from a failed
            // refresh.
            loadingMore = true;
            presenter.getOrderList(payType,listType, page, pagesize);
        });
    }

    @Override
    public void setOrderList(OrderBean data) {
        // Ends both the refresh and load-more animations whatever request this answers.
        loadingMore = false;
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();

        if (page == 1) {
            orderList.clear();
            adapter.notifyDataSetChanged();
        }

        // Rows are added only for a non-empty list, and currentDataSize changes only then, so an
        // empty page keeps its previous value.
        if (data.getList() != null && data.getList().size() > 0) {
            currentDataSize = data.getList().size();
            adapter.addData(data.getList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void cancelOrderSuccess() {
        ToastUtils.showShortToast("取消订单成功");
        page = 1;
        presenter.getOrderList(payType, listType, page, pagesize);
    }

    @Override
    public void againOrderSuccess(int type) {
        // The type from the reorder response is passed straight to StoreActivity.
        StoreActivity.launch(getContext(), 0, type);
    }

    @Override
    public void urgeOrderSuccess() {
        ToastUtils.showShortToast("已将催单请求发送给商家，请耐心等待");
    }

    @Override
    public void receiveOrderSuccess() {
        ToastUtils.showShortToast("已成功确认收货");
        page = 1;
        presenter.getOrderList(payType, listType, page, pagesize);
    }

    @Override
    public void onEmpty() {
        // An empty result from the presenter logs the user out.
        LogoutUtil.logout(getActivity());
    }

    @Override
    public void onNetError() {
        // Rolls back only after a failed load-more past page 1, so the next pull-up asks for the
        // same page again. Example: page 3 fails while loading more, page becomes 2, and the next
        // load-more requests 3.
        if (loadingMore && page > 1) {
            page--;
        }
        loadingMore = false;
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
    }
}
