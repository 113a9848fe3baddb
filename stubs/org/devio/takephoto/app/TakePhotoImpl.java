/* Stand-in for TakePhoto (org.devio.takephoto), which Maven Central does not serve: only the members
 * this app calls, written from its callers. */
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Starts the gallery or camera with startActivityForResult; on the result copies the picture into
 * the app's cache dir, scales it for a crop, compresses it when enabled, and calls the listener on
 * the main thread. There is no crop screen: a crop keeps the whole picture.
 */
public class TakePhotoImpl implements TakePhoto {

    public static final int PICK_FROM_GALLERY = 0x3001;
    public static final int PICK_FROM_CAPTURE = 0x3002;

    private static final String KEY_OUT_URI = "takephoto.outPutUri";
    private static final String KEY_CROP_X = "takephoto.cropX";
    private static final String KEY_CROP_Y = "takephoto.cropY";

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromGallery() {
        pickFromGallery(null, null);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        pickFromGallery(outPutUri, options);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        pickFromCapture(outPutUri, null);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        pickFromCapture(outPutUri, options);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_OUT_URI)) {
            outPutUri = savedInstanceState.getParcelable(KEY_OUT_URI);
            if (savedInstanceState.containsKey(KEY_CROP_X)) {
                cropOptions = new CropOptions.Builder()
                        .setOutputX(savedInstanceState.getInt(KEY_CROP_X))
                        .setOutputY(savedInstanceState.getInt(KEY_CROP_Y))
                        .create();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUT_URI, outPutUri);
        if (cropOptions != null) {
            outState.putInt(KEY_CROP_X, cropOptions.getOutputX());
            outState.putInt(KEY_CROP_Y, cropOptions.getOutputY());
        }
    }

    private void pickFromGallery(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        Intent pick = new Intent(Intent.ACTION_PICK).setType("image/*");
        try {
            activity.startActivityForResult(pick, PICK_FROM_GALLERY);
        } catch (ActivityNotFoundException e) {
            Intent content = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            try {
                activity.startActivityForResult(content, PICK_FROM_GALLERY);
            } catch (ActivityNotFoundException e2) {
                listener.takeFail(TResult.of(new TImage(null)), "No gallery app found");
            }
        }
    }

    private void pickFromCapture(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, outPutUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivityForResult(capture, PICK_FROM_CAPTURE);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(new TImage(null)), "No camera app found");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_FROM_GALLERY && requestCode != PICK_FROM_CAPTURE) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.takeCancel();
            return;
        }
        Uri source = requestCode == PICK_FROM_GALLERY ? (data == null ? null : data.getData()) : outPutUri;
        if (resultCode != Activity.RESULT_OK || source == null) {
            listener.takeFail(TResult.of(new TImage(null)), "No picture was taken");
            return;
        }
        TImage image = new TImage(null);
        try {
            File dir = new File(activity.getCacheDir(), "takephoto");
            dir.mkdirs();
            String name = String.valueOf(System.currentTimeMillis());
            File original = new File(dir, name + ".jpg");
            copy(source, original);
            // A crop here only scales the cache copy, and outPutUri keeps the uncropped source;
            // the library's crop opens a crop screen and writes the cropped picture to outPutUri.
            if (cropOptions != null && cropOptions.getOutputX() > 0 && cropOptions.getOutputY() > 0) {
                writeJpeg(decode(original, Math.max(cropOptions.getOutputX(), cropOptions.getOutputY())), 100, original);
            }
            image = new TImage(original.getPath());
            if (compressConfig != null) {
                File compressed = new File(dir, name + "_compress.jpg");
                compress(original, compressed);
                image.setCompressPath(compressed.getPath());
            }
        } catch (IOException e) {
            listener.takeFail(TResult.of(image), e.getMessage());
            return;
        }
        listener.takeSuccess(TResult.of(image));
    }

    private void copy(Uri source, File target) throws IOException {
        InputStream in = activity.getContentResolver().openInputStream(source);
        if (in == null) {
            throw new IOException("Cannot read " + source);
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    /**
     * Re-encodes as JPEG with the longest side at most maxPixel, lowering the quality until the
     * file fits maxSize (or the quality reaches 10).
     */
    private void compress(File source, File target) throws IOException {
        Bitmap bitmap = decode(source, compressConfig.getMaxPixel());
        int quality = 90;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > compressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        try (OutputStream out = new FileOutputStream(target)) {
            bytes.writeTo(out);
        }
    }

    /**
     * Decodes the file scaled so that its longest side is at most maxPixel.
     */
    private static Bitmap decode(File file, int maxPixel) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int longest = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (longest / (options.inSampleSize * 2) >= maxPixel) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            throw new IOException("Not an image");
        }
        longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > maxPixel) {
            float scale = (float) maxPixel / longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        return bitmap;
    }

    private static void writeJpeg(Bitmap bitmap, int quality, File target) throws IOException {
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
    }
}
