/*
 * Fills home category cells with a name and an image, and swaps in a fixed invite-friends cell for
 * the item flagged as the last one.
 */
package com.dorromex.lmm.ui.dw.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.lmm.R;
import com.dorromex.lmm.ui.dw.home.bean.HomeBean;
import com.dorromex.lmm.util.XImage;

import java.util.List;

public class ClassifyAdapter extends BaseQuickAdapter<HomeBean.Cate, BaseViewHolder> {

    public ClassifyAdapter(List<HomeBean.Cate> data) {
        super(R.layout.item_home_classify, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.Cate item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_img = helper.getView(R.id.iv_img);
        // The last-one item ignores its own name and file and shows the local invite label and
        // icon instead, so the list can carry an entry just for that cell.
        if (item.isLastOne()) {
            tv_name.setText("邀请好友");
            iv_img.setImageResource(R.mipmap.class_invite);
        } else {
            tv_name.setText(item.getName());
            XImage.loadImage(mContext, iv_img, item.getFile());
        }
    }
}
