/*
 * Declares both sides of the store screen. The presenter requests store info, the cart list, a
 * cart update, a collect change and cart clearing, and the view has a callback for each result.
 */
package com.dorromex.lmm.ui.dw.home.store;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;
import com.dorromex.lmm.ui.dw.bean.UpdateCollectBean;
import com.dorromex.lmm.ui.dw.home.store.bean.CartBean;
import com.dorromex.lmm.ui.dw.home.store.bean.StoreInfoBean;

public class StoreContract {
    interface View extends BaseView {

        void setStoreInfo(StoreInfoBean bean);

        void setCartList(CartBean bean);

        void updateCartSuccess();

        void setCollectStore(UpdateCollectBean bean);

        void clearCartSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void getStoreInfo(int gid,int shopId, String lat, String lng);

        void getCartList(int shopId);

        /**
         * The whole cart is sent as a single string under cart_list, and its format is left to the
         * caller.
         */
        void updateCart(String cartData);

        void collectStore(int collectId, int shopId);

        void clearCart(int shopId);
    }
}
