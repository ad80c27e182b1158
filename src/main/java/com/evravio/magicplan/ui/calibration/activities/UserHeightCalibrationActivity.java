/*
 * Lets the user view and edit their stored height. The button shows CalibrationManager's height
 * formatted by Utils.formatDistance. A tap slides up a DimensionsPickerFragment, seeded with that
 * height in meters and the saved unit and precision setting. Finishing the picker saves both the
 * setting and the new height and refreshes the button, while cancelling only closes the picker.
 * Both the up arrow and the validate action write the current height back and then go back.
 */
package com.evravio.magicplan.ui.calibration.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.capture.CalibrationManager;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.dimensions.fragments.DimensionsPickerFragment;
import com.evravio.magicplan.ui.dimensions.models.Setting;
import com.evravio.magicplan.util.FragmentsSliderUtil;
import com.evravio.magicplan.util.Preferences;
import com.evravio.magicplan.util.Utils;

public class UserHeightCalibrationActivity extends BaseActivity {
	/**
	 * Shows the height and opens the picker; its text is refreshed whenever the picker finishes.
	 */
	TextView heightButton;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {

    	super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_user_height_calibration);

        heightButton = findViewById(R.id.heightButton);
        double userHeight = CalibrationManager.getUserHeight();
        heightButton.setText(Utils.formatDistance(userHeight));
        heightButton.setOnClickListener(view -> onHeightClick());
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    final MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.validate, menu);
	    return true;
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            // Stores the height CalibrationManager already holds; a value chosen in the picker was
            // saved when the picker finished, so nothing pending is lost here.
            CalibrationManager.setUserHeight(CalibrationManager.getUserHeight());
            onBackPressed();
            // Returns true here, while the validate case breaks and also passes the item to the
            // superclass.
            return true;
        case R.id.action_validate:
        	CalibrationManager.setUserHeight(CalibrationManager.getUserHeight());
            onBackPressed();
            break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void onHeightClick() {
        Bundle args = new Bundle();
        // Seeds the picker with the current height in meters and the saved unit and precision.
        args.putDouble("valueInMeters", CalibrationManager.getUserHeight());
        args.putSerializable("setting", Preferences.getUnitAndPrecision());
        DimensionsPickerFragment dimensionsPicker = (DimensionsPickerFragment) Fragment
                .instantiate(this, DimensionsPickerFragment.class.getName(), args);
        dimensionsPicker.setOnDimensionsChangeListener(new DimensionsPickerFragment.OnDimensionsChangeListener() {

            @Override
            public void onFinished(double longerSideInMeters, Setting setting, boolean lockAspectRatio) {
                Preferences.setUnitAndPrecision(setting);
                CalibrationManager.setUserHeight(longerSideInMeters);
                heightButton.setText(Utils.formatDistance(longerSideInMeters));
                getSupportFragmentManager().popBackStack();
            }

            @Override
            public void onCancel() {
                getSupportFragmentManager().popBackStack();
            }


            @Override
            public void onNextDimension(double value, Setting setting, boolean lockAspectRatio) {

            }

            @Override
            public void onDimensionUnlocked() {

            }

            @Override
            public void onDeleteDimensionConstraint() {

            }
        });
        dimensionsPicker.setArguments(args);
        FragmentsSliderUtil.addFragmentFromBottom(this, dimensionsPicker, true, true,
                R.id.bottom_fragment_container);
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "CalibrationUserHeight::Show";
    }
}
