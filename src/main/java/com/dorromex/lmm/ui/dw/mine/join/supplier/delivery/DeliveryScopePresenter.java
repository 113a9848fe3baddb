/*
 * Loads the province/city/district tree with an OkGo POST and reports to the view. The view gets
 * setRegionList when the body has a Result, onEmpty when Result is null, and onNetError when the
 * request fails.
 */
package com.dorromex.lmm.ui.dw.mine.join.supplier.delivery;

import com.dorromex.lmm.net.LmmUrl;
import android.content.Context;

import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.util.EncryptionUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

public class DeliveryScopePresenter implements DeliveryScopeContract.Presenter {

    private DeliveryScopeContract.View mView;
    private Context mContext;

    @Override
    public void getRegionList() {
        /* 1.创建map */
        Map<String, String> map = new HashMap<>();
        // The parameter map is sent empty, but it still passes through EncryptionUtil.encryption
        // before becoming the POST parameters.
        PostRequest<RegionBean> request = OkGo.<RegionBean>post(LmmUrl.getRegionList)
                .params(EncryptionUtil.encryption(map));
        request.execute(new JsonCallback<RegionBean>(RegionBean.class) {
            @Override
            public void onSuccess(Response<RegionBean> response) {
                // ReturnCode and ReturnMsg are not checked here. Any body with a non-null Result
                // goes to the view, even if its region list is empty.
                if (response.body().getResult() != null) {
                    mView.setRegionList(response.body());
                }else {
                    mView.onEmpty();
                }
            }

            @Override
            public void onError(Response<RegionBean> response) {
                // Calling super first keeps JsonCallback's own error handling before the view is
                // told.
                super.onError(response);
                mView.onNetError();
            }
        });
    }

    public DeliveryScopePresenter(Context context,DeliveryScopeContract.View view) {
        this.mContext = context;
        this.mView = view;
    }
}
