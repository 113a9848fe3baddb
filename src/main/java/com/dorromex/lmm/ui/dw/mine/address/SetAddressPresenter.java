/*
 * Saves one address by POSTing all its fields as encrypted text parameters through OkGo, then
 * tells the view on success. The same call covers adding and editing, told apart by address_id,
 * which the page sends as 0 for a new address. A return code other than 100 shows the server's
 * message and leaves the page open.
 */
package com.dorromex.lmm.ui.dw.mine.address;

import com.dorromex.lmm.net.LmmUrl;
import com.dorromex.lmm.net.BaseNoResultResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class SetAddressPresenter implements SetAddressContract.Presenter {
    private SetAddressContract.View view;

    public SetAddressPresenter(SetAddressContract.View view) {
        this.view = view;
    }

    @Override
    public void updateAddress(int addressId, String address, String consignee, String mobile, String provinceId, String cityId, String districtId, String lng, String lat, String location, int isDefault) {
        // Cleared first so no key from another request is sent.
        map.clear();
        map.put("address_id",addressId + "");
        map.put("address",address);
        map.put("consignee",consignee);
        map.put("mobile",mobile);
        map.put("province_id",provinceId);
        map.put("city_id",cityId);
        map.put("district_id",districtId);
        map.put("lng",lng);
        map.put("lat",lat);
        map.put("location",location);
        // Ints are turned into decimal text, so an isDefault of 1 is sent as "1".
        map.put("is_default",isDefault + "");
        ((PostRequest)OkGo.<BaseNoResultResponse>post(LmmUrl.updateAddress)
                .params(EncryptionUtil.encryption(map)))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        // Success makes the page close itself.
                        if (response.body().getReturnCode()== 100){
                            view.updateAddressSuccess();
                        }else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
