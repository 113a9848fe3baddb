/*
 * Sends the help list and help detail requests as OkGo POSTs with parameters encrypted by
 * EncryptionUtil. The JSON replies are parsed into typed responses, and each result is passed to
 * the view given at construction. Each screen creates its own presenter and receives results
 * through the HelpContract.View methods.
 */
package com.dorromex.lmm.ui.dw.mine.help;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseListResponse;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class HelpPresenter implements HelpContract.Presenter {

    private HelpContract.View view;

    public HelpPresenter(HelpContract.View view) {
        this.view = view;
    }

    @Override
    public void getHelpList() {
        // Clearing the map first keeps parameters from an earlier request, such as a detail id,
        // out of the list request, which sends none.
        map.clear();
        OkGo.<BaseListResponse<HelpBean>>post(LmmUrl.getHelpList)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseListResponse<HelpBean>>(new TypeToken<BaseListResponse<HelpBean>>(){}.getType()) {
                    @Override
                    public void onSuccess(Response<BaseListResponse<HelpBean>> response) {
                        // Only return code 100 passes the result to the view. Any other code shows
                        // the server's return message as a short toast and leaves the view
                        // untouched.
                        if (response.body().getReturnCode() == 100) {
                            view.setHelpList(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void getHelpDetail(String helpId) {
        map.clear();
        // The topic id is sent as the id parameter, and the same return-code check as the list
        // request decides whether setHelpInfo is called.
        map.put("id", helpId);
        OkGo.<BaseResponse<HelpInfoBean>>post(LmmUrl.getHelpInfo)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<HelpInfoBean>>(new TypeToken<BaseResponse<HelpInfoBean>>(){}.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<HelpInfoBean>> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.setHelpInfo(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
