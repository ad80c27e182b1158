/*
 * Butter Knife binding that assigns a FillerBottomSheetView's recycler view and title label from a
 * source view, then nulls them on unbind. A second unbind throws because the target reference is
 * dropped on the first call.
 */
package com.evravio.magicplan.ui.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class FillerBottomSheetView_ViewBinding implements Unbinder {
  private FillerBottomSheetView target;

  @UiThread
  public FillerBottomSheetView_ViewBinding(FillerBottomSheetView target) {
    // The bottom sheet is both the binding target and the root searched for the child ids.
    this(target, target);
  }

  @UiThread
  public FillerBottomSheetView_ViewBinding(FillerBottomSheetView target, View source) {
    this.target = target;

    target.fillerRecyclerView = Utils.findRequiredViewAsType(source, R.id.fillerRecyclerView, "field 'fillerRecyclerView'", RecyclerView.class);
    target.fillerBottomSheetLabel = Utils.findRequiredViewAsType(source, R.id.fillerBottomSheetLabel, "field 'fillerBottomSheetLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FillerBottomSheetView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fillerRecyclerView = null;
    target.fillerBottomSheetLabel = null;
  }
}
