/*
 * Fetches the first-level category tree with an OkGo POST and hands it to the view. The request
 * carries an empty parameter map run through EncryptionUtil.encryption, and the JSON reply is
 * parsed into a BaseResponse holding a ClassifyFirstBean list.
 */
package com.dorromex.lmm.ui.dw.classify;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.ui.dw.classify.bean.ClassifyFirstBean;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassifyPresenter implements ClassifyContract.Presenter {
    private ClassifyContract.View view;

    public ClassifyPresenter(ClassifyContract.View view) {
        this.view = view;
    }


    @Override
    public void getClassifyData() {
        Map<String, String> params = new HashMap<>();
        OkGo.<BaseResponse<List<ClassifyFirstBean>>>post(LmmUrl.getClassifyData)
                .params(EncryptionUtil.encryption(params))
                .execute(new JsonCallback<BaseResponse<List<ClassifyFirstBean>>>(new TypeToken<BaseResponse<List<ClassifyFirstBean>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<ClassifyFirstBean>>> response) {
                        // A returnCode of 100 delivers the result to the view; any other code only
                        // shows the server's returnMsg as a toast.
                        if (response.body().getReturnCode() == 100) {
                            view.setClassifyData(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });

    }
}
