/*
 * Pairs the refund screen with its presenter: the presenter loads service info, uploads a photo
 * and submits the refund, then reports back through the View callbacks.
 */
package com.dorromex.lmm.ui.dw.order.refund;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;
import com.dorromex.lmm.ui.dw.bean.ImageBean;

/**
 * 申请退款
 */
public class RefundContract {

    interface View extends BaseView {

        void setServiceInfo(ServiceInfoBean data);

        void submitRefundSuccess();

        void onUploadSuccess(ImageBean bean);

    }

    interface Presenter extends BasePresenter<View> {

        void getServiceInfo(String orderCode);

        /**
         * A fileId of 0 means no photo, and the implementation then omits the file field.
         */
        void submitRefund(String orderCode,String rason,String description,String goodsStr, int fileId);

        void upload(String type, String filePath);
    }
}
