/*
 * Binds the views of the activity_purchase layout, among them the monthly and yearly containers,
 * labels and selector views and the subscription pager, into final public fields. Views enter only
 * through bind, either directly or through the inflate methods. bind looks each required id up in
 * order and, at the first miss, throws a NullPointerException carrying that id's resource name.
 * getRoot hands back the ConstraintLayout the binding was built from.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.evravio.magicplan.R;

/**
 * Auto-generated view binding for {@link com.evravio.magicplan.R.layout#activity_purchase}.
 */
public final class ActivityPurchaseBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, after a cast to ConstraintLayout that happens only once all
   * twelve lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alreadySubscribed;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ConstraintLayout monthlyContainer;

  @NonNull
  public final TextView monthlyLabel;

  /**
   * monthlySelector and yearlySelector are held as plain View, so only View methods are available
   * on them without a further cast.
   */
  @NonNull
  public final View monthlySelector;

  @NonNull
  public final ConstraintLayout periodContainer;

  @NonNull
  public final TextView renewLabel;

  @NonNull
  public final ViewPager subscriptionViewPager;

  @NonNull
  public final ConstraintLayout termsPrivacyContainer;

  @NonNull
  public final ConstraintLayout yearlyContainer;

  @NonNull
  public final TextView yearlyLabel;

  @NonNull
  public final View yearlySelector;

  /**
   * Private, so bind is the only way to get an instance, and every argument it receives has
   * already passed a null check.
   */
  private ActivityPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alreadySubscribed, @NonNull FrameLayout fragmentContainer,
      @NonNull ConstraintLayout monthlyContainer, @NonNull TextView monthlyLabel,
      @NonNull View monthlySelector, @NonNull ConstraintLayout periodContainer,
      @NonNull TextView renewLabel, @NonNull ViewPager subscriptionViewPager,
      @NonNull ConstraintLayout termsPrivacyContainer, @NonNull ConstraintLayout yearlyContainer,
      @NonNull TextView yearlyLabel, @NonNull View yearlySelector) {
    this.rootView = rootView;
    this.alreadySubscribed = alreadySubscribed;
    this.fragmentContainer = fragmentContainer;
    this.monthlyContainer = monthlyContainer;
    this.monthlyLabel = monthlyLabel;
    this.monthlySelector = monthlySelector;
    this.periodContainer = periodContainer;
    this.renewLabel = renewLabel;
    this.subscriptionViewPager = subscriptionViewPager;
    this.termsPrivacyContainer = termsPrivacyContainer;
    this.yearlyContainer = yearlyContainer;
    this.yearlyLabel = yearlyLabel;
    this.yearlySelector = yearlySelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no LayoutParams are built from the root's layout_
    // attributes and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout's root instead of parent; when
    // attachToParent is true the root is then added with parent.addView, which requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.activity_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a view that must be a ConstraintLayout with all required ids somewhere beneath it, since
   * findChildViewById searches below rootView rather than matching rootView itself.
   */
  @NonNull
  public static ActivityPurchaseBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; declared before the labeled block, it keeps the last attempted
    // id after a break.
    int id;
    missingId: {
      id = R.id.alreadySubscribed;
      TextView alreadySubscribed = ViewBindings.findChildViewById(rootView, id);
      if (alreadySubscribed == null) {
        // A null result skips every remaining lookup and the return, jumping to the error code
        // after the block.
        break missingId;
      }

      // The lookup uses the layout's snake_case id fragment_container while the field uses the
      // camelCase name fragmentContainer.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.monthlyContainer;
      ConstraintLayout monthlyContainer = ViewBindings.findChildViewById(rootView, id);
      if (monthlyContainer == null) {
        break missingId;
      }

      id = R.id.monthlyLabel;
      TextView monthlyLabel = ViewBindings.findChildViewById(rootView, id);
      if (monthlyLabel == null) {
        break missingId;
      }

      id = R.id.monthlySelector;
      View monthlySelector = ViewBindings.findChildViewById(rootView, id);
      if (monthlySelector == null) {
        break missingId;
      }

      id = R.id.periodContainer;
      ConstraintLayout periodContainer = ViewBindings.findChildViewById(rootView, id);
      if (periodContainer == null) {
        break missingId;
      }

      id = R.id.renewLabel;
      TextView renewLabel = ViewBindings.findChildViewById(rootView, id);
      if (renewLabel == null) {
        break missingId;
      }

      id = R.id.subscriptionViewPager;
      ViewPager subscriptionViewPager = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionViewPager == null) {
        break missingId;
      }

      id = R.id.termsPrivacyContainer;
      ConstraintLayout termsPrivacyContainer = ViewBindings.findChildViewById(rootView, id);
      if (termsPrivacyContainer == null) {
        break missingId;
      }

      id = R.id.yearlyContainer;
      ConstraintLayout yearlyContainer = ViewBindings.findChildViewById(rootView, id);
      if (yearlyContainer == null) {
        break missingId;
      }

      id = R.id.yearlyLabel;
      TextView yearlyLabel = ViewBindings.findChildViewById(rootView, id);
      if (yearlyLabel == null) {
        break missingId;
      }

      id = R.id.yearlySelector;
      View yearlySelector = ViewBindings.findChildViewById(rootView, id);
      if (yearlySelector == null) {
        break missingId;
      }

      // Reached only when none of the twelve lookups broke out; otherwise control continues below
      // the block.
      return new ActivityPurchaseBinding((ConstraintLayout) rootView, alreadySubscribed,
          fragmentContainer, monthlyContainer, monthlyLabel, monthlySelector, periodContainer,
          renewLabel, subscriptionViewPager, termsPrivacyContainer, yearlyContainer, yearlyLabel,
          yearlySelector);
    }
    // For example, if monthlyLabel is absent, alreadySubscribed, fragment_container and
    // monthlyContainer pass, id stays at R.id.monthlyLabel and the thrown message is "Missing
    // required view with ID: " followed by the package and ":id/monthlyLabel".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never get a binding with a null field, and only the first
    // missing view in lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
