/*
 * Binds form_cell_boolean to typed final fields. The layout is a FrameLayout root around a
 * ConstraintLayout cell holding title and subtitle TextViews, an icon area with both an ImageView
 * and a SymbolView, and a SwitchCompat. bind finds the seven children by id in a fixed order and
 * returns a binding only when all of them exist. Otherwise it throws with the resource name of the
 * first one missing.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.evravio.magicplan.ui.symbols.views.SymbolView;

public final class FormCellBooleanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView booleanSubtitle;

  @NonNull
  public final TextView booleanTitle;

  @NonNull
  public final ConstraintLayout cellLayout;

  /**
   * The icon area binds both an ImageView and a SymbolView, and bind requires both to be present
   * whichever one a caller shows.
   */
  @NonNull
  public final ImageView fieldImageView;

  @NonNull
  public final SymbolView fieldSvgView;

  @NonNull
  public final ConstraintLayout iconLayout;

  /**
   * The field name matches the XML id switch1 exactly, unlike the snake_case ids that are renamed
   * to camel case.
   */
  @NonNull
  public final SwitchCompat switch1;

  private FormCellBooleanBinding(@NonNull FrameLayout rootView,
      @NonNull TextView booleanSubtitle, @NonNull TextView booleanTitle,
      @NonNull ConstraintLayout cellLayout, @NonNull ImageView fieldImageView,
      @NonNull SymbolView fieldSvgView, @NonNull ConstraintLayout iconLayout,
      @NonNull SwitchCompat switch1) {
    this.rootView = rootView;
    this.booleanSubtitle = booleanSubtitle;
    this.booleanTitle = booleanTitle;
    this.cellLayout = cellLayout;
    this.fieldImageView = fieldImageView;
    this.fieldSvgView = fieldSvgView;
    this.iconLayout = iconLayout;
    this.switch1 = switch1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormCellBooleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormCellBooleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is left to addView so that bind gets
    // the layout's root.
    View root = inflater.inflate(R.layout.form_cell_boolean, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormCellBooleanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // Do not modify!
    // CHECKSTYLE:OFF
    int id;
    // The order is boolean_subtitle, boolean_title, cellLayout, field_image_view, field_svg_view,
    // icon_layout, switch1. For example, a layout missing both field_svg_view and switch1 reports
    // field_svg_view, because the break leaves id at that value.
    missingId: {
      id = R.id.boolean_subtitle;
      TextView booleanSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (booleanSubtitle == null) {
        break missingId;
      }

      id = R.id.boolean_title;
      TextView booleanTitle = ViewBindings.findChildViewById(rootView, id);
      if (booleanTitle == null) {
        break missingId;
      }

      id = R.id.cellLayout;
      ConstraintLayout cellLayout = ViewBindings.findChildViewById(rootView, id);
      if (cellLayout == null) {
        break missingId;
      }

      id = R.id.field_image_view;
      ImageView fieldImageView = ViewBindings.findChildViewById(rootView, id);
      if (fieldImageView == null) {
        break missingId;
      }

      id = R.id.field_svg_view;
      SymbolView fieldSvgView = ViewBindings.findChildViewById(rootView, id);
      if (fieldSvgView == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      ConstraintLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.switch1;
      SwitchCompat switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      // cellLayout here is a descendant found by lookup, separate from the root, and the root
      // itself must be a FrameLayout or this cast throws ClassCastException.
      return new FormCellBooleanBinding((FrameLayout) rootView, booleanSubtitle, booleanTitle,
          cellLayout, fieldImageView, fieldSvgView, iconLayout, switch1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
