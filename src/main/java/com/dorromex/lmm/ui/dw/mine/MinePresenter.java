/*
 * Fetches the user-centre profile for MineFragment through MineContract.View. getUserInfo posts an
 * encrypted, parameterless request and passes the reply to the view. It sends success to
 * setUserInfo, a 106 to onEmpty, any other code to a toast, and a transport failure to onNetError.
 */
package com.dorromex.lmm.ui.dw.mine;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * Loads the "mine" page profile (user/center) for MineFragment.
 */
public class MinePresenter implements MineContract.Presenter {

    /**
     * Held for the presenter's whole life. Every callback below calls it.
     */
    private MineContract.View view;

    public MinePresenter(MineContract.View view) {
        this.view = view;
    }

    @Override
    public void getUserInfo() {
        // The request carries no parameters of its own. Only what EncryptionUtil.encryption adds
        // to the emptied map is sent.
        map.clear();
        OkGo.<BaseResponse<MineUserBean>>post(LmmUrl.getUserInfo)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<MineUserBean>>(new TypeToken<BaseResponse<MineUserBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<MineUserBean>> response) {
                        // 100 delivers the profile; 106 means the session is no longer valid and
                        // the view logs out.
                        if (response.body().getReturnCode() == 100) {
                            view.setUserInfo(response.body().getResult());
                        } else if (response.body().getReturnCode() == 106) {
                            view.onEmpty();
                        } else {
                            // For any other code, the server's message is only shown. The view
                            // gets no callback, so it keeps whatever it showed before.
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<MineUserBean>> response) {
                        // super.onError runs first so JsonCallback's own error handling still
                        // happens before the view is told.
                        super.onError(response);
                        view.onNetError();
                    }
                });
    }
}
