/*
 * Binds the form_cell_svg layout: a RelativeLayout root with a nested RelativeLayout cellLayout
 * and a SymbolView for the image. inflate builds the tree and hands it to bind. bind looks up
 * cellLayout and then svg_symbol_view, and either returns the binding or throws with the missing
 * id's name.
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
import com.evravio.magicplan.ui.symbols.views.SymbolView;

public final class FormCellSvgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both this field and rootView are RelativeLayouts, but cellLayout is found by id under the root
   * rather than taken from it.
   */
  @NonNull
  public final RelativeLayout cellLayout;

  /**
   * Declared as the app's SymbolView, so the view with svg_symbol_view must be that class or a
   * subclass of it.
   */
  @NonNull
  public final SymbolView svgSymbolView;

  private FormCellSvgBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout cellLayout,
      @NonNull SymbolView svgSymbolView) {
    this.rootView = rootView;
    this.cellLayout = cellLayout;
    this.svgSymbolView = svgSymbolView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormCellSvgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormCellSvgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_cell_svg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormCellSvgBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cellLayout;
      RelativeLayout cellLayout = ViewBindings.findChildViewById(rootView, id);
      if (cellLayout == null) {
        break missingId;
      }

      id = R.id.svg_symbol_view;
      SymbolView svgSymbolView = ViewBindings.findChildViewById(rootView, id);
      if (svgSymbolView == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null, so the @NonNull fields hold for every
      // binding this returns.
      return new FormCellSvgBinding((RelativeLayout) rootView, cellLayout, svgSymbolView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
