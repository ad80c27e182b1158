/*
 * Binds a ConstraintLayout hierarchy from R.layout.fragment_account_preview_pdf that holds a
 * WebView, a ProgressBar and two TextViews. inflate builds it, and bind resolves four descendants
 * by id, constructing the binding only when all are found. The root is exposed both as rootView
 * and as fragmentContainer.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class FragmentAccountPreviewPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view itself, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final TextView getFilesButtonLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView svgWebView;

  @NonNull
  public final TextView textView13;

  private FragmentAccountPreviewPdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentContainer, @NonNull TextView getFilesButtonLayout,
      @NonNull ProgressBar progressBar, @NonNull WebView svgWebView, @NonNull TextView textView13) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.getFilesButtonLayout = getFilesButtonLayout;
    this.progressBar = progressBar;
    this.svgWebView = svgWebView;
    this.textView13 = textView13;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountPreviewPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountPreviewPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root instead of parent, which bind needs. Attaching, if
    // asked, follows by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_preview_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountPreviewPdfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast first, before any lookup, so a root of another type fails with ClassCastException
      // even if every id is present.
      ConstraintLayout fragmentContainer = (ConstraintLayout) rootView;

      // Each id is stored before its lookup, so a null result leaves id pointing at that view. A
      // missing svg_web_view, for instance, yields a message naming svg_web_view and skips
      // textView13.
      id = R.id.get_files_button_layout;
      TextView getFilesButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (getFilesButtonLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.svg_web_view;
      WebView svgWebView = ViewBindings.findChildViewById(rootView, id);
      if (svgWebView == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      return new FragmentAccountPreviewPdfBinding((ConstraintLayout) rootView, fragmentContainer,
          getFilesButtonLayout, progressBar, svgWebView, textView13);
    }
    // Reached only through a break; converts id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
