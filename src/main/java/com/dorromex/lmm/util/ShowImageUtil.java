/*
 * Makes an ImageView open a full-screen XPopup image viewer when tapped, with Glide supplying the
 * pixels. showImage only installs a click listener. The nested ImageLoader is handed to the
 * viewer, which calls loadImage to draw the picture and getImageFile when it needs the picture as
 * a local file.
 */
package com.dorromex.lmm.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;

public class ShowImageUtil {

    public static void showImage(final Context context, final ImageView imageView, final String url) {

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(context)
                        .asImageViewer(imageView, url, new ImageLoader())
                        .show();
            }
        });
    }


    static class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            Glide.with(imageView).load(uri).into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            File file = null;
            try {
                // submit().get() blocks the calling thread until the download finishes or fails.
                // Any exception is printed and null is returned in place of a file.
                file = Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return file;
        }

    }
}
