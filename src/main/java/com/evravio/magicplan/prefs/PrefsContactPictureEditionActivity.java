/*
 * Lets the user replace, view, delete or export one profile picture kept in S3 under the key
 * profileId/fileName. onCreate reads the bucket, profile and file name from the extras and builds
 * that key. Camera or gallery pictures are uploaded through putToS3, which shows the result and
 * records the file name on the profile. onPictureDimensionsKnown downloads the current picture,
 * onDelete removes it and onExport copies it into the device gallery. The activity listens for
 * profile changes and saves the profile to the cloud on each one.
 */
package com.evravio.magicplan.prefs;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.amazonaws.services.s3.model.PutObjectRequest;
import com.evravio.magicplan.R;
import com.evravio.magicplan.model.Profile;
import com.evravio.magicplan.ui.common.activities.PictureEditionActivity;
import com.evravio.magicplan.util.Storage;
import com.evravio.magicplan.util.Utils;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.core.rendering.ImageLoader;
import com.evravio.magicplan.network.s3.S3CallBack;
import com.evravio.magicplan.network.s3.S3DeleteObjectTask;
import com.evravio.magicplan.network.s3.S3GetImageTask;
import com.evravio.magicplan.network.s3.S3PutImageTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class PrefsContactPictureEditionActivity extends PictureEditionActivity implements Profile.OnProfileChangedListener {
    @SuppressWarnings("unused")
    protected static final String TAG = PrefsContactPictureEditionActivity.class.getName();

    // Result code sent when the image could not be fetched from S3
    public static final int RESULT_IMAGE_NOT_FOUND_ON_S3 = 456;

    /**
     * Intent extra key holding the S3 bucket name.
     */
    public static final String BUCKET = "bucket";
    public static final String PATH = "path";

    /**
     * Bucket used by every upload, download and delete.
     */
    private String bucket;
    private String fileName;
    private Profile profile;
    private String profileId;
    /**
     * S3 object key, set once in onCreate and shared by all S3 calls.
     */
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // extras comes from the superclass and must hold "bucket", a Serializable "profile" and
        // "fileName". A missing profile fails on the next line.
        bucket = extras.getString(BUCKET);
        profile = (Profile)extras.getSerializable("profile");
        profile.setOnProfileChangedListener(this);
        fileName = extras.getString("fileName");
        profileId = profile.getId();
        profile.setOnProfileChangedListener(this);
        // For example, profile id "42" and file name "photo.png" give the key "42/photo.png" where
        // the separator is '/'.
        path = profileId + File.separatorChar + fileName;
    }

    @Override
    public void onRequestPhotoFromCamera(View v) {
        // The view's tag carries the absolute path of a cache file named fileName before the
        // superclass handler runs.
        v.setTag(new File(Storage.getCacheDir(this), fileName).getAbsolutePath());
        super.onRequestPhotoFromCamera(v);
    }

    @Override
    public void onRequestPhotoFromGallery(View v) {
        v.setTag(new File(Storage.getCacheDir(this), fileName).getAbsolutePath());
        super.onRequestPhotoFromGallery(v);
    }

    @Override
    public void onPicturesReceivedFromCamera(java.util.ArrayList<String> paths) {
        // Only the first received path is uploaded. An empty list throws
        // IndexOutOfBoundsException.
        PutObjectRequest po = new PutObjectRequest(bucket, path, new File(paths.get(0)));
        putToS3(po);
    }

    @Override
    public void onPicturesReceivedFromGallery(java.util.ArrayList<String> paths) {
        PutObjectRequest po = new PutObjectRequest(bucket, path, new File(paths.get(0)));
        putToS3(po);
    }

    /**
     * Uploads the file through S3PutImageTask and shows the returned Bitmap. The local file is
     * deleted on success and on failure alike.
     */
    private void putToS3(PutObjectRequest po) {
        showProgress(true);
        new S3PutImageTask(800, 600, new S3CallBack() {
            @Override
            public void onSuccess(Object res) {
                picture.setImageBitmap((Bitmap)res);

                // The file name picks the profile field: "photo.png" sets the contact photo,
                // "watermark.png" the watermark, and any other name sets the contact logo to
                // "logo.png".
                if (fileName.equals("photo.png")){
                    profile.setContactPhoto("photo.png");
                } else if (fileName.equals("watermark.png")){
                    profile.setWatermark("watermark.png");
                } else {
                    profile.setContactLogo("logo.png");
                }

                po.getFile().delete();
                showProgress(false);
            }

            @Override
            public void onError(Exception e) {
                showProgress(false);
                po.getFile().delete();
                // The dialog is only shown while isUpAndRunning() holds. Otherwise the error is
                // dropped without a message.
                if (PrefsContactPictureEditionActivity.this.isUpAndRunning()) {
                    AlertDialogFragment alert = new AlertDialogFragment();
                    Bundle args = new Bundle();
                    args.putString(AlertDialogFragment.PARAM_MESSAGE, getString(R.string.FTPError));
                    alert.setArguments(args);
                    alert.show(getSupportFragmentManager(), null);
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, po);
    }

    /**
     * Fetches the stored image at the size given by the superclass, so it fits the picture view.
     */
    @Override
    public void onPictureDimensionsKnown(int width, int height) {
        showProgress(true);

        // Initialize image
        new S3GetImageTask(width, height, new S3CallBack() {
            @Override
            public void onSuccess(Object res) {
                picture.setImageBitmap((Bitmap)res);
                showProgress(false);
            }

            @Override
            public void onError(Exception e) {
                showProgress(false);
                if (PrefsContactPictureEditionActivity.this.isUpAndRunning()) {
                    AlertDialogFragment alert = new AlertDialogFragment();
                    // Confirming the dialog ends the activity with RESULT_IMAGE_NOT_FOUND_ON_S3
                    // and the file name, so the caller knows the stored image is missing.
                    alert.setListener(new AlertDialogFragment.Listener(){

                        @Override
                        public void onOk() {
                            Intent i = new Intent();
                            i.putExtra("filename", fileName);
                            setResult(RESULT_IMAGE_NOT_FOUND_ON_S3,i);
                            finish();
                        }
                    });

                    Bundle args = new Bundle();
                    args.putString(AlertDialogFragment.PARAM_MESSAGE, getString(R.string.FTPError));
                    alert.setArguments(args);
                    alert.show(getSupportFragmentManager(), null);
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{bucket, path});
    }

    @Override
    public void onDelete(View v) {
        new S3DeleteObjectTask(new S3CallBack() {
            @Override
            public void onSuccess(Object res) {
                picture.setImageDrawable(null);
                Intent i = new Intent();
                i.putExtra("filename", fileName);
                setResult(RESULT_OK,i);
                finish();
            }

            @Override
            public void onError(Exception e) {
                if (PrefsContactPictureEditionActivity.this.isUpAndRunning()) {
                    AlertDialogFragment alert = new AlertDialogFragment();
                    Bundle args = new Bundle();
                    args.putString(AlertDialogFragment.PARAM_MESSAGE, getString(R.string.FTPError));
                    alert.setArguments(args);
                    alert.show(getSupportFragmentManager(), null);
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, bucket, path);
    }

    @Override
    public void onExport(View v) {
        final File file = Storage.getNewCacheFile(this);
        // Get the image from S3 and save it to file
        new S3GetImageTask(picture.getWidth(), picture.getHeight(), new S3CallBack() {
            @Override
            public void onSuccess(Object res) {
                // Save image to local file storage
                Bitmap bmp = (Bitmap)res;
                try {
                    Utils.saveBitmapToFile(bmp, file, Bitmap.CompressFormat.PNG);
                } catch (IOException e) {
                    file.delete();
                    onError(e);
                    return;
                }

                // Then put it into picture gallery
                new AsyncTask<Void, Void, Void>(){
                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            MediaStore.Images.Media.insertImage(
                                    PrefsContactPictureEditionActivity.this.getContentResolver(),
                                    file.getAbsolutePath(), fileName, fileName);
                        } catch (FileNotFoundException ignored) {
                        }

                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        Toast.makeText(PrefsContactPictureEditionActivity.this, R.string.SavedToAlbum, Toast.LENGTH_LONG).show();
                        file.delete();
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }

            @Override
            public void onError(Exception e) {
                if (PrefsContactPictureEditionActivity.this.isUpAndRunning()) {
                    AlertDialogFragment alert = new AlertDialogFragment();
                    Bundle args = new Bundle();
                    args.putString(AlertDialogFragment.PARAM_MESSAGE, getString(R.string.FTPError));
                    alert.setArguments(args);
                    alert.show(getSupportFragmentManager(), null);
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, bucket, path);
    }

    /**
     * The parameter shadows the fileName field. The image is loaded at the view's current width
     * and height.
     */
    public void setImage(String fileName) {
        ImageLoader imageLoader = new ImageLoader(this, picture.getWidth(), picture.getHeight());
        imageLoader.loadImage(fileName, picture);
    }

    @Override
    public void onProfileChanged(Profile profile) {
        profile.saveToCloud(new Profile.OnProfileSavedListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
                if (PrefsContactPictureEditionActivity.this.isUpAndRunning()) {
                    AlertDialogFragment alert = new AlertDialogFragment();
                    Bundle args = new Bundle();
                    args.putString(AlertDialogFragment.PARAM_MESSAGE, getString(R.string.FTPError));
                    alert.setArguments(args);
                    alert.show(getSupportFragmentManager(), null);
                }
            }
        });
    }
}
