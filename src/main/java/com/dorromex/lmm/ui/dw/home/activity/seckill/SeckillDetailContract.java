/*
 * Links the detail screen, which receives the loaded ActivityDetailBean through setInfo, to a
 * presenter that fetches it by activity id and location strings.
 */
package com.dorromex.lmm.ui.dw.home.activity.seckill;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;
import com.dorromex.lmm.ui.dw.home.activity.ActivityDetailBean;

public class SeckillDetailContract {
    interface View extends BaseView {
        void setInfo(ActivityDetailBean shopInfo);
    }

    interface Presenter extends BasePresenter<SeckillDetailContract.View> {
        void getInfo(int aid, String lat, String lng);

    }
}
