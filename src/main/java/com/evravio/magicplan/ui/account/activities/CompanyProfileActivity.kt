/*
 * Shows the company profile fetched from the cloud and lets a user with update permission edit it.
 * onCreate starts the fetch. Its success callback copies the response into the fields
 * companyAddress, websiteUrl, canUpdate and watermarkAlpha, then calls updateUi, which redraws
 * every view from those fields. The bottom sheet listener methods and the slider only change those
 * fields; the profile is sent to the server only when back is pressed. Logo and watermark changes
 * go to the server at once: picking uploads a local copy, and deleting removes the local copy only
 * after the server confirms.
 */
package com.evravio.magicplan.ui.account.activities

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.evravio.magicplan.R
import com.evravio.magicplan.databinding.ActivityCompanyProfileBinding
import com.evravio.magicplan.network.ISqlTaskCallback
import com.evravio.magicplan.network.SqlCloudNetworkHelper
import com.evravio.magicplan.network.model.companyProfile.CompanyAddress
import com.evravio.magicplan.network.model.companyProfile.CompanyProfileImageResponse
import com.evravio.magicplan.network.model.companyProfile.CompanyProfileResponse
import com.evravio.magicplan.network.model.companyProfile.CompanyProfileUpdateRequest
import com.evravio.magicplan.ui.account.interfaces.ICompanyProfileBottomSheetListener
import com.evravio.magicplan.ui.account.views.CompanyInfoBottomSheet
import com.evravio.magicplan.ui.base.BasePhotoActivity
import com.evravio.magicplan.util.LocalImageUtil
import com.evravio.magicplan.util.LocalImageUtil.ImageSource
import com.evravio.magicplan.util.RegexUtil
import com.evravio.magicplan.util.UiUtil
import com.evravio.magicplan.util.Utils
import java.io.File
import okhttp3.ResponseBody

/**
 * Implements the bottom sheet listener, so the save methods below are the only way sheet edits
 * reach this screen's state.
 */
class CompanyProfileActivity : BasePhotoActivity(), ICompanyProfileBottomSheetListener {

    private lateinit var binding: ActivityCompanyProfileBinding

    /**
     * Records which image the next pick or delete applies to. The logo and edit clicks set it, and
     * it goes back to NONE after each pick or delete is handled.
     */
    private var currentPhotoType = CompanyProfilePhotoType.NONE

    /**
     * Holds the first path from the intent's photo list, or null when the list is missing or
     * empty.
     */
    private var pathToImage: String? = null
    
    /**
     * Stays null until the fetch succeeds, and the save methods use a safe call on it, so sheet
     * edits made before then are dropped.
     */
    private var companyAddress: CompanyAddress? = null 
    private var websiteUrl: String? = null 
    /**
     * Stays false until the fetch succeeds; the field click handlers, the back-press save and the
     * edit controls in updateUi all depend on it.
     */
    private var canUpdate: Boolean = false
    /**
     * Holds a fraction where the slider holds a percentage: a slider value of 40 stores 0.4, and
     * updateUi turns 0.4 back into 40.
     */
    private var watermarkAlpha: Float? = null
    /**
     * Holds the last profile response, from the fetch or from a save; saveCompanyInfo reads the
     * update permission from it.
     */
    private var companyProfileResponse: CompanyProfileResponse? = null

    // Image whose deletion on the server is pending
    private var deleteImageSource: ImageSource? = null

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        binding = ActivityCompanyProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initActionBar(R.string.CompanyInformation, true)
        hideBackTransition = true

        // Starts the fetch before any listener is wired; the callback redraws only if the activity
        // is still alive when it returns.
        SqlCloudNetworkHelper.fetchCompanyProfile(getCompanyProfileWsCallback)

        // Makes this activity the sheet's listener, so saveCompanyName, saveCompanyAddress and
        // saveCompanyContactInfo receive the sheet's results.
        binding.companyInfoBottomSheet.apply {
            setScrim(binding.scrim)
            listener = this@CompanyProfileActivity
        }
        
