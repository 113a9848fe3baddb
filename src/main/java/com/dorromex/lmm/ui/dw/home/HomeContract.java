/*
 * Pairs a home-screen view with its presenter. Each Presenter request method loads one kind of
 * data, and the result goes to the matching View setter. getShopList feeds either setBrandList or
 * setNearShopList, depending on its is_yx argument.
 */
package com.dorromex.lmm.ui.dw.home;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;
import com.dorromex.lmm.ui.dw.classify.bean.ClassifyFirstBean;
import com.dorromex.lmm.ui.dw.home.bean.HomeBean;
import com.dorromex.lmm.ui.dw.home.bean.HomeStoreBean;
import com.dorromex.lmm.ui.dw.home.search.SearchHotKeyBean;
import com.dorromex.lmm.ui.dw.home.version.VersionBean;

import java.util.List;

public class HomeContract {
    interface View extends BaseView {

        void setHotKey(SearchHotKeyBean bean);  //搜索热词

        /**
         * 设置首页数据
         *
         * @param homeBean
         */
        void setHomeData(HomeBean homeBean);

        /**
         * 设置我们的品牌列表
         *
         * @param bean
         */
        void setBrandList(HomeStoreBean bean);

        /**
         * 设置附近店铺列表
         *
         * @param bean
         */
        void setNearShopList(HomeStoreBean bean);

        void setVersionInfo(VersionBean versionBean);

        void setClassifyData(List<ClassifyFirstBean> classifyList);

        /**
         * Receives only the inner result of the publish-info response, not the whole response
         * bean.
         */
        void setPublishInfo(PublishInfoBean.ResultBean result);
    }

    interface Presenter extends BasePresenter<View> {
        void getHotKey();  //搜索热词

        /**
         * The coordinates are sent to the server as decimal strings.
         */
        void getHomeData(double lat, double lng);

        /**
         * A cid of 0 leaves out the category filter. An is_yx of 1 sends the result to
         * setBrandList, and any other value sends it to setNearShopList.
         */
        void getShopList(int cid, double lat, double lng, int page, int pagesize, String sort, int is_yx);

        void getVersionInfo();

        void getClassifyData();

        void getPublishInfo();
    }
}
