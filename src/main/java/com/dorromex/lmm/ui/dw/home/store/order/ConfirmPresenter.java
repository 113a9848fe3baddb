/*
 * Sends the confirm-order requests over OkGo and hands the parsed replies back to the view. Each
 * method refills the shared map with its parameters and passes it through
 * EncryptionUtil.encryption to build the posted params. The body is parsed as a BaseResponse of
 * the expected result type via a TypeToken. The reply's return code then picks the outcome: 100
 * forwards the result to the view, 106 also calls onEmpty for getData and submitOrder, and any
 * other code only shows the returned message as a short toast.
 */
package com.dorromex.lmm.ui.dw.home.store.order;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.ui.dw.pay.PayInfo;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class ConfirmPresenter implements ConfirmContract.Presenter {
    private ConfirmContract.View view;

    public ConfirmPresenter(ConfirmContract.View view) {
        this.view = view;
    }

    @Override
    public void getData(int shopId) {
        // map is shared by all three requests, so it is cleared first to keep keys from a previous
        // request out of this one's params.
        map.clear();
        map.put("shop_id", shopId + "");
        // The anonymous TypeToken subclass keeps the generic type BaseResponse<ConfirmBean> at
        // runtime so JsonCallback can parse the body into it.
        OkGo.<BaseResponse<ConfirmBean>>post(LmmUrl.checkOutOrder)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<ConfirmBean>>(new TypeToken<BaseResponse<ConfirmBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ConfirmBean>> response) {
                        // For example, a body with return code 106 calls onEmpty and then toasts
                        // its message, while code 100 shows no toast and only calls setData.
                        if (response.body().getReturnCode() == 100)
                            ConfirmPresenter.this.view.setData(response.body().getResult());
                        else if (response.body().getReturnCode() == 106){
                            ConfirmPresenter.this.view.onEmpty();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        } else
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                    }
                });
    }

    @Override
    public void submitOrder(int shopId, String requireTime, int addressId, int orderType, String payMethod, String remark, String fromUserScore) {
        map.clear();
        // Numeric ids are sent as their decimal strings, so shopId 12 becomes "12"; the string
        // arguments are put as given.
        map.put("shop_id", shopId + "");
        map.put("require_time", requireTime);
        map.put("address_id", addressId + "");
        map.put("order_type", orderType + "");
        map.put("pay_method", payMethod);
        map.put("remark", remark);
        map.put("from_user_score", fromUserScore);
        OkGo.<BaseResponse<SubmitBean>>post(LmmUrl.submitOrder)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<SubmitBean>>(new TypeToken<BaseResponse<SubmitBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<SubmitBean>> response) {
                        if (response.body().getReturnCode() == 100)
                            ConfirmPresenter.this.view.submitSuccess(response.body().getResult());
                        else if (response.body().getReturnCode() == 106){
                            ConfirmPresenter.this.view.onEmpty();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        } else
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                    }
                });
    }

    @Override
    public void doPay(int orderId, final String payCode) {
        map.clear();
        map.put("order_id", orderId + "");
        map.put("pay_code", payCode);
        OkGo.<BaseResponse<PayInfo>>post(LmmUrl.doPay)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<PayInfo>>(new TypeToken<BaseResponse<PayInfo>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<PayInfo>> response) {
                        if (response.body().getReturnCode() == 100)
                            ConfirmPresenter.this.view.doPaySuccess(response.body().getResult(), payCode);
                        else
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                    }
                });
    }
}