        // Switches the containers by comparing each tab's text with the localized strings, so a
        // tab with any other text changes nothing.
        binding.tabContainer.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tabText = tab?.text
                if (tabText == getString(R.string.Profile)) {
                    binding.profileContainer.visibility = View.VISIBLE
                } else if (tabText == getString(R.string.Watermark)) {
                    binding.watermarkContainer.visibility = View.VISIBLE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tabText = tab?.text
                if (tabText == getString(R.string.Profile)) {
                    binding.profileContainer.visibility = View.GONE
                } else if (tabText == getString(R.string.Watermark)) {
                    binding.watermarkContainer.visibility = View.GONE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // no-op
            }

        })

        // A logo pick is allowed only with update permission; otherwise the click does nothing.
        binding.logoImage.setOnClickListener {
            if (canUpdate) {
                currentPhotoType = CompanyProfilePhotoType.LOGO
                openImagePickerBottomSheet(true)
            }
        }

        // This handler has no permission check of its own; updateUi hides the button when
        // canUpdate is false.
        binding.editButton.setOnClickListener {
            currentPhotoType = CompanyProfilePhotoType.WATERMARK
            openImagePickerBottomSheet(true)
        }

        // Changes the watermark's opacity on screen right away. The value reaches the server only
        // through saveCompanyInfo when back is pressed.
        binding.watermarkSlider.addOnChangeListener { _, value, _ ->
            watermarkAlpha = value / 100
            binding.watermark.apply {
                alpha = watermarkAlpha!!
            }
        }

        // Each of the three sheets gets the current address and website. Its result comes back
        // through one of the listener save methods.
        binding.nameContainer.setOnClickListener {
            if (canUpdate) {
                binding.companyInfoBottomSheet.show(CompanyInfoBottomSheet.Companion.CompanyBottomSheetType.NAME, companyAddress, websiteUrl)
            }
        }

        binding.contactInfoContainer.setOnClickListener {
            if (canUpdate) {
                binding.companyInfoBottomSheet.show(CompanyInfoBottomSheet.Companion.CompanyBottomSheetType.CONTACT_INFO, companyAddress, websiteUrl)
            }
        }

        binding.addressContainer.setOnClickListener {
            if (canUpdate) {
                binding.companyInfoBottomSheet.show(CompanyInfoBottomSheet.Companion.CompanyBottomSheetType.ADDRESS, companyAddress, websiteUrl)
            }
        }

        initBottomNavBar(binding.bottomNavigationCompanyProfile)
    }

    /**
     * Takes the image path from the intent's photo list rather than from photoPaths. The path is
     * routed by currentPhotoType, the type is reset, and then the screen redraws from the local
     * image copies.
     */
    override fun onPicturesReceived(photoPaths: ArrayList<String>, intent: Intent) {
        setPathForImageFromExtra(intent)

        when (currentPhotoType) {
            CompanyProfilePhotoType.LOGO -> updateCompanyImage(ImageSource.IMAGE_LOGO, pathToImage)
            CompanyProfilePhotoType.WATERMARK -> updateCompanyImage(ImageSource.IMAGE_WATERMARK, pathToImage)
            else -> {
                // no-op
            }
        }

        currentPhotoType = CompanyProfilePhotoType.NONE

        updateUi()
    }

    /**
     * Reads the activity's own intent. With shouldDelete set, updateCompanyImage ignores the path
     * and only starts the server delete; the redraw happens in deleteImageWsCallback.
     */
    override fun onRequestDeletePhoto() {
        setPathForImageFromExtra(intent)

        when (currentPhotoType) {
            CompanyProfilePhotoType.LOGO -> updateCompanyImage(ImageSource.IMAGE_LOGO, pathToImage, true)
            CompanyProfilePhotoType.WATERMARK -> updateCompanyImage(ImageSource.IMAGE_WATERMARK, pathToImage, true)
            else -> {
                // no-op
            }
        }

        currentPhotoType = CompanyProfilePhotoType.NONE
    }

    /**
     * An open sheet is only closed. Otherwise, a user with permission who is offline gets a toast
     * and the screen still closes without saving. A non-empty invalid email keeps the screen open.
     * In any other case the save request is sent and the screen closes without waiting for the
     * reply. A user without permission simply leaves.
     */
    override fun onBackPressed() {
        // If the bottom sheet view is visible we hide the bottom sheet view
        if (binding.companyInfoBottomSheet.visibility == View.VISIBLE) {
            binding.companyInfoBottomSheet.hide()
        } else {
            if (canUpdate) {
                // Check if an internet connection is available
                val isNetworkAvailable = Utils.isNetworkAvailable(applicationContext)
                if (!isNetworkAvailable) {
                    UiUtil.toast(applicationContext, R.string.FTPError)
                } else {
                    // Validate email entered
                    val sanitizedEmail = RegexUtil.cleanEmail(binding.emailValue.text.toString())
                    if (!TextUtils.isEmpty(sanitizedEmail) && !RegexUtil.isEmailValid(sanitizedEmail)) {
                        UiUtil.toast(this, R.string.InvalidEmail)
                        return
                    } else {
                        saveCompanyInfo()
                    }
                }
            }

            super.onBackPressed()
        }
    }

    private fun setPathForImageFromExtra(intent: Intent) {
        val mediaResults: ArrayList<String>? = intent.getStringArrayListExtra("EXTRA_PHOTOS_PATHS")
        pathToImage = if (mediaResults != null && mediaResults.isNotEmpty()) {
            mediaResults[0]
        } else {
            null
        }
    }

    /**
     * A delete takes priority over the path. A non-empty path is first saved locally, then
     * uploaded. A null or empty path with no delete does nothing.
     */
    private fun updateCompanyImage(imageSource: ImageSource, path: String?, shouldDelete: Boolean = false) {
        when {
            shouldDelete -> {
                deleteImageSource = imageSource
                deleteSqlImage(imageSource)
            }
            !path.isNullOrEmpty() -> {
                LocalImageUtil.saveLocalImageFromPath(imageSource, path, applicationContext)
                
                // Any source other than the logo maps to the watermark name. updateSqlImage
                // uploads the file with that name from externalCacheDir.
                val localShortPath  = when (imageSource) {
                    ImageSource.IMAGE_LOGO -> "logo.jpg"
                    else -> "watermark.jpg"
                }
                updateSqlImage(localShortPath)
            }
        }
    }

    /**
     * Redraws every view from the fields and can be called any number of times. It runs after the
     * fetch, after each sheet save, after a pick and after a confirmed delete.
     */
    private fun updateUi() {
        // A null alpha shows the slider at 100; an alpha of 0.25 shows 25.
        binding.watermarkSlider.value = watermarkAlpha?.times(100) ?: 100f

        // Both images load from the local copies, not from the server URLs, so they show whatever
        // the fetch, a pick or a delete last left on the device.
        LocalImageUtil.loadImageInView(ImageSource.IMAGE_LOGO, binding.logoImage, this)
        LocalImageUtil.loadImageInView(ImageSource.IMAGE_WATERMARK, binding.watermark, this)

        binding.editButton.visibility = if (canUpdate) View.VISIBLE else View.GONE
        binding.watermarkSlider.visibility = if (canUpdate) View.VISIBLE else View.GONE
        binding.opacityLeftImage.visibility = if (canUpdate) View.VISIBLE else View.GONE
        binding.opacityRightImage.visibility = if (canUpdate) View.VISIBLE else View.GONE

        // An empty or missing company name shows the ContactName string in grey as a placeholder.
        if (companyAddress?.company.isNullOrEmpty()) {
            binding.companyNameField.text = getString(R.string.ContactName)
            binding.companyNameField.setTextColor(ContextCompat.getColor(this, R.color.grey))
        } else {
            binding.companyNameField.text = companyAddress?.company
            binding.companyNameField.setTextColor(ContextCompat.getColor(this, R.color.color_primary))
        }

        // Contact info initial state
        binding.contactInfoIcon.visibility = if (shouldDisplayContactInfo()) View.VISIBLE else View.GONE
        // The setup prompt shows only when all four contact fields are empty and the user can
        // edit.
        binding.contactInfoSetUp.visibility = if (shouldDisplayContactInfo() || !canUpdate) View.GONE else View.VISIBLE
        binding.contactPhoneContainer.visibility = if (shouldDisplayContactInfo()) View.VISIBLE else View.GONE
        binding.contactEmailContainer.visibility = if (shouldDisplayContactInfo()) View.VISIBLE else View.GONE
        binding.contactSiteContainer.visibility = if (shouldDisplayContactInfo()) View.VISIBLE else View.GONE
        binding.contactFaxContainer.visibility = if (shouldDisplayContactInfo()) View.VISIBLE else View.GONE

        // setTextViewValue clears the text and turns it grey for an empty value, so stale text is
        // removed.
        setTextViewValue(companyAddress?.phone, binding.phoneValue)
        setTextViewValue(companyAddress?.email, binding.emailValue)
        setTextViewValue(websiteUrl, binding.siteValue)
        setTextViewValue(companyAddress?.fax, binding.faxValue)

        // Address initial state
        binding.addressIcon.visibility = if (shouldDisplayAddressInfo()) View.VISIBLE else View.GONE
        // The setup prompt follows the same rule as the contact prompt, but uses the address
        // fields.
        binding.addressSetUp.visibility = if (shouldDisplayAddressInfo() || !canUpdate) View.GONE else View.VISIBLE
        binding.addressStreetContainer.visibility = if (shouldDisplayAddressInfo()) View.VISIBLE else View.GONE
        binding.addressCityContainer.visibility = if (shouldDisplayAddressInfo()) View.VISIBLE else View.GONE
        binding.addressCountryContainer.visibility = if (shouldDisplayAddressInfo()) View.VISIBLE else View.GONE

        // These texts are written only when the block is visible; when it is hidden they keep
        // their old values behind the hidden containers.
        if (shouldDisplayAddressInfo()) {
            setTextViewValue(companyAddress?.address1, binding.addressStreet)
            setTextViewValue(companyAddress?.country, binding.addressCountry)
            setCityText()
        }
    }

    /**
     * Builds the city line from city, zip and area. With no city, it shows both zip and area
     * through FormattedAddressNoCity, or whichever one is set, or the grey Empty string when
     * neither is set. With a city, it shows the city alone when zip and area are both empty;
     * otherwise it uses FormattedAddress. For example, city Lyon with zip 69001 and no area passes
     * an empty area to the format.
     */
    private fun setCityText() {
        binding.addressCity.setTextColor(ContextCompat.getColor(this, R.color.black))
        if (companyAddress?.city.isNullOrEmpty()) {
            if (companyAddress?.zip.isNullOrEmpty() && companyAddress?.area.isNullOrEmpty()) {
                binding.addressCity.setTextColor(ContextCompat.getColor(this, R.color.grey))
                binding.addressCity.text = getString(R.string.Empty)
            } else {
                if (!companyAddress?.zip.isNullOrEmpty() && !companyAddress?.area.isNullOrEmpty()) {
                    binding.addressCity.text = String.format(
                        getString(R.string.FormattedAddressNoCity),
                        companyAddress?.zip,
                        companyAddress?.area
                    )
                } else {
                    binding.addressCity.text = if (!companyAddress?.zip.isNullOrEmpty()) companyAddress?.zip else companyAddress?.area
                }
            }
        } else {
            if (companyAddress?.zip.isNullOrEmpty() && companyAddress?.area.isNullOrEmpty()) {
                binding.addressCity.text = companyAddress?.city
            } else {
                // Reached when only one of zip and area is set too; the missing one is left empty.
                binding.addressCity.text = String.format(
                    getString(R.string.FormattedAddress),
                    companyAddress?.city,
                    companyAddress?.zip.orEmpty(),
                    companyAddress?.area.orEmpty()
                )
            }
        }
    }

    // Send by http the image to the sql cloud
    private fun updateSqlImage(shortPath: String) {
        // Only the two fixed names trigger an upload; any other string is ignored.
        if (shortPath == "logo.jpg") {
            SqlCloudNetworkHelper.createCompanyLogo(createImageWsCallback, File(externalCacheDir, shortPath).path)
        } else if (shortPath == "watermark.jpg") {
            SqlCloudNetworkHelper.createCompanyWatermark(createImageWsCallback, File(externalCacheDir, shortPath).path)
        }
    }

    // Delete by http the image to the sql cloud
    private fun deleteSqlImage(imageSource: ImageSource) {
        // The progress indicator stays up until deleteImageWsCallback hides it; each of that
        // callback's three methods hides it.
        showProgress(true)
        when (imageSource) {
            ImageSource.IMAGE_LOGO -> SqlCloudNetworkHelper.deleteCompanyLogo(deleteImageWsCallback)
            ImageSource.IMAGE_WATERMARK -> SqlCloudNetworkHelper.deleteCompanyWatermark(deleteImageWsCallback)
            else -> {
                //do nothing
            }
        }
    }

    // Send by http the company infos to the sql cloud
    private fun saveCompanyInfo() {
        // Reads the permission from the latest response, not from canUpdate. The request sends the
        // alpha as a Double, the website and the whole address object, which may be null.
        if (companyProfileResponse?.companyPermissions?.update == true) {
            SqlCloudNetworkHelper.updateCompanyProfile(setCompanyProfileWsCallback, CompanyProfileUpdateRequest(watermarkAlpha?.toDouble(), websiteUrl, companyAddress))
        }
    }

    /**
     * Returns true as soon as any one of phone, email, website or fax is non-empty.
     */
    private fun shouldDisplayContactInfo(): Boolean {
        return !(companyAddress?.phone.isNullOrEmpty() &&
                companyAddress?.email.isNullOrEmpty() &&
                websiteUrl.isNullOrEmpty() &&
                companyAddress?.fax.isNullOrEmpty())
    }

    /**
     * Area is not checked here, so an address with only an area set counts as empty and stays
     * hidden.
     */
    private fun shouldDisplayAddressInfo(): Boolean {
        return !(companyAddress?.address1.isNullOrEmpty() &&
                companyAddress?.city.isNullOrEmpty() &&
                companyAddress?.country.isNullOrEmpty() &&
                companyAddress?.zip.isNullOrEmpty())
    }

    private fun setTextViewValue(value: String?, textView: TextView) {
        if (value.isNullOrEmpty()) {
            textView.text = null
            textView.setTextColor(ContextCompat.getColor(this, R.color.grey))
        } else {
            textView.text = value
            textView.setTextColor(ContextCompat.getColor(this, R.color.black))
        }
    }

    // Override listener for the company name bottom sheet
    override fun saveCompanyName(companyName: String?) {
        // Nothing is sent here; the new name reaches the server only through the back-press save.
        companyAddress?.company = companyName
        updateUi()
    }

    // Override listener for the company address bottom sheet
    override fun saveCompanyAddress(street: String?, city: String?, province: String?, country: String?, zip: String?) {
        // The province from the sheet is stored as area.
        companyAddress?.apply {
            address1 = street
            this.city = city
            area = province
            this.country = country
            this.zip = zip
        }
        updateUi()
    }

    // Override listener for the company contact info bottom sheet
    override fun saveCompanyContactInfo(email: String?, website: String?, phone: String?, fax: String?) {
        companyAddress?.apply {
            this.email = email
            this.phone = phone
            this.fax = fax
        }
        // Unlike the address fields, the website is stored even when companyAddress is still null.
        websiteUrl = website

        updateUi()
    }

    override fun hasActionBarOverlay(): Boolean {
        return false
    }

    // callbacks
    private val getCompanyProfileWsCallback: ISqlTaskCallback<CompanyProfileResponse> = object : ISqlTaskCallback<CompanyProfileResponse> {

        // Hands the logo and watermark URLs to LocalImageUtil so updateUi can load the images
        // locally. It then copies the response's fields into this screen's state.
        override fun onSuccess(result: CompanyProfileResponse) {
            companyProfileResponse = result
            LocalImageUtil.setImageFromUrl(ImageSource.IMAGE_LOGO, companyProfileResponse?.logoUrl, applicationContext)
            LocalImageUtil.setImageFromUrl(ImageSource.IMAGE_WATERMARK, companyProfileResponse?.watermarkUrl, applicationContext)

            websiteUrl = result.websiteUrl
            // A missing permission object counts as no permission.
            canUpdate = result.companyPermissions?.update ?: false

            watermarkAlpha = result.watermarkAlpha?.toFloat()
            // Builds a new address object field by field, so later sheet edits change this copy
            // and not result.address.
            companyAddress = CompanyAddress(
                                    company = result.address?.company,
                                    email   = result.address?.email,
                                    phone   = result.address?.phone,
                                    fax     = result.address?.fax,
                                    address1= result.address?.address1,
                                    address2= result.address?.address2,
                                    address3= result.address?.address3,
                                    city    = result.address?.city,
                                    zip     = result.address?.zip,
                                    area    = result.address?.area,
                                    country = result.address?.country
            )

            // Guards updateUi because the reply can arrive after the screen has closed.
            if (!isDestroyed && !isFinishing) {
                updateUi()
            }
        }

        // A failed fetch closes the screen. canUpdate is still false at that point, so no save is
        // attempted unless an earlier fetch granted permission. A toast appears only when the
        // device is offline.
        override fun onError(exception: Throwable?) {
            onBackPressed()
            if (!Utils.isNetworkAvailable(applicationContext)) {
                UiUtil.toast(applicationContext, R.string.FTPError)
            }
        }

        // A server error shows only the message and leaves the screen open. It keeps empty fields
        // and canUpdate false.
        override fun onError(errorBody: ResponseBody) {
            val errorMsg = SqlCloudNetworkHelper.handleSqlCloudError(applicationContext, errorBody)
            UiUtil.toast(applicationContext, errorMsg)
        }
    }

    private val setCompanyProfileWsCallback: ISqlTaskCallback<CompanyProfileResponse> = object : ISqlTaskCallback<CompanyProfileResponse> {

        // Storing the reply means the next saveCompanyInfo reads its permission from the latest
        // response.
        override fun onSuccess(result: CompanyProfileResponse) {
            companyProfileResponse = result
        }

        override fun onError(exception: Throwable?) {
            UiUtil.toast(applicationContext, R.string.FTPError)
        }

        override fun onError(errorBody: ResponseBody) {
            val errorMsg = SqlCloudNetworkHelper.handleSqlCloudError(applicationContext, errorBody)
            UiUtil.toast(applicationContext, errorMsg)
        }
    }

    private val createImageWsCallback: ISqlTaskCallback<CompanyProfileImageResponse> = object : ISqlTaskCallback<CompanyProfileImageResponse> {
        // Nothing is done on success, because the local copy was already saved and shown before
        // the upload.
        override fun onSuccess(result: CompanyProfileImageResponse) {
            // no-op
        }

        override fun onError(exception: Throwable?) {
            UiUtil.toast(applicationContext, R.string.FTPError)
        }

        override fun onError(errorBody: ResponseBody) {
            val errorMsg = SqlCloudNetworkHelper.handleSqlCloudError(applicationContext, errorBody)
            UiUtil.toast(applicationContext, errorMsg)
        }
    }

    private val deleteImageWsCallback: ISqlTaskCallback<ResponseBody> = object : ISqlTaskCallback<ResponseBody> {
        // The local copy is deleted and the screen redrawn only if a delete is pending; then the
        // pending state and the progress indicator are cleared.
        override fun onSuccess(result: ResponseBody) {
            deleteImageSource?.let {
                LocalImageUtil.deleteLocalImage(it, applicationContext)
                updateUi()
            }
            deleteImageSource =  null
            showProgress(false)
        }

        // A failure keeps the local image, so the screen still shows it, and only clears the
        // pending state.
        override fun onError(exception: Throwable?) {
            deleteImageSource =  null
            showProgress(false)            
        }

        // Clears the pending state before showing the server's message, which leaves the local
        // image in place.
        override fun onError(errorBody: ResponseBody) {
            deleteImageSource =  null
            showProgress(false)

            val errorMsg = SqlCloudNetworkHelper.handleSqlCloudError(applicationContext, errorBody)
            UiUtil.toast(applicationContext, errorMsg)
        }
    }

    // Enum
    enum class CompanyProfilePhotoType {
        /**
         * Means no image pick is pending, so a result or delete request arriving in this state is
         * ignored.
         */
        NONE,
        LOGO,
        WATERMARK
    }
}
