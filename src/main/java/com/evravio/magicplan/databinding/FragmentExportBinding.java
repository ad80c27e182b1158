/*
 * Binds the views of the fragment_export layout to typed final fields so callers reach them
 * without repeated lookups. Either inflate overload creates the view tree and hands it to bind,
 * which looks up ten child views by id in a fixed order. The binding is built only when all ten
 * are found, so its fields are never null. The first id that is not found ends the lookups and
 * becomes a NullPointerException naming that resource. The root view is kept apart from the
 * looked-up children and is what getRoot returns.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.evravio.magicplan.R;

/**
 * Instances come only from bind, since the constructor is private, and each field is set once and
 * never changes.
 */
public final class FragmentExportBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the passed view to RelativeLayout to fill it, so a root
   * of another type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NestedScrollView activityExport;

  @NonNull
  public final LinearLayout exportGroupsContainer;

  @NonNull
  public final ViewPager exportViewPager;

  @NonNull
  public final ConstraintLayout tabExportFilesContainer;

  @NonNull
  public final ConstraintLayout tabExportSharingContainer;

  @NonNull
  public final TextView tabFiles;

  @NonNull
  public final View tabFilesSelector;

  @NonNull
  public final TextView tabSharing;

  @NonNull
  public final View tabSharingSelector;

  @NonNull
  public final FrameLayout uploadFragmentContainer;

  private FragmentExportBinding(@NonNull RelativeLayout rootView,
      @NonNull NestedScrollView activityExport, @NonNull LinearLayout exportGroupsContainer,
      @NonNull ViewPager exportViewPager, @NonNull ConstraintLayout tabExportFilesContainer,
      @NonNull ConstraintLayout tabExportSharingContainer, @NonNull TextView tabFiles,
      @NonNull View tabFilesSelector, @NonNull TextView tabSharing, @NonNull View tabSharingSelector,
      @NonNull FrameLayout uploadFragmentContainer) {
    this.rootView = rootView;
    this.activityExport = activityExport;
    this.exportGroupsContainer = exportGroupsContainer;
    this.exportViewPager = exportViewPager;
    this.tabExportFilesContainer = tabExportFilesContainer;
    this.tabExportSharingContainer = tabExportSharingContainer;
    this.tabFiles = tabFiles;
    this.tabFilesSelector = tabFilesSelector;
    this.tabSharing = tabSharing;
    this.tabSharingSelector = tabSharingSelector;
    this.uploadFragmentContainer = uploadFragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets the parent supply layout params for the
    // root, while the call still returns the inflated root rather than parent.
    View root = inflater.inflate(R.layout.fragment_export, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExportBinding bind(@NonNull View rootView) {
    // On a missing view, 'id' holds its id when leaving the block.
    int id;
    // Each lookup assigns id before searching, so a break leaves the failing id in place. The
    // order below decides which id is reported: with both tabFiles and tabSharing absent, the
    // message names tabFiles.
    missingId: {
      id = R.id.activityExport;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when nothing matches.
      NestedScrollView activityExport = ViewBindings.findChildViewById(rootView, id);
      if (activityExport == null) {
        break missingId;
      }

      id = R.id.exportGroupsContainer;
      LinearLayout exportGroupsContainer = ViewBindings.findChildViewById(rootView, id);
      if (exportGroupsContainer == null) {
        break missingId;
      }

      id = R.id.exportViewPager;
      ViewPager exportViewPager = ViewBindings.findChildViewById(rootView, id);
      if (exportViewPager == null) {
        break missingId;
      }

      id = R.id.tabExportFilesContainer;
      ConstraintLayout tabExportFilesContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabExportFilesContainer == null) {
        break missingId;
      }

      id = R.id.tabExportSharingContainer;
      ConstraintLayout tabExportSharingContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabExportSharingContainer == null) {
        break missingId;
      }

      id = R.id.tabFiles;
      TextView tabFiles = ViewBindings.findChildViewById(rootView, id);
      if (tabFiles == null) {
        break missingId;
      }

      id = R.id.tabFilesSelector;
      View tabFilesSelector = ViewBindings.findChildViewById(rootView, id);
      if (tabFilesSelector == null) {
        break missingId;
      }

      id = R.id.tabSharing;
      TextView tabSharing = ViewBindings.findChildViewById(rootView, id);
      if (tabSharing == null) {
        break missingId;
      }

      id = R.id.tabSharingSelector;
      View tabSharingSelector = ViewBindings.findChildViewById(rootView, id);
      if (tabSharingSelector == null) {
        break missingId;
      }

      // Only this id is written with underscores; the field name is its camelCase form.
      id = R.id.upload_fragment_container;
      FrameLayout uploadFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadFragmentContainer == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, so every constructor argument is non-null.
      return new FragmentExportBinding((RelativeLayout) rootView, activityExport,
          exportGroupsContainer, exportViewPager, tabExportFilesContainer,
          tabExportSharingContainer, tabFiles, tabFilesSelector, tabSharing, tabSharingSelector,
          uploadFragmentContainer);
    }
    // getResourceName turns the numeric id into its full package:type/name form, for example one
    // ending in id/tabFiles, so the message names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
