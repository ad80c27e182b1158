/*
 * Binds the activity_share_with layout to typed fields. inflate builds the layout and passes its
 * root to bind, which finds four children by id and then either builds the object or throws naming
 * the first one missing. The root ConstraintLayout is exposed twice: through getRoot and as the
 * oneFragmentActivityLayout field.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ActivityShareWithBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  /**
   * This holds the root view itself rather than a child, so it refers to the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout oneFragmentActivityLayout;

  /**
   * Typed as a plain View, so any view class that has the scrim id satisfies the lookup.
   */
  @NonNull
  public final View scrim;

  private ActivityShareWithBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull ConstraintLayout oneFragmentActivityLayout,
      @NonNull View scrim) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.oneFragmentActivityLayout = oneFragmentActivityLayout;
    this.scrim = scrim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareWithBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareWithBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and then attached by addView. Passing attachToParent as true with
    // a null parent fails at that addView call.
    View root = inflater.inflate(R.layout.activity_share_with, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareWithBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of being searched for, because findChildViewById
      // only looks below the root. A root that is not a ConstraintLayout fails here with
      // ClassCastException, before the scrim lookup runs.
      ConstraintLayout oneFragmentActivityLayout = (ConstraintLayout) rootView;

      id = R.id.scrim;
      View scrim = ViewBindings.findChildViewById(rootView, id);
      if (scrim == null) {
        break missingId;
      }

      return new ActivityShareWithBinding((ConstraintLayout) rootView, fragmentContainer,
          guidelineLeft, guidelineRight, oneFragmentActivityLayout, scrim);
    }
    // Reached only through a break, with id naming whichever of fragmentContainer, guidelineLeft,
    // guidelineRight or scrim was the first not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
