/*
 * Shows the state of three calibration steps (sensor, user height, user posture), and lets the
 * user start, explain or reset each one. updateAll reads CalibrationManager and sets each step's
 * checkbox, trash button, the height label and an overall progress bar; it runs on every resume
 * and after every click. Posture calibration is a chain of activities: posture screen, then
 * tutorial video, then ground/ceiling picker, then pitch adjuster, then
 * CalibrationManager.processUserPosture. onActivityResult moves to the next screen when the
 * previous one returns RESULT_OK, matched by request code. Posture calibration cannot start until
 * user height is done.
 */
package com.evravio.magicplan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evravio.magicplan.calibration.UserHeightCalibrationActivity;
import com.evravio.magicplan.calibration.UserPostureCalibrationActivity;
import com.evravio.magicplan.R;
import com.evravio.magicplan.sdk.base.BaseActivity;
import com.evravio.magicplan.core.capture.CalibrationManager;
import com.evravio.magicplan.ui.capture.activities.CapturePickerActivity;
import com.evravio.magicplan.ui.capture.activities.GroundCeilingPickerActivity;
import com.evravio.magicplan.ui.capture.activities.ImuCalibrationActivity;
import com.evravio.magicplan.ui.capture.activities.PitchAdjusterActivity;
import com.evravio.magicplan.ui.help.models.HelpReference;
import com.evravio.magicplan.ui.help.models.Tutorial;
import com.evravio.magicplan.ui.help.activities.HelpVideoSubtitlesActivity;
import com.evravio.magicplan.util.Preferences;
import com.evravio.magicplan.util.Utils;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;

import java.util.ArrayList;

public class PrefsCalibrationFragment extends Fragment implements View.OnClickListener {

	private CheckBox mSensorCalibCheckBox;
	private CheckBox mUserHeightCheckBox;
	private CheckBox mUserPostureCheckBox;
	public ProgressBar mProgressGlobal;
	/**
	 * Request codes that onActivityResult uses to tell apart the steps of the posture chain; each
	 * value must stay distinct or two steps would match the same branch.
	 */
	static int REQUEST_CODE_USER_POSTURE = 101;
	static int REQUEST_CODE_USER_POSTURE_TUTORIAL = 102;
	static int REQUEST_CODE_USER_POSTURE_PICK = 103;
	static int REQUEST_CODE_USER_POSTURE_ADJUSTER = 104;
	static int REQUEST_CODE_USER_HEIGHT = 105;

	ImageButton mSensorTrash;
	ImageButton mHeightTrash;
	ImageButton mPostureTrash;
	
	/* *********************************************************************************************
	 * LIFECYCLE
	 * ********************************************************************************************/

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
		// fragment.
		setHasOptionsMenu(true);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Assumes the host activity is a BaseActivity with a support action bar; the title is set
		// again each time the menu is built.
		super.onCreateOptionsMenu(menu, inflater);
		((BaseActivity)getActivity()).getSupportActionBar().setTitle(R.string.Calibration);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up/home arrow acts like the back button; the result still comes from super, so the
		// item is not reported as consumed here.
		switch (item.getItemId()) {
		case android.R.id.home:
			getActivity().onBackPressed();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
		ViewGroup mainView = (ViewGroup) inflater.inflate(R.layout.fragment_prefs_calibration, container, false);
		
		// Checkboxes, trash buttons and the progress bar are kept in fields because updateAll
		// changes them later; updateAll therefore only works after onCreateView has run.
		mProgressGlobal = (ProgressBar)mainView.findViewById(R.id.progress_bar);

		mSensorCalibCheckBox = (CheckBox) mainView.findViewById(R.id.sensor_check_box);
		mUserHeightCheckBox = (CheckBox) mainView.findViewById(R.id.height_check_box);
		mUserPostureCheckBox = (CheckBox) mainView.findViewById(R.id.user_posture_check_box);
	
		// Every button and image button uses this fragment as its click listener, and onClick
		// tells them apart by view id.
		Button sensorCalibrationButton = mainView.findViewById(R.id.sensor_button);
		sensorCalibrationButton.setOnClickListener(this);

		Button setHeightButton = mainView.findViewById(R.id.height_button);
		setHeightButton.setOnClickListener(this);
		
		Button userPostureButton = mainView.findViewById(R.id.user_posture_button);
		userPostureButton.setOnClickListener(this);
		
		ImageButton sensorHelp = mainView.findViewById(R.id.sensor_help);
		sensorHelp.setOnClickListener(this);
		
		ImageButton heightHelp = mainView.findViewById(R.id.height_help);
		heightHelp.setOnClickListener(this);
		
		ImageButton postureHelp = mainView.findViewById(R.id.user_posture_help);
		postureHelp.setOnClickListener(this);
	
		mSensorTrash = (ImageButton) mainView.findViewById(R.id.sensor_trash);
		mSensorTrash.setOnClickListener(this);
		
		mHeightTrash = (ImageButton) mainView.findViewById(R.id.height_trash);
		mHeightTrash.setOnClickListener(this);
	
		mPostureTrash = (ImageButton) mainView.findViewById(R.id.user_posture_trash);
		mPostureTrash.setOnClickListener(this);
		
		return mainView;
	}
	

