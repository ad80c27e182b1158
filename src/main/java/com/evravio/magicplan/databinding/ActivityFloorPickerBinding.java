/*
 * Binds the activity_floor_picker layout, whose root is a NestedScrollView, to an object holding
 * its sixteen required child views: picker and option layouts, a RecyclerView with its title,
 * header and label texts, a chevron image and two SwitchMaterial toggles with their titles.
 * inflate builds the view tree and always ends in bind, and bind can also be called on a root that
 * was inflated elsewhere. bind resolves each id in a fixed order and either returns a binding with
 * every field set or throws. Because only bind creates instances, no field is null once a binding
 * exists.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.evravio.magicplan.R;

public final class ActivityFloorPickerBinding implements ViewBinding {
  /**
   * Root of the inflated tree, held privately and exposed only through getRoot, which narrows the
   * ViewBinding return type to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout floorPickerLayout;

  @NonNull
  public final RecyclerView floorPickerRecycler;

  @NonNull
  public final TextView floorPickerRecyclerTitle;

  @NonNull
  public final TextView planHeader;

  @NonNull
  public final ConstraintLayout planLabelLayout;

  @NonNull
  public final TextView planLabelSubText;

  @NonNull
  public final TextView planLabelTitle;

  @NonNull
  public final ConstraintLayout planPickerLayout;

  @NonNull
  public final ConstraintLayout planRemoveAnnotationsLayout;

  @NonNull
  public final ConstraintLayout planRemoveEstimatesLayout;

  @NonNull
  public final ImageView projectSelectChevron;

  @NonNull
  public final TextView removeAnnotationsSubText;

  @NonNull
  public final SwitchMaterial removeAnnotationsSwitch;

  @NonNull
  public final TextView removeAnnotationsTitle;

  @NonNull
  public final SwitchMaterial removeEstimatesSwitch;

  @NonNull
  public final TextView removeEstimatesTitle;

  /**
   * Private, so instances come only from bind after every argument has passed its null check; the
   * constructor just stores the references.
   */
  private ActivityFloorPickerBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout floorPickerLayout, @NonNull RecyclerView floorPickerRecycler,
      @NonNull TextView floorPickerRecyclerTitle, @NonNull TextView planHeader,
      @NonNull ConstraintLayout planLabelLayout, @NonNull TextView planLabelSubText,
      @NonNull TextView planLabelTitle, @NonNull ConstraintLayout planPickerLayout,
      @NonNull ConstraintLayout planRemoveAnnotationsLayout,
      @NonNull ConstraintLayout planRemoveEstimatesLayout, @NonNull ImageView projectSelectChevron,
      @NonNull TextView removeAnnotationsSubText,
      @NonNull SwitchMaterial removeAnnotationsSwitch, @NonNull TextView removeAnnotationsTitle,
      @NonNull SwitchMaterial removeEstimatesSwitch, @NonNull TextView removeEstimatesTitle) {
    this.rootView = rootView;
    this.floorPickerLayout = floorPickerLayout;
    this.floorPickerRecycler = floorPickerRecycler;
    this.floorPickerRecyclerTitle = floorPickerRecyclerTitle;
    this.planHeader = planHeader;
    this.planLabelLayout = planLabelLayout;
    this.planLabelSubText = planLabelSubText;
    this.planLabelTitle = planLabelTitle;
    this.planPickerLayout = planPickerLayout;
    this.planRemoveAnnotationsLayout = planRemoveAnnotationsLayout;
    this.planRemoveEstimatesLayout = planRemoveEstimatesLayout;
    this.projectSelectChevron = projectSelectChevron;
    this.removeAnnotationsSubText = removeAnnotationsSubText;
    this.removeAnnotationsSwitch = removeAnnotationsSwitch;
    this.removeAnnotationsTitle = removeAnnotationsTitle;
    this.removeEstimatesSwitch = removeEstimatesSwitch;
    this.removeEstimatesTitle = removeEstimatesTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFloorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFloorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root; with true it would return
    // the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_floor_picker, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, adds the new root as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFloorPickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup sets id before searching, so when a check fails the break carries exactly that
    // id. The lookups follow field order, so if several views are missing, only the first is
    // reported. For example, with planHeader and planLabelTitle both absent, the break at
    // planHeader ends the block and the message names planHeader.
    missingId: {
      id = R.id.floorPickerLayout;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none matches.
      ConstraintLayout floorPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (floorPickerLayout == null) {
        break missingId;
      }

      id = R.id.floorPickerRecycler;
      RecyclerView floorPickerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (floorPickerRecycler == null) {
        break missingId;
      }

      id = R.id.floorPickerRecyclerTitle;
      TextView floorPickerRecyclerTitle = ViewBindings.findChildViewById(rootView, id);
      if (floorPickerRecyclerTitle == null) {
        break missingId;
      }

      id = R.id.planHeader;
      TextView planHeader = ViewBindings.findChildViewById(rootView, id);
      if (planHeader == null) {
        break missingId;
      }

      id = R.id.planLabelLayout;
      ConstraintLayout planLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (planLabelLayout == null) {
        break missingId;
      }

      id = R.id.planLabelSubText;
      TextView planLabelSubText = ViewBindings.findChildViewById(rootView, id);
      if (planLabelSubText == null) {
        break missingId;
      }

      id = R.id.planLabelTitle;
      TextView planLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (planLabelTitle == null) {
        break missingId;
      }

      id = R.id.planPickerLayout;
      ConstraintLayout planPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (planPickerLayout == null) {
        break missingId;
      }

      id = R.id.planRemoveAnnotationsLayout;
      ConstraintLayout planRemoveAnnotationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (planRemoveAnnotationsLayout == null) {
        break missingId;
      }

      id = R.id.planRemoveEstimatesLayout;
      ConstraintLayout planRemoveEstimatesLayout = ViewBindings.findChildViewById(rootView, id);
      if (planRemoveEstimatesLayout == null) {
        break missingId;
      }

      id = R.id.projectSelectChevron;
      ImageView projectSelectChevron = ViewBindings.findChildViewById(rootView, id);
      if (projectSelectChevron == null) {
        break missingId;
      }

      id = R.id.removeAnnotationsSubText;
      TextView removeAnnotationsSubText = ViewBindings.findChildViewById(rootView, id);
      if (removeAnnotationsSubText == null) {
        break missingId;
      }

      id = R.id.removeAnnotationsSwitch;
      // The generic lookup is assigned to a SwitchMaterial variable, so a view of another type
      // under this id makes bind fail with a ClassCastException instead of the missing-view
      // exception.
      SwitchMaterial removeAnnotationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (removeAnnotationsSwitch == null) {
        break missingId;
      }

      id = R.id.removeAnnotationsTitle;
      TextView removeAnnotationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (removeAnnotationsTitle == null) {
        break missingId;
      }

      id = R.id.removeEstimatesSwitch;
      SwitchMaterial removeEstimatesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (removeEstimatesSwitch == null) {
        break missingId;
      }

      id = R.id.removeEstimatesTitle;
      TextView removeEstimatesTitle = ViewBindings.findChildViewById(rootView, id);
      if (removeEstimatesTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast requires the root passed to bind
      // to be a NestedScrollView; otherwise a ClassCastException is thrown here.
      return new ActivityFloorPickerBinding((NestedScrollView) rootView, floorPickerLayout,
          floorPickerRecycler, floorPickerRecyclerTitle, planHeader, planLabelLayout,
          planLabelSubText, planLabelTitle, planPickerLayout, planRemoveAnnotationsLayout,
          planRemoveEstimatesLayout, projectSelectChevron, removeAnnotationsSubText,
          removeAnnotationsSwitch, removeAnnotationsTitle, removeEstimatesSwitch,
          removeEstimatesTitle);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing catches this exception, so it reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
