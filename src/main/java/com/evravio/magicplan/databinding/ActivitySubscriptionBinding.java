/*
 * Builds a typed holder for the subscription screen's view tree. `inflate` turns
 * `R.layout.activity_subscription` into views and hands the root to `bind`. `bind` looks up each
 * required child by resource id and passes them to the private constructor, which stores them in
 * public final fields. Callers either call `inflate` or call `bind` on a root they inflated
 * themselves. Lookups run in a fixed order and stop at the first view not found, throwing
 * `NullPointerException` with that view's resource name. Once built, nothing in the holder
 * changes, so each holder stays tied to the one view tree it was bound to.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.account.views.BottomNavBar;

/**
 * Implements `ViewBinding` so code that only knows the interface can still reach the root through
 * `getRoot`. Every field is final and set once by the private constructor, so a freshly inflated
 * tree needs a new `bind` call rather than reuse of an old holder.
 */
public final class ActivitySubscriptionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through `getRoot`. It is typed as `ConstraintLayout` because
   * `bind` casts the `View` it receives to that type before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * `BottomNavBar` comes from the app's own `ui.account.views` package. `bind` needs it present
   * like every other field, so a layout variant without it fails at bind time.
   */
  @NonNull
  public final BottomNavBar bottomNavigationSingleSubscription;

  @NonNull
  public final Button cancelSubscriptionButton;

  @NonNull
  public final TextView freeSubHelpLabel;

  @NonNull
  public final TextView freeSubHelpLink;

  /**
   * A `Guideline` is a `ConstraintLayout` positioning helper. It is still a required lookup in
   * `bind`, so removing it from the layout makes `bind` throw even if no code reads this field.
   */
  @NonNull
  public final Guideline guidelineVerticalCenter;

  @NonNull
  public final TextView helpBottomBody;

  /**
   * Typed as `Chip`, not `Button`, despite the name. Callers see `Chip`'s API, and the layout
   * element must be a `Chip` or a subclass for the lookup's assignment to succeed.
   */
  @NonNull
  public final Chip helpBottomButton;

  /**
   * `bind` searches from the root for every field, so views placed inside this card are found the
   * same way as top-level ones. Moving a view between containers in the layout does not change how
   * it is looked up.
   */
  @NonNull
  public final CardView helpBottomContainer;

  @NonNull
  public final ConstraintLayout helpBottomTextLayout;

  @NonNull
  public final TextView helpBottomTitle;

  @NonNull
  public final Button manageSubscriptionButton;

  @NonNull
  public final CardView subBillingContainer;

  @NonNull
  public final TextView subCycleLabel;

  @NonNull
  public final TextView subCycleValue;

  @NonNull
  public final ConstraintLayout subIdContainer;

  @NonNull
  public final TextView subIdLabel;

  @NonNull
  public final TextView subIdValue;

  @NonNull
  public final TextView subPriceLabel;

  @NonNull
  public final TextView subPriceValue;

  @NonNull
  public final CardView subPurchaseContainer;

  @NonNull
  public final ConstraintLayout subPurchaseDateContainer;

  @NonNull
  public final TextView subPurchaseDateLabel;

  @NonNull
  public final TextView subPurchaseDateValue;

  @NonNull
  public final TextView subSeatLabel;

  @NonNull
  public final TextView subSeatValue;

  @NonNull
  public final ConstraintLayout subSourceContainer;

  @NonNull
  public final TextView subSourceLabel;

  @NonNull
  public final TextView subSourceValue;

  @NonNull
  public final TextView subTierLabel;

  @NonNull
  public final TextView subTierValue;

  @NonNull
  public final ConstraintLayout subWarningContainer;

  @NonNull
  public final TextView subWarningValue;

  @NonNull
  public final ConstraintLayout subscriptionBodyContainer;

  @NonNull
  public final CardView subscriptionInfosContainer;

  @NonNull
  public final ConstraintLayout subscriptionStatusContainer;

  @NonNull
  public final ImageView subscriptionStatusIcon;

  @NonNull
  public final TextView subscriptionStatusLabel;

  @NonNull
  public final CardView workspaceContainer;

  @NonNull
  public final TextView workspaceLabel;

  @NonNull
  public final TextView workspaceValue;

  /**
   * Only `bind` calls this. Parameter order must match the argument list in `bind`'s return
   * statement. Many parameters share the type `TextView`, so swapping two of them would still
   * compile and silently cross-wire labels and values.
   */
  private ActivitySubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavBar bottomNavigationSingleSubscription, @NonNull Button cancelSubscriptionButton,
      @NonNull TextView freeSubHelpLabel, @NonNull TextView freeSubHelpLink,
      @NonNull Guideline guidelineVerticalCenter, @NonNull TextView helpBottomBody,
      @NonNull Chip helpBottomButton, @NonNull CardView helpBottomContainer,
      @NonNull ConstraintLayout helpBottomTextLayout, @NonNull TextView helpBottomTitle,
      @NonNull Button manageSubscriptionButton, @NonNull CardView subBillingContainer,
      @NonNull TextView subCycleLabel, @NonNull TextView subCycleValue,
      @NonNull ConstraintLayout subIdContainer, @NonNull TextView subIdLabel,
      @NonNull TextView subIdValue, @NonNull TextView subPriceLabel, @NonNull TextView subPriceValue,
      @NonNull CardView subPurchaseContainer, @NonNull ConstraintLayout subPurchaseDateContainer,
      @NonNull TextView subPurchaseDateLabel, @NonNull TextView subPurchaseDateValue,
      @NonNull TextView subSeatLabel, @NonNull TextView subSeatValue,
      @NonNull ConstraintLayout subSourceContainer, @NonNull TextView subSourceLabel,
      @NonNull TextView subSourceValue, @NonNull TextView subTierLabel, @NonNull TextView subTierValue,
      @NonNull ConstraintLayout subWarningContainer, @NonNull TextView subWarningValue,
      @NonNull ConstraintLayout subscriptionBodyContainer,
      @NonNull CardView subscriptionInfosContainer,
      @NonNull ConstraintLayout subscriptionStatusContainer,
      @NonNull ImageView subscriptionStatusIcon, @NonNull TextView subscriptionStatusLabel,
      @NonNull CardView workspaceContainer, @NonNull TextView workspaceLabel,
      @NonNull TextView workspaceValue) {
    // Each parameter goes straight into the field of the same name, with no checks; the non-null
    // guarantee comes from the lookups in `bind`.
    this.rootView = rootView;
    this.bottomNavigationSingleSubscription = bottomNavigationSingleSubscription;
    this.cancelSubscriptionButton = cancelSubscriptionButton;
    this.freeSubHelpLabel = freeSubHelpLabel;
    this.freeSubHelpLink = freeSubHelpLink;
    this.guidelineVerticalCenter = guidelineVerticalCenter;
    this.helpBottomBody = helpBottomBody;
    this.helpBottomButton = helpBottomButton;
    this.helpBottomContainer = helpBottomContainer;
    this.helpBottomTextLayout = helpBottomTextLayout;
    this.helpBottomTitle = helpBottomTitle;
    this.manageSubscriptionButton = manageSubscriptionButton;
    this.subBillingContainer = subBillingContainer;
    this.subCycleLabel = subCycleLabel;
    this.subCycleValue = subCycleValue;
    this.subIdContainer = subIdContainer;
    this.subIdLabel = subIdLabel;
    this.subIdValue = subIdValue;
    this.subPriceLabel = subPriceLabel;
    this.subPriceValue = subPriceValue;
    this.subPurchaseContainer = subPurchaseContainer;
    this.subPurchaseDateContainer = subPurchaseDateContainer;
    this.subPurchaseDateLabel = subPurchaseDateLabel;
    this.subPurchaseDateValue = subPurchaseDateValue;
    this.subSeatLabel = subSeatLabel;
    this.subSeatValue = subSeatValue;
    this.subSourceContainer = subSourceContainer;
    this.subSourceLabel = subSourceLabel;
    this.subSourceValue = subSourceValue;
    this.subTierLabel = subTierLabel;
    this.subTierValue = subTierValue;
    this.subWarningContainer = subWarningContainer;
    this.subWarningValue = subWarningValue;
    this.subscriptionBodyContainer = subscriptionBodyContainer;
    this.subscriptionInfosContainer = subscriptionInfosContainer;
    this.subscriptionStatusContainer = subscriptionStatusContainer;
    this.subscriptionStatusIcon = subscriptionStatusIcon;
    this.subscriptionStatusLabel = subscriptionStatusLabel;
    this.workspaceContainer = workspaceContainer;
    this.workspaceLabel = workspaceLabel;
    this.workspaceValue = workspaceValue;
  }

  /**
   * Returns the same root instance on every call; it is the view an activity would pass to
   * `setContentView`.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment. `LayoutInflater` then cannot build layout params from
   * a parent, so `layout_` attributes on the root element are not applied until the root is later
   * added somewhere.
   */
  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null `parent` is used even when `attachToParent` is false, because `LayoutInflater` uses
   * it to build the root's layout params. When `attachToParent` is true, `parent` must be non-null
   * or the `addView` call below throws `NullPointerException`.
   */
  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching happens on the next lines instead, so
    // the value returned here is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional `addView`. If a required view is missing, the root has
    // already been added to `parent` when the exception is thrown.
    return bind(root);
  }

  /**
   * Expects the root of `activity_subscription`. The cast in the return statement throws
   * `ClassCastException` if the root is not a `ConstraintLayout`, and any required child missing
   * from its tree leads to the `NullPointerException` below.
   */
  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a `break` it still holds the id of the
    // lookup that failed.
    int id;
    // The block has two exits: `return` after every lookup succeeds, or `break` on the first null.
    // Example: if `subIdLabel` is absent, the 14 lookups before it succeed, `id` is
    // `R.id.subIdLabel` at the break, and no later lookups run.
    missingId: {
      // Lookups follow the field order. Only the first missing view is reported, so a layout
      // missing several views needs repeated runs to surface them all.
      id = R.id.bottomNavigationSingleSubscription;
      BottomNavBar bottomNavigationSingleSubscription = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationSingleSubscription == null) {
        break missingId;
      }

      id = R.id.cancelSubscriptionButton;
      Button cancelSubscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelSubscriptionButton == null) {
        break missingId;
      }

      id = R.id.freeSubHelpLabel;
      TextView freeSubHelpLabel = ViewBindings.findChildViewById(rootView, id);
      if (freeSubHelpLabel == null) {
        break missingId;
      }

      id = R.id.freeSubHelpLink;
      TextView freeSubHelpLink = ViewBindings.findChildViewById(rootView, id);
      if (freeSubHelpLink == null) {
        break missingId;
      }

      id = R.id.guidelineVerticalCenter;
      // `findChildViewById` infers its return type from the variable. If the found view has an
      // incompatible class, the assignment throws `ClassCastException` instead of taking the null
      // path.
      Guideline guidelineVerticalCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalCenter == null) {
        break missingId;
      }

      id = R.id.helpBottomBody;
      TextView helpBottomBody = ViewBindings.findChildViewById(rootView, id);
      if (helpBottomBody == null) {
        break missingId;
      }

      id = R.id.helpBottomButton;
      // The variable type is `Chip`, so a plain `Button` with this id in the layout would fail
      // with a class cast error rather than be reported as missing.
      Chip helpBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (helpBottomButton == null) {
        break missingId;
      }

      id = R.id.helpBottomContainer;
      CardView helpBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (helpBottomContainer == null) {
        break missingId;
      }

      id = R.id.helpBottomTextLayout;
      ConstraintLayout helpBottomTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpBottomTextLayout == null) {
        break missingId;
      }

      id = R.id.helpBottomTitle;
      TextView helpBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpBottomTitle == null) {
        break missingId;
      }

      id = R.id.manageSubscriptionButton;
      Button manageSubscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (manageSubscriptionButton == null) {
        break missingId;
      }

      id = R.id.subBillingContainer;
      CardView subBillingContainer = ViewBindings.findChildViewById(rootView, id);
      if (subBillingContainer == null) {
        break missingId;
      }

      id = R.id.subCycleLabel;
      TextView subCycleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subCycleLabel == null) {
        break missingId;
      }

      id = R.id.subCycleValue;
      TextView subCycleValue = ViewBindings.findChildViewById(rootView, id);
      if (subCycleValue == null) {
        break missingId;
      }

      id = R.id.subIdContainer;
      ConstraintLayout subIdContainer = ViewBindings.findChildViewById(rootView, id);
      if (subIdContainer == null) {
        break missingId;
      }

      id = R.id.subIdLabel;
      TextView subIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (subIdLabel == null) {
        break missingId;
      }

      // Container, label and value ids are checked as separate lookups. A value view nested inside
      // its container is still found directly from the root.
      id = R.id.subIdValue;
      TextView subIdValue = ViewBindings.findChildViewById(rootView, id);
      if (subIdValue == null) {
        break missingId;
      }

      id = R.id.subPriceLabel;
      TextView subPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (subPriceLabel == null) {
        break missingId;
      }

      id = R.id.subPriceValue;
      TextView subPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (subPriceValue == null) {
        break missingId;
      }

      id = R.id.subPurchaseContainer;
      CardView subPurchaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (subPurchaseContainer == null) {
        break missingId;
      }

      id = R.id.subPurchaseDateContainer;
      ConstraintLayout subPurchaseDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (subPurchaseDateContainer == null) {
        break missingId;
      }

      id = R.id.subPurchaseDateLabel;
      TextView subPurchaseDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (subPurchaseDateLabel == null) {
        break missingId;
      }

      id = R.id.subPurchaseDateValue;
      TextView subPurchaseDateValue = ViewBindings.findChildViewById(rootView, id);
      if (subPurchaseDateValue == null) {
        break missingId;
      }

      id = R.id.subSeatLabel;
      TextView subSeatLabel = ViewBindings.findChildViewById(rootView, id);
      if (subSeatLabel == null) {
        break missingId;
      }

      id = R.id.subSeatValue;
      TextView subSeatValue = ViewBindings.findChildViewById(rootView, id);
      if (subSeatValue == null) {
        break missingId;
      }

      id = R.id.subSourceContainer;
      ConstraintLayout subSourceContainer = ViewBindings.findChildViewById(rootView, id);
      if (subSourceContainer == null) {
        break missingId;
      }

      id = R.id.subSourceLabel;
      TextView subSourceLabel = ViewBindings.findChildViewById(rootView, id);
      if (subSourceLabel == null) {
        break missingId;
      }

      id = R.id.subSourceValue;
      TextView subSourceValue = ViewBindings.findChildViewById(rootView, id);
      if (subSourceValue == null) {
        break missingId;
      }

      id = R.id.subTierLabel;
      TextView subTierLabel = ViewBindings.findChildViewById(rootView, id);
      if (subTierLabel == null) {
        break missingId;
      }

      id = R.id.subTierValue;
      TextView subTierValue = ViewBindings.findChildViewById(rootView, id);
      if (subTierValue == null) {
        break missingId;
      }

      id = R.id.subWarningContainer;
      ConstraintLayout subWarningContainer = ViewBindings.findChildViewById(rootView, id);
      if (subWarningContainer == null) {
        break missingId;
      }

      // A warning container and its text are both required here. Whether they are shown is left to
      // whatever code sets visibility on these fields.
      id = R.id.subWarningValue;
      TextView subWarningValue = ViewBindings.findChildViewById(rootView, id);
      if (subWarningValue == null) {
        break missingId;
      }

      id = R.id.subscriptionBodyContainer;
      ConstraintLayout subscriptionBodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionBodyContainer == null) {
        break missingId;
      }

      id = R.id.subscriptionInfosContainer;
      CardView subscriptionInfosContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfosContainer == null) {
        break missingId;
      }

      id = R.id.subscriptionStatusContainer;
      ConstraintLayout subscriptionStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionStatusContainer == null) {
        break missingId;
      }

      id = R.id.subscriptionStatusIcon;
      ImageView subscriptionStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionStatusIcon == null) {
        break missingId;
      }

      id = R.id.subscriptionStatusLabel;
      TextView subscriptionStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionStatusLabel == null) {
        break missingId;
      }

      id = R.id.workspaceContainer;
      CardView workspaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (workspaceContainer == null) {
        break missingId;
      }

      id = R.id.workspaceLabel;
      TextView workspaceLabel = ViewBindings.findChildViewById(rootView, id);
      if (workspaceLabel == null) {
        break missingId;
      }

      // This is the final lookup. Reaching the return below means every required view resolved to
      // a non-null view of a compatible type.
      id = R.id.workspaceValue;
      TextView workspaceValue = ViewBindings.findChildViewById(rootView, id);
      if (workspaceValue == null) {
        break missingId;
      }

      // The cast is safe to reach only when `rootView` really is a `ConstraintLayout`, which is
      // what `getRoot`'s return type promises callers.
      return new ActivitySubscriptionBinding((ConstraintLayout) rootView,
          bottomNavigationSingleSubscription, cancelSubscriptionButton, freeSubHelpLabel,
          freeSubHelpLink, guidelineVerticalCenter, helpBottomBody, helpBottomButton,
          helpBottomContainer, helpBottomTextLayout, helpBottomTitle, manageSubscriptionButton,
          subBillingContainer, subCycleLabel, subCycleValue, subIdContainer, subIdLabel, subIdValue,
          subPriceLabel, subPriceValue, subPurchaseContainer, subPurchaseDateContainer,
          subPurchaseDateLabel, subPurchaseDateValue, subSeatLabel, subSeatValue,
          subSourceContainer, subSourceLabel, subSourceValue, subTierLabel, subTierValue,
          subWarningContainer, subWarningValue, subscriptionBodyContainer, subscriptionInfosContainer,
          subscriptionStatusContainer, subscriptionStatusIcon, subscriptionStatusLabel,
          workspaceContainer, workspaceLabel, workspaceValue);
    }
    // getResourceName returns the full "package:type/entry" form. For example, a missing
    // workspaceValue gives "com.evravio.magicplan:id/workspaceValue".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a `break`, since a successful run returns inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
