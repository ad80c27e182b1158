/*
 * Binds the activity_pricing_model layout, whose root is a ScrollView, to typed fields for five
 * pricing options: per hour, item, length, surface area and volume. Each option has an ImageView,
 * a TextView and a CardView. The inflate overloads build the tree and pass it to bind. bind looks
 * up all fifteen children by id in a fixed order and builds the binding only when every one is
 * found. The fields are final and public, so callers read them directly after construction and
 * nothing is reassigned later.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ActivityPricingModelBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The fields come in groups of three per option: image, label, card. A binding only exists once
   * all fifteen were found, so none of them is null.
   */
  @NonNull
  public final ImageView perHourImage;

  @NonNull
  public final TextView perHourLabel;

  @NonNull
  public final CardView perHourLayout;

  @NonNull
  public final ImageView perItemImage;

  @NonNull
  public final TextView perItemLabel;

  @NonNull
  public final CardView perItemLayout;

  @NonNull
  public final ImageView perLengthImage;

  @NonNull
  public final TextView perLengthLabel;

  @NonNull
  public final CardView perLengthLayout;

  @NonNull
  public final ImageView perSurfaceAreaImage;

  @NonNull
  public final TextView perSurfaceAreaLabel;

  @NonNull
  public final CardView perSurfaceAreaLayout;

  @NonNull
  public final ImageView perVolumeImage;

  @NonNull
  public final TextView perVolumeLabel;

  @NonNull
  public final CardView perVolumeLayout;

  /**
   * Only bind calls this private constructor, after every lookup has succeeded. The argument order
   * must match the order of bind's call, or views of the same type would land in the wrong fields.
   */
  private ActivityPricingModelBinding(@NonNull ScrollView rootView, @NonNull ImageView perHourImage,
      @NonNull TextView perHourLabel, @NonNull CardView perHourLayout,
      @NonNull ImageView perItemImage, @NonNull TextView perItemLabel,
      @NonNull CardView perItemLayout, @NonNull ImageView perLengthImage,
      @NonNull TextView perLengthLabel, @NonNull CardView perLengthLayout,
      @NonNull ImageView perSurfaceAreaImage, @NonNull TextView perSurfaceAreaLabel,
      @NonNull CardView perSurfaceAreaLayout, @NonNull ImageView perVolumeImage,
      @NonNull TextView perVolumeLabel, @NonNull CardView perVolumeLayout) {
    this.rootView = rootView;
    this.perHourImage = perHourImage;
    this.perHourLabel = perHourLabel;
    this.perHourLayout = perHourLayout;
    this.perItemImage = perItemImage;
    this.perItemLabel = perItemLabel;
    this.perItemLayout = perItemLayout;
    this.perLengthImage = perLengthImage;
    this.perLengthLabel = perLengthLabel;
    this.perLengthLayout = perLengthLayout;
    this.perSurfaceAreaImage = perSurfaceAreaImage;
    this.perSurfaceAreaLabel = perSurfaceAreaLabel;
    this.perSurfaceAreaLayout = perSurfaceAreaLayout;
    this.perVolumeImage = perVolumeImage;
    this.perVolumeLabel = perVolumeLabel;
    this.perVolumeLayout = perVolumeLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPricingModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, for callers that add the root
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPricingModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root while a non-null parent still
    // supplies its layout params. Attachment is done by hand below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pricing_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPricingModelBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // id is overwritten before each lookup, so a break leaves it naming the view that failed.
      // Only the first missing view is reported. For example, if perItemImage and perVolumeLabel
      // were both absent, the block exits at perItemImage and perVolumeLabel is never checked.
      id = R.id.perHourImage;
      ImageView perHourImage = ViewBindings.findChildViewById(rootView, id);
      if (perHourImage == null) {
        break missingId;
      }

      id = R.id.perHourLabel;
      TextView perHourLabel = ViewBindings.findChildViewById(rootView, id);
      if (perHourLabel == null) {
        break missingId;
      }

      id = R.id.perHourLayout;
      CardView perHourLayout = ViewBindings.findChildViewById(rootView, id);
      if (perHourLayout == null) {
        break missingId;
      }

      id = R.id.perItemImage;
      ImageView perItemImage = ViewBindings.findChildViewById(rootView, id);
      if (perItemImage == null) {
        break missingId;
      }

      id = R.id.perItemLabel;
      TextView perItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (perItemLabel == null) {
        break missingId;
      }

      id = R.id.perItemLayout;
      CardView perItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (perItemLayout == null) {
        break missingId;
      }

      id = R.id.perLengthImage;
      ImageView perLengthImage = ViewBindings.findChildViewById(rootView, id);
      if (perLengthImage == null) {
        break missingId;
      }

      id = R.id.perLengthLabel;
      TextView perLengthLabel = ViewBindings.findChildViewById(rootView, id);
      if (perLengthLabel == null) {
        break missingId;
      }

      id = R.id.perLengthLayout;
      CardView perLengthLayout = ViewBindings.findChildViewById(rootView, id);
      if (perLengthLayout == null) {
        break missingId;
      }

      id = R.id.perSurfaceAreaImage;
      ImageView perSurfaceAreaImage = ViewBindings.findChildViewById(rootView, id);
      if (perSurfaceAreaImage == null) {
        break missingId;
      }

      id = R.id.perSurfaceAreaLabel;
      TextView perSurfaceAreaLabel = ViewBindings.findChildViewById(rootView, id);
      if (perSurfaceAreaLabel == null) {
        break missingId;
      }

      id = R.id.perSurfaceAreaLayout;
      CardView perSurfaceAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (perSurfaceAreaLayout == null) {
        break missingId;
      }

      id = R.id.perVolumeImage;
      ImageView perVolumeImage = ViewBindings.findChildViewById(rootView, id);
      if (perVolumeImage == null) {
        break missingId;
      }

      id = R.id.perVolumeLabel;
      TextView perVolumeLabel = ViewBindings.findChildViewById(rootView, id);
      if (perVolumeLabel == null) {
        break missingId;
      }

      // This is the last required view; getting past this check means all fifteen lookups
      // succeeded.
      id = R.id.perVolumeLayout;
      CardView perVolumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (perVolumeLayout == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a ScrollView fails
      // here with ClassCastException, not with the NullPointerException below.
      return new ActivityPricingModelBinding((ScrollView) rootView, perHourImage, perHourLabel,
          perHourLayout, perItemImage, perItemLabel, perItemLayout, perLengthImage, perLengthLabel,
          perLengthLayout, perSurfaceAreaImage, perSurfaceAreaLabel, perSurfaceAreaLayout,
          perVolumeImage, perVolumeLabel, perVolumeLayout);
    }
    // The message carries the resource name rather than the raw integer. In the example above it
    // would end in id/perItemImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
