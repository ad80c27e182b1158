/*
 * Wraps the item_color layout, whose FrameLayout root holds one required ImageView, colorCell.
 * Inflating goes through bind, which either finds that image and returns the binding or throws an
 * exception naming the missing id.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ItemColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView colorCell;

  private ItemColorBinding(@NonNull FrameLayout rootView, @NonNull ImageView colorCell) {
    this.rootView = rootView;
    this.colorCell = colorCell;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false gives the root the parent's layout params without adding
    // it. The addView below attaches it only when asked, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.item_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.colorCell;
      ImageView colorCell = ViewBindings.findChildViewById(rootView, id);
      if (colorCell == null) {
        break missingId;
      }

      return new ItemColorBinding((FrameLayout) rootView, colorCell);
    }
    // With a single lookup, the only id that can reach this point is R.id.colorCell.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
