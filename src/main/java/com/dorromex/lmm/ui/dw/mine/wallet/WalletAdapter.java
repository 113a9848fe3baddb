/*
 * Fills each item_mine_wallet row from a wallet entry, showing its object name, creation time and
 * score, and colours the amount by entry type.
 */
package com.dorromex.lmm.ui.dw.mine.wallet;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.lmm.R;

import java.util.List;

public class WalletAdapter extends BaseQuickAdapter<WalletBean.Wallet, BaseViewHolder> {

    public WalletAdapter(List<WalletBean.Wallet> data) {
        super(R.layout.item_mine_wallet, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletBean.Wallet item) {
        TextView tvMoney = helper.getView(R.id.tv_money);
        helper.setText(R.id.tv_title, item.getObjectName());
        helper.setText(R.id.tv_time, item.getCreatedAt());
        helper.setText(R.id.tv_money, item.getScore());
        // Only the exact string in gets the F35543 colour; every other type value, including other
        // letter case, gets 222222, which also resets rows recycled from an in entry.
        if (item.getType().equals("in")) {
            tvMoney.setTextColor(mContext.getResources().getColor(R.color.color_F35543));
        } else{
            tvMoney.setTextColor(mContext.getResources().getColor(R.color.color_222222));
        }
    }
}
