/*
 * Binds the SVG editor layout, a RelativeLayout root containing one WebView, to typed fields.
 * inflate loads R.layout.activity_svg_editor and hands the root to bind, which either returns a
 * populated binding or throws.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ActivitySvgEditorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView svgEditorWebView;

  private ActivitySvgEditorBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView svgEditorWebView) {
    this.rootView = rootView;
    this.svgEditorWebView = svgEditorWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySvgEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, the call fails when addView is invoked on
   * parent.
   */
  @NonNull
  public static ActivitySvgEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_svg_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySvgEditorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The WebView is looked up by the snake-case id svg_editor_web_view, while the field uses
      // the camel-case name svgEditorWebView.
      id = R.id.svg_editor_web_view;
      WebView svgEditorWebView = ViewBindings.findChildViewById(rootView, id);
      if (svgEditorWebView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivitySvgEditorBinding((RelativeLayout) rootView, svgEditorWebView);
    }
    // Reached only when the WebView lookup fails; the id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
