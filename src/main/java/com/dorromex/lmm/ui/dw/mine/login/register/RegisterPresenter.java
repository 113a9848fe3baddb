/*
 * Sends the registration code request. mobile and scene go into the shared map, which
 * EncryptionUtil.encryption turns into the post parameters for LmmUrl.sendMessageCode. A body with
 * return code 100 calls view.sendCodeSuccess; any other shows getReturnMsg as a toast, and the
 * view stays on the form.
 */
package com.dorromex.lmm.ui.dw.mine.login.register;

import com.dorromex.lmm.net.LmmUrl;
import com.dorromex.lmm.net.BaseNoResultResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class RegisterPresenter implements RegisterContract.Presenter {
    private RegisterContract.View view;

    public RegisterPresenter(RegisterContract.View view) {
        this.view = view;
    }

    @Override
    public void sendCode(String mobile,int scene) {
        // The static map is shared through the Presenter interface, so it is cleared before each
        // request to drop keys another presenter left.
        map.clear();
        map.put("mobile",mobile);
        map.put("scene",scene+"");
        OkGo.<BaseNoResultResponse>post(LmmUrl.sendMessageCode)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        // Only return code 100 counts as success here. The activity moves to the
                        // next screen only from this callback.
                        if (response.body().getReturnCode() == 100) {
                            view.sendCodeSuccess();
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }

                });
    }

}
