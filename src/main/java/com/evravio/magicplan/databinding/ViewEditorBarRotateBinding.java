/*
 * Binds the rotate bar layout, a LinearLayout root holding two TextViews. The inflate methods
 * build the view tree and pass it to bind, or callers can pass an already inflated tree straight
 * to bind. bind looks up each required child by id and throws on the first one it cannot find, so
 * a binding object exists only when every field is filled.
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

public final class ViewEditorBarRotateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView doneRotate;

  @NonNull
  public final TextView rotateFloor;

  @NonNull
  public final LinearLayout rotateLayout;

  private ViewEditorBarRotateBinding(@NonNull LinearLayout rootView, @NonNull TextView doneRotate,
      @NonNull TextView rotateFloor, @NonNull LinearLayout rotateLayout) {
    this.rootView = rootView;
    this.doneRotate = doneRotate;
    this.rotateFloor = rotateFloor;
    this.rotateLayout = rotateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditorBarRotateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditorBarRotateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached, because inflating with attachToRoot true would return
    // parent instead of the layout root. Passing parent still lets its layout params apply, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_editor_bar_rotate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditorBarRotateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves the id of the missing view for
    // the error below.
    missingId: {
      id = R.id.done_rotate;
      TextView doneRotate = ViewBindings.findChildViewById(rootView, id);
      if (doneRotate == null) {
        break missingId;
      }

      id = R.id.rotate_floor;
      TextView rotateFloor = ViewBindings.findChildViewById(rootView, id);
      if (rotateFloor == null) {
        break missingId;
      }

      // The layout's own root doubles as rotateLayout, so rotateLayout and rootView point at the
      // same LinearLayout.
      LinearLayout rotateLayout = (LinearLayout) rootView;

      return new ViewEditorBarRotateBinding((LinearLayout) rootView, doneRotate, rotateFloor,
          rotateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
