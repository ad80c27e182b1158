/*
 * Hosts the preferences screen by placing a PrefsLocalFragment in the fragment container, and
 * passes the intent extras to it only when the calibration flag is set.
 */
package com.evravio.magicplan.ui.prefs.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.prefs.fragments.PrefsLocalFragment;
import com.evravio.magicplan.util.FragmentsSliderUtil;

public class PrefsActivity extends BaseActivity {

    /**
     * Key of a boolean extra; when it is true, the whole extras bundle becomes the fragment's
     * arguments.
     */
    public static final String INTENT_EXTRA_CALIBRATION_PREFS = "com.evravio.magicplan.ui.prefs.action.CALIBRATION_PREFS";

    public interface UploadBitmapToS3Listener {
        void onDone();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_prefs);


        final PrefsLocalFragment fragment = new PrefsLocalFragment();
        if (getIntent().getExtras() != null) {
            // getBoolean returns false when the key is absent, so without the flag the fragment
            // gets no arguments.
            boolean calibrationPrefs = getIntent().getExtras().getBoolean(INTENT_EXTRA_CALIBRATION_PREFS);
            if (calibrationPrefs) {
                fragment.setArguments(getIntent().getExtras());
            }
        }
        // Each onCreate builds and places a new fragment through this helper.
        FragmentsSliderUtil.replaceFragment(this, fragment, false, false, R.id.fragment_container);
    }

    @Override
    protected String getAnalyticsScreenName() {
        // Fixed name returned to the base class for this screen.
        return "Prefs::Show";
    }
}
