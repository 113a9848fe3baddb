/*
 * Requests one page of wallet history: it refills the shared parameter map with page and pagesize,
 * encrypts it, posts it with OkGo and parses the reply as BaseResponse<WalletBean>. Code 100
 * passes the page to setWallet, 106 calls onEmpty and any other code calls onNetError, the latter
 * two also showing the server's message as a toast.
 */
package com.dorromex.lmm.ui.dw.mine.wallet;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class WalletPresenter implements WalletContract.Presenter {

    private WalletContract.View view;

    public WalletPresenter(WalletContract.View view) {
        this.view = view;
    }

    @Override
    public void getWallet(int page, int pagesize) {
        // map comes from an implemented interface, so Java makes it static and shared; clearing it
        // drops keys left by earlier requests.
        map.clear();
        // Numbers are sent as strings, so page 2 becomes "2".
        map.put("page", page + "");
        map.put("pagesize", pagesize + "");
        OkGo.<BaseResponse<WalletBean>>post(LmmUrl.getWalletDetail)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<WalletBean>>(new TypeToken<BaseResponse<WalletBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<WalletBean>> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.setWallet(response.body().getResult());
                        } else if (response.body().getReturnCode() == 106) {
                            view.onEmpty();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        } else {
                            view.onNetError();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
