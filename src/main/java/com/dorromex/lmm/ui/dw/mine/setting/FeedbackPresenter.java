/*
 * Posts feedback content and contact as one encrypted form and reports the outcome to the view.
 * Code 100 passes the server message to feedbackSuccess, and 106 calls onEmpty. Any other code
 * shows the message and then calls onNetError, so the view's error path runs for rejected requests
 * as well as for failed ones.
 */
package com.dorromex.lmm.ui.dw.mine.setting;

import com.dorromex.lmm.net.BaseNoResultResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.net.LmmUrl;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class FeedbackPresenter implements FeedbackContract.Presenter {
    private FeedbackContract.View view;

    public FeedbackPresenter(FeedbackContract.View view) {
        this.view = view;
    }

    @Override
    public void feedback(String content, String contact) {
        // Cleared first so only content and contact are sent, not keys left from an earlier
        // request.
        map.clear();
        map.put("content", content);
        map.put("contact", contact);
        OkGo.<BaseNoResultResponse>post(LmmUrl.feedback)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.feedbackSuccess(response.body().getReturnMsg());
                        } else if (response.body().getReturnCode() == 106) {
                            view.onEmpty();
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                            // Called after the toast so the view can drop its progress state.
                            // Without it, a rejected request would leave FeedbackActivity's dialog
                            // open.
                            view.onNetError();
                        }
                    }

                    @Override
                    public void onError(Response<BaseNoResultResponse> response) {
                        super.onError(response);
                        // The base handling runs first; the view is then told the same way as for
                        // a rejected code.
                        view.onNetError();
                    }
                });
    }
}
