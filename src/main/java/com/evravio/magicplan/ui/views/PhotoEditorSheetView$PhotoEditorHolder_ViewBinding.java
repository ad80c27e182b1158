/*
 * Binds the image view of a photo editor list holder from its item view with ButterKnife and
 * clears it on unbind. The constructor fills the field and unbind nulls it, and each binding can
 * be unbound only once.
 */
package com.evravio.magicplan.ui.views;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class PhotoEditorSheetView$PhotoEditorHolder_ViewBinding implements Unbinder {
  private PhotoEditorSheetView.PhotoEditorHolder target;

  @UiThread
  public PhotoEditorSheetView$PhotoEditorHolder_ViewBinding(PhotoEditorSheetView.PhotoEditorHolder target,
      View source) {
    this.target = target;

    target.photoEditorImage = Utils.findRequiredViewAsType(source, R.id.photoEditorImage, "field 'photoEditorImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoEditorSheetView.PhotoEditorHolder target = this.target;
    // A second unbind finds target already null and throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoEditorImage = null;
  }
}
