/*
 * Lets subclasses obtain photos from an in-app camera screen or from a gallery picker, and hands
 * each batch to one of two abstract callbacks as a list of local file paths. A choice menu opened
 * by onRequestPhoto returns through onActivityResult to processAddPhotoOption, which opens either
 * the camera or the picker. Camera results are decoded by DecodePhotoFromDeviceService and come
 * back through a local broadcast to imageDecodeReceiver. Gallery results are re-encoded to JPEG
 * files on a background GetBitmapTask. The processing flag, the optional destination URI, the
 * camera intent and the multi-select flag are saved and restored across activity recreation.
 */
package com.evravio.magicplan.ui.base;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.evravio.magicplan.core.analytics.Analytics;
import com.evravio.magicplan.services.DecodePhotoFromDeviceService;
import com.evravio.magicplan.ui.common.activities.FotoApparatActivity;
import com.evravio.magicplan.ui.common.activities.MenuActivity;
import com.evravio.magicplan.ui.common.models.MenuEntry;
import com.evravio.magicplan.util.BitmapUtil;
import com.evravio.magicplan.util.IntentUtil;
import com.evravio.magicplan.util.Logger;
import com.evravio.magicplan.util.Storage;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public abstract class BasePhotoActivity extends BaseActivity {

    /**
     * These request codes separate the three results handled in onActivityResult, so they must
     * differ from each other and from any codes that subclasses use.
     */
    public static final int REQUEST_CODE_ADD_PHOTO_OPTIONS = 1000;
    public static final int PICTURE_FROM_CAMERA = 998;
    public static final int PICTURE_FROM_GALLERY = 999;
    public static final String EXTRA_SINGLE_PICTURE_MODE = "EXTRA_SINGLE_PICTURE_MODE";
    public static final String EXTRA_DESTINATION_PATH = "EXTRA_DESTINATION_PATH";
    public static final String EXTRA_IS_360 = "EXTRA_IS_360";
    public static final String RICOH = "RICOH";

    /**
     * Set by decodePhoto and cleared when the decode broadcast arrives; onResume and onPause use
     * it to show or hide progress. The gallery path does not set it.
     */
    private boolean mProcessingPhoto;
    private Intent mTakePictureIntent;
    private boolean mAllowMultiple;
    /**
     * When set, the camera receives its path, and a single gallery image is written to it instead
     * of to a new cache file; it is reset to null after results arrive or on cancel.
     */
    private Uri mDestinationUri;
    /**
     * Holds the menu result until processAddPhotoOption can act on it, which may be deferred to
     * onResume.
     */
    Intent mAddPhotoOption;

    /**
     * Read by GetBitmapTask to decide whether the camera make and model EXIF tags are copied onto
     * saved gallery images.
     */
    private boolean is360;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Allow file:// URIs to be passed to other activities.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // Looked up by reflection because the method is not part of the public SDK; if
                // lookup or invocation fails, the stack trace is printed and creation continues.
                Method method = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                method.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Only the presence of the extra matters; its value is never read.
        if (getIntent().hasExtra(EXTRA_IS_360)) {
            is360 = true;
        }

        // Restore resources relevant to photo from camera handling.
        if (savedInstanceState != null) {
            if (savedInstanceState.getParcelable("takePictureIntent") != null) {
                mTakePictureIntent = savedInstanceState.getParcelable("takePictureIntent");
            }
        }

        // Restores the state written in onSaveInstanceState; destinationUri may come back null.
        if (savedInstanceState != null) {
            mProcessingPhoto = savedInstanceState.getBoolean("decodingPhoto", false);
            Uri destinationUri = savedInstanceState.getParcelable("destinationUri");
            mDestinationUri = destinationUri;
            mAllowMultiple = savedInstanceState.getBoolean("mAllowMultiple");
        }
        // Registered here and unregistered in onDestroy, so a decode that finishes while the
        // activity is paused still reaches the callbacks. Only broadcasts with this action are
        // received.
        LocalBroadcastManager.getInstance(this).registerReceiver(imageDecodeReceiver, new IntentFilter("action_decode_finished"));
    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // A multi-select result arrives as ClipData and a single pick as getData; if neither is
        // present, nothing is decoded. A multi-select batch gets no destination, so each image
        // gets its own cache file. For example, three selected images produce three URIs and up to
        // three new paths.
        if (requestCode == PICTURE_FROM_GALLERY && resultCode == RESULT_OK && data != null) {
            runOnUiThread(() -> {
                final ClipData clipData = data.getClipData();
                ArrayList<Uri> mSelectedImagesURI = new ArrayList<>();
                if (clipData != null) {
                    final int count = clipData.getItemCount();
                    for (int i = 0; i < count; i++) {
                        final ClipData.Item item = clipData.getItemAt(i);
                        mSelectedImagesURI.add(item.getUri());
                    }
                    new GetBitmapTask(this).execute(mSelectedImagesURI);
                } else if (data.getData() != null) {
                    mSelectedImagesURI.add(data.getData());
                    if (mDestinationUri != null) {
                        new GetBitmapTask(this).execute(mSelectedImagesURI, mDestinationUri);
                    } else {
                        new GetBitmapTask(this).execute(mSelectedImagesURI);
                    }
                }
            }, true);
            // Sent as soon as the picker returns OK with data, before any image has been saved.
            sendPhotoAddedAnalytics();
        } else if (requestCode == PICTURE_FROM_CAMERA && resultCode == RESULT_OK && data != null) {
            // The camera screen returns its paths in EXTRA_PHOTOS_PATHS; these are passed to the
            // service unchanged, and the value is null if the extra is missing.
            decodePhoto(data.getStringArrayListExtra("EXTRA_PHOTOS_PATHS"), DecodePhotoFromDeviceService.SOURCE.CAMERA);
            sendPhotoAddedAnalytics();
        } else if (requestCode == REQUEST_CODE_ADD_PHOTO_OPTIONS) {
            if (resultCode == RESULT_OK) {
                mAddPhotoOption = data;
                processAddPhotoOption();
            } else {
                onCancelAddPhoto(null);
            }
        }

        // Runs for every request code, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void sendPhotoAddedAnalytics() {
        logEventForMarketing("7qwlv2");
    }

    /**
     * Called from onActivityResult and again from onResume. If the activity is not up and running,
     * the option is kept for the next call; once handled, it is cleared so it is not acted on
     * twice. selectedItem 0 opens the camera, 1 opens the gallery, and any other value is dropped.
     */
    void processAddPhotoOption() {
        if (mAddPhotoOption != null && isUpAndRunning()) {
            final Integer whichButton = (Integer) mAddPhotoOption.getSerializableExtra("selectedItem");
            if (whichButton != null) {
                if (whichButton == 0) {
                    onRequestPhotoFromCamera(null);
                } else if (whichButton == 1) {
                    onRequestPhotoFromGallery(null);
                }
            }
            mAddPhotoOption = null;
        }
    }

    private void decodePhoto(ArrayList<String> fileNames, DecodePhotoFromDeviceService.SOURCE source) {
        // The flag is set before the service starts, so a pause and resume during decoding keeps
        // the progress indicator visible.
        mProcessingPhoto = true;
        DecodePhotoFromDeviceService.decode(getApplicationContext(), fileNames, source);
    }

    /**
     * Here we handle events related to photo-url intent.
     */
    private final BroadcastReceiver imageDecodeReceiver = new BroadcastReceiver() {
        // A CAMERA source goes to the camera callback; any other source, including a missing one,
        // goes to the gallery callback. The destination is cleared afterwards so it does not apply
        // to the next request.
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Loading finished.
            mProcessingPhoto = false;
            showProgress(false);
            // Check source
            ArrayList<String> fileNames = null;

            fileNames = intent.getStringArrayListExtra("EXTRA_PHOTOS_PATHS");

            DecodePhotoFromDeviceService.SOURCE source = (DecodePhotoFromDeviceService.SOURCE) intent.getSerializableExtra("EXTRA_SOURCE");

            if (source == DecodePhotoFromDeviceService.SOURCE.CAMERA) {
                onPicturesReceivedFromCamera(fileNames);
            } else {
                onPicturesReceivedFromGallery(fileNames);
            }

            mDestinationUri = null;
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Progress is hidden while paused and shown again by onResume as long as decoding is still
        // pending.
        if (mProcessingPhoto) {
            showProgress(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mProcessingPhoto == true) {
            showProgress(true);
        }
        // Applies a menu choice that arrived while the activity was not yet running.
        processAddPhotoOption();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(imageDecodeReceiver);
        super.onDestroy();
    }

    public abstract void onPicturesReceivedFromCamera(ArrayList<String> path);

    public abstract void onPicturesReceivedFromGallery(ArrayList<String> path);

    public void onRequestPhoto() {
        // The menu's choice comes back under REQUEST_CODE_ADD_PHOTO_OPTIONS and is applied by
        // processAddPhotoOption.
        Intent intent = new Intent(BasePhotoActivity.this, MenuActivity.class);
        intent.putExtra("menuEntries", MenuEntry.getPhotoOptionsItems());

        startActivityForResult(intent, REQUEST_CODE_ADD_PHOTO_OPTIONS);
    }

    public void onCancelAddPhoto(View view) {
        mDestinationUri = null;
        getSupportFragmentManager().popBackStack();
    }

    public void onRequestPhotoFromCamera(final View view) {
        getSupportFragmentManager().popBackStack();
        boolean singlePictureMode = false;
        // A view without tag and an existing destination keeps multi-picture mode.
        if (view == null || view.getTag() != null || mDestinationUri == null) {
            // A null view (menu path) takes single mode from the launching intent. A view with a
            // String tag sets the destination to that file and turns on single mode. Any other
            // view that reaches this block also turns on single mode, while leaving the
            // destination unchanged.
            if (view != null) {
                if (view.getTag() != null && view.getTag() instanceof String){
                    mDestinationUri = Uri.fromFile(new File((String) view.getTag()));
                }
                singlePictureMode = true;
            } else {
                singlePictureMode = getIntent().getBooleanExtra(EXTRA_SINGLE_PICTURE_MODE, false);
            }
        }

        // Kept in a field so that it survives recreation through the saved instance state.
        mTakePictureIntent = new Intent(this, FotoApparatActivity.class);
        if (mDestinationUri != null) {
            mTakePictureIntent.putExtra(EXTRA_DESTINATION_PATH, mDestinationUri.getPath());
        }
        mTakePictureIntent.putExtra("EXTRA_CLOSE_ICON", true);
        mTakePictureIntent.putExtra(EXTRA_SINGLE_PICTURE_MODE, singlePictureMode);
        startActivityForResult(mTakePictureIntent, PICTURE_FROM_CAMERA);
        startAnimOpenFromBottom();
        logEvent("EditionRoomPicture::Camera");
    }

    public void onRequestPhotoFromGallery(View view) {
        // Skipped while finishing or destroyed, so a late menu result cannot start the picker.
        if (!isFinishing() && !isDestroyed()) {
            getSupportFragmentManager().popBackStack();
            Intent pickPhoto;
            if (view != null && view.getTag() != null && view.getTag() instanceof String){
                mDestinationUri = Uri.fromFile(new File((String) view.getTag()));
            }
            // Multi-select is allowed only on the menu path (null view), and only when the
            // launching intent does not ask for single mode. For example, a menu choice with
            // EXTRA_SINGLE_PICTURE_MODE true gives false.
            mAllowMultiple = view == null;
            if (getIntent().getExtras() != null) {
                mAllowMultiple &= !getIntent().getExtras().getBoolean(EXTRA_SINGLE_PICTURE_MODE, false);
            }
            // MediaStore ACTION_PICK is used only when Google Photos is installed and the screen
            // is not in 360 mode; otherwise a generic content chooser is used.
            if (IntentUtil.isGooglePhotosInstalled(this) && !getIntent().hasExtra(EXTRA_IS_360)) {
                pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                logEvent("EditionRoomPicture::GooglePhotos");
            } else {
                pickPhoto = new Intent(Intent.ACTION_GET_CONTENT);
                logEvent("EditionRoomPicture::FileExplorer");
            }
            pickPhoto.setType("image/*");
            if (mAllowMultiple) {
                pickPhoto.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            try {
                // A failure to start the picker, for example when no app handles the intent, is
                // only logged.
                startActivityForResult(pickPhoto, PICTURE_FROM_GALLERY);
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Save any photo-from-camera related resources.
        outState.putParcelable("destinationUri", mDestinationUri);
        // The camera intent is saved so that it is restored after the activity is recreated while
        // the camera is open.
        outState.putParcelable("takePictureIntent", mTakePictureIntent);
        outState.putBoolean("decodingPhoto", mProcessingPhoto);
        outState.putBoolean("mAllowMultiple", mAllowMultiple);

        super.onSaveInstanceState(outState);
    }

    /**
     * Static and holds the activity weakly, so a running task does not keep a destroyed activity
     * alive. params[0] is the list of URIs and the optional params[1] is a destination URI.
     */
    private static class GetBitmapTask extends AsyncTask<Object, Void, ArrayList<String>> {

        private final WeakReference<BasePhotoActivity> activityWeakReference;


        GetBitmapTask(BasePhotoActivity context) {
            activityWeakReference = new WeakReference<>(context);
        }

        /**
         * Loads the full image through Glide, blocking on the background thread, then writes it as
         * JPEG to the destination or to a new cache file. On a load or write failure it returns
         * null, so no path is added.
         */
        private File saveImage(Uri uri, ArrayList<String> fileNames, Uri destinationUri, WeakReference<BasePhotoActivity> activityWeakReference) {
            try {
                Bitmap thumbnail = Glide
                        .with(activityWeakReference.get())
                        .asBitmap()
                        .load(uri)
                        .submit()
                        .get();

                File file;
                if (destinationUri != null) {
                    file = new File(destinationUri.getPath());
                } else {
                    file = Storage.getNewExternalCacheFile(activityWeakReference.get());
                }
                // The path is recorded only after a successful write.
                BitmapUtil.saveBitmapToFile(thumbnail, file, Bitmap.CompressFormat.JPEG);
                fileNames.add(file.getPath());
                return file;
            } catch (InterruptedException | IOException | ExecutionException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground and shows progress until onPostExecute
            // hides it.
            activityWeakReference.get().showProgress(true);
        }

        @Override
        protected ArrayList<String> doInBackground(Object... params) {
            List<Uri> uris = (List<Uri>) params[0];
            ArrayList<String> fileNames = new ArrayList<>();

            Uri destinationUri = null;
            if (params.length > 1) {
                destinationUri = (Uri) params[1];
            }

            // Each URI is skipped if the activity has been collected. The saved JPEG is encoded
            // from a Bitmap, so the source EXIF date, make and model are read first and copied
            // onto the new file afterwards.
            for (int i = 0; i < uris.size(); i++) {
                if (activityWeakReference.get() != null) {
                    String timeStamp = BitmapUtil.getDateFromExif(activityWeakReference.get(), uris.get(i));
                    File file;
                    if (activityWeakReference.get().is360) {
                        String make = BitmapUtil.getMakeFromExif(activityWeakReference.get(), uris.get(i));
                        String model = BitmapUtil.getModelFromExif(activityWeakReference.get(), uris.get(i));

                        Analytics.logEvent("EditionRoomPicture::360Camera");

                        file = saveImage(uris.get(i), fileNames, destinationUri, activityWeakReference);

                        // Make and model are copied only when both were found and the save
                        // succeeded.
                        if (file != null && make != null && model != null) {
                            BitmapUtil.copyExifMakeData(file.getAbsolutePath(), make);
                            BitmapUtil.copyExifModelData(file.getAbsolutePath(), model);
                        }
                    } else {
                        //Regular picture
                        file = saveImage(uris.get(i), fileNames, destinationUri, activityWeakReference);
                    }

                    if (file != null && timeStamp != null) {
                        BitmapUtil.copyExifDateData(file.getAbsolutePath(), timeStamp);
                    }
                }
            }
            // This list can be shorter than the input, or empty, when saves fail or the activity
            // is gone.
            return fileNames;
        }

        @Override
        protected void onPostExecute(ArrayList<String> result) {
            super.onPostExecute(result);
            BasePhotoActivity activity = activityWeakReference.get();
            // If the activity is gone or finishing, the result is dropped and the callback is not
            // called.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.showProgress(false);
            activity.onPicturesReceivedFromGallery(result);
            // Cleared so that a later pick does not overwrite the same destination file.
            activity.mDestinationUri = null;
        }
    }
}
