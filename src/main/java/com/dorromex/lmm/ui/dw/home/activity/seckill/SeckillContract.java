/*
 * Pairs a seckill view that receives a SeckillBean with a presenter that loads one page of it by
 * location.
 */
package com.dorromex.lmm.ui.dw.home.activity.seckill;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;

public class SeckillContract {
    interface View extends BaseView {
        void setData(SeckillBean bean);
    }

    interface Presenter extends BasePresenter<View> {
        void getList(String lat,String lng,int page,int pagesize);
    }
}
