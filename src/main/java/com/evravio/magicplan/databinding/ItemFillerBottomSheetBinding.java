/*
 * Binds the item_filler_bottom_sheet layout to a description and a label TextView plus an icon
 * ImageView. Both inflate overloads inflate that layout and then call bind. bind checks the three
 * ids in field order and returns an instance only when every child was found. Otherwise it throws
 * with the name of the first missing id.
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

public final class ItemFillerBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fillerItemDesc;

  @NonNull
  public final ImageView fillerItemIcon;

  @NonNull
  public final TextView fillerItemLabel;

  private ItemFillerBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fillerItemDesc, @NonNull ImageView fillerItemIcon,
      @NonNull TextView fillerItemLabel) {
    this.rootView = rootView;
    this.fillerItemDesc = fillerItemDesc;
    this.fillerItemIcon = fillerItemIcon;
    this.fillerItemLabel = fillerItemLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFillerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFillerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so inflate returns the item's own root rather than the
    // parent; attaching is an explicit addView.
    View root = inflater.inflate(R.layout.item_filler_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFillerBottomSheetBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, reported below.
    int id;
    // Lookups run in the order desc, icon, label. If fillerItemIcon is absent, the description is
    // found first, the break leaves id at R.id.fillerItemIcon, and the label lookup never runs.
    missingId: {
      id = R.id.fillerItemDesc;
      TextView fillerItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (fillerItemDesc == null) {
        break missingId;
      }

      id = R.id.fillerItemIcon;
      ImageView fillerItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (fillerItemIcon == null) {
        break missingId;
      }

      id = R.id.fillerItemLabel;
      TextView fillerItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (fillerItemLabel == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a ConstraintLayout or this
      // cast throws.
      return new ItemFillerBottomSheetBinding((ConstraintLayout) rootView, fillerItemDesc,
          fillerItemIcon, fillerItemLabel);
    }
    // Maps the failed id to its resource entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
