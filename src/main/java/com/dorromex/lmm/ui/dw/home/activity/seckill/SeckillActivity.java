/*
 * Shows flash-sale time slots as a horizontal tab row, with the goods of the selected slot listed
 * below and a status line. processLogic asks the presenter for the slots. setData fills the tabs,
 * selects the last slot flagged "now" (or the first slot), shows its goods and starts a countdown
 * to its end. Tapping a tab moves the selection, swaps in that slot's goods and resets the status.
 * One shared CountDownTimer is replaced on each status update and cancelled in onDestroy.
 */
package com.dorromex.lmm.ui.dw.home.activity.seckill;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.util.LocationUtil;
import com.dorromex.lmm.util.StringUtils;
import com.dorromex.lmm.util.currency.TimeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class SeckillActivity extends BaseActivity implements SeckillContract.View {

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerViewTime)
    RecyclerView recyclerViewTime;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_second)
    TextView tvSecond;

    private SeckillPresenter presenter;

    /**
     * Backing list of the time-slot adapter; it is mutated in place and the adapter notified, so
     * both always refer to the same objects.
     */
    private List<SeckillBean.ListBean> list = new ArrayList<>();
    private SeckillTimeAdapter adapter;

    /**
     * Goods of the selected slot only, backing adapterGoods; it is refilled whenever the selection
     * changes.
     */
    private List<SeckillBean.ListBean.GoodsListBean> goodsList = new ArrayList<>();
    private SeckillGoodsAdapter adapterGoods;
    private boolean status;
    /**
     * At most one countdown runs: a running one is cancelled before a new one is created.
     */
    private CountDownTimer countDownTimer;

    public static void launch(Context ctx) {
        Intent intent = new Intent(ctx, SeckillActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .init();

        setContentView(R.layout.activity_seckill);
        ButterKnife.bind(this);
        recyclerViewTime.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new SeckillTimeAdapter(list);
        adapter.bindToRecyclerView(recyclerViewTime);
        // Finds the slot that was selected before and moves the selection to the tapped one, e.g.
        // selected 1 and tap 3 deselects 1, selects 3 and loads slot 3's goods. Tapping the
        // already-selected tab finds no other selected slot, so nothing changes.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < list.size(); i++) {
                SeckillBean.ListBean listBean = list.get(i);
                if (listBean.isSelected() && i != position) {
                    listBean.setSelected(false);
                    list.get(position).setSelected(true);
                    adapter.notifyDataSetChanged();
                    goodsList.clear();
                    goodsList.addAll(list.get(position).getGoods_list());
                    setSeckillStatusText(list.get(position));
                    adapterGoods.setNewData(goodsList);
                    adapterGoods.notifyDataSetChanged();
                    break;
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapterGoods = new SeckillGoodsAdapter(goodsList);
        adapterGoods.bindToRecyclerView(recyclerView);
        // Opens the detail screen for the tapped good by its id.
        adapterGoods.setOnItemClickListener((adapter1, view, position) -> SeckillDetailActivity.launch(ctx, goodsList.get(position).getId()));
        initRefreshView();
    }

    @Override
    protected void processLogic() {
        presenter = new SeckillPresenter(this);
        // First load uses the device location with the current page and pagesize.
        presenter.getList(LocationUtil.getLat(this),LocationUtil.getLng(this),page,pagesize);
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }

    @Override
    public void setData(SeckillBean bean) {
        // A null bean or an empty slot list takes the else branch.
        if (bean != null && bean.getList().size() > 0) {
            // Page 1 is a fresh load, so old tabs and goods are dropped before appending.
            if (page == 1) {
                list.clear();
                goodsList.clear();
                adapter.setNewData(list);
                adapterGoods.setNewData(goodsList);
            }
            // Appends the same ListBean objects as bean's list, so setSelected on one of them
            // below shows in the tab row.
            adapter.addData(bean.getList());
            adapter.notifyDataSetChanged();

            int pos = 0;

            // pos ends at the last slot flagged "now", else stays 0, e.g. flags end, now, wait
            // give pos 1; wait, wait give pos 0.
            for (SeckillBean.ListBean listBean : bean.getList()) {
                switch (listBean.getFlag()) {
                    case "now":
                        pos=bean.getList().indexOf(listBean);
                        break;
                    case "wait":
                        break;
                    case "end":
                        break;
                    default:
                        break;
                }
            }

            // The chosen slot is marked selected, its status and countdown are set, the tab row
            // scrolls to it and its goods are appended.
            SeckillBean.ListBean listBean = bean.getList().get(pos);
            listBean.setSelected(true);
            setSeckillStatusText(listBean);
            adapter.notifyDataSetChanged();
            recyclerViewTime.scrollToPosition(bean.getList().indexOf(listBean));
            adapterGoods.addData(listBean.getGoods_list());
            adapterGoods.notifyDataSetChanged();
        } else {
            // An empty page-1 result clears the goods list but leaves the tab row as it was.
            if (page == 1) {
                goodsList.clear();
                adapterGoods.setNewData(goodsList);
            }
        }
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshView() {
        // Refresh and load-more are both off, so the listener below only fires once refresh is
        // turned on.
        smartRefresh.setEnableRefresh(false);//设置是否开启下拉刷新
        smartRefresh.setEnableLoadMore(false);//设置是否开启上拉加载
        smartRefresh.setRefreshHeader(new ClassicsHeader(this));//设置 Header 为经典样式
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            // Back to page 1 so setData clears the old tabs and goods before adding the new ones.
            page = 1;
            presenter.getList(LocationUtil.getLat(this),LocationUtil.getLng(this),page,pagesize);
        });
    }

    private void setSeckillStatusText(SeckillBean.ListBean listBean) {
        // Hidden first so the timer row only shows when a countdown actually starts.
        llTime.setVisibility(View.GONE);
        switch (listBean.getFlag()) {
            case "now":
            // Any flag other than "wait" or "end" takes the countdown branch too.
            default:
                tvStatus.setText("本场秒杀剩余时间");
                String now = TimeUtils.millis2String(System.currentTimeMillis(), "HH:mm:ss");
                String end = listBean.getEnd_time();
                // 固定日期加当前时刻，只比较时分秒
                long todayMillis = TimeUtils.string2Millis("2010-10-01 " + now);
                // 同一固定日期下本场结束的Millis
                long endMillis = TimeUtils.string2Millis("2010-10-01 " + end);
                // If the end time of day has already passed, the method returns with the timer row
                // hidden and no new countdown.
                if (todayMillis >= endMillis) {
                    return;
                }

                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                // Counts down the gap between now and the end time, e.g. now 14:30:00 and end
                // 16:00:00 give 5,400,000 ms, ticking every second.
                countDownTimer = new CountDownTimer(endMillis - todayMillis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Skips view updates while the activity is finishing; the split expects
                        // exactly three parts from the formatted value.
                        if (!isFinishing()) {
                            // The remaining time is a duration, shown in hours (not wrapped at a
                            // day), minutes and seconds.
                            String[] time = StringUtils.changeTimerFormat(millisUntilFinished).split(":");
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
                llTime.setVisibility(View.VISIBLE);
                break;
            case "wait":
                tvStatus.setText("本场秒杀未开始");
                break;
            case "end":
                tvStatus.setText("本场秒杀已结束");
                break;
        }
    }

    @OnClick({R.id.iv_back})
    public void OnClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so no more ticks run for a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
