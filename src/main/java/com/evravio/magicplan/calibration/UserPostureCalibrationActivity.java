/*
 * Shows the stored calibration wall height on a button and lets the user edit it in a dimension
 * picker that slides up from the bottom. The picker gets the current value in meters and the saved
 * unit and precision setting. On finish it saves both, updates the button text and pops itself.
 * Cancel only pops it. onNext writes the value back, reports RESULT_OK to the caller and closes
 * the activity, so a caller that started this screen for a result can go on.
 */
package com.evravio.magicplan.calibration;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.evravio.magicplan.R;
import com.evravio.magicplan.sdk.base.BaseActivity;
import com.evravio.magicplan.core.capture.CalibrationManager;
import com.evravio.magicplan.ui.dimensions.fragments.DimensionsPickerFragment;
import com.evravio.magicplan.ui.dimensions.models.Setting;
import com.evravio.magicplan.util.FragmentsSliderUtil;
import com.evravio.magicplan.util.Preferences;
import com.evravio.magicplan.util.Utils;

public class UserPostureCalibrationActivity extends BaseActivity {

    Button mSizeButton;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The keyboard stays hidden because the height is chosen in the picker, not typed.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setContentView(R.layout.activity_user_posture_calibration);

        mSizeButton = (Button) findViewById(R.id.sizeButton);

        // The value is in meters, formatted for the button label.
        double height = CalibrationManager.getCalibrationWallHeight();
        mSizeButton.setText(Utils.formatDistance(height));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The picker starts from the stored wall height and the current unit setting, passed under the
     * keys the picker reads.
     */
    public void onEdit(View v) {
        Bundle args = new Bundle();
        double meters = CalibrationManager.getCalibrationWallHeight();
        args.putDouble("valueInMeters", meters);
        Setting setting = Preferences.getUnitAndPrecision();
        args.putSerializable("setting", setting);

        DimensionsPickerFragment dimensionPickerFragment = (DimensionsPickerFragment) Fragment.instantiate(this, DimensionsPickerFragment.class.getName(), args);
        dimensionPickerFragment.setOnDimensionsChangeListener(new DimensionsPickerFragment.OnDimensionsChangeListener() {
            @Override
            public void onFinished(double valueInMeters, Setting setting, boolean isSingleValue) {
                Preferences.setUnitAndPrecision(setting);
                // The wall height is stored as soon as the picker finishes, before the user
                // presses next.
                CalibrationManager.setCalibrationWallHeight(valueInMeters);
                mSizeButton.setText(Utils.formatDistance(valueInMeters));
                getSupportFragmentManager().popBackStack();
            }

            @Override
            public void onCancel() {
                // Cancel leaves the stored height and setting untouched and only removes the
                // picker.
                getSupportFragmentManager().popBackStack();
            }

            // Only one value is edited here, so the remaining listener callbacks are empty.
            @Override
            public void onNextDimension(double valueInMeters, Setting setting, boolean isSingleValue) {

            }

            @Override
            public void onDimensionUnlocked() {

            }

            @Override
            public void onDeleteDimensionConstraint() {

            }
        });
        dimensionPickerFragment.setArguments(args);

        FragmentsSliderUtil.addFragmentFromBottom(this, dimensionPickerFragment, true, true, R.id.bottom_fragment_container);
    }

    public void onNext(View v) {
        // Writes the current value back unchanged, then returns RESULT_OK; there is no path in
        // this class that returns any other result code.
        double height = CalibrationManager.getCalibrationWallHeight();
        CalibrationManager.setCalibrationWallHeight(height);
        setResult(Activity.RESULT_OK);
        finish();
    }
}
