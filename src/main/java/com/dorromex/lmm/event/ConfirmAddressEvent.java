/*
 * Holds one address reference, fixed by the constructor and returned as is; null is not rejected.
 */
package com.dorromex.lmm.event;

import com.dorromex.lmm.ui.dw.mine.address.AddressBean;

public class ConfirmAddressEvent {
    private AddressBean.Address address;

    public ConfirmAddressEvent(AddressBean.Address address) {
        this.address = address;
    }

    public AddressBean.Address getAddress() {
        return address;
    }
}
