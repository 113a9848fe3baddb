/*
 * Shows five order-status tabs, each a clickable row with a label and an underline, and keeps
 * exactly one of them selected. A tap goes through onClick, which clears every tab with
 * resetStatus. Then setStatus highlights the chosen index, disables its row and reports the index
 * to the registered Callback. The selected index lives in currentPosition and matches the
 * VIEW_TYPE_POSITION constants 0 to 4. setGroupModel swaps the labels of the first four tabs and
 * hides the fifth.
 */
package com.dorromex.lmm.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorromex.lmm.R;

/**
 * Description:订单状态切换导航
 */
public class OrderTabBar extends LinearLayout implements View.OnClickListener {

    /**
     * 待支付
     */
    public static final int VIEW_TYPE_POSITION_PAY = 0;
    /**
     * 待收货
     */
    public static final int VIEW_TYPE_POSITION_RECEIVE = 1;
    /**
     * 待发货
     */
    public static final int VIEW_TYPE_POSITION_SEND = 2;
    /**
     * 待确认
     */
    public static final int VIEW_TYPE_POSITION_CONFIRM = 3;
    /**
     * 退款服务
     */
    public static final int VIEW_TYPE_POSITION_REFUND = 4;
    /**
     * Row containers that carry the click listener; the selected row is made non-clickable.
     */
    RelativeLayout rlPay;
    RelativeLayout rlReceive;
    RelativeLayout rlSend;
    RelativeLayout rlConfirm;
    RelativeLayout rlRefund;
    private TextView tvPay;
    private View linePay;
    private TextView tvReceive;
    private View lineReceive;
    private TextView tvSend;
    private View lineSend;
    private TextView tvConfirm;
    private View lineConfirm;
    private TextView tvRefund;
    private View lineRefund;

    /**
     * Index of the selected tab, 0 to 4; starts at the first tab.
     */
    private int currentPosition = 0;

    /**
     * Receives the selected index; while it is null, selection changes are not reported.
     */
    private Callback callback;

    /**
     * Only selections made after this call are reported; the one made while the view is built is
     * not.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public OrderTabBar(Context context) {
        super(context);
        initView(context);
    }

    public OrderTabBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrderTabBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates the tab layout with this view as parent, so its rows are attached directly to
        // the bar.
        View view = LayoutInflater.from(context).inflate(R.layout.order_tab_bar, this);
        rlPay = (RelativeLayout) view.findViewById(R.id.rl_wait_pay);
        tvPay = (TextView) view.findViewById(R.id.tv_wait_pay);
        linePay = (View) view.findViewById(R.id.line_wait_pay);

        rlReceive = (RelativeLayout) view.findViewById(R.id.rl_wait_receive);
        tvReceive = (TextView) view.findViewById(R.id.tv_wait_receive);
        lineReceive = (View) view.findViewById(R.id.line_wait_receive);

        rlSend = (RelativeLayout) view.findViewById(R.id.rl_wait_send);
        tvSend = (TextView) view.findViewById(R.id.tv_wait_send);
        lineSend = (View) view.findViewById(R.id.line_wait_send);

        rlConfirm = (RelativeLayout) view.findViewById(R.id.rl_wait_confirm);
        tvConfirm = (TextView) view.findViewById(R.id.tv_wait_confirm);
        lineConfirm = (View) view.findViewById(R.id.line_wait_confirm);

        rlRefund = (RelativeLayout) view.findViewById(R.id.rl_refund_service);
        tvRefund = (TextView) view.findViewById(R.id.tv_refund_service);
        lineRefund = (View) view.findViewById(R.id.line_refund_service);

        rlPay.setOnClickListener(this);
        rlReceive.setOnClickListener(this);
        rlSend.setOnClickListener(this);
        rlConfirm.setOnClickListener(this);
        rlRefund.setOnClickListener(this);

        // Selects the first tab; the callback is still null here, so nothing is reported during
        // construction.
        setStatus(0);
    }

    @Override
    public void onClick(View v) {
        // Clearing first leaves only the newly chosen tab highlighted. The current tab's row is
        // not clickable, so tapping it again never reaches this method.
        resetStatus();
        // Maps the row id to its index; for example, rl_wait_send gives 2. An unknown id leaves
        // currentPosition as it was.
        switch (v.getId()) {
            case R.id.rl_wait_pay:
                currentPosition = 0;
                break;
            case R.id.rl_wait_receive:
                currentPosition = 1;
                break;
            case R.id.rl_wait_send:
                currentPosition = 2;
                break;
            case R.id.rl_wait_confirm:
                currentPosition = 3;
                break;
            case R.id.rl_refund_service:
                currentPosition = 4;
                break;
        }
        setStatus(currentPosition);
    }

    /**
     * Returns the bar to the first tab and, unlike construction, reports index 0 to the callback
     * if one is set.
     */
    public void resetDefault() {
        resetStatus();
        currentPosition = 0;
        setStatus(currentPosition);
    }

