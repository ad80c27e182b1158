/*
 * Shows the settings screen for units, map type, industries, cloud activation and a debug reset,
 * and keeps each option view's selected state in line with the stored values. onCreateView finds
 * the views, makes this fragment their click listener, then calls loadPreferences to mark the
 * current choices. onClick writes a new value through Preferences and reloads the marks, and a
 * SharedPreferences listener reloads them again whenever the store changes. Cloud settings and the
 * home button go through the host activity as PrefsCallBacks, and the industries form sends its
 * result to onActivityResult, which saves it and logs analytics events.
 */
package com.evravio.magicplan.prefs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evravio.magicplan.MPApplication;
import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.common.activities.CloudActivationActivity;
import com.evravio.magicplan.ui.plans.fragments.IndustriesFormFragment;
import com.evravio.magicplan.sdk.base.BaseActivity;
import com.evravio.magicplan.sdk.base.BaseFragment;
import com.evravio.magicplan.MPEnvironment;
import com.evravio.magicplan.ui.base.OneFragmentActivity;
import com.evravio.magicplan.ui.dimensions.models.Setting;
import com.evravio.magicplan.core.model.form.SymbolInstance;
import com.evravio.magicplan.core.swig.Industries;
import com.evravio.magicplan.core.swig.MapStringStringIterator;
import com.evravio.magicplan.core.swig.VectorOfMapsString;
import com.evravio.magicplan.ui.prefs.fragments.DimensionSettingDialogFragment;
import com.evravio.magicplan.sdk.util.Analytics;
import com.evravio.magicplan.util.DisplayInfoUtil;
import com.evravio.magicplan.util.Preferences;

import java.util.HashMap;
import java.util.Map;

public class PrefsLocalFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SharedPreferences.OnSharedPreferenceChangeListener
{
    /**
     * Request code for results coming back from the industries form, so onActivityResult acts only
     * on those.
     */
    private static final int requestCode_Industries = 1212;
    private View meters;
    private View feet;
    private View map;
    private View satellite;
    private View hybrid;
    private View reset;
    private View customize;
    private View industries;
    private TextView appVersion;
    /**
     * Stays null if the layout has no calibration section; onResume checks it before use.
     */
    private LinearLayout calibrationLayout = null;
    /**
     * Assigned only in CSI builds whose layout has the cloud section; otherwise it stays null and
     * onResume skips the icon update.
     */
    ImageView cloudPicture;
    private View cloudActivation;

    private SharedPreferences prefs;

    /**
     * The host activity, cast in onAttach; used for the customize action and the home button.
     */
    private PrefsCallBacks prefsCallBacks;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement PrefsCallBacks, or this cast throws ClassCastException
        // at attach time.
        prefsCallBacks = (PrefsCallBacks) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        prefs = getActivity().getSharedPreferences("com.evravio.magicplan.preferences", Context.MODE_PRIVATE);
        // Registered here and removed in onDestroy, so the listener stays active for the
        // fragment's whole lifetime, including times when no view exists.
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDestroy() {
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The action bar title is set each time the options menu is built; the host must be a
        // BaseActivity for the cast to succeed.
        super.onCreateOptionsMenu(menu, inflater);
        ((BaseActivity)getActivity()).getSupportActionBar().setTitle(R.string.Settings);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup mainView = (ViewGroup) inflater.inflate(R.layout.fragment_old_prefs, container, false);

        reset = mainView.findViewById(R.id.soft_reset);

        // reset button only available for debug build
        if (!MPApplication.GetInstance().isDebug()) {
            reset.setVisibility(View.GONE);
        }
        
        // The cloud section stays hidden unless this is a CSI build and the layout contains it;
        // only then are cloudPicture and cloudActivation assigned and the click handler attached.
        if (MPEnvironment.csiBuild()) {
            View cloudActivationLayout = mainView.findViewById(R.id.cloudActivationLayout);
            if (cloudActivationLayout != null) {
                cloudPicture = (ImageView) mainView.findViewById(R.id.cloudPicture);
                cloudActivationLayout.setVisibility(View.VISIBLE);
                cloudActivation = (TextView) mainView.findViewById(R.id.cloudActivationTextView);
                cloudActivation.setOnClickListener(this);
            }
        }
        calibrationLayout = (LinearLayout) mainView.findViewById(R.id.calibrationLayout);
        customize = mainView.findViewById(R.id.customize);
        industries = mainView.findViewById(R.id.industries_text_views);
        meters = mainView.findViewById(R.id.meters_text_view);
        feet = mainView.findViewById(R.id.unitA_text_view);
        map = mainView.findViewById(R.id.road_map_text_view);
        satellite = mainView.findViewById(R.id.satellite_text_view);
        hybrid = mainView.findViewById(R.id.hybrid_text_view);
        appVersion = (TextView) mainView.findViewById(R.id.app_version_text_view);
        appVersion.setText(MPApplication.getVersionName());

        reset.setOnClickListener(this);
        customize.setOnClickListener(this);
        industries.setOnClickListener(this);
        meters.setOnClickListener(this);
        feet.setOnClickListener(this);
        map.setOnClickListener(this);
        satellite.setOnClickListener(this);
        hybrid.setOnClickListener(this);

        // Hides the whole industries row when selection is disabled; onClick checks the same flag
        // again before opening the form.
        if (!Industries.Get().isIndustriesSelectionEnabled())
            mainView.findViewById(R.id.industries_layout).setVisibility(View.GONE);

        // Marks the stored choices as soon as the views exist, so the screen opens showing the
        // current settings.
        loadPreferences();

        return mainView;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume, so returning from CloudActivationActivity shows the current
        // state: the selected bitmap when activated, the plain one otherwise.
        if (cloudPicture != null) {
            if (Preferences.isCloudActivated())
                cloudPicture.setImageResource(R.drawable.cloud_bitmap_selected);
            else cloudPicture.setImageResource(R.drawable.cloud_bitmap);
        }

        // Fully qualified because this core Preferences class shares its simple name with the
        // imported util Preferences.
        if (com.evravio.magicplan.core.swig.Preferences.get().isDeviceTango() && calibrationLayout != null) {
            // Calibration is disabled on Tango devices.
            calibrationLayout.setAlpha(0.5f);
            calibrationLayout.setClickable(false);
        }
    }

