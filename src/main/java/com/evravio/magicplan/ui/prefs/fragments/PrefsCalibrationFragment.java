/*
 * Shows whether the sensor (IMU) calibration and the user height calibration are done, and
 * launches the activities that perform them. onCreateView looks up the views and sends every
 * button click to onClick. onResume and each click call updateAll, which reads CalibrationManager
 * and switches each row between its start button and its done marker with a delete button. The
 * progress bar shows the share of the two calibrations that are complete. Coming back from a
 * calibration activity resumes the fragment, so the new state is shown without any result
 * handling.
 */
package com.evravio.magicplan.ui.prefs.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.capture.CalibrationManager;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.base.BaseFragment;
import com.evravio.magicplan.ui.calibration.activities.UserHeightCalibrationActivity;
import com.evravio.magicplan.ui.capture.activities.ImuCalibrationActivity;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.util.Utils;

@SuppressWarnings("unused")

public class PrefsCalibrationFragment extends BaseFragment implements View.OnClickListener {

    private ProgressBar progressBar;
    private ImageView sensorCalibCheck;
    private ImageView userHeightCheck;
    private TextView sensorDoneTextView;
    private TextView heightDoneTextView;
    private ImageButton sensorTrash;
    private ImageButton heightTrash;
    private TextView sensorCalibrationButton;
    private TextView setHeightButton;


    public PrefsCalibrationFragment() {
        // Required empty public constructor
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called for this fragment and the action bar
        // title below would not be set.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The cast assumes the host is a BaseActivity with a support action bar; any other host
        // fails here.
        super.onCreateOptionsMenu(menu, inflater);
        ((BaseActivity)getActivity()).getSupportActionBar().setTitle(R.string.Calibration);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is treated as a back press, but the result of super is still returned, so
        // the item is not reported as consumed here.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container here, because the fragment manager attaches
        // the returned view itself.
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.fragment_prefs_calibration, container, false);

        progressBar = v.findViewById(R.id.progress_bar);
        sensorCalibCheck = v.findViewById(R.id.sensor_check);
        userHeightCheck = v.findViewById(R.id.height_check);
        sensorDoneTextView = v.findViewById(R.id.sensor_done);
        heightDoneTextView = v.findViewById(R.id.height_done);

        sensorCalibrationButton = v.findViewById(R.id.sensor_button);
        sensorCalibrationButton.setOnClickListener(this);

        setHeightButton = v.findViewById(R.id.height_button);
        setHeightButton.setOnClickListener(this);

        // The help buttons are only locals, since updateAll never changes their visibility.
        ImageButton sensorHelp = v.findViewById(R.id.sensor_help);
        sensorHelp.setOnClickListener(this);
        ImageButton heightHelp = v.findViewById(R.id.height_help);
        heightHelp.setOnClickListener(this);

        sensorTrash = v.findViewById(R.id.sensor_trash);
        sensorTrash.setOnClickListener(this);

        heightTrash = v.findViewById(R.id.height_trash);
        heightTrash.setOnClickListener(this);

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logEvent("PrefsCalibration::Show");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume shows the result of a calibration activity once it closes and
        // the fragment comes back to the front.
        updateAll();
    }

    void updateAll() {
        // Kept as a double so that 100 * numSet / 2 is not cut down by integer division before the
        // cast.
        double numSet = 0;

        // When done, the check, the done text and the delete button are shown and the start button
        // is hidden; the else branch is the exact reverse.
        if(CalibrationManager.isImuCalibrationDone()) {
            sensorDoneTextView.setVisibility(View.VISIBLE);
            sensorCalibCheck.setVisibility(View.VISIBLE);
            sensorTrash.setVisibility(View.VISIBLE);
            sensorCalibrationButton.setVisibility(View.GONE);
            ++numSet;
        } else {
            sensorCalibCheck.setVisibility(View.GONE);
            sensorDoneTextView.setVisibility(View.GONE);
            sensorTrash.setVisibility(View.GONE);
            sensorCalibrationButton.setVisibility(View.VISIBLE);
        }

        if(CalibrationManager.isUserHeightDone()) {
            userHeightCheck.setVisibility(View.VISIBLE);
            heightDoneTextView.setVisibility(View.VISIBLE);
            setHeightButton.setVisibility(View.GONE);
            heightTrash.setVisibility(View.VISIBLE);
            ++numSet;
        } else {
            userHeightCheck.setVisibility(View.GONE);
            heightDoneTextView.setVisibility(View.GONE);
            heightTrash.setVisibility(View.GONE);
            setHeightButton.setVisibility(View.VISIBLE);
        }

        // Looked up in the host activity rather than in this fragment's layout, and it may be
        // absent, hence the null check.
        TextView userHeightValue = getActivity().findViewById(R.id.user_height_value);
        if (userHeightValue != null) {
            userHeightValue.setText(Utils.formatDistance(CalibrationManager.getUserHeight()));
        }

        // With 0, 1 or 2 calibrations done this gives 0, 50 or 100; for example one done gives 100
        // * 1 / 2 = 50.
        int progress = (int)(100 * numSet / 2);
        progressBar.setProgress(progress);
    }

    @Override
    public void onClick(View v) {
        // Every case falls through to updateAll, so a delete takes effect on screen at once.
        switch (v.getId()) {
            case R.id.sensor_button:
                startActivity(new Intent(getActivity(), ImuCalibrationActivity.class));
                break;
            case R.id.height_button:
                startActivity(new Intent(getActivity(), UserHeightCalibrationActivity.class));
                break;
            case R.id.sensor_help: {
                AlertDialogFragment dialog = new AlertDialogFragment();
                Bundle bundle = new Bundle();
                // The dialog reads its text from the "Message" argument; here the IMU info from
                // CalibrationManager is appended on a new line.
                bundle.putString("Message", getString(R.string.IMUCalibrationInfo) + "\n" + CalibrationManager.getImuInfo());
                dialog.setArguments(bundle);
                // Shown through the activity's fragment manager, with no tag.
                dialog.show(getActivity().getSupportFragmentManager(), null);
                break;
            }
            case R.id.height_help: {
                AlertDialogFragment dialog = new AlertDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("Message", getString(R.string.UserHeightInfo));
                dialog.setArguments(bundle);
                dialog.show(getActivity().getSupportFragmentManager(), null);
                break;
            }
            case R.id.sensor_trash:
                CalibrationManager.resetImuCalibration();
                break;
            case R.id.height_trash:
                CalibrationManager.resetUserHeightCalibration();
                break;
            }
        // Runs after every click, including the help buttons, which do not change any state.
        updateAll();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
