/*
 * A centered popup that shows one image loaded from a URL, with a close button and a tappable
 * image. Tapping the image calls Callback.onSure and then closes the popup, while the close button
 * only closes it.
 */
package com.dorromex.lmm.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dorromex.lmm.R;
import com.dorromex.lmm.util.UiUtils;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 发布信息提示
 */
public class PublishInfoPopup extends CenterPopupView {

    private ImageView imageView;

    private String url;

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private Context context;

    /**
     * url is kept until onCreate, where Glide loads it into the image.
     */
    public PublishInfoPopup(@NonNull Context context, String url) {
        super(context);
        this.url = url;
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        imageView = (ImageView) findViewById(R.id.img);
        // The corner radius is 10 dp converted to pixels for the device, applied by Glide as a
        // bitmap transform before the image is shown.
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(UiUtils.dip2px(context, 10.0F))))
                .into(imageView);
        findViewById(R.id.img_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PublishInfoPopup.this.dismiss();
            }
        });
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // callback is used without a null check, so setCallback must be called before the
                // image can be tapped.
                callback.onSure();
                PublishInfoPopup.this.dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_publis_info;
    }

    public interface Callback {
        public void onSure();
    }
}
