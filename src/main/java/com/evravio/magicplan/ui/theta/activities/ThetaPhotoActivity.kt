/*
 * Shows a 360 photo in an OpenGL view that the user can drag with inertia. The photo's file path
 * and its yaw, pitch and roll angles arrive as intent extras. onCreate normalises the angles and
 * then loads the image asynchronously with Glide. Only when the bitmap is ready are the Photo
 * model and GLPhotoView built and added to the layout, so both fields stay null until then and the
 * lifecycle methods check for that. onPause and onResume forward to the view, onDestroy recycles
 * the copied bitmap, and deleting returns a flag to the caller only after the user confirms.
 */
package com.evravio.magicplan.ui.theta.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.evravio.magicplan.R
import com.evravio.magicplan.core.theta.glview.GLPhotoView
import com.evravio.magicplan.core.theta.model.Photo
import com.evravio.magicplan.core.theta.model.RotateInertia
import com.evravio.magicplan.databinding.ActivityThetaPhotoBinding
import com.evravio.magicplan.ui.base.BaseActivity

import java.io.File

class ThetaPhotoActivity : BaseActivity() {

    companion object {
        const val EXTRA_PHOTO_PATH = "EXTRA_PHOTO_PATH"
        const val EXTRA_YAW = "EXTRA_YAW"
        const val EXTRA_PITCH = "EXTRA_PITCH"
        const val EXTRA_ROLL = "EXTRA_ROLL"
        const val EXTRA_360_PHOTO = "EXTRA_360_PHOTO"
        const val EXTRA_DELETE_360 = "EXTRA_DELETE_360"
    }

    /**
     * Null until the Glide load finishes, because it is created in onResourceReady.
     */
    private var mGLPhotoView: GLPhotoView? = null
    private var mPhoto: Photo? = null
    lateinit var spinner: ProgressBar
    lateinit var layout: FrameLayout
    private lateinit var binding: ActivityThetaPhotoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityThetaPhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        spinner = binding.loadingSpinner
        layout = binding.thetaPhotoLayout
        initActionBar(R.string._360Image, true)
        val image = intent.getStringExtra(EXTRA_PHOTO_PATH)
        var yaw: String? = intent.getStringExtra(EXTRA_YAW)
        // An empty extra is read as zero, so "" yields 0.0 when parsed below.
        if ("" == yaw) {
            yaw = "0"
        }
        var pitch: String? = intent.getStringExtra(EXTRA_PITCH)
        if ("" == pitch) {
            pitch = "0"
        }
        var roll: String? = intent.getStringExtra(EXTRA_ROLL)
        if ("" == roll) {
            roll = "0"
        }
        // Covers both a missing extra and the literal text "null", so after these checks none of
        // the three angles is null.
        if (yaw == "null" || yaw == null) {
            yaw = "0"
        }
        if (pitch == "null" || pitch == null) {
            pitch = "0"
        }
        if (roll == "null" || roll == null) {
            roll = "0"
        }
        // Only a missing photo path can stop here; the spinner then stays visible and no view is
        // added.
        if (image == null || yaw == null || pitch == null || roll == null) return
        Glide.with(this)
            .asBitmap()
            .load(File(image).absolutePath)
            .into(object : SimpleTarget<Bitmap>() {
                // Runs on the main thread once Glide has decoded the file, which is why the
                // spinner is hidden here rather than in onCreate.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    spinner.visibility = View.GONE
                    // Keeps an immutable copy owned by this activity, falling back to ARGB_8888
                    // when the source reports no config, so onDestroy recycles this copy and not
                    // the bitmap Glide handed in.
                    val photoBitmap = resource.copy(resource.config ?: Bitmap.Config.ARGB_8888, false)
                    // The angle strings are parsed only here; for example an extra of "90" becomes
                    // a yaw of 90.0, and a defaulted angle becomes 0.0.
                    mPhoto = Photo(photoBitmap, yaw.toDouble(), pitch.toDouble(), roll.toDouble())
                    mGLPhotoView = GLPhotoView(this@ThetaPhotoActivity)
                    mGLPhotoView?.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // The view is added to fill the whole frame before it is given the texture.
                    layout.addView(mGLPhotoView)
                    mGLPhotoView?.setTexture(mPhoto)
                    mGLPhotoView?.setRotateInertia(RotateInertia.INERTIA_50)
                }
            })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.theta_activity, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.action_delete_360 -> delete360Photo()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Frees the pixel memory of the copied bitmap; any exception from recycling is printed and
     * ignored so destruction still completes.
     */
    override fun onDestroy() {
        if (mPhoto != null) {
            try {
                mPhoto?.photo?.recycle()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.onDestroy()
    }

    /**
     * Does nothing before the first load completes; afterwards the view resumes and receives the
     * same Photo again.
     */
    override fun onResume() {
        super.onResume()
        if (mPhoto != null && mGLPhotoView != null) {
            mGLPhotoView?.onResume()
            mGLPhotoView!!.setTexture(mPhoto)
        }
    }

    override fun onPause() {
        if (mGLPhotoView != null) {
            mGLPhotoView!!.onPause()
        }
        super.onPause()
    }

    /**
     * The positive button sends back the launching intent with EXTRA_DELETE_360 set, so the caller
     * receives its original extras, such as the photo path, together with the delete flag; Cancel
     * only dismisses the dialog.
     */
    private fun delete360Photo() {
        val activity = this
        AlertDialog.Builder(this)
            .setTitle(R.string.DeleteSinglePhotoTitle)
            .setMessage(R.string.DeletePhotoMessage)
            .setPositiveButton(R.string.Delete) { _, _ ->
                val resultIntent: Intent = activity.intent
                resultIntent.putExtra(EXTRA_DELETE_360, true)
                // RESULT_OK is set only on confirmation; leaving the screen any other way sends no
                // delete flag.
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }
            .setNegativeButton(R.string.Cancel) { _, _ -> }
            .create()
            .show()
    }
}
