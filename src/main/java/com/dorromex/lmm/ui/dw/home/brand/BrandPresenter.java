/*
 * Fetches one page of nearby stores and hands the outcome back to the view. getShopList fills the
 * parameter map, encrypts it with EncryptionUtil, posts it with OkGo and parses the reply as
 * BaseResponse<HomeStoreBean>. Return code 100 forwards the result to setBrandList. Any other code
 * shows the server's message and calls onNetError, which lets the view roll back its page counter.
 */
package com.dorromex.lmm.ui.dw.home.brand;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.ui.dw.home.bean.HomeStoreBean;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class BrandPresenter implements BrandContract.Presenter {

    private BrandContract.View view;

    public BrandPresenter(BrandContract.View view) {
        this.view = view;
    }

    @Override
    public void getShopList(String lat, String lng, int page, int pagesize) {
        // The map is reused across calls, so it is cleared first to drop keys left by an earlier
        // request.
        map.clear();
        map.put("lat", lat);
        map.put("lng", lng);
        // The numeric paging values are sent as strings.
        map.put("page", "" + page);
        map.put("pagesize", "" + pagesize);
        map.put("sort", "");
        map.put("is_yx", "1");

        ((PostRequest)
                OkGo.<BaseResponse<HomeStoreBean>>post(LmmUrl.getNearShopList)
                        .params(EncryptionUtil.encryption(map)))
                .execute(new JsonCallback<BaseResponse<HomeStoreBean>>(new TypeToken<BaseResponse<HomeStoreBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<HomeStoreBean>> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.setBrandList(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                            view.onNetError();
                        }
                    }
                });
    }
}
