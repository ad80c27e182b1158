/*
 * Lets the user change the account email. It shows the current address, checks the new address,
 * its confirmation and the password on the device, asks the user to confirm, then sends the change
 * through NetworkHelper and shows the numeric result on the form. Control runs from
 * onChangeEmailClick to promptUserLogOut, then callUpdateEmailWs, then updateEmailWsCallback. A
 * result of 0 opens displayVerificationAlert, which closes the screen with RESULT_OK. Every method
 * reads and changes views through the shared binding, so onCreate must inflate it before any click
 * handler runs.
 */
package com.evravio.magicplan.ui.account.activities

import android.app.AlertDialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.evravio.magicplan.R
import com.evravio.magicplan.core.model.UserDataContainer
import com.evravio.magicplan.databinding.ActivityChangeEmailBinding
import com.evravio.magicplan.network.NetworkHelper
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment
import com.evravio.magicplan.ui.common.interfaces.ITaskCallback
import com.evravio.magicplan.util.UiUtil

class ChangeEmailActivity : BottomNavBarActivity() {

    /**
     * Set in onCreate; reading it any earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityChangeEmailBinding
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        binding = ActivityChangeEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initActionBar(R.string.ChangeEmail, true)
        hideBackTransition = true


        // Read once when the screen is created; the success path does not refresh this text.
        binding.currentEmailView.text = UserDataContainer.email

        binding.emailChangeButton.setOnClickListener {
            onChangeEmailClick()
        }

        initBottomNavBar(binding.bottomNavigationChangeEmail)
    }

    override fun hasActionBarOverlay(): Boolean = false

    fun onChangeEmailClick() {
        // Clears the errors from the previous attempt so only this attempt's errors show.
        binding.newEmail.isErrorEnabled = false
        binding.confirmEmail.isErrorEnabled = false
        binding.password.isErrorEnabled = false

        // Puts back the normal label and removes any retry icon left by onError before the checks
        // run again.
        binding.emailChangeButton.icon = null
        binding.emailChangeButton.text = getString(R.string.UpdateEmail)
        binding.emailChangeButtonSubText.text = getString(R.string.PasswordPrompt)

        // Check if emails match
        val newEmail = binding.newEmailField.text.toString()

        if (newEmail != binding.confirmEmailField.text.toString()) {
            binding.confirmEmail.error = getString(R.string.EmailError)
            return
        }

        // Make sure all fields are filled in and the password is long enough
        if (binding.newEmailField.text?.length != 0
                && binding.confirmEmailField.text?.length != 0) {
            // Only the length is checked here: "12345" gets IncorrectPasswordMessage, while any
            // six or more characters go on to the confirmation dialog.
            if (binding.passwordField.text?.length != 0
                    && (binding.passwordField.text?.length ?: 0) >= 6) {
                promptUserLogOut()
                return
            }
            binding.password.error = getString(R.string.IncorrectPasswordMessage)
            return
        }

        // Reached only when the two fields matched and both are empty, so the error goes on the
        // new-email field.
        if (binding.newEmailField.text?.length == 0) {
            binding.newEmail.error = getString(R.string.InvalidEmail)
        } else {
            binding.confirmEmail.error = getString(R.string.InvalidEmail)
        }
    }

    /**
     * The request is sent only if the user taps OK; Cancel leaves the form as it is.
     */
    fun promptUserLogOut() {
        val alertDialog = AlertDialogFragment()
        alertDialog.setListener(object : AlertDialogFragment.Listener() {
            override fun onOk() {
                callUpdateEmailWs()
            }
        })
        val bundle = Bundle()
        bundle.putString("Title", getString(R.string.ChangeEmailConfirmationTitle))
        bundle.putString("Message", getString(R.string.ChangeEmailConfirmationMessage))
        bundle.putString("Cancel", getString(R.string.Cancel))
        bundle.putString("OK", getString(R.string.Continue))
        alertDialog.arguments = bundle
        alertDialog.show(supportFragmentManager, null)
    }

    /**
     * Progress and form are never shown together; INVISIBLE keeps the form's space in the layout.
     */
    fun updateProgressLayout(showProgress: Boolean) {
        binding.progressLayout.visibility = if (showProgress) View.VISIBLE else View.GONE
        binding.changeEmailLayout.visibility = if (showProgress) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Shows progress before the request; both callback paths hide it again.
     */
    fun callUpdateEmailWs() {
        updateProgressLayout(true)
        binding.emailChangeButton.text = getString(R.string.UpdatingEmail)
        val newEmail = binding.newEmailField.text.toString()
        NetworkHelper.INSTANCE.updateEmail(newEmail, binding.passwordField.text.toString(), updateEmailWsCallback)
    }

    /**
     * Result codes: 0 is success, 7 is an invalid address, 19 is an address already registered,
     * and any other value is shown as a wrong password.
     */
    private val updateEmailWsCallback: ITaskCallback<Int> = object : ITaskCallback<Int> {
        override fun onSuccess(result: Int) {
            updateProgressLayout(false)
            // Resets the label first, so every non-zero code leaves the normal button text.
            binding.emailChangeButton.text = getString(R.string.UpdateEmail)
            when (result) {
                0 -> {
                    binding.emailChangeButton.text = getString(R.string.Success)
                    binding.emailChangeButton.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(applicationContext, R.color.success_green))
                    binding.emailChangeButton.icon = ContextCompat.getDrawable(applicationContext, R.drawable.icon_circled_check_white)
                    displayVerificationAlert()
                }
                7 -> binding.newEmail.error = getString(R.string.InvalidEmailMessage)
                19 -> binding.newEmail.error = getString(R.string.EmailAlreadyRegistered)
                else -> binding.password.error = getString(R.string.IncorrectPasswordMessage)
            }
        }

        // On a request failure the form comes back with its fields filled in, so tapping again
        // reruns onChangeEmailClick.
        override fun onError(exception: Throwable?) {
            binding.emailChangeButton.text = getString(R.string.ssoTryAgain)
            binding.emailChangeButton.icon = ContextCompat.getDrawable(applicationContext, R.drawable.icon_refresh)
            binding.emailChangeButtonSubText.text = getString(R.string.TryAgainPrompt)
            updateProgressLayout(false)
            UiUtil.toast(applicationContext, R.string.FTPError)
        }
    }

    /**
     * The OK button is the only path shown here that sets RESULT_OK for the caller.
     */
    private fun displayVerificationAlert() {

        val dialog = AlertDialog.Builder(this)
        dialog.setTitle(getString(R.string.EmailVerificationTitle))
        dialog.setMessage(getString(R.string.EmailVerficationMessage))
        dialog.setPositiveButton(getString(R.string.OK)) { _, _ ->
            setResult(RESULT_OK)
            finish()
        }
        dialog.create().show()
    }
}
