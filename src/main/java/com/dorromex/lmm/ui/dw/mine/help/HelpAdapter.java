/*
 * Binds each HelpBean to an item_help row, showing its title and opening the detail screen with
 * its id when the row is tapped.
 */
package com.dorromex.lmm.ui.dw.mine.help;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.lmm.R;

import java.util.List;

public class HelpAdapter extends BaseQuickAdapter<HelpBean,BaseViewHolder> {

    public HelpAdapter( @Nullable List<HelpBean> data) {
        super(R.layout.item_help, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HelpBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        // The listener is set again on every bind because rows are recycled, and the captured item
        // keeps each row tied to the topic it currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpDetailActivity.launch(mContext,item.getId());
            }
        });
    }
}
