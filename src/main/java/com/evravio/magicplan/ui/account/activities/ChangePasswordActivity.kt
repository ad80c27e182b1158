/*
 * Checks the current, new and confirmation password fields on screen and, only when every check
 * passes, sends a change-password request through WebServiceWithCallbackTask. The callback stored
 * in changePasswordWsCallback receives the reply and restyles the submit button for success or
 * retry. A successful reply also opens an alert whose OK button returns RESULT_OK to the caller
 * and closes the screen. Each check returns on its first failure, except the empty-field check,
 * which flags every empty field before stopping.
 */
package com.evravio.magicplan.ui.account.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.evravio.magicplan.R
import com.evravio.magicplan.core.model.WebServiceResponse
import com.evravio.magicplan.databinding.ActivityChangePasswordBinding
import com.evravio.magicplan.network.Session
import com.evravio.magicplan.network.tasks.WebServiceWithCallbackTask
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback
import com.evravio.magicplan.util.UiUtil

@StabilityInferred(parameters = 0)
class ChangePasswordActivity : BottomNavBarActivity() {
    private lateinit var binding: ActivityChangePasswordBinding
    /**
     * Holds the reply handler for the latest submission; a new one replaces it on every accepted
     * tap of the change button.
     */
    private var changePasswordWsCallback: ISimpleTaskCallback<WebServiceResponse>? = null

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initActionBar(R.string.ChangePassword, true)
        hideBackTransition = true
        binding.passwordChangeButton.setOnClickListener { onChangePassword() }
        initBottomNavBar(binding.bottomNavigationChangePassword)
    }

    private fun onChangePassword() {
        // Clearing all three errors first means a message left by an earlier attempt does not stay
        // on a field that is now valid.
        binding.currentPassword.isErrorEnabled = false
        binding.newPassword.isErrorEnabled = false
        binding.confirmPassword.isErrorEnabled = false

        // Flag every empty field before giving up
        if (binding.oldPasswordField.text?.isEmpty() == true ||
            binding.newPasswordField.text?.isEmpty() == true ||
            binding.confirmPasswordField.text?.isEmpty() == true
        ) {
            if (binding.oldPasswordField.text?.isEmpty() == true) binding.currentPassword.error = getString(R.string.ChangePasswordEmptyField)
            if (binding.newPasswordField.text?.isEmpty() == true) binding.newPassword.error = getString(R.string.ChangePasswordEmptyField)
            if (binding.confirmPasswordField.text?.isEmpty() == true) binding.confirmPassword.error = getString(R.string.ChangePasswordEmptyField)
            return
        }
        // The new password must have at least 6 characters, so "abc12" (5) only shows a toast and
        // sets no field error.
        if (binding.newPasswordField.text!!.length < 6) {
            UiUtil.toast(this, R.string.InvalidPassword)
            return
        }
        // Only the confirmation field is marked when the two new entries differ, for example
        // "secret1" against "secret2".
        if (binding.newPasswordField.text.toString() != binding.confirmPasswordField.text.toString()) {
            binding.confirmPassword.error = getString(R.string.ChangePasswordDifferentPasswords)
            return
        }
        // Reusing the current password as the new one is rejected on the new-password field.
        if (binding.oldPasswordField.text.toString() == binding.newPasswordField.text.toString()) {
            binding.newPassword.error = getString(R.string.ChangePasswordSamePasswords)
            return
        }

        // The loading overlay stays visible until the callback runs; both branches hide it.
        binding.loadingLayout.visibility = View.VISIBLE
        changePasswordWsCallback = ISimpleTaskCallback {
            // A non-null reply with status 0 counts as success. A null reply or any other status
            // takes the failure branch, which blames the current password on that field.
            if (it != null && it.status == 0) {
                binding.loadingLayout.visibility = View.GONE
                binding.passwordChangeButton.text = getString(R.string.Success)
                binding.passwordChangeButton.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(applicationContext, R.color.success_green))
                binding.passwordChangeButton.icon = ContextCompat.getDrawable(applicationContext, R.drawable.icon_circled_check_white)
                displaySuccessfulAlert()
            } else {
                binding.loadingLayout.visibility = View.GONE
                binding.passwordChangeButton.text = getString(R.string.ssoTryAgain)
                binding.passwordChangeButton.icon = ContextCompat.getDrawable(applicationContext, R.drawable.icon_refresh)
                binding.passwordChangeButtonSubText.text = getString(R.string.TryAgainPrompt)
                binding.currentPassword.error = getString(R.string.ChangePasswordIncorrectMessage)
            }
        }

        // Both values are read as strings here and passed new password first, current password
        // second.
        val newPassword = binding.newPasswordField.text.toString()
        val currentPassword = binding.oldPasswordField.text.toString()
        val req = Session.getChangePasswordRequest(newPassword, currentPassword)
        WebServiceWithCallbackTask(changePasswordWsCallback).execute(req)
    }

    /**
     * Built only from the success branch of the reply handler; the activity closes only when the
     * user presses OK.
     */
    private fun displaySuccessfulAlert() {
        val alert = AlertDialog.Builder(this)
        alert.setTitle(getString(R.string.PasswordUpdated))
        alert.setMessage(getString(R.string.PasswordUpdatedMsg))
        alert.setPositiveButton(getString(R.string.OK)) { _: DialogInterface?, _: Int ->
            setResult(RESULT_OK)
            finish()
        }
        alert.create().show()
    }

    override fun hasActionBarOverlay() = false
}
