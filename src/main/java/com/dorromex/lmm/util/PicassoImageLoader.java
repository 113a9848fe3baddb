/*
 * Image loader for the image picker library, built on Glide. Both display methods turn a local
 * path into a file Uri and cache every version on disk. The width and height arguments are
 * ignored.
 */
package com.dorromex.lmm.util;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorromex.lmm.R;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

public class PicassoImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        RequestOptions requestOptions = new RequestOptions();
        // Thumbnails show the default picture while loading and on error, and are center-cropped
        // to fill the view.
        requestOptions.error(R.mipmap.default_pic);
        requestOptions.placeholder(R.mipmap.default_pic).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(Uri.fromFile(new File(path))).apply(requestOptions)
                .into(imageView);

    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        RequestOptions requestOptions = new RequestOptions();
        // Previews set no placeholder, error image or crop, only the disk cache strategy.
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(Uri.fromFile(new File(path))).apply(requestOptions)
                .into(imageView);

    }

    @Override
    public void clearMemoryCache() {
    }




}
