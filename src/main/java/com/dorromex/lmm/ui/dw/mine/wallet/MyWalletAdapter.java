/*
 * Shows each recharge option as a grid cell with its score and money text, using a filled style
 * when the option is selected and an outlined style when it is not. Tapping a cell clears every
 * option's flag, sets the tapped one and redraws the whole list, so at most one option stays
 * selected. MyWalletActivity reads that selection when the user recharges.
 */
package com.dorromex.lmm.ui.dw.mine.wallet;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.lmm.R;

import java.util.List;

public class MyWalletAdapter extends BaseQuickAdapter<MyWallet.Recharge, BaseViewHolder> {
    public MyWalletAdapter(@Nullable List<MyWallet.Recharge> data) {
        super(R.layout.item_my_wallet, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyWallet.Recharge item) {
        LinearLayout ll_recharge = helper.getView(R.id.ll_recharge);
        TextView tv_recharge = helper.getView(R.id.tv_recharge);
        TextView tv_unit_recharge = helper.getView(R.id.tv_unit_recharge);

        // The score is formatted through the price_unit string and the money through the
        // my_wallet_unit string.
        helper.setText(R.id.tv_recharge, mContext.getString(R.string.price_unit, item.getScore()));
        helper.setText(R.id.tv_unit_recharge, mContext.getString(R.string.my_wallet_unit, item.getMoney()));
        
        if (item.isSelect()) {
            //渲染选中样式
            ll_recharge.setBackground(mContext.getResources().getDrawable(R.drawable.bg_deep_blue_solid));
            tv_recharge.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_unit_recharge.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            //渲染非选中样式
            ll_recharge.setBackground(mContext.getResources().getDrawable(R.drawable.bg_deep_blue_border));
            tv_recharge.setTextColor(mContext.getResources().getColor(R.color.color_23A3FF));
            tv_unit_recharge.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        }

        // The listener is replaced on every bind and reads getAdapterPosition at click time, so it
        // acts on the cell's current position.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSelect();

                mData.get(helper.getAdapterPosition()).setSelect(true);
                // The full redraw is needed so that the cell selected before loses its filled
                // style as well.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Clears the flag on every item; onClick then sets exactly one, so only one stays selected.
     */
    private void resetSelect() {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setSelect(false);
        }
    }
}
