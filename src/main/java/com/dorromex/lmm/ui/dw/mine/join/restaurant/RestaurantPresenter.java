/*
 * Sends the restaurant screen's two requests with OkGo and reports the results to its view: a
 * multipart file upload and the final application. Each method clears and refills map, passes it
 * through EncryptionUtil.encryption before adding it as params, and treats return code 100 as
 * success.
 */
package com.dorromex.lmm.ui.dw.mine.join.restaurant;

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

public class RestaurantPresenter implements RestaurantContract.Presenter {

    private RestaurantContract.View view;
    public RestaurantPresenter(RestaurantContract.View view) {
        this.view = view;
    }

    @Override
    public void upload(String type, final String file) {
        // Cleared first so that parameters left from an earlier request are not sent again.
        map.clear();
        map.put("type",type);
        OkGo.<BaseResponse<ImageBean>> post(LmmUrl.upload)
                .params(EncryptionUtil.encryption(map))
                .params("file",new File(file))
                .execute(new JsonCallback<BaseResponse<ImageBean>>(new TypeToken<BaseResponse<ImageBean>>() {}.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ImageBean>> response) {
                        // On code 100 the view gets the server's file id as a string together with
                        // the local path that was uploaded; any other code only shows the server
                        // message.
                        if (response.body().getReturnCode() == 100)
                            view.upload(String.valueOf(response.body().getResult().getFid()),file);
                        else
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                    }
                });
    }

    @Override
    public void user_verify(String parent_code, String shop_name, String real_name, String phone, String b_license, String imgs) {
        map.clear();
        map.put("parent_code",parent_code);
        map.put("shop_name",shop_name);
        map.put("real_name",real_name);
        map.put("phone",phone);
        map.put("b_license",b_license);
        map.put("imgs",imgs);
        OkGo.<BaseNoResultResponse> post(LmmUrl.user_verify)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        // The server message is shown as a toast on both outcomes, after
                        // user_verify has already asked the view to close on success.
                        if (response.body().getReturnCode() == 100){
                            view.user_verify();
                        }
                        ToastUtils.showShortToast(response.body().getReturnMsg());
                    }
                });
    }

}
