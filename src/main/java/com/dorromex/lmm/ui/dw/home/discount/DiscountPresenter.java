/*
 * Fetches one page of goods for the discount list. It fills the shared parameter map, encrypts it,
 * posts it to the searchClassify endpoint and routes the parsed reply to the view. Return code 100
 * hands the result to setDiscountData, 106 calls onEmpty and shows the message, any other code
 * only shows a toast, and a failed request reaches onNetError.
 */
package com.dorromex.lmm.ui.dw.home.discount;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.ui.dw.classify.search.ClassifySearchBean;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class DiscountPresenter implements DiscountContract.Presenter {

    private DiscountContract.View view;

    public DiscountPresenter(DiscountContract.View view) {
        this.view = view;
    }

    @Override
    public void getDiscountList(String lat, String lng, int page, int pagesize) {
        // map comes from BasePresenter, where an interface field is static and shared. Clearing it
        // first drops keys from an earlier request, such as sort and is_yx from BrandPresenter.
        map.clear();
        // cid and order_type are sent as fixed values. Only page, pagesize and the coordinates
        // vary between calls.
        map.put("cid", "-1");
        map.put("page", "" + page);
        map.put("pagesize", "" + pagesize);
        map.put("order_type", "sales");
        map.put("lat", lat);
        map.put("lng", lng);

        ((PostRequest)
                OkGo.<BaseResponse<ClassifySearchBean>>post(LmmUrl.searchClassify)
                        .params(EncryptionUtil.encryption(map)))
                .execute(new JsonCallback<BaseResponse<ClassifySearchBean>>(new TypeToken<BaseResponse<ClassifySearchBean>>() {
                }.getType()) {
                    // The anonymous TypeToken subclass preserves BaseResponse<ClassifySearchBean>
                    // past erasure so JsonCallback can parse the body into it.
                    @Override
                    public void onSuccess(Response<BaseResponse<ClassifySearchBean>> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.setDiscountData(response.body().getResult());
                        } else if(response.body().getReturnCode() == 106){
                            view.onEmpty();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<ClassifySearchBean>> response) {
                        // super.onError runs the callback's own error handling first. onNetError
                        // then lets DiscountActivity roll back page and stop its indicators.
                        super.onError(response);
                        view.onNetError();
                    }
                });
    }
}
