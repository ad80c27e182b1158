/*
 * Binds the dialog_sign_in_sign_up layout, which holds five description TextViews, each paired
 * with a ConstraintLayout (access, back up, comment, create, more), plus top and bottom separator
 * views. The inflate overloads produce the view tree and delegate to bind. bind resolves the
 * twelve children by ID in a fixed order and constructs the holder only when every one is found.
 * The result gives final, non-null references to all twelve views and to the ConstraintLayout
 * root.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class DialogSignInSignUpBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accessDescription;

  @NonNull
  public final ConstraintLayout accessLayout;

  @NonNull
  public final TextView backUpDescription;

  @NonNull
  public final ConstraintLayout backUpLayout;

  @NonNull
  public final TextView commentDescription;

  @NonNull
  public final ConstraintLayout commentLayout;

  @NonNull
  public final TextView createDescription;

  @NonNull
  public final ConstraintLayout createLayout;

  @NonNull
  public final TextView moreDescription;

  @NonNull
  public final ConstraintLayout moreLayout;

  @NonNull
  public final View separatorBottom;

  @NonNull
  public final View separatorTop;

  /**
   * Arguments arrive in the same order bind looks the views up, each description before its
   * layout. Swapping two same-typed parameters here would compile but wire the wrong views.
   */
  private DialogSignInSignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accessDescription, @NonNull ConstraintLayout accessLayout,
      @NonNull TextView backUpDescription, @NonNull ConstraintLayout backUpLayout,
      @NonNull TextView commentDescription, @NonNull ConstraintLayout commentLayout,
      @NonNull TextView createDescription, @NonNull ConstraintLayout createLayout,
      @NonNull TextView moreDescription, @NonNull ConstraintLayout moreLayout,
      @NonNull View separatorBottom, @NonNull View separatorTop) {
    this.rootView = rootView;
    this.accessDescription = accessDescription;
    this.accessLayout = accessLayout;
    this.backUpDescription = backUpDescription;
    this.backUpLayout = backUpLayout;
    this.commentDescription = commentDescription;
    this.commentLayout = commentLayout;
    this.createDescription = createDescription;
    this.createLayout = createLayout;
    this.moreDescription = moreDescription;
    this.moreLayout = moreLayout;
    this.separatorBottom = separatorBottom;
    this.separatorTop = separatorTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignInSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignInSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the root to parent only when asked. parent is required to be
    // non-null in that case.
    View root = inflater.inflate(R.layout.dialog_sign_in_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignInSignUpBinding bind(@NonNull View rootView) {
    // Each lookup overwrites this, so on failure it names the view that broke the chain, not one
    // found earlier.
    int id;
    // A break from any of the twelve checks jumps past the return to the exception below. Order
    // matters for the message: if moreLayout and separatorTop were both absent, the first nine
    // lookups succeed and the tenth breaks with id equal to R.id.moreLayout.
    missingId: {
      id = R.id.accessDescription;
      TextView accessDescription = ViewBindings.findChildViewById(rootView, id);
      if (accessDescription == null) {
        break missingId;
      }

      id = R.id.accessLayout;
      ConstraintLayout accessLayout = ViewBindings.findChildViewById(rootView, id);
      if (accessLayout == null) {
        break missingId;
      }

      id = R.id.backUpDescription;
      TextView backUpDescription = ViewBindings.findChildViewById(rootView, id);
      if (backUpDescription == null) {
        break missingId;
      }

      id = R.id.backUpLayout;
      ConstraintLayout backUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (backUpLayout == null) {
        break missingId;
      }

      id = R.id.commentDescription;
      TextView commentDescription = ViewBindings.findChildViewById(rootView, id);
      if (commentDescription == null) {
        break missingId;
      }

      id = R.id.commentLayout;
      ConstraintLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.createDescription;
      TextView createDescription = ViewBindings.findChildViewById(rootView, id);
      if (createDescription == null) {
        break missingId;
      }

      id = R.id.createLayout;
      ConstraintLayout createLayout = ViewBindings.findChildViewById(rootView, id);
      if (createLayout == null) {
        break missingId;
      }

      id = R.id.moreDescription;
      TextView moreDescription = ViewBindings.findChildViewById(rootView, id);
      if (moreDescription == null) {
        break missingId;
      }

      id = R.id.moreLayout;
      ConstraintLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      // The separators are looked up last, so a missing separator is reported only when all ten
      // description and layout views exist.
      id = R.id.separatorBottom;
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }

      id = R.id.separatorTop;
      View separatorTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of any other view type throws
      // ClassCastException instead of the missing-ID error.
      return new DialogSignInSignUpBinding((ConstraintLayout) rootView, accessDescription,
          accessLayout, backUpDescription, backUpLayout, commentDescription, commentLayout,
          createDescription, createLayout, moreDescription, moreLayout, separatorBottom,
          separatorTop);
    }
    // getResourceName turns the ID into its full resource name, and that name is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
