/*
 * Binds filler_bottom_sheet_list, a ConstraintLayout root with a label TextView and a
 * RecyclerView, to typed final fields. Both inflate overloads end in bind, which looks up the two
 * children by id. bind then either returns a complete binding or throws, naming the first absent
 * id.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class FillerBottomSheetListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fillerBottomSheetLabel;

  @NonNull
  public final RecyclerView fillerRecyclerView;

  private FillerBottomSheetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fillerBottomSheetLabel, @NonNull RecyclerView fillerRecyclerView) {
    this.rootView = rootView;
    this.fillerBottomSheetLabel = fillerBottomSheetLabel;
    this.fillerRecyclerView = fillerRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FillerBottomSheetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FillerBottomSheetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is a separate step so that the returned
    // root is the layout's root, not the parent.
    View root = inflater.inflate(R.layout.filler_bottom_sheet_list, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FillerBottomSheetListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // Do not modify!
    // CHECKSTYLE:OFF
    int id;
    // The label lookup runs before the RecyclerView lookup. If both views are missing, the message
    // names fillerBottomSheetLabel, because id still holds that value at the break.
    missingId: {
      id = R.id.fillerBottomSheetLabel;
      TextView fillerBottomSheetLabel = ViewBindings.findChildViewById(rootView, id);
      if (fillerBottomSheetLabel == null) {
        break missingId;
      }

      id = R.id.fillerRecyclerView;
      RecyclerView fillerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fillerRecyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FillerBottomSheetListBinding((ConstraintLayout) rootView, fillerBottomSheetLabel,
          fillerRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
