/*
 * Fetches the level detail with an OkGo POST and routes the reply by return code: 100 passes the
 * result to setLevelDetail, 106 calls onEmpty, and any other code calls onNetError. For 106 and
 * other codes the server's message is also shown as a short toast.
 */
package com.dorromex.lmm.ui.dw.mine.level;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.lang.reflect.Type;

public class LevelDetailPresenter implements LevelDetailContract.Presenter {

    private LevelDetailContract.View view;

    public LevelDetailPresenter(LevelDetailContract.View view) {
        this.view = view;
    }

    @Override
    public void getLevelDetail() {
        String url = LmmUrl.getLevelInfo;

        // Emptied so entries left from an earlier request are not passed to
        // EncryptionUtil.encryption.
        map.clear();

        PostRequest<BaseResponse<LevelDetail>> request = OkGo.<BaseResponse<LevelDetail>>post(url)
                .params(EncryptionUtil.encryption(map));

        // The anonymous TypeToken subclass keeps the full generic type, so the body can be parsed
        // as BaseResponse<LevelDetail> and not a raw type.
        Type type = new TypeToken<BaseResponse<LevelDetail>>() {
        }.getType();

        request.execute(new JsonCallback<BaseResponse<LevelDetail>>(type) {
            @Override
            public void onSuccess(Response<BaseResponse<LevelDetail>> response) {
                // Each branch ends in exactly one view callback, and each of those dismisses the
                // activity's progress dialog.
                if (response.body().getReturnCode() == 100) {
                    view.setLevelDetail(response.body().getResult());
                }else if(response.body().getReturnCode() == 106){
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
