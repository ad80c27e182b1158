/*
 * Binds the four SVGEditorActivity views by resource id into its annotated fields and clears them
 * on unbind. Each required-view lookup fails, naming the quoted field, when that view is missing
 * from the layout; unbind may be called only once.
 */
package com.evravio.magicplan.ui.edition.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class SVGEditorActivity_ViewBinding implements Unbinder {
  private SVGEditorActivity target;

  @UiThread
  public SVGEditorActivity_ViewBinding(SVGEditorActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SVGEditorActivity_ViewBinding(SVGEditorActivity target, View source) {
    this.target = target;

    target.svgEditorWebView = Utils.findRequiredViewAsType(source, R.id.svg_editor_web_view, "field 'svgEditorWebView'", WebView.class);
    target.backButtonText = Utils.findRequiredViewAsType(source, R.id.backButtonText, "field 'backButtonText'", TextView.class);
    target.backButton = Utils.findRequiredView(source, R.id.backButton, "field 'backButton'");
    target.undoButton = Utils.findRequiredView(source, R.id.undoButton, "field 'undoButton'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SVGEditorActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call detects the bindings are gone.
    this.target = null;

    target.svgEditorWebView = null;
    target.backButtonText = null;
    target.backButton = null;
    target.undoButton = null;
  }
}
