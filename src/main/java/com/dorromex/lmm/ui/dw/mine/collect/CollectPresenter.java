/*
 * Sends the two collect requests with OkGo and passes results to the view. Each request fills the
 * shared parameter map, runs it through EncryptionUtil.encryption and posts it to the matching
 * LmmUrl endpoint. A reply with return code 100 is passed to the view; any other code only shows
 * the server's message in a toast.
 */
package com.dorromex.lmm.ui.dw.mine.collect;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class CollectPresenter implements CollectContract.Presenter {
    private CollectContract.View view;

    public CollectPresenter(CollectContract.View view) {
        this.view = view;
    }

    @Override
    public void user_collect(int cid,int page, int pagesize) {
        // map is not declared in this class; clearing it first stops keys from an earlier request
        // from being sent with this one.
        map.clear();
        // All values are sent as strings, built by joining them to an empty string.
        map.put("cid",""+cid);
        map.put("page",""+page);
        map.put("pagesize",""+pagesize);
        OkGo.<BaseResponse<CollectBean>>post(LmmUrl.user_collect)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<CollectBean>>(new TypeToken<BaseResponse<CollectBean>>(){}.getType()) {
                             @Override
                             public void onSuccess (Response<BaseResponse<CollectBean>> response){
                                 // Only return code 100 counts as success; other codes reach the
                                 // user as a toast and never reach the view.
                                 if (response.body().getReturnCode() == 100) {
                                     view.user_collect(response.body().getResult());
                                 } else {
                                     ToastUtils.showShortToast(response.body().getReturnMsg());
                                 }
                             }

                             @Override
                             public void onError(Response<BaseResponse<CollectBean>> response) {
                                 // Transport failures call view.onNetError, which lets the screen
                                 // close its dialog and spinners.
                                 super.onError(response);
                                 view.onNetError();
                             }
                         }

                );
    }

    @Override
    public void master_collect(int sid,int gid) {
        map.clear();
        // sid is sent as collect_id and gid as object_id, with object fixed to "goods" and delete
        // set to "1".
        map.put("collect_id",""+sid);
        map.put("object_id",""+gid);
        map.put("object","goods");
        map.put("delete","1");
        OkGo.<BaseResponse<MasterCollectBean>>post(LmmUrl.master_collect)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<MasterCollectBean>>(new TypeToken<BaseResponse<MasterCollectBean>>(){}.getType()) {
                             @Override
                             public void onSuccess(Response<BaseResponse<MasterCollectBean>> response) {
                                 if (response.body().getReturnCode() == 100) {
                                     view.master_collect();
                                 } else {
                                     ToastUtils.showShortToast(response.body().getReturnMsg());
                                 }
                             }
                         }

                );
    }
}
