/*
 * Binds a LinearLayout-rooted menu bar to a title TextView and five button rows. The rows are
 * download, duplicate, move, trash and upload, and each is a LinearLayout paired with its own
 * TextView. inflate produces the root and hands it to bind, which resolves all eleven children and
 * stores them in final fields. Callers set click handling on the row layouts and text on the
 * paired TextViews through those fields.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

/**
 * Every field is final and set once in the constructor, so a binding always refers to the views
 * found when it was created, even if the hierarchy is later rebuilt.
 */
public final class ViewMyPlansButtonsBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout downloadButtonLayout;

  @NonNull
  public final TextView downloadTextView;

  /**
   * Click targets are the row layouts, while the paired TextView fields carry each row's label.
   */
  @NonNull
  public final LinearLayout duplicateButtonLayout;

  @NonNull
  public final TextView duplicateTextView;

  /**
   * The field name moveProjectButtonLayout differs from its text partner moveTextView, and both
   * come from snake_case ids, move_project_button_layout and move_text_view.
   */
  @NonNull
  public final LinearLayout moveProjectButtonLayout;

  @NonNull
  public final TextView moveTextView;

  @NonNull
  public final TextView planMenuTitle;

  @NonNull
  public final LinearLayout trashButtonLayout;

  @NonNull
  public final TextView trashTextView;

  @NonNull
  public final LinearLayout uploadButtonLayout;

  @NonNull
  public final TextView uploadTextView;

  /**
   * Private, so the only route to an instance is bind after all children are found. Argument order
   * follows the field order.
   */
  private ViewMyPlansButtonsBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout downloadButtonLayout, @NonNull TextView downloadTextView,
      @NonNull LinearLayout duplicateButtonLayout, @NonNull TextView duplicateTextView,
      @NonNull LinearLayout moveProjectButtonLayout, @NonNull TextView moveTextView,
      @NonNull TextView planMenuTitle, @NonNull LinearLayout trashButtonLayout,
      @NonNull TextView trashTextView, @NonNull LinearLayout uploadButtonLayout,
      @NonNull TextView uploadTextView) {
    this.rootView = rootView;
    this.downloadButtonLayout = downloadButtonLayout;
    this.downloadTextView = downloadTextView;
    this.duplicateButtonLayout = duplicateButtonLayout;
    this.duplicateTextView = duplicateTextView;
    this.moveProjectButtonLayout = moveProjectButtonLayout;
    this.moveTextView = moveTextView;
    this.planMenuTitle = planMenuTitle;
    this.trashButtonLayout = trashButtonLayout;
    this.trashTextView = trashTextView;
    this.uploadButtonLayout = uploadButtonLayout;
    this.uploadTextView = uploadTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the root gets no LayoutParams from its layout_
   * attributes until it is added.
   */
  @NonNull
  public static ViewMyPlansButtonsBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyPlansButtonsBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent. A
    // true attachToParent with a null parent throws at the next step.
    View root = inflater.inflate(R.layout.view_my_plans_buttons_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyPlansButtonsBarBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id for the error below.
    int id;
    // The lookups run in the listed order, so only the first absent id is reported. For example,
    // with only trash_text_view and upload_button_layout missing, the error names trash_text_view.
    missingId: {
      id = R.id.download_button_layout;
      LinearLayout downloadButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadButtonLayout == null) {
        break missingId;
      }

      id = R.id.download_text_view;
      TextView downloadTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadTextView == null) {
        break missingId;
      }

      id = R.id.duplicate_button_layout;
      LinearLayout duplicateButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (duplicateButtonLayout == null) {
        break missingId;
      }

      id = R.id.duplicate_text_view;
      TextView duplicateTextView = ViewBindings.findChildViewById(rootView, id);
      if (duplicateTextView == null) {
        break missingId;
      }

      id = R.id.move_project_button_layout;
      LinearLayout moveProjectButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (moveProjectButtonLayout == null) {
        break missingId;
      }

      id = R.id.move_text_view;
      TextView moveTextView = ViewBindings.findChildViewById(rootView, id);
      if (moveTextView == null) {
        break missingId;
      }

      // This id is camelCase, unlike the snake_case ids around it, so its layout entry is spelled
      // as shown here.
      id = R.id.planMenuTitle;
      TextView planMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (planMenuTitle == null) {
        break missingId;
      }

      id = R.id.trash_button_layout;
      LinearLayout trashButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (trashButtonLayout == null) {
        break missingId;
      }

      id = R.id.trash_text_view;
      TextView trashTextView = ViewBindings.findChildViewById(rootView, id);
      if (trashTextView == null) {
        break missingId;
      }

      id = R.id.upload_button_layout;
      LinearLayout uploadButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadButtonLayout == null) {
        break missingId;
      }

      id = R.id.upload_text_view;
      TextView uploadTextView = ViewBindings.findChildViewById(rootView, id);
      if (uploadTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewMyPlansButtonsBarBinding((LinearLayout) rootView, downloadButtonLayout,
          downloadTextView, duplicateButtonLayout, duplicateTextView, moveProjectButtonLayout,
          moveTextView, planMenuTitle, trashButtonLayout, trashTextView, uploadButtonLayout,
          uploadTextView);
    }
    // Converts the int left in id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
