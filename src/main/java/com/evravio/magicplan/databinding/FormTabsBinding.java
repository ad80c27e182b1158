/*
 * Binds the ConstraintLayout hierarchy of R.layout.form_tabs, exposing three sets of container,
 * text and selector views plus an image, two text views and several layouts. inflate builds the
 * views, and bind resolves fifteen descendants by id. Only a complete set reaches the private
 * constructor. The root is exposed twice: as rootView through getRoot and as the public
 * tabsMainLayout.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class FormTabsBinding implements ViewBinding {
  /**
   * Shared with tabsMainLayout; both are set from the single view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView customFormEmptyImage;

  @NonNull
  public final ConstraintLayout customFormEmptyImageContainer;

  @NonNull
  public final TextView customFormEmptyLink;

  @NonNull
  public final TextView customFormEmptyText;

  @NonNull
  public final ConstraintLayout emptyCustomFormPlaceholder;

  @NonNull
  public final TextView tabDetails;

  @NonNull
  public final ConstraintLayout tabDetailsContainer;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View tabDetailsSelector;

  @NonNull
  public final TextView tabForms;

  @NonNull
  public final ConstraintLayout tabFormsContainer;

  @NonNull
  public final View tabFormsSelector;

  @NonNull
  public final TextView tabPhotos;

  @NonNull
  public final ConstraintLayout tabPhotosContainer;

  @NonNull
  public final View tabPhotosSelector;

  @NonNull
  public final ConstraintLayout tabsContainer;

  /**
   * Not found by id; it is the root view itself, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout tabsMainLayout;

  private FormTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView customFormEmptyImage,
      @NonNull ConstraintLayout customFormEmptyImageContainer,
      @NonNull TextView customFormEmptyLink, @NonNull TextView customFormEmptyText,
      @NonNull ConstraintLayout emptyCustomFormPlaceholder, @NonNull TextView tabDetails,
      @NonNull ConstraintLayout tabDetailsContainer, @NonNull View tabDetailsSelector,
      @NonNull TextView tabForms, @NonNull ConstraintLayout tabFormsContainer,
      @NonNull View tabFormsSelector, @NonNull TextView tabPhotos,
      @NonNull ConstraintLayout tabPhotosContainer, @NonNull View tabPhotosSelector,
      @NonNull ConstraintLayout tabsContainer, @NonNull ConstraintLayout tabsMainLayout) {
    this.rootView = rootView;
    this.customFormEmptyImage = customFormEmptyImage;
    this.customFormEmptyImageContainer = customFormEmptyImageContainer;
    this.customFormEmptyLink = customFormEmptyLink;
    this.customFormEmptyText = customFormEmptyText;
    this.emptyCustomFormPlaceholder = emptyCustomFormPlaceholder;
    this.tabDetails = tabDetails;
    this.tabDetailsContainer = tabDetailsContainer;
    this.tabDetailsSelector = tabDetailsSelector;
    this.tabForms = tabForms;
    this.tabFormsContainer = tabFormsContainer;
    this.tabFormsSelector = tabFormsSelector;
    this.tabPhotos = tabPhotos;
    this.tabPhotosContainer = tabPhotosContainer;
    this.tabPhotosSelector = tabPhotosSelector;
    this.tabsContainer = tabsContainer;
    this.tabsMainLayout = tabsMainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the returned view is the layout root, which bind casts to
    // ConstraintLayout; inflating with true would return parent instead.
    View root = inflater.inflate(R.layout.form_tabs, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormTabsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null, and id keeps the failing one. If
    // tabForms is absent, tabFormsContainer and every later id go unchecked and the message names
    // tabForms.
    missingId: {
      id = R.id.customFormEmptyImage;
      ImageView customFormEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (customFormEmptyImage == null) {
        break missingId;
      }

      id = R.id.customFormEmptyImageContainer;
      // The generic lookup casts at this assignment, so a view with this id that is not a
      // ConstraintLayout throws ClassCastException rather than taking the missing-id path.
      ConstraintLayout customFormEmptyImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (customFormEmptyImageContainer == null) {
        break missingId;
      }

      id = R.id.customFormEmptyLink;
      TextView customFormEmptyLink = ViewBindings.findChildViewById(rootView, id);
      if (customFormEmptyLink == null) {
        break missingId;
      }

      id = R.id.customFormEmptyText;
      TextView customFormEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (customFormEmptyText == null) {
        break missingId;
      }

      id = R.id.emptyCustomFormPlaceholder;
      ConstraintLayout emptyCustomFormPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emptyCustomFormPlaceholder == null) {
        break missingId;
      }

      id = R.id.tabDetails;
      TextView tabDetails = ViewBindings.findChildViewById(rootView, id);
      if (tabDetails == null) {
        break missingId;
      }

      id = R.id.tabDetailsContainer;
      ConstraintLayout tabDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabDetailsContainer == null) {
        break missingId;
      }

      id = R.id.tabDetailsSelector;
      // A null here still means the id is absent; the plain View type does not relax the
      // requirement.
      View tabDetailsSelector = ViewBindings.findChildViewById(rootView, id);
      if (tabDetailsSelector == null) {
        break missingId;
      }

      id = R.id.tabForms;
      TextView tabForms = ViewBindings.findChildViewById(rootView, id);
      if (tabForms == null) {
        break missingId;
      }

      id = R.id.tabFormsContainer;
      ConstraintLayout tabFormsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabFormsContainer == null) {
        break missingId;
      }

      id = R.id.tabFormsSelector;
      View tabFormsSelector = ViewBindings.findChildViewById(rootView, id);
      if (tabFormsSelector == null) {
        break missingId;
      }

      id = R.id.tabPhotos;
      TextView tabPhotos = ViewBindings.findChildViewById(rootView, id);
      if (tabPhotos == null) {
        break missingId;
      }

      id = R.id.tabPhotosContainer;
      ConstraintLayout tabPhotosContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabPhotosContainer == null) {
        break missingId;
      }

      id = R.id.tabPhotosSelector;
      View tabPhotosSelector = ViewBindings.findChildViewById(rootView, id);
      if (tabPhotosSelector == null) {
        break missingId;
      }

      id = R.id.tabsContainer;
      ConstraintLayout tabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainer == null) {
        break missingId;
      }

      // The cast happens only after all fifteen lookups succeed, so the root's type is checked
      // last; a root of another type fails with ClassCastException.
      ConstraintLayout tabsMainLayout = (ConstraintLayout) rootView;

      // rootView and tabsMainLayout receive the same object, so changes made through either field
      // affect one view.
      return new FormTabsBinding((ConstraintLayout) rootView, customFormEmptyImage,
          customFormEmptyImageContainer, customFormEmptyLink, customFormEmptyText,
          emptyCustomFormPlaceholder, tabDetails, tabDetailsContainer, tabDetailsSelector, tabForms,
          tabFormsContainer, tabFormsSelector, tabPhotos, tabPhotosContainer, tabPhotosSelector,
          tabsContainer, tabsMainLayout);
    }
    // id still holds the last lookup, the one that returned null; getResourceName gives its full
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
