/*
 * Loads remote images into ImageViews through two libraries. xUtils serves the avatar and circle
 * helpers using the shared imageOptions. Glide serves the others, each built with its own
 * placeholder, error image and cropping. The Glide helpers load as bitmaps and take their context
 * from MyApplication.context or Utils.getContext() rather than from the view or a context
 * argument.
 */
package com.dorromex.lmm.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorromex.lmm.MyApplication;
import com.dorromex.lmm.R;
import com.dorromex.lmm.util.currency.Utils;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class XImage {

    /**
     * FIT_XY stretches the loaded picture to the view's exact bounds without keeping its aspect
     * ratio. Both loading and failure show the default head image.
     */
    public static ImageOptions imageOptions = new ImageOptions.Builder()
            .setFadeIn(true)
            .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
            .setImageScaleType(ImageView.ScaleType.FIT_XY)
            .setLoadingDrawableId(R.mipmap.uesr_defaule_head)
            .setFailureDrawableId(R.mipmap.uesr_defaule_head)
            .build();

    /**
     * This differs from imageOptions by cropping the loaded image to the view's centre and by
     * using image_default while loading and on failure.
     */
    public static ImageOptions imageOptions1 = new ImageOptions.Builder()
            .setFadeIn(true)
            .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
            .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            .setLoadingDrawableId(R.drawable.image_default)
            .setFailureDrawableId(R.drawable.image_default)
            .build();
    public static void loadImageAvatar(ImageView view, String path) {
        x.image().bind(view, path, imageOptions);
    }

    public static void loadImageCircle(ImageView view, String path) {
        x.image().bind(view, path, imageOptions);
    }

    public static void loadImage(Context context, ImageView view, String path) {
        RequestOptions options = new RequestOptions()

                .error(R.mipmap.default_pic)
                .placeholder(R.mipmap.default_pic)
                .centerCrop()
                .dontAnimate();
        Glide.with(MyApplication.context).
                asBitmap().
                load(path)
                .apply(options)
                .into(view);
    }

    public static void loadImageWithfitCenter(ImageView view, String path) {
        RequestOptions options = new RequestOptions();

        options.error(R.mipmap.default_pic);
        options.placeholder(R.mipmap.default_pic)
                .centerCrop()
                .dontAnimate();

        Glide.with(Utils.getContext()).
                asBitmap().
                load(path)
                .apply(options)
                .into(view);
    }

    /**
     * Shows an avatar cut to a circle, with the default head image while loading and on error.
     */
    public static void loadAvatar(ImageView view,String path){
        RequestOptions options = new RequestOptions();

        options.error(R.mipmap.uesr_defaule_head);
        options.placeholder(R.mipmap.uesr_defaule_head)
                .centerCrop()
                .circleCrop()
                .dontAnimate();
        Glide.with(Utils.getContext()).
                asBitmap().
                load(path)
                .apply(options)
                .into(view);
    }

}
