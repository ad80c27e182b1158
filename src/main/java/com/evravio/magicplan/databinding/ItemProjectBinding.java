/*
 * Wraps one inflated item_project layout in an object whose public final fields point at its
 * eighteen named child views, so callers reach them without repeated lookups. Both inflate
 * overloads build the view tree and end in bind; a caller can also pass an already inflated root
 * to bind directly. bind resolves every child by id in a fixed order and builds the object only
 * once all of them are found. The first absent id stops the lookup and becomes the message of a
 * NullPointerException. The references are final and the object holds no other state.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.evravio.magicplan.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and every instance it
 * returns has all eighteen references non-null.
 */
public final class ItemProjectBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root to ConstraintLayout, so a layout
   * whose top element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is a descendant of rootView found by the same-named id. They are final and
   * set once, so a binding stays tied to the one view tree it was bound to. Nothing in this class
   * changes their content or visibility.
   */
  @NonNull
  public final ImageView planDownloadCompleteIcon;

  @NonNull
  public final ConstraintLayout planDownloadContainer;

  @NonNull
  public final CircularProgressIndicator planDownloadSpinner;

  @NonNull
  public final TextView projectAddress;

  @NonNull
  public final CardView projectCardContainer;

  @NonNull
  public final ImageView projectMenu;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final ConstraintLayout projectStatusContainer;

  @NonNull
  public final ImageView projectThumbnail;

  @NonNull
  public final ConstraintLayout projectTitleLayout;

  @NonNull
  public final CardView statusConflictContainer;

  @NonNull
  public final CardView statusDownloadContainer;

  @NonNull
  public final CardView statusFreeContainer;

  @NonNull
  public final CardView statusLocalContainer;

  @NonNull
  public final ImageView statusLocked;

  @NonNull
  public final ConstraintLayout statusLockedContainer;

  @NonNull
  public final CardView statusSymbolsContainer;

  @NonNull
  public final CardView statusSyncingContainer;

  /**
   * Only stores the references and does no checks of its own, because bind has already rejected
   * any null before calling it.
   */
  private ItemProjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView planDownloadCompleteIcon, @NonNull ConstraintLayout planDownloadContainer,
      @NonNull CircularProgressIndicator planDownloadSpinner, @NonNull TextView projectAddress,
      @NonNull CardView projectCardContainer, @NonNull ImageView projectMenu,
      @NonNull TextView projectName, @NonNull ConstraintLayout projectStatusContainer,
      @NonNull ImageView projectThumbnail, @NonNull ConstraintLayout projectTitleLayout,
      @NonNull CardView statusConflictContainer, @NonNull CardView statusDownloadContainer,
      @NonNull CardView statusFreeContainer, @NonNull CardView statusLocalContainer,
      @NonNull ImageView statusLocked, @NonNull ConstraintLayout statusLockedContainer,
      @NonNull CardView statusSymbolsContainer, @NonNull CardView statusSyncingContainer) {
    this.rootView = rootView;
    this.planDownloadCompleteIcon = planDownloadCompleteIcon;
    this.planDownloadContainer = planDownloadContainer;
    this.planDownloadSpinner = planDownloadSpinner;
    this.projectAddress = projectAddress;
    this.projectCardContainer = projectCardContainer;
    this.projectMenu = projectMenu;
    this.projectName = projectName;
    this.projectStatusContainer = projectStatusContainer;
    this.projectThumbnail = projectThumbnail;
    this.projectTitleLayout = projectTitleLayout;
    this.statusConflictContainer = statusConflictContainer;
    this.statusDownloadContainer = statusDownloadContainer;
    this.statusFreeContainer = statusFreeContainer;
    this.statusLocalContainer = statusLocalContainer;
    this.statusLocked = statusLocked;
    this.statusLockedContainer = statusLockedContainer;
    this.statusSymbolsContainer = statusSymbolsContainer;
    this.statusSyncingContainer = statusSyncingContainer;
  }

  /**
   * Returns the same view that was passed to bind. Its type is narrowed from ViewBinding's View,
   * so callers can use ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached item. With a null parent the inflater has no parent to build layout
    // params from, so the root's layout_ attributes are not turned into LayoutParams until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create matching LayoutParams from
    // the XML while leaving the view detached. It also makes inflate return the layout's own root
    // rather than the parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.item_project, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    // The view is added before bind runs, so it stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the item_project root itself, not a container holding it, because every
   * lookup below searches beneath this view.
   */
  @NonNull
  public static ItemProjectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call straight to the
    // throw below. The order of these checks decides which id is reported when several views are
    // missing.
    missingId: {
      // id is reassigned before each lookup, so at any break it names exactly the view that came
      // back null. For example, if the first three views are found and projectAddress is not, the
      // exception reports the name of R.id.projectAddress.
      id = R.id.planDownloadCompleteIcon;
      ImageView planDownloadCompleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (planDownloadCompleteIcon == null) {
        break missingId;
      }

      id = R.id.planDownloadContainer;
      ConstraintLayout planDownloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (planDownloadContainer == null) {
        break missingId;
      }

      id = R.id.planDownloadSpinner;
      CircularProgressIndicator planDownloadSpinner = ViewBindings.findChildViewById(rootView, id);
      if (planDownloadSpinner == null) {
        break missingId;
      }

      id = R.id.projectAddress;
      TextView projectAddress = ViewBindings.findChildViewById(rootView, id);
      if (projectAddress == null) {
        break missingId;
      }

      id = R.id.projectCardContainer;
      CardView projectCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (projectCardContainer == null) {
        break missingId;
      }

      id = R.id.projectMenu;
      ImageView projectMenu = ViewBindings.findChildViewById(rootView, id);
      if (projectMenu == null) {
        break missingId;
      }

      id = R.id.projectName;
      TextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.projectStatusContainer;
      ConstraintLayout projectStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (projectStatusContainer == null) {
        break missingId;
      }

      id = R.id.projectThumbnail;
      ImageView projectThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (projectThumbnail == null) {
        break missingId;
      }

      id = R.id.projectTitleLayout;
      ConstraintLayout projectTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (projectTitleLayout == null) {
        break missingId;
      }

      id = R.id.statusConflictContainer;
      CardView statusConflictContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusConflictContainer == null) {
        break missingId;
      }

      id = R.id.statusDownloadContainer;
      CardView statusDownloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusDownloadContainer == null) {
        break missingId;
      }

      id = R.id.statusFreeContainer;
      CardView statusFreeContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusFreeContainer == null) {
        break missingId;
      }

      id = R.id.statusLocalContainer;
      CardView statusLocalContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusLocalContainer == null) {
        break missingId;
      }

      id = R.id.statusLocked;
      ImageView statusLocked = ViewBindings.findChildViewById(rootView, id);
      if (statusLocked == null) {
        break missingId;
      }

      id = R.id.statusLockedContainer;
      ConstraintLayout statusLockedContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusLockedContainer == null) {
        break missingId;
      }

      id = R.id.statusSymbolsContainer;
      CardView statusSymbolsContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusSymbolsContainer == null) {
        break missingId;
      }

      id = R.id.statusSyncingContainer;
      CardView statusSyncingContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusSyncingContainer == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned a view.
      return new ItemProjectBinding((ConstraintLayout) rootView, planDownloadCompleteIcon,
          planDownloadContainer, planDownloadSpinner, projectAddress, projectCardContainer,
          projectMenu, projectName, projectStatusContainer, projectThumbnail, projectTitleLayout,
          statusConflictContainer, statusDownloadContainer, statusFreeContainer,
          statusLocalContainer, statusLocked, statusLockedContainer, statusSymbolsContainer,
          statusSyncingContainer);
    }
    // This line is reached only through a break, so id holds the missing view's id.
    // getResourceName gives the readable "package:id/name" form, e.g.
    // "com.evravio.magicplan:id/projectMenu".
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
