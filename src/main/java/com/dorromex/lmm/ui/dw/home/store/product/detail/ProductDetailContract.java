/*
 * Declares the two halves of the product-detail screen. Each Presenter request has one matching
 * View callback that receives its parsed result.
 */
package com.dorromex.lmm.ui.dw.home.store.product.detail;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;
import com.dorromex.lmm.ui.dw.bean.UpdateCollectBean;
import com.dorromex.lmm.ui.dw.home.store.bean.CartBean;

public class ProductDetailContract {
  interface Presenter extends BasePresenter<View> {
    void getGoodInfo(int gid);

    void collectProduct(int collectId, int objectId);

    /**
     * The presenter sends id as gid, the same product id that getGoodInfo takes.
     */
    void addShopCar(int id, int num, int sku_id);

    void getCartList(int shop_id);
    //修改购物车
    void updateCart(String count);
  }

  interface View extends BaseView {
    void setGoodInfo(ProductDetailBean bean);

    void setCollectProduct(UpdateCollectBean bean);

    void addShopCarSuccess(CartBean result);

    void setCartList(CartBean result);

    void updateCartSuccess();
  }
}
