/*
 * Binds the view_ar_help_message layout without looking up any children, so the binding only holds
 * a root view.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evravio.magicplan.R;

public final class ViewArHelpMessageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewArHelpMessageBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewArHelpMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate attaches the layout to parent, and bind then wraps parent itself, so
    // getRoot returns the caller's container rather than the inflated layout.
    inflater.inflate(R.layout.view_ar_help_message, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewArHelpMessageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewArHelpMessageBinding(rootView);
  }
}
