/*
 * Binds each seckill goods item to its row: image, name, sold count, minimum purchase quantity,
 * current and original price, and a progress bar of sold against total.
 */
package com.dorromex.lmm.ui.dw.home.activity.seckill;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.lmm.R;
import com.dorromex.lmm.util.XImage;

import java.util.List;

public class SeckillGoodsAdapter extends BaseQuickAdapter<SeckillBean.ListBean.GoodsListBean, BaseViewHolder> {

    public SeckillGoodsAdapter(@Nullable List<SeckillBean.ListBean.GoodsListBean> data) {
        super(R.layout.item_seckill_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeckillBean.ListBean.GoodsListBean item) {
        ImageView iv_pic = helper.getView(R.id.img_pic);
        XImage.loadImage(mContext, iv_pic, item.getGoods_img());
        helper.setText(R.id.tv_name, item.getGoods_name());
        helper.setText(R.id.tv_sale, "已抢" + item.getNum() + "份");
        helper.setText(R.id.tv_count, item.getMinimum_purchase() + "份起购");
        helper.setText(R.id.tv_price, String.format("¥%s", item.getPrice()));
        helper.setText(R.id.tv_price_old, String.format("¥%s", item.getOriginal_price()));
        TextView tvOld = helper.getView(R.id.tv_price_old);
        ProgressBar progress = helper.getView(R.id.progress);
        // The bar's maximum is sold plus remaining stock, so the progress shows the sold share.
        // For example, num 30 and stock 70 give max 100 and progress 30, a 30% bar.
        progress.setMax(item.getNum() + item.getStock());
        progress.setProgress(item.getNum());
        // The strike-through paint flag marks the original price as crossed out next to the
        // current one.
        tvOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
