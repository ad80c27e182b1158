/*
 * Gives typed access to a LinearLayout hierarchy built from R.layout.form_header_plan, including a
 * SymbolView and a nested LinearLayout. Both inflate overloads build the views and pass the root
 * to bind. bind resolves all six children by id before it calls the private constructor, so an
 * instance exists only with every field set. bind can also wrap a view inflated elsewhere, if that
 * view is a LinearLayout that contains those ids.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.symbols.views.SymbolView;

public final class FormHeaderPlanBinding implements ViewBinding {
  /**
   * The same object bind received; getRoot exposes it under the LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView floors;

  @NonNull
  public final TextView perimeter;

  @NonNull
  public final TextView rooms;

  @NonNull
  public final LinearLayout statsContainer;

  @NonNull
  public final TextView surface;

  @NonNull
  public final SymbolView symbolView;

  private FormHeaderPlanBinding(@NonNull LinearLayout rootView, @NonNull TextView floors,
      @NonNull TextView perimeter, @NonNull TextView rooms, @NonNull LinearLayout statsContainer,
      @NonNull TextView surface, @NonNull SymbolView symbolView) {
    this.rootView = rootView;
    this.floors = floors;
    this.perimeter = perimeter;
    this.rooms = rooms;
    this.statsContainer = statsContainer;
    this.surface = surface;
    this.symbolView = symbolView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormHeaderPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormHeaderPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so this call returns the layout's own root rather than
    // parent; attaching then happens by hand.
    View root = inflater.inflate(R.layout.form_header_plan, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormHeaderPlanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the view that failed. For
    // example, if floors and perimeter resolve but rooms does not, the thrown message names rooms
    // and no later id is checked.
    missingId: {
      id = R.id.floors;
      TextView floors = ViewBindings.findChildViewById(rootView, id);
      if (floors == null) {
        break missingId;
      }

      id = R.id.perimeter;
      TextView perimeter = ViewBindings.findChildViewById(rootView, id);
      if (perimeter == null) {
        break missingId;
      }

      id = R.id.rooms;
      TextView rooms = ViewBindings.findChildViewById(rootView, id);
      if (rooms == null) {
        break missingId;
      }

      id = R.id.statsContainer;
      LinearLayout statsContainer = ViewBindings.findChildViewById(rootView, id);
      if (statsContainer == null) {
        break missingId;
      }

      id = R.id.surface;
      TextView surface = ViewBindings.findChildViewById(rootView, id);
      if (surface == null) {
        break missingId;
      }

      id = R.id.symbol_view;
      SymbolView symbolView = ViewBindings.findChildViewById(rootView, id);
      if (symbolView == null) {
        break missingId;
      }

      return new FormHeaderPlanBinding((LinearLayout) rootView, floors, perimeter, rooms,
          statsContainer, surface, symbolView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
