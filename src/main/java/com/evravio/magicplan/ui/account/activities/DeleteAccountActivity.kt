/*
 * Shows a deletion warning that includes the signed-in user's email and asks for confirmation
 * twice before deleting. After the final "Yes" it shows progress, cancels all pending uploads and
 * calls NetworkHelper.deleteAccount with deleteAccountCallback. The callback hides progress, then
 * either closes with RESULT_OK on status 0 or shows a toast with the server's message or a generic
 * error.
 */
package com.evravio.magicplan.ui.account.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.evravio.magicplan.R
import com.evravio.magicplan.core.model.UserDataContainer
import com.evravio.magicplan.core.swig.Response
import com.evravio.magicplan.databinding.ActivityDeleteAccountBinding
import com.evravio.magicplan.network.NetworkHelper
import com.evravio.magicplan.network.autosync.AutoSyncEngine
import com.evravio.magicplan.ui.common.interfaces.ITaskCallback
import com.evravio.magicplan.util.UiUtil

@StabilityInferred(parameters = 0)
class DeleteAccountActivity : BottomNavBarActivity() {
    private lateinit var binding: ActivityDeleteAccountBinding

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        binding = ActivityDeleteAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initActionBar(R.string.DeleteAccount, true)
        hideBackTransition = true
        // The user's email fills the format argument of the third warning string.
        binding.textDelete3.text = getString(R.string.DeleteAccountText3, UserDataContainer.email)
        binding.deleteButton.setOnClickListener { deleteAccount() }
        binding.contactSupportButton.setOnClickListener { openEmailSupportScreen() }
        initBottomNavBar(binding.bottomNavigationDelete)
    }

    private fun deleteAccount() {
        val alert = AlertDialog.Builder(this)
        alert.setTitle(R.string.DeleteAccount)
        alert.setMessage(R.string.DeleteAccountNoSubBody)
        alert.setNegativeButton(R.string.Cancel, null)
        // Validate does not delete anything; it only opens the second "Are you sure" dialog.
        alert.setPositiveButton(R.string.Validate) { _: DialogInterface?, _: Int -> onValidateDeleteAccountClick() }
        alert.show()
    }

    private fun onValidateDeleteAccountClick() {
        val alert = AlertDialog.Builder(this)
        alert.setTitle(R.string.AreYouSure)
        alert.setNegativeButton(R.string.No, null)
        alert.setPositiveButton(R.string.Yes) { _: DialogInterface?, _: Int ->
            showProgress(true)
            // Pending uploads are cancelled before the delete request is sent.
            AutoSyncEngine.INSTANCE.cancelAllUploads(this@DeleteAccountActivity)
            NetworkHelper.INSTANCE.deleteAccount(deleteAccountCallback)
        }
        alert.show()
    }

    /**
     * Created with the activity and reused for every delete request it makes.
     */
    private val deleteAccountCallback: ITaskCallback<Response> = object : ITaskCallback<Response> {
        override fun onSuccess(response: Response) {
            showProgress(false)
            // A status other than 0 with a null or empty message only hides progress, so the user
            // sees no further feedback.
            if (response.status == 0) {
                setResult(RESULT_OK)
                finish()
            } else if (!response.message.isNullOrEmpty()) {
                UiUtil.toast(this@DeleteAccountActivity, response.message)
            }
        }

        // Any failure to reach the service shows the same generic error, whatever the exception
        // is.
        override fun onError(exception: Throwable?) {
            UiUtil.toast(this@DeleteAccountActivity, R.string.GenericWSError)
            showProgress(false)
        }
    }

    private fun openEmailSupportScreen() {
        sendSupportEmailLaunch()
    }

    override fun hasActionBarOverlay() = false
}
