/*
 * Declares the calls between the address list page and its presenter: the presenter fetches a page
 * of addresses or deletes one by id, and the view receives the list or a delete confirmation.
 */
package com.dorromex.lmm.ui.dw.mine.address;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;

public class AddressContract {
    interface View extends BaseView {
        void setAddressList(AddressBean addressBean);

        void deleteAddressSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void getAddressList(int page, int pageSize);

        void deleteAddress(int addressId);
    }
}
