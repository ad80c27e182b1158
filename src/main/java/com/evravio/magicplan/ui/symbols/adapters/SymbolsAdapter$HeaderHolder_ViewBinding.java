/*
 * Connects the header row's group name label to the holder and clears it again on unbind, which
 * can succeed only once per binding.
 */
package com.evravio.magicplan.ui.symbols.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class SymbolsAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private SymbolsAdapter.HeaderHolder target;

  @UiThread
  public SymbolsAdapter$HeaderHolder_ViewBinding(SymbolsAdapter.HeaderHolder target, View source) {
    this.target = target;

    // A required lookup, so a layout without a TextView at this id fails here, during
    // construction.
    target.groupName = Utils.findRequiredViewAsType(source, R.id.groupName, "field 'groupName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SymbolsAdapter.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.groupName = null;
  }
}
