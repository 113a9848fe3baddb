/*
 * Fetches the region tree for LocationActivity with one POST and returns the result through the
 * view. Code 100 delivers the list, 106 calls onEmpty, any other code toasts the server's message,
 * and network failures call onNetError.
 */
package com.dorromex.lmm.ui.dw.home.location;

import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.net.LmmUrl;
import com.dorromex.lmm.ui.dw.mine.join.supplier.delivery.SendAreaBean;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class LocationPresenter implements LocationContract.Presenter {
    private LocationContract.View view;

    public LocationPresenter(LocationContract.View view) {
        this.view = view;
    }

    /**
     * The province / city / district tree, whose ids and names the chosen place carries.
     */
    @Override
    public void region_list() {
        // Emptied first so that it holds nothing when it is encrypted into this request's params.
        map.clear();
        OkGo.<SendAreaBean>post(LmmUrl.getRegionList)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<SendAreaBean>(SendAreaBean.class) {
                    @Override
                    public void onSuccess(Response<SendAreaBean> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.region_list(response.body().getResult().getRegion_list());
                        } else if (response.body().getReturnCode() == 106) {
                            view.onEmpty();
                        } else {
                            // Neither view method is called on this path, so the view is left with
                            // regionList unset.
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }

                    @Override
                    public void onError(Response<SendAreaBean> response) {
                        // The base callback's own error handling runs before the view hears of the
                        // failure.
                        super.onError(response);
                        view.onNetError();
                    }
                });
    }
}
