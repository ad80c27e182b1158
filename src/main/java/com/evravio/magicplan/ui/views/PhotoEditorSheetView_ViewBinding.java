/*
 * Looks up the sheet's title text view and recycler view by id, stores them on the sheet's fields,
 * and nulls both fields again on unbind. A binding can be cleared only once; a second unbind
 * throws.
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

public class PhotoEditorSheetView_ViewBinding implements Unbinder {
  private PhotoEditorSheetView target;

  @UiThread
  public PhotoEditorSheetView_ViewBinding(PhotoEditorSheetView target) {
    // Uses the sheet as both target and source, so the ids are searched within the sheet's own
    // view tree.
    this(target, target);
  }

  @UiThread
  public PhotoEditorSheetView_ViewBinding(PhotoEditorSheetView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or has another type, and the
    // quoted field name goes into that error.
    target.photoEditorSheetTitle = Utils.findRequiredViewAsType(source, R.id.photoEditorSheetTitle, "field 'photoEditorSheetTitle'", TextView.class);
    target.photoEditorRecyclerView = Utils.findRequiredViewAsType(source, R.id.photoEditorRecyclerView, "field 'photoEditorRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoEditorSheetView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoEditorSheetTitle = null;
    target.photoEditorRecyclerView = null;
  }
}
