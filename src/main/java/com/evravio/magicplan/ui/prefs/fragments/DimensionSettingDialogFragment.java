/*
 * Shows a list dialog of the enabled dimension settings for one measurement system, highlights the
 * current one and hands a tapped setting to the listener before closing. Its data comes only
 * through the three-argument constructor, and onCreate closes the dialog when no system was given.
 * onCreateDialog builds the view, attaches the click handler and calls init to fill mSettings; the
 * adapter then reads mSettings and mCurrentSetting for each row.
 */
package com.evravio.magicplan.ui.prefs.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.analytics.Analytics;
import com.evravio.magicplan.ui.dimensions.models.Measurement;
import com.evravio.magicplan.ui.dimensions.models.Setting;

import java.util.ArrayList;
import java.util.List;

public class DimensionSettingDialogFragment extends DialogFragment {

    /**
     * Receives the tapped setting; the dialog dismisses itself right after this call.
     */
    public interface OnDimensionSettingListener {
        void onDimensionSettingSelected(Setting setting);
    }

    private OnDimensionSettingListener mListener;
    private ListView mListView;
    private List<Setting> mSettings;
    private Setting.System mSystem;
    private Setting mCurrentSetting;

    /**
     * For the fragment manager, which makes the dialog again after a rotation or a process restore.
     * The system, the setting and the listener are not carried over, so that dialog closes.
     */
    public DimensionSettingDialogFragment() {
    }

    /**
     * listener may be null, in which case a tap only closes the dialog.
     */
    public DimensionSettingDialogFragment(Setting.System system, Setting currentSetting, OnDimensionSettingListener listener) {
        mListener = listener;
        mSystem = system;
        mCurrentSetting = currentSetting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null system means the fragment was made through the no-argument constructor.
        if (mSystem == null) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The builder takes a themed context so the dialog is styled with AppBaseTheme.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(getActivity(), R.style.AppBaseTheme);
        AlertDialog.Builder builder = new AlertDialog.Builder(wrapper);

        builder.setTitle(R.string.units_and_decimal);

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        // Inflated with no parent because the builder attaches it as the dialog's content.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.dialog_fragment_dimensions_settings, null);

        mListView = root.findViewById(R.id.settings_list);

        builder.setView(root);

        // position indexes mSettings, which init fills before the dialog is returned.
        mListView.setOnItemClickListener((adapterView, view, position, id) -> {
            if (mListener != null) {
                mListener.onDimensionSettingSelected(mSettings.get(position));
            }
            dismiss();
        });

        init();

        return builder.create();
    }

    private void init() {
        mSettings = new ArrayList<>();
        // Keeps the order of Setting.values(), filtered to this system and to enabled entries; if
        // none match, the list is empty.
        for (Setting setting : Setting.values()) {
            if (setting.system == mSystem && setting.enabled) {
                mSettings.add(setting);
            }
        }

        SettingAdapter adapter = new SettingAdapter(getActivity(), 0, mSettings);
        mListView.setAdapter(adapter);
        // indexOf gives -1 when the current setting is not in the filtered list, and then getView
        // highlights no row.
        mListView.setSelection(mSettings.indexOf(mCurrentSetting));

        Analytics.logEvent("PrefsDimensionSettingPopup::Show");
    }

    private class SettingAdapter extends ArrayAdapter<Setting> {

        SettingAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<Setting> objects) {
            super(context, resource, objects);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            View view = convertView;
            ViewHolder holder;

            // A row is inflated only when none is offered for reuse; its ViewHolder is stored as
            // the tag and read back on later binds.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_fragment_dimensions_settings_item, parent, false);
                holder.text = view.findViewById(R.id.dimension_string);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // The background is set on every bind so a reused row does not keep the highlight from
            // another position.
            if (mSettings.indexOf(mCurrentSetting) == position) {
                view.setBackground(getResources().getDrawable(R.color.blue_80));
            } else {
                view.setBackground(null);
            }

            Setting setting = getItem(position);
            double displayedValue = 0;

            // Only imperial settings with index 0 or 1 get a nonzero sample; every other setting
            // shows zero with its unit. The cast needs numberFormat to hold an Integer; for 4, the
            // value is 1/16 = 0.0625 inch before the division.
            if (setting.system == Setting.System.IMPERIAL && setting.index <= 1) {
                // smallest fraction of an inch for this format, converted from inches to meters
                displayedValue = 1 / Math.pow(2, ((Integer) setting.numberFormat));
                displayedValue /= Measurement.TO_INCHES;
            }

            holder.text.setText(Measurement.getStringValueWithUnit(getActivity(), displayedValue, setting));

            return view;
        }

        private class ViewHolder {
            TextView text;
        }
    }
}
