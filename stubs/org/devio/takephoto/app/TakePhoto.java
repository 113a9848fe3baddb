/* Stand-in for TakePhoto (org.devio.takephoto), which Maven Central does not serve: only the members
 * this app calls, written from its callers. */
package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TResult;

/**
 * Takes one picture from the gallery or the camera and reports it to a TakeResultListener. The
 * activity must forward onActivityResult (and onCreate/onSaveInstanceState, so a capture survives
 * the activity being recreated while the camera runs).
 */
public interface TakePhoto {

    void onPickFromGallery();

    /**
     * The camera writes the photo to outPutUri.
     */
    void onPickFromCapture(Uri outPutUri);

    /**
     * Like onPickFromGallery (outPutUri is kept but not written: the result lives in the cache
     * dir); there is no crop screen: when both output sides are set, the picture is only scaled down
     * so that its longest side fits the larger of them.
     */
    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    /**
     * With a config, every result also gets a compressed JPEG (TImage.getCompressPath). No dialog
     * is shown whatever showCompressDialog says.
     */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {

        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
