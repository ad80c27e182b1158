/*
 * Binds ColorPickerSheetView: assigns its six annotated view fields from the source view and
 * attaches debounced click listeners to the validate and cancel buttons. Every lookup is required
 * and throws if the view is missing. The sheet binds in init, so the fields are set before show
 * uses them. unbind nulls the fields and detaches the listeners; a second call throws.
 */
package com.evravio.magicplan.ui.edition.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class ColorPickerSheetView_ViewBinding implements Unbinder {
  private ColorPickerSheetView target;

  private View view7f0a0730;

  private View view7f0a00fc;

  @UiThread
  public ColorPickerSheetView_ViewBinding(ColorPickerSheetView target) {
    this(target, target);
  }

  @UiThread
  public ColorPickerSheetView_ViewBinding(final ColorPickerSheetView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the description names the field in
    // the error.
    target.titleLabel = Utils.findRequiredViewAsType(source, R.id.titleLabel, "field 'titleLabel'", TextView.class);
    target.colorPickerView = Utils.findRequiredViewAsType(source, R.id.colorPickerView, "field 'colorPickerView'", HSVColorWheel.class);
    target.colorShadeSlider = Utils.findRequiredViewAsType(source, R.id.colorShadeSlider, "field 'colorShadeSlider'", HSVValueSlider.class);
    target.historyTitle = Utils.findRequiredViewAsType(source, R.id.historyTitle, "field 'historyTitle'", TextView.class);
    target.historyRecyclerView = Utils.findRequiredViewAsType(source, R.id.historyRecyclerView, "field 'historyRecyclerView'", RecyclerView.class);
    target.presetsRecyclerView = Utils.findRequiredViewAsType(source, R.id.presetsRecyclerView, "field 'presetsRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.validateButton, "method 'onValidateClick'");
    view7f0a0730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onValidateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'onCancelClick'");
    view7f0a00fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the target usable for clearing its fields after this.target is nulled.
    ColorPickerSheetView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLabel = null;
    target.colorPickerView = null;
    target.colorShadeSlider = null;
    target.historyTitle = null;
    target.historyRecyclerView = null;
    target.presetsRecyclerView = null;

    // Detaching the listeners stops the buttons from holding a reference to the sheet after
    // unbind.
    view7f0a0730.setOnClickListener(null);
    view7f0a0730 = null;
    view7f0a00fc.setOnClickListener(null);
    view7f0a00fc = null;
  }
}
