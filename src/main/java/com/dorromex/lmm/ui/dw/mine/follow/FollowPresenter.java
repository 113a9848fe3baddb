/*
 * Sends the two follow requests and routes their results to the view. Both build their parameters
 * in the same map, pass it through EncryptionUtil.encryption and post it with OkGo. A return code
 * of 100 forwards to the view, and any other code shows the server's message as a short toast.
 */
package com.dorromex.lmm.ui.dw.mine.follow;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.ui.dw.mine.collect.MasterCollectBean;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

/**
 *description:店铺关注
 */
public class FollowPresenter implements FollowContract.Presenter {
    private FollowContract.View view;

    public FollowPresenter(FollowContract.View view) {
        this.view = view;
    }

    @Override
    public void user_shop_collect(int page,int pagesize) {
        // Cleared first because master_collect puts other keys into the same map; without this, a
        // page request could also carry collect_id, object_id, object and delete.
        map.clear();
        map.put("page",""+page);
        map.put("pagesize",""+pagesize);
        ((PostRequest) OkGo.post(LmmUrl.user_shop_collect).params(EncryptionUtil.encryption(map))).execute(new JsonCallback<BaseResponse<FollowBean>>(new TypeToken<BaseResponse<FollowBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(Response<BaseResponse<FollowBean>> response) {
                // A failed code leaves the view uncalled, so its progress dialog and list spinner
                // are not dismissed by this request.
                if (response.body().getReturnCode() == 100) {
                    view.user_shop_collect(response.body().getResult());
                } else {
                    ToastUtils.showShortToast(response.body().getReturnMsg());
                }
            }
        });
    }

    @Override
    public void master_collect(int id, int shop_id) {
        // Cleared so that page and pagesize from a list request are not sent with the delete. For
        // collect id 12 and shop 7 this sends collect_id "12", object_id "7", object "shop" and
        // delete "1", with the numbers turned into strings by concatenation with "".
        map.clear();
        map.put("collect_id", ""+id);
        map.put("object_id", ""+shop_id);
        map.put("object", "shop");
        map.put("delete", "1");
        ((PostRequest) OkGo.post(LmmUrl.master_collect).params(EncryptionUtil.encryption(map))).execute(new JsonCallback<BaseResponse<MasterCollectBean>>(new TypeToken<BaseResponse<MasterCollectBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(Response<BaseResponse<MasterCollectBean>> response) {
                // The MasterCollectBean result is not read; success only tells the view to reload.
                if (response.body().getReturnCode() == 100) {
                    view.master_collect();
                } else {
                    ToastUtils.showShortToast(response.body().getReturnMsg());
                }
            }
        });
    }
}
