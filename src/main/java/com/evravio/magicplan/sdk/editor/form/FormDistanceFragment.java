/*
 * Wraps the dimension picker so that a form field can take a length in meters. Every finish,
 * unlock or cancel pops the fragment off the back stack. The optional Listener receives a finished
 * value or an unlock request before the pop, and a null listener is simply skipped. onFinished
 * also stores the chosen unit and precision in Preferences.
 */
package com.evravio.magicplan.sdk.editor.form;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evravio.magicplan.ui.dimensions.fragments.LegacyDimensionsPickerFragment;
import com.evravio.magicplan.ui.dimensions.models.Setting;
import com.evravio.magicplan.core.model.form.Field;
import com.evravio.magicplan.util.Preferences;

public class FormDistanceFragment extends LegacyDimensionsPickerFragment {
    Field mField;
    Listener mListener;

    void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setOnDimensionsChangeListener(new OnDimensionsChangeListener() {
            @Override
            public void onNextDimension(double valueInMeters, Setting settings, boolean isLaser) {
                // Needed for interface implementation.
            }

            @Override
            public void onFinished(double valueInMeters, Setting settings, boolean isLaser) {
                // The unit and precision are saved before the value is passed on, even when no
                // listener is set.
                Preferences.setUnitAndPrecision(settings);
                if (mListener != null) {
                    mListener.changeValue(valueInMeters);
                }
                // The fragment removes itself after reporting, which returns to whatever was shown
                // before it.
                getActivity().getSupportFragmentManager().popBackStack();
            }

            @Override
            public void onDimensionUnlocked() {
                if (mListener != null) {
                    mListener.unlock();
                }
                getActivity().getSupportFragmentManager().popBackStack();
            }

            @Override
            public void onDeleteDimensionConstraint() {
            }

            public void onDimensionSettingsChanged(Setting settings) {
                // Needed for interface implementation.
            }

            @Override
            public void onCancel() {
                // Cancel only closes the picker; the listener is not told.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        return view;
    }

    /**
     * Receives picker results; values are always in meters, whatever unit was displayed.
     */
    interface Listener {
        boolean changeValue(double valueInMeters);

        void unlock();
    }
}
