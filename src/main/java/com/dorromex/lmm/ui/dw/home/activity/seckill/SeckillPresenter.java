/*
 * Fetches one page of seckill activities for the list screen. getList puts paging, a fixed type
 * and the caller's coordinates into the shared request map, posts them encrypted to the
 * activity-list endpoint, and routes the parsed reply to a view callback. Code 100 goes to
 * setData, code 106 goes to onEmpty, and a failed request goes to onNetError, so the view can tell
 * an empty page from a network failure.
 */
package com.dorromex.lmm.ui.dw.home.activity.seckill;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class SeckillPresenter implements SeckillContract.Presenter {

    private SeckillContract.View view;

    public SeckillPresenter(SeckillContract.View view) {
        this.view = view;
    }

    @Override
    public void getList(String lat, String lng, int page, int size) {
        // Cleared first so parameters from a previous call are not sent again with this page's
        // values.
        map.clear();
        map.put("page", page + "");
        map.put("pagesize", size + "");
        // The type is always sent as "2", so this presenter asks the list endpoint for that one
        // type only.
        map.put("type", "2");
        map.put("lat", lat);
        map.put("lng", lng);
        OkGo.<BaseResponse<SeckillBean>>post(LmmUrl.activityList)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<SeckillBean>>(new TypeToken<BaseResponse<SeckillBean>>() {
                }.getType()) {

                    @Override
                    public void onSuccess(Response<BaseResponse<SeckillBean>> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.setData(response.body().getResult());
                        } else if (response.body().getReturnCode() == 106) {
                            view.onEmpty();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<SeckillBean>> response) {
                        // super.onError runs first so JsonCallback's own error handling still
                        // happens before the view is told.
                        super.onError(response);
                        view.onNetError();
                    }
                });
    }
}
