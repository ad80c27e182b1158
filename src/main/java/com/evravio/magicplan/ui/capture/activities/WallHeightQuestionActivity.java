/*
 * Asks whether the current wall height is right and sends the answer back under
 * WALL_HEIGHT_QUESTION_RETURN. Yes and No both return REQUEST_CODE_WALL_HEIGHT_QUESTION_YES and
 * differ only in the ceiling-capture preference they store. Measure offers three ways to set the
 * height. Typing or laser opens a dimension picker, whose value comes back with NO_MEASURE_IT. The
 * camera option runs GroundCeilingPickerActivity for two shots and then PitchAdjusterActivity, and
 * its result is returned under PITCH_DATA.
 */
package com.evravio.magicplan.ui.capture.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.capture.CalibrationManager;
import com.evravio.magicplan.core.swig.Preferences;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.dimensions.fragments.DimensionsPickerFragment;
import com.evravio.magicplan.ui.dimensions.models.Setting;
import com.evravio.magicplan.util.FragmentsSliderUtil;
import com.evravio.magicplan.util.Utils;

/**
 * Activity that shows the current wall height, asks the user whether ceiling
 * capture should be activated and lets the user measure the wall height.
 */
public class WallHeightQuestionActivity extends BaseActivity {

	/**
	 * These codes also serve as the result values placed in the WALL_HEIGHT_QUESTION_RETURN extra.
	 */
	public static final int 		REQUEST_CODE_WALL_HEIGHT_QUESTION_YES = 9880;
	public static final int 		REQUEST_CODE_WALL_HEIGHT_QUESTION_NO_MEASURE_IT = 9883;
	public static final int 		REQUEST_CODE_WALL_HEIGHT_QUESTION_MEASURE_IT = 9884;	// Capture ground and ceiling shots
	public static final int 		REQUEST_CODE_ADJUST_PITCH_RETURN = 9882;				// Return from PitchAdjuster activity

