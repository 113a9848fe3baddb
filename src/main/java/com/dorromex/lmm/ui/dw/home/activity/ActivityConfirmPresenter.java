/*
 * Drives the confirm-order flow over HTTP. Each method refills one request map, encrypts it with
 * EncryptionUtil, posts it with OkGo and maps the reply's return code onto a View callback. Calls
 * are independent and asynchronous, and results reach the View given at construction. A code of
 * 100 counts as success; otherwise the server message is shown as a toast.
 */
package com.dorromex.lmm.ui.dw.home.activity;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.ui.dw.home.store.order.ConfirmBean;
import com.dorromex.lmm.ui.dw.home.store.order.SubmitBean;
import com.dorromex.lmm.ui.dw.pay.PayInfo;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class ActivityConfirmPresenter implements ActivityConfirmContract.Presenter {
    /**
     * Set once in the constructor; every response callback reports to it.
     */
    private ActivityConfirmContract.View view;

    public ActivityConfirmPresenter(ActivityConfirmContract.View view) {
        this.view = view;
    }

    @Override
    public void getData(int id, int count) {
        // The same map serves all three methods, so it is cleared first to keep keys such as
        // assemble_id from an earlier submit out of this request.
        map.clear();
        map.put("activity_id", id + "");
        map.put("count", count + "");

        OkGo.<BaseResponse<ConfirmBean>>post(LmmUrl.checkOutActivity)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<ConfirmBean>>(new TypeToken<BaseResponse<ConfirmBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ConfirmBean>> response) {
                        // Code 100 hands the result to the view, and 106 calls onEmpty and shows
                        // the message. Any other code only shows the message, without onNetError,
                        // unlike the other two methods.
                        if (response.body().getReturnCode() == 100) {
                            view.setData(response.body().getResult());
                        } else if (response.body().getReturnCode() == 106) {
                            view.onEmpty();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void submitOrder(int type, int count, int activityId, int shopId, String requireTime,
                            int addressId, int orderType, String payMethod, String remark, String fromUserScore, int assembleId) {
        map.clear();
        String url;
        // Example: type 2 posts to createSeckill with no assemble_id. Type 1 with assembleId 0
        // posts to createGroup without it, and with assembleId 7 it adds assemble_id "7".
        if (type == 2) {
            url = LmmUrl.createSeckill;
        } else {
            url = LmmUrl.createGroup; //拼团
            if (assembleId != 0){
                map.put("assemble_id", assembleId + "");
            }
        }
        // Numbers are sent as strings by appending an empty string, and the string arguments go in
        // as given.
        map.put("address_id", addressId + "");
        map.put("require_time", requireTime);
        map.put("activity_id", activityId + "");
        map.put("count", count + "");
        map.put("shop_id", shopId + "");
        map.put("order_type", orderType + "");
        map.put("pay_method", payMethod);
        map.put("remark", remark);
        map.put("from_user_score", fromUserScore);

        OkGo.<BaseResponse<SubmitBean>>post(url)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<SubmitBean>>(new TypeToken<BaseResponse<SubmitBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<SubmitBean>> response) {
                        // Same mapping as getData, except that codes other than 100 and 106 also
                        // call onNetError before the toast.
                        if (response.body().getReturnCode() == 100) {
                            view.submitSuccess(response.body().getResult());
                        } else if (response.body().getReturnCode() == 106) {
                            view.onEmpty();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        } else {
                            view.onNetError();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void doPay(int orderId, String payCode, int type) {
        map.clear();
        map.put("order_id", orderId+"");
        map.put("pay_code", payCode);
        // Type 2 selects the doPay endpoint and any other type doPayGroup, matching the
        // seckill/group split in submitOrder.
        String url = type == 2 ? LmmUrl.doPay : LmmUrl.doPayGroup;
        OkGo.<BaseResponse<PayInfo>>post(url)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<PayInfo>>(new TypeToken<BaseResponse<PayInfo>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<PayInfo>> response) {
                        if (response.body().getReturnCode() == 100) {
                            // payCode is captured from the method's argument and passed back
                            // unchanged, so the view receives the same code it requested with,
                            // alongside the returned PayInfo.
                            view.doPaySuccess(response.body().getResult(), payCode);
                        } else {
                            view.onNetError();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
