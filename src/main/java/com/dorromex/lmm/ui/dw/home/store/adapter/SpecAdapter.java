/*
 * Shows the store's product specs as chips with a single selection, tracked by selectPosition. The
 * constructor takes the first item whose selected flag is non-zero as the starting choice. convert
 * greys out and disables chips with no stock, and highlights the chosen one. A click from a
 * signed-in user clears every flag, marks the clicked item, rebinds all rows and reports its
 * index. A click with no user or no token opens the login screen instead. setCallback reports an
 * existing starting choice at once, so an owner that registers later still learns it.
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

/**
 * 商品规格列表
 */
public class SpecAdapter extends BaseQuickAdapter<Sku, BaseViewHolder> {
    private SpecCallback callback;
    /**
     * -1 means nothing is selected. It changes only in the constructor and on a signed-in click.
     */
    private int selectPosition = -1;

    public SpecAdapter(List<Sku> data) {
        super(R.layout.item_spec_content, data);
        if (null != data && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                // Only the first flagged item counts. For example, flags [0, 1, 1] give
                // selectPosition 1, and the later flag is ignored until the next click clears it.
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
        // Stock is checked before selection, so a chip with store 0 stays grey and disabled even
        // when selectPosition points at it.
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
                // Both a missing user and a missing token count as not signed in. The flags and
                // selectPosition stay as they were.
                if (MyApplication.userBean == null || MyApplication.userBean.getToken() == null) {
                    CodeLoginActivity.launch(mContext);
                } else {
                    List<Sku> data = mData;
                    // Clearing every flag first keeps at most one item at selected = 1 after the
                    // click.
                    for (Sku datum : data) {
                        datum.setSelected(0);
                    }
                    data.get(helper.getPosition()).setSelected(1);
                    selectPosition = helper.getPosition();
                    // Binding the same list again and refreshing the whole adapter redraws every
                    // chip, so the previous highlight is cleared along with the new one being
                    // drawn.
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

    public void setCallback(SpecCallback callback) {
        this.callback = callback;
        // Replays the starting choice from the constructor, or the latest click, to the callback
        // just registered.
        if (selectPosition >= 0) {
            this.callback.onSelect(selectPosition);
        }
    }
}
