/*
 * Works like the store spec list but uses the product-detail chip layout: one selected spec, chips
 * without stock greyed out and disabled, and clicks gated on a signed-in user with a token. The
 * constructor seeds the selection from the first flagged item. A click rewrites the flags on the
 * shared data list, redraws everything and reports the index. The callback field and setter are
 * typed with SpecAdapter's callback interface, so callers pass that type.
 */
package com.dorromex.lmm.ui.dw.home.store.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.lmm.MyApplication;
import com.dorromex.lmm.R;
import com.dorromex.lmm.ui.dw.bean.Sku;
import com.dorromex.lmm.ui.dw.mine.login.CodeLoginActivity;

import java.util.List;

public class SpecProductDetailAdapter extends BaseQuickAdapter<Sku, BaseViewHolder> {
    /**
     * Using SpecAdapter's interface lets one listener implementation serve both spec lists.
     */
    private SpecAdapter.SpecCallback callback;
    /**
     * Holds the index of the highlighted chip, or -1 when none is selected. It is seeded in the
     * constructor and moved on each signed-in click.
     */
    private int selectPosition = -1;

    public SpecProductDetailAdapter(List<Sku> data) {
        super(R.layout.item_product_detail_spec, data);
        if (null != data && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                // The scan stops at the first non-zero flag. For data flagged [1, 0, 1], index 0
                // starts selected.
                if (data.get(i).isSelected() != 0) {
                    selectPosition = i;
                    break;
                }
            }
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, Sku item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        // A stock of zero or less wins over selection, so a sold-out chip never shows the blue
        // selected style.
        if (item.getStore() <= 0) {
            tvTitle.setEnabled(false);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_CCCCCC));
            tvTitle.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray_no_border));
        } else {
            tvTitle.setEnabled(true);
            if (selectPosition != -1 && helper.getPosition() == selectPosition) {
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_23A3FF));
                tvTitle.setBackground(mContext.getResources().getDrawable(R.drawable.bg_little_blue_no_border));
            } else {
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                tvTitle.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray_no_border));
            }
        }
        tvTitle.setText(item.getSkuValue());

        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a user or token the click only opens the login screen. The flags, the
                // selection and the callback are left alone.
                if (MyApplication.userBean == null || MyApplication.userBean.getToken() == null) {
                    CodeLoginActivity.launch(mContext);
                } else {
                    List<Sku> data = mData;
                    // Every flag is reset before the clicked one is set, so exactly one item
                    // carries selected = 1 afterwards.
                    for (Sku datum : data) {
                        datum.setSelected(0);
                    }
                    data.get(helper.getPosition()).setSelected(1);
                    selectPosition = helper.getPosition();
                    // The list is rebound and fully refreshed so that both the old and the new
                    // chip are redrawn.
                    setNewData(data);
                    notifyDataSetChanged();
                    if (callback != null) {
                        callback.onSelect(helper.getPosition());
                    }
                }
            }
        });
    }

    public interface SpecCallback {
        void onSelect(int position);
    }

    public void setCallback(SpecAdapter.SpecCallback callback) {
        this.callback = callback;
        // A selection that already exists is reported as soon as the owner registers, so the owner
        // can sync its price or stock display without waiting for a click.
        if (selectPosition >= 0) {
            this.callback.onSelect(selectPosition);
        }
    }
}
