/*
 * Defines the profile screen's calls: the presenter uploads an image, updates the avatar and binds
 * a third-party account, and the view gets one success callback for each.
 */
package com.dorromex.lmm.ui.dw.mine.personal;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;
import com.dorromex.lmm.ui.dw.bean.ImageBean;

public class PersonalContract {

    interface View extends BaseView {
        void onUpdateInfoSuccess();

        void onUploadSuccess(ImageBean imageBean);

        void bindThirdSuccess();
    }

    interface Presenter extends BasePresenter<PersonalContract.View> {

        void updateInfo(String avatar);

        void upload(String type, String photopath);

        void bindThird(String platform, String code);
    }

}
