/*
 * Sends the supplier screen's three requests with OkGo: image upload, category list and final
 * verification. Each call clears the shared map, fills it, passes it through
 * EncryptionUtil.encryption as request params, and in onSuccess checks for returnCode 100 before
 * calling the matching View method. For other codes the server's message is shown as a toast.
 */
package com.dorromex.lmm.ui.dw.mine.join.supplier;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseNoResultResponse;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.ui.dw.bean.ImageBean;
import com.dorromex.lmm.ui.dw.mine.join.supplier.store_classify.PrimaryBean;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;

public class SupplierPresenter implements SupplierContract.Presenter {

    /**
     * Receives all results; it is set once in the constructor and never released.
     */
    private SupplierContract.View view;

    public SupplierPresenter(SupplierContract.View view) {
        this.view = view;
    }

    @Override
    public void upload(String type, final String url) {
        // Clearing first keeps keys from an earlier request out of this one.
        map.clear();
        map.put("type", type);
        File photoFile = new File(url);
        // The encrypted params and the raw file go in one post; the file part is added after
        // encryption, so it is not part of the map.
        OkGo.<BaseResponse<ImageBean>>post(LmmUrl.upload)
                .params(EncryptionUtil.encryption(map))
                .params("file", photoFile)
                .execute(new JsonCallback<BaseResponse<ImageBean>>
                        (new TypeToken<BaseResponse<ImageBean>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ImageBean>> response) {
                        // On success the returned fid becomes that slot's id, and the local path
                        // is passed back so the view can show a preview.
                        if (response.body().getReturnCode() == 100) {
                            view.upload(String.valueOf(response.body().getResult().getFid()), url);
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void shop_verify(String phone, String scene, String logo_id, String shop_name, String cids1, String location,
                            String lng, String lat, String addr, String send_type, String shop_img1, String shop_img2,
                            String b_license_img, String b_license_num, String h_license_img, String h_license_num,
                            String card_img1, String card_img2, String card_name, String card_num, String send_area, String send_range) {
        // All twenty-two values go into the map as given, including nulls for images never
        // uploaded, before it is encrypted.
        map.clear();
        map.put("phone", phone);
        map.put("scene", scene);
        map.put("logo_id", logo_id);
        map.put("shop_name", shop_name);
        map.put("cids1", cids1);
        map.put("location", location);
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("addr", addr);
        map.put("send_type", send_type);
        map.put("shop_img1", shop_img1);
        map.put("shop_img2", shop_img2);
        map.put("b_license_img", b_license_img);
        map.put("b_license_num", b_license_num);
        map.put("h_license_img", h_license_img);
        map.put("h_license_num", h_license_num);
        map.put("card_img1", card_img1);
        map.put("card_img2", card_img2);
        map.put("card_name", card_name);
        map.put("card_num", card_num);
        map.put("send_area", send_area);
        map.put("send_range", send_range);
        OkGo.<BaseNoResultResponse>post(LmmUrl.shop_verify)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        // The server's message is shown in both cases; only on code 100 does the
                        // view also close.
                        if (response.body().getReturnCode() == 100) {
                            view.shop_verify();

                        }
                        ToastUtils.showShortToast(response.body().getReturnMsg());
                    }
                });
    }

    @Override
    public void get_cate_list() {
        // Sends only the encrypted form of an empty map, since this request has no parameters of
        // its own.
        map.clear();
        OkGo.<PrimaryBean>post(LmmUrl.get_cate_list)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<PrimaryBean>(PrimaryBean.class) {
                    @Override
                    public void onSuccess(Response<PrimaryBean> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.get_cate_list(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
