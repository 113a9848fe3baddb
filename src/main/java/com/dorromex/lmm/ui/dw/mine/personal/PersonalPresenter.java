/*
 * Runs the profile screen's three server calls and reports success to the view given in its
 * constructor. Each call clears the reused parameter map, fills it, passes it through
 * EncryptionUtil.encryption and posts it to its LmmUrl endpoint. A reply whose return code is not
 * 100 is shown as a toast, and the view is not called. upload and updateInfo form a chain driven
 * by the activity, with the image id from the first feeding the second.
 */
package com.dorromex.lmm.ui.dw.mine.personal;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseNoResultResponse;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.ui.dw.bean.ImageBean;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;

public class PersonalPresenter implements PersonalContract.Presenter{
    private PersonalContract.View view;

    public PersonalPresenter(PersonalContract.View view) {
        this.view = view;
    }

    @Override
    public void updateInfo(String avatar) {
        map.clear();
        // The key is spelled avater, and the value is the uploaded image's fid as a string.
        map.put("avater", avatar);

        OkGo.<BaseNoResultResponse>post(LmmUrl.updateInfo)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {

                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if(response.body().getReturnCode() != 100){
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                            return;
                        }

                        view.onUpdateInfoSuccess();
                    }
                });
    }

    @Override
    public void upload(String type, String photopath) {
        map.clear();
        map.put("type", type);

        OkGo.<BaseResponse<ImageBean>>post(LmmUrl.upload)
                .params(EncryptionUtil.encryption(map))
                .params("file", new File(photopath))
                .execute(new JsonCallback<BaseResponse<ImageBean>>(new TypeToken<BaseResponse<ImageBean>>(){}.getType()) {

                    @Override
                    public void onSuccess(Response<BaseResponse<ImageBean>> response) {
                        if(response.body().getReturnCode() != 100){
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                            return;
                        }
                        // The returned ImageBean carries the fid that the activity passes on to
                        // updateInfo.
                        view.onUploadSuccess(response.body().getResult());
                    }
                });
    }

    @Override
    public void bindThird(String platform, String code) {
        map.clear();
        map.put("platform", platform);
        // code is the auth code the activity read from MyApplication.wxCode, and platform is the
        // literal "weixin" from the caller.
        map.put("code", code);

        OkGo.<BaseNoResultResponse>post(LmmUrl.bindThird)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {

                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        // This is the same 100 check as the other calls; on failure the activity's
                        // WeChat row keeps its unbound look.
                        if(response.body().getReturnCode() != 100){
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                            return;
                        }

                        view.bindThirdSuccess();
                    }
                });
    }
}
