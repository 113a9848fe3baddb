/*
 * Pairs the classify screen's view, which receives the first-level category list, with a presenter
 * that is asked to fetch that list.
 */
package com.dorromex.lmm.ui.dw.classify;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;
import com.dorromex.lmm.ui.dw.classify.bean.ClassifyFirstBean;

import java.util.List;

public class ClassifyContract {

    interface View extends BaseView {
        void setClassifyData(List<ClassifyFirstBean> list);
    }

    interface Presenter extends BasePresenter<View>{
        void getClassifyData();
    }
}
