/*
 * Lets the user pick a measuring unit (metric, feet or inches) and a precision, and keeps the
 * choice pending until save or cancel. onCreateView loads the measurement and saved setting,
 * either from a parent LegacyDimensionsPickerFragment or from arguments. onViewCreated selects the
 * tab matching that setting, which fills the NumberPicker through onUnitSelected and initPicker.
 * The wheel updates mNewSetting. Save commits it to the parent, or to Preferences and the
 * measurement when standalone. Both buttons then notify listeners and leave, either through the
 * parent or the back stack.
 */
package com.evravio.magicplan.ui.dimensions.fragments;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.base.BaseFragment;
import com.evravio.magicplan.ui.dimensions.interfaces.IDimensionSettingsChangeListener;
import com.evravio.magicplan.ui.dimensions.models.Measurement;
import com.evravio.magicplan.ui.dimensions.models.Setting;
import com.evravio.magicplan.util.Preferences;

import java.util.List;

/**
 * Unit and precision picker. It runs either nested in a LegacyDimensionsPickerFragment, taking the
 * measurement from it, or standalone, taking it from arguments.
 */
public class LegacyDimensionSettingsFragment extends BaseFragment {
    /**
     * Argument flag; when true, the main view is aligned to the bottom of its parent.
     */
    public static final String EXTRA_FROM_PREFERENCES = "EXTRA_FROM_PREFERENCES";

    /**
     * Notified after both save and cancel, whether nested or standalone.
     */
    @Nullable
    private IDimensionSettingsChangeListener listener;

    /**
     * Only called when there is no parent fragment.
     */
    private OnSettingsChangeListener mSettingsChangeListener;

    private TextView mFixedPart;
    private NumberPicker mSettingPicker;
    private Setting mSetting;
    private Measurement mMeasurement;
    /**
     * Pending choice from the tabs and wheel; it replaces mSetting only on save.
     */
    private Setting mNewSetting;

