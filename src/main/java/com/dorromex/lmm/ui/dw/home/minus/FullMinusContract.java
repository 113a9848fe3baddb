/*
 * Pairs the store-area screen, which receives a HomeStoreBean, with a presenter that loads a page
 * of stores for a latitude and longitude.
 */
package com.dorromex.lmm.ui.dw.home.minus;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;
import com.dorromex.lmm.ui.dw.home.bean.HomeStoreBean;

/**
 * 商家满减区域界面 契约类
 */
public class FullMinusContract {
	interface View extends BaseView {
		void setFullMinusList(HomeStoreBean bean);
	}

	interface Presenter extends BasePresenter<View> {
		void getShopList(String lat,String lng,int page,int pagesize);
	}
}
