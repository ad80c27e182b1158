/*
 * Shows and edits a company's contact profile stored in the cloud: onCreate starts a fetch, and
 * its callback caches the response, fills the text fields and images, and locks every control
 * unless the profile grants update permission. Text edits are sent back on each onPause, gated by
 * that same cached response. Logo and watermark changes go from the image picker through
 * onActivityResult, updatePicture and updateSqlImage, which either uploads the chosen file or
 * deletes the server image. The watermark opacity seek bar maps progress 0–100 to alpha 0–1,
 * previews it live and sends the value only when a drag ends.
 */
package com.evravio.magicplan.ui.account.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatEditText
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.textfield.TextInputEditText
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.User
import com.evravio.magicplan.network.ISqlTaskCallback
import com.evravio.magicplan.network.SqlCloudNetworkHelper
import com.evravio.magicplan.network.model.companyProfile.CompanyAddress
import com.evravio.magicplan.network.model.companyProfile.CompanyNonAlphaUpdateRequest
import com.evravio.magicplan.network.model.companyProfile.CompanyProfileImageResponse
import com.evravio.magicplan.network.model.companyProfile.CompanyProfileResponse
import com.evravio.magicplan.network.s3.S3GetImageTask
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.common.activities.ImagePickerActivity
import com.evravio.magicplan.util.BitmapUtil
import com.evravio.magicplan.util.UiUtil
import com.evravio.magicplan.util.Utils
import okhttp3.ResponseBody
import java.io.File
import java.util.ArrayList

class ContactInfoActivity : BaseActivity(), SeekBar.OnSeekBarChangeListener {
    /**
     * Path of the first photo returned by the picker, or null when none was returned;
     * updatePicture reads it as a request to delete the image.
     */
    private var mResultPath: String? = null
    /**
     * Request code of the last successful picker result; updatePicture matches it against the two
     * constants below to pick logo or watermark.
     */
    private var mResultRequestCode = 0
    var user: User? = null

    private var logoBitmap: Bitmap? = null
    /**
     * Last profile received from the server. The initial fetch, the profile save and the alpha
     * update all replace it, so its permissions decide both read-only mode and whether onPause
     * saves.
     */
    private var companyProfileResponse: CompanyProfileResponse? = null

    /**
     * Three slots for image tasks; onPause cancels any that are set and not yet finished.
     */
    private val tasks = arrayOfNulls<S3GetImageTask>(3)

    companion object {
        // Both request codes come back through onActivityResult and are routed by updatePicture,
        // so they must stay distinct.
        const val REQUEST_PICK_CONTACT_LOGO = 103
        const val REQUEST_CODE_PICK_WATERMARK = 104
    }

    override fun getAnalyticsScreenName(): String {
        return "PrefsContactInfo::Show"
    }

    override fun hasActionBarOverlay(): Boolean {
        return false
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        setContentView(R.layout.fragment_prefs_cloud_contact)

        initActionBar(R.string.CompanyInformation, true)

        val seekBar = findViewById<SeekBar>(R.id.watermarkProgressBar)
        seekBar.setOnSeekBarChangeListener(this)

        val logoImage = findViewById<ImageView>(R.id.logoImage)
        // The current logo is cached to logo.jpg only when the view shows a drawable and
        // logoBitmap is non-null; a failed write is only logged, and the picker opens anyway.
        logoImage.setOnClickListener {
            val intent = Intent(this, ImagePickerActivity::class.java)
            intent.putExtra("EXTRA_SINGLE_PICTURE_MODE", true)
            val hasLogo = (findViewById<ImageView>(R.id.logoImage)).drawable != null
            if (hasLogo && logoBitmap != null) {
                val destinationPath = File(externalCacheDir, "logo.jpg")
                saveBitmap(destinationPath, logoBitmap!!)
            }
            startActivityForResult(intent, REQUEST_PICK_CONTACT_LOGO)
            this.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
        }

        val imageWatermark = findViewById<ImageView>(R.id.watermarkImage)
        // Unlike the logo, an existing watermark is read from the view's own drawable, saved to
        // the cache and passed to the picker by path.
        imageWatermark.setOnClickListener {
            val intent = Intent(this, ImagePickerActivity::class.java)
            intent.putExtra("EXTRA_SINGLE_PICTURE_MODE", true)
            val hasLogo = (findViewById<ImageView>(R.id.watermarkTarget)).drawable != null
            if (hasLogo) {
                val destinationPath = File(externalCacheDir, "watermark.jpg")
                val bitmap = (findViewById<ImageView>(R.id.watermarkTarget)).drawable as BitmapDrawable
                saveBitmap(destinationPath, bitmap.bitmap)
                intent.putExtra("EXTRA_DESTINATION_PATH", destinationPath.path)
            }
            startActivityForResult(intent, REQUEST_CODE_PICK_WATERMARK)
        }

        // The spinner stays visible until updateUi finishes; on a fetch error the screen is closed
        // instead.
        findViewById<ProgressBar>(R.id.companyLoadingLayout).visibility = View.VISIBLE

        // fetch from server
        SqlCloudNetworkHelper.fetchCompanyProfile(getCompanyProfileWsCallback)
    }