	@Override
	public void onResume() {
        super.onResume();
        // Refreshing here picks up changes made in the calibration activities, including the
        // sensor one, which is started without a result code.
        updateAll();
	}

    void updateAll() {
		// A double, so that the division in the progress calculation is done in floating point.
		double countOfStepsCompleted = 0.0;
    	if (CalibrationManager.isImuCalibrationDone()) {
    		mSensorCalibCheckBox.setChecked(true);
    		mSensorCalibCheckBox.setText(R.string.Done);
    		mSensorTrash.setVisibility(View.VISIBLE);    
			// Set to 1 rather than incremented because this is the first step counted and the
			// value starts at zero.
			countOfStepsCompleted = 1;
    	}
    	else {
    		mSensorCalibCheckBox.setChecked(false);
    		mSensorCalibCheckBox.setText(R.string.NotDone);
    		mSensorTrash.setVisibility(View.GONE);
    	}
    	
    	if (CalibrationManager.isUserHeightDone()) {
    		mUserHeightCheckBox.setChecked(true);
    		mUserHeightCheckBox.setText(R.string.Done);
    		mHeightTrash.setVisibility(View.VISIBLE);    		
			countOfStepsCompleted += 1;
    	}
    	else {
    		mUserHeightCheckBox.setChecked(false);
    		mUserHeightCheckBox.setText(R.string.NotDone);    		
    		mHeightTrash.setVisibility(View.GONE);    		
    	}
    	
    	// Looked up through the activity's view tree on each call rather than kept in a field; the
    	// height value is shown whether or not the height step is done.
    	TextView tv = (TextView) (getActivity().findViewById(R.id.user_height_value));
    	tv.setText(Utils.formatDistance(CalibrationManager.getUserHeight()));
        	
    	if (CalibrationManager.isUserPostureCalibrationDone()) {
    		mUserPostureCheckBox.setChecked(true);
    		mUserPostureCheckBox.setText(R.string.Done);
    		mPostureTrash.setVisibility(View.VISIBLE);    		
			countOfStepsCompleted += 1;
    	}
    	else {
    		mUserPostureCheckBox.setChecked(false);
    		mUserPostureCheckBox.setText(R.string.NotDone);
    		mPostureTrash.setVisibility(View.GONE);    		
    	}
    	
		// Integer percent of the three steps, truncated. For example, two steps done gives 100*2/3
		// = 66.67, shown as 66; all three gives 100.
		int progressGlobal = (int)(100.0*countOfStepsCompleted/3.0);
		mProgressGlobal.setProgress(progressGlobal);
    }

	
	/* *********************************************************************************************
	 * OVERRIDDEN
	 * ********************************************************************************************/

