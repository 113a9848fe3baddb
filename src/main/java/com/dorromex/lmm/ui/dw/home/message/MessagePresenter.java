/*
 * Fetches one page of messages. pageindex and pagesize go into the shared parameter map, which is
 * passed through EncryptionUtil.encryption and posted to LmmUrl.getMessageList, and the view
 * receives the result only on return code 100.
 */
package com.dorromex.lmm.ui.dw.home.message;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class MessagePresenter implements MessageContract.Presenter {
	private MessageContract.View view;

	public MessagePresenter(MessageContract.View view) {
		this.view = view;
	}

	@Override
	public void getMessageList(int page, int pagesize) {
		// map is declared in an interface, so it is one static instance shared by every presenter,
		// and clearing it drops keys from other requests.
		map.clear();
		map.put("pageindex", page + "");
		map.put("pagesize", pagesize + "");
		OkGo.<BaseResponse<MessageBean>>post(LmmUrl.getMessageList)
				.params(EncryptionUtil.encryption(map))
				.execute(new JsonCallback<BaseResponse<MessageBean>>(new TypeToken<BaseResponse<MessageBean>>() {
				}.getType()) {
					@Override
					public void onSuccess(Response<BaseResponse<MessageBean>> response) {
						// Any other code shows the server's message as a toast and does not call
						// the view.
						if (response.body().getReturnCode() == 100) {
							view.setMessageList(response.body().getResult());
						} else {
							ToastUtils.showShortToast(response.body().getReturnMsg());
						}
					}
				});
	}
}
