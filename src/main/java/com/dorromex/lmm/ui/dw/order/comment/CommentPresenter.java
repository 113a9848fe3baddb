/*
 * Sends the comment screen's three requests with OkGo and forwards each result to the view. Every
 * request clears and refills the shared map, then sends it through EncryptionUtil.encryption. Only
 * return code 100 is passed on to the view; any other code shows the server's message as a toast.
 * Because the view is called only on success, a failed upload never reaches submitComment.
 */
package com.dorromex.lmm.ui.dw.order.comment;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseNoResultResponse;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.ui.dw.bean.ImageBean;
import com.dorromex.lmm.ui.dw.order.detail.OrderDetailBean;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;

public class CommentPresenter implements CommentContract.Presenter {
    private CommentContract.View view;

    public CommentPresenter(CommentContract.View view) {
        this.view = view;
    }

    @Override
    public void getOrderDetail(String order_sn) {
        // The map is shared by all requests, so it is cleared first to keep keys from the previous
        // call out of this one.
        map.clear();
        map.put("order_sn", order_sn);
        OkGo.<BaseResponse<OrderDetailBean>>post(LmmUrl.getOrderDetail)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<OrderDetailBean>>(new TypeToken<BaseResponse<OrderDetailBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<OrderDetailBean>> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.setOrderDetail(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void submitComment(String order_sn, String goods, String content, int send_score, int imgs) {
        map.clear();
        map.put("order_sn", order_sn);
        map.put("goods", goods);
        map.put("content", content);
        // Params are strings, so the score is concatenated, e.g. 4 becomes "4".
        map.put("send_score", send_score + "");
        // With no photo the activity passes 0, so no "imgs" key is sent at all.
        if (imgs != 0)
            map.put("imgs", imgs + "");
        OkGo.<BaseNoResultResponse>post(LmmUrl.submitComment)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.submitCommentSuccess();
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void upload(String type, String path) {
        map.clear();
        map.put("type", type);
        OkGo.<BaseResponse<ImageBean>>post(LmmUrl.upload)
                .params(EncryptionUtil.encryption(map))
                .params("file", new File(path))
                .execute(new JsonCallback<BaseResponse<ImageBean>>(new TypeToken<BaseResponse<ImageBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ImageBean>> response) {
                        if (response.body().getReturnCode() == 100) {
                            // The returned ImageBean's fid is what the activity then sends as
                            // imgs.
                            view.onUploadSuccess(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
