/*
 * Binds the symbols screen, a RelativeLayout root holding a single SymbolsPickerView, to a typed
 * field. inflate loads R.layout.activity_symbols and passes the root to bind, which either returns
 * a binding or throws naming the missing view.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.symbols.views.SymbolsPickerView;

public final class ActivitySymbolsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public and final: set once in the constructor and read directly by callers.
   */
  @NonNull
  public final SymbolsPickerView symbolsPickerView;

  private ActivitySymbolsBinding(@NonNull RelativeLayout rootView,
      @NonNull SymbolsPickerView symbolsPickerView) {
    this.rootView = rootView;
    this.symbolsPickerView = symbolsPickerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySymbolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySymbolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the parent only supplies layout params; the root is added to parent
    // below only on request.
    View root = inflater.inflate(R.layout.activity_symbols, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySymbolsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.symbolsPickerView;
      SymbolsPickerView symbolsPickerView = ViewBindings.findChildViewById(rootView, id);
      if (symbolsPickerView == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; the lookup above cannot catch a wrong
      // root type.
      return new ActivitySymbolsBinding((RelativeLayout) rootView, symbolsPickerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
