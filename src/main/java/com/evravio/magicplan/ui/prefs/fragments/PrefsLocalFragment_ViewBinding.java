/*
 * Binds PrefsLocalFragment's views and two click targets through debounced listeners: the
 * auto-sync row calls onAutoSyncLayoutClick and the delete-tracking-data row calls
 * deleteTrackingData. unbind may run once; it clears the four fragment fields and both listeners,
 * and throws if the bindings were already cleared.
 */
package com.evravio.magicplan.ui.prefs.fragments;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class PrefsLocalFragment_ViewBinding implements Unbinder {
  private PrefsLocalFragment target;

  /**
   * This view and the next are held so unbind can remove their listeners after the fragment's
   * fields are nulled.
   */
  private View autoSyncLayoutView;

  private View deleteTrackingDataView;

  @UiThread
  public PrefsLocalFragment_ViewBinding(final PrefsLocalFragment target, View source) {
    this.target = target;

    target.autoSyncValueLabel = Utils.findRequiredViewAsType(source, R.id.autoSyncValueLabel, "field 'autoSyncValueLabel'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.autoSyncLayout, "field 'autoSyncLayout' and method 'onAutoSyncLayoutClick'");
    // Stored as a plain View with no cast, unlike deleteTrackingData, which must be a ViewGroup.
    target.autoSyncLayout = view;
    autoSyncLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAutoSyncLayoutClick();
      }
    });
    target.trackedDataDeleted = Utils.findRequiredViewAsType(source, R.id.trackedDataDeleted, "field 'trackedDataDeleted'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deleteTrackingData, "field 'deleteTrackingData' and method 'deleteTrackingData'");
    // castView throws if the view found for this id is not a ViewGroup.
    target.deleteTrackingData = Utils.castView(view, R.id.deleteTrackingData, "field 'deleteTrackingData'", ViewGroup.class);
    deleteTrackingDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteTrackingData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrefsLocalFragment target = this.target;
    // A null target means the bindings were already cleared, so a second call throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoSyncValueLabel = null;
    target.autoSyncLayout = null;
    target.trackedDataDeleted = null;
    target.deleteTrackingData = null;

    // Detaching both listeners drops the anonymous handlers that refer to the fragment.
    autoSyncLayoutView.setOnClickListener(null);
    autoSyncLayoutView = null;
    deleteTrackingDataView.setOnClickListener(null);
    deleteTrackingDataView = null;
  }
}
