/*
 * Binds the Theta photo layout, a FrameLayout root holding a ProgressBar, to typed fields. inflate
 * loads R.layout.activity_theta_photo and passes the root to bind, which either returns a binding
 * or throws naming the missing view.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ActivityThetaPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadingSpinner;

  /**
   * Same object as rootView, exposed publicly under its own name.
   */
  @NonNull
  public final FrameLayout thetaPhotoLayout;

  private ActivityThetaPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar loadingSpinner, @NonNull FrameLayout thetaPhotoLayout) {
    this.rootView = rootView;
    this.loadingSpinner = loadingSpinner;
    this.thetaPhotoLayout = thetaPhotoLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThetaPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThetaPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent supplies only layout params; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_theta_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThetaPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up by the snake-case id loading_spinner, the only child this binding searches for.
      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      // Taken from the root itself rather than searched for, so the spinner lookup is the only
      // step that can reach the missing-id path.
      FrameLayout thetaPhotoLayout = (FrameLayout) rootView;

      return new ActivityThetaPhotoBinding((FrameLayout) rootView, loadingSpinner,
          thetaPhotoLayout);
    }
    // Converts the spinner's id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
