/*
 * Binds an inflated replace_bottom_sheet layout, exposing its ConstraintLayout root, a label
 * TextView and a RecyclerView. bind checks the label first and the list second. It returns a
 * binding only when both are found; otherwise it throws a NullPointerException naming the first
 * missing id.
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

/**
 * A view binding object class that holds a reference to the replace_bottom_sheet.xml layout file,
 * and prepares for accessing the widgets defines in layout file
 */
public final class ReplaceBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView replaceBottomSheetLabel;

  /**
   * Only the view reference is held here; any adapter or layout manager must be set on it by the
   * caller.
   */
  @NonNull
  public final RecyclerView replaceRecyclerView;

  private ReplaceBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView replaceBottomSheetLabel, @NonNull RecyclerView replaceRecyclerView) {
    this.rootView = rootView;
    this.replaceBottomSheetLabel = replaceBottomSheetLabel;
    this.replaceRecyclerView = replaceRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplaceBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplaceBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps root as the layout's own top view, which bind
    // casts to ConstraintLayout. The view is added to the parent by hand afterwards, and a true
    // flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.replace_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplaceBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.replaceBottomSheetLabel;
      TextView replaceBottomSheetLabel = ViewBindings.findChildViewById(rootView, id);
      if (replaceBottomSheetLabel == null) {
        break missingId;
      }

      id = R.id.replaceRecyclerView;
      RecyclerView replaceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (replaceRecyclerView == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. An absent replaceRecyclerView is reported under
      // its own name even though the label was found.
      return new ReplaceBottomSheetBinding((ConstraintLayout) rootView, replaceBottomSheetLabel,
          replaceRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
