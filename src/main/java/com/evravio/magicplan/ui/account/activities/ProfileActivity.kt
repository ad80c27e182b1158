/*
 * Shows the signed-in user's account screen and lets them edit it. Each edit (name, phone,
 * marketing opt-in, avatar) is written back through AppState. updateUi repaints every field from
 * AppState.getUser(), both on create and whenever the userInfoChanged callback fires. Email and
 * password changes, and account deletion, happen in separate activities; their results come back
 * in onActivityResult, which either signs the user out or refreshes the screen. The name and phone
 * bottom sheets share one rule: while either is shown, the delete-account card is hidden.
 */
package com.evravio.magicplan.ui.account.activities

import android.content.Intent
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.AppState
import com.evravio.magicplan.core.model.UserDataContainer
import com.evravio.magicplan.databinding.ActivityProfileBinding
import com.evravio.magicplan.network.s3.S3GetImageTask
import com.evravio.magicplan.ui.base.BasePhotoActivity
import com.evravio.magicplan.ui.views.ChangeNameBottomSheet
import com.evravio.magicplan.ui.views.ChangePhoneBottomSheet
import com.evravio.magicplan.util.LocalImageUtil
import com.evravio.magicplan.util.UiUtil

class ProfileActivity : BasePhotoActivity(),
    ChangeNameBottomSheet.IChangeNameBottomSheetListener,
    ChangePhoneBottomSheet.IChangePhoneBottomSheetListener
{
    private lateinit var binding: ActivityProfileBinding
    // Path of the first photo from the latest picker result, or null when none was returned.
    private var mResultPath: String? = null
    private var currentTask: S3GetImageTask? = null

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        val view: View = binding.root
        setContentView(view)
        initActionBar(R.string.Account, true)
        hideBackTransition = true
        // The enter transition waits until startPostponedEnterTransition runs. The delayed post
        // below makes sure it starts after at most MAX_TRANSITION_ANIMATION_DELAY ms.
        postponeEnterTransition()
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(Runnable { startPostponedEnterTransition() }, MAX_TRANSITION_ANIMATION_DELAY.toLong())
        binding!!.profilePicture.setOnClickListener(View.OnClickListener { onProfilePictureClick() })
        binding!!.changeNameBottomSheet.setScrim(binding!!.changeNameScrim)
        binding!!.changeNameBottomSheet.setListener(this)
        binding!!.changePhoneBottomSheet.setScrim(binding!!.changePhoneScrim)
        binding!!.changePhoneBottomSheet.setListener(this)
        // A CompoundButton also calls this listener when isChecked is set from code. So when
        // updateUi flips the switch, the new value is written back here as well.
        binding!!.productUpdateSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            updateMarketingSwitch(isChecked)
            val userProfile = AppState.getUser()
            // Resends every other field unchanged from the current user, so only the marketing
            // flag changes.
            AppState.setUserProperties(userProfile.userId, userProfile.firstName, userProfile.lastName, userProfile.phone, isChecked)
        }
        binding!!.changeEmailButton.setOnClickListener(View.OnClickListener {
            val intent = Intent(this, ChangeEmailActivity::class.java)
            startActivityForResult(intent, REQUEST_CHANGE_EMAIL)
            // Zero animation resources switch off the activity transition for this launch.
            overridePendingTransition(0, 0)
        })
        binding!!.changePasswordContainer.setOnClickListener{
            val intent = Intent(this, ChangePasswordActivity::class.java)
            startActivityForResult(intent, REQUEST_CHANGE_PASSWORD)
            overridePendingTransition(0, 0)
        }
        binding!!.deleteAccountCardView.setOnClickListener(View.OnClickListener { onDeleteAccountClick() })
        binding!!.editNameContainer.setOnClickListener(View.OnClickListener { onChangeUserNameClick() })
        binding!!.changePhoneContainer.setOnClickListener(View.OnClickListener { onChangePhoneClick() })
        initBottomNavBar(binding!!.bottomNavigationProfile)
        updateUi()
    }

    override fun onPause()
    {
        super.onPause()
        if (currentTask != null && currentTask!!.status != AsyncTask.Status.FINISHED)
        {
            currentTask!!.cancel(true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        // Example: ChangeEmailActivity returns RESULT_OK under code 200, so local images are
        // removed and the user is signed out. Code 201 with RESULT_OK signs out without that
        // cleanup. Any cancelled or unrelated result just repaints the screen.
        if ((requestCode == REQUEST_CHANGE_EMAIL || requestCode == REQUEST_CHANGE_PASSWORD) && resultCode == RESULT_OK)
        {
            prepareToSignOut()
        }
        else if (requestCode == REQUEST_DELETE_ACCOUNT && resultCode == RESULT_OK)
        {
            signOutForGood()
        }
        else
        {
            updateUi()
        }
    }

    override fun onBackPressed()
    {
        // Back closes whichever sheet is open and stops there. A second press leaves the screen.
        if (binding!!.changeNameBottomSheet.getVisibility() == View.VISIBLE || binding!!.changePhoneBottomSheet.getVisibility() == View.VISIBLE)
        {
            setVisibilityEditNameBottomSheet(false)
            setVisibilityEditPhoneBottomSheet(false)
            return
        }
        super.onBackPressed()
    }

    override fun userInfoChanged()
    {
        updateUi()
    }

    override fun hasActionBarOverlay(): Boolean
    {
        return false
    }

    private fun updateUi()
    {
        // runOnUiThread lets updateUi be called from any thread. On the main thread it runs at
        // once.
        runOnUiThread {
            val userProfile = AppState.getUser()
            binding!!.changeNameBottomSheet.setUserName(userProfile.firstName, userProfile.lastName)
            binding!!.changePhoneBottomSheet.setPhoneNumber(userProfile.phone)
            updateMarketingSwitch(userProfile.receiveMarketingEmails)
            binding!!.profileEmail.text = userProfile.email
            binding!!.profileUserName.text = UserDataContainer.getFormattedUserName(userProfile.firstName, userProfile.lastName)
            // The formatted name decides visibility. If both name parts produce an empty string,
            // the label is removed from layout.
            val isProfileUserNameVisible = binding!!.profileUserName.text!!.isNotEmpty()
            binding!!.profileUserName.visibility = if (isProfileUserNameVisible) View.VISIBLE else View.GONE
            binding!!.changeEmailContainer.visibility = if (userProfile.canChangeEmail) View.VISIBLE else View.GONE
            binding!!.changePasswordContainer.visibility = if (userProfile.canChangePassword) View.VISIBLE else View.GONE
            // Skips the avatar load once the activity is finishing or destroyed, since its views
            // are being torn down.
            if (!isDestroyed && !isFinishing)
            {
                LocalImageUtil.loadImageFromPathInView(
            LocalImageUtil.ImageSource.IMAGE_AVATAR, userProfile.avatarUrl, binding!!.profilePicture, this)
            }
            binding!!.changePhoneNumberDisplay.text = if (userProfile.phone.isNullOrEmpty()) getString(R.string.Empty) else userProfile.phone
            val isFirstNameEmpty = userProfile.firstName.isNullOrEmpty()
            val isLastNameEmpty = userProfile.lastName.isNullOrEmpty()
            // The empty-name hint shows only when both first and last name are null or empty. One
            // filled part is enough to hide it.
            binding!!.changeNameEmptyDisplay.visibility = if (isFirstNameEmpty && isLastNameEmpty) View.VISIBLE else View.GONE
        }
    }

    private fun updateMarketingSwitch(checked: Boolean)
    {
        binding!!.productUpdateSwitch.isChecked = checked
        val htmlStr = if (checked) resources.getString(R.string.PrivacyPolicyEnabled) else resources.getString(R.string.PrivacyPolicyDisabled)
        // The two-argument fromHtml with FROM_HTML_MODE_LEGACY needs API 24 (N). Older devices use
        // the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            binding!!.productUpdateSubText.text = Html.fromHtml(htmlStr, Html.FROM_HTML_MODE_LEGACY)
        }
        else
        {
            binding!!.productUpdateSubText.text = Html.fromHtml(htmlStr)
        }
        // Must run after the text is set, because it acts on the link spans that fromHtml just
        // produced.
        UiUtil.stripUnderlines(binding!!.productUpdateSubText, this)
    }

    private fun onDeleteAccountClick()
    {
        val intent = Intent(this, DeleteAccountActivity::class.java)
        startActivityForResult(intent, REQUEST_DELETE_ACCOUNT)
        overridePendingTransition(0, 0)
    }

    private fun onChangeUserNameClick()
    {
        val userProfile = AppState.getUser()
        binding!!.changeNameBottomSheet.setUserName(userProfile.firstName, userProfile.lastName)
        setVisibilityEditNameBottomSheet(true)
    }

    private fun onChangePhoneClick()
    {
        val userProfile = AppState.getUser()
        binding!!.changePhoneBottomSheet.setPhoneNumber(userProfile.phone)
        setVisibilityEditPhoneBottomSheet(true)
    }

    // Showing the name sheet hides the delete-account card, and hiding the sheet restores it.
    private fun setVisibilityEditNameBottomSheet(isVisible: Boolean)
    {
        if (isVisible)
        {
            binding!!.changeNameBottomSheet.show()
        }
        else
        {
            binding!!.changeNameBottomSheet.hide()
        }
        binding!!.deleteAccountCardView.visibility = if (!isVisible) View.VISIBLE else View.GONE
    }

    // Same card rule as for the name sheet, applied to the phone sheet.
    private fun setVisibilityEditPhoneBottomSheet(isVisible: Boolean)
    {
        if (isVisible)
        {
            binding!!.changePhoneBottomSheet.show()
        }
        else
        {
            binding!!.changePhoneBottomSheet.hide()
        }
        binding!!.deleteAccountCardView.visibility = if (!isVisible) View.VISIBLE else View.GONE
    }

    // Sheet callback for when a sheet closes itself. It restores the card that show() hid.
    override fun onHide()
    {
        binding!!.deleteAccountCardView.visibility = View.VISIBLE
    }

    private fun onProfilePictureClick()
    {
        openImagePickerBottomSheet(true)
    }

    override fun onPicturesReceived(photoPaths: ArrayList<String>, intent: Intent)
    {
        // Only the first picked photo is used. An empty list leaves mResultPath null and the
        // avatar untouched.
        mResultPath = if (photoPaths.size > 0) photoPaths[0] else null
        if (mResultPath != null)
        {
            // The image is read resized into a byte buffer before being handed to AppState.
            AppState.setUserAvatarData(LocalImageUtil.readResizedImageFileToByteBuffer(mResultPath!!))
        }
    }

    override fun onRequestDeletePhoto()
    {
        // Passing null clears the stored avatar data.
        AppState.setUserAvatarData(null)
    }

    // Local images are deleted first, while the application context is still in use, then the user
    // is signed out.
    private fun prepareToSignOut()
    {
        LocalImageUtil.deleteAllLocalImages(applicationContext)
        signOutForGood()
    }

    // Builds the full property set from the current user and replaces only the two name parts.
    override fun changeName(firstName: String, lastName: String)
    {
        val userProfile = AppState.getUser()
        AppState.setUserProperties(userProfile.userId, firstName, lastName, userProfile.phone, userProfile.receiveMarketingEmails)
    }

    // Replaces only the phone number and keeps the names and marketing flag as stored.
    override fun changePhone(phoneNumber: String)
    {
        val userProfile = AppState.getUser()
        AppState.setUserProperties(userProfile.userId, userProfile.firstName, userProfile.lastName, phoneNumber, userProfile.receiveMarketingEmails)
    }

    companion object
    {
        // Request codes let onActivityResult tell the launched screens apart.
        // MAX_TRANSITION_ANIMATION_DELAY is the fallback delay in milliseconds for the postponed
        // enter transition.
        const val REQUEST_CHANGE_EMAIL = 200
        const val REQUEST_DELETE_ACCOUNT = 201
        const val REQUEST_CHANGE_PASSWORD = 400
        const val MAX_TRANSITION_ANIMATION_DELAY = 300
    }
}
