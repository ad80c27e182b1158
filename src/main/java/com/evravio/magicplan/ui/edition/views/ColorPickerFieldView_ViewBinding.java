/*
 * Connects ColorPickerFieldView's reset button to onResetColorClick through a debouncing click
 * listener, and undoes that connection in unbind. The one-argument constructor uses the view
 * itself as the place to search for the button. unbind clears the target and the listener, and
 * throws if it has already been called.
 */
package com.evravio.magicplan.ui.edition.views;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class ColorPickerFieldView_ViewBinding implements Unbinder {
  private ColorPickerFieldView target;

  private View view7f0a052a;

  @UiThread
  public ColorPickerFieldView_ViewBinding(ColorPickerFieldView target) {
    this(target, target);
  }

  @UiThread
  public ColorPickerFieldView_ViewBinding(final ColorPickerFieldView target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no resetColorButton; the description names the method in the error
    // message.
    view = Utils.findRequiredView(source, R.id.resetColorButton, "method 'onResetColorClick'");
    view7f0a052a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetColorClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a052a.setOnClickListener(null);
    view7f0a052a = null;
  }
}
