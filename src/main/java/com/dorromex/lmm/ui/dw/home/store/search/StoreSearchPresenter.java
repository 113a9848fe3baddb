/*
 * Sends the store search screen's requests to the server and passes successful results to the
 * view. Each method clears and refills the same map field, passes it through
 * EncryptionUtil.encryption as POST params, and parses the reply with a JsonCallback built for the
 * expected response type. A reply with returnCode 100 goes to the matching view method. Any other
 * code shows the server's returnMsg as a short toast, and the view gets nothing.
 */
package com.dorromex.lmm.ui.dw.home.store.search;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseListResponse;
import com.dorromex.lmm.net.BaseNoResultResponse;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.ui.dw.home.store.bean.CartBean;
import com.dorromex.lmm.ui.dw.home.store.product.ProductBean;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class StoreSearchPresenter implements StoreSearchContract.Presenter {
    private StoreSearchContract.View view;

    public StoreSearchPresenter(StoreSearchContract.View view) {
        this.view = view;
    }

    @Override
    public void shopSearch(int shop_id, String keyword) {
        // Clearing first drops keys left by an earlier call, such as cart_list or gid, which this
        // request would otherwise also send.
        map.clear();
        // Ids go out as strings, so a shop_id of 12 becomes "12".
        map.put("shop_id", shop_id + "");
        map.put("keyword", keyword);
        OkGo.<BaseListResponse<ProductBean.ProductDetailBean>>post(LmmUrl.shopSearch)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseListResponse<ProductBean.ProductDetailBean>>(new TypeToken<BaseListResponse<ProductBean.ProductDetailBean>>() {
                }.getType()) {

                    @Override
                    public void onSuccess(Response<BaseListResponse<ProductBean.ProductDetailBean>> response) {
                        // 100 is the only return code treated as success.
                        if (response.body().getReturnCode() == 100) {
                            view.setShopSearch(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void getCartList(int shop_id) {
        map.clear();
        map.put("shop_id", shop_id + "");
        OkGo.<BaseResponse<CartBean>>post(LmmUrl.getCartList)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<CartBean>>(new TypeToken<BaseResponse<CartBean>>() {
                }.getType()) {

                    @Override
                    public void onSuccess(Response<BaseResponse<CartBean>> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.setCartList(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void updateCart(String cart_list) {
        map.clear();
        map.put("cart_list", cart_list);
        OkGo.<BaseNoResultResponse>post(LmmUrl.updateCart)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {

                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.updateCartSuccess();
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void addShopCar(int gid, int number, int sku_id, int position) {
        map.clear();
        // shop_id is not sent when adding; the item is identified only by gid, number and sku_id.
        map.put("gid", gid + "");
        map.put("number", number + "");
        map.put("sku_id", sku_id + "");
        OkGo.<BaseResponse<CartBean>>post(LmmUrl.addShopCar)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<CartBean>>(new TypeToken<BaseResponse<CartBean>>() {
                }.getType()) {

                    @Override
                    public void onSuccess(Response<BaseResponse<CartBean>> response) {
                        if (response.body().getReturnCode() == 100) {
                            // position and number come from this call's arguments, not from the
                            // reply, so the view learns which row it tapped and the quantity it
                            // asked for.
                            view.getShopCar(response.body().getResult(), position, number);
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
