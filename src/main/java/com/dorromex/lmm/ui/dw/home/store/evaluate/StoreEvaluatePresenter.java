/*
 * Requests one page of a shop's reviews from the server and reports the outcome to the view. Each
 * call rebuilds the parameter map, passes it through EncryptionUtil.encryption and posts it with
 * OkGo. Success with code 100 goes to setCommentList. Any other code shows a toast and calls
 * onEmpty, and a request error calls onNetError.
 */
package com.dorromex.lmm.ui.dw.home.store.evaluate;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class StoreEvaluatePresenter implements StoreEvaluateContract.Presenter {

    private StoreEvaluateContract.View view;

    public StoreEvaluatePresenter(StoreEvaluateContract.View view) {
        this.view = view;
    }

    @Override
    public void getCommentList(int page, int pagesize, String shopId) {
        // The map is cleared first so keys from an earlier request never carry into this one.
        // Numbers are sent as strings, e.g. page 2 becomes "2".
        map.clear();
        map.put("page", page + "");
        map.put("pagesize", pagesize + "");
        map.put("shop_id", shopId);
        OkGo.<BaseResponse<StoreEvaluateBean>>post(LmmUrl.getStoreCommentList).params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<StoreEvaluateBean>>(new TypeToken<BaseResponse<StoreEvaluateBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<StoreEvaluateBean>> response) {
                        // Only return code 100 passes the result on. A null result still reaches
                        // setCommentList, which ignores it.
                        if (response.body().getReturnCode() == 100) {
                            view.setCommentList(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                            view.onEmpty();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<StoreEvaluateBean>> response) {
                        super.onError(response);
                        view.onNetError();
                    }
                });

    }
}
