/*
 * Declares the view callbacks and presenter requests for the order comment screen. The presenter
 * loads order detail, uploads a photo and submits the comment, and reports each result back
 * through the view.
 */
package com.dorromex.lmm.ui.dw.order.comment;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;
import com.dorromex.lmm.ui.dw.bean.ImageBean;
import com.dorromex.lmm.ui.dw.order.detail.OrderDetailBean;

public class CommentContract {
    interface View extends BaseView {
        void setOrderDetail(OrderDetailBean data);

        void submitCommentSuccess();

        void onUploadSuccess(ImageBean data);
    }

    interface Presenter extends BasePresenter<View> {
        void getOrderDetail(String order_sn);

        /**
         * imgs carries the uploaded image id; 0 means there is no image.
         */
        void submitComment(String order_sn,String goods,String content,int send_score,int imgs);

        void upload(String type, String path);
    }
}
