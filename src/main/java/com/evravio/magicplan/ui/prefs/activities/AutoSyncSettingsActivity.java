/*
 * Shows three auto-sync check boxes, seeded from Preferences when the screen opens, and writes
 * them back only in onValidateClick, when the validate menu action is chosen. Each box change runs
 * a handler that shows or hides the dependent groups, unchecks boxes that depend on one being
 * turned off, refreshes the summary through updateHintUi and logs an analytics event. Turning off
 * the main box unchecks the cellular and photos boxes, and turning off cellular unchecks photos,
 * so one uncheck can cascade through the other handlers.
 */
package com.evravio.magicplan.ui.prefs.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.util.Preferences;

public class AutoSyncSettingsActivity extends BaseActivity {

    @BindView(R.id.settingSummaryLabel)
    TextView settingSummaryLabel;

    @BindView(R.id.whatGroup)
    Group whatGroup;
    @BindView(R.id.whenGroup)
    Group whenGroup;

    @BindView(R.id.autoSyncEnabledCheckbox)
    CheckBox autoSyncEnabledCheckbox;
    @BindView(R.id.autoSyncCellularCheckbox)
    CheckBox autoSyncCellularCheckbox;
    @BindView(R.id.autoSyncPhotosCheckbox)
    CheckBox autoSyncPhotosCheckbox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_auto_sync_settings);
        // Binding must come before the setChecked calls below, since it fills the view fields and
        // attaches the check-change handlers.
        ButterKnife.bind(this);

        initActionBar(R.string.auto_sync_title, true);

        // setChecked runs the bound handler only when the state actually changes, so a box
        // restored as checked also updates group visibility and logs its event, while a box left
        // unchecked fires nothing.
        autoSyncEnabledCheckbox.setChecked(Preferences.isAutoSyncEnabled());
        autoSyncCellularCheckbox.setChecked(Preferences.isAutoSyncCellularEnabled());
        autoSyncPhotosCheckbox.setChecked(Preferences.isAutoSyncImagesEnabled());

        // Called directly because the summary must be filled even when no restored box changed
        // state.
        updateHintUi();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_auto_sync_settings, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every item, validate included, still reaches the super call below.
        if (item.getItemId() == R.id.action_validate) {
            onValidateClick();
        }

        return super.onOptionsItemSelected(item);
    }

    private void onValidateClick() {
        // All three values are set before the single save call, and setResult comes before finish
        // so the caller receives RESULT_OK.
        Preferences.setAutoSyncEnabled(autoSyncEnabledCheckbox.isChecked());
        Preferences.setAutoSyncCellularEnabled(autoSyncCellularCheckbox.isChecked());
        Preferences.setAutoSyncImagesEnabled(autoSyncPhotosCheckbox.isChecked());

        Preferences.save();

        setResult(RESULT_OK);
        finish();
    }

    /**
     * Picks one hint by the most specific checked box: photos wins over cellular, cellular over
     * enabled, otherwise the disabled text. For example, enabled and cellular checked with photos
     * unchecked gives auto_sync_hint_cellular.
     */
    private void updateHintUi() {
        int autoSyncHint;

        if (autoSyncPhotosCheckbox.isChecked()) {
            autoSyncHint = R.string.auto_sync_hint_cellular_photos;
        } else if (autoSyncCellularCheckbox.isChecked()) {
            autoSyncHint = R.string.auto_sync_hint_cellular;
        } else if (autoSyncEnabledCheckbox.isChecked()) {
            autoSyncHint = R.string.auto_sync_hint;
        } else {
            autoSyncHint = R.string.auto_sync_hint_disabled;
        }

        // Each of three fixed phrases found in the hint is wrapped in a font tag with a fixed
        // color, so after Html.fromHtml those phrases show colored; a phrase absent from the hint
        // leaves the text unchanged.
        String autoSyncHintText = getString(autoSyncHint)
                .replace(getString(R.string.MagicPlan), String.format("<font color=\"#2f91da\">%s</font>", getString(R.string.MagicPlan)))
                .replace(getString(R.string.auto_sync_cellular_enabled), String.format("<font color=\"#2f91da\">%s</font>", getString(R.string.auto_sync_cellular_enabled)))
                .replace(getString(R.string.auto_sync_cellular_photos_enabled), String.format("<font color=\"#2f91da\">%s</font>", getString(R.string.auto_sync_cellular_photos_enabled)));

        settingSummaryLabel.setText(Html.fromHtml(autoSyncHintText));
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "AutoSync::Show";
    }

    @Override
    protected boolean hasActionBarOverlay() {
        return false;
    }

    @OnCheckedChanged(R.id.autoSyncEnabledCheckbox)
    void onAutoSyncEnabledChecked(CompoundButton compoundButton, boolean checked) {
        // The what group reappears only when cellular is also checked.
        if (checked) {
            whenGroup.setVisibility(View.VISIBLE);

            if (autoSyncCellularCheckbox.isChecked()) {
                whatGroup.setVisibility(View.VISIBLE);
            }
        } else {
            whatGroup.setVisibility(View.GONE);
            whenGroup.setVisibility(View.GONE);

            // Unchecking a box that was checked fires its own handler, which hides the what group,
            // refreshes the hint and logs its event before this handler's own update and log.
            autoSyncCellularCheckbox.setChecked(false);
            autoSyncPhotosCheckbox.setChecked(false);
        }

        updateHintUi();
        logEvent("AutoSync::BackupEnabled", "Value", Boolean.toString(checked));
    }

    @OnCheckedChanged(R.id.autoSyncCellularCheckbox)
    void onAutoSyncCellularChecked(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            whatGroup.setVisibility(View.VISIBLE);
        } else {
            whatGroup.setVisibility(View.GONE);

            // Photos cannot stay checked with cellular off; if photos was checked, this triggers
            // onAutoSyncImagesChecked.
            autoSyncPhotosCheckbox.setChecked(false);
        }

        updateHintUi();
        logEvent("AutoSync::CellularDataEnabled", "Value", Boolean.toString(checked));
    }

    @OnCheckedChanged(R.id.autoSyncPhotosCheckbox)
    void onAutoSyncImagesChecked(CompoundButton compoundButton, boolean checked) {
        updateHintUi();
        logEvent("AutoSync::PhotosEnabled", "Value", Boolean.toString(checked));
    }
}
