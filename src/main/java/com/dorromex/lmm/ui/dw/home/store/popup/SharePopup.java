/*
 * Shows a bottom sheet that shares a store or product page to WeChat as a webpage message. The
 * caller sets the store info, product id and activity type before the user taps share. onCreate
 * registers the WeChat API and wires the cancel, close and WeChat rows. A tap on the WeChat row
 * builds the link, title, description and thumbnail source, either from the global share advert or
 * from the store info. It then loads the thumbnail with Glide and sends the request only once that
 * bitmap is ready.
 */
package com.dorromex.lmm.ui.dw.home.store.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dorromex.lmm.MyApplication;
import com.dorromex.lmm.R;
import com.dorromex.lmm.ui.dw.home.store.bean.StoreInfoBean;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class SharePopup extends BottomPopupView implements View.OnClickListener {

    /**
     * Must be set before the WeChat row is tapped; while it is null, onClick shows a toast and
     * shares nothing.
     */
    private StoreInfoBean storeInfoBean;
    /**
     * productId and activityType are used only in the link built from the store info, and stay 0
     * if never set.
     */
    private int productId;
    private int activityType;

    /**
     * Created in onCreate and read later by weChatShare, so sharing only works after the popup has
     * been created.
     */
    private IWXAPI wxApi;

    public SharePopup(@NonNull Context context) {
        super(context);
    }

    public void setStoreInfoBean(StoreInfoBean storeInfoBean) {
        this.storeInfoBean = storeInfoBean;

    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_share;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView cancel = findViewById(R.id.tv_cancel);
        LinearLayout ll_close = findViewById(R.id.ll_close);
        LinearLayout weChatShare = findViewById(R.id.ll_we_chat);

        // The API is created and registered with the same app id, and sendReq in weChatShare goes
        // through this instance.
        wxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        cancel.setOnClickListener(this);
        ll_close.setOnClickListener(this);
        weChatShare.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Cancel and close share one branch and just dismiss; the popup stays open after a WeChat
        // share.
        switch (v.getId()) {
            case R.id.tv_cancel:
            case R.id.ll_close:
                dismiss();
                break;
            case R.id.ll_we_chat:
                // storeInfoBean is required here even when the share advert would override it.
                if (storeInfoBean != null) {
                    // Passing 0 selects a chat session, so this popup never posts to the timeline.
                    weChatShare(0);
                } else {
                    ToastUtils.showShortToast("未知错误，请稍候再试！");
                }
                break;

            default:
                break;
        }
    }

    /**
     * @param flag 为0，则分享给朋友，否则分享到朋友圈
     */
    private void weChatShare(final int flag) {

        String url;
        String title;
        String content;
        String file;
        // A share advert of type 1 overrides everything, and the store info and ids are then
        // ignored.
        if (MyApplication.shareAdv != null && MyApplication.shareAdv.getType() == 1) {
            url = MyApplication.shareAdv.getObjectValue();
            title = MyApplication.shareAdv.getTitle();
            content = MyApplication.shareAdv.getRemark();
            file = MyApplication.shareAdv.getFile();
        } else {
            //分享网页类型
            if (storeInfoBean.getShopInfo().getActivityId() > 0) {
                // A positive activity id builds an activity link from activityType and that id.
                // For example, activity id 5 gives an activity link, while activity id 0 falls to
                // a link built from productId and shopId.
                url = "http://app-download.example/home/public/download?activityType=" + activityType + "&activityId=" + storeInfoBean.getShopInfo().getActivityId();
            } else {
                url = "http://app-download.example/home/public/download?productId=" + productId + "&shopId=" + storeInfoBean.getShopInfo().getShopId();
            }

            // Both link cases take the title, description and thumbnail from the shop info; a null
            // getShopInfo() would throw here.
            title = storeInfoBean.getShopInfo().getShopName();
            content = storeInfoBean.getShopInfo().getContent();
            file = storeInfoBean.getShopInfo().getFile();
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        // msg is final so the Glide callback can attach the thumbnail and send it after the load
        // completes.
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;

        try {
            // The load runs asynchronously at 80x80, and the share is sent from the listener. The
            // try block covers only building and submitting the request, not the later callback.
            Glide.with(getContext()).asBitmap()
                    .load(file)
                    .addListener(new RequestListener<Bitmap>() {
                        // No request is sent on this path, so if the thumbnail fails to load
                        // nothing is shared. Returning false leaves Glide's normal failure
                        // handling in place.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            //加载失败
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                            msg.setThumbImage(resource);
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // The current time in milliseconds, as a string, labels this request.
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            // Flag 0 maps to WXSceneSession (a chat); any other value maps to
                            // WXSceneTimeline.
                            req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                            wxApi.sendReq(req);
                            return false;
                        }
                    })
                    .submit(80, 80);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
