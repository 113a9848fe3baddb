/*
 * Sends the store screen's five requests (store details, cart contents, cart update, collect
 * change and cart clearing) and passes each reply to the view given at construction. Every method
 * clears and refills the shared map, encrypts it with EncryptionUtil into POST parameters, and
 * lets an anonymous JsonCallback check the return code. Code 100 calls the matching view method in
 * all five. getStoreInfo only toasts on any other code, while the other four send 106 to onEmpty
 * with a toast. Because one map serves every request, each method finishes filling and encrypting
 * it before another call can clear it.
 */
package com.dorromex.lmm.ui.dw.home.store;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseNoResultResponse;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.ui.dw.bean.UpdateCollectBean;
import com.dorromex.lmm.ui.dw.home.store.bean.CartBean;
import com.dorromex.lmm.ui.dw.home.store.bean.StoreInfoBean;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class StorePresenter implements StoreContract.Presenter {
    /**
     * Set once and never cleared here, so replies that land after the screen is gone still call
     * it.
     */
    private StoreContract.View view;

    public StorePresenter(StoreContract.View view) {
        this.view = view;
    }

    @Override
    public void getStoreInfo(int gid,int shopId,String lat, String lng) {
        // Clearing is needed because every request shares this map. Otherwise stale keys such as
        // cart_list or collect_id would be sent along.
        map.clear();
        // Ids are sent as strings: gid 3 and shopId 15 become "3" and "15". lat and lng are passed
        // through as given.
        map.put("gid",""+gid);
        map.put("shop_id", "" + shopId);
        map.put("lat", lat);
        map.put("lng", lng);
        OkGo
                .<BaseResponse<StoreInfoBean>>post(LmmUrl.getStoreInfo)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<StoreInfoBean>>(new TypeToken<BaseResponse<StoreInfoBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<StoreInfoBean>> response) {
                        // No code other than 100 reaches the view here. A failed load leaves the
                        // screen without store info and shows only a toast.
                        if (response.body().getReturnCode() == 100) {
                            view.setStoreInfo(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void getCartList(int shopId) {
        map.clear();
        map.put("shop_id", "" + shopId);
        OkGo
                .<BaseResponse<CartBean>>post(LmmUrl.getCartList)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<CartBean>>(new TypeToken<BaseResponse<CartBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<CartBean>> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.setCartList(response.body().getResult());
                        } else if (response.body().getReturnCode() == 106) {
                            view.onEmpty();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        } else {
                            // Any code other than 100 and 106 is reported as a network error as
                            // well as toasted. No other method in this presenter does that.
                            view.onNetError();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void updateCart(String cartData) {
        map.clear();
        // Only the return code is read back, so BaseNoResultResponse is parsed from its class
        // rather than through a TypeToken.
        map.put("cart_list", cartData);
        OkGo
                .<BaseNoResultResponse>post(LmmUrl.updateCart)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == 100) {
                            // Success brings no data back, only this signal.
                            view.updateCartSuccess();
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
    public void collectStore(int collectId, int shopId) {
        map.clear();
        // The object type is fixed to the literal shop, and shopId goes in as object_id. collectId
        // is sent unchanged.
        map.put("collect_id", "" + collectId);
        map.put("object_id", "" + shopId);
        map.put("object", "shop");
        OkGo
                .<BaseResponse<UpdateCollectBean>>post(LmmUrl.updateCollect)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<UpdateCollectBean>>(new TypeToken<BaseResponse<UpdateCollectBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<UpdateCollectBean>> response) {
                        if (response.body().getReturnCode() == 100) {
                            // The parsed UpdateCollectBean is handed to the view as is.
                            view.setCollectStore(response.body().getResult());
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
    public void clearCart(int shopId) {
        map.clear();
        // The clear request is keyed by shop_id alone.
        map.put("shop_id", "" + shopId);
        OkGo
                .<BaseNoResultResponse>post(LmmUrl.clearCart)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == 100) {
                            // Like updateCart, success carries no data and only triggers the view
                            // callback.
                            view.clearCartSuccess();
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
