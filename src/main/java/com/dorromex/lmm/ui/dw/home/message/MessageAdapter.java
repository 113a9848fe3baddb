/*
 * Renders each message row from item_message. Title, content and creation time go into their text
 * views, and the iv_circle indicator shows only for status 0.
 */
package com.dorromex.lmm.ui.dw.home.message;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.lmm.R;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean.Message, BaseViewHolder> {

	public MessageAdapter(List<MessageBean.Message> messageList) {
		super(R.layout.item_message, messageList);
	}

	@Override
	protected void convert(BaseViewHolder helper, MessageBean.Message item) {
		View view = helper.getView(R.id.iv_circle);
		helper.setText(R.id.tv_title, item.getTitle());
		helper.setText(R.id.tv_content, item.getContent());
		helper.setText(R.id.tv_time, item.getCreateTime());
		// Both branches set visibility because row views are reused for other items, so an
		// else-less version would leave stale indicators.
		if (item.getStatus() == 0) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}
}
