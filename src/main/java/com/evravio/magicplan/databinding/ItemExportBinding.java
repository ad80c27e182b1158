/*
 * Binds the item_export layout to thirteen typed child views, using the same path as the other row
 * bindings. Either inflate overload inflates item_export and then delegates to bind. bind resolves
 * each id in declaration order and builds the instance through the private constructor. A missing
 * child stops the search and raises an exception naming that id. Callers therefore get either a
 * fully populated binding or no binding at all.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ItemExportBinding implements ViewBinding {
  /**
   * Returned by getRoot; all thirteen public views are looked up beneath this layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView exportActionButton;

  @NonNull
  public final ImageView exportConfigureImage;

  @NonNull
  public final TextView exportConfigureLabel;

  @NonNull
  public final ConstraintLayout exportConfigureLayout;

  @NonNull
  public final TextView exportDescription;

  @NonNull
  public final ConstraintLayout exportDescriptionLayout;

  @NonNull
  public final TextView exportLabel;

  @NonNull
  public final ImageView exportLinkImage;

  @NonNull
  public final TextView exportLinkLabel;

  @NonNull
  public final ConstraintLayout exportLinkLayout;

  @NonNull
  public final View exportSeparator;

  @NonNull
  public final TextView exportSetupLabel;

  @NonNull
  public final ConstraintLayout exportSetupLayout;

  /**
   * Assignment only; non-nullness of every argument is guaranteed by the checks in bind.
   */
  private ItemExportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView exportActionButton, @NonNull ImageView exportConfigureImage,
      @NonNull TextView exportConfigureLabel, @NonNull ConstraintLayout exportConfigureLayout,
      @NonNull TextView exportDescription, @NonNull ConstraintLayout exportDescriptionLayout,
      @NonNull TextView exportLabel, @NonNull ImageView exportLinkImage,
      @NonNull TextView exportLinkLabel, @NonNull ConstraintLayout exportLinkLayout,
      @NonNull View exportSeparator, @NonNull TextView exportSetupLabel,
      @NonNull ConstraintLayout exportSetupLayout) {
    this.rootView = rootView;
    this.exportActionButton = exportActionButton;
    this.exportConfigureImage = exportConfigureImage;
    this.exportConfigureLabel = exportConfigureLabel;
    this.exportConfigureLayout = exportConfigureLayout;
    this.exportDescription = exportDescription;
    this.exportDescriptionLayout = exportDescriptionLayout;
    this.exportLabel = exportLabel;
    this.exportLinkImage = exportLinkImage;
    this.exportLinkLabel = exportLinkLabel;
    this.exportLinkLayout = exportLinkLayout;
    this.exportSeparator = exportSeparator;
    this.exportSetupLabel = exportSetupLabel;
    this.exportSetupLayout = exportSetupLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a container; the resulting root is unattached and has no
   * parent-derived layout params.
   */
  @NonNull
  public static ItemExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the item root, which bind
    // needs. Attachment, if requested, is done separately on the next lines.
    View root = inflater.inflate(R.layout.item_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExportBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, reported below.
    int id;
    // Lookups run top to bottom, and the first failure breaks out with id left at that view.
    // Example: if exportDescription is missing, the four configure and action views are found, id
    // equals R.id.exportDescription, and the last eight lookups are skipped.
    missingId: {
      id = R.id.exportActionButton;
      // Null here means no descendant of rootView carries this id, or rootView has no children to
      // search.
      TextView exportActionButton = ViewBindings.findChildViewById(rootView, id);
      if (exportActionButton == null) {
        break missingId;
      }

      id = R.id.exportConfigureImage;
      ImageView exportConfigureImage = ViewBindings.findChildViewById(rootView, id);
      if (exportConfigureImage == null) {
        break missingId;
      }

      id = R.id.exportConfigureLabel;
      TextView exportConfigureLabel = ViewBindings.findChildViewById(rootView, id);
      if (exportConfigureLabel == null) {
        break missingId;
      }

      id = R.id.exportConfigureLayout;
      ConstraintLayout exportConfigureLayout = ViewBindings.findChildViewById(rootView, id);
      if (exportConfigureLayout == null) {
        break missingId;
      }

      id = R.id.exportDescription;
      TextView exportDescription = ViewBindings.findChildViewById(rootView, id);
      if (exportDescription == null) {
        break missingId;
      }

      id = R.id.exportDescriptionLayout;
      ConstraintLayout exportDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (exportDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.exportLabel;
      TextView exportLabel = ViewBindings.findChildViewById(rootView, id);
      if (exportLabel == null) {
        break missingId;
      }

      id = R.id.exportLinkImage;
      ImageView exportLinkImage = ViewBindings.findChildViewById(rootView, id);
      if (exportLinkImage == null) {
        break missingId;
      }

      id = R.id.exportLinkLabel;
      TextView exportLinkLabel = ViewBindings.findChildViewById(rootView, id);
      if (exportLinkLabel == null) {
        break missingId;
      }

      id = R.id.exportLinkLayout;
      ConstraintLayout exportLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (exportLinkLayout == null) {
        break missingId;
      }

      id = R.id.exportSeparator;
      View exportSeparator = ViewBindings.findChildViewById(rootView, id);
      if (exportSeparator == null) {
        break missingId;
      }

      id = R.id.exportSetupLabel;
      TextView exportSetupLabel = ViewBindings.findChildViewById(rootView, id);
      if (exportSetupLabel == null) {
        break missingId;
      }

      id = R.id.exportSetupLayout;
      ConstraintLayout exportSetupLayout = ViewBindings.findChildViewById(rootView, id);
      if (exportSetupLayout == null) {
        break missingId;
      }

      // Casting requires item_export's root element to be a ConstraintLayout; otherwise this
      // throws ClassCastException rather than the missing-view error.
      return new ItemExportBinding((ConstraintLayout) rootView, exportActionButton,
          exportConfigureImage, exportConfigureLabel, exportConfigureLayout, exportDescription,
          exportDescriptionLayout, exportLabel, exportLinkImage, exportLinkLabel, exportLinkLayout,
          exportSeparator, exportSetupLabel, exportSetupLayout);
    }
    // Only reached after a break, so id always names a failed lookup; the resource name makes the
    // error readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
