/*
 * Fills an ImageGridAdapter.ImageViewHolder's image, overflow label and checkbox fields from views
 * found by id in its item view, and unbind sets them back to null.
 */
package com.evravio.magicplan.ui.edition.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class ImageGridAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private ImageGridAdapter.ImageViewHolder target;

  @UiThread
  public ImageGridAdapter$ImageViewHolder_ViewBinding(ImageGridAdapter.ImageViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.more_image_text_view, "field 'textView'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.image_check_box, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageGridAdapter.ImageViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
    target.checkBox = null;
  }
}
