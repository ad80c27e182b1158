/*
 * Holds typed references to the views of the activity_my_plans layout: fragment containers, the
 * header card and its texts, the plan list with its refresh wrapper, a bottom sheet view, a scrim,
 * a toolbar and a floating button. inflate creates the tree and hands it to bind, which resolves
 * each ID in turn and either builds the instance or throws with the first missing name. The root
 * serves twice: the same ConstraintLayout backs both getRoot and the public mainLayout field, so
 * code holding either reference works on one object.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.views.GenericBottomSheetView;

public final class ActivityMyPlansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name is the camelCase form of the ID bottom_fragment_container that bind looks up,
   * so the two names differ in the source.
   */
  @NonNull
  public final FrameLayout bottomFragmentContainer;

  @NonNull
  public final FloatingActionButton createProjectFab;

  @NonNull
  public final FrameLayout fullscreenFragmentContainer;

  @NonNull
  public final TextView headerBody;

  @NonNull
  public final TextView headerButtonBlue;

  @NonNull
  public final TextView headerButtonWhite;

  @NonNull
  public final CardView headerContainer;

  @NonNull
  public final ImageView headerLogo;

  /**
   * Never looked up by ID: bind sets it to the root view itself, so mainLayout and getRoot() are
   * the same object.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ConstraintLayout mainLayoutSub;

  /**
   * Declared with this app's own view class, so bind throws ClassCastException if the layout puts
   * a different class under the planMenuSheet ID.
   */
  @NonNull
  public final GenericBottomSheetView planMenuSheet;

  @NonNull
  public final RecyclerView plansRecyclerView;

  @NonNull
  public final SwipeRefreshLayout plansSwipeRefresh;

  @NonNull
  public final FrameLayout scrim;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Receives the root twice, as rootView and as mainLayout; bind passes the same cast object for
   * both, so the two never differ.
   */
  private ActivityMyPlansBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomFragmentContainer, @NonNull FloatingActionButton createProjectFab,
      @NonNull FrameLayout fullscreenFragmentContainer, @NonNull TextView headerBody,
      @NonNull TextView headerButtonBlue, @NonNull TextView headerButtonWhite,
      @NonNull CardView headerContainer, @NonNull ImageView headerLogo,
      @NonNull ConstraintLayout mainLayout, @NonNull ConstraintLayout mainLayoutSub,
      @NonNull GenericBottomSheetView planMenuSheet, @NonNull RecyclerView plansRecyclerView,
      @NonNull SwipeRefreshLayout plansSwipeRefresh, @NonNull FrameLayout scrim,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomFragmentContainer = bottomFragmentContainer;
    this.createProjectFab = createProjectFab;
    this.fullscreenFragmentContainer = fullscreenFragmentContainer;
    this.headerBody = headerBody;
    this.headerButtonBlue = headerButtonBlue;
    this.headerButtonWhite = headerButtonWhite;
    this.headerContainer = headerContainer;
    this.headerLogo = headerLogo;
    this.mainLayout = mainLayout;
    this.mainLayoutSub = mainLayoutSub;
    this.planMenuSheet = planMenuSheet;
    this.plansRecyclerView = plansRecyclerView;
    this.plansSwipeRefresh = plansSwipeRefresh;
    this.scrim = scrim;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityMyPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root pointing at the layout root; a parent, if given, only
    // supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_my_plans, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView before any
    // lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPlansBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Lookups run in field order, so if both headerBody and toolbar are missing, id stops at
    // R.id.headerBody and only that name appears in the message.
    missingId: {
      id = R.id.bottom_fragment_container;
      FrameLayout bottomFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomFragmentContainer == null) {
        break missingId;
      }

      id = R.id.createProjectFab;
      FloatingActionButton createProjectFab = ViewBindings.findChildViewById(rootView, id);
      if (createProjectFab == null) {
        break missingId;
      }

      id = R.id.fullscreen_fragment_container;
      FrameLayout fullscreenFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenFragmentContainer == null) {
        break missingId;
      }

      id = R.id.headerBody;
      TextView headerBody = ViewBindings.findChildViewById(rootView, id);
      if (headerBody == null) {
        break missingId;
      }

      id = R.id.headerButtonBlue;
      TextView headerButtonBlue = ViewBindings.findChildViewById(rootView, id);
      if (headerButtonBlue == null) {
        break missingId;
      }

      id = R.id.headerButtonWhite;
      TextView headerButtonWhite = ViewBindings.findChildViewById(rootView, id);
      if (headerButtonWhite == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      CardView headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.headerLogo;
      ImageView headerLogo = ViewBindings.findChildViewById(rootView, id);
      if (headerLogo == null) {
        break missingId;
      }

      // The root cast happens here, midway through the lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException only after the first eight lookups
      // succeed, before main_layout_sub is searched. No id is set because the root needs no
      // lookup.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.main_layout_sub;
      ConstraintLayout mainLayoutSub = ViewBindings.findChildViewById(rootView, id);
      if (mainLayoutSub == null) {
        break missingId;
      }

      id = R.id.planMenuSheet;
      GenericBottomSheetView planMenuSheet = ViewBindings.findChildViewById(rootView, id);
      if (planMenuSheet == null) {
        break missingId;
      }

      id = R.id.plansRecyclerView;
      RecyclerView plansRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (plansRecyclerView == null) {
        break missingId;
      }

      id = R.id.plans_swipe_refresh;
      SwipeRefreshLayout plansSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (plansSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.scrim;
      FrameLayout scrim = ViewBindings.findChildViewById(rootView, id);
      if (scrim == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast yields the same object already held in mainLayout, so both constructor arguments
      // refer to one view.
      return new ActivityMyPlansBinding((ConstraintLayout) rootView, bottomFragmentContainer,
          createProjectFab, fullscreenFragmentContainer, headerBody, headerButtonBlue,
          headerButtonWhite, headerContainer, headerLogo, mainLayout, mainLayoutSub, planMenuSheet,
          plansRecyclerView, plansSwipeRefresh, scrim, toolbar);
    }
    // Reached only through a break. Labels and variables live in separate namespaces, so this
    // local can share the name missingId with the block label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same object the public mainLayout field holds.
    return rootView;
  }
}