    /**
     * Each view is null-checked because this also runs from the SharedPreferences listener, which
     * is registered in onCreate and can fire before onCreateView assigns the views. Map type
     * selects one view by value: 1 marks map, 2 hybrid, 3 satellite. For example, a stored 2
     * selects hybrid and deselects the other two, and any other value selects none of them.
     */
    public void loadPreferences() {
        if (meters != null)
            meters.setSelected(Preferences.getUnitAndPrecision().system == Setting.System.METRIC);
        if (feet != null)
            feet.setSelected(Preferences.getUnitAndPrecision().system == Setting.System.IMPERIAL);
        if (map != null)
            map.setSelected(Preferences.getMapType() == 1);
        if (hybrid != null)
            hybrid.setSelected(Preferences.getMapType() == 2);
        if (satellite != null)
            satellite.setSelected(Preferences.getMapType() == 3);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields; cloudActivation is null outside CSI
        // builds, so that branch never matches there.
        if (v == meters) {
            // Unit choices open a dialog instead of saving directly; the new setting is stored
            // only when the dialog reports a selection.
            setDimensionsPreferences(Setting.System.METRIC);
        } else if (v == feet) {
            setDimensionsPreferences(Setting.System.IMPERIAL);
        } else if (v == map) {
            Preferences.setMapType(1);
        } else if (v == hybrid) {
            Preferences.setMapType(2);
        } else if (v == satellite) {
            Preferences.setMapType(3);
        } else if (v == reset) {
            Preferences.softReset(getActivity());
        } else if (v == customize) {
                customize();
        } else if (v == industries) {
            if (Industries.Get().isIndustriesSelectionEnabled()) {
                // Wraps the native pointer of the Industries singleton as a SymbolInstance so it
                // can go to IndustriesFormFragment as an intent extra; the singleton's ownership
                // flag is then cleared.
                SymbolInstance symbolInstance = new SymbolInstance(
                        Industries.getCPtr(Industries.Get()));
                Industries.Get().setOwnership(false);

                Intent intent = new Intent(getActivity(), OneFragmentActivity.class);
                intent.putExtra("fragmentClass", IndustriesFormFragment.class);
                intent.putExtra("symbolInstance", symbolInstance);
                // The form's result comes back to onActivityResult under requestCode_Industries.
                startActivityForResult(intent, requestCode_Industries);
            }
        } else if (v == cloudActivation) {
            startActivity(new Intent(getActivity(), CloudActivationActivity.class));
        }
        // Runs after every branch, so map-type taps show at once. For unit taps the dialog has not
        // answered yet, so the marks still show the old system until its listener reloads them.
        loadPreferences();
    }

    private void setDimensionsPreferences(Setting.System system) {
        // The dialog starts from the chosen system and the current unit and precision setting; on
        // confirmation the setting is saved and the marks reloaded.
        new DimensionSettingDialogFragment(system, Preferences.getUnitAndPrecision(), new DimensionSettingDialogFragment.OnDimensionSettingListener() {
            @Override
            public void onDimensionSettingSelected(Setting setting) {
                Preferences.setUnitAndPrecision(setting);
                loadPreferences();
            }
        }).show(getActivity().getSupportFragmentManager(), null);
    }

    private void customize() {
        prefsCallBacks.onCloudPrefsRequested(true);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Stores the checked state as the door type preference.
        Preferences.setDoorType(isChecked);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A change to any key reloads all marks, whichever key changed.
        if (getActivity() != null) {
            loadPreferences();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home button is passed to the host; the superclass still receives the item
            // afterwards, and its result is returned.
            case android.R.id.home:
                prefsCallBacks.onHome();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored; the selection is saved before its
        // event data is read.
        if (resultCode == Activity.RESULT_OK && requestCode == requestCode_Industries) {
            Industries.Get().saveAndReplace();

            // Each map in the vector becomes one analytics event under the same event name, so
            // three maps log three events and an empty vector logs nothing.
            VectorOfMapsString dataForEvent = Industries.Get().getDataForEvent();
            for (int i = 0; i < dataForEvent.size(); i++) {
                Map<String, String> params = new HashMap<>();
                // Key and value are read before next() advances, and the loop ends when hasNext
                // reports no more entries.
                MapStringStringIterator it = new MapStringStringIterator(dataForEvent.get(i));
                while(it.hasNext()) {
                    String key = it.getKey();
                    String value = it.getValue();
                    params.put(key, value);
                    it.next();
                }
                Analytics.logEvent(Industries.GetEventName(), params);
            }
        }
    }
}
