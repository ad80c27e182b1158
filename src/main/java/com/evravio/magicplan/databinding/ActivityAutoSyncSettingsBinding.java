/*
 * Binds the checkboxes, labels, containers and two constraint groups of the
 * activity_auto_sync_settings layout to typed final fields. inflate creates the view tree and
 * hands it to bind, and bind can also be given a tree that already exists. bind looks up all
 * fourteen children in a fixed order and throws a NullPointerException naming the first missing
 * id. It constructs the binding only after every lookup is non-null, so no field is ever null. The
 * root must be a ConstraintLayout, because bind casts it.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

/**
 * All fields are final and are filled once by the private constructor; getRoot returns the root,
 * and the child views are public fields.
 */
public final class ActivityAutoSyncSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox autoSyncCellularCheckbox;

  @NonNull
  public final ConstraintLayout autoSyncCellularContainer;

  @NonNull
  public final TextView autoSyncCellularLabel;

  @NonNull
  public final CheckBox autoSyncEnabledCheckbox;

  @NonNull
  public final TextView autoSyncEnabledLabel;

  @NonNull
  public final ConstraintLayout autoSyncPhotoContainer;

  @NonNull
  public final CheckBox autoSyncPhotosCheckbox;

  @NonNull
  public final TextView autoSyncPhotosLabel;

  @NonNull
  public final ConstraintLayout backUpContainer;

  @NonNull
  public final TextView settingSummaryLabel;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility applies to every view
   * it references, so it can show or hide that set of views together.
   */
  @NonNull
  public final Group whatGroup;

  @NonNull
  public final TextView whatLabel;

  /**
   * The same kind of Group as whatGroup, with its own set of referenced views.
   */
  @NonNull
  public final Group whenGroup;

  @NonNull
  public final TextView whenLabel;

  /**
   * Private, so only bind can create an instance, and only after all fourteen null checks have
   * passed.
   */
  private ActivityAutoSyncSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox autoSyncCellularCheckbox,
      @NonNull ConstraintLayout autoSyncCellularContainer,
      @NonNull TextView autoSyncCellularLabel, @NonNull CheckBox autoSyncEnabledCheckbox,
      @NonNull TextView autoSyncEnabledLabel,
      @NonNull ConstraintLayout autoSyncPhotoContainer, @NonNull CheckBox autoSyncPhotosCheckbox,
      @NonNull TextView autoSyncPhotosLabel, @NonNull ConstraintLayout backUpContainer,
      @NonNull TextView settingSummaryLabel, @NonNull Group whatGroup, @NonNull TextView whatLabel,
      @NonNull Group whenGroup, @NonNull TextView whenLabel) {
    this.rootView = rootView;
    this.autoSyncCellularCheckbox = autoSyncCellularCheckbox;
    this.autoSyncCellularContainer = autoSyncCellularContainer;
    this.autoSyncCellularLabel = autoSyncCellularLabel;
    this.autoSyncEnabledCheckbox = autoSyncEnabledCheckbox;
    this.autoSyncEnabledLabel = autoSyncEnabledLabel;
    this.autoSyncPhotoContainer = autoSyncPhotoContainer;
    this.autoSyncPhotosCheckbox = autoSyncPhotosCheckbox;
    this.autoSyncPhotosLabel = autoSyncPhotosLabel;
    this.backUpContainer = backUpContainer;
    this.settingSummaryLabel = settingSummaryLabel;
    this.whatGroup = whatGroup;
    this.whatLabel = whatLabel;
    this.whenGroup = whenGroup;
    this.whenLabel = whenLabel;
  }

  /**
   * Returns the root that bind was given, typed as ConstraintLayout instead of View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoSyncSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoSyncSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent build the root's layout params; the
    // explicit addView below then attaches the root, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_auto_sync_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoSyncSettingsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of the lookups decides which id is reported; for example, if both
      // autoSyncEnabledCheckbox and whenLabel are absent, the message names
      // autoSyncEnabledCheckbox.
      id = R.id.autoSyncCellularCheckbox;
      CheckBox autoSyncCellularCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (autoSyncCellularCheckbox == null) {
        break missingId;
      }

      id = R.id.autoSyncCellularContainer;
      ConstraintLayout autoSyncCellularContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoSyncCellularContainer == null) {
        break missingId;
      }

      id = R.id.autoSyncCellularLabel;
      TextView autoSyncCellularLabel = ViewBindings.findChildViewById(rootView, id);
      if (autoSyncCellularLabel == null) {
        break missingId;
      }

      id = R.id.autoSyncEnabledCheckbox;
      CheckBox autoSyncEnabledCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (autoSyncEnabledCheckbox == null) {
        break missingId;
      }

      id = R.id.autoSyncEnabledLabel;
      TextView autoSyncEnabledLabel = ViewBindings.findChildViewById(rootView, id);
      if (autoSyncEnabledLabel == null) {
        break missingId;
      }

      id = R.id.autoSyncPhotoContainer;
      ConstraintLayout autoSyncPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoSyncPhotoContainer == null) {
        break missingId;
      }

      id = R.id.autoSyncPhotosCheckbox;
      CheckBox autoSyncPhotosCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (autoSyncPhotosCheckbox == null) {
        break missingId;
      }

      id = R.id.autoSyncPhotosLabel;
      TextView autoSyncPhotosLabel = ViewBindings.findChildViewById(rootView, id);
      if (autoSyncPhotosLabel == null) {
        break missingId;
      }

      id = R.id.backUpContainer;
      ConstraintLayout backUpContainer = ViewBindings.findChildViewById(rootView, id);
      if (backUpContainer == null) {
        break missingId;
      }

      id = R.id.settingSummaryLabel;
      TextView settingSummaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingSummaryLabel == null) {
        break missingId;
      }

      id = R.id.whatGroup;
      // The result is cast to Group when it is assigned, so a view of another class at this id
      // raises a ClassCastException instead of reaching the null check.
      Group whatGroup = ViewBindings.findChildViewById(rootView, id);
      if (whatGroup == null) {
        break missingId;
      }

      id = R.id.whatLabel;
      TextView whatLabel = ViewBindings.findChildViewById(rootView, id);
      if (whatLabel == null) {
        break missingId;
      }

      id = R.id.whenGroup;
      Group whenGroup = ViewBindings.findChildViewById(rootView, id);
      if (whenGroup == null) {
        break missingId;
      }

      id = R.id.whenLabel;
      TextView whenLabel = ViewBindings.findChildViewById(rootView, id);
      if (whenLabel == null) {
        break missingId;
      }

      // The cast throws a ClassCastException unless the layout root is a ConstraintLayout.
      return new ActivityAutoSyncSettingsBinding((ConstraintLayout) rootView, autoSyncCellularCheckbox,
          autoSyncCellularContainer, autoSyncCellularLabel, autoSyncEnabledCheckbox,
          autoSyncEnabledLabel, autoSyncPhotoContainer, autoSyncPhotosCheckbox, autoSyncPhotosLabel,
          backUpContainer, settingSummaryLabel, whatGroup, whatLabel, whenGroup, whenLabel);
    }
    // getResourceName gives the full package:type/entry name for the message; bind throws here and
    // never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