    @BindView(R.id.cancelSettingsButton) TextView cancelSettingsButton;
    @BindView(R.id.saveSettingsButton) TextView saveSettingsButton;
    @BindViews({R.id.metricButton, R.id.feetButton, R.id.inchesButton}) List<View> listUnitTabs;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.dimensions_picker_layout_settings, viewGroup, false);
        // A missing arguments bundle counts as false here, but the standalone branch below needs
        // one.
        if (getArguments() != null && getArguments().getBoolean(EXTRA_FROM_PREFERENCES)) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.findViewById(R.id.main_view).getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            view.findViewById(R.id.main_view).setLayoutParams(layoutParams);
        }

        if (getParent() != null) {
            mMeasurement = getParent().getMeasurement();
            mSetting = getParent().getSetting();
        } else {
            // Standalone mode reads "valueInMeters" and the serialized "setting" from arguments.
            mMeasurement = new Measurement(getLifecycleActivity(), getArguments().getDouble("valueInMeters"), (Setting) getArguments().getSerializable("setting"));
            mSetting = mMeasurement.getSetting();
        }
        // Starting equal to the saved setting means saving with no changes keeps that setting.
        mNewSetting = mSetting;
        mFixedPart = view.findViewById(R.id.fixed_part);
        mFixedPart.setVisibility(mSetting.system == Setting.System.IMPERIAL ? View.VISIBLE : View.GONE);

        mSettingPicker = view.findViewById(R.id.setting);

        return view;
    }

    public void setDimensionSettingsChangeListener(IDimensionSettingsChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        logEvent("DimensionsSettings::Show");

        // The index is copied to a final local so each lambda keeps its own tab number. Tab order
        // metric, feet, inches matches the cases in onUnitSelected.
        for (int i = 0; i < listUnitTabs.size(); i++) {
            final int index = i;
            listUnitTabs.get(index).setOnClickListener(v -> onUnitSelected(index));
        }

        // Imperial index 0 opens the feet tab and index 1 the inches tab. Other imperial indexes
        // select no tab and leave the wheel empty.
        if (mSetting.system == Setting.System.METRIC) {
            onUnitSelected(0);
        } else if (mSetting.system == Setting.System.IMPERIAL && mSetting.index == 0) {
            onUnitSelected(1);
        } else if (mSetting.system == Setting.System.IMPERIAL && mSetting.index == 1) {
            onUnitSelected(2);
        }
    }

    /**
     * Expects mNewSetting to already hold the tab default, because it decides between metric and
     * imperial labels.
     */
    public void initPicker(final SparseArray<Setting> settings) {
        String[] settingsStrings = new String[settings.size()];
        for (int i = 0; i < settings.size(); ++i) {
            if (mNewSetting.system == Setting.System.METRIC) {
                // Each metric label is the current measurement formatted at that row's precision.
                settingsStrings[i] = Measurement.getStringValueWithUnit(getLifecycleActivity(), mMeasurement.getValueInMeters(),
                        settings.get(settings.keyAt(i)), false);
                mFixedPart.setVisibility(View.GONE);
            } else {
                // Imperial labels name each row's precision: i=0 gives "0" (whole inches), i=1
                // "1/2", i=2 "1/4".
                settingsStrings[i] = i == 0 ? "0" : String.format("1/%d", (int) Math.pow(2, i));
                mFixedPart.setVisibility(View.VISIBLE);
                new Measurement(mMeasurement).setSetting(mNewSetting);
                if (mNewSetting.index == 0)
                    mFixedPart.setText(String.format("%d' %d''", 1, 1));
                else
                    mFixedPart.setText(String.format("%d''", 1));
            }
        }

        //hack to force reset displayed values
        mSettingPicker.setDisplayedValues(null);

        // setDisplayedValues rejects an array shorter than the range, so the range is set only
        // after the old labels are cleared.
        mSettingPicker.setMinValue(0);
        mSettingPicker.setMaxValue(settings.size() - 1);
        mSettingPicker.setDisplayedValues(settingsStrings);
        mSettingPicker.setWrapSelectorWheel(false);
        // Maps a wheel position to a setting by key order. For example, position 2 becomes
        // settings.get(settings.keyAt(2)).
        mSettingPicker.setOnValueChangedListener((picker, oldVal, newVal) ->
                mNewSetting = settings.get(settings.keyAt(newVal)));

        // The wheel shows the saved setting when it is in this list, else the tab default; an
        // untouched wheel keeps the precision it shows.
        if (settings.indexOfValue(mSetting) >= 0) mNewSetting = mSetting;
        // SparseArray.indexOfValue compares by reference, so settings are matched by identity, not
        // by equality.
        mSettingPicker.setValue(settings.indexOfValue(mNewSetting));

        // Setting the same params again makes the view request a new layout.
        mSettingPicker.setLayoutParams(mSettingPicker.getLayoutParams());
    }

    @OnClick(R.id.cancelSettingsButton)
    void onCancelClick() {
        // In nested mode the parent is not told about the cancel; the view is only switched back.
        if (getParent() == null && mSettingsChangeListener != null) {
            mSettingsChangeListener.onCancel();
        }
        if (listener != null) {
            listener.onDimensionSettingsChange();
        }
        // Hides the buttons before leaving.
        cancelSettingsButton.setVisibility(View.GONE);
        saveSettingsButton.setVisibility(View.GONE);
        popBackStack();
    }

    @OnClick(R.id.saveSettingsButton)
    void onSaveClick() {
        if (getParent() != null) {
            // Nested mode only hands the choice to the parent; nothing is written to Preferences.
            getParent().setSetting(mNewSetting);
        } else {
            Preferences.setUnitAndPrecision(mNewSetting);
            mMeasurement.setSetting(mNewSetting);
            if (mSettingsChangeListener != null) {
                mSettingsChangeListener.onSave();
            }
        }
        // The buttons are hidden here only when a listener is set.
        if (listener != null) {
            listener.onDimensionSettingsChange();
            cancelSettingsButton.setVisibility(View.GONE);
            saveSettingsButton.setVisibility(View.GONE);
        }
        popBackStack();
    }

    /**
     * Sets the tab's default setting, rebuilds the wheel for that unit, then highlights the tab.
     */
    private void onUnitSelected(int index) {
        SparseArray<Setting> settings;

        switch (index) {
            case 0:
                mNewSetting = Setting._0_00m;
                break;
            case 1:
                mNewSetting = Setting.f_i_4;
                break;
            case 2:
                mNewSetting = Setting.i_4;
                break;
        }
        // For imperial units, the inches tab requests getImperialSettings(1) and the feet tab
        // getImperialSettings(0). For example, index 2 sets i_4 and loads list 1.
        settings = mNewSetting.system == Setting.System.IMPERIAL ? Setting.getImperialSettings(index == 2 ? 1 : 0) : Setting.getMetricSettings();

        initPicker(settings);

        updateUnitTabUi(index);
    }

    /**
     * The selected tab gets the highlight drawable; resource 0 clears the background on the
     * others.
     */
    private void updateUnitTabUi(int selected) {
        for (int i = 0; i < listUnitTabs.size(); i++) {
            View view = listUnitTabs.get(i);
            if (i == selected) {
                view.setBackgroundResource(R.drawable.tab_selected_background);
            } else {
                view.setBackgroundResource(0);
            }
        }
    }

    /**
     * Nested mode asks the parent to reload its dimension view. Standalone mode pops the back
     * stack, but only if a fragment manager exists.
     */
    private void popBackStack() {
        if (getParent() != null) {
            getParent().loadDimensionFragment(true);
        } else {
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
        }
    }

    public void setOnSettingsChangeListener(OnSettingsChangeListener settingsChangeListener) {
        mSettingsChangeListener = settingsChangeListener;
    }

    /**
     * Returns null when there is no parent fragment. The cast fails if the parent is some other
     * fragment type.
     */
    public LegacyDimensionsPickerFragment getParent() {
        return (LegacyDimensionsPickerFragment) getParentFragment();
    }

    /**
     * Callbacks for standalone use only: onSave after the setting is stored, onCancel on cancel.
     */
    public interface OnSettingsChangeListener {
        void onSave();

        void onCancel();
    }
}
