/*
 * Pairs the store search screen's view and presenter interfaces. Each presenter request answers
 * through a matching view method: shopSearch goes to setShopSearch, getCartList to setCartList,
 * updateCart to updateCartSuccess and addShopCar to getShopCar.
 */
package com.dorromex.lmm.ui.dw.home.store.search;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;
import com.dorromex.lmm.ui.dw.home.store.bean.CartBean;
import com.dorromex.lmm.ui.dw.home.store.product.ProductBean;

import java.util.List;

public class StoreSearchContract {
    interface View extends BaseView {
        void setShopSearch(List<ProductBean.ProductDetailBean> beans);

        void setCartList(CartBean cartList);

        void updateCartSuccess();

        void getShopCar(CartBean cartBean, int position, int number);
    }

    interface Presenter extends BasePresenter<View> {
        void shopSearch(int shop_id, String keyword);

        void getCartList(int shop_id);

        void updateCart(String cart_list);

        /**
         * position is not sent to the server; it is handed back to getShopCar together with
         * number.
         */
        void addShopCar(int gid, int number, int sku_id, int position);
    }
}
