/*
 * Inflates the activity_room_type layout, or wraps an inflated view, and exposes its
 * NestedScrollView root, tab labels, picker containers and a RecyclerView as typed fields. Each
 * inflate overload only builds the view tree and passes it to bind. bind looks up ten child views
 * in a fixed order and stops at the first one missing, throwing with its resource name. When all
 * ten are found it builds the binding from twelve references, with the root passed in twice.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ActivityRoomTypeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView floorLabel;

  @NonNull
  public final ConstraintLayout floorPickerLayout;

  @NonNull
  public final ConstraintLayout parentConstraint;

  @NonNull
  public final ConstraintLayout roomPickerLayout;

  @NonNull
  public final ConstraintLayout roomPickerTabLayout;

  @NonNull
  public final RecyclerView roomTypeRecyclerView;

  /**
   * Refers to the same object as rootView, because bind takes it from the passed-in view itself
   * and not from a child lookup.
   */
  @NonNull
  public final NestedScrollView roomTypeRootLayout;

  @NonNull
  public final TextView tabCommercial;

  @NonNull
  public final TextView tabResidential;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  /**
   * The constructor is private, so instances come only from bind, and it stores the arguments
   * without checks because bind has already rejected every null lookup.
   */
  private ActivityRoomTypeBinding(@NonNull NestedScrollView rootView, @NonNull TextView floorLabel,
      @NonNull ConstraintLayout floorPickerLayout, @NonNull ConstraintLayout parentConstraint,
      @NonNull ConstraintLayout roomPickerLayout, @NonNull ConstraintLayout roomPickerTabLayout,
      @NonNull RecyclerView roomTypeRecyclerView, @NonNull NestedScrollView roomTypeRootLayout,
      @NonNull TextView tabCommercial, @NonNull TextView tabResidential,
      @NonNull TextView textView18, @NonNull TextView textView19) {
    this.rootView = rootView;
    this.floorLabel = floorLabel;
    this.floorPickerLayout = floorPickerLayout;
    this.parentConstraint = parentConstraint;
    this.roomPickerLayout = roomPickerLayout;
    this.roomPickerTabLayout = roomPickerTabLayout;
    this.roomTypeRecyclerView = roomTypeRecyclerView;
    this.roomTypeRootLayout = roomTypeRootLayout;
    this.tabCommercial = tabCommercial;
    this.tabResidential = tabResidential;
    this.textView18 = textView18;
    this.textView19 = textView19;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-supplied layout parameters and is not attached
    // anywhere; the caller must add it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters; the root is added by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_room_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomTypeBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The lookups run in field order, and the first one that fails decides which id the
      // exception names, even if later views are also absent.
      id = R.id.floorLabel;
      TextView floorLabel = ViewBindings.findChildViewById(rootView, id);
      if (floorLabel == null) {
        break missingId;
      }

      id = R.id.floorPickerLayout;
      ConstraintLayout floorPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (floorPickerLayout == null) {
        break missingId;
      }

      id = R.id.parentConstraint;
      ConstraintLayout parentConstraint = ViewBindings.findChildViewById(rootView, id);
      if (parentConstraint == null) {
        break missingId;
      }

      id = R.id.roomPickerLayout;
      ConstraintLayout roomPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomPickerLayout == null) {
        break missingId;
      }

      id = R.id.roomPickerTabLayout;
      ConstraintLayout roomPickerTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomPickerTabLayout == null) {
        break missingId;
      }

      id = R.id.roomTypeRecyclerView;
      RecyclerView roomTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeRecyclerView == null) {
        break missingId;
      }

      // No lookup or null check is needed here because this is the view that was passed in. The
      // cast throws ClassCastException if the layout root is not a NestedScrollView, and id keeps
      // the roomTypeRecyclerView value because this step cannot break out.
      NestedScrollView roomTypeRootLayout = (NestedScrollView) rootView;

      id = R.id.tabCommercial;
      TextView tabCommercial = ViewBindings.findChildViewById(rootView, id);
      if (tabCommercial == null) {
        break missingId;
      }

      id = R.id.tabResidential;
      TextView tabResidential = ViewBindings.findChildViewById(rootView, id);
      if (tabResidential == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      // Only reached when all ten lookups succeed; rootView and roomTypeRootLayout receive the
      // same cast root.
      return new ActivityRoomTypeBinding((NestedScrollView) rootView, floorLabel, floorPickerLayout,
          parentConstraint, roomPickerLayout, roomPickerTabLayout, roomTypeRecyclerView,
          roomTypeRootLayout, tabCommercial, tabResidential, textView18, textView19);
    }
    // For example, if floorLabel and floorPickerLayout are found but parentConstraint is not, id
    // still holds R.id.parentConstraint, and getResourceName turns it into the qualified name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
