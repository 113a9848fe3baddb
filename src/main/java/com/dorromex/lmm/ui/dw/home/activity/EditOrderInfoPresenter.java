/*
 * Sends the order-editing screen's requests to the server and reports the outcome to the view.
 * Each call fills a shared parameter map, encrypts it with EncryptionUtil and posts it through
 * OkGo. The response's return code then decides which view method runs. Code 100 hands the result
 * to the view, 106 triggers the view's empty state plus a toast, and any other code shows the
 * server's message as a toast. The view is fixed at construction, and every callback writes to it.
 */
package com.dorromex.lmm.ui.dw.home.activity;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.ui.dw.home.store.order.SubmitBean;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class EditOrderInfoPresenter implements EditOrderInfoContract.Presenter {
  private EditOrderInfoContract.View view;
  public EditOrderInfoPresenter(EditOrderInfoContract.View view) {
    this.view = view;
  }

  @Override
  public void getData(int assembleId,int shopId) {
    // The map is cleared first so keys left from an earlier request are not sent again; this
    // request carries only assemble_id.
    map.clear();
    map.put("assemble_id",assembleId+"");
    // The anonymous TypeToken keeps the generic type BaseResponse<EditOrderBean> at runtime so
    // JsonCallback can parse the body into it.
    OkGo.<BaseResponse<EditOrderBean>>post(
        LmmUrl.getGroupOrderPage)
        .params(EncryptionUtil.encryption(map))
        .execute(new JsonCallback<BaseResponse<EditOrderBean>>(
            new TypeToken<BaseResponse<EditOrderBean>>() {
            }.getType()) {
          @Override public void onSuccess(Response<BaseResponse<EditOrderBean>> response) {
            // Return code 100 is the success path; the result goes straight to the view.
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
  public void submitOrder(int orderId, int shopId, String requireTime, int addressId, String remark) {
    map.clear();
    // Numbers are sent as strings by joining them to an empty string; orderId 42 becomes "42".
    map.put("order_id",""+orderId);
    map.put("shop_id",""+shopId);
    map.put("require_time",requireTime);
    map.put("address_id",""+addressId);
    map.put("remark",remark);
    OkGo.<BaseResponse<SubmitBean>>post(
        LmmUrl.postGroupOrderAddress)
        .params(EncryptionUtil.encryption(map))
        .execute(new JsonCallback<BaseResponse<SubmitBean>>(
            new TypeToken<BaseResponse<SubmitBean>>() {
            }.getType()) {
          @Override public void onSuccess(Response<BaseResponse<SubmitBean>> response) {
            if(response.body().getReturnCode()==100){
                view.submitSuccess(response.body().getResult());
            }else if (response.body().getReturnCode() == 106) {
              view.onEmpty();
              ToastUtils.showShortToast(response.body().getReturnMsg());
            } else {
              // Unlike getData, a failure here other than 106 also calls onNetError before the
              // server message is shown.
              view.onNetError();
              ToastUtils.showShortToast(response.body().getReturnMsg());
            }
          }
        });
  }
}
