/*
 * Binds the home screen loading layout, rooted at a ConstraintLayout, to an ImageView, a Material
 * LinearProgressIndicator and a TextView. Inflation always goes through bind, which fills all
 * three final fields or throws, so a binding never holds a null child. Callers then drive the
 * indicator and text through the fields and attach getRoot where they need it.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.evravio.magicplan.R;

public final class ViewHomescreenLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView homescreenProgressBarCheck;

  @NonNull
  public final LinearProgressIndicator homescreenProgressBarIndicator;

  @NonNull
  public final TextView homescreenProgressBarText;

  /**
   * Reached only from bind once all three children have been found.
   */
  private ViewHomescreenLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView homescreenProgressBarCheck,
      @NonNull LinearProgressIndicator homescreenProgressBarIndicator,
      @NonNull TextView homescreenProgressBarText) {
    this.rootView = rootView;
    this.homescreenProgressBarCheck = homescreenProgressBarCheck;
    this.homescreenProgressBarIndicator = homescreenProgressBarIndicator;
    this.homescreenProgressBarText = homescreenProgressBarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into LayoutParams until the view
   * is added somewhere.
   */
  @NonNull
  public static ViewHomescreenLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomescreenLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind expects. Adding to
    // parent, when requested, happens just below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_homescreen_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomescreenLoadingBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id for the error below.
    int id;
    // For example, if only homescreenProgressBarText is absent, the first two lookups succeed, id
    // ends as R.id.homescreenProgressBarText, and the block is left with that value.
    missingId: {
      id = R.id.homescreenProgressBarCheck;
      ImageView homescreenProgressBarCheck = ViewBindings.findChildViewById(rootView, id);
      if (homescreenProgressBarCheck == null) {
        break missingId;
      }

      id = R.id.homescreenProgressBarIndicator;
      LinearProgressIndicator homescreenProgressBarIndicator =
          ViewBindings.findChildViewById(rootView, id);
      if (homescreenProgressBarIndicator == null) {
        break missingId;
      }

      id = R.id.homescreenProgressBarText;
      TextView homescreenProgressBarText = ViewBindings.findChildViewById(rootView, id);
      if (homescreenProgressBarText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewHomescreenLoadingBinding((ConstraintLayout) rootView,
          homescreenProgressBarCheck, homescreenProgressBarIndicator, homescreenProgressBarText);
    }
    // Turns the int id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
