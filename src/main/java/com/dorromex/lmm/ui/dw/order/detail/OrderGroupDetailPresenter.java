/*
 * Sends the order detail screen's actions for one group order to the server and reports each
 * outcome to the view. Every public method clears the same map, fills it with its own keys, passes
 * it through EncryptionUtil.encryption as the POST parameters and runs an OkGo request with a
 * JsonCallback. Only a return code of 100 reaches the matching view callback. Any other code shows
 * the server's return message as a short toast and leaves the view unchanged.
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

public class OrderGroupDetailPresenter implements OrderGroupDetailContract.Presenter {


    /**
     * Set once in the constructor; every success callback reports through it.
     */
    private OrderGroupDetailContract.View view;

    public OrderGroupDetailPresenter(OrderGroupDetailContract.View view) {
        this.view = view;
    }

    /**
     * Fetches the order; unlike the other actions, the id goes out under the key assemble_id
     * instead of order_sn.
     */
    @Override
    public void getOrderDetail(String order_id) {
        // The map is shared by all request methods, so it is cleared first to keep keys such as
        // lat and lng from an earlier againOrder out of this request.
        map.clear();
        map.put("assemble_id", order_id);

        // The anonymous TypeToken keeps the full generic type BaseResponse<OrderGroupDetailBean>
        // at runtime, so JsonCallback can parse the nested result, which a plain Class object
        // cannot describe.
        OkGo.<BaseResponse<OrderGroupDetailBean>>post(LmmUrl.getGroupOrderDetail)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<OrderGroupDetailBean>>(
                        new TypeToken<BaseResponse<OrderGroupDetailBean>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<OrderGroupDetailBean>> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.setOrderDetail(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    /**
     * The reply carries no result body, so BaseNoResultResponse.class is enough to parse it and
     * only the return code and message are read.
     */
    @Override
    public void cancelOrder(String order_id) {
        map.clear();
        map.put("order_sn", order_id);

        OkGo.<BaseNoResultResponse>post(LmmUrl.cancelOrderGroup)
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

    /**
     * Sends the order id and the given coordinates; shop_id is not sent to the server but is
     * captured by the callback and handed back unchanged to againOrderSuccess.
     */
    @Override
    public void againOrder(String order_id, int shop_id, String lat, String lng) {
        map.clear();
        map.put("order_sn", order_id);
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
     * Same request pattern as cancelOrder, with only the endpoint and the success callback
     * changed.
     */
    @Override
    public void urgeOrder(String order_id) {
        map.clear();
        map.put("order_sn", order_id);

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
     * On code 100 the view is told through receiveOrderSuccess; no result data is read from the
     * reply.
     */
    @Override
    public void receiveOrder(String order_id) {
        map.clear();
        map.put("order_sn", order_id);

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
