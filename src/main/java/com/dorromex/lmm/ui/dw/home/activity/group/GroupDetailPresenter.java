/*
 * Loads one activity's detail for the group screen: getInfo builds location-aware parameters,
 * posts them through EncryptionUtil to the activity detail endpoint, and either hands the parsed
 * result to the view or shows the server message as a toast.
 */
package com.dorromex.lmm.ui.dw.home.activity.group;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.ui.dw.home.activity.ActivityDetailBean;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class GroupDetailPresenter implements GroupDetailContract.Presenter {

    private GroupDetailContract.View view;

    /**
     * The view is kept for the presenter's whole lifetime and receives every successful result.
     */
    public GroupDetailPresenter(GroupDetailContract.View view) {
        this.view = view;
    }

    @Override
    public void getInfo(int id, String lat, String lng) {
        // Cleared first so keys left from an earlier request are not sent again; the id goes as a
        // string, e.g. 42 becomes "42".
        map.clear();
        map.put("activity_id",""+id);
        map.put("lat",lat);
        map.put("lng",lng);
        PostRequest<BaseResponse<ActivityDetailBean>> postRequest = OkGo.<BaseResponse<ActivityDetailBean>>post(LmmUrl.activityDetail)
                .params(EncryptionUtil.encryption(map));
        postRequest.execute(new JsonCallback<BaseResponse<ActivityDetailBean>>(new TypeToken<BaseResponse<ActivityDetailBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(Response<BaseResponse<ActivityDetailBean>> response) {
                // Only return code 100 reaches setInfo; any other code shows returnMsg and leaves
                // the view unchanged, and request failures get no view callback here.
                if (response.body().getReturnCode() == 100) {
                    view.setInfo(response.body().getResult());
                } else {
                    ToastUtils.showShortToast(response.body().getReturnMsg());
                }
            }
        });
    }
}
