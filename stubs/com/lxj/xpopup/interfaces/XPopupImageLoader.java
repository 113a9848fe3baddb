/* Stand-in for XPopup 1.x (com.lxj.xpopup), which Maven Central does not serve: only the members
   this app calls, written from its callers. */
package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

/**
 * Loads the pictures of the image viewer.
 */
public interface XPopupImageLoader {

    void loadImage(int position, Object uri, ImageView imageView);

    /** The picture as a file (for saving it); may block. */
    File getImageFile(Context context, Object uri);
}
