/*
 * Lets the user enter or pick an e-mail address, uploads the plan through the inherited upload
 * flow, and then shares the uploaded plan with that address. onSendClick validates the address,
 * adds one progress step and calls start with the export config index from the parent activity's
 * intent. onDone handles the upload outcome and, on success, sends the share request whose
 * response goes to sharePlanWithWsCallback. The contact path goes through a permission check,
 * onRequestPermissionsResult, the picker and onActivityResult, and ends by filling mEmailEditText.
 */
package com.evravio.magicplan.ui.account.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.model.WebServiceResponse;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.network.requests.WebServiceRequest;
import com.evravio.magicplan.network.tasks.WebServiceWithCallbackTask;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback;
import com.evravio.magicplan.ui.views.ProgressDialogWithBus;
import com.evravio.magicplan.util.Logger;
import com.evravio.magicplan.util.UiUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment asking for an e-mail address, uploading the plan and sharing it with that address
 */
public class ShareWithFragment extends UploadFragment
{
    /**
     * Request code of the contact picker
     */
    public static final int CONTACT = 6;

    /**
     * Read both in onSendClick and again in onDone, so the address that gets shared is the field's
     * text when onDone runs.
     */
    private EditText mEmailEditText;

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate layout
        View view = inflater.inflate(R.layout.fragment_account_share_with, container, false);

        mEmailEditText = view.findViewById(R.id.email_edit_text);

        ImageView addContactClick = view.findViewById(R.id.add_contact_image_button);
        // The picker opens only when contacts access is already granted. Otherwise a permission
        // request is made, and its grant is handled in onRequestPermissionsResult, which opens the
        // same picker.
        addContactClick.setOnClickListener((View v) -> {
            if (((BaseActivity)getLifecycleActivity()).canAccessContacts()) {
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                // The picked contact comes back to onActivityResult under request code CONTACT.
                startActivityForResult(intent, CONTACT);
            }
            else {
                // 3003: request code of the contacts permission
                ((BaseActivity) getLifecycleActivity()).askForPermission(this, Manifest.permission.READ_CONTACTS, 3003);
            }
        });

        TextView shareButton = view.findViewById(R.id.exportShareButton);
        shareButton.setOnClickListener((View view1) -> onSendClick());

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        logEvent("ExportShareWith::Show");
    }

    @Override
    protected void onDone(boolean isSuccess, String planId, String errorMessage)
    {
        // Stored on every path, including failure and cancel, with whatever plan id was reported.
        mPlanId = planId;

        if (getLifecycleActivity() != null) {
            if (isSuccess) {
                // Update plan details
                String title = getLifecycleActivity().getResources().getString(R.string.Cloud_UpdateMetaInformation);
                // Relabels the progress dialog for the share request. The step added in
                // onSendClick is closed by the update with value 1 that sharePlanWithWsCallback
                // sends.
                EventBus.getDefault().post(new ProgressDialogWithBus.UpdateProgressEvent(0, title));
                getParentActivity().showProgress (true);
                // The address is read from the field again here, not taken from the value
                // validated in onSendClick.
                WebServiceRequest request = Session.getSharePlanWithRequest(planId, mEmailEditText.getText().toString());
                new WebServiceWithCallbackTask (sharePlanWithWsCallback).execute(request);
                Bundle params = new Bundle();
                params.putString ("export_type", "Share");
                logAdjustEvent("hdul84", params, planId);
            } else if (errorMessage != null)  {
                UiUtil.toast(getContext(), errorMessage);
                getLifecycleActivity().finish();
            } else {
                // Canceled, no need to display a toast.
                getLifecycleActivity().finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The super call runs first, so the base class still sees every result. Only successful
        // picks with this fragment's code are handled here.
        if (requestCode == CONTACT && resultCode == Activity.RESULT_OK) {
            Uri contactData = data.getData();

            if (contactData != null) {
                // The last segment of the picked contact URI is used as the contact id to match
                // Email rows by CONTACT_ID.
                String id = contactData.getLastPathSegment();

                Cursor cursor = getLifecycleActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                        null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=?", new String[]{id}, null);

                int emailIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);

                String email = null;

                // Only the first Email row is used, so a contact with two addresses fills in
                // whichever the query returns first.
                if (cursor.moveToFirst()) {
                    email = cursor.getString(emailIdx);
                    mEmailEditText.setText(email);
                }

                cursor.close();

                // A contact without any e-mail clears the field instead of leaving the previous
                // text.
                if (email == null) {
                    mEmailEditText.setText(null);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // Only the first grant result is checked, because a single permission was requested.
        if (requestCode == 3003 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The picker launch is posted to a Handler on the current thread's looper, so it runs
            // on a later message-loop pass rather than inside this callback.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, CONTACT);
                }
            });
        }
    }

    // *****************************************************************************************************************
    // Share With
    // *****************************************************************************************************************

    private ISimpleTaskCallback<WebServiceResponse> sharePlanWithWsCallback = (WebServiceResponse result) -> {
        // Progress is hidden only while attached to an activity. mProgressDialog is updated
        // directly, so that update happens even when detached.
        if (getLifecycleActivity() != null) {
            getParentActivity().showProgress(false);
        }

        mProgressDialog.onEvent(new ProgressDialogWithBus.UpdateProgressEvent(1, null));

        // Status 0 counts as success, and the activity is finished only when a message is also
        // present. Any other status is only logged, and the screen stays open.
        if (result.getStatus() == 0) {
            if (getLifecycleActivity() != null && result.message != null) {
                if (result.message != null) {
                    UiUtil.toast(getLifecycleActivity(), result.message);
                }
                getLifecycleActivity().finish();
            }
        } else {
            Logger.logDebug("Delete Plan Error " + result.getStatus());
        }
    };

    // *****************************************************************************************************************
    // Utils
    // *****************************************************************************************************************

    private void onSendClick()
    {
        // The keyboard is hidden before validation, on both the valid and invalid paths.
        InputMethodManager lManager = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        lManager.hideSoftInputFromWindow(mEmailEditText.getWindowToken(), 0);

        String email = mEmailEditText.getText().toString();

        if (isEmailValid(email)) {
            logEvent("ExportShareWith::Success");
            mProgressDialog.onEvent(new ProgressDialogWithBus.AddStepsEvent(1));
            Intent intent = getParentActivity().getIntent();
            // Falls back to EXPORT_CONFIG_INDEX_DEFAULT_VALUE when the parent's intent has no
            // "shareWithIndex" extra.
            int exportConfigIndex = intent.getIntExtra("shareWithIndex", EXPORT_CONFIG_INDEX_DEFAULT_VALUE);
            start(exportConfigIndex, true);
        } else {
            // Invalid address, show an alert dialog
            AlertDialogFragment dialog = new AlertDialogFragment();

            Bundle b = new Bundle();
            b.putString("Message", getString(R.string.CantShareInvalidAddress));
            dialog.setArguments(b);
            dialog.show(getLifecycleActivity().getSupportFragmentManager(), null);
        }
    }

    private boolean isEmailValid(String email) {
        // matches() requires the whole text to fit Android's address pattern, so surrounding
        // spaces make the check fail and bring up the alert.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
