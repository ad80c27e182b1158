/*
 * Butter Knife binding that fills a FillerHolder's icon, label and description fields from a
 * source view and clears them again. The constructor looks up each required view by id and type
 * and throws if one is missing or of the wrong class. unbind may run only once, since a second
 * call throws.
 */
package com.evravio.magicplan.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class FillerBottomSheetView$FillerHolder_ViewBinding implements Unbinder {

  private FillerBottomSheetView.FillerHolder target;

  @UiThread
  public FillerBottomSheetView$FillerHolder_ViewBinding(FillerBottomSheetView.FillerHolder target,
      View source) {
    this.target = target;

    target.fillerItemIcon = Utils.findRequiredViewAsType(source, R.id.fillerItemIcon, "field 'fillerItemIcon'", ImageView.class);
    target.fillerItemLabel = Utils.findRequiredViewAsType(source, R.id.fillerItemLabel, "field 'fillerItemLabel'", TextView.class);
    target.fillerItemDesc = Utils.findRequiredViewAsType(source, R.id.fillerItemDesc, "field 'fillerItemDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FillerBottomSheetView.FillerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call fails the check above.
    this.target = null;

    target.fillerItemIcon = null;
    target.fillerItemLabel = null;
    target.fillerItemDesc = null;
  }
}
