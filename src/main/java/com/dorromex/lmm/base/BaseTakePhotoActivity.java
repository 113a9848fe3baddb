/*
 * Connects the TakePhoto library to the activity lifecycle. State saving, restoring and activity
 * results are forwarded to one lazily built TakePhoto, which reports back through this activity as
 * its TakeResultListener. Subclasses start a capture through getTakePhoto() and implement
 * takeSuccess; takeFail and takeCancel do nothing unless overridden.
 */
package com.dorromex.lmm.base;

import android.content.Intent;
import android.os.Bundle;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TResult;

/**
 * BaseActivity for screens that take a picture with the camera or pick one from the gallery.
 * Compression is always on, so every result has a compress path (the one the screens upload).
 * The result arrives in takeSuccess / takeFail / takeCancel.
 */
public abstract class BaseTakePhotoActivity extends BaseActivity implements TakePhoto.TakeResultListener {

    /**
     * Built on first use by getTakePhoto. Go through the getter, not the field, because the field
     * may still be null.
     */
    private TakePhoto takePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restores a capture in progress before the screen is built.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto keep its pending capture across recreation; onCreate reads it back.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera or gallery result goes to TakePhoto first, which then calls takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
            // Compression is set only once, when the instance is built, so every later capture
            // uses the default compress config.
            takePhoto.onEnableCompress(CompressConfig.ofDefaultConfig(), false);
        }
        return takePhoto;
    }

    /**
     * Nothing to do by default; screens that report the failure override it.
     */
    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }
}
