/*
 * Sends the fragment's two network requests, menu loading and cart updates, and reports results
 * back through ProductContract.View. Both requests fill the same parameter map, encrypt it with
 * EncryptionUtil and post it with OkGo, while JsonCallback parses the reply by the TypeToken it is
 * given.
 */
package com.dorromex.lmm.ui.dw.home.store.product;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseListResponse;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.ui.dw.home.store.bean.CartBean;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class ProductPresenter implements ProductContract.Presenter {

    private ProductContract.View view;

    public ProductPresenter(ProductContract.View view){
        this.view = view;
    }

    @Override
    public void getMenuList(String shopId) {
        // Both methods share the map, so clearing it first keeps keys from an earlier request,
        // such as gid from addShopCar, out of this one.
        map.clear();
        map.put("shop_id", shopId);
        OkGo.<BaseListResponse<ProductBean>> post(LmmUrl.getMenuList)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseListResponse<ProductBean>>(
                        new TypeToken<BaseListResponse<ProductBean>>() {}.getType()) {
                    @Override
                    public void onSuccess(Response<BaseListResponse<ProductBean>> response) {
                        // Only return code 100 reaches the view; any other code shows the server's
                        // message as a short toast, and the loading dialog stays open.
                        if (response.body().getReturnCode() == 100){
                            view.setMenuList(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseListResponse<ProductBean>> response) {
                        // Network or parse failures land here; the view's onNetError only closes
                        // the loading dialog.
                        super.onError(response);
                        view.onNetError();
                    }
                });
    }

    @Override
    public void addShopCar(int gid, final int num, int sku_id, final int position) {
        map.clear();
        map.put("gid", "" + gid);
        map.put("number", "" + num);
        map.put("sku_id", "" + sku_id);
        OkGo.<BaseResponse<CartBean>>post(LmmUrl.addShopCar)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<CartBean>>(
                        new TypeToken<BaseResponse<CartBean>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<CartBean>> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.getShopCar(response.body().getResult(), position, num);
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
