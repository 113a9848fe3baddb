/*
 * Sends the order-list and order-action requests for the order screen and reports each outcome
 * back to the OrderContract.View it was built with. Every method refills the shared `map` from
 * scratch, runs it through EncryptionUtil.encryption and POSTs it with OkGo to one LmmUrl
 * endpoint. Requests are asynchronous, so the view hears back only through the callback. Replies
 * are sorted by return code: 100 hands the result or a success signal to the view, 106 calls
 * view.onEmpty and toasts the server message, and any other code only toasts the message.
 * getOrderList also reports onNetError, both for unknown codes and for transport failures.
 */
package com.dorromex.lmm.ui.dw.order;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseNoResultResponse;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class OrderPresenter implements OrderContract.Presenter {

    /**
     * Receives every result; it is set once in the constructor and never replaced.
     */
    private OrderContract.View view;

    public OrderPresenter(OrderContract.View view) {
        this.view = view;
    }

    @Override
    public void getOrderList(int payType, int type, int page, int pagesize) {
        // Cleared first because `map` is shared by all request methods, so keys such as pay_type
        // or lat left from an earlier call would otherwise be sent with this one.
        map.clear();
        // Numbers are sent as strings, and page and pagesize pass through unchanged, so the caller
        // keeps track of which page it is on.
        map.put("page", page + "");
        map.put("pagesize", pagesize + "");
        String url = "";
        // pay type 2 lists group-buy orders from a separate endpoint
        if (payType == 2) {
            url = LmmUrl.getGroupOrderList;
            // The group endpoint takes the list type shifted down by one, so type 1 is sent as "0"
            // and type 3 as "2".
            map.put("type", (type - 1) + "");
        } else {
            // Every other pay type goes to the regular list, which takes the pay type and the
            // unshifted list type under their own keys.
            url = LmmUrl.getOrderList;
            map.put("pay_type", payType + "");
            map.put("list_type", type + "");
        }

        // The TypeToken keeps the generic BaseResponse<OrderBean> type at runtime so JsonCallback
        // can parse the body into it.
        OkGo.<BaseResponse<OrderBean>>post(url)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<OrderBean>>(new TypeToken<BaseResponse<OrderBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<OrderBean>> response) {
                        // Only 100 delivers data, and the result is passed to the view as
                        // received.
                        if (response.body().getReturnCode() == 100) {
                            view.setOrderList(response.body().getResult());
                        } else if (response.body().getReturnCode() == 106) {
                            // 106 ends in onEmpty rather than onNetError, and the server message
                            // is still shown.
                            view.onEmpty();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        } else {
                            // Any other code is handled like a failed request, so the view gets
                            // onNetError after the message is shown.
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                            view.onNetError();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<OrderBean>> response) {
                        // The base callback runs first, then the view is told the request failed.
                        super.onError(response);
                        view.onNetError();
                    }
                });
    }

    @Override
    public void cancelOrder(String orderSn) {
        // Only the order number is sent, and on success the view receives a signal but no data.
        map.clear();
        map.put("order_sn", orderSn);
        // Plain orders are cancelled here and group orders through cancelGroupOrder, yet both
        // report the same cancelOrderSuccess to the view.
        OkGo.<BaseNoResultResponse>post(LmmUrl.cancelOrder)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {

                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.cancelOrderSuccess();
                        } else if (response.body().getReturnCode() == 106) {
                            view.onEmpty();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        } else {
                            // On codes other than 100 and 106 only the message is toasted, and no
                            // callback reaches the view.
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void cancelGroupOrder(String orderSn) {
        map.clear();
        map.put("order_sn", orderSn);
        OkGo.<BaseNoResultResponse>post(LmmUrl.cancelOrderGroup)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.cancelOrderSuccess();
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
    public void againOrder(String orderSn, int shopId, String lat, String lng) {
        // shopId is not sent; the callback captures it and hands it back unchanged to
        // againOrderSuccess.
        map.clear();
        map.put("order_sn", orderSn);
        // lat and lng are sent as the strings given, with no check that they are present.
        map.put("lat", lat);
        map.put("lng", lng);
        OkGo.<BaseNoResultResponse>post(LmmUrl.againOrder)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {


                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.againOrderSuccess(shopId);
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
    public void urgeOrder(String orderSn) {
        // urgeOrder and receiveOrder use the same single-key request and reply handling as
        // cancelOrder, each with its own endpoint and success callback.
        map.clear();
        map.put("order_sn", orderSn);
        OkGo.<BaseNoResultResponse>post(LmmUrl.urgeOrder)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.urgeOrderSuccess();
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
    public void receiveOrder(String orderSn) {
        map.clear();
        map.put("order_sn", orderSn);
        OkGo.<BaseNoResultResponse>post(LmmUrl.receiveOrder)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.receiveOrderSuccess();
                        } else if (response.body().getReturnCode() == 106) {
                            view.onEmpty();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
