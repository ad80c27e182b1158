/*
 * Wires six views of the photo editor to its click handlers and undoes that wiring later. The
 * constructor looks up each view by id and gives it a debouncing listener that dispatches on the
 * clicked view's id. unbind clears the target and every listener, and may run only once per
 * binding.
 */
package com.evravio.magicplan.ui.common.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

/**
 * ButterKnife's binding of the photo editor's @OnClick methods (ButterKnife.bind finds it by name):
 * the toolbar's line, shape, text, delete and color buttons and the undo button.
 */
public class PhotoEditorActivity_ViewBinding implements Unbinder {
  private PhotoEditorActivity target;

  private View[] views;

  @UiThread
  public PhotoEditorActivity_ViewBinding(PhotoEditorActivity target) {
    // Searches the activity's decor view, so any view in the whole window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoEditorActivity_ViewBinding(final PhotoEditorActivity target, View source) {
    this.target = target;

    // findRequiredView throws when an id is absent from source. unbind walks this same array to
    // detach the listeners.
    views = new View[] {
        Utils.findRequiredView(source, R.id.addPolylineButton, "method 'onAddPolylineClick'"),
        Utils.findRequiredView(source, R.id.addShapeButton, "method 'onAddShapeClick'"),
        Utils.findRequiredView(source, R.id.addTextButton, "method 'onAddTextClick'"),
        Utils.findRequiredView(source, R.id.deleteButton, "method 'onDeleteClick'"),
        Utils.findRequiredView(source, R.id.undoButton, "method 'onUndoButtonClick'"),
        Utils.findRequiredView(source, R.id.selectedColor, "method 'onColorClick'")
    };
    for (final View view : views) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          int id = p0.getId();
          // Only the six ids above get this listener, so the final else is reached only by
          // selectedColor.
          if (id == R.id.addPolylineButton) target.onAddPolylineClick();
          else if (id == R.id.addShapeButton) target.onAddShapeClick();
          else if (id == R.id.addTextButton) target.onAddTextClick();
          else if (id == R.id.deleteButton) target.onDeleteClick();
          else if (id == R.id.undoButton) target.onUndoButtonClick();
          else target.onColorClick();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, because the next line has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    for (View view : views) view.setOnClickListener(null);
    views = null;
  }
}
