/*
 * Binds the home screen layout, rooted at a ConstraintLayout, to eleven typed child references.
 * These are a floating action button, an empty-state placeholder with its title and subtitle, a
 * recycler, a scrim, a fullscreen fragment container, a top banner container, and three
 * app-defined views: FreePlanBanner, SyncingView and GenericBottomSheetView. Callers get an
 * instance only through inflate or bind. bind resolves all eleven children before the constructor
 * runs, so every field is set and non-null once a binding exists. The root is kept private and
 * exposed through getRoot, which callers hand to setContentView or to a fragment as its view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.account.views.SyncingView;
import com.evravio.magicplan.ui.edition.views.FreePlanBanner;
import com.evravio.magicplan.ui.views.GenericBottomSheetView;

public final class ViewHomescreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addPlanFab;

  @NonNull
  public final FreePlanBanner freePlanBanner;

  @NonNull
  public final FrameLayout fullscreenFragmentContainer;

  @NonNull
  public final ConstraintLayout homeScreenEmptyPlaceholderContainer;

  @NonNull
  public final TextView homeScreenEmptyPlaceholderSubtitle;

  @NonNull
  public final TextView homeScreenEmptyPlaceholderTitle;

  @NonNull
  public final GenericBottomSheetView planMenuSheet;

  @NonNull
  public final RecyclerView projectsRecycler;

  @NonNull
  public final FrameLayout scrim;

  @NonNull
  public final SyncingView syncingView;

  @NonNull
  public final ConstraintLayout topBannerContainer;

  /**
   * Private and only reached from bind, which passes children in the same order they are declared
   * as fields. Adding a view means changing the field, this constructor and bind together.
   */
  private ViewHomescreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addPlanFab, @NonNull FreePlanBanner freePlanBanner,
      @NonNull FrameLayout fullscreenFragmentContainer,
      @NonNull ConstraintLayout homeScreenEmptyPlaceholderContainer,
      @NonNull TextView homeScreenEmptyPlaceholderSubtitle,
      @NonNull TextView homeScreenEmptyPlaceholderTitle,
      @NonNull GenericBottomSheetView planMenuSheet, @NonNull RecyclerView projectsRecycler,
      @NonNull FrameLayout scrim, @NonNull SyncingView syncingView,
      @NonNull ConstraintLayout topBannerContainer) {
    this.rootView = rootView;
    this.addPlanFab = addPlanFab;
    this.freePlanBanner = freePlanBanner;
    this.fullscreenFragmentContainer = fullscreenFragmentContainer;
    this.homeScreenEmptyPlaceholderContainer = homeScreenEmptyPlaceholderContainer;
    this.homeScreenEmptyPlaceholderSubtitle = homeScreenEmptyPlaceholderSubtitle;
    this.homeScreenEmptyPlaceholderTitle = homeScreenEmptyPlaceholderTitle;
    this.planMenuSheet = planMenuSheet;
    this.projectsRecycler = projectsRecycler;
    this.scrim = scrim;
    this.syncingView = syncingView;
    this.topBannerContainer = topBannerContainer;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use
   * constraint-specific APIs on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes produce no LayoutParams until the view
   * is added to some parent.
   */
  @NonNull
  public static ViewHomescreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomescreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so its LayoutParams type is used for the root. attachToRoot stays
    // false so that bind runs on the layout root itself and not on the parent.
    View root = inflater.inflate(R.layout.view_homescreen, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomescreenBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id for the error below.
    int id;
    // The checks run in a fixed order, and only the first absent id is reported. For example, if
    // both scrim and syncingView are missing, the message names scrim and says nothing about
    // syncingView.
    missingId: {
      id = R.id.addPlanFab;
      FloatingActionButton addPlanFab = ViewBindings.findChildViewById(rootView, id);
      if (addPlanFab == null) {
        break missingId;
      }

      id = R.id.freePlanBanner;
      FreePlanBanner freePlanBanner = ViewBindings.findChildViewById(rootView, id);
      if (freePlanBanner == null) {
        break missingId;
      }

      // This id is snake_case while the field is camelCase, so searching the layout for the
      // field's spelling will not find it.
      id = R.id.fullscreen_fragment_container;
      FrameLayout fullscreenFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenFragmentContainer == null) {
        break missingId;
      }

      id = R.id.homeScreenEmptyPlaceholderContainer;
      ConstraintLayout homeScreenEmptyPlaceholderContainer =
          ViewBindings.findChildViewById(rootView, id);
      if (homeScreenEmptyPlaceholderContainer == null) {
        break missingId;
      }

      id = R.id.homeScreenEmptyPlaceholderSubtitle;
      TextView homeScreenEmptyPlaceholderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenEmptyPlaceholderSubtitle == null) {
        break missingId;
      }

      id = R.id.homeScreenEmptyPlaceholderTitle;
      TextView homeScreenEmptyPlaceholderTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenEmptyPlaceholderTitle == null) {
        break missingId;
      }

      id = R.id.planMenuSheet;
      GenericBottomSheetView planMenuSheet = ViewBindings.findChildViewById(rootView, id);
      if (planMenuSheet == null) {
        break missingId;
      }

      id = R.id.projectsRecycler;
      RecyclerView projectsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (projectsRecycler == null) {
        break missingId;
      }

      id = R.id.scrim;
      FrameLayout scrim = ViewBindings.findChildViewById(rootView, id);
      if (scrim == null) {
        break missingId;
      }

      id = R.id.syncingView;
      SyncingView syncingView = ViewBindings.findChildViewById(rootView, id);
      if (syncingView == null) {
        break missingId;
      }

      id = R.id.topBannerContainer;
      ConstraintLayout topBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (topBannerContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ViewHomescreenBinding((ConstraintLayout) rootView, addPlanFab, freePlanBanner,
          fullscreenFragmentContainer, homeScreenEmptyPlaceholderContainer,
          homeScreenEmptyPlaceholderSubtitle, homeScreenEmptyPlaceholderTitle, planMenuSheet,
          projectsRecycler, scrim, syncingView, topBannerContainer);
    }
    // getResourceName yields the package-qualified name, which makes the message identify the id
    // even though id is only an int here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
