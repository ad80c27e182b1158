/*
 * Decodes photos in a background IntentService queue. decode packs the photo paths and their
 * source into an Intent, and onHandleIntent passes them to savePhoto. For each file, savePhoto
 * reads the EXIF rotation, decodes the file through BitmapUtil at that angle, optionally inserts
 * it into the device gallery, and recycles the bitmap. When every path is done, it sends one local
 * broadcast with the same paths and source, so listeners for ACTION_DECODE_FINISHED learn that the
 * whole batch has finished.
 */
package com.evravio.magicplan.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evravio.magicplan.MPApplication;
import com.evravio.magicplan.util.BitmapUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class DecodePhotoFromDeviceService extends IntentService {

    public static final String ACTION_DECODE_FINISHED = "action_decode_finished";
    public static final String EXTRA_SOURCE = "EXTRA_SOURCE";

    /**
     * Describes importing source
     */
    public enum SOURCE {GALLERY, CAMERA}

    public DecodePhotoFromDeviceService() {
        super(DecodePhotoFromDeviceService.class.getSimpleName());
    }

    /**
     * Entry point for callers. The list and the enum travel as Intent extras, the enum as a
     * Serializable, and the work runs later on the service's worker thread.
     */
    public static void decode(Context context, ArrayList<String> photosPaths, SOURCE source) {
        Intent intent = new Intent(context, DecodePhotoFromDeviceService.class);
        intent.putExtra("EXTRA_PHOTOS_PATHS", photosPaths);
        intent.putExtra(EXTRA_SOURCE, source);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            savePhoto(intent.getStringArrayListExtra("EXTRA_PHOTOS_PATHS"),
                    (SOURCE) intent.getSerializableExtra(EXTRA_SOURCE));
        }
    }

    protected void savePhoto(final ArrayList<String> photosPaths, final SOURCE source) {

        SharedPreferences sharedPreferences = getSharedPreferences("com.evravio.magicplan.preferences",
                Context.MODE_PRIVATE);

        // Read once per batch; it is false when the setting was never stored.
        boolean saveToGallery = sharedPreferences.getBoolean("PREF_SAVE_TO_GALLERY", false);

        for (String photoPath : photosPaths) {

            // Decode photo and check its orientation according to EXIF tag
            Bitmap photoBitmap;
            // The angle stays 0 when the file can't be read, has no orientation tag, or the tag
            // does not parse. parseInt on a missing tag throws NumberFormatException, which the
            // catch below handles.
            int angle = 0;
            try {
                ExifInterface exifInterface = new ExifInterface(photoPath);
                String exifOrientation =
                        exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION);
                int orientation = Integer.parseInt(exifOrientation);

                // Only the three pure rotations set an angle; for example, ORIENTATION_ROTATE_90
                // gives 90, while normal or mirrored values keep 0.
                if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    angle = 180;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    angle = 90;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    angle = 270;
                }

            } catch (IOException | NumberFormatException e) {
                if (MPApplication.isDebug()) {
                    e.printStackTrace();
                }
            }

            photoBitmap = BitmapUtil.decodeBestPossibleBitmapFromFile(photoPath, angle, photoPath);

            if (saveToGallery) {
                // The gallery title is the last path segment plus .jpg; for example, /a/b/photo_1
                // gives photo_1.jpg.
                String[] fileSplit = photoPath.split(File.separator);
                String photoName = fileSplit[fileSplit.length - 1] + ".jpg";
                MediaStore.Images.Media.insertImage(getContentResolver(),
                        photoBitmap, photoName, photoName);
            }

            // Recycling frees the decoded pixels before the next photo is decoded, so only one
            // bitmap is held at a time.
            if (photoBitmap != null) {
                photoBitmap.recycle();
            }
        }

        // Sent once after the loop through the local broadcast manager, so only this app's
        // receivers get it; the paths list is sent back as received.
        Intent resultIntent = new Intent(ACTION_DECODE_FINISHED);
        resultIntent.putExtra("EXTRA_PHOTOS_PATHS", photosPaths);
        resultIntent.putExtra(EXTRA_SOURCE, source);
        LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent);
    }
}
