/*
 * Binds each review to one row of the item layout: reviewer name, avatar, time, text, an optional
 * photo, a score, and at most one merchant reply. BaseQuickAdapter calls convert once for each
 * bound row, passing the holder and the item at that position.
 */
package com.dorromex.lmm.ui.dw.home.store.evaluate;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.lmm.R;
import com.dorromex.lmm.util.XImage;
import com.dorromex.lmm.widget.ScoreView;

import java.util.List;

public class StoreEvaluateAdapter extends BaseQuickAdapter<StoreEvaluateBean.Evaluate, BaseViewHolder> {
    public StoreEvaluateAdapter(List<StoreEvaluateBean.Evaluate> list) {
        super(R.layout.item_store_evaluate, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreEvaluateBean.Evaluate item) {
        helper.getView(R.id.line);
        ScoreView score = helper.getView(R.id.score);
        TextView nameTextView = helper.getView(R.id.tv_name);
        TextView evaluateStore = helper.getView(R.id.tv_store_evaluate);
        ImageView mine = helper.getView(R.id.iv_head);
        TextView tvEvaluate = helper.getView(R.id.tv_time);
        ImageView evaluateImage = helper.getView(R.id.iv_evaluate);
        TextView tv_evaluate = helper.getView(R.id.tv_evaluate);
        LinearLayout ll_reply = helper.getView(R.id.ll_reply);


        nameTextView.setText(item.getUserName());
        XImage.loadAvatar(mine, item.getAvatar());
        tvEvaluate.setText(item.getCreateTime());
        tv_evaluate.setText(item.getContent());
        // Rows are recycled, so the photo view is shown or hidden on every bind. A null or empty
        // image string hides it, so no earlier row's image stays visible.
        if (!TextUtils.isEmpty(item.getImg())) {
            evaluateImage.setVisibility(View.VISIBLE);
            XImage.loadImage(mContext, evaluateImage, item.getImg());
        } else {
            evaluateImage.setVisibility(View.GONE);
        }


        // Only the first reply is shown, after a coloured label rendered through Html.fromHtml. A
        // null or empty reply list hides the whole reply block.
        if (item.getReply() != null && item.getReply().size() > 0) {
            ll_reply.setVisibility(View.VISIBLE);
            evaluateStore.setText(Html.fromHtml("<font color='#23A3FF'>商家回复：</font>" + item.getReply().get(0).getContent()));
        } else {
            ll_reply.setVisibility(View.GONE);
        }
        // The score is turned into text with String.valueOf because setScore takes a string.
        score.setScore(String.valueOf(item.getScore()));
    }
}
