/*
 * Binds the item_dimensions_picker_ble_device layout, a CardView holding two image views, two text
 * views and a progress bar. Inflation always routes through bind. bind resolves the five children
 * one by one and builds the binding only when every one is present. The fields are final, so a
 * binding stays tied to the views it was built from, and rebinding a new tree means calling bind
 * again.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ItemDimensionsPickerBleDeviceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView activeImageView;

  @NonNull
  public final TextView deviceAddress;

  @NonNull
  public final ImageView deviceImageView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ProgressBar progressView;

  private ItemDimensionsPickerBleDeviceBinding(@NonNull CardView rootView,
      @NonNull ImageView activeImageView, @NonNull TextView deviceAddress,
      @NonNull ImageView deviceImageView, @NonNull TextView deviceName,
      @NonNull ProgressBar progressView) {
    this.rootView = rootView;
    this.activeImageView = activeImageView;
    this.deviceAddress = deviceAddress;
    this.deviceImageView = deviceImageView;
    this.deviceName = deviceName;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDimensionsPickerBleDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDimensionsPickerBleDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params. When attachToParent is true,
    // the root is added afterwards, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dimensions_picker_ble_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDimensionsPickerBleDeviceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The lookup order is active_image_view, device_address, device_image_view, device_name,
      // progress_view. For example, if device_name and progress_view are both missing, only
      // device_name is reported.
      id = R.id.active_image_view;
      ImageView activeImageView = ViewBindings.findChildViewById(rootView, id);
      if (activeImageView == null) {
        break missingId;
      }

      id = R.id.device_address;
      TextView deviceAddress = ViewBindings.findChildViewById(rootView, id);
      if (deviceAddress == null) {
        break missingId;
      }

      id = R.id.device_image_view;
      ImageView deviceImageView = ViewBindings.findChildViewById(rootView, id);
      if (deviceImageView == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new ItemDimensionsPickerBleDeviceBinding((CardView) rootView, activeImageView,
          deviceAddress, deviceImageView, deviceName, progressView);
    }
    // getResourceName turns the numeric id left by the last assignment into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
