/*
 * Connects the fragment's progress bar, preview WebView and get-files button to the inflated
 * layout and sends button clicks to getFiles. The constructor fails if any required view is
 * missing. unbind clears the fields and the click listener.
 */
package com.evravio.magicplan.ui.account.fragments;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class PreviewPDFFragment_ViewBinding implements Unbinder {
  private PreviewPDFFragment target;

  /**
   * Keeps the button view so that unbind can detach its click listener.
   */
  private View view2131362783;

  @UiThread
  public PreviewPDFFragment_ViewBinding(final PreviewPDFFragment target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.previewWebView = Utils.findRequiredViewAsType(source, R.id.svg_web_view, "field 'previewWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.get_files_button_layout, "method 'getFiles'");
    view2131362783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.getFiles();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewPDFFragment target = this.target;
    // Clearing target makes a second unbind throw rather than silently do nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.previewWebView = null;

    view2131362783.setOnClickListener(null);
    view2131362783 = null;
  }
}
