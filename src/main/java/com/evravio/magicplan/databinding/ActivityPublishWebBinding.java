/*
 * Finds the child views of the activity_publish_web layout by id and keeps them as final fields,
 * with the root ConstraintLayout available through getRoot. The inflate methods build the layout
 * and delegate to bind. bind checks each id in turn and throws a NullPointerException naming the
 * first one it cannot find, so no partly filled binding is ever returned.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

/**
 * Auto-generated view binding for {@link com.evravio.magicplan.R.layout#activity_publish_web}.
 */
public final class ActivityPublishWebBinding implements ViewBinding {
  /**
   * Not looked up by id; bind casts its argument to ConstraintLayout for this field, so a root of
   * another type fails with ClassCastException at the return.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView copyUrlButton;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView imagePublish;

  @NonNull
  public final TextView planAccessibleText;

  @NonNull
  public final Button previewButton;

  @NonNull
  public final SwitchCompat publishSwitch;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textViewUrl;

  private ActivityPublishWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView copyUrlButton, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView imagePublish, @NonNull TextView planAccessibleText,
      @NonNull Button previewButton, @NonNull SwitchCompat publishSwitch,
      @NonNull TextView textView7, @NonNull TextView textViewUrl) {
    this.rootView = rootView;
    this.copyUrlButton = copyUrlButton;
    this.fragmentContainer = fragmentContainer;
    this.imagePublish = imagePublish;
    this.planAccessibleText = planAccessibleText;
    this.previewButton = previewButton;
    this.publishSwitch = publishSwitch;
    this.textView7 = textView7;
    this.textViewUrl = textViewUrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attach, leaving the caller to place the returned root
   * view.
   */
  @NonNull
  public static ActivityPublishWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root itself; the
    // optional attach follows on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_publish_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishWebBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so the failing id survives the break and reaches the error
    // message below.
    int id;
    missingId: {
      id = R.id.copyUrlButton;
      TextView copyUrlButton = ViewBindings.findChildViewById(rootView, id);
      if (copyUrlButton == null) {
        break missingId;
      }

      // Layout ids written in snake_case, like fragment_container and publish_switch, map to
      // camelCase fields, while the lookup uses the id exactly as the layout names it.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.imagePublish;
      ImageView imagePublish = ViewBindings.findChildViewById(rootView, id);
      if (imagePublish == null) {
        break missingId;
      }

      id = R.id.planAccessibleText;
      TextView planAccessibleText = ViewBindings.findChildViewById(rootView, id);
      if (planAccessibleText == null) {
        break missingId;
      }

      id = R.id.previewButton;
      Button previewButton = ViewBindings.findChildViewById(rootView, id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.publish_switch;
      SwitchCompat publishSwitch = ViewBindings.findChildViewById(rootView, id);
      if (publishSwitch == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textViewUrl;
      TextView textViewUrl = ViewBindings.findChildViewById(rootView, id);
      if (textViewUrl == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed; the cast of rootView happens here, after the
      // lookups, so a wrong root type surfaces only once every child was found.
      return new ActivityPublishWebBinding((ConstraintLayout) rootView, copyUrlButton,
          fragmentContainer, imagePublish, planAccessibleText, previewButton, publishSwitch,
          textView7, textViewUrl);
    }
    // Turns the failing numeric id into its resource name; for instance, a layout without
    // previewButton but with the four views checked before it yields a message ending in
    // ":id/previewButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
