/*
 * Collects the four views of the activity_onboarding_loading layout into one binding: a Lottie
 * animation, a label and two buttons. Views are located by id in bind, which is reached directly
 * or through inflate. The first view not found aborts with a NullPointerException carrying its
 * resource name.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.evravio.magicplan.R;

public final class ActivityOnboardingLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final TextView loadingLabel;

  /**
   * logInButton is typed as TextView while newUserButton is a Button, so only TextView members can
   * be used on it without a cast.
   */
  @NonNull
  public final TextView logInButton;

  @NonNull
  public final Button newUserButton;

  private ActivityOnboardingLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView loadingAnimation, @NonNull TextView loadingLabel,
      @NonNull TextView logInButton, @NonNull Button newUserButton) {
    this.rootView = rootView;
    this.loadingAnimation = loadingAnimation;
    this.loadingLabel = loadingLabel;
    this.logInButton = logInButton;
    this.newUserButton = newUserButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and attached separately below. This way the returned
    // root is the inflated view itself rather than the parent that inflate would return when
    // attaching.
    View root = inflater.inflate(R.layout.activity_onboarding_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order loadingAnimation, loadingLabel, logInButton, newUserButton. If both
    // buttons were missing, the message would name logInButton, because it is checked first.
    missingId: {
      id = R.id.loadingAnimation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.loadingLabel;
      TextView loadingLabel = ViewBindings.findChildViewById(rootView, id);
      if (loadingLabel == null) {
        break missingId;
      }

      id = R.id.logInButton;
      TextView logInButton = ViewBindings.findChildViewById(rootView, id);
      if (logInButton == null) {
        break missingId;
      }

      id = R.id.newUserButton;
      Button newUserButton = ViewBindings.findChildViewById(rootView, id);
      if (newUserButton == null) {
        break missingId;
      }

      return new ActivityOnboardingLoadingBinding((ConstraintLayout) rootView, loadingAnimation,
          loadingLabel, logInButton, newUserButton);
    }
    // getResourceName turns the numeric id that failed into its full resource name, of the form
    // package:id/entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
