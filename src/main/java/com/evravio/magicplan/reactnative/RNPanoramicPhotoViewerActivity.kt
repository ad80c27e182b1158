/*
 * Shows the RNPanoramicPhotoViewer React component for an image path taken from the intent, passed
 * as the imagePath launch property. Orientation is locked to landscape on tablets and portrait
 * elsewhere. Finishing always returns RESULT_OK with the original intent.
 */
package com.evravio.magicplan.reactnative

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import com.evravio.magicplan.util.DisplayInfoUtil

class RNPanoramicPhotoViewerActivity : MPReactActivity() {

    private var imagePath: String? = null

    override fun getMainComponentName(): String {
        return "RNPanoramicPhotoViewer"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        imagePath = intent.getStringExtra("EXTRA_IMAGE_PATH")

        initialProperties = Bundle().also {
            it.putString("imagePath", imagePath)
        }

        // The sensor variants still let the screen flip 180 degrees within the chosen orientation.
        // Like initialProperties, this is set before super.onCreate.
        requestedOrientation =
            if (DisplayInfoUtil.checkIsTablet(this)) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        super.onCreate(savedInstanceState)
    }

    override fun finish() {
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }
}
