/*
 * Asks the user whether to turn cloud use on. Each of the two buttons stores the choice through
 * Preferences and closes the screen, and back is ignored, so the user must pick one.
 */
package com.evravio.magicplan.ui.common.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.util.Preferences;

public class CloudActivationActivity extends BaseActivity {

    @BindView(R.id.enableCloudButton) ViewGroup enableCloudButton;
    @BindView(R.id.blockCloudButton) ViewGroup blockCloudButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloudactivation);
        ButterKnife.bind(this);

        enableCloudButton.setOnClickListener(v -> onActivateCloud());
        blockCloudButton.setOnClickListener(v -> onDeactivateCloud());
    }

    @Override
    public void onBackPressed() {
        // Back is ignored; the screen closes only once an option is picked.
    }

    /**
     * The preference is stored before finish, so whatever runs next already sees the new value.
     */
    public void onActivateCloud() {
        Preferences.setCloudActivated(true);
        finish();
    }

    public void onDeactivateCloud() {
        Preferences.setCloudActivated(false);
        finish();
    }
}
