/*
 * Binds a segment item layout whose FrameLayout root holds one required text view. With a single
 * child, bind checks it directly and throws at once, without the labeled-block pattern used where
 * several children are looked up.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ItemFormSegmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView valueTextView;

  private ItemFormSegmentBinding(@NonNull FrameLayout rootView, @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params are applied to the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the FrameLayout root and not the parent.
    View root = inflater.inflate(R.layout.item_form_segment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormSegmentBinding bind(@NonNull View rootView) {
    // The lookup searches the root's children, so the root's own ID cannot satisfy it.
    TextView valueTextView = ViewBindings.findChildViewById(rootView, R.id.value_text_view);
    if (valueTextView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.value_text_view)));
    }
    // Throws ClassCastException if the root view is not a FrameLayout.
    return new ItemFormSegmentBinding((FrameLayout) rootView, valueTextView);
  }
}
