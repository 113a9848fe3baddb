/*
 * Sends the product-detail screen's requests to the server and hands the parsed results back to
 * the view it was built with. Every method takes the same path: clear the shared map, put the
 * parameters in as strings, pass it through EncryptionUtil.encryption, post to an LmmUrl endpoint,
 * then check the return code in onSuccess. A code of 100 delivers the result to the matching View
 * callback. Any other code only shows the server's message as a short toast, and the view gets no
 * call.
 */
package com.dorromex.lmm.ui.dw.home.store.product.detail;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseNoResultResponse;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.ui.dw.bean.UpdateCollectBean;
import com.dorromex.lmm.ui.dw.home.store.bean.CartBean;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class ProductDetailPresenter implements ProductDetailContract.Presenter {
  /**
   * Every onSuccess reports through this view, so it must stay set for as long as responses can
   * arrive.
   */
  private ProductDetailContract.View view;

  public ProductDetailPresenter(ProductDetailContract.View view) {
    this.view = view;
  }

  @Override
  public void getGoodInfo(int gid) {
    // The map is shared by all methods, so clearing it first keeps keys from an earlier request
    // (for example collect_id) out of this one.
    map.clear();
    // Integers are sent as strings, so gid 42 goes out as "42".
    map.put("gid", gid + "");
    // The generic response type is passed as a TypeToken because type erasure would otherwise lose
    // ProductDetailBean when parsing.
    OkGo.<BaseResponse<ProductDetailBean>>post(LmmUrl.getGoodInfo)
        .params(EncryptionUtil.encryption(map))
        .execute(new JsonCallback<BaseResponse<ProductDetailBean>>(new TypeToken<BaseResponse<ProductDetailBean>>() {
        }.getType()) {

          @Override
          public void onSuccess(Response<BaseResponse<ProductDetailBean>> response) {
            // The server reports success with 100 in the body; only then is the result handed to
            // the view.
            if (response.body().getReturnCode() == 100) {
              view.setGoodInfo(response.body().getResult());
            } else {
              // A failure code never reaches the view, so the screen keeps its earlier state and
              // the user sees only the toast.
              ToastUtils.showShortToast(response.body().getReturnMsg());
            }
          }
        });
  }

  @Override
  public void collectProduct(int collectId, int objectId) {
    map.clear();
    map.put("collect_id", collectId + "");
    map.put("object_id", objectId + "");
    // The object type is fixed as "goods", so this call only ever toggles a product's collection
    // state.
    map.put("object", "goods");
    OkGo.<BaseResponse<UpdateCollectBean>>post(LmmUrl.updateCollect)
        .params(EncryptionUtil.encryption(map))
        .execute(new JsonCallback<BaseResponse<UpdateCollectBean>>(new TypeToken<BaseResponse<UpdateCollectBean>>() {
        }.getType()) {

          @Override
          public void onSuccess(Response<BaseResponse<UpdateCollectBean>> response) {
            if (response.body().getReturnCode() == 100) {
              view.setCollectProduct(response.body().getResult());
            } else {
              ToastUtils.showShortToast(response.body().getReturnMsg());
            }
          }
        });
  }

  @Override
  public void addShopCar(int id, int num, int sku_id) {
    map.clear();
    map.put("gid", id + "");
    // The quantity goes out as number and the chosen specification as sku_id, next to the
    // product's gid.
    map.put("number", num + "");
    map.put("sku_id", sku_id + "");
    OkGo.<BaseResponse<CartBean>>post(LmmUrl.addShopCar)
        .params(EncryptionUtil.encryption(map))
        .execute(new JsonCallback<BaseResponse<CartBean>>(new TypeToken<BaseResponse<CartBean>>() {
        }.getType()) {

          @Override
          public void onSuccess(Response<BaseResponse<CartBean>> response) {
            if (response.body().getReturnCode() == 100) {
              view.addShopCarSuccess(response.body().getResult());
            } else {
              ToastUtils.showShortToast(response.body().getReturnMsg());
            }
          }
        });
  }

  @Override
  public void getCartList(int id) {
    //shop_id
    map.clear();
    // Unlike the other product calls, this one is keyed by shop, not by product.
    map.put("shop_id", id + "");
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
  public void updateCart(String str) {
    map.clear();
    // cart_list is sent exactly as the caller formatted it; this method does not build or check
    // the string.
    map.put("cart_list", str);
    // This endpoint returns no result body, so a plain class is enough for parsing and success is
    // reported through updateCartSuccess with no data.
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
}
