/*
 * Gives typed, named access to the views of the cancel-subscription layout so callers skip
 * repeated id lookups. inflate builds R.layout.activity_cancel_subscription and passes its root to
 * bind. bind finds each of the 22 child views by id and only then calls the private constructor.
 * So a binding either exists with every field filled or bind throws, and no partial object is
 * returned. getRoot hands back the root layout that bind received.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.account.views.BottomNavBar;

public final class ActivityCancelSubscriptionBinding implements ViewBinding {
  /**
   * Reached only through getRoot. It is typed ConstraintLayout because bind casts the given root
   * to that class before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once by the constructor. Since bind constructs only after
   * every lookup returned a view, none of these fields is null.
   */
  @NonNull
  public final BottomNavBar bottomNavigationCancelSubscription;

  @NonNull
  public final ImageView cancelArrow;

  @NonNull
  public final Button cancelContinueButton;

  @NonNull
  public final CardView cancelContinueContainer;

  @NonNull
  public final TextView cancelContinueLabel;

  @NonNull
  public final CardView cancelDateContainer;

  @NonNull
  public final CardView cancelInfoContainer;

  @NonNull
  public final ImageView cancelInfoImg1;

  @NonNull
  public final ImageView cancelInfoImg2;

  @NonNull
  public final ImageView cancelInfoImg3;

  @NonNull
  public final ImageView cancelInfoImg4;

  @NonNull
  public final TextView cancelInfoLabel;

  @NonNull
  public final TextView cancelInfoLabel1;

  @NonNull
  public final TextView cancelInfoLabel2;

  @NonNull
  public final TextView cancelInfoLabel3;

  @NonNull
  public final TextView cancelInfoLabel4;

  @NonNull
  public final View cancelSeparator;

  @NonNull
  public final TextView cancelSubTitle;

  @NonNull
  public final TextView cancelTierAfter;

  @NonNull
  public final TextView cancelTierBefore;

  @NonNull
  public final TextView cancelWhenLabel;

  @NonNull
  public final TextView cancelWhenValue;

  /**
   * Private, so bind is the only way to create an instance. It stores the arguments as given
   * without checks and relies on bind's null tests having passed.
   */
  private ActivityCancelSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavBar bottomNavigationCancelSubscription, @NonNull ImageView cancelArrow,
      @NonNull Button cancelContinueButton, @NonNull CardView cancelContinueContainer,
      @NonNull TextView cancelContinueLabel, @NonNull CardView cancelDateContainer,
      @NonNull CardView cancelInfoContainer, @NonNull ImageView cancelInfoImg1,
      @NonNull ImageView cancelInfoImg2, @NonNull ImageView cancelInfoImg3,
      @NonNull ImageView cancelInfoImg4, @NonNull TextView cancelInfoLabel,
      @NonNull TextView cancelInfoLabel1, @NonNull TextView cancelInfoLabel2,
      @NonNull TextView cancelInfoLabel3, @NonNull TextView cancelInfoLabel4,
      @NonNull View cancelSeparator, @NonNull TextView cancelSubTitle,
      @NonNull TextView cancelTierAfter, @NonNull TextView cancelTierBefore,
      @NonNull TextView cancelWhenLabel, @NonNull TextView cancelWhenValue) {
    this.rootView = rootView;
    this.bottomNavigationCancelSubscription = bottomNavigationCancelSubscription;
    this.cancelArrow = cancelArrow;
    this.cancelContinueButton = cancelContinueButton;
    this.cancelContinueContainer = cancelContinueContainer;
    this.cancelContinueLabel = cancelContinueLabel;
    this.cancelDateContainer = cancelDateContainer;
    this.cancelInfoContainer = cancelInfoContainer;
    this.cancelInfoImg1 = cancelInfoImg1;
    this.cancelInfoImg2 = cancelInfoImg2;
    this.cancelInfoImg3 = cancelInfoImg3;
    this.cancelInfoImg4 = cancelInfoImg4;
    this.cancelInfoLabel = cancelInfoLabel;
    this.cancelInfoLabel1 = cancelInfoLabel1;
    this.cancelInfoLabel2 = cancelInfoLabel2;
    this.cancelInfoLabel3 = cancelInfoLabel3;
    this.cancelInfoLabel4 = cancelInfoLabel4;
    this.cancelSeparator = cancelSeparator;
    this.cancelSubTitle = cancelSubTitle;
    this.cancelTierAfter = cancelTierAfter;
    this.cancelTierBefore = cancelTierBefore;
    this.cancelWhenLabel = cancelWhenLabel;
    this.cancelWhenValue = cancelWhenValue;
  }

  /**
   * Returns the exact view handed to bind, the outermost view of the layout, not any parent it was
   * added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater ignores the root's layout_ attributes, because no parent
   * exists to build layout params from. The caller must add the returned root to a hierarchy
   * itself.
   */
  @NonNull
  public static ActivityCancelSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent with attachToRoot false still lets the inflater build layout params that fit that
    // parent. Inflating with true would return the parent rather than the layout root, and bind
    // needs the layout root.
    View root = inflater.inflate(R.layout.activity_cancel_subscription, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches below rootView, so rootView must be this layout's root, and the
   * constructor call casts it to ConstraintLayout. The lookups run in field order, and that order
   * decides the reported id when several are absent. For example, with both cancelArrow and
   * cancelSeparator missing, the break at cancelArrow comes first, so only cancelArrow is named.
   */
  @NonNull
  public static ActivityCancelSubscriptionBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bottomNavigationCancelSubscription;
      BottomNavBar bottomNavigationCancelSubscription = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationCancelSubscription == null) {
        break missingId;
      }

      id = R.id.cancelArrow;
      ImageView cancelArrow = ViewBindings.findChildViewById(rootView, id);
      if (cancelArrow == null) {
        break missingId;
      }

      id = R.id.cancelContinueButton;
      Button cancelContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelContinueButton == null) {
        break missingId;
      }

      id = R.id.cancelContinueContainer;
      CardView cancelContinueContainer = ViewBindings.findChildViewById(rootView, id);
      if (cancelContinueContainer == null) {
        break missingId;
      }

      id = R.id.cancelContinueLabel;
      TextView cancelContinueLabel = ViewBindings.findChildViewById(rootView, id);
      if (cancelContinueLabel == null) {
        break missingId;
      }

      id = R.id.cancelDateContainer;
      CardView cancelDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (cancelDateContainer == null) {
        break missingId;
      }

      id = R.id.cancelInfoContainer;
      CardView cancelInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (cancelInfoContainer == null) {
        break missingId;
      }

      id = R.id.cancelInfoImg1;
      ImageView cancelInfoImg1 = ViewBindings.findChildViewById(rootView, id);
      if (cancelInfoImg1 == null) {
        break missingId;
      }

      id = R.id.cancelInfoImg2;
      ImageView cancelInfoImg2 = ViewBindings.findChildViewById(rootView, id);
      if (cancelInfoImg2 == null) {
        break missingId;
      }

      id = R.id.cancelInfoImg3;
      ImageView cancelInfoImg3 = ViewBindings.findChildViewById(rootView, id);
      if (cancelInfoImg3 == null) {
        break missingId;
      }

      id = R.id.cancelInfoImg4;
      ImageView cancelInfoImg4 = ViewBindings.findChildViewById(rootView, id);
      if (cancelInfoImg4 == null) {
        break missingId;
      }

      id = R.id.cancelInfoLabel;
      TextView cancelInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (cancelInfoLabel == null) {
        break missingId;
      }

      id = R.id.cancelInfoLabel1;
      TextView cancelInfoLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (cancelInfoLabel1 == null) {
        break missingId;
      }

      id = R.id.cancelInfoLabel2;
      TextView cancelInfoLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (cancelInfoLabel2 == null) {
        break missingId;
      }

      id = R.id.cancelInfoLabel3;
      TextView cancelInfoLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (cancelInfoLabel3 == null) {
        break missingId;
      }

      id = R.id.cancelInfoLabel4;
      TextView cancelInfoLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (cancelInfoLabel4 == null) {
        break missingId;
      }

      id = R.id.cancelSeparator;
      View cancelSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cancelSeparator == null) {
        break missingId;
      }

      id = R.id.cancelSubTitle;
      TextView cancelSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (cancelSubTitle == null) {
        break missingId;
      }

      id = R.id.cancelTierAfter;
      TextView cancelTierAfter = ViewBindings.findChildViewById(rootView, id);
      if (cancelTierAfter == null) {
        break missingId;
      }

      id = R.id.cancelTierBefore;
      TextView cancelTierBefore = ViewBindings.findChildViewById(rootView, id);
      if (cancelTierBefore == null) {
        break missingId;
      }

      id = R.id.cancelWhenLabel;
      TextView cancelWhenLabel = ViewBindings.findChildViewById(rootView, id);
      if (cancelWhenLabel == null) {
        break missingId;
      }

      id = R.id.cancelWhenValue;
      TextView cancelWhenValue = ViewBindings.findChildViewById(rootView, id);
      if (cancelWhenValue == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, not with the
      // missing-view error below.
      return new ActivityCancelSubscriptionBinding((ConstraintLayout) rootView,
          bottomNavigationCancelSubscription, cancelArrow, cancelContinueButton,
          cancelContinueContainer, cancelContinueLabel, cancelDateContainer, cancelInfoContainer,
          cancelInfoImg1, cancelInfoImg2, cancelInfoImg3, cancelInfoImg4, cancelInfoLabel,
          cancelInfoLabel1, cancelInfoLabel2, cancelInfoLabel3, cancelInfoLabel4, cancelSeparator,
          cancelSubTitle, cancelTierAfter, cancelTierBefore, cancelWhenLabel, cancelWhenValue);
    }
    // getResourceName gives the full package:type/entry form, so the message ends with something
    // like id/cancelWhenValue and points straight at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the @NonNull promise on bind's return value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
