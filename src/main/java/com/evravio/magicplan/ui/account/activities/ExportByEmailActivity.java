/*
 * Shows the email export screen for one plan and one entry of that plan's filtered export
 * configurations. The plan id and config index come from the launching Intent. After recreation,
 * the saved plan id is copied back into the Intent before it is read. The fragment is built in
 * onResume rather than onCreate, and only once the app reports it is up and running.
 */
package com.evravio.magicplan.ui.account.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.swig.ExportConfigVector;
import com.evravio.magicplan.core.swig.Session;
import com.evravio.magicplan.ui.account.fragments.ExportByEmailFragment;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.util.FragmentsSliderUtil;

public class ExportByEmailActivity extends BaseActivity {

    private static final String SAVED_STATE_KEY_PLAN_ID = "mPlanId";

    public static final String EXTRA_EXPORT_CONFIG_INDEX = "EXTRA_EXPORT_CONFIG_INDEX";
    public static final String EXTRA_EXPORT_CONFIG_ID = "EXTRA_EXPORT_CONFIG_ID";

    private ExportByEmailFragment mFragment = null;
    private int exportConfigIndex;
    private String planId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export_email);

        // A restored plan id overrides the Intent extra, so the read below sees it after
        // recreation.
        if (savedInstanceState != null
                && savedInstanceState.getString(SAVED_STATE_KEY_PLAN_ID) != null) {
            getIntent().putExtra("EXTRA_PLAN_ID",
                    savedInstanceState.getString(SAVED_STATE_KEY_PLAN_ID));
        }

        if (getIntent() != null) {
            // A missing index defaults to 0, the first filtered config.
            exportConfigIndex = getIntent().getIntExtra(EXTRA_EXPORT_CONFIG_INDEX, 0);
            planId = getIntent().getStringExtra("EXTRA_PLAN_ID");
        }

        getSupportActionBar().hide();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The plan id is saved only once the fragment exists; before that, a recreated activity
        // relies on the original Intent extra.
        if (mFragment != null) {
            outState.putString(SAVED_STATE_KEY_PLAN_ID, planId);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // mFragment stays null until a valid config is found, so each resume tries again until
        // isUpAndRunning is true.
        if (mFragment == null) {
            if (isUpAndRunning()) {
                onReadyToExportFromFragment();
            }
            showProgress(false);
        }
    }

    private void onReadyToExportFromFragment() {
        ExportConfigVector filteredExportConfigs = Session.getFilteredExportConfigs(planId);

        // An index at or past the vector size creates no fragment; for example, with 2 configs,
        // index 2 shows nothing and the next resume tries again.
        if (exportConfigIndex < filteredExportConfigs.size()) {
            showProgress(false);
            Bundle arguments = new Bundle();
            arguments.putString("EXTRA_FRAGMENT_TITLE",
                    filteredExportConfigs.get(exportConfigIndex).getName());
            mFragment = (ExportByEmailFragment) Fragment.instantiate(this,
                    ExportByEmailFragment.class.getName(), arguments);

            FragmentsSliderUtil.replaceFragment(this, mFragment, false, false,
                    R.id.fragment_container);
        }
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }
}
