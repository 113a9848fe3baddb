/*
 * Handles the network side of cancelling an order: loading the reasons, uploading a picture and
 * submitting the cancel request. Each one is an OkGo POST of the shared `map` run through
 * EncryptionUtil.encryption. Only return code 100 reaches the view, through setServiceInfo,
 * onUploadSuccess or directCancelSuccess; any other code is shown as a toast and the view gets no
 * callback. The activity chains upload and directCancelOrder itself, passing the uploaded file id
 * from one to the other.
 */
package com.dorromex.lmm.ui.dw.order.cancel;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseNoResultResponse;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.ui.dw.bean.ImageBean;
import com.dorromex.lmm.ui.dw.order.refund.ServiceInfoBean;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;

public class CancelOrderPresenter implements CancelOrderContract.Presenter {

    private CancelOrderContract.View view;

    public CancelOrderPresenter(CancelOrderContract.View view) {
        this.view = view;
    }

    @Override
    public void getServiceInfo(String orderSn) {
        // Clearing the shared map keeps keys from an earlier request, such as reason or file, out
        // of this one.
        map.clear();
        map.put("order_sn", orderSn);
        OkGo.<BaseResponse<ServiceInfoBean>>post(LmmUrl.getServiceInfo)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<ServiceInfoBean>>(new TypeToken<BaseResponse<ServiceInfoBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ServiceInfoBean>> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.setServiceInfo(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void directCancelOrder(String orderSn, String reason, String desc, int file) {
        map.clear();
        map.put("order_sn", orderSn);
        map.put("reason", reason);
        map.put("desc", desc);
        // type is fixed at "0" for every cancel request this method sends.
        map.put("type", "0");
        // A file id of 0 means no picture, so the key is left out rather than sent as "0"; an id
        // of 57, for example, is sent as "57".
        if (file != 0) {
            map.put("file", file + "");
        }
        OkGo.<BaseNoResultResponse>post(LmmUrl.submitService)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.directCancelSuccess();
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void upload(String type, String file) {
        map.clear();
        map.put("type", type);
        // The encrypted fields go as ordinary parameters, while the picture is added separately,
        // not passed through encryption, as the "file" part of a multipart request.
        OkGo.<BaseResponse<ImageBean>>post(LmmUrl.upload)
                .params(EncryptionUtil.encryption(map))
                .params("file", new File(file))
                .execute(new JsonCallback<BaseResponse<ImageBean>>(new TypeToken<BaseResponse<ImageBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ImageBean>> response) {
                        if (response.body().getReturnCode() == 100) {
                            // The ImageBean carries the file id that the activity passes on to
                            // directCancelOrder.
                            view.onUploadSuccess(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
