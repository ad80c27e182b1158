/*
 * Binds the fragment_form_editor layout to fifteen typed fields plus its ConstraintLayout root.
 * inflate creates the tree and passes it to bind, which looks up each child by id in a fixed
 * order. It stops at the first one not found and throws NullPointerException with that id's
 * resource name. Only when every lookup succeeds is the private constructor called, so all of a
 * binding's fields are non-null. The custom FormHeaderView and the Material components are found
 * by id in the same way as the framework views.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.edition.views.FormHeaderView;

/**
 * Only bind creates instances, as the constructor is private.
 */
public final class FragmentFormEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomFragmentContainerForm;

  @NonNull
  public final MaterialButton createNewCustomFormButton;

  @NonNull
  public final TextView detailsBannerButton;

  @NonNull
  public final TextView detailsBannerCanNotUpgradeTextBody;

  @NonNull
  public final CardView detailsBannerCard;

  @NonNull
  public final TextView detailsBannerTextBody;

  @NonNull
  public final TextView detailsBannerTextTitle;

  @NonNull
  public final MaterialToolbar formAppBar;

  @NonNull
  public final AppBarLayout formAppBarContainer;

  @NonNull
  public final FormHeaderView formHeaderView;

  @NonNull
  public final ConstraintLayout headerTabContainer;

  @NonNull
  public final ConstraintLayout mainContentLayout;

  /**
   * Distinct from rootView: bind finds it among the root's descendants, so it is never the root
   * object itself.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout scrollViewContent;

  /**
   * Stores each argument unchanged. Argument order must match the call in bind, since several
   * adjacent parameters share a type and a swap would still compile.
   */
  private FragmentFormEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomFragmentContainerForm,
      @NonNull MaterialButton createNewCustomFormButton, @NonNull TextView detailsBannerButton,
      @NonNull TextView detailsBannerCanNotUpgradeTextBody,
      @NonNull CardView detailsBannerCard, @NonNull TextView detailsBannerTextBody,
      @NonNull TextView detailsBannerTextTitle, @NonNull MaterialToolbar formAppBar,
      @NonNull AppBarLayout formAppBarContainer, @NonNull FormHeaderView formHeaderView,
      @NonNull ConstraintLayout headerTabContainer, @NonNull ConstraintLayout mainContentLayout,
      @NonNull ConstraintLayout rootLayout, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout scrollViewContent) {
    this.rootView = rootView;
    this.bottomFragmentContainerForm = bottomFragmentContainerForm;
    this.createNewCustomFormButton = createNewCustomFormButton;
    this.detailsBannerButton = detailsBannerButton;
    this.detailsBannerCanNotUpgradeTextBody = detailsBannerCanNotUpgradeTextBody;
    this.detailsBannerCard = detailsBannerCard;
    this.detailsBannerTextBody = detailsBannerTextBody;
    this.detailsBannerTextTitle = detailsBannerTextTitle;
    this.formAppBar = formAppBar;
    this.formAppBarContainer = formAppBarContainer;
    this.formHeaderView = formHeaderView;
    this.headerTabContainer = headerTabContainer;
    this.mainContentLayout = mainContentLayout;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.scrollViewContent = scrollViewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind, the top of the tree.
    return rootView;
  }

  @NonNull
  public static FragmentFormEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the inflated root, not parent, comes back and reaches
    // bind; parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_form_editor, parent, false);
    // addView on a null parent throws NullPointerException, so attachToParent true requires a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere too, as long as its root is a ConstraintLayout and it
   * contains every id below.
   */
  @NonNull
  public static FragmentFormEditorBinding bind(@NonNull View rootView) {
    // On a missing view, 'id' holds its id when leaving the block.
    int id;
    // Lookup order follows the field list, and that order decides the reported id: with both
    // formAppBar and scrollView absent, formAppBar is checked first and named.
    missingId: {
      // Only this id is written with underscores; its field is the camelCase form.
      id = R.id.bottom_fragment_container_form;
      FrameLayout bottomFragmentContainerForm = ViewBindings.findChildViewById(rootView, id);
      if (bottomFragmentContainerForm == null) {
        break missingId;
      }

      id = R.id.createNewCustomFormButton;
      MaterialButton createNewCustomFormButton = ViewBindings.findChildViewById(rootView, id);
      if (createNewCustomFormButton == null) {
        break missingId;
      }

      id = R.id.detailsBannerButton;
      TextView detailsBannerButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsBannerButton == null) {
        break missingId;
      }

      id = R.id.detailsBannerCanNotUpgradeTextBody;
      TextView detailsBannerCanNotUpgradeTextBody = ViewBindings.findChildViewById(rootView, id);
      if (detailsBannerCanNotUpgradeTextBody == null) {
        break missingId;
      }

      id = R.id.detailsBannerCard;
      CardView detailsBannerCard = ViewBindings.findChildViewById(rootView, id);
      if (detailsBannerCard == null) {
        break missingId;
      }

      id = R.id.detailsBannerTextBody;
      TextView detailsBannerTextBody = ViewBindings.findChildViewById(rootView, id);
      if (detailsBannerTextBody == null) {
        break missingId;
      }

      id = R.id.detailsBannerTextTitle;
      TextView detailsBannerTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailsBannerTextTitle == null) {
        break missingId;
      }

      id = R.id.formAppBar;
      MaterialToolbar formAppBar = ViewBindings.findChildViewById(rootView, id);
      if (formAppBar == null) {
        break missingId;
      }

      id = R.id.formAppBarContainer;
      AppBarLayout formAppBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (formAppBarContainer == null) {
        break missingId;
      }

      id = R.id.formHeaderView;
      // The generic lookup casts to the variable's type, so a view of another class under this id
      // throws ClassCastException.
      FormHeaderView formHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (formHeaderView == null) {
        break missingId;
      }

      id = R.id.headerTabContainer;
      ConstraintLayout headerTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerTabContainer == null) {
        break missingId;
      }

      id = R.id.mainContentLayout;
      ConstraintLayout mainContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainContentLayout == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scrollViewContent;
      LinearLayout scrollViewContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContent == null) {
        break missingId;
      }

      // All fifteen lookups passed; the cast requires a ConstraintLayout root and throws
      // ClassCastException otherwise.
      return new FragmentFormEditorBinding((ConstraintLayout) rootView,
          bottomFragmentContainerForm, createNewCustomFormButton, detailsBannerButton,
          detailsBannerCanNotUpgradeTextBody, detailsBannerCard, detailsBannerTextBody,
          detailsBannerTextTitle, formAppBar, formAppBarContainer, formHeaderView,
          headerTabContainer, mainContentLayout, rootLayout, scrollView, scrollViewContent);
    }
    // Runs only after a break; id is the failing one, and getResourceName gives its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
