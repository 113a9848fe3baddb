/*
 * Declares the calls the cancel screen makes on its presenter and the callbacks the presenter
 * makes back on the screen.
 */
package com.dorromex.lmm.ui.dw.order.cancel;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;
import com.dorromex.lmm.ui.dw.bean.ImageBean;
import com.dorromex.lmm.ui.dw.order.refund.ServiceInfoBean;

public class CancelOrderContract {

    interface Presenter extends BasePresenter<CancelOrderContract.View> {

        void getServiceInfo(String orderSn);

        /**
         * file is the id from an upload result, or 0 when no picture is attached.
         */
        void directCancelOrder(String orderSn, String reason, String desc, int file);

        void upload(String type,String file);


    }

    interface View extends BaseView {

        void setServiceInfo(ServiceInfoBean bean);

        void directCancelSuccess();

        void onUploadSuccess(ImageBean bean);
    }
}
