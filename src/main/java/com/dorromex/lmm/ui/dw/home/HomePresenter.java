/*
 * Fetches home-screen data for a HomeContract.View. Each request method fills the shared map with
 * its parameters and posts it, passed through EncryptionUtil.encryption, to an LmmUrl endpoint
 * with OkGo. It parses the JSON reply into the given bean type. On return code 100 it hands the
 * result to the view. Otherwise it shows the server's message as a toast, and getShopList also
 * signals an empty state on code 106. Calls are asynchronous, so the view setters run later, in
 * the order the replies arrive.
 */
package com.dorromex.lmm.ui.dw.home;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.ui.dw.classify.bean.ClassifyFirstBean;
import com.dorromex.lmm.ui.dw.home.bean.HomeBean;
import com.dorromex.lmm.ui.dw.home.bean.HomeStoreBean;
import com.dorromex.lmm.ui.dw.home.search.SearchHotKeyBean;
import com.dorromex.lmm.ui.dw.home.version.VersionBean;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class HomePresenter implements HomeContract.Presenter {
    /**
     * The view that receives every result; it is set once in the constructor.
     */
    private HomeContract.View view;
    public HomePresenter(HomeContract.View mView) {
        view = mView;
    }

    @Override
    public void getHotKey() {
        // Cleared first so that no parameters left from an earlier request are sent with this one.
        map.clear();
        // The anonymous TypeToken subclass keeps the full generic type, so JsonCallback can parse
        // the body into BaseResponse of SearchHotKeyBean instead of a raw type.
        OkGo.<BaseResponse<SearchHotKeyBean>>post(LmmUrl.getHotKey)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<SearchHotKeyBean>>(new TypeToken<BaseResponse<SearchHotKeyBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<SearchHotKeyBean>> response) {
                        // Only return code 100 delivers a result to the view; for any other code
                        // the server's return message is shown instead.
                        if (response.body().getReturnCode() == 100) {
                            view.setHotKey(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void getHomeData(double lat, double lng) {
        map.clear();
        // Appending an empty string turns the double into text; for example, 31.25 is sent as
        // "31.25".
        map.put("lat", lat + "");
        map.put("lng", lng + "");
        // A fixed version value is sent with every home-data request.
        map.put("version", "1.3.1");

        OkGo.<BaseResponse<HomeBean>>post(LmmUrl.getHomeData)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<HomeBean>>(new TypeToken<BaseResponse<HomeBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<HomeBean>> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.setHomeData(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void getShopList(int cid, double lat, double lng, int page, int pagesize, String sort, int is_yxs) {
        map.clear();
        // For example, cid 5 adds "cid" = "5", while cid 0 sends no cid key at all.
        if (cid != 0) {
            map.put("cid", cid + "");
        }
        map.put("lat", lat + "");
        map.put("lng", lng + "");
        map.put("page", page + "");
        map.put("pagesize", pagesize + "");
        // sort is passed on unchanged, including a null value.
        map.put("sort", sort);
        map.put("is_yx", is_yxs+"");
        OkGo.<BaseResponse<HomeStoreBean>>post(LmmUrl.getNearShopList)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<HomeStoreBean>>(new TypeToken<BaseResponse<HomeStoreBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<HomeStoreBean>> response) {
                        if (response.body().getReturnCode() == 100) {
                            // The callback reads the is_yxs argument captured from this call. With
                            // 1 the result fills the brand list, and with 0 or any other value it
                            // fills the nearby-shop list.
                            if (is_yxs == 1) {
                                view.setBrandList(response.body().getResult());
                            } else {
                                view.setNearShopList(response.body().getResult());
                            }
                        } else if(response.body().getReturnCode()==106){
                            view.onEmpty();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }else{
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void getVersionInfo() {
        map.clear();
        // These two fixed values identify the client kind whose version information is requested.
        map.put("app_object", "buyer");
        map.put("app_type", "android");

        OkGo.<BaseResponse<VersionBean>>post(LmmUrl.getVersionInfo)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<VersionBean>>(new TypeToken<BaseResponse<VersionBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<VersionBean>> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.setVersionInfo(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void getClassifyData() {
        // The map is sent as it stands, without a clear or new entries here.
        OkGo.<BaseResponse<List<ClassifyFirstBean>>>post(LmmUrl.getClassifyData)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<List<ClassifyFirstBean>>>(new TypeToken<BaseResponse<List<ClassifyFirstBean>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<ClassifyFirstBean>>> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.setClassifyData(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void getPublishInfo() {
        OkGo.<PublishInfoBean>post(LmmUrl.get_publish_info)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<PublishInfoBean>(PublishInfoBean.class) {
                    @Override
                    public void onSuccess(Response<PublishInfoBean> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.setPublishInfo(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
