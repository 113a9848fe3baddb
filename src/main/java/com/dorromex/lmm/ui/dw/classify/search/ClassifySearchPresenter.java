/*
 * Sends the category goods query and routes the reply to the view. search fills the shared map
 * with cid, paging, order_type and location. It passes the map through EncryptionUtil.encryption
 * as POST params to LmmUrl.searchClassify and parses the body as a BaseResponse of
 * ClassifySearchBean. Return code 100 hands the result to setSearchData, 106 calls onEmpty and
 * shows the message, and any other code only shows the message; request errors call onNetError.
 */
package com.dorromex.lmm.ui.dw.classify.search;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class ClassifySearchPresenter implements ClassifySearchContract.Presenter {

    private ClassifySearchContract.View view;

    public ClassifySearchPresenter(ClassifySearchContract.View view) {
        this.view = view;
    }

    @Override
    public void search(String lat,String lng,int cid, int page,int pagesize,String orderType) {
        // The map is cleared first so that keys from an earlier request do not carry into this
        // one.
        map.clear();
        map.put("cid", cid + "");
        map.put("page", page + "");
        map.put("pagesize", pagesize + "");
        map.put("order_type",orderType);
        map.put("lat",lat);
        map.put("lng",lng);
        PostRequest request = OkGo.<BaseResponse<ClassifySearchBean>>post(LmmUrl.searchClassify)
                .params(EncryptionUtil.encryption(map));
        request.execute(new JsonCallback<BaseResponse<ClassifySearchBean>>(new TypeToken<BaseResponse<ClassifySearchBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(Response<BaseResponse<ClassifySearchBean>> response) {
                if (response.body().getReturnCode() == 100) {
                    view.setSearchData(response.body().getResult());
                } else if (response.body().getReturnCode() == 106) {
                    view.onEmpty();
                    ToastUtils.showShortToast(response.body().getReturnMsg());
                } else {
                    ToastUtils.showShortToast(response.body().getReturnMsg());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ClassifySearchBean>> response) {
                // super.onError runs before the view is told, so the base callback's own error
                // handling still happens.
                super.onError(response);
                view.onNetError();
            }
        });
    }
}
