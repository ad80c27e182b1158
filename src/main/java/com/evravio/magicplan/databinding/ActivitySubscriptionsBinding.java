/*
 * Binds the subscriptions screen layout to typed final fields. The root is a ConstraintLayout
 * holding workspace, active, pending and past subscription sections, a ProgressBar and a
 * BottomNavBar. Callers get an instance from either inflate overload, which inflates
 * R.layout.activity_subscriptions and passes the root to bind, or by calling bind on an existing
 * view tree. bind looks up every child by id in a fixed order and either returns a fully populated
 * binding or throws, so a constructed instance never holds a null view. Fields are set once in the
 * private constructor, and the object keeps no other state.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.account.views.BottomNavBar;

/**
 * Holds one reference per required view. Because the fields are final, they keep pointing at the
 * views found during bind for the life of the object, even if the hierarchy changes later.
 */
public final class ActivitySubscriptionsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so the ViewBinding contract returns the
   * concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activeSubscriptionListLabel;

  @NonNull
  public final CardView activeSubscriptionsListContainer;

  @NonNull
  public final RecyclerView activeSubscriptionsRecycler;

  @NonNull
  public final BottomNavBar bottomNavigationSubscriptionsList;

  @NonNull
  public final ProgressBar loadingLayout;

  @NonNull
  public final CardView pastSubscriptionContainer;

  @NonNull
  public final TextView pastSubscriptionLabel;

  @NonNull
  public final TextView pastSubscriptionValue;

  @NonNull
  public final RecyclerView pastSubscriptionsRecycler;

  @NonNull
  public final TextView pendingSubscriptionListLabel;

  @NonNull
  public final CardView pendingSubscriptionsListContainer;

  @NonNull
  public final RecyclerView pendingSubscriptionsRecycler;

  @NonNull
  public final CardView workspaceContainer;

  @NonNull
  public final TextView workspaceLabel;

  @NonNull
  public final TextView workspaceValue;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private ActivitySubscriptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activeSubscriptionListLabel,
      @NonNull CardView activeSubscriptionsListContainer,
      @NonNull RecyclerView activeSubscriptionsRecycler,
      @NonNull BottomNavBar bottomNavigationSubscriptionsList, @NonNull ProgressBar loadingLayout,
      @NonNull CardView pastSubscriptionContainer, @NonNull TextView pastSubscriptionLabel,
      @NonNull TextView pastSubscriptionValue,
      @NonNull RecyclerView pastSubscriptionsRecycler,
      @NonNull TextView pendingSubscriptionListLabel,
      @NonNull CardView pendingSubscriptionsListContainer,
      @NonNull RecyclerView pendingSubscriptionsRecycler,
      @NonNull CardView workspaceContainer, @NonNull TextView workspaceLabel,
      @NonNull TextView workspaceValue) {
    this.rootView = rootView;
    this.activeSubscriptionListLabel = activeSubscriptionListLabel;
    this.activeSubscriptionsListContainer = activeSubscriptionsListContainer;
    this.activeSubscriptionsRecycler = activeSubscriptionsRecycler;
    this.bottomNavigationSubscriptionsList = bottomNavigationSubscriptionsList;
    this.loadingLayout = loadingLayout;
    this.pastSubscriptionContainer = pastSubscriptionContainer;
    this.pastSubscriptionLabel = pastSubscriptionLabel;
    this.pastSubscriptionValue = pastSubscriptionValue;
    this.pastSubscriptionsRecycler = pastSubscriptionsRecycler;
    this.pendingSubscriptionListLabel = pendingSubscriptionListLabel;
    this.pendingSubscriptionsListContainer = pendingSubscriptionsListContainer;
    this.pendingSubscriptionsRecycler = pendingSubscriptionsRecycler;
    this.workspaceContainer = workspaceContainer;
    this.workspaceLabel = workspaceLabel;
    this.workspaceValue = workspaceValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind, typed as ConstraintLayout.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivitySubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced directly with
   * no check.
   */
  @NonNull
  public static ActivitySubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent still supplies
    // layout params, while any add is done explicitly below, so the method always returns the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in turn, recording the current id before each lookup so that a
   * failure can report exactly which view was absent.
   */
  @NonNull
  public static ActivitySubscriptionsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error path, with id still holding the id that failed.
    missingId: {
      id = R.id.activeSubscriptionListLabel;
      TextView activeSubscriptionListLabel = ViewBindings.findChildViewById(rootView, id);
      // For example, if R.id.activeSubscriptionListLabel resolves to nothing, control leaves the
      // block here and none of the fourteen later lookups run.
      if (activeSubscriptionListLabel == null) {
        break missingId;
      }

      id = R.id.activeSubscriptionsListContainer;
      CardView activeSubscriptionsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (activeSubscriptionsListContainer == null) {
        break missingId;
      }

      id = R.id.activeSubscriptionsRecycler;
      RecyclerView activeSubscriptionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (activeSubscriptionsRecycler == null) {
        break missingId;
      }

      id = R.id.bottomNavigationSubscriptionsList;
      BottomNavBar bottomNavigationSubscriptionsList = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationSubscriptionsList == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      ProgressBar loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.pastSubscriptionContainer;
      CardView pastSubscriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (pastSubscriptionContainer == null) {
        break missingId;
      }

      id = R.id.pastSubscriptionLabel;
      TextView pastSubscriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (pastSubscriptionLabel == null) {
        break missingId;
      }

      id = R.id.pastSubscriptionValue;
      TextView pastSubscriptionValue = ViewBindings.findChildViewById(rootView, id);
      if (pastSubscriptionValue == null) {
        break missingId;
      }

      id = R.id.pastSubscriptionsRecycler;
      RecyclerView pastSubscriptionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pastSubscriptionsRecycler == null) {
        break missingId;
      }

      id = R.id.pendingSubscriptionListLabel;
      TextView pendingSubscriptionListLabel = ViewBindings.findChildViewById(rootView, id);
      if (pendingSubscriptionListLabel == null) {
        break missingId;
      }

      id = R.id.pendingSubscriptionsListContainer;
      CardView pendingSubscriptionsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (pendingSubscriptionsListContainer == null) {
        break missingId;
      }

      id = R.id.pendingSubscriptionsRecycler;
      RecyclerView pendingSubscriptionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pendingSubscriptionsRecycler == null) {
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

      id = R.id.workspaceValue;
      TextView workspaceValue = ViewBindings.findChildViewById(rootView, id);
      if (workspaceValue == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type fails with
      // ClassCastException even when every child was found.
      return new ActivitySubscriptionsBinding((ConstraintLayout) rootView,
          activeSubscriptionListLabel, activeSubscriptionsListContainer,
          activeSubscriptionsRecycler, bottomNavigationSubscriptionsList, loadingLayout,
          pastSubscriptionContainer, pastSubscriptionLabel, pastSubscriptionValue,
          pastSubscriptionsRecycler, pendingSubscriptionListLabel,
          pendingSubscriptionsListContainer, pendingSubscriptionsRecycler, workspaceContainer,
          workspaceLabel, workspaceValue);
    }
    // Turns the numeric id into its resource name so the message is readable, for example
    // com.evravio.magicplan:id/workspaceValue when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying that name, never as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
