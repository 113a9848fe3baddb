/*
 * Fetches one page of the type "1" activity list near a location and routes the outcome to the
 * view. Return code 100 delivers data, 106 shows an empty state plus a toast, other codes only
 * toast, and a failed request calls onNetError. Page and pagesize pass straight through, so the
 * caller drives paging.
 */
package com.dorromex.lmm.ui.dw.home.activity.group;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class GroupPresenter implements GroupContract.Presenter {

    private GroupContract.View view;

    public GroupPresenter(GroupContract.View view) {
        this.view = view;
    }

    @Override
    public void getList(String lat, String lng,int page, int pagesize) {
        // Reset before filling so only this request's six keys are encrypted and posted; numbers
        // are sent as strings, e.g. page 2 becomes "2".
        map.clear();
        map.put("page",""+page);
        map.put("pagesize", "" + pagesize);
        map.put("type", "1");
        map.put("lat", lat);
        map.put("lng", lng);
        PostRequest<BaseResponse<GroupBean>> postRequest = OkGo.<BaseResponse<GroupBean>>post(LmmUrl.activityList)
                .params(EncryptionUtil.encryption(map));
        postRequest.execute(new JsonCallback<BaseResponse<GroupBean>>(new TypeToken<BaseResponse<GroupBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(Response<BaseResponse<GroupBean>> response) {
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
            public void onError(Response<BaseResponse<GroupBean>> response) {
                // The parent handler runs first, then the view is told so it can show its
                // network-error state.
                super.onError(response);
                view.onNetError();
            }
        });
    }
}
