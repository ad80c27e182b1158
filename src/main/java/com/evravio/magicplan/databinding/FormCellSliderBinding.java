/*
 * Binds the form_cell_slider layout: a FrameLayout root holding a description text, a label text
 * and a SeekBar. bind checks description_text_view, label_text_view and progress_seek_bar in that
 * order. The first absent one aborts binding with an exception naming it. inflate builds the tree
 * and always ends in bind, so every binding from either path has all three fields set.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class FormCellSliderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView labelTextView;

  /**
   * Nothing here sets the SeekBar's range or progress; those come from the layout or from later
   * calls.
   */
  @NonNull
  public final SeekBar progressSeekBar;

  private FormCellSliderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull TextView labelTextView,
      @NonNull SeekBar progressSeekBar) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.labelTextView = labelTextView;
    this.progressSeekBar = progressSeekBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormCellSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormCellSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_cell_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormCellSliderBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Example: with description_text_view present and label_text_view missing, the break leaves id
    // at R.id.label_text_view, and progress_seek_bar is never looked up.
    missingId: {
      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.label_text_view;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.progress_seek_bar;
      SeekBar progressSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (progressSeekBar == null) {
        break missingId;
      }

      return new FormCellSliderBinding((FrameLayout) rootView, descriptionTextView, labelTextView,
          progressSeekBar);
    }
    // This runs only after a break, so id always holds the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
