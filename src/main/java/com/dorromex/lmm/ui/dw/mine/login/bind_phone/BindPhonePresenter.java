/*
 * Makes the two bind-phone requests and reports results to the view. Each method refills the
 * shared map with string values, passes it through EncryptionUtil.encryption and posts it with
 * OkGo. Only return code 100 reaches the view; any other code shows returnMsg as a toast. Neither
 * request overrides onError, so network failures produce no view callback.
 */
package com.dorromex.lmm.ui.dw.mine.login.bind_phone;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseNoResultResponse;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.ui.dw.mine.login.UserBean;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class BindPhonePresenter implements BindPhoneContract.Presenter {

    private BindPhoneContract.View view;

    public BindPhonePresenter(BindPhoneContract.View view) {
        this.view = view;
    }

    @Override
    public void sendCode(String mobile, int scene) {
        // map comes from an implemented interface, so it is static and shared with other
        // presenters, and clearing it drops leftover keys.
        map.clear();
        map.put("mobile", mobile);
        // Ints become strings by concatenation, e.g. scene 4 is sent as "4".
        map.put("scene", scene + "");
        OkGo.<BaseNoResultResponse>post(LmmUrl.sendMessageCode)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.sendCodeSuccess();
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void wxBindPhone(String mobile, String code, int scene, String openId,
                            String pwd, String pwd2, int personal) {
        map.clear();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("scene", scene + "");
        // The key is lowercase "openid" and carries the openId the activity was launched with.
        map.put("openid", openId);
        map.put("pwd", pwd);
        map.put("pwd2", pwd2);
        map.put("personal", personal + "");
        OkGo.<BaseResponse<UserBean>>post(LmmUrl.bindWx)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<UserBean>>(new TypeToken<BaseResponse<UserBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<UserBean>> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.wxBindPhoneSuccess(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
