/*
 * Sends the registration request for the set-password screen and reports back through the view it
 * was built with. register fills the reused parameter map, passes it through
 * EncryptionUtil.encryption, posts it to LmmUrl.register and parses the reply into a BaseResponse
 * of UserBean.
 */
package com.dorromex.lmm.ui.dw.mine.login.set_password;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.ui.dw.mine.login.UserBean;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class SetPwdPresenter implements SetPwdContract.Presenter {
    private SetPwdContract.View view;

    public SetPwdPresenter(SetPwdContract.View view) {
        this.view = view;
    }


    @Override
    public void register(String phone, String code, String pwd, String pwd2, int scene, int personal) {
        // The map is cleared first because it is reused between calls; otherwise stale keys from
        // an earlier request would be sent too.
        map.clear();
        map.put("mobile", phone);
        map.put("code", code);
        map.put("pwd", pwd);
        map.put("pwd2", pwd2);
        // The ints become strings by concatenation, so a scene of 1 is sent as "1".
        map.put("scene", "" + scene);
        map.put("personal", "" + personal);


        OkGo.<BaseResponse<UserBean>>post(LmmUrl.register)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<UserBean>>(new TypeToken<BaseResponse<UserBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<UserBean>> response) {
                        // Only return code 100 counts as success. Any other code shows the
                        // server's message and never calls the view, so the screen stays as it
                        // was.
                        if(response.body().getReturnCode() != 100){
                                ToastUtils.showShortToast(response.body().getReturnMsg());
                                return;
                        }

                        view.registerSuccess(response.body().getResult());
                    }
                });
    }
}
