/*
 * Connects SymbolsPickerActivity's symbolsPickerView field to the view with that ID, searching the
 * window's decor view unless another root is passed; unbind clears the field.
 */
package com.evravio.magicplan.ui.symbols.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.symbols.views.SymbolsPickerView;

public class SymbolsPickerActivity_ViewBinding implements Unbinder {
  private SymbolsPickerActivity target;

  @UiThread
  public SymbolsPickerActivity_ViewBinding(SymbolsPickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SymbolsPickerActivity_ViewBinding(SymbolsPickerActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks the view or it is not a SymbolsPickerView.
    target.symbolsPickerView = Utils.findRequiredViewAsType(source, R.id.symbolsPickerView, "field 'symbolsPickerView'", SymbolsPickerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SymbolsPickerActivity target = this.target;
    // Unbinding twice throws, since target is nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.symbolsPickerView = null;
  }
}
