/*
 * Fetches one page of stores around a point. lat, lng, page and pagesize, plus fixed sort and
 * is_yx values, go into the shared parameter map, which is passed through
 * EncryptionUtil.encryption and posted to LmmUrl.getNearShopList. Return code 100 hands the result
 * to setFullMinusList, and any other code shows the server's message as a toast without calling
 * the view.
 */
package com.dorromex.lmm.ui.dw.home.minus;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.ui.dw.home.bean.HomeStoreBean;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 满减区 presenter
 */

public class FullMinusPresenter implements FullMinusContract.Presenter {
	private FullMinusContract.View view;

	public FullMinusPresenter(FullMinusContract.View view) {
		this.view = view;
	}

	@Override
	public void getShopList(String lat,String lng,int page, int pagesize) {
		// map is an interface constant shared by all presenters, so clearing it removes keys such
		// as pageindex left by the message request.
		map.clear();
		map.put("lat",lat);
		map.put("lng",lng);
		// The page number goes under the key page here, while the message list sends pageindex.
		map.put("page", page + "");
		map.put("pagesize", pagesize+"");// 返回的数据条数
		map.put("sort", "");
		map.put("is_yx","2");
		OkGo.<BaseResponse<HomeStoreBean>>post(LmmUrl.getNearShopList)
				.params(EncryptionUtil.encryption(map))
				.execute(new JsonCallback<BaseResponse<HomeStoreBean>>(new TypeToken<BaseResponse<HomeStoreBean>>() {
				}.getType()) {
					@Override
					public void onSuccess(Response<BaseResponse<HomeStoreBean>> response) {
						if (response.body().getReturnCode() == 100) {
							view.setFullMinusList(response.body().getResult());
						} else {
							ToastUtils.showShortToast(response.body().getReturnMsg());
						}
					}
				});
	}
}
