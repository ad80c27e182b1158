/*
 * Fills a CustomFieldAdapter.CustomFieldViewHolder's name label, checkbox and layout fields from
 * views found by id in its item view, and unbind sets them back to null.
 */
package com.evravio.magicplan.ui.edition.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class CustomFieldAdapter$CustomFieldViewHolder_ViewBinding implements Unbinder {
  private CustomFieldAdapter.CustomFieldViewHolder target;

  @UiThread
  public CustomFieldAdapter$CustomFieldViewHolder_ViewBinding(
      CustomFieldAdapter.CustomFieldViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the item view or the view has
    // another type, and the quoted text names the field in that error.
    target.customFieldItemName = Utils.findRequiredViewAsType(source, R.id.customFieldItemName, "field 'customFieldItemName'", TextView.class);
    target.customFieldItemCheckbox = Utils.findRequiredViewAsType(source, R.id.customFieldItemCheckbox, "field 'customFieldItemCheckbox'", CheckBox.class);
    target.customFieldLayout = Utils.findRequiredViewAsType(source, R.id.customFieldLayout, "field 'customFieldLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomFieldAdapter.CustomFieldViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind call fail at the check
    // above.
    this.target = null;

    target.customFieldItemName = null;
    target.customFieldItemCheckbox = null;
    target.customFieldLayout = null;
  }
}
