/*
 * Shows and edits the signed-in user's contact details and three profile images (contact picture,
 * logo and watermark) kept in an S3 bucket. When the view is created it registers for the
 * "getcontactinfo" reply, which processRawResponseCallback parses into mUser. GetContactInfoTask
 * then calls onResponseReceived, which fills the form and, unless a device pick is pending,
 * fetches S3 credentials and downloads each named image. Tapping an image opens
 * ImagePickerActivity, and its result either clears that image or uploads the chosen file, after
 * which credentials are fetched again and the images are reloaded. Text edits are copied into
 * mUser and sent by SetContactInfoTask on the keyboard Done action and on pause, and
 * mWaitingForImageFromDevice, mResultRequestCode and mResultPath survive instance-state saves.
 */
package com.evravio.magicplan.ui.prefs.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.textfield.TextInputEditText;
import androidx.core.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.services.securitytoken.model.Credentials;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evravio.magicplan.MPApplication;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.model.WebServiceResponse;
import com.evravio.magicplan.core.swig.User;
import com.evravio.magicplan.core.swig.UserResponse;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.network.requests.WebServiceRequest;
import com.evravio.magicplan.network.s3.S3;
import com.evravio.magicplan.network.s3.S3CallBack;
import com.evravio.magicplan.network.s3.S3GetImageTask;
import com.evravio.magicplan.network.s3.S3PutImageTask;
import com.evravio.magicplan.network.tasks.WebServiceAsyncTaskForBaseActivity;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.base.BaseFragment;
import com.evravio.magicplan.ui.common.activities.ImagePickerActivity;
import com.evravio.magicplan.ui.common.interfaces.ITaskCallback;
import com.evravio.magicplan.ui.prefs.activities.PrefsActivity;
import com.evravio.magicplan.util.BitmapUtil;
import com.evravio.magicplan.util.UiUtil;
import com.evravio.magicplan.util.Utils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Fragment used to display contact information.
 */
