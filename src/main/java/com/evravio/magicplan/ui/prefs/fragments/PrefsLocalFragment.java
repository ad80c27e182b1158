/*
 * Shows and edits the app's local settings: industry, unit system, dark-room and ceiling capture,
 * calibration, save-to-gallery, tracking, auto-sync and debug tools. Views are looked up and wired
 * in onCreateView. loadPreferences() then copies the stored values into them, and it runs again
 * after every click and on every change to the "com.evravio.magicplan.preferences" store while the
 * fragment is resumed. Some actions need a permission first, for calibration the camera and for
 * save-to-gallery storage. onRequestPermissionsResult then resumes them, so the request codes used
 * when asking must match the cases handled there.
 */
package com.evravio.magicplan.ui.prefs.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.evravio.magicplan.MPApplication;
import com.evravio.magicplan.MPEnvironment;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.analytics.Analytics;
import com.evravio.magicplan.core.capture.CalibrationManager;
import com.evravio.magicplan.core.swig.AppMode;
import com.evravio.magicplan.core.swig.FormValue;
import com.evravio.magicplan.core.swig.Industries;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.base.BaseFragment;
import com.evravio.magicplan.ui.common.activities.CloudActivationActivity;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.ui.dimensions.fragments.DimensionSettingsFragment;
import com.evravio.magicplan.ui.dimensions.models.Setting;
import com.evravio.magicplan.ui.prefs.activities.AutoSyncSettingsActivity;
import com.evravio.magicplan.ui.prefs.activities.DebugActivity;
import com.evravio.magicplan.util.AppSupportedHardwareUtil;
import com.evravio.magicplan.util.DisplayInfoUtil;
import com.evravio.magicplan.util.FragmentsSliderUtil;
import com.evravio.magicplan.util.PermissionUtil;
import com.evravio.magicplan.util.Preferences;
import com.evravio.magicplan.util.ToolboxUtil;
import com.evravio.magicplan.util.UiUtil;

import java.util.ArrayList;

/**
 * One listener object for all plain clicks: onClick tells the source apart by comparing the view
 * with the stored fields, so every clickable view it handles must be kept in a field.
 */
public class PrefsLocalFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SharedPreferences.OnSharedPreferenceChangeListener
{
    /**
     * Request code for AutoSyncSettingsActivity, checked in onActivityResult to refresh the
     * auto-sync label.
     */
    private static final int REQUEST_AUTO_SYNC_SETTINGS = 1201;
    private static final int REQUEST_CODE_INDUSTRIES = 1212;

    private ViewGroup calibrationLayout;
    private View cloudActivationLayout;
    private View industriesLayout;
    private RelativeLayout ceilingCaptureLayout;
    private SwitchCompat activateCeilingCaptureSwitch, saveToGallerySwitch, trackingSwitch;
    private SwitchCompat darkRoomCaptureSwitch;

    private View separatorView;
    private ViewGroup unitLayout;
    private TextView mUnitValue, mIndustryValueTextView;

    private TextView debugScreenButton,crashNative;
    private View reset;
    private SharedPreferences prefs;

