/*
 * Fetches the region tree with an OkGo POST and reports back to the view. A reply whose body has a
 * non-null Result goes to region_list, one with a null Result goes to onEmpty, and a failed
 * request goes to onNetError after JsonCallback's own error handling. The view passed to the
 * constructor receives every callback, so the presenter must be built before region_list is
 * called.
 */
package com.dorromex.lmm.ui.dw.mine.join.supplier.delivery;

import com.dorromex.lmm.net.LmmUrl;
import android.content.Context;

import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.util.EncryptionUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class SendAreaScopePresenter implements SendAreaScopeContract.Presenter{
    private Context mContext;
    private SendAreaScopeContract.View mView;

    @Override
    public void region_list() {
        // the request carries no own parameters, only the encrypted common ones
        Map<String, String> map = new HashMap<>();
        // The body is parsed into SendAreaBean by JsonCallback, and the empty map is passed
        // through EncryptionUtil.encryption to produce the request parameters.
        OkGo.<SendAreaBean>post(LmmUrl.getRegionList)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<SendAreaBean>(SendAreaBean.class) {
                    @Override
                    public void onSuccess(Response<SendAreaBean> response) {
                        if (response.body().getResult() != null) {
                            mView.region_list(response.body());
                        } else {
                            mView.onEmpty();
                        }
                    }

                    @Override
                    public void onError(Response<SendAreaBean> response) {
                        super.onError(response);
                        mView.onNetError();
                    }
                });
    }

    public SendAreaScopePresenter(Context mContext, SendAreaScopeContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }
}
