package com.dornelor.dribbly.server.fileutil;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Starts the camera and the crop screen for the profile photo. The context must be the calling
 * Activity, which receives the results: the camera under the code it passes, the crop under 1002.
 * Both write into one capture file, so its uri stays the same across calls and instances.
 */
public class FileUploadUtil {

    private Context mContext;

    public FileUploadUtil(Context context) {
        mContext = context;
    }

    /**
     * The file the camera and the crop write into, in the app's external pictures directory.
     */
    public Uri getCaptureImageUri() {
        return Uri.fromFile(new File(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "capture_image.jpg"));
    }

    public void dispatchTakePictureIntent(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getCaptureImageUri());
        // Given as clip data too, so the system passes the file uri on as it is instead of asking
        // the media provider for a content uri.
        intent.setClipData(ClipData.newRawUri("", getCaptureImageUri()));
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    /**
     * Like performCropImage, but on a device without a crop screen it only logs the error: no 1002
     * result comes, so the photo is neither shown nor uploaded.
     */
    public void startCropImageActivity(Uri uri) {
        try {
            performCropImage(uri);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the system crop screen on the image, square, writing the result into the capture
     * file; throws ActivityNotFoundException when no app can crop.
     */
    public void performCropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getCaptureImageUri());
        ((Activity) mContext).startActivityForResult(intent, 1002);
    }
}
