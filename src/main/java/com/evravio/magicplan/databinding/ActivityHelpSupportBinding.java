/*
 * Holds typed references to the help and support screen's ConstraintLayout root and twenty-four
 * child views, among them the project's own BottomNavBar and DebugInfoView and a Material Chip.
 * Both inflate overloads build the tree from activity_help_support and delegate to bind. bind
 * resolves the ids one at a time in a set order and throws, naming the first absent view. When
 * every lookup succeeds, bind hands all views to the private constructor by position, and because
 * each field is final the references stay fixed for the binding's lifetime.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.account.views.BottomNavBar;
import com.evravio.magicplan.ui.common.views.DebugInfoView;

/**
 * Implements ViewBinding, so code written against that interface can call getRoot without knowing
 * this screen's concrete type.
 */
public final class ActivityHelpSupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aboutUsIcon;

  @NonNull
  public final ConstraintLayout aboutUsLayout;

  @NonNull
  public final BottomNavBar bottomNavigationHelp;

  @NonNull
  public final ConstraintLayout bottomViewsContainer;

  @NonNull
  public final ImageView callIcon;

  @NonNull
  public final ConstraintLayout callLayout;

  @NonNull
  public final TextView callUsLabel;

  @NonNull
  public final ConstraintLayout contactUsLayout;

  @NonNull
  public final DebugInfoView debugInfoView;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final ImageView feedbackIcon;

  @NonNull
  public final ConstraintLayout feedbackLayout;

  @NonNull
  public final TextView haveAQuestion;

  @NonNull
  public final TextView helpBottomBody;

  @NonNull
  public final Chip helpBottomButton;

  @NonNull
  public final CardView helpBottomContainer;

  @NonNull
  public final ConstraintLayout helpBottomTextLayout;

  @NonNull
  public final TextView helpBottomTitle;

  @NonNull
  public final CardView helpCardView;

  @NonNull
  public final Button helpCenterButton;

  @NonNull
  public final CardView helpHeaderCardView;

  @NonNull
  public final ImageView mainIcon;

  @NonNull
  public final CardView supportCardView;

  @NonNull
  public final TextView weCanHelp;

  /**
   * Parameter order must match the call at the end of bind exactly. With five ImageViews, six
   * ConstraintLayouts, five TextViews and four CardViews among the arguments, swapping two of the
   * same type still compiles yet silently binds the wrong view to a field.
   */
  private ActivityHelpSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView aboutUsIcon, @NonNull ConstraintLayout aboutUsLayout,
      @NonNull BottomNavBar bottomNavigationHelp, @NonNull ConstraintLayout bottomViewsContainer,
      @NonNull ImageView callIcon, @NonNull ConstraintLayout callLayout,
      @NonNull TextView callUsLabel, @NonNull ConstraintLayout contactUsLayout,
      @NonNull DebugInfoView debugInfoView, @NonNull ImageView emailIcon,
      @NonNull ImageView feedbackIcon, @NonNull ConstraintLayout feedbackLayout,
      @NonNull TextView haveAQuestion, @NonNull TextView helpBottomBody,
      @NonNull Chip helpBottomButton, @NonNull CardView helpBottomContainer,
      @NonNull ConstraintLayout helpBottomTextLayout, @NonNull TextView helpBottomTitle,
      @NonNull CardView helpCardView, @NonNull Button helpCenterButton,
      @NonNull CardView helpHeaderCardView, @NonNull ImageView mainIcon,
      @NonNull CardView supportCardView, @NonNull TextView weCanHelp) {
    this.rootView = rootView;
    this.aboutUsIcon = aboutUsIcon;
    this.aboutUsLayout = aboutUsLayout;
    this.bottomNavigationHelp = bottomNavigationHelp;
    this.bottomViewsContainer = bottomViewsContainer;
    this.callIcon = callIcon;
    this.callLayout = callLayout;
    this.callUsLabel = callUsLabel;
    this.contactUsLayout = contactUsLayout;
    this.debugInfoView = debugInfoView;
    this.emailIcon = emailIcon;
    this.feedbackIcon = feedbackIcon;
    this.feedbackLayout = feedbackLayout;
    this.haveAQuestion = haveAQuestion;
    this.helpBottomBody = helpBottomBody;
    this.helpBottomButton = helpBottomButton;
    this.helpBottomContainer = helpBottomContainer;
    this.helpBottomTextLayout = helpBottomTextLayout;
    this.helpBottomTitle = helpBottomTitle;
    this.helpCardView = helpCardView;
    this.helpCenterButton = helpCenterButton;
    this.helpHeaderCardView = helpHeaderCardView;
    this.mainIcon = mainIcon;
    this.supportCardView = supportCardView;
    this.weCanHelp = weCanHelp;
  }

  /**
   * Returns the narrower ConstraintLayout type, so callers get the root's layout-specific methods
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is inflated without a container. Its own
    // layout_* attributes are not applied until the caller adds it to one with fitting params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent, and attaching is done by hand afterward. Supplying a parent still gives the root
    // layout params of that parent's kind. Passing attachToParent true with a null parent throws
    // NullPointerException on addView.
    View root = inflater.inflate(R.layout.activity_help_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpSupportBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Lookups stop at the first null and never revisit earlier ones. For instance, if both
    // callIcon and weCanHelp are missing, the break happens with id equal to R.id.callIcon, so the
    // error names callIcon and weCanHelp is never looked up.
    missingId: {
      id = R.id.aboutUsIcon;
      ImageView aboutUsIcon = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsIcon == null) {
        break missingId;
      }

      id = R.id.aboutUsLayout;
      ConstraintLayout aboutUsLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsLayout == null) {
        break missingId;
      }

      id = R.id.bottomNavigationHelp;
      // findChildViewById is generic, so the type check happens on this assignment. If the layout
      // puts a view of another class under bottomNavigationHelp, bind throws ClassCastException
      // instead of the missing-view error.
      BottomNavBar bottomNavigationHelp = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationHelp == null) {
        break missingId;
      }

      id = R.id.bottomViewsContainer;
      ConstraintLayout bottomViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewsContainer == null) {
        break missingId;
      }

      id = R.id.callIcon;
      ImageView callIcon = ViewBindings.findChildViewById(rootView, id);
      if (callIcon == null) {
        break missingId;
      }

      id = R.id.callLayout;
      ConstraintLayout callLayout = ViewBindings.findChildViewById(rootView, id);
      if (callLayout == null) {
        break missingId;
      }

      id = R.id.callUsLabel;
      TextView callUsLabel = ViewBindings.findChildViewById(rootView, id);
      if (callUsLabel == null) {
        break missingId;
      }

      // The resource id is snake case while the field is camel case, so the layout must keep the
      // id contact_us_layout for this lookup to succeed.
      id = R.id.contact_us_layout;
      ConstraintLayout contactUsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactUsLayout == null) {
        break missingId;
      }

      // Required like every other child: any layout without this id makes bind throw.
      id = R.id.debugInfoView;
      DebugInfoView debugInfoView = ViewBindings.findChildViewById(rootView, id);
      if (debugInfoView == null) {
        break missingId;
      }

      id = R.id.emailIcon;
      ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.feedbackIcon;
      ImageView feedbackIcon = ViewBindings.findChildViewById(rootView, id);
      if (feedbackIcon == null) {
        break missingId;
      }

      id = R.id.feedbackLayout;
      ConstraintLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.haveAQuestion;
      TextView haveAQuestion = ViewBindings.findChildViewById(rootView, id);
      if (haveAQuestion == null) {
        break missingId;
      }

      id = R.id.helpBottomBody;
      TextView helpBottomBody = ViewBindings.findChildViewById(rootView, id);
      if (helpBottomBody == null) {
        break missingId;
      }

      id = R.id.helpBottomButton;
      Chip helpBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (helpBottomButton == null) {
        break missingId;
      }

      id = R.id.helpBottomContainer;
      CardView helpBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (helpBottomContainer == null) {
        break missingId;
      }

      id = R.id.helpBottomTextLayout;
      ConstraintLayout helpBottomTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpBottomTextLayout == null) {
        break missingId;
      }

      id = R.id.helpBottomTitle;
      TextView helpBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpBottomTitle == null) {
        break missingId;
      }

      id = R.id.helpCardView;
      CardView helpCardView = ViewBindings.findChildViewById(rootView, id);
      if (helpCardView == null) {
        break missingId;
      }

      id = R.id.helpCenterButton;
      Button helpCenterButton = ViewBindings.findChildViewById(rootView, id);
      if (helpCenterButton == null) {
        break missingId;
      }

      id = R.id.helpHeaderCardView;
      CardView helpHeaderCardView = ViewBindings.findChildViewById(rootView, id);
      if (helpHeaderCardView == null) {
        break missingId;
      }

      id = R.id.mainIcon;
      ImageView mainIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainIcon == null) {
        break missingId;
      }

      id = R.id.supportCardView;
      CardView supportCardView = ViewBindings.findChildViewById(rootView, id);
      if (supportCardView == null) {
        break missingId;
      }

      id = R.id.weCanHelp;
      TextView weCanHelp = ViewBindings.findChildViewById(rootView, id);
      if (weCanHelp == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root and runs only after all twenty-four lookups have
      // passed, so a wrong root type surfaces as ClassCastException even when every child is
      // present.
      return new ActivityHelpSupportBinding((ConstraintLayout) rootView, aboutUsIcon,
          aboutUsLayout, bottomNavigationHelp, bottomViewsContainer, callIcon, callLayout,
          callUsLabel, contactUsLayout, debugInfoView, emailIcon, feedbackIcon, feedbackLayout,
          haveAQuestion, helpBottomBody, helpBottomButton, helpBottomContainer,
          helpBottomTextLayout, helpBottomTitle, helpCardView, helpCenterButton, helpHeaderCardView,
          mainIcon, supportCardView, weCanHelp);
    }
    // getResourceName turns the integer id into its package:type/entry name, so a missing
    // weCanHelp view yields a message ending in id/weCanHelp rather than a raw number. The
    // NullPointerException leaves bind without returning any binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
