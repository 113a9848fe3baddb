/*
 * The event is built with the cart reply, then optionally filled by setChangeData before it is
 * posted. Receivers read the cart, the changed goods and category, and the per-spec selection.
 */
package com.dorromex.lmm.event;

import com.dorromex.lmm.ui.dw.home.store.bean.CartBean;
import com.dorromex.lmm.ui.dw.home.store.product.ProductBean;

import java.util.List;

/**
 * Posted after a cart update succeeds: carries the cart the server returned and, through
 * setChangeData, which goods (and category) changed and its new per-spec quantities.
 */
public class AddShopCarEvent {
    private CartBean cartBean;
    private List<ProductBean.ProductDetailBean.SelectInfo> selectInfo;
    private int num;
    private int skuId;
    private int goodsId;
    private int categoryId;

    /**
     * Only the cart is required. If setChangeData is never called, receivers see goodsId and
     * categoryId as 0 and selectInfo as null.
     */
    public AddShopCarEvent(CartBean cartBean) {
        this.cartBean = cartBean;
    }

    /**
     * num and skuId are stored, but this class has no getter for either, so receivers cannot read
     * them from the event.
     */
    public void setChangeData(List<ProductBean.ProductDetailBean.SelectInfo> selectInfo, int num, int skuId,
                              int goodsId, int categoryId) {
        this.selectInfo = selectInfo;
        this.num = num;
        this.skuId = skuId;
        this.goodsId = goodsId;
        this.categoryId = categoryId;
    }

    public CartBean getCartBean() {
        return cartBean;
    }

    public List<ProductBean.ProductDetailBean.SelectInfo> getSelectInfo() {
        return selectInfo;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getCategoryId() {
        return categoryId;
    }
}
