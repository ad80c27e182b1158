/*
 * Wires the activity's new-category text field to the activity: the view is looked up under a root
 * view, each editor action on it is forwarded to the activity's onEditorAction, and unbind()
 * removes that listener and drops both references.
 */
package com.evravio.magicplan.ui.estimator.activities;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public final class TaskCategoryPickerActivity_ViewBinding implements Unbinder {
  private TaskCategoryPickerActivity target;

  private View newCategoryEditText;

  @UiThread
  public TaskCategoryPickerActivity_ViewBinding(TaskCategoryPickerActivity target) {
    // Uses the window's decor view as the root, so the lookup searches the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskCategoryPickerActivity_ViewBinding(final TaskCategoryPickerActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.newCategoryEditText, "method 'onEditorAction'");
    newCategoryEditText = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p0, p1, p2);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((TextView) newCategoryEditText).setOnEditorActionListener(null);
    newCategoryEditText = null;
  }
}