public class ContactInformationFragment extends BaseFragment implements
        View.OnClickListener, TextView.OnEditorActionListener,
        Session.OnProcessWebServiceResponseListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Request codes passed to startActivityForResult; onActivityResult stores them in
     * mResultRequestCode and updatePicture branches on them. None of them is 0, so a
     * mResultRequestCode of 0 means no picker result is pending.
     */
    private static final int REQUEST_PICK_CONTACT_IMAGE = 102;
    private static final int REQUEST_PICK_CONTACT_LOGO = 103;
    private static final int REQUEST_CODE_PICK_WATERMARK = 104;

    /**
     * Indexes into tasks, chosen in loadImage from the file name, so onPause can find and cancel
     * each image's download.
     */
    private static final int TASK_PICTURE = 0;
    private static final int TASK_LOGO = 1;
    private static final int TASK_WATERMARK = 2;

    /**
     * Passed as the first two arguments of both the S3 download task and the S3 upload task.
     */
    private static final int S3_REQUEST_MAX_WIDTH = 800;
    private static final int S3_REQUEST_MAX_HEIGHT = 600;

    // image loading tasks
    private S3GetImageTask[] tasks = new S3GetImageTask[3];
    /**
     * Set when the image picker is launched and cleared when it is cancelled or after images are
     * loaded with credentials. While it is set, onResponseReceived skips downloading, so a pending pick is not
     * replaced by the server copy.
     */
    private boolean mWaitingForImageFromDevice;

    /**
     * Set only by processRawResponseCallback from the server reply and null until then, so several
     * handlers skip their work while it is null.
     */
    private User mUser;
    /**
     * Path of the file the picker returned, or null when the image was removed or the picker
     * returned no paths; the upload deletes this file when it finishes.
     */
    private String mResultPath;

    private TextInputEditText mNameEditText;
    private TextInputEditText mEmailEditText;
    private TextInputEditText mPhoneEditText;
    private TextInputEditText mFaxEditText;
    private TextInputEditText mWebsiteEditText;
    private TextInputEditText mStreetEditText;
    private TextInputEditText mCityEditText;
    private TextInputEditText mProvinceEditText;
    private TextInputEditText mCountryEditText;
    private TextInputEditText mPostalCodeEditText;
    private TextInputEditText mTaxNumberEditText;
    /**
     * Spinners for the logo and picture downloads; the watermark has no spinner.
     */
    private ProgressBar progressLogo;
    private ProgressBar progressPicture;
    private ImageView picture;
    private ImageView logo;
    private ImageView watermark;
    /** bitmaps of the picture and logo, used to start picker activity */
    private Bitmap mPictureBitmap;
    private Bitmap mLogoBitmap;
    /**
     * The whole watermark area is the click target rather than the watermark image view, and
     * onClick compares against this layout.
     */
    private ViewGroup mWaterMarkLayout;
    /** request code from picker activity */
    private int mResultRequestCode;
    /**
     * Its progress divided by 100 is the watermark alpha, so a progress of 50 gives 0.5.
     */
    private SeekBar watermarkSeekbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onOptionsItemSelected receives the home (up) action.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The fields bound here must exist before onViewCreated starts the request, because
        // onResponseReceived writes into them.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_prefs_contact_information, container, false);

        mNameEditText = root.findViewById(R.id.name_edit_text);
        mEmailEditText = root.findViewById(R.id.email_edit_text);
        mPhoneEditText = root.findViewById(R.id.phone_edit_text);

        picture = root.findViewById(R.id.picture_image_view);
        logo = root.findViewById(R.id.logo_image_view);
        progressPicture = root.findViewById(R.id.picture_progress_bar);
        progressLogo = root.findViewById(R.id.logo_progress_bar);

        watermarkSeekbar = root.findViewById(R.id.progress_seek_bar);
        // The preview alpha changes while dragging, but the value on mUser changes only when the
        // drag ends.
        watermarkSeekbar.setOnSeekBarChangeListener(this);
        watermark = root.findViewById(R.id.target_image_view);
        mWaterMarkLayout = root.findViewById(R.id.img_layout);
        // The picture, the logo and the watermark area share onClick, which tells them apart by
        // view identity.
        mWaterMarkLayout.setOnClickListener(this);

        picture.setOnClickListener(this);
        logo.setOnClickListener(this);

        mFaxEditText = root.findViewById(R.id.fax_edit_text);
        mWebsiteEditText = root.findViewById(R.id.website_edit_text);
        mStreetEditText = root.findViewById(R.id.street_edit_text);
        mCityEditText = root.findViewById(R.id.city_edit_text);
        mProvinceEditText = root.findViewById(R.id.province_edit_text);
        mCountryEditText = root.findViewById(R.id.country_edit_text);
        mPostalCodeEditText = root.findViewById(R.id.postal_code_edit_text);
        mTaxNumberEditText = root.findViewById(R.id.tax_number_edit_text);

        return root;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For the up arrow, a true "estimator" argument hands control to the activity's back
        // handling; otherwise this fragment's back-stack entry is popped. The item is still passed
        // on to super afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (getArguments() != null && getArguments().getBoolean("estimator")) {
                    getActivity().onBackPressed();
                } else {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restores the picker state so that a result delivered after recreation still knows which
        // image it belongs to and still blocks the server download.
        if (savedInstanceState != null) {
            mResultRequestCode = savedInstanceState.getInt("mResultRequestCode");
            mWaitingForImageFromDevice = savedInstanceState.getBoolean("mWaitingForImageFromDevice");
            mResultPath = savedInstanceState.getString("mResultPath");
        }


        // Registered before the request starts so the raw reply reaches
        // processRawResponseCallback, which sets mUser; GetContactInfoTask fills the form only
        // when mUser is non-null.
        Session.registerWebServiceResponseListener("getcontactinfo", this);

        WebServiceRequest request = Session.getContactInfo();
        new GetContactInfoTask(this).execute(request);

        logEvent("PrefsContactInfo::Show");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the three picker fields that onViewCreated reads back.
        outState.putString("mResultPath", mResultPath);
        outState.putBoolean("mWaitingForImageFromDevice", mWaitingForImageFromDevice);
        outState.putInt("mResultRequestCode", mResultRequestCode);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear the current S3 credentials
        S3.changeCurrentCredentials(null, null);
    }

    @Override
    public void processRawResponseCallback(String operation, String response) {
        // The listener is removed on the first callback for any operation, so no later reply is
        // delivered unless onViewCreated registers again.
        Session.unregisterWebServiceResponseListener(operation);
        if (operation.equals("getcontactinfo")) {
            // An empty reply leaves mUser unchanged (null on first load), so GetContactInfoTask
            // does not fill the form.
            if (!response.isEmpty()) {
                mUser = UserResponse.ProcessUserResponse(response);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Preview only: a progress of 40 gives alpha 0.4, and nothing is stored on mUser here.
        watermark.setAlpha(progress / 100f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        return;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The value is stored only when the drag ends and only once a user is loaded; for example,
        // progress 75 stores 0.75, which the next saveUser sends.
        if (mUser != null)
            mUser.setWatermarkAlpha((double) seekBar.getProgress() / (double) 100.0);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false leaves the event unconsumed, so the editor still runs its default action
        // after the save.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            saveUser();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Both flags are set before launching. A get-contact reply that arrives meanwhile then
        // skips the download, and the 0 code marks that no picker result has arrived yet.
        Intent intent = new Intent(getActivity(), ImagePickerActivity.class);
        intent.putExtra("EXTRA_SINGLE_PICTURE_MODE", true);
        mWaitingForImageFromDevice = true;
        mResultRequestCode = 0;

        if (v == picture) {
            // if user already has a contact picture, add it to the picker
            if (picture.getDrawable() != null && mPictureBitmap != null) {
                // The file is overwritten on each tap and its path goes to the picker as
                // EXTRA_DESTINATION_PATH.
                File file = new File(getActivity().getExternalCacheDir(), "photo.png");
                saveBitmap(file, mPictureBitmap);
                intent.putExtra("EXTRA_DESTINATION_PATH", file.getPath());
            }
            startActivityForResult(intent, REQUEST_PICK_CONTACT_IMAGE);
        } else if (v == logo) {
            // if user already has a contact logo, add it to the picker
            if (logo.getDrawable() != null && mLogoBitmap != null) {
                File file = new File(getActivity().getExternalCacheDir(), "logo.png");
                saveBitmap(file, mLogoBitmap);
                intent.putExtra("EXTRA_DESTINATION_PATH", file.getPath());
            }
            startActivityForResult(intent, REQUEST_PICK_CONTACT_LOGO);
        } else if (v == mWaterMarkLayout) {
            // The watermark has no cached bitmap field, so its bitmap is read from the drawable,
            // which setImageBitmap stores as a BitmapDrawable.
            if (watermark.getDrawable() != null) {
                File file = new File(getActivity().getExternalCacheDir(), "watermark.png");
                saveBitmap(file, ((BitmapDrawable) watermark.getDrawable()).getBitmap());
                intent.putExtra("EXTRA_DESTINATION_PATH", file.getPath());
            }
            startActivityForResult(intent, REQUEST_CODE_PICK_WATERMARK);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //check if task is running and cancel it
        for (S3GetImageTask task : tasks) {
            // Only tasks still pending or running are cancelled, and true allows the running
            // thread to be interrupted.
            if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
                task.cancel(true);
            }
        }
        // Runs on every pause, including when the picker opens, so edits are sent before leaving;
        // it does nothing until a user is loaded.
        saveUser();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as backing out of the picker, only clears the waiting flag;
        // mResultRequestCode stays 0 from onClick.
        if (resultCode == Activity.RESULT_OK) {
            // The picker asked to remove the image. The cached bitmap is dropped for the picture
            // or logo (the watermark has none), and updatePicture with a null path clears the name
            // on mUser and reloads.
            if (data.hasExtra("removed")) {
                if (requestCode == REQUEST_PICK_CONTACT_IMAGE) {
                    mPictureBitmap = null;
                } else if (requestCode == REQUEST_PICK_CONTACT_LOGO) {
                    mLogoBitmap = null;
                }
                mResultPath = null;
                mResultRequestCode = requestCode;
                updatePicture();
            } else {
                List<String> photos = data.getStringArrayListExtra("EXTRA_PHOTOS_PATHS");
                // Only the first returned path is used; a missing or empty list gives null, which
                // updatePicture treats like a removal.
                mResultPath = photos != null && !photos.isEmpty() ? photos.get(0) : null;
                mResultRequestCode = requestCode;

                // Without a user, prepareTokenToLoadImages does nothing. The stored code and path
                // are applied later by onResponseReceived, which sees the waiting flag and a
                // nonzero code.
                if (mUser != null) {
                    updatePicture();
                } else {
                    prepareTokenToLoadImages();
                }
                logAdjustEvent("ADJUST_EVENT_TOKEN");
            }
        } else {
            mWaitingForImageFromDevice = false;
        }
    }

    protected void saveBitmap(File file, Bitmap bitmap) {
        try {
            // Failures are only logged, and onClick still passes the path to the picker.
            BitmapUtil.saveBitmapToFile(bitmap, file, Bitmap.CompressFormat.JPEG);
        } catch (Exception e) {
            Utils.Log.e("ERROR: cannot save bitmap");
        }
    }

    /**
     * Called by GetContactInfoTask only after a status-0 reply with mUser set. The stored alpha is
     * a fraction and the seek bar gets it times 100, truncated, so 0.5 becomes 50.
     */
    private void onResponseReceived() {
        // Update UI
        mNameEditText.setText(mUser.getContactName());
        mEmailEditText.setText(mUser.getContactEmail());
        mPhoneEditText.setText(mUser.getContactPhone());
        mFaxEditText.setText(mUser.getContactFax());
        mWebsiteEditText.setText(mUser.getContactWebsite());
        mStreetEditText.setText(mUser.getContactStreet());
        mCityEditText.setText(mUser.getContactCity());
        mProvinceEditText.setText(mUser.getContactProvince());
        mCountryEditText.setText(mUser.getContactCountry());
        mPostalCodeEditText.setText(mUser.getContactZipCode());
        mTaxNumberEditText.setText(mUser.getContactTaxNumber());
        watermark.setAlpha((float)mUser.getWatermarkAlpha());
        watermarkSeekbar.setProgress((int)(mUser.getWatermarkAlpha() * 100));

        // With no pick pending, the server images are downloaded. With a pick that has already
        // returned, its result is applied instead. With a pick still open, nothing happens until
        // its result arrives.
        if (!mWaitingForImageFromDevice) {
            // Download the contact logo and contact picture
            prepareTokenToLoadImages();
        } else if (mResultRequestCode != 0) {
            // A picker result that arrived before the user was loaded is applied now.
            updatePicture();
        }
    }

    /** load selected image to the imageView, and upload to S3 */
    private void updatePicture() {
        // Runs after an upload succeeds, or after it fails while the activity is running, to fetch
        // credentials again and redownload so the views show the server copies.
        PrefsActivity.UploadBitmapToS3Listener listener = this::prepareTokenToLoadImages;

        // For each image kind, the name on mUser is cleared and the view reset before uploading;
        // onPhotoUploaded writes the name back only on success. A null path is a removal, so the
        // reload finds the name empty and shows the placeholder.
        if (mResultRequestCode == REQUEST_PICK_CONTACT_IMAGE) {
            if (mUser != null)
                mUser.setContactPhoto("");
            picture.setImageDrawable(getResources().getDrawable(R.drawable.ic_signin));
            picture.setImageTintList(
                    ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.light_grey)));
            if (mResultPath != null)
                uploadBitmapToS3(picture, "photo.png", mResultPath, listener);
            else
                prepareTokenToLoadImages();
        } else if (mResultRequestCode == REQUEST_PICK_CONTACT_LOGO) {
            if (mUser != null)
                mUser.setContactLogo("");
            logo.setImageDrawable(null);

            if (mResultPath != null)
                uploadBitmapToS3(logo, "logo.png", mResultPath, listener);
            else
                prepareTokenToLoadImages();
        } else if (mResultRequestCode == REQUEST_CODE_PICK_WATERMARK) {
            if (mUser != null)
                mUser.setWatermark("");
            watermark.setImageDrawable(null);

            if (mResultPath != null)
                uploadBitmapToS3(watermark, "watermark.png", mResultPath, listener);
            else
                prepareTokenToLoadImages();
        }
    }

    private void saveUser() {
        // Called from onPause and the Done action, which can both happen before the server reply
        // has been parsed.
        if (mUser == null) {
            // There is no user to save
            return;
        }

        // Each setter runs only when the field's text differs from the value stored on mUser.
        if (!mUser.getContactName().equals(mNameEditText.getText().toString()))
            mUser.setContactName(mNameEditText.getText().toString());
        if (!mUser.getContactPhone().equals(mPhoneEditText.getText().toString()))
            mUser.setContactPhone(mPhoneEditText.getText().toString());
        if (!mUser.getContactEmail().equals(mEmailEditText.getText().toString()))
            mUser.setContactEmail(mEmailEditText.getText().toString());
        if (!mUser.getContactFax().equals(mFaxEditText.getText().toString()))
            mUser.setContactFax(mFaxEditText.getText().toString());
        if (!mUser.getContactWebsite().equals(mWebsiteEditText.getText().toString()))
            mUser.setContactWebsite(mWebsiteEditText.getText().toString());
        if (!mUser.getContactWebsite().equals(mWebsiteEditText.getText().toString()))
            mUser.setContactWebsite(mWebsiteEditText.getText().toString());
        if (!mUser.getContactStreet().equals(mStreetEditText.getText().toString()))
            mUser.setContactStreet(mStreetEditText.getText().toString());
        if (!mUser.getContactCity().equals(mCityEditText.getText().toString()))
            mUser.setContactCity(mCityEditText.getText().toString());
        if (!mUser.getContactProvince().equals(mProvinceEditText.getText().toString()))
            mUser.setContactProvince(mProvinceEditText.getText().toString());
        if (!mUser.getContactCountry().equals(mCountryEditText.getText().toString()))
            mUser.setContactCountry(mCountryEditText.getText().toString());
        if (!mUser.getContactZipCode().equals(mPostalCodeEditText.getText().toString()))
            mUser.setContactZipCode(mPostalCodeEditText.getText().toString());
        if (!mUser.getContactTaxNumber().equals(mTaxNumberEditText.getText().toString()))
            mUser.setContactTaxNumber(mTaxNumberEditText.getText().toString());

        // The request is built from mUser after all fields are copied, so it also carries the
        // image names and watermark alpha set elsewhere.
        WebServiceRequest request = Session.setContactInfo(mUser);
        // clear the current S3 credentials
        S3.changeCurrentCredentials(null, null);
        // SetContactInfoTask only reports failures and does not reload the form.
        new SetContactInfoTask(this).execute(request);
    }


    /** S3 credentials retrieval  **/

    private void prepareTokenToLoadImages() {
        // Without a user nothing happens; onResponseReceived starts it once mUser exists.
        if (mUser != null) {
            logEvent("Account::Technical::ProfileImagesDownload");
            // The callback is passed weakly, and the getProfileCredentialsCallback field keeps it
            // reachable for as long as the fragment lives.
            S3.retrieveCredentialsForBucket(
                    S3.getCredentialsProvider(), S3.AWS_PROFILE_BUCKET, mUser.getImagesDir(),
                    new WeakReference<>(getProfileCredentialsCallback));
        }
    }

    /**
     * On success, the current S3 credentials are switched to the profile bucket and the user's
     * images directory before downloading; onError does nothing, so the views keep what they
     * showed.
     */
    private ITaskCallback<Credentials> getProfileCredentialsCallback = new ITaskCallback<Credentials>() {
        @Override
        public void onSuccess(@NonNull Credentials credentials) {
            S3.changeCurrentCredentials(S3.AWS_PROFILE_BUCKET, mUser.getImagesDir());
            // Avoid crash in case the fragment has been detached.
            if (getContext() != null) {
                loadImagesWithCredentials();
            }
        }

        @Override
        public void onError(@Nullable Throwable t) {
        }
    };

    /**
     * Assumes mUser is set, which holds because only the credential callback calls it, after
     * prepareTokenToLoadImages has checked mUser. Each non-empty image name starts a download, and
     * each empty one shows the placeholder or no image.
     */
    private void loadImagesWithCredentials() {
        // Retrieve logo
        if (!mUser.getContactLogo().isEmpty()) {
            loadImage(mUser.getContactLogo());
        } else {
            progressLogo.setVisibility(View.INVISIBLE);
            logo.setImageDrawable(null);
        }

        // Retrieve picture
        if (!mUser.getContactPhoto().isEmpty()) {
            loadImage(mUser.getContactPhoto());
        } else {
            progressPicture.setVisibility(View.INVISIBLE);
            picture.setImageDrawable(getResources().getDrawable(R.drawable.ic_signin));
            picture.setImageTintList(
                    ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.light_grey)));
        }

        // Retrieve watermark
        if (!mUser.getWatermark().isEmpty()) {
            loadImage(mUser.getWatermark());
        } else {
            watermark.setImageDrawable(null);
        }

        // Clearing the flag lets a later onResponseReceived download from the server again.
        mWaitingForImageFromDevice = false;
    }


    /**
     * The view is chosen by exact name: "logo.png" and "photo.png" match what onPhotoUploaded
     * stores, and any other name goes to the watermark.
     */
    private void loadImage(String fileName) {
        // pick the view that matches the file name
        ImageView imageView = (fileName.equals("logo.png"))
                ? logo
                : (fileName.equals("photo.png"))
                    ? picture
                    : watermark;

        // show spinner
        if (imageView.getId() == logo.getId()) {
            progressLogo.setVisibility(View.VISIBLE);
        } else if (imageView.getId() == picture.getId()) {
            progressPicture.setVisibility(View.VISIBLE);
        }

        // The result is cast to Bitmap, and the view is updated only while the fragment still has
        // a context.
        S3GetImageTask task = new S3GetImageTask(S3_REQUEST_MAX_WIDTH, S3_REQUEST_MAX_HEIGHT, new S3CallBack() {
            @Override
            public void onSuccess(Object result) {
                Bitmap bitmap = (Bitmap) result;

                // Avoid crash in case the fragment has been detached.
                if (getContext() != null) {
                    // The watermark is set directly, without Glide.
                    if (imageView.getId() == watermark.getId()) {
                        // The watermark is shown as is. The logo and picture bitmaps are cached
                        // for reopening the picker and shown circle-cropped, and the picture loses
                        // the grey tint its placeholder had.
                        imageView.setImageBitmap(bitmap);
                    } else {
                        if (imageView.getId() == logo.getId()) {
                            mLogoBitmap = bitmap;
                        }
                        else {
                            mPictureBitmap = bitmap;
                            imageView.setImageTintList(null);
                        }

                        Glide.with(imageView.getContext())
                                .load(bitmap)
                                .apply(new RequestOptions().circleCrop())
                                .into(imageView);
                    }

                    // Hide spinner
                    if (imageView.getId() == logo.getId()) {
                        progressLogo.setVisibility(View.INVISIBLE);
                    } else if (imageView.getId() == picture.getId()) {
                        progressPicture.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onError(Exception exception) {
                ((BaseActivity) getActivity()).showProgress(false);
                imageView.setImageDrawable(null);
                if (imageView == logo) {
                    progressLogo.setVisibility(View.INVISIBLE);
                } else if (imageView == picture) {
                    progressPicture.setVisibility(View.INVISIBLE);
                }

                if (MPApplication.isDebug() && exception != null) {
                    exception.printStackTrace();
                }
            }
        });
        // The object key is the user's images directory, a separator and the name; for example,
        // directory "u1" and "logo.png" give "u1/logo.png".
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                S3.AWS_PROFILE_BUCKET,
                mUser.getImagesDir() + File.separatorChar + fileName);

        // Kept so onPause can cancel it; a new download for the same image replaces the slot.
        if (fileName.equals("photo.png")) {
            tasks[TASK_PICTURE] = task;
        } else if (fileName.equals("logo.png")) {
            tasks[TASK_LOGO] = task;
        } else {
            tasks[TASK_WATERMARK] = task;
        }
    }

    /**
     * Uploads the file at fullPath to the user's images directory under shortPath, after switching
     * the current credentials to the profile bucket. The local file is deleted on success and on
     * failure.
     */
    public void uploadBitmapToS3(final ImageView imageView, final String shortPath,
                                 final String fullPath, final PrefsActivity.UploadBitmapToS3Listener listener) {
        logEvent("Account::Technical::ProfileImageUpload");
        String bucketName = S3.AWS_PROFILE_BUCKET;
        S3.changeCurrentCredentials(bucketName, mUser.getImagesDir());

        showProgress(true);
        S3PutImageTask putTask = new S3PutImageTask(S3_REQUEST_MAX_WIDTH, S3_REQUEST_MAX_HEIGHT, new S3CallBack() {
            @Override
            public void onSuccess(Object result) {
                onPhotoUploaded((Bitmap) result, imageView, shortPath, fullPath, listener);
            }

            @Override
            public void onError(Exception exception) {
                showProgress(false);
                // remove image, a problem occurs
                new File(fullPath).delete();

                // When the activity is gone or not running, both the reload and the network error
                // are skipped.
                if (getActivity() == null || !((BaseActivity) getActivity()).isUpAndRunning())
                    return;

                listener.onDone();
                UiUtil.showNetworkError(getContext());
            }
        });
        PutObjectRequest por = new PutObjectRequest(
                bucketName,
                mUser.getImagesDir() + File.separatorChar + shortPath,
                new File(fullPath));
        por.setFile(new File(fullPath));

        putTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, por);
    }

    /**
     * Shows the uploaded bitmap, records its name on mUser so the next saveUser sends it and
     * loadImagesWithCredentials finds it, deletes the local file, and then calls the listener to
     * reload.
     */
    private void onPhotoUploaded(Bitmap bitmap, ImageView imageView, String shortPath, String fullPath, PrefsActivity.UploadBitmapToS3Listener listener) {
        // The watermark is set directly, without Glide.
        if (imageView.getId() == watermark.getId()) {
            imageView.setImageBitmap(bitmap);
        } else {
            if (imageView.getId() == logo.getId())
                mLogoBitmap = bitmap;
            else {
                mPictureBitmap = bitmap;
                imageView.setImageTintList(null);
            }

            Glide.with(imageView.getContext())
                    .load(bitmap)
                    .apply(new RequestOptions().circleCrop())
                    .into(imageView);
        }

        if (shortPath.equals("photo.png")) {
            mUser.setContactPhoto("photo.png");
        } else if (shortPath.equals("logo.png")) {
            mUser.setContactLogo("logo.png");
        } else if (shortPath.equals("watermark.png")) {
            mUser.setWatermark("watermark.png");
        } else {
            // Every caller in this class passes one of the three names, so this branch only logs.
            Utils.Log.d("Watermark unknown picture");
        }

        new File(fullPath).delete();

        showProgress(false);
        listener.onDone();
    }

    /**
     * Holds the fragment weakly so that a finished request does not keep a destroyed fragment
     * alive. It fills the form only on status 0 and only when processRawResponseCallback has
     * already parsed mUser.
     */
    private static class GetContactInfoTask extends WebServiceAsyncTaskForBaseActivity {

        private WeakReference<ContactInformationFragment> fragmentReference;

        GetContactInfoTask(ContactInformationFragment context) {
            super((BaseActivity) context.getActivity());
            fragmentReference = new WeakReference<>(context);
        }

        @Override
        protected void onPostExecute(WebServiceResponse response) {
            super.onPostExecute(response);

            // avoid crash if fragment is not attached or gone
            if (fragmentReference.get() == null
                    || fragmentReference.get().getActivity() == null
                    || fragmentReference.get().getActivity().isFinishing()) {
                return;
            }

            if (response != null && response.getStatus() == 0
                    && fragmentReference.get().mUser != null) {
                fragmentReference.get().onResponseReceived();
            }
        }
    }

    /**
     * Acts only on failure, showing a network error while the fragment's activity is still
     * running.
     */
    private static class SetContactInfoTask extends WebServiceAsyncTaskForBaseActivity {

        private WeakReference<ContactInformationFragment> fragmentReference;

        SetContactInfoTask(ContactInformationFragment context) {
            super((BaseActivity) context.getActivity());
            fragmentReference = new WeakReference<>(context);
        }

        @Override
        protected void onPostExecute(WebServiceResponse response) {
            super.onPostExecute(response);

            // avoid crash if fragment is not attached or gone
            if (fragmentReference.get() == null
                    || fragmentReference.get().getActivity() == null
                    || fragmentReference.get().getActivity().isFinishing()) {
                return;
            }

            if (response == null || response.getStatus() != 0) {
                if (fragmentReference.get().getActivity() == null ||
                        !((BaseActivity) fragmentReference.get().getActivity()).isUpAndRunning()) {
                    return;
                }

                UiUtil.showNetworkError(fragmentReference.get().getActivity());
            }
        }
    }
}
