/*
 * Sends the footprint list and delete requests with OkGo and turns each reply into a View call.
 * Parameters go into the shared map, which is cleared first and then passed through
 * EncryptionUtil. The reply is parsed by JsonCallback, and its return code picks the View method
 * to call. map is not declared in this class.
 */
package com.dorromex.lmm.ui.dw.mine.footprints;

import com.dorromex.lmm.net.BaseNoResultResponse;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.net.LmmUrl;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class FootPrintsPresenter implements FootPrintsContract.Presenter {
    private FootPrintsContract.View view;

    public FootPrintsPresenter(FootPrintsContract.View view) {
        this.view = view;
    }

    @Override
    public void user_footer_list(int page, int pagesize) {
        // Cleared first so keys from an earlier request do not go out with this one. Numbers are
        // sent as decimal text; for example, page 2 is sent as "2".
        map.clear();
        map.put("page", "" + page);
        map.put("pagesize", "" + pagesize);
        // The TypeToken gives the parser the full generic type, so the result is read as a
        // FootPrintsBean and not as a raw map.
        OkGo.<BaseResponse<FootPrintsBean>>post(LmmUrl.user_footer_list)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<FootPrintsBean>>(new TypeToken<BaseResponse<FootPrintsBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<FootPrintsBean>> response) {
                        // Code 100 passes the page to the view, and code 106 calls onEmpty. Any
                        // other code shows the server's message and calls onNetError, so the
                        // screen still stops its dialog and spinners.
                        if (response.body().getReturnCode() == 100) {
                            view.user_footer_list(response.body().getResult());
                        } else if (response.body().getReturnCode() == 106) {
                            view.onEmpty();
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                            view.onNetError();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<FootPrintsBean>> response) {
                        // super.onError runs JsonCallback's own error handling first, then the
                        // view is told.
                        super.onError(response);
                        view.onNetError();
                    }
                });
    }

    @Override
    public void user_footer_delete(int id) {
        map.clear();
        // The footprint id, sent as text.
        map.put("id", "" + id);
        OkGo.<BaseNoResultResponse>post(LmmUrl.user_footer_delete)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        // Code 100 tells the view, which reloads. Any code other than 100 or 106
                        // only shows the message, and the rows stay as they are.
                        if (response.body().getReturnCode() == 100) {
                            view.user_footer_delete();
                        } else if (response.body().getReturnCode() == 106) {
                            view.onEmpty();
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseNoResultResponse> response) {
                        super.onError(response);
                        view.onNetError();
                    }
                });
    }
}
