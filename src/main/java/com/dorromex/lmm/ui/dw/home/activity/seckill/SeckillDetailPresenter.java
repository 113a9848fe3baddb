/*
 * Loads one activity's details for the seckill detail screen. getInfo puts the activity id and the
 * caller's coordinates into the shared request map, encrypts them through EncryptionUtil and posts
 * them to the activity-detail endpoint. When the reply is parsed, it either hands the result to
 * the view or shows the server's message. The view is fixed at construction and is called back
 * from the network callback.
 */
package com.dorromex.lmm.ui.dw.home.activity.seckill;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.ui.dw.home.activity.ActivityDetailBean;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class SeckillDetailPresenter implements SeckillDetailContract.Presenter {

    private SeckillDetailContract.View view;

    public SeckillDetailPresenter(SeckillDetailContract.View view) {
        this.view = view;
    }

    @Override
    public void getInfo(int id, String lat, String lng) {
        // The map is cleared first so keys left from an earlier request are not sent along with
        // these three.
        map.clear();
        map.put("activity_id", id + "");
        map.put("lat", lat);
        map.put("lng", lng);
        OkGo.<BaseResponse<ActivityDetailBean>>post(LmmUrl.activityDetail)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<ActivityDetailBean>>(new TypeToken<BaseResponse<ActivityDetailBean>>() {
                }.getType()) {

                    @Override
                    public void onSuccess(Response<BaseResponse<ActivityDetailBean>> response) {
                        // Only return code 100 reaches the view. Any other code just shows the
                        // server's message, and setInfo is not called.
                        if (response.body().getReturnCode() == 100) {
                            view.setInfo(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
