/*
 * Gives typed access to the views of the activity_estimator_filter layout, whose root is a
 * ScrollView and whose required children include two cards, two RecyclerViews, two switches with
 * their labels and containers, and two further labels. bind resolves the twelve children by ID in
 * field order and builds the instance only if all are present; otherwise it throws naming the
 * first missing ID. inflate creates the tree and then calls bind, optionally adding the root to a
 * parent first.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

/**
 * Generated view binding for:
 *   res/layout/activity_estimator_filter.xml
 */
@SuppressWarnings("all")
public final class ActivityEstimatorFilterBinding implements ViewBinding {
  /**
   * The root type is ScrollView; getRoot returns it with that static type and bind's final cast
   * requires it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView fieldLabel;

  /**
   * Only the view is bound; no adapter or layout manager is set anywhere in this class.
   */
  @NonNull
  public final RecyclerView fieldListRecyclerView;

  @NonNull
  public final CardView filterCard;

  @NonNull
  public final CardView groupByCard;

  @NonNull
  public final TextView groupByLabel;

  @NonNull
  public final RecyclerView groupByRecycler;

  @NonNull
  public final ConstraintLayout optionalItemsContainer;

  @NonNull
  public final TextView optionalItemsLabel;

  /**
   * Declared as android.widget.Switch; if the layout used another view class under this ID, the
   * assignment in bind would fail with ClassCastException.
   */
  @NonNull
  public final Switch optionalItemsSwitch;

  @NonNull
  public final ConstraintLayout standardItemContainer;

  @NonNull
  public final Switch standardItemSwitch;

  @NonNull
  public final TextView standardItemsLabel;

  /**
   * Private; only bind calls it, after checking each of the twelve views for null.
   */
  private ActivityEstimatorFilterBinding(@NonNull ScrollView rootView,
      @NonNull TextView fieldLabel, @NonNull RecyclerView fieldListRecyclerView,
      @NonNull CardView filterCard, @NonNull CardView groupByCard, @NonNull TextView groupByLabel,
      @NonNull RecyclerView groupByRecycler, @NonNull ConstraintLayout optionalItemsContainer,
      @NonNull TextView optionalItemsLabel, @NonNull Switch optionalItemsSwitch,
      @NonNull ConstraintLayout standardItemContainer, @NonNull Switch standardItemSwitch,
      @NonNull TextView standardItemsLabel) {
    this.rootView = rootView;
    this.fieldLabel = fieldLabel;
    this.fieldListRecyclerView = fieldListRecyclerView;
    this.filterCard = filterCard;
    this.groupByCard = groupByCard;
    this.groupByLabel = groupByLabel;
    this.groupByRecycler = groupByRecycler;
    this.optionalItemsContainer = optionalItemsContainer;
    this.optionalItemsLabel = optionalItemsLabel;
    this.optionalItemsSwitch = optionalItemsSwitch;
    this.standardItemContainer = standardItemContainer;
    this.standardItemSwitch = standardItemSwitch;
    this.standardItemsLabel = standardItemsLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEstimatorFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEstimatorFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false returns the ScrollView root itself while still giving it
    // layout parameters suited to parent.
    View root = inflater.inflate(R.layout.activity_estimator_filter, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEstimatorFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set
    // to the ID that was not found.
    missingId: {
      id = R.id.fieldLabel;
      // A null result is the only failure this method reports by ID; a wrong view type surfaces
      // instead as a ClassCastException.
      TextView fieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (fieldLabel == null) {
        break missingId;
      }

      id = R.id.fieldListRecyclerView;
      RecyclerView fieldListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fieldListRecyclerView == null) {
        break missingId;
      }

      id = R.id.filterCard;
      CardView filterCard = ViewBindings.findChildViewById(rootView, id);
      if (filterCard == null) {
        break missingId;
      }

      id = R.id.groupByCard;
      CardView groupByCard = ViewBindings.findChildViewById(rootView, id);
      if (groupByCard == null) {
        break missingId;
      }

      id = R.id.groupByLabel;
      TextView groupByLabel = ViewBindings.findChildViewById(rootView, id);
      if (groupByLabel == null) {
        break missingId;
      }

      id = R.id.groupByRecycler;
      RecyclerView groupByRecycler = ViewBindings.findChildViewById(rootView, id);
      if (groupByRecycler == null) {
        break missingId;
      }

      id = R.id.optionalItemsContainer;
      ConstraintLayout optionalItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionalItemsContainer == null) {
        break missingId;
      }

      id = R.id.optionalItemsLabel;
      TextView optionalItemsLabel = ViewBindings.findChildViewById(rootView, id);
      if (optionalItemsLabel == null) {
        break missingId;
      }

      id = R.id.optionalItemsSwitch;
      Switch optionalItemsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (optionalItemsSwitch == null) {
        break missingId;
      }

      id = R.id.standardItemContainer;
      ConstraintLayout standardItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (standardItemContainer == null) {
        break missingId;
      }

      id = R.id.standardItemSwitch;
      Switch standardItemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (standardItemSwitch == null) {
        break missingId;
      }

      id = R.id.standardItemsLabel;
      TextView standardItemsLabel = ViewBindings.findChildViewById(rootView, id);
      if (standardItemsLabel == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views; the ScrollView cast is the last
      // check.
      return new ActivityEstimatorFilterBinding((ScrollView) rootView, fieldLabel,
          fieldListRecyclerView, filterCard, groupByCard, groupByLabel, groupByRecycler,
          optionalItemsContainer, optionalItemsLabel, optionalItemsSwitch, standardItemContainer,
          standardItemSwitch, standardItemsLabel);
    }
    // Example: with standardItemSwitch absent, the ten earlier lookups succeed, id is left as
    // R.id.standardItemSwitch, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
