package com.dorromex.lmm.ui.dw.mine.join.restaurant;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;

/**
 * Contract between RestaurantActivity and RestaurantPresenter for image upload and the entry
 * request.
 */
public class RestaurantContract {

    interface Presenter extends BasePresenter<View> {
        /**
         * @param type 上传类型
         * @param file  上传文件
         */
        void upload(String type, String file);

        /**
         * 入驻申请
         * @param parent_code 推荐码
         * @param shop_name 店铺名字
         * @param real_name 真实姓名
         * @param phone 手机号码
         * @param b_license 营业执照
         * @param imgs 门店照片
         */
        void user_verify(String parent_code,
                         String shop_name,
                         String real_name,
                         String phone,
                         String b_license,
                         String imgs);
    }

    interface View extends BaseView {
        /**
         * code is the server fid of the uploaded image; file is the local path, used to show the
         * image.
         */
        void upload(String code, String file);

        /**
         * Called only when the entry request succeeds.
         */
        void user_verify();
    }

}
