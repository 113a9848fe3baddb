/*
 * Fills the horizontal category tabs. A selected tab is drawn in blue and an unselected one in
 * gray. Clicking a tab makes it the only selected entry, passes its id to the callback and redraws
 * all tabs.
 */
package com.dorromex.lmm.ui.dw.mine.collect;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.lmm.R;

import java.util.List;

public class CollectClassifyAdapter extends BaseQuickAdapter<CollectBean.CateListBean, BaseViewHolder> {
    private CallBack callBack;

    public CollectClassifyAdapter( List<CollectBean.CateListBean> data) {
        super(R.layout.item_collect_title, data);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void convert( BaseViewHolder helper, CollectBean.CateListBean item) {
        TextView viewById = helper.getView(R.id.tv_title);
        if (item.isSelect()){
            viewById.setTextColor(mContext.getResources().getColor(R.color.color_23A3FF));
            viewById.setBackground(mContext.getResources().getDrawable(R.drawable.bg_little_blue_no_border));
        }else{
            viewById.setTextColor(mContext.getResources().getColor(R.color.color_222222));
            viewById.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray_no_border));
        }
        viewById.setText(item.getName());
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's own data list is changed in place: every flag is cleared and then
                // only the clicked row is set, which keeps exactly one tab selected.
                List<CollectBean.CateListBean> data = mData;
                for (CollectBean.CateListBean bean:data) {
                    bean.setSelect(false);
                }
                // The position is read at click time, not when the row was bound, so it matches
                // the row's current place in the list.
                data.get(helper.getAdapterPosition()).setSelect(true);
                // callBack has no null check here, so setCallBack must be called before any tab
                // can be clicked.
                callBack.click(data.get(helper.getAdapterPosition()).getId());
                setNewData(data);
                notifyDataSetChanged();
            }
        });
    }

    public interface CallBack{
        public void click(int cid);
    }
}
