/*
 * Renders orders in two row layouts chosen by each item's type: type 0 uses item_order and type 1
 * uses item_order_group. Ordinary rows show shop, status, time, goods and amount, and build one
 * button per entry in the order's button list; group rows show the purchase's status, price, total
 * and count plus fixed edit, cancel and buy controls. Every click is reported through
 * Callback.OnButtonClick with a code and the order, leaving the action to whoever set the
 * callback.
 */
package com.dorromex.lmm.ui.dw.order;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.lmm.R;
import com.dorromex.lmm.util.XImage;

import java.util.List;

public class OrderAdapter extends BaseMultiItemQuickAdapter<OrderBean.Order, BaseViewHolder> {

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public OrderAdapter(List<OrderBean.Order> data) {
        super(data);
        // Registering both types maps an order's type to its layout; convert switches on the same
        // value, and its default branch handles type 1.
        addItemType(0, R.layout.item_order);
        addItemType(1, R.layout.item_order_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean.Order item) {
        switch (helper.getItemViewType()) {
            case 0:
                XImage.loadImage(mContext, (ImageView) helper.getView(R.id.iv_img), item.getShopLogo());
                helper.setText(R.id.tv_store_name, item.getShopName());
                helper.setText(R.id.tv_status, item.getOrderTitle());
                helper.setText(R.id.tv_time, item.getTime());
                helper.setText(R.id.tv_tag, item.getOrderTips());
                helper.setText(R.id.tv_product, item.getAboutGoods());
                // price_unit is a format string that receives the goods amount as its argument.
                helper.setText(R.id.tv_money, mContext.getString(R.string.price_unit, item.getGoodsMount()));
                LinearLayout ll_button = helper.getView(R.id.ll_button);
                // Old buttons are removed first, so a recycled row shows only this order's buttons.
                ll_button.removeAllViews();
                // With no list or an empty one, the container stays empty after the clearing
                // above.
                if (item.getButtonList() != null && item.getButtonList().size() > 0) {
                    for (int i = 0; i < item.getButtonList().size(); i++) {
                        OrderBean.Order.Button data = item.getButtonList().get(i);
                        // A fresh button view is inflated for each entry on every bind; nothing is
                        // reused between rows.
                        View buttonView = View.inflate(mContext, R.layout.item_order_button, null);
                        TextView tv_button = buttonView.findViewById(R.id.tv_button);
                        // The code decides the style: 1001 gets a red border and text, 1008, 1005
                        // and 1006 get blue, and any other code gets a gray border with dark text;
                        // the label always comes from the entry's name.
                        switch (data.getCode()) {
                            case 1001:
                                tv_button.setBackgroundResource(R.drawable.color_red_border);
                                tv_button.setTextColor(mContext.getResources().getColor(R.color.color_FF5050));
                                break;
                            case 1008:
                                tv_button.setBackgroundResource(R.drawable.bg_blue_border);
                                tv_button.setTextColor(mContext.getResources().getColor(R.color.color_23A3FF));
                                break;
                            case 1005:
                            case 1006:
                                tv_button.setBackgroundResource(R.drawable.bg_blue_border);
                                tv_button.setTextColor(mContext.getResources().getColor(R.color.color_23A3FF));
                                break;
                            default:
                                tv_button.setBackgroundResource(R.drawable.bg_gray_border_no_soil);
                                tv_button.setTextColor(mContext.getResources().getColor(R.color.color_222222));
                                break;
                        }
                        tv_button.setText(data.getName());
                        tv_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The callback is read at click time, so one set after binding
                                // still receives the click; until then the click does nothing.
                                if (callback != null)
                                    callback.OnButtonClick(data.getCode(), item);
                            }
                        });
                        ll_button.addView(buttonView);
                    }
                }
                break;
            default:
                // Group rows take the image from the order's file field instead of the shop logo.
                XImage.loadImage(mContext, (ImageView) helper.getView(R.id.iv_img), item.getFile());
                helper.setText(R.id.tv_store_name, item.getShopName());
                helper.setText(R.id.tv_status, item.getAssemble_status_text());
                helper.setText(R.id.tv_time, item.getCreated_at());
                helper.setText(R.id.tv_product, item.getGoods_name());
                helper.setText(R.id.tv_money, item.getPrice());
                helper.setText(R.id.tv_total_price, item.getPay_amount());
                // A count of 2 shows as x2.
                helper.setText(R.id.tv_count, "x" + item.getNumber());

                // Status 0 shows tv_edit and colours the status blue; 1 and any other value hide
                // it and use dark gray. tv_cancel is hidden in every branch.
                switch (item.getAssemble_status()) {
                    case 0:
                        // Each branch sets both views, because a recycled row may carry the
                        // visibility left by another order.
                        helper.setGone(R.id.tv_edit, true);
                        helper.setGone(R.id.tv_cancel, false);
                        helper.setTextColor(R.id.tv_status, Color.parseColor("#23a3ff"));
                        break;
                    case 1:
                        helper.setGone(R.id.tv_edit, false);
                        helper.setGone(R.id.tv_cancel, false);
                        helper.setTextColor(R.id.tv_status, Color.parseColor("#333333"));
                        break;
                    default:
                        helper.setGone(R.id.tv_edit, false);
                        helper.setGone(R.id.tv_cancel, false);
                        helper.setTextColor(R.id.tv_status, Color.parseColor("#333333"));
                        break;
                }
                // Group rows report fixed codes: 1011 for edit, 1012 for cancel and 1013 for buy,
                // each with this row's order.
                helper.setOnClickListener(R.id.tv_edit, v -> callback.OnButtonClick(1011, item));
                helper.setOnClickListener(R.id.tv_cancel, v -> callback.OnButtonClick(1012, item));
                helper.setOnClickListener(R.id.tv_buy, v -> callback.OnButtonClick(1013, item));
                break;
        }
    }

    public interface Callback {
        void OnButtonClick(int code, OrderBean.Order order);
    }
}