	public static final String 		WALL_HEIGHT_QUESTION_RETURN = "wallHeightQuestionReturn";
	public static final String 		WALL_HEIGHT_VALUE = "wallHeightValue";
	public static final String 		PITCH_DATA = "pitchData";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_wall_height_question);

		TextView 	textView = findViewById(R.id.wall_height_text_view);
		
		// Shows the formatted stored wall height in parentheses, followed by a question mark.
		textView.setText("(" + Utils.formatDistance(CalibrationManager.getWallHeight()) + ") ?");
	}
	
	public void onYes(View v) {
		Preferences.get().setCeilingCaptureActivated(Preferences.CeilingCapture.CeilingCaptureActivated);
		Intent 	returnIntent = new Intent();
		returnIntent.putExtra(WALL_HEIGHT_QUESTION_RETURN, REQUEST_CODE_WALL_HEIGHT_QUESTION_YES);
		setResult(RESULT_OK, returnIntent);
		finish();
	}

	/**
	 * Opens a picker preset to the stored wall height in meters and the saved unit and precision;
	 * the flag is passed through to choose the laser screen.
	 */
	public void displayDimensionPickerFragment(boolean shouldOpenLaserScreen) {
		Bundle args = new Bundle();
		double initialValue = CalibrationManager.getWallHeight();
		args.putDouble("valueInMeters", initialValue);
		args.putBoolean("shouldOpenLaserScreen", shouldOpenLaserScreen);
		args.putSerializable("setting", com.evravio.magicplan.util.Preferences.getUnitAndPrecision());

		DimensionsPickerFragment fragment = (DimensionsPickerFragment) Fragment.instantiate(this, DimensionsPickerFragment.class.getName(), args);
		fragment.setOnDimensionsChangeListener(new DimensionsPickerFragment.OnDimensionsChangeListener() {
			@Override
			public void onFinished(double value, Setting setting, boolean shouldOpenLaserScreen) {
				// The unit and precision chosen in the picker become the saved default before the
				// value is returned.
				com.evravio.magicplan.util.Preferences.setUnitAndPrecision(setting);

				Intent 	returnIntent = new Intent();
				returnIntent.putExtra(WALL_HEIGHT_QUESTION_RETURN, REQUEST_CODE_WALL_HEIGHT_QUESTION_NO_MEASURE_IT);
				returnIntent.putExtra(WALL_HEIGHT_VALUE, value);
				setResult(RESULT_OK, returnIntent);
				finish();
			}

			@Override
			public void onCancel() {
				// Cancel only removes the picker and keeps this activity open.
				getSupportFragmentManager().popBackStack();
			}

			@Override
			public void onNextDimension(double value, Setting setting, boolean shouldOpenLaserScreen) {

			}

			@Override
			public void onDimensionUnlocked() {}

			@Override
			public void onDeleteDimensionConstraint() {}

		});
		fragment.setArguments(args);

		FragmentsSliderUtil.addFragmentFromBottom(this, fragment, true, true, R.id.bottom_fragment_container);
	}

	public void onMeasure(View v) {
		CharSequence[] 	menuItems = new CharSequence[3];
		menuItems[0] = getResources().getString(R.string.EnteringMeasurement);
		menuItems[1] = getResources().getString(R.string.UsingCamera);
		menuItems[2] = getResources().getString(R.string.UsingLaser);

		AlertDialog.Builder 	builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.MeasureCeilingHeight)
				.setItems(menuItems, (dialog, whichItem) -> {
					// The indices follow the order of menuItems: 0 for typing, 1 for camera, 2 for
					// laser.
					switch (whichItem) {
						case 0	:
							displayDimensionPickerFragment(false);
							break;
						case 1	:
							// The camera path turns ceiling capture on before asking for exactly
							// two shots.
							Preferences.get().setCeilingCaptureActivated(Preferences.CeilingCapture.CeilingCaptureActivated);
							Intent 	capturePickerIntent = new Intent(WallHeightQuestionActivity.this, GroundCeilingPickerActivity.class);
							capturePickerIntent.putExtra("maxShots", 2);
							startActivityForResult(capturePickerIntent, REQUEST_CODE_WALL_HEIGHT_QUESTION_MEASURE_IT);
							break;
						case 2	:
							displayDimensionPickerFragment(true);
							break;
						default	:
							break;
					}
				});
		builder.create().show();
	}
	
	public void onNo(View v) {
		Preferences.get().setCeilingCaptureActivated(Preferences.CeilingCapture.CeilingCaptureDeactivated);
		Intent 	returnIntent = new Intent();
		returnIntent.putExtra(WALL_HEIGHT_QUESTION_RETURN, REQUEST_CODE_WALL_HEIGHT_QUESTION_YES);
		setResult(RESULT_OK, returnIntent);
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The shots from the capture step are passed unchanged to the pitch adjuster.
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_WALL_HEIGHT_QUESTION_MEASURE_IT) {
			// Fire up the pitch adjuster:
			Intent 	intent = new Intent(WallHeightQuestionActivity.this, PitchAdjusterActivity.class);
			intent.putExtra("shots", data.getSerializableExtra("shots"));
			startActivityForResult(intent, REQUEST_CODE_ADJUST_PITCH_RETURN);
		}
		else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_ADJUST_PITCH_RETURN) {
			Intent 	returnIntent = new Intent();
			returnIntent.putExtra(WALL_HEIGHT_QUESTION_RETURN, REQUEST_CODE_WALL_HEIGHT_QUESTION_NO_MEASURE_IT);
			// The adjuster's whole result Intent is nested as a Parcelable extra, so its
			// "pitchCorrections" list travels inside PITCH_DATA.
			returnIntent.putExtra(PITCH_DATA, data);
			setResult(RESULT_OK, returnIntent);
			finish();
		}
		else {
			// Cancelled or unrecognised results go to the base class, and this activity stays
			// open.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected String getAnalyticsScreenName() {
		return "CaptureWallHeightQuestion::Show";
	}

}
