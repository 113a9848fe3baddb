/*
 * Sends the address-list and delete requests as encrypted POST parameters through OkGo and reports
 * the outcome to the view. Each call clears and refills map before sending. A return code of 100
 * counts as success; any other code only shows the server's message as a toast.
 */
package com.dorromex.lmm.ui.dw.mine.address;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseNoResultResponse;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class AddressPresenter implements AddressContract.Presenter {
    /**
     * The page that receives results; the request callbacks call it directly.
     */
    private AddressContract.View view;

    public AddressPresenter(AddressContract.View view) {
        this.view = view;
    }

    @Override
    public void getAddressList(int page, int pageSize) {
        // Clearing first drops keys such as address_id that an earlier request may have left.
        map.clear();
        map.put("page",page + "");
        map.put("pagesize",pageSize + "");
        ((PostRequest)OkGo.<BaseResponse<AddressBean>>post(LmmUrl.getAddressList)
                .params(EncryptionUtil.encryption(map)))
                .execute(new JsonCallback<BaseResponse<AddressBean>>(new TypeToken<BaseResponse<AddressBean>>(){}.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<AddressBean>> response) {
                        // The result may be null or an empty list; setAddressList handles both
                        // cases.
                        if (response.body().getReturnCode() == 100){
                            view.setAddressList(response.body().getResult());
                        }else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<AddressBean>> response) {
                        // Runs the base callback's error handling before telling the view to stop
                        // its loading footer.
                        super.onError(response);
                        view.onNetError();
                    }
                });
    }

    @Override
    public void deleteAddress(int addressId) {
        map.clear();
        // The id is sent as decimal text, like every other parameter here.
        map.put("address_id",addressId + "");
        ((PostRequest)OkGo.<BaseNoResultResponse>post(LmmUrl.deleteAddress)
                .params(EncryptionUtil.encryption(map)))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        // On success the view shows a toast and reloads page 1.
                        if (response.body().getReturnCode() == 100){
                            view.deleteAddressSuccess();
                        }else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
