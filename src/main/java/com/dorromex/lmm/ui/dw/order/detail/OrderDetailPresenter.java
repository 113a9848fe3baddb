/*
 * Sends actions for one order number to the server and reports each outcome to the view. Every
 * method takes the same path: it refills the shared map with the request fields, posts it through
 * EncryptionUtil.encryption with OkGo, and checks the body's return code in the callback. A code
 * of 100 calls the matching view method. Any other code shows the server's returnMsg as a toast.
 */
package com.dorromex.lmm.ui.dw.order.detail;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseNoResultResponse;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class OrderDetailPresenter implements OrderDetailContract.Presenter {

    /**
     * Receives every result. It is set once in the constructor and never replaced, so callbacks
     * that arrive later still reach this same view.
     */
    private OrderDetailContract.View view;

    public OrderDetailPresenter(OrderDetailContract.View view) {
        this.view = view;
    }

    @Override
    public void getOrderDetail(String order_sn) {
        // All methods share this map, so it is cleared first. Without this, the lat and lng left
        // over from an earlier againOrder would be sent with this request.
        map.clear();
        map.put("order_sn", order_sn);
        // The response type is generic, so JsonCallback needs the full type from a TypeToken to
        // parse result as an OrderDetailBean instead of a bare BaseResponse.
        OkGo.<BaseResponse<OrderDetailBean>>post(LmmUrl.getOrderDetail)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<OrderDetailBean>>(new TypeToken<BaseResponse<OrderDetailBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<OrderDetailBean>> response) {
                        // Only return code 100 counts as success. A body with returnCode 100
                        // passes its result to the view. Any other code leaves the view untouched
                        // and shows returnMsg.
                        if (response.body().getReturnCode() == 100) {
                            view.setOrderDetail(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }

                    }
                });
    }

    @Override
    public void cancelOrder(String order_sn) {
        map.clear();
        map.put("order_sn", order_sn);
        // These actions expect no payload, so the callback parses into BaseNoResultResponse by
        // class and reads only the code and the message.
        OkGo.<BaseNoResultResponse>post(LmmUrl.cancelOrder)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.cancelOrderSuccess();
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void againOrder(String order_sn, int shop_id, String lat, String lng) {
        map.clear();
        map.put("order_sn", order_sn);
        map.put("lat", lat);
        map.put("lng", lng);
        OkGo.<BaseNoResultResponse>post(LmmUrl.againOrder)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.againOrderSuccess(shop_id);
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    /**
     * Same request flow as cancelOrder, sent to the urge endpoint. On success the view is told,
     * with no data.
     */
    @Override
    public void urgeOrder(String order_sn) {
        map.clear();
        map.put("order_sn", order_sn);
        OkGo.<BaseNoResultResponse>post(LmmUrl.urgeOrder)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.urgeOrderSuccess();
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    /**
     * Same flow again for the receive endpoint.
     */
    @Override
    public void receiveOrder(String order_sn) {
        map.clear();
        map.put("order_sn", order_sn);
        OkGo.<BaseNoResultResponse>post(LmmUrl.receiveOrder)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.receiveOrderSuccess();
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

}
