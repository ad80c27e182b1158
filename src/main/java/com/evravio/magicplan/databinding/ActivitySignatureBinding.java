/*
 * Inflates the activity_signature layout and binds its three required child views (the clear
 * button, the save button and the WebView) together with the LinearLayout root. Both inflate
 * overloads funnel into bind. bind looks each view up by id in a fixed order and throws as soon as
 * one is missing, so a binding never holds a null view.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

/**
 * Binding for activity_signature: the page drawing the signature and its clear and save buttons.
 */
public final class ActivitySignatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button clearSignature;

  @NonNull
  public final Button saveSignature;

  @NonNull
  public final WebView signatureView;

  private ActivitySignatureBinding(@NonNull LinearLayout rootView, @NonNull Button clearSignature,
      @NonNull Button saveSignature, @NonNull WebView signatureView) {
    this.rootView = rootView;
    this.clearSignature = clearSignature;
    this.saveSignature = saveSignature;
    this.signatureView = signatureView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that the returned root is the layout's own root
    // and not the parent. It is added to the parent only afterwards, so parent must not be null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignatureBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding that view's id.
    // The exception below therefore names the first missing view, checked in the order clear,
    // save, signature view.
    missingId: {
      id = R.id.clear_signature;
      Button clearSignature = ViewBindings.findChildViewById(rootView, id);
      if (clearSignature == null) {
        break missingId;
      }

      id = R.id.save_signature;
      Button saveSignature = ViewBindings.findChildViewById(rootView, id);
      if (saveSignature == null) {
        break missingId;
      }

      id = R.id.signature_view;
      WebView signatureView = ViewBindings.findChildViewById(rootView, id);
      if (signatureView == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySignatureBinding((LinearLayout) rootView, clearSignature, saveSignature,
          signatureView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
