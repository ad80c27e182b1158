/*
 * Binds the colorCell image view of a ColorAdapter.ColorViewHolder: the constructor looks up the
 * required view by id inside the source view and stores it on the holder. unbind later drops both
 * the holder reference and that field.
 */
package com.evravio.magicplan.ui.edition.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class ColorAdapter$ColorViewHolder_ViewBinding implements Unbinder {
  private ColorAdapter.ColorViewHolder target;

  @UiThread
  public ColorAdapter$ColorViewHolder_ViewBinding(ColorAdapter.ColorViewHolder target,
      View source) {
    this.target = target;

    target.colorCell = Utils.findRequiredViewAsType(source, R.id.colorCell, "field 'colorCell'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorAdapter.ColorViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorCell = null;
  }
}
