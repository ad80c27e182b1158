/*
 * Binds the activity_cloudactivation layout, whose root is a LinearLayout, to typed references for
 * its two child views, both also LinearLayout. The inflate methods build the view tree and pass it
 * to bind, which looks up blockCloudButton and then enableCloudButton, throwing with the first
 * missing id.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ActivityCloudactivationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout blockCloudButton;

  @NonNull
  public final LinearLayout enableCloudButton;

  private ActivityCloudactivationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout blockCloudButton, @NonNull LinearLayout enableCloudButton) {
    this.rootView = rootView;
    this.blockCloudButton = blockCloudButton;
    this.enableCloudButton = enableCloudButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudactivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudactivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_cloudactivation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudactivationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.blockCloudButton;
      LinearLayout blockCloudButton = ViewBindings.findChildViewById(rootView, id);
      if (blockCloudButton == null) {
        break missingId;
      }

      id = R.id.enableCloudButton;
      LinearLayout enableCloudButton = ViewBindings.findChildViewById(rootView, id);
      if (enableCloudButton == null) {
        break missingId;
      }

      // The bound root must itself be a LinearLayout, otherwise this cast throws a
      // ClassCastException.
      return new ActivityCloudactivationBinding((LinearLayout) rootView, blockCloudButton,
          enableCloudButton);
    }
    // If blockCloudButton is absent, enableCloudButton is never searched and the message names
    // only blockCloudButton's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