    override fun onPause() {
        super.onPause()
        // cancel all unfinished tasks
        tasks.filterNotNull().filterNot { it.status == AsyncTask.Status.FINISHED }.forEach { it.cancel(true) }
        // This runs on every pause, including when the image picker opens, so the text fields are
        // pushed each time the user leaves this screen.
        saveCompanyProfile()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or empty results are ignored. A result that holds no photo paths, or an empty
        // list, sets the path to null, and updatePicture then deletes the image on the server.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Get the new photos
            val photoPaths: ArrayList<String>? = data.getStringArrayListExtra("EXTRA_PHOTOS_PATHS")

            // If photos were selected, use the first one
            mResultPath = if (photoPaths != null && photoPaths.isNotEmpty()) {
                // Provide path to photo
                photoPaths[0]
            } else {
                // No photos, remove photo
                null
            }

            mResultRequestCode = requestCode
            updatePicture()
            logEventForMarketing("7qwlv2")
        }
    }

    /**
     * Applied only when the profile lacks update permission; the image views are disabled too, so
     * their click listeners cannot open the picker.
     */
    private fun setReadOnlyFields() {
        disableView(findViewById<TextInputEditText>(R.id.nameField))
        disableView(findViewById<EditText>(R.id.emailField))
        disableView(findViewById<EditText>(R.id.phoneField))
        disableView(findViewById<EditText>(R.id.faxField))
        disableView(findViewById<EditText>(R.id.websiteField))
        disableView(findViewById<EditText>(R.id.streetField))
        disableView(findViewById<EditText>(R.id.cityField))
        disableView(findViewById<EditText>(R.id.provinceField))
        disableView(findViewById<EditText>(R.id.countryField))
        disableView(findViewById<EditText>(R.id.postalCodeField))
        disableView(findViewById<ImageView>(R.id.logoImage))
        disableView(findViewById<ImageView>(R.id.watermarkImage))
        findViewById<SeekBar>(R.id.watermarkProgressBar).isEnabled = false
    }

    fun disableView(view: View) {
        view.isFocusable = false
        view.isEnabled = false
    }

    /**
     * update logo or watermark image view and save to disk
     */
    private fun updatePicture() {
        // The view is cleared first, so a removal leaves it empty and a new image replaces the old
        // one. Request codes other than the two known ones do nothing.
        when (mResultRequestCode) {
            REQUEST_PICK_CONTACT_LOGO -> {
                val bm: Drawable? = null
                findViewById<ImageView>(R.id.logoImage).setImageDrawable(bm)
                updateSqlImage("logo.jpg", mResultPath)
            }
            REQUEST_CODE_PICK_WATERMARK -> {
                val bm: Drawable? = null
                findViewById<ImageView>(R.id.watermarkTarget).setImageDrawable(bm)
                updateSqlImage("watermark.jpg", mResultPath)
            }
        }
    }

    /**
     * A null fullPath deletes the image named by shortPath on the server. Otherwise the picked
     * file is decoded with the 800 by 600 arguments, written back over the same file as JPEG and
     * shown at once through Glide, and then that rewritten file is uploaded. A shortPath other
     * than the two known names does nothing.
     */
    private fun updateSqlImage(shortPath: String, fullPath: String?) {
        logEvent("Account::Technical::ProfileImageUpload")
        if (fullPath == null) {
            // remove photo
            when (shortPath) {
                "logo.jpg" -> {
                    SqlCloudNetworkHelper.deleteCompanyLogo(deleteImageWsCallback)
                }
                "watermark.jpg" -> {
                    SqlCloudNetworkHelper.deleteCompanyWatermark(deleteImageWsCallback)
                }
            }
        } else {
            val bmp = BitmapUtil.decodeSampledBitmapFromFile(fullPath, 800, 600)
            BitmapUtil.saveBitmapToFile(bmp, File(fullPath), Bitmap.CompressFormat.JPEG)

            // update photo
            when (shortPath) {
                "logo.jpg" -> {
                    Glide.with(this).load(bmp).apply(RequestOptions().circleCrop()).into(findViewById<ImageView>(R.id.logoImage))
                    SqlCloudNetworkHelper.createCompanyLogo(createImageWsCallback, fullPath)
                }
                "watermark.jpg" -> {
                    Glide.with(this).load(bmp).into(findViewById<ImageView>(R.id.watermarkTarget))
                    SqlCloudNetworkHelper.createCompanyWatermark(createImageWsCallback, fullPath)
                }
            }
        }
    }

    /* fill UI with company profile data */
    private fun updateUi() {
        // Missing address data sets each field to null. The order of these fields matches the
        // order used when building the update request in saveCompanyProfile.
        findViewById<TextInputEditText>(R.id.nameField).setText(companyProfileResponse?.address?.company)
        findViewById<EditText>(R.id.emailField).setText(companyProfileResponse?.address?.email)
        findViewById<EditText>(R.id.phoneField).setText(companyProfileResponse?.address?.phone)
        findViewById<EditText>(R.id.faxField).setText(companyProfileResponse?.address?.fax)
        findViewById<EditText>(R.id.websiteField).setText(companyProfileResponse?.websiteUrl)
        findViewById<EditText>(R.id.streetField).setText(companyProfileResponse?.address?.address1)
        findViewById<EditText>(R.id.cityField).setText(companyProfileResponse?.address?.city)
        findViewById<EditText>(R.id.provinceField).setText(companyProfileResponse?.address?.area)
        findViewById<EditText>(R.id.countryField).setText(companyProfileResponse?.address?.country)
        findViewById<EditText>(R.id.postalCodeField).setText(companyProfileResponse?.address?.zip)

        // The server alpha is a fraction from 0 to 1 and the seek bar works in hundredths: 0.5
        // becomes progress 50, and 0.257 becomes 25 because toInt truncates. Setting progress also
        // calls onProgressChanged, which sets the preview alpha again.
        companyProfileResponse?.watermarkAlpha?.let {
            findViewById<ImageView>(R.id.watermarkTarget).alpha = it.toFloat()
        }

        companyProfileResponse?.watermarkAlpha?.let {
            val alpha = (it * 100).toInt()
            findViewById<SeekBar>(R.id.watermarkProgressBar).progress = alpha
        }

        logEvent("Account::Technical::ProfileImagesDownload")
        Glide.with(this).load(companyProfileResponse?.logoUrl).apply(RequestOptions().circleCrop()).into(findViewById<ImageView>(R.id.logoImage))
        Glide.with(this).load(companyProfileResponse?.watermarkUrl).into(findViewById<ImageView>(R.id.watermarkTarget))

        // A missing profile or missing permissions counts as no update right, so the screen
        // becomes read-only.
        if(!(companyProfileResponse?.companyPermissions?.update ?: false)) {
            setReadOnlyFields()
        }
        findViewById<ProgressBar>(R.id.companyLoadingLayout).visibility = View.GONE
    }

    /**
     * The result is cached even when the activity is finishing, but the views are filled only
     * while it is still alive.
     */
    private val getCompanyProfileWsCallback = object : ISqlTaskCallback<CompanyProfileResponse> {
        override fun onSuccess(result: CompanyProfileResponse) {
            companyProfileResponse = result

            if(!isDestroyed && !isFinishing)    {
                updateUi()
            }
        }

        // The screen closes on any thrown failure, but the network message is shown only when no
        // network is available.
        override fun onError(exception: Throwable?) {
            onBackPressed()

            if(!Utils.isNetworkAvailable(applicationContext)) {
                UiUtil.toast(applicationContext, R.string.FTPError)
            }
        }

        override fun onError(error: ResponseBody) {
            val errorMsg = SqlCloudNetworkHelper.handleSqlCloudError(applicationContext, error)
            UiUtil.toast(applicationContext, errorMsg)
            onBackPressed()
        }
    }

    private fun saveCompanyProfile() {
        // Only an explicit true permission saves, so nothing is sent before the fetch succeeds.
        // Arguments to CompanyAddress are positional and must keep the constructor's order; the
        // two nulls are sent as they stand.
        if(companyProfileResponse?.companyPermissions?.update == true) {
            SqlCloudNetworkHelper.updateCompanyProfile(setCompanyProfileWsCallback, CompanyNonAlphaUpdateRequest(
                    websiteUrl = findViewById<EditText>(R.id.websiteField).text.toString(),
                    address = CompanyAddress(
                            findViewById<AppCompatEditText>(R.id.nameField).text.toString(),
                            findViewById<EditText>(R.id.emailField).text.toString(),
                            findViewById<EditText>(R.id.phoneField).text.toString(),
                            findViewById<EditText>(R.id.faxField).text.toString(),
                            findViewById<EditText>(R.id.streetField).text.toString(),
                            null,
                            null,
                            findViewById<EditText>(R.id.cityField).text.toString(),
                            findViewById<EditText>(R.id.postalCodeField).text.toString(),
                            findViewById<EditText>(R.id.provinceField).text.toString(),
                            findViewById<EditText>(R.id.countryField).text.toString())))
        }
    }

    /**
     * Shared by the profile save and the alpha update; a success replaces the cached profile,
     * including the permissions that the next onPause checks.
     */
    private val setCompanyProfileWsCallback = object : ISqlTaskCallback<CompanyProfileResponse> {
        override fun onSuccess(result: CompanyProfileResponse) {
            companyProfileResponse = result
        }

        override fun onError(error: ResponseBody) {
            val errorMsg = SqlCloudNetworkHelper.handleSqlCloudError(applicationContext, error)
            UiUtil.toast(applicationContext, errorMsg)
        }

        // Failures that throw are reported with a generic network message.
        override fun onError(exception: Throwable?) {
            UiUtil.toast(applicationContext, R.string.FTPError)
        }
    }

    /**
     * Errors become toasts. A success changes nothing, because updateSqlImage has already shown
     * the new image on screen before the upload.
     */
    private val createImageWsCallback = object : ISqlTaskCallback<CompanyProfileImageResponse> {
        override fun onError(errorBody: ResponseBody) {
            val errorMsg = SqlCloudNetworkHelper.handleSqlCloudError(applicationContext, errorBody)
            UiUtil.toast(applicationContext, errorMsg)
        }

        override fun onError(t: Throwable?) {
            UiUtil.toast(applicationContext, R.string.FTPError)
        }

        override fun onSuccess(result: CompanyProfileImageResponse) {
        }
    }

    /**
     * Like the create callback, this only reports failures; the view was already cleared in
     * updatePicture.
     */
    private val deleteImageWsCallback = object : ISqlTaskCallback<ResponseBody> {
        override fun onError(errorBody: ResponseBody) {
            val errorMsg = SqlCloudNetworkHelper.handleSqlCloudError(applicationContext, errorBody)
            UiUtil.toast(applicationContext, errorMsg)
        }

        override fun onError(t: Throwable?) {
            UiUtil.toast(applicationContext, R.string.FTPError)
        }

        override fun onSuccess(result: ResponseBody) {
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // nothing
    }

    /**
     * Only the final position of a drag is sent, as progress divided by 100.0, so 35 is sent as
     * 0.35; a null seek bar sends 0.0.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // send the new watermark alpha
        SqlCloudNetworkHelper.updateCompanyWatermarkAlpha(setCompanyProfileWsCallback, (seekBar?.progress ?: 0) / 100.0)
    }

    /**
     * Runs for user drags and for progress set in code, so the preview opacity always follows the
     * bar; nothing is sent from here.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        findViewById<ImageView>(R.id.watermarkTarget).alpha = progress.toFloat() / 100
    }

    /**
     * A failed write is logged and swallowed, so callers continue as if the file had been written.
     */
    private fun saveBitmap(photoPath: File, bitmap: Bitmap) {
        try {
            BitmapUtil.saveBitmapToFile(bitmap, photoPath, Bitmap.CompressFormat.JPEG)
        } catch (e: Exception) {
            Utils.Log.e("ERROR: cannot save bitmap")
        }
    }
}