	@Override
	public void onClick(View v) {
        // Each branch handles one view id. Every path except the blocked posture case falls
        // through to updateAll at the end.
        if(v.getId() == R.id.sensor_button) {
    		// Started without a request code, so its outcome only shows when onResume calls
    		// updateAll.
    		Intent intent = new Intent(getActivity(), ImuCalibrationActivity.class);
    		startActivity(intent);
        	
        }
        else if(v.getId() == R.id.height_button) {
    		Intent intent = new Intent(getActivity(), UserHeightCalibrationActivity.class);
     		startActivityForResult(intent, REQUEST_CODE_USER_HEIGHT);
        }
        else if (v.getId() == R.id.user_posture_button) {
        	// Posture calibration needs a known user height. If it is missing, the user is told
        	// and the method returns before launching anything or refreshing.
        	if(!CalibrationManager.isUserHeightDone()){
        		AlertDialogFragment alert = new AlertDialogFragment();
        		Bundle args = new Bundle();
        		args.putString(AlertDialogFragment.PARAM_MESSAGE, getString(R.string.CalibrationMustEnterUserHeight));
        		alert.setArguments(args);
        		alert.show(getActivity().getSupportFragmentManager(), null);
        		return;
        	}
    		Intent intent = new Intent(getActivity(), UserPostureCalibrationActivity.class);
    		startActivityForResult(intent, REQUEST_CODE_USER_POSTURE);
        }

        else if(v.getId() == R.id.sensor_help) {
    		AlertDialogFragment alert = new AlertDialogFragment();
    		Bundle args = new Bundle();
    		// The help dialog shows the fixed explanation followed by CalibrationManager's current
    		// sensor details on a new line.
    		args.putString(AlertDialogFragment.PARAM_MESSAGE, getString(R.string.IMUCalibrationInfo) + "\n" + CalibrationManager.getImuInfo());
    		alert.setArguments(args);
    		alert.show(getActivity().getSupportFragmentManager(), null);
        }

        else if(v.getId() == R.id.height_help) {
    		AlertDialogFragment alert = new AlertDialogFragment();
    		Bundle args = new Bundle();
    		args.putString(AlertDialogFragment.PARAM_MESSAGE, getString(R.string.UserHeightInfo));
    		alert.setArguments(args);
    		alert.show(getActivity().getSupportFragmentManager(), null);
        }
        
        else if(v.getId() == R.id.user_posture_help) {
    		AlertDialogFragment alert = new AlertDialogFragment();
    		Bundle args = new Bundle();
    		args.putString(AlertDialogFragment.PARAM_MESSAGE, getString(R.string.UserPostureInfo) 
    				+ "\n" + CalibrationManager.getUserPostureInfo());

    		alert.setArguments(args);    		
    		alert.show(getActivity().getSupportFragmentManager(), null);
        }
        else if(v.getId() == R.id.sensor_trash) {
        	// Sensor and height resets happen at once, without confirmation; the trailing
        	// updateAll then hides their trash buttons and lowers the progress.
        	CalibrationManager.resetImuCalibration();
        }
        else if(v.getId() == R.id.height_trash) {
        	CalibrationManager.resetUserHeightCalibration();
        }
        else if(v.getId() == R.id.user_posture_trash) {
        	// Only the posture reset asks for confirmation. The reset runs in onOk, which calls
        	// updateAll itself, because the updateAll at the end of onClick runs as soon as the
        	// dialog is shown, before the user answers.
        	AlertDialogFragment alert = new AlertDialogFragment();
        	alert.setListener(new AlertDialogFragment.Listener() {
        		@Override
        		public void onOk() {
        			CalibrationManager.resetUserPostureCalibration();
        			updateAll();
        			super.onOk();
        		}
        	});
        	Bundle args = new Bundle();
        	args.putString(AlertDialogFragment.PARAM_MESSAGE, getString(com.evravio.magicplan.common.R.string.Confirm));  
        	args.putString(AlertDialogFragment.PARAM_OK, getString(com.evravio.magicplan.common.R.string.Yes));
        	args.putString(AlertDialogFragment.PARAM_CANCEL, getString(com.evravio.magicplan.common.R.string.No));

        	alert.setArguments(args);    		
        	alert.show(getActivity().getSupportFragmentManager(), null);
        }
        updateAll();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
		// Step 1 of the chain: the posture screen returned OK, so the tutorial video opens. It may
		// be skipped only if the tutorial was finished before, as recorded in preferences.
		if (requestCode == REQUEST_CODE_USER_POSTURE && resultCode == Activity.RESULT_OK) {
			Tutorial tuto = HelpReference.findHiddenTutorialByName("tutcalibadvanced");
			boolean tutorialDone = Preferences.getBoolean(getActivity(), "TUTORIAL_POSTURE_CALIBRATION_DONE"); 
			Intent intent = new Intent(getActivity(), HelpVideoSubtitlesActivity.class);
			intent.putExtra("tutorial", tuto);
			intent.putExtra("canSkip", tutorialDone);
			intent.putExtra("showNextButton", true);
			startActivityForResult(intent, REQUEST_CODE_USER_POSTURE_TUTORIAL);
		} else if (requestCode == REQUEST_CODE_USER_POSTURE_TUTORIAL && resultCode == Activity.RESULT_OK) {
			Preferences.setBoolean(getActivity(), "TUTORIAL_POSTURE_CALIBRATION_DONE", true); 
			Intent intent = new Intent(getActivity(), GroundCeilingPickerActivity.class);
			// The picker gets 16 shots and 16 top messages. The loop runs twice and adds 8
			// messages each time, two per distance (1, 2, 3 and 4 m), each with a metric value and
			// a feet/inches value.
			intent.putExtra("maxShots", 16);
			ArrayList<String> topMessages = new ArrayList<String>(16);
			for (int i = 0; i < 2; i++) {
				// With %2.1f, 1.0 prints as "1.0", so a message reads like "<distance label>: 1.0m
				// / 3'4''".
				topMessages.add(String.format("%s: %2.1fm / %d'%d''", getResources().getString(R.string.distance), 1.0, 3, 4));
				topMessages.add(String.format("%s: %2.1fm / %d'%d''", getResources().getString(R.string.distance), 1.0, 3, 4));
				topMessages.add(String.format("%s: %2.1fm / %d'%d''", getResources().getString(R.string.distance), 2.0, 6, 7));
				topMessages.add(String.format("%s: %2.1fm / %d'%d''", getResources().getString(R.string.distance), 2.0, 6, 7));
				topMessages.add(String.format("%s: %2.1fm / %d'%d''", getResources().getString(R.string.distance), 3.0, 9, 10));
				topMessages.add(String.format("%s: %2.1fm / %d'%d''", getResources().getString(R.string.distance), 3.0, 9, 10));
				topMessages.add(String.format("%s: %2.1fm / %d'%d''", getResources().getString(R.string.distance), 4.0, 13, 2));
				topMessages.add(String.format("%s: %2.1fm / %d'%d''", getResources().getString(R.string.distance), 4.0, 13, 2));
			}
			
			intent.putStringArrayListExtra("topMessages", topMessages);
			startActivityForResult(intent, REQUEST_CODE_USER_POSTURE_PICK);
		}
		
		// A separate if rather than else-if. Because the request codes are distinct, at most one
		// branch in this method matches a given result.
		if (requestCode == REQUEST_CODE_USER_POSTURE_PICK && resultCode == Activity.RESULT_OK) {
			// Step 3: the shots chosen in the picker are passed unchanged to the pitch adjuster.
			ArrayList<CapturePickerActivity.Shot> shots = (ArrayList<CapturePickerActivity.Shot>) returnedIntent
					.getSerializableExtra("shots");
			Intent intent = new Intent(getActivity(), PitchAdjusterActivity.class);
			intent.putExtra("shots", shots);
			startActivityForResult(intent, REQUEST_CODE_USER_POSTURE_ADJUSTER);
		}

		if (requestCode == REQUEST_CODE_USER_POSTURE_ADJUSTER
				&& resultCode == Activity.RESULT_OK) {
			// Step 4: the adjuster returns its corrections as a serializable list, cast back to
			// the expected element type.
			ArrayList<CalibrationManager.PitchCorrection> pitchCorrections = (ArrayList<CalibrationManager.PitchCorrection>) returnedIntent
					.getSerializableExtra("pitchCorrections");

			// toArray fills the pre-sized array and returns it, which gives processUserPosture a
			// plain array with one entry per correction.
			CalibrationManager.PitchCorrection[] correctionsArray = new CalibrationManager.PitchCorrection[pitchCorrections.size()];
			CalibrationManager.PitchCorrection[] correctionsResult = pitchCorrections.toArray(correctionsArray);
			CalibrationManager.processUserPosture(correctionsResult);
		}

		// super is called for every result, including those handled above.
		super.onActivityResult(requestCode, resultCode, returnedIntent);
	}
}
