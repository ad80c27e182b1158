/*
 * Wraps the editor screen's inflated layout in an object holding direct, typed references to its
 * RelativeLayout root and four named child views. Either inflate method builds the tree from
 * activity_free_form_editor and hands it to bind. bind looks up each child by id in a fixed order
 * and throws, naming the first one absent. Once built, the references never change because every
 * field is final.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.views.rendering.PlanView;

public final class ActivityFreeFormEditorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomFragmentContainer;

  @NonNull
  public final PlanView roomview;

  @NonNull
  public final ImageButton visibilityBackgroundImageButton;

  @NonNull
  public final TextView visibilityBackgroundLabel;

  private ActivityFreeFormEditorBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomFragmentContainer, @NonNull PlanView roomview,
      @NonNull ImageButton visibilityBackgroundImageButton,
      @NonNull TextView visibilityBackgroundLabel) {
    this.rootView = rootView;
    this.bottomFragmentContainer = bottomFragmentContainer;
    this.roomview = roomview;
    this.visibilityBackgroundImageButton = visibilityBackgroundImageButton;
    this.visibilityBackgroundLabel = visibilityBackgroundLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreeFormEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive the root's layout params from, so
    // the root element's layout_* attributes go unused until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreeFormEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view equal to the layout root, where
    // attaching inside inflate would return the parent instead. The parent still gives the root
    // matching layout params. A true flag with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_free_form_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreeFormEditorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_fragment_container;
      FrameLayout bottomFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomFragmentContainer == null) {
        break missingId;
      }

      id = R.id.roomview;
      PlanView roomview = ViewBindings.findChildViewById(rootView, id);
      if (roomview == null) {
        break missingId;
      }

      id = R.id.visibility_background_image_button;
      ImageButton visibilityBackgroundImageButton = ViewBindings.findChildViewById(rootView, id);
      if (visibilityBackgroundImageButton == null) {
        break missingId;
      }

      id = R.id.visibilityBackgroundLabel;
      TextView visibilityBackgroundLabel = ViewBindings.findChildViewById(rootView, id);
      if (visibilityBackgroundLabel == null) {
        break missingId;
      }

      // The cast assumes the given view is a RelativeLayout. Any other root type throws
      // ClassCastException here, and only after all four lookups have succeeded.
      return new ActivityFreeFormEditorBinding((RelativeLayout) rootView, bottomFragmentContainer,
          roomview, visibilityBackgroundImageButton, visibilityBackgroundLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
