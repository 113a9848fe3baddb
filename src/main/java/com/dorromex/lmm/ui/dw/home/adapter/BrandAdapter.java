/*
 * Renders the home brand strip as a mix of two row kinds: store cards with view type 0 and a
 * view-more entry with view type 1. The constructor registers a layout for each type. convert
 * branches on the holder's view type, either filling the store's name, logo, content and follower
 * count or wiring the view-more tap. A store row opens that store's page, and the view-more row
 * opens the brand list.
 */
package com.dorromex.lmm.ui.dw.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.lmm.R;
import com.dorromex.lmm.ui.dw.home.bean.BrandMultiItemBean;
import com.dorromex.lmm.ui.dw.home.brand.BrandActivity;
import com.dorromex.lmm.ui.dw.home.store.StoreActivity;
import com.dorromex.lmm.util.XImage;

import java.util.List;

public class BrandAdapter extends BaseMultiItemQuickAdapter<BrandMultiItemBean, BaseViewHolder> {

    public BrandAdapter(List<BrandMultiItemBean> data) {
        super(data);
        // Each item's type must be one of the two registered here for the adapter to find a layout
        // for it.
        addItemType(0, R.layout.item_home_brand);
        addItemType(1, R.layout.item_home_view_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandMultiItemBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                TextView tv_store_name = helper.getView(R.id.tv_store_name);
                ImageView iv_store = helper.getView(R.id.iv_store);
                TextView tv_store_content = helper.getView(R.id.tv_store_content);
                TextView tv_num = helper.getView(R.id.tv_num);
                tv_store_name.setText(item.getStore().getShopName());
                XImage.loadImage(mContext, iv_store, item.getStore().getLogo());
                tv_store_content.setText(item.getStore().getContent());
                // focus_unit is a format resource filled with the store's focus count, so the unit
                // wording comes from resources.
                tv_num.setText(mContext.getString(R.string.focus_unit, item.getStore().getFocus()));
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The 0 is passed to StoreActivity unchanged, together with the store id
                        // that picks which store opens.
                        StoreActivity.launch(mContext, 0, item.getStore().getId());
                    }
                });
                break;
            case 1:
                // The view-more row carries no store data; it only opens the brand list.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BrandActivity.launch(mContext);
                    }
                });
                break;
            default:
                break;
        }
    }
}
