/*
 * Finds the activity's views by id under a given root, stores them in its package-visible fields
 * and attaches a listener to each check box that forwards to the matching handler. unbind reverses
 * this by clearing the fields and removing the listeners, and it may run only once. The three kept
 * check box references let unbind detach their listeners after the activity's fields are cleared.
 */
package com.evravio.magicplan.ui.prefs.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class AutoSyncSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private AutoSyncSettingsActivity target;

  private View autoSyncEnabledView;
  private View autoSyncCellularView;
  private View autoSyncPhotosView;

  @UiThread
  public AutoSyncSettingsActivity_ViewBinding(AutoSyncSettingsActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoSyncSettingsActivity_ViewBinding(final AutoSyncSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, with the quoted description in the message, if the id is missing from
    // the layout or the view is not of the requested type.
    target.settingSummaryLabel = Utils.findRequiredViewAsType(source, R.id.settingSummaryLabel, "field 'settingSummaryLabel'", TextView.class);
    target.whatGroup = Utils.findRequiredViewAsType(source, R.id.whatGroup, "field 'whatGroup'", Group.class);
    target.whenGroup = Utils.findRequiredViewAsType(source, R.id.whenGroup, "field 'whenGroup'", Group.class);
    // The check box is fetched as a plain view first so the same reference can be cast for the
    // field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.autoSyncEnabledCheckbox, "field 'autoSyncEnabledCheckbox' and method 'onAutoSyncEnabledChecked'");
    target.autoSyncEnabledCheckbox = Utils.castView(view, R.id.autoSyncEnabledCheckbox, "field 'autoSyncEnabledCheckbox'", CheckBox.class);
    autoSyncEnabledView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onAutoSyncEnabledChecked(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.autoSyncCellularCheckbox, "field 'autoSyncCellularCheckbox' and method 'onAutoSyncCellularChecked'");
    target.autoSyncCellularCheckbox = Utils.castView(view, R.id.autoSyncCellularCheckbox, "field 'autoSyncCellularCheckbox'", CheckBox.class);
    autoSyncCellularView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onAutoSyncCellularChecked(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.autoSyncPhotosCheckbox, "field 'autoSyncPhotosCheckbox' and method 'onAutoSyncImagesChecked'");
    target.autoSyncPhotosCheckbox = Utils.castView(view, R.id.autoSyncPhotosCheckbox, "field 'autoSyncPhotosCheckbox'", CheckBox.class);
    autoSyncPhotosView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onAutoSyncImagesChecked(button, checked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoSyncSettingsActivity target = this.target;
    // A second call fails here because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingSummaryLabel = null;
    target.whatGroup = null;
    target.whenGroup = null;
    target.autoSyncEnabledCheckbox = null;
    target.autoSyncCellularCheckbox = null;
    target.autoSyncPhotosCheckbox = null;

    ((CompoundButton) autoSyncEnabledView).setOnCheckedChangeListener(null);
    autoSyncEnabledView = null;
    ((CompoundButton) autoSyncCellularView).setOnCheckedChangeListener(null);
    autoSyncCellularView = null;
    ((CompoundButton) autoSyncPhotosView).setOnCheckedChangeListener(null);
    autoSyncPhotosView = null;
  }
}
