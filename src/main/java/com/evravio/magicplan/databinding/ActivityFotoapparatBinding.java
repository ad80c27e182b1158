/*
 * Binds the activity_fotoapparat layout: a FrameLayout root holding twelve required views. These
 * are a fotoapparat CameraView, eight ImageViews (including thermalCameraView), a count text, a
 * ProgressBar and a FloatingActionButton. inflate creates the tree and hands it to bind. bind
 * resolves the ids one by one and either returns a fully populated binding or throws a
 * NullPointerException naming the first id it could not find. The fields are public and final, so
 * callers read views directly and cannot replace them after binding.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evravio.magicplan.R;

import io.fotoapparat.view.CameraView;

public final class ActivityFotoapparatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Field names are camelCase even where the layout id is snake_case: camera_view,
   * pictures_count_text_view and thermal_camera_view map to cameraView, picturesCountTextView and
   * thermalCameraView.
   */
  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ImageView doneButton;

  @NonNull
  public final ImageView exitFlirButton;

  @NonNull
  public final ImageView flipCamera;

  @NonNull
  public final ImageView flipThermalImageButton;

  @NonNull
  public final ImageView flirButton;

  @NonNull
  public final ImageView lastTakenPictureImage;

  @NonNull
  public final ImageView pictureCountImage;

  @NonNull
  public final TextView picturesCountTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FloatingActionButton takePictureButton;

  /**
   * Declared as a plain ImageView, so whatever carries the thermal_camera_view id must be an
   * ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView thermalCameraView;

  /**
   * Only bind calls this private constructor, once all twelve lookups have returned non-null
   * views.
   */
  private ActivityFotoapparatBinding(@NonNull FrameLayout rootView,
      @NonNull CameraView cameraView, @NonNull ImageView doneButton,
      @NonNull ImageView exitFlirButton, @NonNull ImageView flipCamera,
      @NonNull ImageView flipThermalImageButton, @NonNull ImageView flirButton,
      @NonNull ImageView lastTakenPictureImage, @NonNull ImageView pictureCountImage,
      @NonNull TextView picturesCountTextView, @NonNull ProgressBar progressBar,
      @NonNull FloatingActionButton takePictureButton, @NonNull ImageView thermalCameraView) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.doneButton = doneButton;
    this.exitFlirButton = exitFlirButton;
    this.flipCamera = flipCamera;
    this.flipThermalImageButton = flipThermalImageButton;
    this.flirButton = flirButton;
    this.lastTakenPictureImage = lastTakenPictureImage;
    this.pictureCountImage = pictureCountImage;
    this.picturesCountTextView = picturesCountTextView;
    this.progressBar = progressBar;
    this.takePictureButton = takePictureButton;
    this.thermalCameraView = thermalCameraView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFotoapparatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFotoapparatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the FrameLayout root itself; the parent only
    // shapes its layout parameters.
    View root = inflater.inflate(R.layout.activity_fotoapparat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFotoapparatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run from camera_view to thermal_camera_view. If, for example, flirButton and
    // progressBar are both missing, id holds R.id.flirButton when the block is left, and only that
    // view is reported.
    missingId: {
      id = R.id.camera_view;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.doneButton;
      ImageView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.exitFlirButton;
      ImageView exitFlirButton = ViewBindings.findChildViewById(rootView, id);
      if (exitFlirButton == null) {
        break missingId;
      }

      id = R.id.flipCamera;
      ImageView flipCamera = ViewBindings.findChildViewById(rootView, id);
      if (flipCamera == null) {
        break missingId;
      }

      id = R.id.flipThermalImageButton;
      ImageView flipThermalImageButton = ViewBindings.findChildViewById(rootView, id);
      if (flipThermalImageButton == null) {
        break missingId;
      }

      id = R.id.flirButton;
      ImageView flirButton = ViewBindings.findChildViewById(rootView, id);
      if (flirButton == null) {
        break missingId;
      }

      id = R.id.lastTakenPictureImage;
      ImageView lastTakenPictureImage = ViewBindings.findChildViewById(rootView, id);
      if (lastTakenPictureImage == null) {
        break missingId;
      }

      id = R.id.pictureCountImage;
      ImageView pictureCountImage = ViewBindings.findChildViewById(rootView, id);
      if (pictureCountImage == null) {
        break missingId;
      }

      id = R.id.pictures_count_text_view;
      TextView picturesCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (picturesCountTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.takePictureButton;
      // The generic lookup returns whatever view has this id; assigning it to FloatingActionButton
      // makes a view of another type fail with a ClassCastException rather than the missing-view
      // exception.
      FloatingActionButton takePictureButton = ViewBindings.findChildViewById(rootView, id);
      if (takePictureButton == null) {
        break missingId;
      }

      id = R.id.thermal_camera_view;
      ImageView thermalCameraView = ViewBindings.findChildViewById(rootView, id);
      if (thermalCameraView == null) {
        break missingId;
      }

      // Every local is non-null here; the FrameLayout cast is the last check bind makes before
      // constructing the binding.
      return new ActivityFotoapparatBinding((FrameLayout) rootView, cameraView, doneButton,
          exitFlirButton, flipCamera, flipThermalImageButton, flirButton, lastTakenPictureImage,
          pictureCountImage, picturesCountTextView, progressBar, takePictureButton,
          thermalCameraView);
    }
    // The name lookup and the throw run only on the break path; a successful bind returns before
    // reaching them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
