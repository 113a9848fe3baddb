/*
 * Declares the two sides of the supplier application screen. The presenter takes requests from the
 * activity and answers through the matching View callback, one for each request: upload,
 * get_cate_list and shop_verify.
 */
package com.dorromex.lmm.ui.dw.mine.join.supplier;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;
import com.dorromex.lmm.ui.dw.mine.join.supplier.store_classify.PrimaryBean;

import java.util.ArrayList;

/**
 * Contract between SupplierActivity (supplier entry application) and SupplierPresenter: image
 * upload, the category list and the application itself.
 */
public class SupplierContract {

    interface View extends BaseView {
        /**
         * fileId is the server fid of the uploaded image; localPath is the local file, used to
         * show the image.
         */
        void upload(String fileId, String localPath);

        /**
         * Receives the category list ready to show; each entry carries its own isSelect flag, so
         * the selections live in these objects.
         */
        void get_cate_list(ArrayList<PrimaryBean.ResultBean> list);

        /**
         * Called only when the application request succeeds.
         */
        void shop_verify();
    }

    /**
     * Every shop_verify field, coordinates included, is a String passed by position, so callers
     * must keep the declared order; a swapped pair of arguments still compiles.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * @param type upload type, e.g. "idcard"
         * @param url  local path of the file to upload
         */
        void upload(String type, String url);

        /**
         * Takes no arguments; the result arrives through View.get_cate_list.
         */
        void get_cate_list();

        /**
         * Sends the supplier entry application.
         */
        void shop_verify(String phone, String scene, String logo_id, String shop_name, String cids1, String location,
                         String lng, String lat, String addr, String send_type, String shop_img1, String shop_img2,
                         String b_license_img, String b_license_num, String h_license_img, String h_license_num,
                         String card_img1, String card_img2, String card_name, String card_num, String send_area,
                         String send_range);
    }
}
