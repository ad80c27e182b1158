package com.evravio.magicplan.ui.common.activities

import android.content.Intent
import android.os.Bundle
import com.evravio.magicplan.ui.base.BasePhotoActivity

/**
 * Picks a picture for a caller: the camera or the gallery (the gallery only for a 360 picture),
 * and answers with the chosen paths in EXTRA_PHOTOS_PATHS. An empty list asks the caller to
 * remove its picture (delete, offered when EXTRA_DESTINATION_PATH names the current one).
 */
class ImagePickerActivity : BasePhotoActivity() {

    override fun onCreate(saveInstance: Bundle?) {
        super.onCreate(saveInstance)
        if (saveInstance == null) {
            if (intent.hasExtra(EXTRA_IS_360)) {
                onRequestPhotoFromGallery(null)
            } else {
                openImagePickerBottomSheet(intent.hasExtra(EXTRA_DESTINATION_PATH),
                    intent.getBooleanExtra(EXTRA_SINGLE_PICTURE_MODE, false))
            }
        }
    }

    override fun hasActionBarOverlay(): Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Leaving the camera or the gallery without a picture leaves the picker too.
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun onPicturesReceived(originalPaths: ArrayList<String>, intent: Intent) {
        setResult(RESULT_OK, Intent().putStringArrayListExtra(EXTRA_PHOTOS_PATHS, originalPaths))
        finish()
    }

    override fun onRequestDeletePhoto() {
        setResult(RESULT_OK, Intent().putStringArrayListExtra(EXTRA_PHOTOS_PATHS, ArrayList()))
        finish()
    }
}
