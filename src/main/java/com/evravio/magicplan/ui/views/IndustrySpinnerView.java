/*
 * A spinner that lists the industry options from Industries by their labels, with the current
 * industry preselected. Picking an entry clears the industry form, stores the chosen option, saves
 * it and sets the app mode flags, which include CSI only for the crime industry with an estimate
 * privilege. Position 0 is a placeholder: the adapter draws it gray and disables it, and the
 * listener ignores it.
 */
package com.evravio.magicplan.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

import com.evravio.magicplan.core.analytics.Analytics;
import com.evravio.magicplan.core.swig.AppMode;
import com.evravio.magicplan.core.swig.FormValue;
import com.evravio.magicplan.core.swig.Industries;
import com.evravio.magicplan.core.swig.Paywall;
import com.evravio.magicplan.core.swig.Preferences;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class IndustrySpinnerView extends AppCompatSpinner implements AdapterView.OnItemSelectedListener {

    public IndustrySpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        List<String> industriesHumanNames = new ArrayList<>();
        // Stays -1 when the stored industry is not empty and no option label matches it.
        int prefsSelectedIndex = -1;

        for (int i = 0; i < Industries.Get().getOptionsForAppCustomization().size(); ++i) {
            industriesHumanNames.add(Industries.Get().getOptionLabel(Industries.Get().getOptionsForAppCustomization().get(i)));

            // An empty stored industry selects position 0, the placeholder; otherwise the position
            // whose label equals the stored label is chosen, and a later match overrides an
            // earlier one.
            if (Industries.Get().getHumanRepresentation().isEmpty()) {
                prefsSelectedIndex = 0;

            } else if (Industries.Get().getOptionLabel(Industries.Get().getOptionsForAppCustomization().get(i)).equals(Industries.Get().getHumanRepresentation())) {
                prefsSelectedIndex = i;
            }
        }

        // The same dropdown item layout serves both the closed spinner and its dropdown rows.
        SpinnerAdapter arrayAdapter = new SpinnerAdapter(context, android.R.layout.simple_spinner_dropdown_item, industriesHumanNames);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        setAdapter(arrayAdapter);
        // Passing false sets the start position without animating; the listener is attached only
        // after this.
        setSelection(prefsSelectedIndex, false);
        setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the placeholder and changes nothing.
        if (position > 0) {
            // Clearing first leaves the new industry as the only value in the form.
            Industries.Get().getFormInstance().clear();

            String industryID = Industries.Get().getOptionsForAppCustomization().get(position);
            if (!industryID.isEmpty()) {
                // The chosen option id is stored with the value "1"; an empty id stores nothing,
                // but the form is still saved and the analytics event still sent.
                Industries.Get().setValue(
                        industryID,
                        new FormValue("1")
                );
            }

            Industries.Get().saveAndReplace();
            Analytics.OnIndustrySet(industryID);

            if (Industries.Get().isCrime() && Paywall.hasEstimatePrivilege()) {
                // The modes are bit flags combined with OR: commercial and residential always,
                // plus CSI in this branch.
                Preferences.get().setAppMode(AppMode.AppModeCSI.swigValue() | AppMode.AppModeCommercial.swigValue() | AppMode.AppModeResidential.swigValue());
            } else {
                Preferences.get().setAppMode(AppMode.AppModeCommercial.swigValue() | AppMode.AppModeResidential.swigValue());
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Puts the placeholder behavior in the adapter, so the dropdown shows it but the user cannot
     * pick it.
     */
    private class SpinnerAdapter extends ArrayAdapter<String> {

        SpinnerAdapter(Context context, @NonNull int layoutResourceId,
                       List<String> list) {
            super(context, layoutResourceId, list);
        }

        @Override
        public View getDropDownView(int position, @Nullable View convertView,
                                    @NonNull ViewGroup parent) {
            View view = super.getDropDownView(position, convertView, parent);
            TextView tv = (TextView) view;
            // The placeholder row is gray and every other row black; the color is set on every
            // call because dropdown views may be reused.
            if (position == 0) {
                tv.setTextColor(Color.GRAY);
            } else {
                tv.setTextColor(Color.BLACK);
            }
            return view;
        }
        @Override
        public boolean isEnabled(int position) {
            // A disabled row cannot be chosen from the dropdown.
            return position != 0;
        }
    }
}
