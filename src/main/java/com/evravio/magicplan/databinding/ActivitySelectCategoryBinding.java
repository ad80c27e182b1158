/*
 * Inflates the activity_select_category layout, or wraps an inflated view, and holds typed
 * references to fourteen child views under a ConstraintLayout root: four RecyclerViews, a
 * NestedScrollView, a progress bar, a floating action button, a toolbar and several smaller views.
 * Each inflate overload builds the view tree and hands it to bind. bind resolves the fourteen
 * children in a fixed order and throws for the first one missing. Otherwise it passes them, in the
 * same order, to the private constructor.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evravio.magicplan.R;

public final class ActivitySelectCategoryBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given, not by looking up an id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categoriesRecyclerView;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final TextView importPriceListTextView;

  @NonNull
  public final ProgressBar indeterminateProgressBar;

  /**
   * Typed as a ConstraintLayout, so callers get layout-level access to this view rather than a
   * Button API.
   */
  @NonNull
  public final ConstraintLayout manualEntryButton;

  @NonNull
  public final ImageView manualEntryImageView;

  @NonNull
  public final RecyclerView recentlyUsedSymbolsRecyclerView;

  @NonNull
  public final View scrim;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView symbolsRecyclerView;

  @NonNull
  public final RecyclerView tasksSymbolsRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FloatingActionButton uploadSymbolFab;

  /**
   * The parameter order must match the argument order in bind, because the four RecyclerView
   * parameters share one type and a swap would still compile.
   */
  private ActivitySelectCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoriesRecyclerView, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull TextView importPriceListTextView,
      @NonNull ProgressBar indeterminateProgressBar, @NonNull ConstraintLayout manualEntryButton,
      @NonNull ImageView manualEntryImageView, @NonNull RecyclerView recentlyUsedSymbolsRecyclerView,
      @NonNull View scrim, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView symbolsRecyclerView, @NonNull RecyclerView tasksSymbolsRecyclerView,
      @NonNull Toolbar toolbar, @NonNull FloatingActionButton uploadSymbolFab) {
    this.rootView = rootView;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.importPriceListTextView = importPriceListTextView;
    this.indeterminateProgressBar = indeterminateProgressBar;
    this.manualEntryButton = manualEntryButton;
    this.manualEntryImageView = manualEntryImageView;
    this.recentlyUsedSymbolsRecyclerView = recentlyUsedSymbolsRecyclerView;
    this.scrim = scrim;
    this.scrollView = scrollView;
    this.symbolsRecyclerView = symbolsRecyclerView;
    this.tasksSymbolsRecyclerView = tasksSymbolsRecyclerView;
    this.toolbar = toolbar;
    this.uploadSymbolFab = uploadSymbolFab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent layout parameters, so the
    // caller must place it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only lends layout parameters, and attaching is left to
    // addView below; if attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_select_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCategoryBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // Each lookup result is assigned to a typed local, so a view found with the right id but of
      // another class fails with ClassCastException at that assignment instead of being reported
      // as missing.
      id = R.id.categoriesRecyclerView;
      RecyclerView categoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecyclerView == null) {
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

      // Some resource ids use underscores while the fields use camel case. The lookup must name
      // the id exactly as the layout declares it, here import_price_list_text_view for
      // importPriceListTextView.
      id = R.id.import_price_list_text_view;
      TextView importPriceListTextView = ViewBindings.findChildViewById(rootView, id);
      if (importPriceListTextView == null) {
        break missingId;
      }

      id = R.id.indeterminate_progress_bar;
      ProgressBar indeterminateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (indeterminateProgressBar == null) {
        break missingId;
      }

      id = R.id.manual_entry_button;
      ConstraintLayout manualEntryButton = ViewBindings.findChildViewById(rootView, id);
      if (manualEntryButton == null) {
        break missingId;
      }

      id = R.id.manual_entry_image_view;
      ImageView manualEntryImageView = ViewBindings.findChildViewById(rootView, id);
      if (manualEntryImageView == null) {
        break missingId;
      }

      // recentlyUsedSymbolsRecyclerView, symbolsRecyclerView and tasksSymbolsRecyclerView are
      // separate lists with their own ids, so each needs its own lookup and null check.
      id = R.id.recentlyUsedSymbolsRecyclerView;
      RecyclerView recentlyUsedSymbolsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recentlyUsedSymbolsRecyclerView == null) {
        break missingId;
      }

      id = R.id.scrim;
      View scrim = ViewBindings.findChildViewById(rootView, id);
      if (scrim == null) {
        break missingId;
      }

      // The NestedScrollView is a child found by id, unlike the root, which is always the
      // ConstraintLayout passed in.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.symbolsRecyclerView;
      RecyclerView symbolsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (symbolsRecyclerView == null) {
        break missingId;
      }

      id = R.id.tasksSymbolsRecyclerView;
      RecyclerView tasksSymbolsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tasksSymbolsRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // uploadSymbolFab is a Material FloatingActionButton, so the app must include that library
      // for the layout to inflate and for this typed lookup to resolve.
      id = R.id.upload_symbol_fab;
      FloatingActionButton uploadSymbolFab = ViewBindings.findChildViewById(rootView, id);
      if (uploadSymbolFab == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ActivitySelectCategoryBinding((ConstraintLayout) rootView,
          categoriesRecyclerView, guidelineLeft, guidelineRight, importPriceListTextView,
          indeterminateProgressBar, manualEntryButton, manualEntryImageView,
          recentlyUsedSymbolsRecyclerView, scrim, scrollView, symbolsRecyclerView,
          tasksSymbolsRecyclerView, toolbar, uploadSymbolFab);
    }
    // id still holds the value of the lookup that broke out. For example, if everything up to
    // manual_entry_button is found but manual_entry_image_view is not, the message names
    // manual_entry_image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
