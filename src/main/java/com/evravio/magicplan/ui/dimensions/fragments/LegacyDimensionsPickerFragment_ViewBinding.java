/*
 * Connects LegacyDimensionsPickerFragment's view fields and click handlers to the inflated layout.
 * The constructor looks up each view by id, fills the fragment's four view fields and sets click
 * listeners that call its handler methods. unbind undoes this exactly once.
 */
package com.evravio.magicplan.ui.dimensions.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class LegacyDimensionsPickerFragment_ViewBinding implements Unbinder {
  private LegacyDimensionsPickerFragment target;

  /**
   * These view references are kept only so that unbind can clear their click listeners.
   */
  private View unlockLayoutView;
  private View saveButtonView;
  private View cancelButtonView;
  private View laserLayoutView;
  private View unitLayoutView;
  private View mainViewView;
  private View deleteView;
  private View curtainView;

  @UiThread
  public LegacyDimensionsPickerFragment_ViewBinding(final LegacyDimensionsPickerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.unlockLayout, "field 'unlockLayout' and method 'onUnlockClick'");
    target.unlockLayout = view;
    unlockLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives before its reset has been posted back,
    // so a quick double tap calls a handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnlockClick();
      }
    });
    target.laserStateIcon = Utils.findRequiredView(source, R.id.laserStateIcon, "field 'laserStateIcon'");
    view = Utils.findRequiredView(source, R.id.saveButton, "field 'saveButton' and method 'onSaveClick'");
    target.saveButton = Utils.castView(view, R.id.saveButton, "field 'saveButton'", TextView.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancelButton' and method 'onCancelClick'");
    target.cancelButton = Utils.castView(view, R.id.cancel, "field 'cancelButton'", TextView.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.laserLayout, "method 'onLaserClick'");
    laserLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLaserClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.unitLayout, "method 'onSettingsClick'");
    unitLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_view, "method 'onLayoutClick'");
    mainViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'onDeleteClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.curtain, "method 'onScrimClick'");
    curtainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScrimClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LegacyDimensionsPickerFragment target = this.target;
    // target is cleared first, so a second call to unbind always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unlockLayout = null;
    target.laserStateIcon = null;
    target.saveButton = null;
    target.cancelButton = null;

    // Clearing the listeners removes the anonymous listeners that still hold the fragment, so the
    // views no longer keep it reachable.
    unlockLayoutView.setOnClickListener(null);
    unlockLayoutView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    laserLayoutView.setOnClickListener(null);
    laserLayoutView = null;
    unitLayoutView.setOnClickListener(null);
    unitLayoutView = null;
    mainViewView.setOnClickListener(null);
    mainViewView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    curtainView.setOnClickListener(null);
    curtainView = null;
  }
}