    /**
     * Group mode hides the fifth tab and gives the first four group labels; otherwise the
     * order-status labels and the fifth tab come back. Only labels and visibility change, while
     * currentPosition and highlighting stay as they were.
     */
    public void setGroupModel(boolean isGroup) {
        if (isGroup) {
            rlRefund.setVisibility(GONE);
            tvPay.setText(R.string.order_group_all);
            tvReceive.setText(R.string.order_group_ing);
            tvSend.setText(R.string.order_group_success);
            tvConfirm.setText(R.string.order_group_fail);
        } else {
            rlRefund.setVisibility(VISIBLE);
            tvPay.setText(R.string.order_wait_pay);
            tvReceive.setText(R.string.order_wait_receive);
            tvSend.setText(R.string.order_wait_send);
            tvConfirm.setText(R.string.order_wait_confirm);
        }
    }

    /**
     * Puts every tab into the unselected look: underline gone, label in the plain color, row
     * clickable again.
     */
    private void resetStatus() {
        linePay.setVisibility(GONE);
        lineReceive.setVisibility(GONE);
        lineSend.setVisibility(GONE);
        lineConfirm.setVisibility(GONE);
        lineRefund.setVisibility(GONE);
        tvPay.setTextColor(getResources().getColor(R.color.color_666666));
        tvReceive.setTextColor(getResources().getColor(R.color.color_666666));
        tvSend.setTextColor(getResources().getColor(R.color.color_666666));
        tvConfirm.setTextColor(getResources().getColor(R.color.color_666666));
        tvRefund.setTextColor(getResources().getColor(R.color.color_666666));

        rlPay.setClickable(true);
        rlReceive.setClickable(true);
        rlSend.setClickable(true);
        rlConfirm.setClickable(true);
        rlRefund.setClickable(true);

    }

    /**
     * Highlights one tab with the accent label color and a visible underline, and makes its row
     * non-clickable. It does not clear the previous tab, so callers reset first. A position
     * outside 0 to 4 highlights nothing, but the callback still receives it.
     */
    private void setStatus(int position) {
        switch (position) {
            case VIEW_TYPE_POSITION_PAY:
                tvPay.setTextColor(getResources().getColor(R.color.color_FF5050));
                linePay.setVisibility(VISIBLE);
                rlPay.setClickable(false);
                break;
            case VIEW_TYPE_POSITION_RECEIVE:
                tvReceive.setTextColor(getResources().getColor(R.color.color_FF5050));
                lineReceive.setVisibility(VISIBLE);
                rlReceive.setClickable(false);
                break;
            case VIEW_TYPE_POSITION_SEND:
                tvSend.setTextColor(getResources().getColor(R.color.color_FF5050));
                lineSend.setVisibility(VISIBLE);
                rlSend.setClickable(false);
                break;
            case VIEW_TYPE_POSITION_CONFIRM:
                tvConfirm.setTextColor(getResources().getColor(R.color.color_FF5050));
                lineConfirm.setVisibility(VISIBLE);
                rlConfirm.setClickable(false);
                break;
            case VIEW_TYPE_POSITION_REFUND:
                tvRefund.setTextColor(getResources().getColor(R.color.color_FF5050));
                lineRefund.setVisibility(VISIBLE);
                rlRefund.setClickable(false);
                break;
        }
        if (callback != null) {
            callback.onClickTab(position);
        }
    }

    /**
     * Implemented by the owner to react when the selected tab changes.
     */
    public interface Callback {
        void onClickTab(int position);
    }


}
