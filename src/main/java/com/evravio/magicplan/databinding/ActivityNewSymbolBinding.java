/*
 * Holds typed references to the two fragment container views of the activity_new_symbol layout, so
 * callers avoid repeated id lookups. Either inflate overload creates the layout and passes its
 * root to bind. bind looks up each required view by id and builds the immutable binding, or throws
 * if any view is absent.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ActivityNewSymbolBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout bottomFragmentContainer;

  @NonNull
  public final FrameLayout newSymbolFragmentContainer;

  private ActivityNewSymbolBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout bottomFragmentContainer,
      @NonNull FrameLayout newSymbolFragmentContainer) {
    this.rootView = rootView;
    this.bottomFragmentContainer = bottomFragmentContainer;
    this.newSymbolFragmentContainer = newSymbolFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewSymbolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewSymbolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view. Adding happens next only on request, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_new_symbol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewSymbolBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was not
    // found. The exception below therefore names the first missing view, checked in field order.
    missingId: {
      id = R.id.bottom_fragment_container;
      RelativeLayout bottomFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomFragmentContainer == null) {
        break missingId;
      }

      id = R.id.new_symbol_fragment_container;
      FrameLayout newSymbolFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (newSymbolFragmentContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ActivityNewSymbolBinding((FrameLayout) rootView, bottomFragmentContainer,
          newSymbolFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
