/*
 * Sends the search screen's two requests, hot keywords and a paged keyword search, and passes each
 * parsed reply to the view given at construction. Each method clears and refills the shared map,
 * turns it into POST parameters with EncryptionUtil.encryption, and lets OkGo deliver the reply to
 * an anonymous JsonCallback. That callback checks the return code before it calls the view or
 * shows a toast.
 */
package com.dorromex.lmm.ui.dw.home.search;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class SearchPresenter implements SearchContract.Presenter {
    /**
     * Receives every result. It is set once in the constructor and never cleared here, so replies
     * that arrive after the screen is gone still call it.
     */
    private SearchContract.View view;

    public SearchPresenter(SearchContract.View view) {
        this.view = view;
    }

    @Override
    public void getHotKey() {
        // The hot-key request needs no parameters, so the map is only cleared. Without this, keys
        // left in the shared map by an earlier search would be sent along.
        map.clear();
        OkGo
                .<BaseResponse<SearchHotKeyBean>>post(LmmUrl.getHotKey)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<SearchHotKeyBean>>(new TypeToken<BaseResponse<SearchHotKeyBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<SearchHotKeyBean>> response) {
                        // Only return code 100 passes the result to the view. Any other code shows
                        // the server's message and leaves the view unchanged.
                        if (response.body().getReturnCode() == 100) {
                            view.setHotKey(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void search(String keyword, String object, String lat, String lng, int page, int pageSize, String orderType) {
        // The map is cleared before filling so that no key from another request stays in it.
        map.clear();
        map.put("keyword", keyword);
        map.put("object", object);
        map.put("lat", lat);
        map.put("lng", lng);
        // Numbers are sent as strings: page 2 with pageSize 20 becomes "2" and "20". The page-size
        // key is the lowercase pagesize.
        map.put("page", "" + page);
        map.put("pagesize", "" + pageSize);
        map.put("order_type", orderType);
        OkGo
                .<BaseResponse<SearchBean>>post(LmmUrl.search)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<SearchBean>>(new TypeToken<BaseResponse<SearchBean>>() {
                }.getType()) {
                    // Unlike getHotKey, a transport failure is reported to the view so the list
                    // can show its error state. The super call still runs first.
                    @Override
                    public void onError(Response<BaseResponse<SearchBean>> response) {
                        super.onError(response);
                        view.onNetError();
                    }

                    @Override
                    public void onSuccess(Response<BaseResponse<SearchBean>> response) {
                        // Code 100 hands over only the shop list, not the whole SearchBean. Code
                        // 106 puts the view into its empty state and also toasts. Any other code
                        // only toasts.
                        if (response.body().getReturnCode() == 100) {
                            view.setSearchList(response.body().getResult().getShopList());
                        } else if (response.body().getReturnCode() == 106) {
                            view.onEmpty();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
