/*
 * Pairs a presenter that loads a shop's menu and adds products to the cart with a view that
 * receives the menu list and the cart result.
 */
package com.dorromex.lmm.ui.dw.home.store.product;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;
import com.dorromex.lmm.ui.dw.home.store.bean.CartBean;

import java.util.List;

public class ProductContract {

    interface Presenter extends BasePresenter<View> {

        void getMenuList(String shopId);

        void addShopCar(int productId, int num, int serial, int shopId);
    }

    interface View extends BaseView {

        void setMenuList(List<ProductBean> menuList);

        void getShopCar(CartBean cartBean, int media_total, int num);
    }
}
