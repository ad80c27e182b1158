/*
 * Lets the user share the current plan with another account by email. The address is typed by hand
 * or filled from a contact chosen in the system contacts picker. Pressing send hides the keyboard
 * and checks the address format. If it is valid, the fragment adds one progress step and calls the
 * inherited start() with the index taken from the activity's intent. The parent reports back
 * through onDone with a plan id. On success the fragment sends the share request and tracks the
 * event, and sharePlanWithWsCallback later closes the activity with the server's message. Reading
 * contacts needs READ_CONTACTS, which is requested on first use; once it is granted,
 * onRequestPermissionsResult reopens the picker.
 */
package com.evravio.magicplan.ui.account.fragments

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.provider.ContactsContract
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.Services
import com.evravio.magicplan.core.model.WebServiceResponse
import com.evravio.magicplan.databinding.FragmentAccountShareWithBinding
import com.evravio.magicplan.network.Session
import com.evravio.magicplan.network.requests.WebServiceRequest
import com.evravio.magicplan.network.tasks.WebServiceWithCallbackTask
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback
import com.evravio.magicplan.ui.views.ProgressDialogWithBus
import com.evravio.magicplan.util.Logger
import com.evravio.magicplan.util.UiUtil
import java.util.HashMap
import org.greenrobot.eventbus.EventBus

/**
 * Form to share the plan with another magicplan user.
 * Contains the abilities to get a contact from the Contact Lib.
 */
class ShareWithFragment : UploadFragment() {

    private lateinit var binding: FragmentAccountShareWithBinding


    /**
     * Runs when the share request finishes. It first stops the spinner and advances the progress
     * dialog whatever the outcome. It finishes the activity only on status 0 with a non-null
     * message while attached, and only logs the status otherwise.
     */
    private val sharePlanWithWsCallback: ISimpleTaskCallback<WebServiceResponse> = ISimpleTaskCallback { response ->
        if (activity != null) {
            // Checked because the callback can arrive after the fragment has lost its activity,
            // when activity is null.
            parentActivity.showProgress(false)
        }

        mProgressDialog.onEvent(ProgressDialogWithBus.UpdateProgressEvent(1, null))

        if (response.status == 0) {
            if (activity != null && response.message != null) {
                if (response.message != null) {
                    UiUtil.toast(requireActivity(), response.message!!)
                }

                requireActivity().finish()
            }
        } else {
            Logger.logDebug("Delete Plan Error " + response.status)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = FragmentAccountShareWithBinding.inflate(inflater, container, false)
        val root = binding.root

        binding.addContactImageButton.setOnClickListener {
            // With contact access the picker opens at once; otherwise permission is requested, and
            // onRequestPermissionsResult opens the picker once it is granted.
            if ((activity as BaseActivity).canAccessContacts()) {
                val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
                startActivityForResult(intent, CONTACT)
            } else {
                // Need to ask for permission
                (activity as? BaseActivity)?.askForPermission(
                    this@ShareWithFragment,
                    Manifest.permission.READ_CONTACTS,
                    BaseActivity.RequestCode_Permission_Contacts
                )
            }
        }

        binding.exportShareButton.setOnClickListener { onSendClick() }

        return root
    }

    override fun onDone(success: Boolean, planId: String, error: String?) {
        // The plan id is stored before the attachment check, so it is kept even when the rest is
        // skipped.
        mPlanId = planId

        if (activity != null) {
            if (success) {
                val message: String = requireActivity().resources.getString(R.string.Cloud_UpdateMetaInformation)

                // Sends a progress update with the metadata message through the default EventBus,
                // which the progress dialog can receive.
                EventBus.getDefault().post(ProgressDialogWithBus.UpdateProgressEvent(0, message))

                parentActivity.showProgress(true)

                // The email is read from the field now, when the upload has finished, not when
                // send was pressed.
                val request: WebServiceRequest = Session.getSharePlanWithRequest(planId, binding.emailEditText.text.toString())

                WebServiceWithCallbackTask(sharePlanWithWsCallback).execute(request)

                val params = HashMap<String, String>()
                // The analytics event carries the plan id under the project_id key.
                params["project_id"] = mPlanId

                Services.getAnalyticsService()!!.track("Project Sharing Succeeded", params)
            } else {
                // On failure the given error is shown, or the generic FTPError text when none was
                // passed, and then the activity closes.
                if (error != null) {
                    UiUtil.toast(requireActivity(), error)
                } else {
                    UiUtil.toast(requireActivity(), R.string.FTPError)
                }
                requireActivity().finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only successful results from the CONTACT picker are handled, so a cancelled pick leaves
        // the field unchanged.
        if (requestCode == CONTACT && resultCode == Activity.RESULT_OK) {
            val contactData = data!!.data
            if (contactData != null) {
                // The last path segment of the picked contact URI is used as the contact id to
                // select that contact's email rows.
                val id = contactData.lastPathSegment
                val cursor = requireActivity().contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=?", arrayOf(id), null)!!
                var email: String? = null
                val columnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)
                // Only the first email row is used; a contact with two addresses fills in
                // whichever row the provider returns first.
                if (cursor.moveToFirst()) {
                    email = cursor.getString(columnIndex)
                    binding.emailEditText.setText(email)
                }

                cursor.close()
                // A contact with no email clears the field rather than keeping an earlier address.
                if (email == null) {
                    binding.emailEditText.setText(null)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only the first grant result is checked, because this request code asks for READ_CONTACTS alone.
        if (requestCode == BaseActivity.RequestCode_Permission_Contacts && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Posting to a Handler starts the picker after this permission callback has returned,
            // not from inside it.
            Handler().post {
                val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
                startActivityForResult(intent, CONTACT)
            }
        }
    }

    private fun onSendClick() {

        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.emailEditText.getWindowToken(), 0)
        if (isEmailValid(binding.emailEditText.text.toString())) {
            // Registers one extra step for the share request that follows the upload, so the
            // progress dialog counts it.
            mProgressDialog.onEvent(ProgressDialogWithBus.AddStepsEvent(1))

            // Falls back to 0 when the intent carries no EXTRA_SHARE_WITH_INDEX.
            val shareWithIndex: Int = parentActivity.intent.getIntExtra(EXTRA_SHARE_WITH_INDEX, 0)

            this.start(shareWithIndex, true)
        } else {
            // An invalid address shows an alert dialog instead of starting the upload.
            val builder: AlertDialogFragment = AlertDialogFragment()

            val bundle = Bundle()
            bundle.putString("Message", getString(R.string.CantShareInvalidAddress))
            builder.arguments = bundle

            builder.show(requireActivity().supportFragmentManager, null)
        }
    }

    private fun isEmailValid(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    companion object {
        /**
         * Request code that matches picker results back to this fragment in onActivityResult.
         */
        const val CONTACT = 6

        const val EXTRA_SHARE_WITH_INDEX = "EXTRA_SHARE_WITH_INDEX"
    }
}
