/*
 * Shows the avatars of a group's members in a row of at most four. getItemCount caps the count and
 * records in hasMore whether members are left out, and convert reads that flag to turn the fourth
 * cell into a more marker. Each cell shows the member's header image, or a default icon when it
 * has none, and the first cell also shows the tvOwn label.
 */
package com.dorromex.lmm.ui.dw.order;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.lmm.R;
import com.dorromex.lmm.ui.dw.order.detail.OrderGroupDetailBean;
import com.dorromex.lmm.util.XImage;

import java.util.List;

public class GroupAvatarAdapter extends BaseQuickAdapter<OrderGroupDetailBean.AssembleBean.AssembleMemberBean, BaseViewHolder> {

    private Callback callback;
    private boolean hasMore;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public GroupAvatarAdapter(List<OrderGroupDetailBean.AssembleBean.AssembleMemberBean> data) {
        super(R.layout.item_group_avatar, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGroupDetailBean.AssembleBean.AssembleMemberBean item) {
        // setGone with true shows the label, so only the first avatar has it; every other row
        // hides it, which also clears it from recycled rows.
        helper.setGone(R.id.tvOwn, helper.getAdapterPosition() == 0);
        if (TextUtils.isEmpty(item.getHeader_image())) {
            helper.setImageResource(R.id.iv_avatar, R.mipmap.ic_group_avatar);
        } else {
            XImage.loadImage(mContext, (ImageView) helper.getView(R.id.iv_avatar), item.getHeader_image());
        }
        if (helper.getAdapterPosition() == 3 && hasMore) {
            helper.setImageResource(R.id.iv_avatar, R.mipmap.ic_group_avatar_more);
            helper.setOnClickListener(R.id.iv_avatar, v -> {

            });
        }
    }

    @Override
    public int getItemCount() {
        // at most four avatars; the fourth becomes a "more" marker when there are further members
        if (getData().size() > 3) {
            // With 6 members, 4 rows are shown and hasMore is true; with exactly 4, all fit and
            // hasMore is false.
            hasMore = getData().size() > 4;
            return 4;
        }
        return super.getItemCount();
    }

    public interface Callback {
        void OnButtonClick(int code, OrderBean.Order order);
    }
}
