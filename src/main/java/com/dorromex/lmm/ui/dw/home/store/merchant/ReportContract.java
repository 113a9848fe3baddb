/*
 * Defines the two-way link between the report screen and its presenter: the presenter uploads
 * files and submits reports, and calls back the view on each success.
 */
package com.dorromex.lmm.ui.dw.home.store.merchant;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;
import com.dorromex.lmm.ui.dw.bean.ImageBean;

public class ReportContract {

    interface View extends BaseView {

        void onUploadSuccess(ImageBean imageBean);

        void onSubmitReportSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        void upload(String type, String path);

        void submitReport(String content, int img, String shopId);
    }

}
