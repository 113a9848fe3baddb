/*
 * Sends the invitation screen's requests with OkGo: team_info for the header, and team_list or
 * commission_list for the pages. Each request clears the shared map, fills it, passes it through
 * EncryptionUtil and parses the reply with JsonCallback. The return code then picks the View
 * method. map is not declared in this class.
 */
package com.dorromex.lmm.ui.dw.mine.invite;

import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.net.LmmUrl;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class InvitationPresenter implements InvitationContract.Presenter {
    private InvitationContract.View view;

    public InvitationPresenter(InvitationContract.View view) {
        this.view = view;
    }

    @Override
    public void team_info() {
        // team_info adds no parameters of its own. The map is still cleared, so no keys from an
        // earlier request are sent, and the empty map goes through EncryptionUtil.
        map.clear();
        OkGo.<BaseResponse<TeamInfoBean>>post(LmmUrl.team_info)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<TeamInfoBean>>(new TypeToken<BaseResponse<TeamInfoBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<TeamInfoBean>> response) {
                        // Code 100 fills the header, and code 106 calls onEmpty. Other codes only
                        // show the message and do not call onNetError, so the list's dialog is
                        // left to the list request.
                        if (response.body().getReturnCode() == 100) {
                            view.team_info(response.body().getResult());
                        } else if (response.body().getReturnCode() == 106) {
                            view.onEmpty();
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<TeamInfoBean>> response) {
                        super.onError(response);
                        view.onNetError();
                    }
                });
    }

    @Override
    public void getList(boolean isTeam, int page, int pagesize) {
        map.clear();
        // Numbers are sent as decimal text, the same for both lists; for example, page 3 is sent
        // as "3".
        map.put("page", "" + page);
        map.put("pagesize", "" + pagesize);
        // isTeam picks the endpoint. Both endpoints take the same parameters and parse into the
        // same InvitationListBean.
        OkGo.<BaseResponse<InvitationListBean>>post(isTeam ? LmmUrl.team_list : LmmUrl.commission_list)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<InvitationListBean>>(new TypeToken<BaseResponse<InvitationListBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<InvitationListBean>> response) {
                        // Code 100 passes the page to the view, and code 106 calls onEmpty. Any
                        // other code shows the message and calls onNetError, so the screen stops
                        // its dialog and spinners.
                        if (response.body().getReturnCode() == 100) {
                            view.setList(response.body().getResult());
                        } else if (response.body().getReturnCode() == 106) {
                            view.onEmpty();
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                            view.onNetError();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<InvitationListBean>> response) {
                        // super.onError runs JsonCallback's own error handling first, then the
                        // view stops its dialog and spinners.
                        super.onError(response);
                        view.onNetError();
                    }
                });
    }
}
