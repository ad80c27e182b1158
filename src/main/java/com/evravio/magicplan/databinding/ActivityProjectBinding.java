/*
 * Looks up the child views that the activity_project layout needs by id, holds them in final
 * public fields, and exposes the top ConstraintLayout as the root. Callers either build the layout
 * through one of the two inflate methods, which then delegate to bind, or pass an already inflated
 * view straight to bind. bind checks each id in a fixed order and stops at the first view it
 * cannot find, throwing a NullPointerException named after that id. A binding therefore exists
 * only when every looked-up view was found.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.views.BottomSheetListView;

/**
 * Auto-generated view binding for {@link com.evravio.magicplan.R.layout#activity_project}.
 */
public final class ActivityProjectBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, returned by getRoot; it is the same object as
   * activityProject, since bind casts the one rootView argument for both parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view itself rather than a child: bind fills it by casting rootView, not by an
   * id lookup, so it never triggers the missing-id error.
   */
  @NonNull
  public final ConstraintLayout activityProject;

  @NonNull
  public final ExtendedFloatingActionButton addFloorButton;

  @NonNull
  public final ConstraintLayout estimatorLayout;

  @NonNull
  public final ImageView estimatorLogo;

  @NonNull
  public final ImageView exportButton;

  @NonNull
  public final BottomSheetListView exportItemMenuSheet;

  @NonNull
  public final ConstraintLayout exportLayout;

  @NonNull
  public final TextView fileAndSharingLabel;

  @NonNull
  public final BottomSheetListView floorMenuSheet;

  @NonNull
  public final ViewPager floorsPager;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ScrollView mainLayout;

  @NonNull
  public final ImageView photoButton;

  @NonNull
  public final TextView photoLabel;

  @NonNull
  public final ConstraintLayout photosAndNotesLayout;

  @NonNull
  public final TextView projectAddress;

  @NonNull
  public final ConstraintLayout projectAddressContainer;

  @NonNull
  public final TextView projectEstimatorTotal;

  @NonNull
  public final ConstraintLayout projectLoadingBarLayout;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final Button rnAddressModalButton;

  @NonNull
  public final FrameLayout scrim;

  @NonNull
  public final View separator0;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator3;

  @NonNull
  public final View separator4;

  @NonNull
  public final View separator5;

  /**
   * Only bind calls this constructor, so every field is assigned once here with a view that bind
   * has already checked for null, and being final none can later point at another view.
   */
  private ActivityProjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityProject, @NonNull ExtendedFloatingActionButton addFloorButton,
      @NonNull ConstraintLayout estimatorLayout, @NonNull ImageView estimatorLogo,
      @NonNull ImageView exportButton, @NonNull BottomSheetListView exportItemMenuSheet,
      @NonNull ConstraintLayout exportLayout, @NonNull TextView fileAndSharingLabel,
      @NonNull BottomSheetListView floorMenuSheet, @NonNull ViewPager floorsPager,
      @NonNull ImageView infoButton, @NonNull ConstraintLayout infoLayout,
      @NonNull ScrollView mainLayout, @NonNull ImageView photoButton, @NonNull TextView photoLabel,
      @NonNull ConstraintLayout photosAndNotesLayout, @NonNull TextView projectAddress,
      @NonNull ConstraintLayout projectAddressContainer, @NonNull TextView projectEstimatorTotal,
      @NonNull ConstraintLayout projectLoadingBarLayout, @NonNull TextView projectName,
      @NonNull Button rnAddressModalButton, @NonNull FrameLayout scrim, @NonNull View separator0,
      @NonNull View separator1, @NonNull View separator3, @NonNull View separator4,
      @NonNull View separator5) {
    this.rootView = rootView;
    this.activityProject = activityProject;
    this.addFloorButton = addFloorButton;
    this.estimatorLayout = estimatorLayout;
    this.estimatorLogo = estimatorLogo;
    this.exportButton = exportButton;
    this.exportItemMenuSheet = exportItemMenuSheet;
    this.exportLayout = exportLayout;
    this.fileAndSharingLabel = fileAndSharingLabel;
    this.floorMenuSheet = floorMenuSheet;
    this.floorsPager = floorsPager;
    this.infoButton = infoButton;
    this.infoLayout = infoLayout;
    this.mainLayout = mainLayout;
    this.photoButton = photoButton;
    this.photoLabel = photoLabel;
    this.photosAndNotesLayout = photosAndNotesLayout;
    this.projectAddress = projectAddress;
    this.projectAddressContainer = projectAddressContainer;
    this.projectEstimatorTotal = projectEstimatorTotal;
    this.projectLoadingBarLayout = projectLoadingBarLayout;
    this.projectName = projectName;
    this.rnAddressModalButton = rnAddressModalButton;
    this.scrim = scrim;
    this.separator0 = separator0;
    this.separator1 = separator1;
    this.separator3 = separator3;
    this.separator4 = separator4;
    this.separator5 = separator5;
  }

  /**
   * Returns the ConstraintLayout given to bind, which on the inflate paths is the freshly inflated
   * layout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no LayoutParams and nothing
   * is attached; the caller has to place the returned root in a window or view tree.
   */
  @NonNull
  public static ActivityProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent lets the root's layout_ attributes produce matching LayoutParams; when attachToParent
   * is true, parent must not be null because addView is called on it.
   */
  @NonNull
  public static ActivityProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes LayoutInflater return the layout's own root rather than
    // parent, which is what bind needs; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the expected ids, whether inflated here or elsewhere;
   * rootView must itself be a ConstraintLayout, or the cast below throws ClassCastException before
   * any lookup runs.
   */
  @NonNull
  public static ActivityProjectBinding bind(@NonNull View rootView) {
    ConstraintLayout activityProject = (ConstraintLayout) rootView;
    // id is declared outside the labeled block so that, after a break, the code below the block
    // still knows which lookup failed; the block ends either in the return or in a break.
    int id; missingId: {
      id = R.id.addFloorButton;
      // findChildViewById searches the views beneath rootView and the result type is taken from
      // the variable; a view found with this id but of another class fails with ClassCastException
      // here instead of yielding null.
      ExtendedFloatingActionButton addFloorButton = ViewBindings.findChildViewById(rootView, id);
      if (addFloorButton == null) {
        // The first missing view ends all further lookups, so only that one id is reported even
        // when several views are absent; checks run in the order written, starting with
        // addFloorButton.
        break missingId;
      }

      id = R.id.estimatorLayout;
      ConstraintLayout estimatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (estimatorLayout == null) {
        break missingId;
      }

      id = R.id.estimatorLogo;
      ImageView estimatorLogo = ViewBindings.findChildViewById(rootView, id);
      if (estimatorLogo == null) {
        break missingId;
      }

      id = R.id.exportButton;
      ImageView exportButton = ViewBindings.findChildViewById(rootView, id);
      if (exportButton == null) {
        break missingId;
      }

      id = R.id.exportItemMenuSheet;
      BottomSheetListView exportItemMenuSheet = ViewBindings.findChildViewById(rootView, id);
      if (exportItemMenuSheet == null) {
        break missingId;
      }

      id = R.id.exportLayout;
      ConstraintLayout exportLayout = ViewBindings.findChildViewById(rootView, id);
      if (exportLayout == null) {
        break missingId;
      }

      id = R.id.fileAndSharingLabel;
      TextView fileAndSharingLabel = ViewBindings.findChildViewById(rootView, id);
      if (fileAndSharingLabel == null) {
        break missingId;
      }

      id = R.id.floorMenuSheet;
      BottomSheetListView floorMenuSheet = ViewBindings.findChildViewById(rootView, id);
      if (floorMenuSheet == null) {
        break missingId;
      }

      id = R.id.floorsPager;
      ViewPager floorsPager = ViewBindings.findChildViewById(rootView, id);
      if (floorsPager == null) {
        break missingId;
      }

      id = R.id.infoButton;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ScrollView mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.photoButton;
      ImageView photoButton = ViewBindings.findChildViewById(rootView, id);
      if (photoButton == null) {
        break missingId;
      }

      id = R.id.photoLabel;
      TextView photoLabel = ViewBindings.findChildViewById(rootView, id);
      if (photoLabel == null) {
        break missingId;
      }

      id = R.id.photosAndNotesLayout;
      ConstraintLayout photosAndNotesLayout = ViewBindings.findChildViewById(rootView, id);
      if (photosAndNotesLayout == null) {
        break missingId;
      }

      id = R.id.projectAddress;
      TextView projectAddress = ViewBindings.findChildViewById(rootView, id);
      if (projectAddress == null) {
        break missingId;
      }

      id = R.id.projectAddressContainer;
      ConstraintLayout projectAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (projectAddressContainer == null) {
        break missingId;
      }

      id = R.id.projectEstimatorTotal;
      TextView projectEstimatorTotal = ViewBindings.findChildViewById(rootView, id);
      if (projectEstimatorTotal == null) {
        break missingId;
      }

      id = R.id.projectLoadingBarLayout;
      ConstraintLayout projectLoadingBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (projectLoadingBarLayout == null) {
        break missingId;
      }

      id = R.id.projectName;
      TextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.rnAddressModalButton;
      Button rnAddressModalButton = ViewBindings.findChildViewById(rootView, id);
      if (rnAddressModalButton == null) {
        break missingId;
      }

      id = R.id.scrim;
      FrameLayout scrim = ViewBindings.findChildViewById(rootView, id);
      if (scrim == null) {
        break missingId;
      }

      id = R.id.separator0;
      View separator0 = ViewBindings.findChildViewById(rootView, id);
      if (separator0 == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator3;
      View separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }

      id = R.id.separator4;
      View separator4 = ViewBindings.findChildViewById(rootView, id);
      if (separator4 == null) {
        break missingId;
      }

      id = R.id.separator5;
      View separator5 = ViewBindings.findChildViewById(rootView, id);
      if (separator5 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; rootView is passed twice, once as
      // the binding root and once as activityProject.
      return new ActivityProjectBinding((ConstraintLayout) rootView, activityProject,
          addFloorButton, estimatorLayout, estimatorLogo, exportButton, exportItemMenuSheet,
          exportLayout, fileAndSharingLabel, floorMenuSheet, floorsPager, infoButton, infoLayout,
          mainLayout, photoButton, photoLabel, photosAndNotesLayout, projectAddress,
          projectAddressContainer, projectEstimatorTotal, projectLoadingBarLayout, projectName,
          rnAddressModalButton, scrim, separator0, separator1, separator3, separator4, separator5);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry; for
    // example, if estimatorLayout were absent, addFloorButton passes, id is left at
    // R.id.estimatorLayout and the message ends in ":id/estimatorLayout". The local variable
    // missingId does not clash with the label of the same name, because Java keeps labels and
    // variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
