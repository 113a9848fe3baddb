/*
 * Declares the contract between the address-edit screen and its presenter. The presenter saves one
 * address, and the view only hears of success.
 */
package com.dorromex.lmm.ui.dw.mine.address;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;

/**
 * Contract between SetAddressActivity (add or edit one delivery address) and SetAddressPresenter.
 */
public class SetAddressContract {

    /**
     * A failed save gets no dedicated callback here.
     */
    interface View extends BaseView {
        /**
         * Called only when the server accepted the address.
         */
        void updateAddressSuccess();
    }

    /**
     * The presenter is attached to a View through BasePresenter.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * Saves an address; addressId 0 creates a new one, any other id edits that address.
         * isDefault is 1 to make it the default address, 0 otherwise.
         */
        void updateAddress(int addressId, String address, String consignee, String mobile,
                           String provinceId, String cityId, String districtId,
                           String lng, String lat, String location, int isDefault);
    }
}
