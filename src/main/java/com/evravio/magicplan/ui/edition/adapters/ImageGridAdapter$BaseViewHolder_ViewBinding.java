/*
 * Fills an ImageGridAdapter.BaseViewHolder's icon and clickable layout fields from views found by
 * id in its item view, and unbind sets them back to null. A missing view or one of the wrong type
 * makes the constructor throw with the field's name, and calling unbind twice throws.
 */
package com.evravio.magicplan.ui.edition.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class ImageGridAdapter$BaseViewHolder_ViewBinding implements Unbinder {
  private ImageGridAdapter.BaseViewHolder target;

  @UiThread
  public ImageGridAdapter$BaseViewHolder_ViewBinding(ImageGridAdapter.BaseViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    // The field is typed as ViewGroup, so any layout class with the base_layout id is accepted.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'frameLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageGridAdapter.BaseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.frameLayout = null;
  }
}
