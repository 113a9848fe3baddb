/*
 * Binds the seckill time-slot tabs. Each row shows the slot name and a status label chosen from
 * the item's flag, with white text when the item is selected and the dimmed white_66 colour
 * otherwise.
 */
package com.dorromex.lmm.ui.dw.home.activity.seckill;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.lmm.R;

import java.util.List;

public class SeckillTimeAdapter extends BaseQuickAdapter<SeckillBean.ListBean, BaseViewHolder> {

    public SeckillTimeAdapter(@Nullable List<SeckillBean.ListBean> data) {
        super(R.layout.item_seckill_time,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeckillBean.ListBean item) {
        helper.setText(R.id.tv_time,item.getName());
        // "end" and "now" get their own labels. Any other flag value, including unknown ones,
        // falls to the not-started label. A null flag throws, because a switch on a String
        // dereferences it.
        switch (item.getFlag()){
            case "end":
                helper.setText(R.id.tv_status,"已结束");
                break;
            case "now":
                helper.setText(R.id.tv_status,"秒杀中");
                break;
            default:
                helper.setText(R.id.tv_status,"未开始");
                break;
        }
        // Both text colours are set in each branch because rows are recycled. Setting only the
        // selected case would leave a reused row white.
        if (item.isSelected()){
            helper.setTextColor(R.id.tv_time, Color.parseColor("#ffffff"));
            helper.setTextColor(R.id.tv_status, Color.parseColor("#ffffff"));
        }else {
            helper.setTextColor(R.id.tv_time, ContextCompat.getColor(helper.itemView.getContext(),R.color.white_66));
            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(helper.itemView.getContext(),R.color.white_66));
        }
    }
}
