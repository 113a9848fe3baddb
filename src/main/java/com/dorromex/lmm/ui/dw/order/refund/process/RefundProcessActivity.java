/*
 * Shows the refund progress of one order: the product lines, the refund amount, pay method and
 * reason, and a vertical timeline of steps. launch puts the order code in the intent,
 * loadViewLayout reads it, and processLogic hands it to a new RefundProcessPresenter. processLogic
 * therefore relies on loadViewLayout having read the extra first. The presenter calls back
 * setRefundProcess, which stores the bean in data and builds the rows. A later click on rlMore
 * reads that stored bean to list every product.
 */
package com.dorromex.lmm.ui.dw.order.refund.process;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.ui.dw.order.refund.ServiceInfoBean;
import com.dorromex.lmm.util.XImage;

import java.util.List;

public class RefundProcessActivity extends BaseActivity implements RefundProcessContract.View {

    /**
     * Bound to tv_tag and made visible in loadViewLayout; no other method here touches it.
     */
    @BindView(R.id.tv_tag)
    TextView tvServiceIntervention;
    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    @BindView(R.id.ll_process)
    LinearLayout llProcess;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_method)
    TextView tvMethod;
    private String orderCode;
    private RefundProcessPresenter presenter;
    /**
     * Null until setRefundProcess gets a non-null bean. OnClick reads it, and rlMore is only made
     * visible here after it has been stored.
     */
    private RefundProcessBean data;

    /**
     * The "orderCode" extra key must match the one read in loadViewLayout, or the presenter is
     * sent null.
     */
    public static void launch(Context context, String orderCode) {
        Intent intent = new Intent(context, RefundProcessActivity.class);
        intent.putExtra("orderCode", orderCode);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_refund_process);
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.refund_process));
        tvServiceIntervention.setVisibility(View.VISIBLE);
        orderCode = getIntent().getStringExtra("orderCode");
    }

    @Override
    protected void processLogic() {
        presenter = new RefundProcessPresenter(this);
        presenter.getRefundProcess(orderCode);
    }

    /**
     * Appends one inflated row per schedule entry to llProcess without removing rows already
     * there. The first entry gets the highlighted icon and blue title, and its up line is hidden.
     * The last entry hides its down line. Example with 3 entries: row 0 has up INVISIBLE and down
     * VISIBLE, row 1 shows both, row 2 has up VISIBLE and down GONE.
     */
    private void setProcessData(List<RefundProcessBean.Schedule> schedule) {
        for (int i = 0; i < schedule.size(); i++) {
            RefundProcessBean.Schedule data = schedule.get(i);
            View view = View.inflate(this, R.layout.item_refund_process, null);
            View down = view.findViewById(R.id.down_line);
            View up = view.findViewById(R.id.up_line);
            ImageView circle = view.findViewById(R.id.iv_circle);
            TextView title = view.findViewById(R.id.tv_title);
            TextView content = view.findViewById(R.id.tv_content);
            TextView time = view.findViewById(R.id.tv_time);
            if (schedule.size() > 1) {
                if (i == 0) {
                    // INVISIBLE keeps the line's space, so the circle stays in the same place as
                    // on later rows.
                    up.setVisibility(View.INVISIBLE);
                    down.setVisibility(View.VISIBLE);
                    circle.setImageResource(R.mipmap.order_cancel_sign_on);
                    title.setTextColor(getResources().getColor(R.color.color_23A3FF));

                } else if (i == schedule.size() - 1) {
                    up.setVisibility(View.VISIBLE);
                    down.setVisibility(View.GONE);
                } else {
                    up.setVisibility(View.VISIBLE);
                    down.setVisibility(View.VISIBLE);
                }
            } else {
                // With one entry there is nothing to connect, so both lines are hidden and that
                // entry is highlighted.
                up.setVisibility(View.INVISIBLE);
                down.setVisibility(View.GONE);
                circle.setImageResource(R.mipmap.order_cancel_sign_on);
                title.setTextColor(getResources().getColor(R.color.color_23A3FF));
            }

            title.setText(data.getTitle());
            content.setText(data.getInfo());
            time.setText(data.getTime());
            llProcess.addView(view);
        }

    }


    /**
     * Rebuilds llProduct with every good, where setRefundProcess showed at most three. It then
     * hides rlMore so the list cannot be expanded again.
     */
    @OnClick({R.id.rl_more})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_more:
                llProduct.removeAllViews();
                // Reads the stored data; rlMore is only shown after setRefundProcess has stored a
                // list of more than three goods.
                for (int i = 0; i < data.getGoodList().size(); i++) {
                    ServiceInfoBean.Good goods = data.getGoodList().get(i);
                    View link_view = View.inflate(this, R.layout.item_order_detail_product, null);
                    ImageView productImage = link_view.findViewById(R.id.iv_product);
                    TextView productMoney = link_view.findViewById(R.id.tv_money);
                    TextView count = link_view.findViewById(R.id.tv_count);
                    TextView productName = link_view.findViewById(R.id.tv_name);
                    TextView tvSku = link_view.findViewById(R.id.tv_sku);
                    XImage.loadImage(this, productImage, goods.getFile());
                    productMoney.setText(getString(R.string.price_unit, goods.getPrice()));
                    count.setText(String.valueOf("x" + goods.getNumber()));
                    productName.setText(goods.getGoodsName());
                    // A SKU value of "0" is shown as empty text instead of the literal "0".
                    if (!goods.getSkuValue().equals("0")) {
                        tvSku.setText(goods.getSkuValue());
                    } else {
                        tvSku.setText("");
                    }
                    llProduct.addView(link_view);
                }
                rlMore.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void setRefundProcess(RefundProcessBean data) {
        if (data != null) {
            this.data = data;
            if (data.getGoodList() != null && data.getGoodList().size() > 0) {
                int count = data.getGoodList().size();
                if (data.getGoodList().size() > 3) {
                    count = 3;
                    rlMore.setVisibility(View.VISIBLE);
                } else {
                    rlMore.setVisibility(View.GONE);
                }
                // Clearing first means a repeated callback replaces the product rows instead of
                // doubling them.
                llProduct.removeAllViews();
                for (int i = 0; i < count; i++) {
                    ServiceInfoBean.Good goods = data.getGoodList().get(i);
                    View link_view = View.inflate(this, R.layout.item_order_detail_product, null);
                    ImageView productImage = link_view.findViewById(R.id.iv_product);
                    TextView productMoney = link_view.findViewById(R.id.tv_money);
                    TextView count_text = link_view.findViewById(R.id.tv_count);
                    TextView productName = link_view.findViewById(R.id.tv_name);
                    TextView tvSku = link_view.findViewById(R.id.tv_sku);
                    XImage.loadImage(this, productImage, goods.getFile());
                    productMoney.setText(getString(R.string.price_unit, goods.getPrice()));
                    count_text.setText(String.valueOf("x" + goods.getNumber()));
                    productName.setText(goods.getGoodsName());
                    if (!goods.getSkuValue().equals("0")) {
                        tvSku.setText(goods.getSkuValue());
                    } else {
                        tvSku.setText("");
                    }
                    llProduct.addView(link_view);
                }
            }
            tvRefundMoney.setText(getString(R.string.price_unit, data.getRefundAmount()));
            tvMethod.setText(data.getPayMethod());
            tvReason.setText(data.getReason());
            // The timeline is built only for a non-empty schedule, so setProcessData never gets
            // null.
            if (data.getSchedule() != null && data.getSchedule().size() > 0) {
                setProcessData(data.getSchedule());
            }
        }
    }

    @Override
    public void onNetError() {

    }

    @Override
    public void onEmpty() {

    }
}
