/*
 * Lists open group-buy entries, each showing avatar, eatery name, members still needed and time
 * left, and shows only the first two rows until setShowMore(true) is called.
 */
package com.dorromex.lmm.ui.dw.home.activity.group;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.lmm.R;
import com.dorromex.lmm.ui.dw.home.activity.ActivityDetailBean;
import com.dorromex.lmm.util.StringUtils;
import com.dorromex.lmm.util.XImage;
import com.dorromex.lmm.util.currency.TimeUtils;

import java.util.List;

public class GroupWaitAdapter extends BaseQuickAdapter<ActivityDetailBean.AssembleBean, BaseViewHolder> {

    private boolean showMore;

    public GroupWaitAdapter(@Nullable List<ActivityDetailBean.AssembleBean> data) {
        super(R.layout.item_group_wait, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityDetailBean.AssembleBean item) {
        XImage.loadImage(mContext, (ImageView) helper.getView(R.id.iv_avatar), item.getHead_img());
        helper.setText(R.id.tv_name, item.getEatery_name());
        // Members still needed is max minus current, e.g. max 5 and current 3 gives 还差2人成团; time
        // left is end_time in millis minus now, so it goes negative once the end has passed.
        helper.setText(R.id.tv_people, "还差" + (item.getMax_member() - item.getCurrent_num()) + "人成团");
        // The remaining time is shown as a duration in HH:mm:ss.
        helper.setText(R.id.tv_time, "剩余" + StringUtils.changeTimerFormat(TimeUtils.string2Millis(item.getEnd_time()) - System.currentTimeMillis()));
    }

    @Override
    public int getItemCount() {
        // With showMore set every item counts; otherwise at most two, e.g. five items give two
        // rows while one item falls through to the base count.
        if (showMore) {
            return getData().size();
        } else {
            if (getData().size() > 2) {
                return 2;
            }
            return super.getItemCount();
        }
    }

    /**
     * Only changes what getItemCount reports; the list redraws with the new count the next time
     * the adapter is notified.
     */
    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }
}
