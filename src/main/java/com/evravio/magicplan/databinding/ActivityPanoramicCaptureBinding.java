/*
 * Binds the activity_panoramic_capture layout's close and shutter buttons. It exposes the root
 * ConstraintLayout both through getRoot() and as panoramicCaptureContainer. inflate produces the
 * root and passes it to bind, which finds the two buttons by id and throws naming the first one
 * absent.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ActivityPanoramicCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closeButton;

  /**
   * Refers to the same object as rootView, so changes made through either field affect the one
   * root view.
   */
  @NonNull
  public final ConstraintLayout panoramicCaptureContainer;

  @NonNull
  public final Button shutterButton;

  private ActivityPanoramicCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button closeButton, @NonNull ConstraintLayout panoramicCaptureContainer,
      @NonNull Button shutterButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.panoramicCaptureContainer = panoramicCaptureContainer;
    this.shutterButton = shutterButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPanoramicCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPanoramicCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_panoramic_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPanoramicCaptureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // closeButton is checked before shutterButton, so if both are missing the message names
      // closeButton.
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root view itself is the capture container.
      ConstraintLayout panoramicCaptureContainer = (ConstraintLayout) rootView;

      // The container step makes no lookup and sets no id, so id at the throw can only be one of
      // the two button ids.
      id = R.id.shutterButton;
      Button shutterButton = ViewBindings.findChildViewById(rootView, id);
      if (shutterButton == null) {
        break missingId;
      }

      // rootView and panoramicCaptureContainer both come from casting the same view, so a root
      // that is not a ConstraintLayout has already thrown ClassCastException above.
      return new ActivityPanoramicCaptureBinding((ConstraintLayout) rootView, closeButton,
          panoramicCaptureContainer, shutterButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
