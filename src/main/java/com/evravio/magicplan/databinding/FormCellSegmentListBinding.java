/*
 * Binds the form_cell_segment_list layout: a RelativeLayout root with a label text and a
 * RecyclerView for the segment list. inflate builds the tree and passes it to bind, which looks up
 * the label and then the list, and throws naming the first one absent. The binding sets no adapter
 * or text; it only holds the views.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class FormCellSegmentListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelTextView;

  /**
   * Declared as the androidx RecyclerView, so the layout must use that class at
   * segment_list_recycler_view or the implicit cast fails.
   */
  @NonNull
  public final RecyclerView segmentListRecyclerView;

  private FormCellSegmentListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView labelTextView, @NonNull RecyclerView segmentListRecyclerView) {
    this.rootView = rootView;
    this.labelTextView = labelTextView;
    this.segmentListRecyclerView = segmentListRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormCellSegmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormCellSegmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater build layout params for the root, even though attaching
    // happens below rather than inside inflate.
    View root = inflater.inflate(R.layout.form_cell_segment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormCellSegmentListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // With the label present but the list missing, id has moved on to
    // R.id.segment_list_recycler_view, so that is the name in the message.
    missingId: {
      id = R.id.label_text_view;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.segment_list_recycler_view;
      RecyclerView segmentListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (segmentListRecyclerView == null) {
        break missingId;
      }

      return new FormCellSegmentListBinding((RelativeLayout) rootView, labelTextView,
          segmentListRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