    @BindView(R.id.autoSyncLayout) View autoSyncLayout;
    @BindView(R.id.autoSyncValueLabel) TextView autoSyncValueLabel;
    @BindView(R.id.trackedDataDeleted) TextView trackedDataDeleted;
    @BindView(R.id.deleteTrackingData) ViewGroup deleteTrackingData;
    /**
     * Read once in onCreateView and not changed later in this fragment.
     */
    private boolean areTrackedDataDeleted;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // This store is the one watched by onSharedPreferenceChanged. Values written through the
        // Preferences helper only reload the UI here if the helper writes to this same store.
        prefs = getActivity().getSharedPreferences("com.evravio.magicplan.preferences", Context.MODE_PRIVATE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.Settings);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_prefs, container, false);

        // Binds the @BindView fields before the code below uses trackedDataDeleted.
        ButterKnife.bind(this,root);

        ViewGroup crashButtonsLayout = root.findViewById(R.id.crash_buttons_layout);
        reset = root.findViewById(R.id.soft_reset);

        // Reset and crash buttons are only for debug builds.
        if(!MPApplication.isDebug())
        {
            reset.setVisibility(View.GONE);
            crashButtonsLayout.setVisibility(View.GONE);
        }
        cloudActivationLayout = root.findViewById(R.id.cloud_activation_layout);
        cloudActivationLayout.setOnClickListener(this);

        mIndustryValueTextView = (TextView)root.findViewById(R.id.industries_value_text_view);

        calibrationLayout = root.findViewById(R.id.calibration_layout);
        calibrationLayout.setOnClickListener(this);

        industriesLayout = root.findViewById(R.id.industries_layout);

        RelativeLayout darkRoomCaptureLayout = root.findViewById(R.id.dark_room_capture_layout);
        ceilingCaptureLayout = root.findViewById(R.id.ceiling_capture_layout);
        activateCeilingCaptureSwitch = root.findViewById(R.id.ceiling_capture_option_switch);
        darkRoomCaptureSwitch = root.findViewById(R.id.dark_room_capture_switch);
        separatorView = root.findViewById(R.id.dark_room_capture_separator_view);

        unitLayout = root.findViewById(R.id.unit_layout);
        unitLayout.setOnClickListener(this);
        mUnitValue = (TextView)root.findViewById(R.id.unit_value_text_view);
        ((TextView)root.findViewById(R.id.app_version_text_view)).setText(MPApplication.getVersionName());

        debugScreenButton = root.findViewById(R.id.debug_screen);
        crashNative = root.findViewById(R.id.crash_native);

        reset.setOnClickListener(this);
        industriesLayout.setOnClickListener(this);
        activateCeilingCaptureSwitch.setOnClickListener(this);
        darkRoomCaptureSwitch.setOnClickListener(this);
        debugScreenButton.setOnClickListener(this);
        crashNative.setOnClickListener(this);

        saveToGallerySwitch = root.findViewById(R.id.saveToGallerySwitch);
        // Set before the listener is attached, so restoring the stored value does not call
        // onSaveToGalleryChanged.
        saveToGallerySwitch.setChecked(prefs.getBoolean("PREF_SAVE_TO_GALLERY", false));
        saveToGallerySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onSaveToGalleryChanged(isChecked));

        trackingSwitch = root.findViewById(R.id.trackingSwitch);
        // The switch shows tracking enabled while the stored key means disabled, so both reading
        // and writing invert it. Example: turning the switch off calls onTrackingChanged(true),
        // which stores PREF_DISABLE_TRACKING = true.
        trackingSwitch.setChecked(!prefs.getBoolean("PREF_DISABLE_TRACKING", false));
        trackingSwitch.setOnCheckedChangeListener((button, enabled) -> onTrackingChanged(!enabled));

        // Dark-room capture is only offered on ARCore-compatible devices. loadPreferences checks
        // the same condition before touching the related rows.
        darkRoomCaptureLayout.setVisibility(DisplayInfoUtil.isARCoreCompatible(getActivity()) ? View.VISIBLE : View.GONE);

        // The "deleted" label stays visible across visits once the flag is stored.
        areTrackedDataDeleted = Preferences.getBoolean(getContext(), "PREF_TRACKED_DATA_DELETED");
        trackedDataDeleted.setVisibility(!areTrackedDataDeleted ? View.GONE : View.VISIBLE);

        loadPreferences();

        return root;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Registered only between onResume and onPause, so loadPreferences is never driven by
        // preference changes while the fragment is paused.
        prefs.registerOnSharedPreferenceChangeListener(this);

        // Cloud activation visibility is decided by the build flag here. This overrides, on each
        // resume, any visibility set by the industry dialog.
        if (MPEnvironment.csiBuild())
        {
            cloudActivationLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            cloudActivationLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Must mirror the registration in onResume.
        prefs.unregisterOnSharedPreferenceChangeListener(this);

        // Flushes the Preferences helper's pending values whenever the screen is left.
        Preferences.save();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Binds the views a second time on the same root. It runs after onCreateView, so the
        // @BindView fields are already set either way.
        ButterKnife.bind(this,view);

        updateAutoSyncUi();

        logEvent("PrefsLocal::Show");

        // When opened with the calibration flag, the calibration screen replaces this one without
        // a back-stack entry. The flag is removed first so that the next onViewCreated on the same
        // arguments does not open calibration again.
        if(getArguments() != null && getArguments().getBoolean("com.evravio.magicplan.ui.prefs.action.CALIBRATION_PREFS"))
        {
            getArguments().remove("com.evravio.magicplan.ui.prefs.action.CALIBRATION_PREFS");

            onCalibration(false);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        Preferences.setDoorType(isChecked);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
        // The callback can arrive after the fragment is detached. getString and getActivity-based
        // calls in loadPreferences would fail then.
        if(getActivity() == null)
            return;

        loadPreferences();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // Handles the up arrow as back, then still passes the item to super.
            case android.R.id.home:
                getActivity().onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results leave the label as it was.
        if (requestCode == REQUEST_AUTO_SYNC_SETTINGS && resultCode == Activity.RESULT_OK)
        {
            updateAutoSyncUi();
        }
    }

    /**
     * Copies stored state into the views. It is idempotent and safe to call repeatedly, which
     * onClick and the preference listener rely on.
     */
    public void loadPreferences()
    {
        // An empty industry representation shows the "select industry" prompt instead of a blank
        // value.
        mIndustryValueTextView.setText(Industries.Get().getHumanRepresentation().isEmpty() ? getString(R.string.SelectIndustry) :  Industries.Get().getHumanRepresentation());

        // Both NotSet and Deactivated show the switch off. Any other state shows it on.
        if(com.evravio.magicplan.core.swig.Preferences.get().isCeilingCaptureActivated() == com.evravio.magicplan.core.swig.Preferences.CeilingCapture.CeilingCaptureNotSet || com.evravio.magicplan.core.swig.Preferences.get().isCeilingCaptureActivated() == com.evravio.magicplan.core.swig.Preferences.CeilingCapture.CeilingCaptureDeactivated)
        {
            activateCeilingCaptureSwitch.setChecked(false);
        }
        else
        {
            activateCeilingCaptureSwitch.setChecked(true);
        }

        // On incompatible devices these rows keep whatever visibility the layout gives them. The
        // dark-room layout itself is already hidden in onCreateView.
        if (DisplayInfoUtil.isARCoreCompatible(getActivity()))
        {
            boolean useDarkRoomCapture = Preferences.getBoolean(getActivity(), "use_dark_room_capture");

            darkRoomCaptureSwitch.setChecked(useDarkRoomCapture);
            ceilingCaptureLayout.setVisibility(useDarkRoomCapture ? View.VISIBLE : View.GONE);
            calibrationLayout.setVisibility(useDarkRoomCapture ? View.VISIBLE : View.GONE);
            separatorView.setVisibility(useDarkRoomCapture ? View.VISIBLE : View.GONE);
        }


        // Unit system value 1 shows metric. Any other value shows imperial.
        mUnitValue.setText(getString(Preferences.getUnitSystem() == 1 ? R.string.metric_system : R.string.imperial_system));
    }

    /**
     * Each branch acts on its own view, then the final loadPreferences() resynchronizes every
     * displayed value, including rows a branch did not update itself.
     */
    @Override
    public void onClick(View v) throws RuntimeException
    {
        if(v == calibrationLayout)
        {
            // From a user click, calibration is added to the back stack so back returns here.
            onCalibration(true);
        }
        else if(v == activateCeilingCaptureSwitch)
        {
            // The switch has already toggled when the click arrives, so isChecked() is the new
            // state written to the core preferences.
            if(activateCeilingCaptureSwitch.isChecked())
            {
                com.evravio.magicplan.core.swig.Preferences.get().setCeilingCaptureActivated(com.evravio.magicplan.core.swig.Preferences.CeilingCapture.CeilingCaptureActivated);
            }
            else
            {
                com.evravio.magicplan.core.swig.Preferences.get().setCeilingCaptureActivated(com.evravio.magicplan.core.swig.Preferences.CeilingCapture.CeilingCaptureDeactivated);
            }
        }
        else if(v == unitLayout)
        {
            // The settings screen receives the current user height in meters and the current
            // unit/precision setting to edit.
            Bundle b = new Bundle();
            b.putDouble("valueInMeters", CalibrationManager.getUserHeight());
            b.putBoolean("EXTRA_FROM_PREFERENCES", true);
            b.putSerializable("setting", Preferences.getUnitAndPrecision());

            // Only the unit label is refreshed on save. The fragment is slid in from the bottom
            // into bottom_fragment_container.
            DimensionSettingsFragment dimensionsPreferencesFragment = (DimensionSettingsFragment) Fragment.instantiate(getActivity(), DimensionSettingsFragment.class.getName(), b);
            dimensionsPreferencesFragment.setOnSettingsChangeListener(new DimensionSettingsFragment.OnSettingsChangeListener()
            {
                @Override
                public void onSave()
                {
                    // Re-reads the unit system after the settings screen has stored it.
                    mUnitValue.setText(getString(Preferences.getUnitSystem() == 1 ? R.string.metric_system : R.string.imperial_system));
                }

                @Override
                public void onCancel()
                {
                    // Close fragment
                    if (getFragmentManager() != null)
                        getFragmentManager().popBackStack();
                }
            });

            // The two boolean flags are passed through to FragmentsSliderUtil unchanged.
            FragmentsSliderUtil.addFragmentFromBottom(getActivity(), dimensionsPreferencesFragment, true, true, R.id.bottom_fragment_container);
        }
        else if(v == reset)
        {
            Preferences.softReset(getActivity());
        }
        else if(v == industriesLayout)
        {
            // custom your industry list selection
            ArrayList<CharSequence> industriesStringsList = new ArrayList<CharSequence>();
            // The starting choice in the list is -1 (no item checked) until a label matches. With
            // no industry set it becomes 0. Otherwise it becomes the index whose label equals the
            // current representation, and if several labels match, the last one wins.
            int selected = -1;
            for(int i = 0;i < Industries.Get().getOptionsForAppCustomization().size();i++)
            {
                industriesStringsList.add(Industries.Get().getOptionLabel(Industries.Get().getOptionsForAppCustomization().get(i)));
                if(Industries.Get().getHumanRepresentation().isEmpty())
                    selected = 0;
                else if(Industries.Get().getOptionLabel(Industries.Get().getOptionsForAppCustomization().get(i)).equals(Industries.Get().getHumanRepresentation()))
                    selected = i;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            // A selection is applied as soon as an item is tapped. The dialog stays open until OK,
            // which only dismisses it.
            builder.setSingleChoiceItems(industriesStringsList.toArray(new CharSequence[industriesStringsList.size()]), selected, (dialog, which) ->
            {
                // The form is cleared first so that only the chosen option ends up set. An empty
                // option leaves the form empty, which means no industry.
                Industries.Get().getFormInstance().clear();

                String option = Industries.Get().getOptionsForAppCustomization().get(which);
                if(!option.isEmpty())
                   Industries.Get().setValue(option, new FormValue("1"));

                // Persists the new form before the crime check below reads it.
                Industries.Get().saveAndReplace();
                Analytics.OnIndustrySet(option);


                // App mode is a bit mask of AppMode values. Crime with a Pro subscription adds CSI
                // to Commercial|Residential and shows cloud activation. Every other case sets
                // Commercial|Residential only.
                if(Industries.Get().isCrime() && Session.hasSubscriptionPro())
                {
                    cloudActivationLayout.setVisibility(View.VISIBLE);
                    com.evravio.magicplan.core.swig.Preferences.get().setAppMode(AppMode.AppModeCSI.swigValue() | AppMode.AppModeCommercial.swigValue() | AppMode.AppModeResidential.swigValue());
                }
                else
                {
                    cloudActivationLayout.setVisibility(View.GONE);
                    com.evravio.magicplan.core.swig.Preferences.get().setAppMode(AppMode.AppModeCommercial.swigValue() | AppMode.AppModeResidential.swigValue());
                }
                mIndustryValueTextView.setText(Industries.Get().getHumanRepresentation().isEmpty() ? getString(R.string.SelectIndustry) :  Industries.Get().getHumanRepresentation());

                // Choosing the crime industry without Pro still saves it, but without CSI mode,
                // and explains the requirement in an alert whose OK does nothing else.
                if(option.equals(Industries.GetCrimeID()) && !Session.hasSubscriptionPro())
                {
                    AlertDialogFragment df = new AlertDialogFragment();
                    df.setListener(new AlertDialogFragment.Listener() {
                        @Override
                        public void onOk() {}
                    });

                    Bundle b = new Bundle();
                    b.putString("Message", getString(R.string.BusinessForCSI));
                    b.putString("OK", getString(R.string.OK));

                    df.setArguments(b);
                    df.show(getActivity().getSupportFragmentManager(), null);
                }
            }).setPositiveButton(R.string.OK, (dialog, which) -> { /* do nothing */ });
            // The selection callback above runs after onClick has already called loadPreferences,
            // so it updates the industry label itself.
            AlertDialog dialog = builder.create();
            dialog.show();
        }
        else if(v == cloudActivationLayout)
        {
            startActivity(new Intent(getActivity(), CloudActivationActivity.class));
        }
        else if(v == darkRoomCaptureSwitch)
        {
            // The switch is passed in so its post-click state can be read.
            onDarkRoomCapturePressed((SwitchCompat)v);
        }
        else if(v == debugScreenButton)
        {
            startActivity(new Intent(getActivity(), DebugActivity.class));
        }
        else if(v == crashNative)
        {
            ToolboxUtil.crashNative();
        }

        loadPreferences();
    }

    /**
     * withBackStack decides whether back returns to this screen after calibration.
     */
    private void onCalibration(boolean withBackStack)
    {
        if (getActivity() == null)
            return;

        // Calibration needs camera access. Otherwise permission is requested with the camera code and
        // handled in onRequestPermissionsResult.
        if(((BaseActivity)getActivity()).canAccessCamera())
            AppSupportedHardwareUtil.checkSupportAndRunCapture((BaseActivity)getActivity(), () -> FragmentsSliderUtil.replaceFragment(getActivity(), new PrefsCalibrationFragment(), withBackStack, true, R.id.fragment_container));
        else
            ((BaseActivity)getActivity()).askForPermission(this, Manifest.permission.CAMERA, BaseActivity.RequestCode_Permission_Camera);
    }

    /**
     * Stores the new switch state and shows or hides the capture-related rows. The separator is
     * updated by the loadPreferences call that ends onClick.
     */
    private void onDarkRoomCapturePressed(SwitchCompat switchButton)
    {
        boolean useDarkRoomCapture = switchButton.isChecked();
        Preferences.setBoolean(getActivity(), "use_dark_room_capture", useDarkRoomCapture);
        ceilingCaptureLayout.setVisibility(useDarkRoomCapture ? View.VISIBLE : View.GONE);
        calibrationLayout.setVisibility(useDarkRoomCapture ? View.VISIBLE : View.GONE);
    }

    private void setDimensionsPreferences(Setting.System system)
    {
        new DimensionSettingDialogFragment(system, Preferences.getUnitAndPrecision(), setting -> {
            Preferences.setUnitAndPrecision(setting);
            loadPreferences();
        }).show(getActivity().getSupportFragmentManager(), null);
    }

    /**
     * Called from the switch listener. It is also called when onRequestPermissionsResult re-checks
     * the switch after storage is granted.
     */
    private void onSaveToGalleryChanged(boolean value)
    {
        // Without storage permission the switch is reverted and nothing is stored. If the request
        // is granted, the switch is re-checked, which calls this method again with the permission
        // present and stores true.
        if(value && !PermissionUtil.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE))
        {
            PermissionUtil.askForPermissions(this, BaseActivity.RequestCode_Permission_Storage, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            saveToGallerySwitch.setChecked(false);
            return;
        }

        Preferences.setBoolean(getContext(), "PREF_SAVE_TO_GALLERY", value);
    }

    /**
     * When the remote config flag is off the whole row is hidden. Otherwise only the label text is
     * set, so the row keeps its layout visibility.
     */
    private void updateAutoSyncUi()
    {
        if (!FirebaseRemoteConfig.getInstance().getBoolean(getString(R.string.config_auto_sync_enabled)))
        {
            autoSyncLayout.setVisibility(View.GONE);
        }
        else
        {
            if (Preferences.isAutoSyncEnabled())
            {
                autoSyncValueLabel.setText(R.string.auto_sync_enabled);
            }
            else
            {
                autoSyncValueLabel.setText(R.string.auto_sync_disabled);
            }
        }
    }

    /**
     * The result code is handled in onActivityResult so the label reflects any change made there.
     */
    @OnClick(R.id.autoSyncLayout)
    void onAutoSyncLayoutClick()
    {
        Intent intent = new Intent(getActivity(), AutoSyncSettingsActivity.class);
        startActivityForResult(intent, REQUEST_AUTO_SYNC_SETTINGS);
    }

    /**
     * Asks for confirmation before resetting analytics data. Nothing happens if data was already
     * deleted before this view was created.
     */
    @OnClick(R.id.deleteTrackingData)
    void deleteTrackingData()
    {
        // The flag comes from onCreateView. Deletion during this visit is blocked by making the
        // row non-clickable instead.
        if (getActivity() == null || areTrackedDataDeleted) return;

        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.setTitle(getResources().getString(R.string.alertDeleteTrackDataTitle));
        alertDialog.setMessage(getResources().getString(R.string.alertDeleteTrackDataMessage));
        // Not cancelable, so only Delete or Cancel closes it.
        alertDialog.setCancelable(false);

        // After deletion the label is shown at once, without waiting for a reload.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.Delete),
            (dialog, id) ->
            {
                Analytics.resetAnalyticsData(getActivity().getApplicationContext());
                trackedDataDeleted.setVisibility(View.VISIBLE);
                deleteTrackingData.setClickable(false);
            });

        // Cancel only hides the dialog. Nothing has been reset at that point.
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(R.string.Cancel),
            (dialog, id) -> alertDialog.hide());

        alertDialog.show();
    }

    /**
     * value is true when tracking is being disabled. The hint toast is shown only in that case.
     */
    private void onTrackingChanged(boolean value)
    {
        Preferences.setBoolean(getContext(), "PREF_DISABLE_TRACKING", value);

        if (value)
        {
            UiUtil.toast(getContext(), R.string.DisableTrackingHint);
        }
    }

    /**
     * Finishes actions that were waiting on a permission. Empty grant results, as with a cancelled
     * request, change nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode)
        {
            case BaseActivity.RequestCode_Permission_Camera:
            {
                // The calibration is posted rather than run directly, so the fragment replacement
                // happens after this callback returns.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    new Handler().post(() -> onCalibration(true));
                }
                else
                {
                    // Without camera permission the whole activity is closed, not just the
                    // calibration request.
                    if(getActivity() != null)
                        getActivity().finish();
                }

                break;
            }
            case BaseActivity.RequestCode_Permission_Storage:
            {
                if (grantResults.length > 0)
                {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    {
                        // Re-checking fires the switch listener. onSaveToGalleryChanged(true) now
                        // finds the permission and stores the value.
                        saveToGallerySwitch.setChecked(true);
                    }
                    else
                    {
                        // The switch stays off, since onSaveToGalleryChanged reset it when asking.
                        // The refusal message is attached to the activity's content view.
                        PermissionUtil.onPermissionRefused(getActivity(), R.string.SavePlanPicturesPermissionMessageAndroid, Manifest.permission.WRITE_EXTERNAL_STORAGE, getActivity().findViewById(android.R.id.content));
                    }
                }

                break;
            }
        }
    }
}
