/*
 * Backs the category sidebar list. Each row shows the category name, an icon for three fixed
 * category names, a highlight for the selected position and a count badge. setSelectPosition moves
 * the highlight and redraws only when the position actually changes.
 */
package com.dorromex.lmm.ui.dw.home.store.product;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorromex.lmm.R;

import java.util.List;

public class ProductClassifyAdapter extends BaseAdapter {

    /**
     * Both info and num are read on every getView, so edits show after the next redraw.
     */
    private List<ProductFragment.HeadInfo> dataList;
    private Context context;

    public ProductClassifyAdapter(Context context, List<ProductFragment.HeadInfo> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup group) {
        ViewHolder holder;
        // The first inflation stores a holder in the view's tag, and recycled views reuse it.
        if (itemView == null) {
            holder = new ViewHolder();
            itemView = View.inflate(context, R.layout.item_store_product_classify, null);
            holder.tvClassify = itemView.findViewById(R.id.tv_classify);
            holder.ivState = itemView.findViewById(R.id.iv_state);
            holder.rlTitle = itemView.findViewById(R.id.rl_title);
            holder.tvNum = itemView.findViewById(R.id.tv_num);
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }

        // Each branch sets the icon's visibility both ways because recycled rows may carry the
        // previous state. Other names hide the icon.
        if (dataList.get(position).info.equals("热销")) {
            holder.tvClassify.setText("热销");
            holder.ivState.setVisibility(View.VISIBLE);
            holder.ivState.setImageResource(R.mipmap.shop_hot);
        } else if (dataList.get(position).info.equals("秒杀")) {
            holder.tvClassify.setText("秒杀");
            holder.ivState.setVisibility(View.VISIBLE);
            holder.ivState.setImageResource(R.mipmap.shop_spike);
        } else if (dataList.get(position).info.equals("折扣")) {
            holder.tvClassify.setText("折扣");
            holder.ivState.setVisibility(View.VISIBLE);
            holder.ivState.setImageResource(R.mipmap.shop_discount);
        } else {
            holder.tvClassify.setText(dataList.get(position).info);
            holder.ivState.setVisibility(View.GONE);
        }


        // selectPosition starts at 0, so the first row is highlighted before any call.
        if (position == selectPosition) {
            holder.tvClassify.setTextColor(context.getResources().getColor(R.color.color_333333));
            holder.tvClassify.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.rlTitle.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            holder.tvClassify.setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.tvClassify.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.rlTitle.setBackgroundColor(context.getResources().getColor(R.color.color_F5F5F5));
        }

        // A count of 0 hides the badge, and so does the discount category at any count. Above 99
        // the text shrinks: 150 is drawn at size 9, while 99 stays at 11.
        if (dataList.get(position).num == 0) {
            holder.tvNum.setVisibility(View.GONE);
        } else {
            if (dataList.get(position).info.equals("折扣")) {
                holder.tvNum.setVisibility(View.GONE);
            } else {
                holder.tvNum.setVisibility(View.VISIBLE);
            }

            if (dataList.get(position).num > 99) {
                holder.tvNum.setTextSize(9);
            } else {
                holder.tvNum.setTextSize(11);
            }
            holder.tvNum.setText(String.valueOf(dataList.get(position).num));
        }


        return itemView;
    }

    private int selectPosition;

    public void setSelectPosition(int selectPosition) {
        // Repeating the current position returns early and skips a full redraw.
        if (this.selectPosition == selectPosition) {
            return;
        }
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    class ViewHolder {
        RelativeLayout rlTitle;
        TextView tvClassify, tvNum;
        ImageView ivState;
    }
}
