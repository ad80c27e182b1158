/*
 * Holds typed references to the views of the activity_homescreen layout, so callers do not have to
 * look each one up by id. Either inflate overload builds the view tree and hands its root to bind.
 * bind can also be called directly on a tree that is already inflated. It finds each required
 * child by id in a fixed order and passes them all to the private constructor, or throws instead
 * of returning a partly filled binding. The root must be a SwipeRefreshLayout, and it is exposed
 * both through getRoot and through the swipeRefreshLayout field.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.account.views.BottomNavBar;
import com.evravio.magicplan.ui.plans.views.HomeScreenLoadingView;
import com.evravio.magicplan.ui.plans.views.HomeScreenView;

public final class ActivityHomescreenBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; it is the same object stored in
   * swipeRefreshLayout.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final BottomNavBar bottomNavigation;

  @NonNull
  public final Guideline guidelineMid;

  @NonNull
  public final HomeScreenLoadingView homeScreenLoadingView;

  @NonNull
  public final HomeScreenView homeScreenView;

  @NonNull
  public final Guideline reactGuidelineLeft;

  @NonNull
  public final Guideline reactGuidelineRight;

  @NonNull
  public final FrameLayout reactWelcome;

  /**
   * Not looked up by id: bind fills this by casting the root view itself, so it always equals
   * rootView.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View welcomeScrim;

  /**
   * Private, so bind is the only way to build an instance, and the non-null promise of every field
   * rests on bind's lookups.
   */
  private ActivityHomescreenBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull BottomNavBar bottomNavigation, @NonNull Guideline guidelineMid,
      @NonNull HomeScreenLoadingView homeScreenLoadingView,
      @NonNull HomeScreenView homeScreenView, @NonNull Guideline reactGuidelineLeft,
      @NonNull Guideline reactGuidelineRight, @NonNull FrameLayout reactWelcome,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar,
      @NonNull View welcomeScrim) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.guidelineMid = guidelineMid;
    this.homeScreenLoadingView = homeScreenLoadingView;
    this.homeScreenView = homeScreenView;
    this.reactGuidelineLeft = reactGuidelineLeft;
    this.reactGuidelineRight = reactGuidelineRight;
    this.reactWelcome = reactWelcome;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.welcomeScrim = welcomeScrim;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomescreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomescreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and the inflater is never told to attach, so the
    // returned view is always the layout root; attaching is done separately below. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_homescreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomescreenBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    // Views are checked in this order and only the first missing one is reported: if both toolbar
    // and welcomeScrim are absent, the exception names toolbar.
    missingId: {
      id = R.id.bottomNavigation;
      BottomNavBar bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.guidelineMid;
      Guideline guidelineMid = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMid == null) {
        break missingId;
      }

      id = R.id.homeScreenLoadingView;
      HomeScreenLoadingView homeScreenLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenLoadingView == null) {
        break missingId;
      }

      id = R.id.homeScreenView;
      HomeScreenView homeScreenView = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenView == null) {
        break missingId;
      }

      id = R.id.reactGuidelineLeft;
      Guideline reactGuidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (reactGuidelineLeft == null) {
        break missingId;
      }

      id = R.id.reactGuidelineRight;
      Guideline reactGuidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (reactGuidelineRight == null) {
        break missingId;
      }

      id = R.id.reactWelcome;
      FrameLayout reactWelcome = ViewBindings.findChildViewById(rootView, id);
      if (reactWelcome == null) {
        break missingId;
      }

      // The root doubles as the swipe layout; a root of any other type fails this cast with
      // ClassCastException before toolbar is even checked.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.welcomeScrim;
      View welcomeScrim = ViewBindings.findChildViewById(rootView, id);
      if (welcomeScrim == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no field is left null.
      return new ActivityHomescreenBinding((SwipeRefreshLayout) rootView, bottomNavigation,
          guidelineMid, homeScreenLoadingView, homeScreenView, reactGuidelineLeft,
          reactGuidelineRight, reactWelcome, swipeRefreshLayout, toolbar, welcomeScrim);
    }
    // getResourceName turns the numeric id into its full resource name for a readable error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
