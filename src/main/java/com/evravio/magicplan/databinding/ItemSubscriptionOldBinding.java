/*
 * Holds direct references to the eighteen named child views of the item_subscription_old layout,
 * plus its ConstraintLayout root, so callers read fields instead of searching the tree. Both
 * inflate overloads end in bind. bind looks the children up in a fixed order, stops at the first
 * one missing and throws with that view's resource name. Only when all are present does it build
 * the holder through the private constructor. The fields are final and set once, so a holder keeps
 * referring to the views of the one tree it was bound to.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ItemSubscriptionOldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelSubscription;

  /**
   * The estimate, report and sketch groups each have a ConstraintLayout container, a label text
   * and a price text, looked up in that order.
   */
  @NonNull
  public final ConstraintLayout estimateContainer;

  @NonNull
  public final TextView estimateLabel;

  @NonNull
  public final TextView estimatePrice;

  @NonNull
  public final TextView optionLabel;

  @NonNull
  public final ConstraintLayout reportContainer;

  @NonNull
  public final TextView reportLabel;

  @NonNull
  public final TextView reportPrice;

  @NonNull
  public final ConstraintLayout sketchContainer;

  @NonNull
  public final TextView sketchLabel;

  @NonNull
  public final TextView sketchPrice;

  /**
   * Unlike the three group containers, this and upgradesContainer are typed as CardView. The
   * layout must use that class for these ids, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CardView subscriptionContainer;

  @NonNull
  public final TextView subscriptionExpire;

  @NonNull
  public final TextView subscriptionId;

  @NonNull
  public final ImageView subscriptionLogo;

  @NonNull
  public final TextView subscriptionType;

  @NonNull
  public final TextView subscriptionUpgradeDesc;

  @NonNull
  public final CardView upgradesContainer;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null by the time
   * one exists.
   */
  private ItemSubscriptionOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelSubscription, @NonNull ConstraintLayout estimateContainer,
      @NonNull TextView estimateLabel, @NonNull TextView estimatePrice,
      @NonNull TextView optionLabel, @NonNull ConstraintLayout reportContainer,
      @NonNull TextView reportLabel, @NonNull TextView reportPrice,
      @NonNull ConstraintLayout sketchContainer, @NonNull TextView sketchLabel,
      @NonNull TextView sketchPrice, @NonNull CardView subscriptionContainer,
      @NonNull TextView subscriptionExpire, @NonNull TextView subscriptionId,
      @NonNull ImageView subscriptionLogo, @NonNull TextView subscriptionType,
      @NonNull TextView subscriptionUpgradeDesc, @NonNull CardView upgradesContainer) {
    this.rootView = rootView;
    this.cancelSubscription = cancelSubscription;
    this.estimateContainer = estimateContainer;
    this.estimateLabel = estimateLabel;
    this.estimatePrice = estimatePrice;
    this.optionLabel = optionLabel;
    this.reportContainer = reportContainer;
    this.reportLabel = reportLabel;
    this.reportPrice = reportPrice;
    this.sketchContainer = sketchContainer;
    this.sketchLabel = sketchLabel;
    this.sketchPrice = sketchPrice;
    this.subscriptionContainer = subscriptionContainer;
    this.subscriptionExpire = subscriptionExpire;
    this.subscriptionId = subscriptionId;
    this.subscriptionLogo = subscriptionLogo;
    this.subscriptionType = subscriptionType;
    this.subscriptionUpgradeDesc = subscriptionUpgradeDesc;
    this.upgradesContainer = upgradesContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionOldBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params for the root from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here: the parent only shapes layout params, and the add below happens
    // only on request, so the root is added at most once. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.item_subscription_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionOldBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Every break leaves it naming the first missing view,
    // and the code after the block turns that id into a readable name.
    int id;
    missingId: {
      // Lookups run from cancelSubscription to upgradesContainer. If both estimatePrice and
      // reportPrice are missing, only estimatePrice is reported, because the block exits at the
      // first null.
      id = R.id.cancelSubscription;
      TextView cancelSubscription = ViewBindings.findChildViewById(rootView, id);
      if (cancelSubscription == null) {
        break missingId;
      }

      id = R.id.estimateContainer;
      // findChildViewById searches below rootView, and its generic result is cast to the declared
      // type. A view with this id but of another class therefore throws ClassCastException here
      // instead of breaking out.
      ConstraintLayout estimateContainer = ViewBindings.findChildViewById(rootView, id);
      if (estimateContainer == null) {
        break missingId;
      }

      id = R.id.estimateLabel;
      TextView estimateLabel = ViewBindings.findChildViewById(rootView, id);
      if (estimateLabel == null) {
        break missingId;
      }

      id = R.id.estimatePrice;
      TextView estimatePrice = ViewBindings.findChildViewById(rootView, id);
      if (estimatePrice == null) {
        break missingId;
      }

      id = R.id.optionLabel;
      TextView optionLabel = ViewBindings.findChildViewById(rootView, id);
      if (optionLabel == null) {
        break missingId;
      }

      id = R.id.reportContainer;
      ConstraintLayout reportContainer = ViewBindings.findChildViewById(rootView, id);
      if (reportContainer == null) {
        break missingId;
      }

      id = R.id.reportLabel;
      TextView reportLabel = ViewBindings.findChildViewById(rootView, id);
      if (reportLabel == null) {
        break missingId;
      }

      id = R.id.reportPrice;
      TextView reportPrice = ViewBindings.findChildViewById(rootView, id);
      if (reportPrice == null) {
        break missingId;
      }

      id = R.id.sketchContainer;
      ConstraintLayout sketchContainer = ViewBindings.findChildViewById(rootView, id);
      if (sketchContainer == null) {
        break missingId;
      }

      id = R.id.sketchLabel;
      TextView sketchLabel = ViewBindings.findChildViewById(rootView, id);
      if (sketchLabel == null) {
        break missingId;
      }

      id = R.id.sketchPrice;
      TextView sketchPrice = ViewBindings.findChildViewById(rootView, id);
      if (sketchPrice == null) {
        break missingId;
      }

      id = R.id.subscriptionContainer;
      CardView subscriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionContainer == null) {
        break missingId;
      }

      id = R.id.subscriptionExpire;
      TextView subscriptionExpire = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionExpire == null) {
        break missingId;
      }

      id = R.id.subscriptionId;
      TextView subscriptionId = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionId == null) {
        break missingId;
      }

      id = R.id.subscriptionLogo;
      ImageView subscriptionLogo = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionLogo == null) {
        break missingId;
      }

      id = R.id.subscriptionType;
      TextView subscriptionType = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionType == null) {
        break missingId;
      }

      id = R.id.subscriptionUpgradeDesc;
      TextView subscriptionUpgradeDesc = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionUpgradeDesc == null) {
        break missingId;
      }

      id = R.id.upgradesContainer;
      CardView upgradesContainer = ViewBindings.findChildViewById(rootView, id);
      if (upgradesContainer == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view. The root cast comes last, so a
      // missing child is reported even if the root is also the wrong type.
      return new ItemSubscriptionOldBinding((ConstraintLayout) rootView, cancelSubscription,
          estimateContainer, estimateLabel, estimatePrice, optionLabel, reportContainer,
          reportLabel, reportPrice, sketchContainer, sketchLabel, sketchPrice,
          subscriptionContainer, subscriptionExpire, subscriptionId, subscriptionLogo,
          subscriptionType, subscriptionUpgradeDesc, upgradesContainer);
    }
    // Turns the numeric id left by the break into its resource name, so the message shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
