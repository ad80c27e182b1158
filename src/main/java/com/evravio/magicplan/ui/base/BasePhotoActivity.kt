/*
 * An abstract activity base that gets photos from the camera or the gallery and hands them to
 * subclasses as local file paths through onPicturesReceived. Camera requests start
 * FotoApparatActivity, whose returned paths go to DecodePhotoFromDeviceService; the service's
 * "action_decode_finished" local broadcast comes back to imageDecodeReceiver. Gallery results are
 * re-encoded to JPEG files by GetBitmapTask on a background thread, which copies EXIF data over,
 * and are then delivered through onPicturesReceivedFromGallery. When a permission is missing, the
 * view's null-ness and String tag are stored so onRequestPermissionsResult can replay the same
 * request. Pending state is saved in onSaveInstanceState and read back in onCreate.
 */
package com.evravio.magicplan.ui.base

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.os.StrictMode
import android.provider.MediaStore
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.evravio.magicplan.services.DecodePhotoFromDeviceService
import com.evravio.magicplan.services.DecodePhotoFromDeviceService.SOURCE
import com.evravio.magicplan.ui.account.activities.BottomNavBarActivity
import com.evravio.magicplan.ui.common.activities.FotoApparatActivity
import com.evravio.magicplan.ui.common.fragments.ImagePickerBottomSheet
import com.evravio.magicplan.ui.common.interfaces.IImagePickerBottomSheetListener
import com.evravio.magicplan.util.BitmapUtil
import com.evravio.magicplan.util.IntentUtil
import com.evravio.magicplan.util.Logger
import com.evravio.magicplan.util.Storage
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutionException

/**
 * Subclasses override onPicturesReceived to receive the final path list. The activity itself is
 * passed as the first argument to ImagePickerBottomSheet.
 */
abstract class BasePhotoActivity : BottomNavBarActivity(), IImagePickerBottomSheetListener {

    /**
     * The last intent built for FotoApparatActivity. It is kept in saved state and restored in
     * onCreate only when present.
     */
    private var mTakePictureIntent: Intent? = null

    /**
     * True from decodePhoto until imageDecodeReceiver fires. It is persisted so that onResume
     * shows the spinner again after the activity is recreated.
     */
    private var mProcessingPhoto: Boolean = false
    private var mAllowMultiple = false
    /**
     * The file to overwrite, taken from a view's String tag. It is cleared after a gallery result,
     * after a decode broadcast that carries paths, and on cancel.
     */
    private var mDestinationUri: Uri? = null
    /**
     * Set only when the launching intent has EXTRA_IS_360. It makes GetBitmapTask copy the EXIF
     * make and model, and it forces ACTION_GET_CONTENT for the gallery.
     */
    private var is360 = false
    /**
     * Set from the camera result's EXTRA_FROM_FLIR. It is echoed onto the intent on both the
     * camera and the gallery delivery paths.
     */
    var isFromFlir = false
    /**
     * mViewIsNull and mViewTag record the view given when a permission was missing. The replay
     * after a grant rebuilds a View carrying the same tag.
     */
    private var mViewIsNull = false
    private var mViewTag: String? = null

    // Flag to start the add photo after the activity is UP AND RUNNING!
    var mAddPhotoOption: Intent? = null

    var isImagePickerForImportAndDraw = false
    var pickingSvgImage = false

    /**
     * mWaitingForResult is set only when the camera is launched. mDidStart is written to saved
     * state under the "mDidStart" key.
     */
    var mWaitingForResult = false
    var mDidStart = false

    /**
     * Registered in onCreate and removed in onDestroy, so results that arrive while paused are
     * still delivered. mProcessingPhoto drives the spinner across pauses.
     */
    private val imageDecodeReceiver = object : BroadcastReceiver() {
        // Clears the processing flag and the spinner before anything else, even when no paths
        // arrive. When the paths are null, mDestinationUri is left as it is.
        override fun onReceive(context: Context, intent: Intent) {
            mProcessingPhoto = false
            showProgress(false)
            val paths = intent.getStringArrayListExtra(EXTRA_PHOTOS_PATHS)
            if (paths != null) {
                // The source is read under a literal key, not a companion constant, so it has to
                // match the key the decode service writes.
                val source = intent.getSerializableExtra("EXTRA_SOURCE")
                if (source == SOURCE.CAMERA) {
                    onPicturesReceivedFromCamera(paths)
                } else {
                    onPicturesReceivedFromGallery(paths)
                }
                mDestinationUri = null
            }
        }
    }

