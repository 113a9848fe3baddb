/*
 * Saves the nickname with one updateInfo post and reports the result. On 100 it hands the same
 * name back, on 106 it goes to onEmpty, and on any other code it toasts the server message and
 * calls onNetError.
 */
package com.dorromex.lmm.ui.dw.mine.personal.edit;

import com.dorromex.lmm.net.BaseNoResultResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.net.LmmUrl;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class EditNamePresenter implements EditNameContract.Presenter {
    private EditNameContract.View view;

    public EditNamePresenter(EditNameContract.View view) {
        this.view = view;
    }

    /**
     * name is final so the callback can pass back exactly the value that was sent.
     */
    @Override
    public void updateName(final String name) {
        // Clears the map shared through BasePresenter so keys from other requests are not sent;
        // only nickname goes out.
        map.clear();
        map.put("nickname", name);
        OkGo.<BaseNoResultResponse>post(LmmUrl.updateInfo)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.updateNameSuccess(name);
                        } else if (response.body().getReturnCode() == 106) {
                            view.onEmpty();
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                            view.onNetError();
                        }
                    }

                    @Override
                    public void onError(Response<BaseNoResultResponse> response) {
                        // Runs JsonCallback's handling first, then lets the screen close its
                        // dialog.
                        super.onError(response);
                        view.onNetError();
                    }
                });
    }
}
