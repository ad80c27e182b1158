/*
 * Looks up the child views of a CustomFieldEditorView by resource id and assigns them to its
 * fields. It routes taps on the edit and cancel views to enterEditMode and cancelEditMode. unbind
 * undoes all of this, and a binding can be unbound only once.
 */
package com.evravio.magicplan.ui.edition.formviews;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class CustomFieldEditorView_ViewBinding implements Unbinder {
  private CustomFieldEditorView target;

  /**
   * Held separately from the target's field so that unbind can still clear this view's click
   * listener after the target fields are nulled.
   */
  private View customFieldEditView;

  private View customFieldCancelView;

  @UiThread
  public CustomFieldEditorView_ViewBinding(CustomFieldEditorView target) {
    // Uses the target view itself as the root for every lookup.
    this(target, target);
  }

  @UiThread
  public CustomFieldEditorView_ViewBinding(final CustomFieldEditorView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has the wrong class, and the
    // quoted text names the field in that error.
    target.customFieldLabel = Utils.findRequiredViewAsType(source, R.id.customFieldLabel, "field 'customFieldLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.customFieldEdit, "field 'customFieldEdit' and method 'enterEditMode'");
    target.customFieldEdit = Utils.castView(view, R.id.customFieldEdit, "field 'customFieldEdit'", TextView.class);
    customFieldEditView = view;
    // The debouncing listener drops rapid repeated taps, so enterEditMode is not entered twice
    // from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterEditMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.customFieldCancel, "field 'customFieldCancel' and method 'cancelEditMode'");
    target.customFieldCancel = Utils.castView(view, R.id.customFieldCancel, "field 'customFieldCancel'", TextView.class);
    customFieldCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelEditMode();
      }
    });
    target.customFieldDelete = Utils.findRequiredViewAsType(source, R.id.customFieldDelete, "field 'customFieldDelete'", TextView.class);
    target.customFieldRecyclerView = Utils.findRequiredViewAsType(source, R.id.customFieldRecyclerView, "field 'customFieldRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomFieldEditorView target = this.target;
    // A second unbind throws, because target is cleared here on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customFieldLabel = null;
    target.customFieldEdit = null;
    target.customFieldCancel = null;
    target.customFieldDelete = null;
    target.customFieldRecyclerView = null;

    customFieldEditView.setOnClickListener(null);
    customFieldEditView = null;
    customFieldCancelView.setOnClickListener(null);
    customFieldCancelView = null;
  }
}
