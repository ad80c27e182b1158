package com.evravio.magicplan.ui.calibration.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.base.BaseFragment;

/**
 * Step 3 tells that the calibration pattern was emailed. Its proceed button calls the host
 * activity's onProceed through the layout's onClick attribute.
 */
public class Calibration3Fragment extends BaseFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_calibration_tutorial_3, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logEvent("CalibrationTutorial3::Show");
    }
}
