/* Stand-in for XPopup 1.x (com.lxj.xpopup), which Maven Central does not serve: only the members
   this app calls, written from its callers. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

/**
 * Full-window viewer of one picture, loaded by the XPopupImageLoader on a black background;
 * a tap closes it.
 */
public class ImageViewerPopupView extends BasePopupView {

    private final ImageView imageView;
    private XPopupImageLoader imageLoader;
    private Object url;

    /**
     * The viewer here is a plain ImageView that closes on a tap. XPopup's viewer also offers pinch
     * zoom, drag-to-close and an opening animation from the thumbnail.
     */
    public ImageViewerPopupView(@NonNull Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.BLACK);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** The thumbnail's picture shows until the loader has the full one. */
    public ImageViewerPopupView setSingleSrcView(ImageView srcView, Object url) {
        this.url = url;
        imageView.setImageDrawable(srcView.getDrawable());
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        imageLoader.loadImage(0, url, imageView);
    }
}