    override fun onCreate(saveInstance: Bundle?) {
        super.onCreate(saveInstance)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                val method = StrictMode::class.java.getMethod("disableDeathOnFileUriExposure")
                method.invoke(null)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        if (intent.hasExtra(EXTRA_IS_360))
            is360 = true
        if (saveInstance?.getParcelable<Parcelable>(PARCELABLE_TITLE_TAKE_PICTURE_INTENT) != null) {
            mTakePictureIntent = saveInstance.getParcelable(PARCELABLE_TITLE_TAKE_PICTURE_INTENT)
        }
        // The missing flags default to false and the missing URI and tag default to null.
        if (saveInstance != null) {
            mProcessingPhoto = saveInstance.getBoolean(BOOL_TAG_DECODING_PHOTO, false)
            mDestinationUri = saveInstance.getParcelable(PARCELABLE_TAG_DESTINATION_URI)
            mAllowMultiple = saveInstance.getBoolean(BOOL_TAG_ALLOW_MULTIPLE_IMAGES)
            mViewIsNull = saveInstance.getBoolean(BOOL_TAG_VIEW_NULL, false)
            mViewTag = saveInstance.getString(BOOL_TAG_VIEW)
        }
        // The filter action has to equal the action of the broadcast the decode service sends, or
        // the results are never delivered.
        LocalBroadcastManager.getInstance(this).registerReceiver(imageDecodeReceiver, IntentFilter("action_decode_finished"))
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Both kinds of gallery result become one URI list for GetBitmapTask. For example, picking
        // three images gives clipData with an itemCount of 3, so three URIs go in with no
        // destination and produce three new cache files.
        if (requestCode == PICTURE_FROM_GALLERY && resultCode == RESULT_OK && intent != null) {
            // Got back from the gallery!
            runOnUiThread({
                val clipData = intent.clipData
                val uriArray = ArrayList<Uri>()
                // clipData is checked before data because a multi-select result puts its items
                // there.
                if (clipData != null) {
                    // Multiple selection comes back as clip data items
                    val itemCount = clipData.itemCount
                    for (i in 0 until itemCount) {
                        uriArray.add(clipData.getItemAt(i).uri)
                    }
                    GetBitmapTask(this@BasePhotoActivity).execute(uriArray)
                } else if (intent.data != null) {
                    uriArray.add(intent.data!!)
                    // The destination is passed as a second task parameter only for a single
                    // selection, so only one file is overwritten.
                    if (mDestinationUri != null) {
                        // Choosed the same place to replace it
                        GetBitmapTask(this@BasePhotoActivity).execute(uriArray, mDestinationUri)
                    } else {
                        GetBitmapTask(this@BasePhotoActivity).execute(uriArray)
                    }
                }
                // The URI was already handed to execute by value, so clearing it here does not
                // affect the running task.
                mDestinationUri = null
            }, true)
        } else if (requestCode == PICTURE_FROM_CAMERA && resultCode == RESULT_OK && intent != null) {
            // Got back from the camera!!
            val photoPathsList = intent.getStringArrayListExtra(EXTRA_PHOTOS_PATHS)
            // Camera paths are not copied here. They go to the decode service, and the broadcast
            // receiver delivers them later.
            isFromFlir = intent.hasExtra(EXTRA_FROM_FLIR)
            decodePhoto(photoPathsList, SOURCE.CAMERA)
        } else // Returned from a AddPhotoBottomSheet
            if (requestCode == REQUEST_CODE_ADD_PHOTO_OPTIONS) {
                if (resultCode == RESULT_OK) {
                    // The AddPhotoBottom sheet returned with an Intent with the option
                    mAddPhotoOption = intent
                    // Process it later when the Activity is up and running!
                    processAddPhotoOption()
                } else {
                    // Canceled
                    onCancelAddPhoto(null)
                }
            }
        // A cancelled or failed camera or gallery request hides the spinner that
        // onRequestPhotoFromCamera or GetBitmapTask showed.
        if (resultCode != RESULT_OK && (requestCode == PICTURE_FROM_CAMERA || requestCode == PICTURE_FROM_GALLERY)) {
            showProgress(false)
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    private fun processAddPhotoOption() {
        // This is called from both onActivityResult and onResume. Because the stored intent is
        // cleared after it is acted on, the option fires only once.
        if (mAddPhotoOption != null && isUpAndRunning) {
            // A missing extra casts to null and is skipped. Values other than 0 and 1 start
            // nothing but are still cleared.
            val option = mAddPhotoOption!!.getSerializableExtra(EXTRA_SELECTED_ITEM) as Int?
            if (option != null) {
                // 0: camera, 1: gallery
                if (option == 0) {
                    onRequestPhotoFromCamera(null)
                } else if (option == 1) {
                    onRequestPhotoFromGallery(null)
                }
            }
            // clean flag to avoid duplicates calls
            mAddPhotoOption = null
        }
    }

    private fun decodePhoto(imagePaths: ArrayList<String>?, source: SOURCE) {
        // The flag is set before the service is started, so a pause in between still knows a
        // decode is pending. The application context is passed to the service, not the activity.
        mProcessingPhoto = true
        DecodePhotoFromDeviceService.decode(getApplicationContext(), imagePaths, source)
    }

    override fun onPause() {
        super.onPause()
        // Only the spinner is hidden here. mProcessingPhoto stays true so onResume can show it
        // again.
        if (mProcessingPhoto) {
            showProgress(false)
        }
    }

    override fun onResume() {
        super.onResume()
        if (mProcessingPhoto) {
            showProgress(true)
        }
        // A picker option that arrived before the activity was up is acted on here.
        processAddPhotoOption()
    }

    override fun onDestroy() {
        // The receiver is unregistered before super runs, so no broadcast reaches an activity that
        // is being destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(imageDecodeReceiver)
        super.onDestroy()
    }

    private fun onCancelAddPhoto(view: View?) {
        // Drops any pending overwrite target and pops the picker fragment from the back stack.
        mDestinationUri = null
        supportFragmentManager.popBackStack()
    }

    override fun onRequestPhotoFromCamera(view: View?) {
        if (canAccessCamera()) {
            mWaitingForResult = true
            showProgress(true)
            supportFragmentManager.popBackStack()
            // A null view keeps the launching intent's single-picture flag.
            var singlePicture = intent.getBooleanExtra(
                    EXTRA_SINGLE_PICTURE_MODE, false)
            // A view with the tag "/x/a.jpg" targets that file in single mode. An untagged view
            // with an existing destination replaces in multi mode. Any other untagged view gives
            // single mode.
            if (view != null
                    && view.tag == null
                    && mDestinationUri != null) {
                // Replace behavior enabled
                singlePicture = false
            } else if (view != null
                    && view.tag != null
                    && view.tag is String) {
                // Take to a specific file
                mDestinationUri = Uri.fromFile(File(view.tag as String))
                singlePicture = true
            } else if (view != null) {
                singlePicture = true
            }
            mTakePictureIntent = Intent(this, FotoApparatActivity::class.java)
            // The destination travels to the camera only as a file path, not as a URI.
            if (mDestinationUri != null) {
                mTakePictureIntent!!.putExtra(
                        EXTRA_DESTINATION_PATH, mDestinationUri!!.path)
            }
            mTakePictureIntent!!.putExtra("EXTRA_CLOSE_ICON", true)
            mTakePictureIntent!!.putExtra(EXTRA_SINGLE_PICTURE_MODE, singlePicture)
            startActivityForResult(mTakePictureIntent!!, PICTURE_FROM_CAMERA)
            // Open animation
            startAnimOpenFromBottom()
        } else {
            // Only a String tag is remembered, so the replay can rebuild an equivalent view.
            mViewIsNull = view == null
            if (!mViewIsNull) {
                if (view!!.tag is String) {
                    mViewTag = view.tag as String?
                }
            }
            // The request code must match the camera branch in onRequestPermissionsResult.
            askForPermission(this,
                    Manifest.permission.CAMERA, BaseActivity.RequestCode_Permission_Camera)
        }
    }

    override fun onRequestPhotoFromGallery(view: View?) {
        if (canAccessStorage()) {
            // The request can come from a posted permission replay, and by then the activity may
            // already be closing.
            if (isFinishing || isDestroyed) {
                return
            }

            supportFragmentManager.popBackStack()

            // An untagged view leaves any earlier destination in place.
            if (view != null
                    && view.tag != null
                    && view.tag is String) {
                // Take the same place, overwrite
                mDestinationUri = Uri.fromFile(File(view.tag as String))
            }

            // Decide to execute in a multi photo or not:
            // only if no view is given and not in single picture mode
            mAllowMultiple = view == null
            if (intent.extras != null) {
                mAllowMultiple = mAllowMultiple and !intent.extras!!
                        .getBoolean(
                                EXTRA_SINGLE_PICTURE_MODE, false)
            }

            var galleryIntent: Intent? = null

            // ACTION_GET_CONTENT is used when Google Photos is absent or the 360 extra is present.
            // Otherwise ACTION_PICK is used on MediaStore images.
            if (!IntentUtil.isGooglePhotosInstalled(this) || intent.hasExtra(EXTRA_IS_360)) {
                galleryIntent = Intent(Intent.ACTION_GET_CONTENT)
            } else {
                galleryIntent = Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            }

            galleryIntent.type = "image/*"

            if (mAllowMultiple) {
                galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
            // A launch failure, such as no app able to handle the intent, is only logged, and no
            // result follows.
            try {
                startActivityForResult(galleryIntent, PICTURE_FROM_GALLERY)
            } catch (e: Exception) {
                Logger.logException(e)
            }

        } else {
            mViewIsNull = view == null
            if (!mViewIsNull) {
                if (view!!.tag is String) {
                    mViewTag = view.tag as String?
                }
            }
            // The permission depends on the API level: READ_MEDIA_IMAGES on 33 and later,
            // WRITE_EXTERNAL_STORAGE before that, both under the storage request code.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                askForPermission(this,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        BaseActivity.RequestCode_Permission_Storage)
            } else {
                // The request code must match the gallery branch in onRequestPermissionsResult.
                askForPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        BaseActivity.RequestCode_Permission_Storage)
            }
        }
    }

    /**
     * Returns a new list in the same order with null entries dropped, separate from the list
     * stored in the intent extra.
     */
    fun parsePhotoPaths(photoPaths: ArrayList<String>): ArrayList<String> {
        val originalPaths = ArrayList<String>()
        for (photo in photoPaths) {
            if (photo != null) {
                originalPaths.add(photo)
            }
        }
        return originalPaths
    }

    /**
     * The source flags are written onto the activity's own intent, so subclasses can read where
     * the photos came from out of the intent passed to onPicturesReceived.
     */
    open fun onPicturesReceivedFromCamera(photoPaths: ArrayList<String>) {
        showProgress(false)
        intent.putExtra(EXTRA_PHOTOS_PATHS, photoPaths)
        intent.putExtra(EXTRA_FROM_GALLERY, false)
        intent.putExtra(EXTRA_FROM_CAMERA, true)
        intent.putExtra(EXTRA_FROM_FLIR, isFromFlir)
        onPicturesReceived(parsePhotoPaths(photoPaths), intent)
    }

    /**
     * isFromFlir keeps whatever value the last camera result left, even for gallery photos.
     */
    open fun onPicturesReceivedFromGallery(photoPaths: ArrayList<String>) {
        showProgress(false)
        intent.putExtra(EXTRA_PHOTOS_PATHS, photoPaths)
        intent.putExtra(EXTRA_FROM_GALLERY, true)
        intent.putExtra(EXTRA_FROM_CAMERA, false)
        intent.putExtra(EXTRA_FROM_FLIR, isFromFlir)
        onPicturesReceived(parsePhotoPaths(photoPaths), intent)
    }

    /**
     * A hook that does nothing by default. It receives the filtered copy and the activity's
     * intent.
     */
    open fun onPicturesReceived(originalPaths: ArrayList<String>, intent: Intent) {}

    /** The marketing event of a photo added; the editors add the selected symbol to it. */
    protected open fun sendPhotoAddedAnalytics() {
        logEventForMarketing("7qwlv2")
    }

    /**
     * The single-picture flag is stored on the activity intent. A later null-view gallery request
     * reads it, so passing isSingleImage as false enables EXTRA_ALLOW_MULTIPLE.
     */
    fun openImagePickerBottomSheet(showDelete: Boolean = false, isSingleImage: Boolean = true) {
        intent.putExtra(EXTRA_SINGLE_PICTURE_MODE, isSingleImage)

        val imagePickerDialog = ImagePickerBottomSheet(this, showDelete)
        imagePickerDialog.show(supportFragmentManager, "ImagePickerDialogBottomSheet")
    }

    override fun onRequestDeletePhoto() {}


    /**
     * The keys must match the ones onCreate reads. The flag stored under
     * BOOL_TAG_WAITTING_FOR_RESULT is never restored there.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(PARCELABLE_TAG_DESTINATION_URI,
                mDestinationUri)
        outState.putParcelable(PARCELABLE_TITLE_TAKE_PICTURE_INTENT, mTakePictureIntent)
        outState.putBoolean(BOOL_TAG_DECODING_PHOTO, mProcessingPhoto)
        outState.putBoolean(BOOL_TAG_ALLOW_MULTIPLE_IMAGES, mAllowMultiple)
        outState.putBoolean(BOOL_TAG_WAITTING_FOR_RESULT, mDidStart)
        outState.putBoolean(BOOL_TAG_VIEW_NULL, mViewIsNull)
        outState.putString(BOOL_TAG_VIEW, mViewTag)
        super.onSaveInstanceState(outState)
    }

    /**
     * Denying the camera permission finishes the activity, while denying storage does nothing. On
     * a grant, the rebuilt View carries mViewTag, so a String tag reproduces the overwrite target.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            BaseActivity.RequestCode_Permission_Camera -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Posted so it runs after the permission callback returns
                    Handler().post {
                        if (mViewIsNull) {
                            onRequestPhotoFromCamera(null)
                        } else {
                            val fakeView = View(this)
                            fakeView.tag = mViewTag
                            onRequestPhotoFromCamera(fakeView)
                        }
                    }
                } else {
                    finish()
                }
                // The spinner is hidden whatever the outcome. A granted replay shows it again when
                // it launches the camera.
                showProgress(false)
                return
            }
            BaseActivity.RequestCode_Permission_Storage -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Handler().post {
                        if (mViewIsNull) {
                            onRequestPhotoFromGallery(null)
                        } else {
                            val fakeView = View(this)
                            fakeView.tag = mViewTag
                            onRequestPhotoFromGallery(fakeView)
                        }
                    }
                }
                return
            }
        }
    }

    /**
     * The task holds the activity only weakly, so it does not keep a destroyed activity alive. Its
     * parameters are a List<Uri> and, optionally, a destination Uri.
     */
    private class GetBitmapTask(context: BasePhotoActivity?) : AsyncTask<Any, Void, ArrayList<String>>() {
        private val mActivityReference: WeakReference<BasePhotoActivity> = WeakReference(context)

        /**
         * Adds the output path to originalPaths only on success. It returns null after any caught
         * exception, so a failed image is silently left out.
         */
        private fun saveImage(uriImage: Uri, originalPaths: ArrayList<String>, destinationUri: Uri?,
                              mActivityReference: WeakReference<BasePhotoActivity>): File? {
            try {
                // submit().get() blocks until Glide finishes, which is why this runs only inside
                // doInBackground.
                val image = Glide.with(mActivityReference.get()!!)
                        .asBitmap()
                        .load(uriImage)
                        .submit()
                        .get()

                val outputFile: File
                if (destinationUri != null) {
                    // With a destination the file is overwritten in place. Otherwise a new
                    // external cache file is created.
                    outputFile = File(destinationUri.path!!)
                } else {
                    outputFile = Storage.getNewExternalCacheFile(mActivityReference.get())
                }
                BitmapUtil.saveBitmapToFile(image, outputFile, Bitmap.CompressFormat.JPEG)
                originalPaths.add(outputFile.path)
                return outputFile

            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: ExecutionException) {
                e.printStackTrace()
            }

            return null
        }


        override fun onPreExecute() {
            super.onPreExecute()

            mActivityReference.get()!!.showProgress(true)
        }


        override fun doInBackground(vararg params: Any): ArrayList<String> {
            // The first parameter is always the URI list. The second is present only in the
            // single-selection replace case.
            val listUriImages = params[0] as List<Uri>
            val originalPaths = ArrayList<String>()
            val destinationUri: Uri? = if (params.size > 1) params[1] as Uri else null
            for (i in listUriImages.indices) {
                // If the activity is collected partway through, the remaining URIs are skipped,
                // and the result holds only the images already done.
                if (mActivityReference.get() != null) {
                    // The date is read from the source before re-encoding, because compressing a
                    // Bitmap to JPEG writes no EXIF data.
                    val calendar = BitmapUtil.getDateFromExif(
                            mActivityReference.get(), listUriImages[i])
                    var outputFile: File? = null
                    if (mActivityReference.get()!!.is360) {
                        val make = BitmapUtil.getMakeFromExif(
                                mActivityReference.get(), listUriImages[i])
                        val model = BitmapUtil.getModelFromExif(
                                mActivityReference.get(), listUriImages[i])
                        outputFile = saveImage(listUriImages[i], originalPaths,
                                destinationUri, mActivityReference)
                        // Returns null if saving failed
                        if (outputFile != null && make != null && model != null) {
                            BitmapUtil.copyExifMakeData(outputFile.absolutePath,
                                    make)
                            BitmapUtil.copyExifModelData(outputFile.absolutePath, model)
                        }
                    } else {
                        outputFile = saveImage(listUriImages[i], originalPaths,
                                destinationUri, mActivityReference)
                    }
                    // The date is restored in both branches whenever the source had one.
                    if (outputFile != null && calendar != null) {
                        BitmapUtil.copyExifDateData(outputFile.absolutePath, calendar)
                    }
                }
            }
            return originalPaths
        }

        override fun onPostExecute(originalPaths: ArrayList<String>) {
            super.onPostExecute(originalPaths)
            val activity = mActivityReference.get()
            // No delivery happens if the activity is gone or finishing, and the files already
            // written stay on disk.
            if (activity != null && !activity.isFinishing) {
                activity.showProgress(false)
                activity.onPicturesReceivedFromGallery(originalPaths)
            }
        }
    }

    companion object {
        /**
         * These request codes route results in onActivityResult and must not clash with the codes
         * the subclasses use.
         */
        const val PICTURE_FROM_CAMERA = 998
        const val PICTURE_FROM_GALLERY = 999

        const val EXTRA_FROM_GALLERY = "EXTRA_FROM_GALLERY"
        const val EXTRA_FROM_CAMERA = "EXTRA_FROM_CAMERA"
        const val EXTRA_FROM_FLIR = "EXTRA_FROM_FLIR"

        const val EXTRA_PHOTOS_PATHS = "EXTRA_PHOTOS_PATHS"

        /**
         * The bottom sheet's result carries the chosen index under this key, and
         * processAddPhotoOption reads it as an Int.
         */
        const val EXTRA_SELECTED_ITEM = "menuEntries"
        const val EXTRA_DESTINATION_PATH = "EXTRA_DESTINATION_PATH"
        const val EXTRA_SINGLE_PICTURE_MODE = "EXTRA_SINGLE_PICTURE_MODE"

        const val EXTRA_PICTURE_UPDATED = "EXTRA_PICTURE_UPDATED"
        const val EXTRA_IMAGE_DELETED = "EXTRA_IMAGE_DELETED"

        const val EXTRA_IS_360 = "EXTRA_IS_360"

        /**
         * These are private saved-state keys, used only between onSaveInstanceState and onCreate.
         */
        private const val PARCELABLE_TAG_DESTINATION_URI = "destinationUri"
        private const val PARCELABLE_TITLE_TAKE_PICTURE_INTENT = "takePictureIntent"
        private const val BOOL_TAG_DECODING_PHOTO = "decodingPhoto"
        private const val BOOL_TAG_ALLOW_MULTIPLE_IMAGES = "mAllowMultiple"
        private const val BOOL_TAG_WAITTING_FOR_RESULT = "mDidStart"
        private const val BOOL_TAG_VIEW_NULL = "mViewIsNull"
        private const val BOOL_TAG_VIEW = "mViewTag"

        const val REQUEST_CODE_ADD_PHOTO_OPTIONS = 1000
    }


}
