/*
 * Turns the inflated account-screen layout into an object holding one typed, final reference per
 * named child view, so callers reach views through fields instead of repeated id lookups. Either
 * inflate overload builds the tree from R.layout.activity_account and hands its root to bind. bind
 * can also be called directly on an existing tree. bind looks up 45 children in a fixed
 * alphabetical order, stops at the first one that is absent and reports its resource name. Only
 * when all 45 are found does it call the private constructor, and the instance then holds nothing
 * beyond these references and the root.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.account.views.BottomNavBar;
import com.evravio.magicplan.ui.account.views.SyncingView;
import com.evravio.magicplan.ui.common.views.DebugInfoView;

public final class ActivityAccountBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This ScrollView is a descendant found by id, not the root itself; the root is the
   * ConstraintLayout held in rootView.
   */
  @NonNull
  public final ScrollView accountActivityLayout;

  @NonNull
  public final ConstraintLayout accountLayout;

  @NonNull
  public final CardView accountLoginCardView;

  @NonNull
  public final ConstraintLayout appPreferencesLayout;

  /**
   * BottomNavBar, DebugInfoView and SyncingView are app-defined types that are bound exactly like
   * the framework widgets: bind requires a view with the matching id and assigns it to a variable
   * of that type.
   */
  @NonNull
  public final BottomNavBar bottomNavigationAccount;

  @NonNull
  public final ConstraintLayout bugReportLayout;

  @NonNull
  public final CardView companyCardView;

  @NonNull
  public final ConstraintLayout companyHeaderLayout;

  @NonNull
  public final ConstraintLayout companyProfileLayout;

  @NonNull
  public final TextView companySubText;

  @NonNull
  public final DebugInfoView debugInfoView;

  @NonNull
  public final TextView greetingText;

  @NonNull
  public final CardView logOutCardView;

  @NonNull
  public final TextView logOutEmail;

  @NonNull
  public final ImageView logOutIcon;

  @NonNull
  public final TextView logOutLabel;

  @NonNull
  public final ConstraintLayout logOutLayout;

  @NonNull
  public final ConstraintLayout loginLayout;

  @NonNull
  public final MaterialButton membersButton;

  @NonNull
  public final MaterialButton membersButtonNoSub;

  @NonNull
  public final TextView membersLabel;

  @NonNull
  public final ConstraintLayout membersLayout;

  @NonNull
  public final TextView membersSubText;

  @NonNull
  public final TextView noMemberDescription;

  @NonNull
  public final ConstraintLayout noMemberLayout;

  @NonNull
  public final TextView noMemberTitle;

  @NonNull
  public final ConstraintLayout privacyLayout;

  @NonNull
  public final TextView profileSubText;

  @NonNull
  public final Button rateAppButton;

  @NonNull
  public final CardView settingsCardView;

  @NonNull
  public final Button shareAppButton;

  @NonNull
  public final ConstraintLayout shareRateLayout;

  @NonNull
  public final ConstraintLayout signUpLayout;

  @NonNull
  public final TextView subscriptionLabel;

  @NonNull
  public final ConstraintLayout subscriptionLayout;

  @NonNull
  public final TextView subscriptionValue;

  @NonNull
  public final ConstraintLayout suggestFeatureLayout;

  @NonNull
  public final CardView supportCardView;

  @NonNull
  public final ConstraintLayout supportLayout;

  @NonNull
  public final SyncingView syncingView;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userPicture;

  @NonNull
  public final CardView userProfileCardView;

  @NonNull
  public final Chip workspaceChip;

  /**
   * Last field in alphabetical order. A new view id in the layout needs a field here, a
   * constructor parameter, an assignment, a lookup in bind and an argument in the return, all at
   * matching positions.
   */
  @NonNull
  public final TextView workspaceName;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null.
   * Parameters follow the same alphabetical order as the fields and must stay aligned with the
   * call in bind, because many share a type such as ConstraintLayout or TextView and a swap would
   * still compile.
   */
  private ActivityAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView accountActivityLayout, @NonNull ConstraintLayout accountLayout,
      @NonNull CardView accountLoginCardView, @NonNull ConstraintLayout appPreferencesLayout,
      @NonNull BottomNavBar bottomNavigationAccount, @NonNull ConstraintLayout bugReportLayout,
      @NonNull CardView companyCardView, @NonNull ConstraintLayout companyHeaderLayout,
      @NonNull ConstraintLayout companyProfileLayout, @NonNull TextView companySubText,
      @NonNull DebugInfoView debugInfoView, @NonNull TextView greetingText,
      @NonNull CardView logOutCardView, @NonNull TextView logOutEmail,
      @NonNull ImageView logOutIcon, @NonNull TextView logOutLabel,
      @NonNull ConstraintLayout logOutLayout, @NonNull ConstraintLayout loginLayout,
      @NonNull MaterialButton membersButton, @NonNull MaterialButton membersButtonNoSub,
      @NonNull TextView membersLabel, @NonNull ConstraintLayout membersLayout,
      @NonNull TextView membersSubText, @NonNull TextView noMemberDescription,
      @NonNull ConstraintLayout noMemberLayout, @NonNull TextView noMemberTitle,
      @NonNull ConstraintLayout privacyLayout, @NonNull TextView profileSubText,
      @NonNull Button rateAppButton, @NonNull CardView settingsCardView,
      @NonNull Button shareAppButton, @NonNull ConstraintLayout shareRateLayout,
      @NonNull ConstraintLayout signUpLayout, @NonNull TextView subscriptionLabel,
      @NonNull ConstraintLayout subscriptionLayout, @NonNull TextView subscriptionValue,
      @NonNull ConstraintLayout suggestFeatureLayout, @NonNull CardView supportCardView,
      @NonNull ConstraintLayout supportLayout, @NonNull SyncingView syncingView,
      @NonNull TextView userName, @NonNull ImageView userPicture,
      @NonNull CardView userProfileCardView, @NonNull Chip workspaceChip,
      @NonNull TextView workspaceName) {
    // Plain assignments with no copying or validation; this object only holds references to views
    // that live in the inflated tree.
    this.rootView = rootView;
    this.accountActivityLayout = accountActivityLayout;
    this.accountLayout = accountLayout;
    this.accountLoginCardView = accountLoginCardView;
    this.appPreferencesLayout = appPreferencesLayout;
    this.bottomNavigationAccount = bottomNavigationAccount;
    this.bugReportLayout = bugReportLayout;
    this.companyCardView = companyCardView;
    this.companyHeaderLayout = companyHeaderLayout;
    this.companyProfileLayout = companyProfileLayout;
    this.companySubText = companySubText;
    this.debugInfoView = debugInfoView;
    this.greetingText = greetingText;
    this.logOutCardView = logOutCardView;
    this.logOutEmail = logOutEmail;
    this.logOutIcon = logOutIcon;
    this.logOutLabel = logOutLabel;
    this.logOutLayout = logOutLayout;
    this.loginLayout = loginLayout;
    this.membersButton = membersButton;
    this.membersButtonNoSub = membersButtonNoSub;
    this.membersLabel = membersLabel;
    this.membersLayout = membersLayout;
    this.membersSubText = membersSubText;
    this.noMemberDescription = noMemberDescription;
    this.noMemberLayout = noMemberLayout;
    this.noMemberTitle = noMemberTitle;
    this.privacyLayout = privacyLayout;
    this.profileSubText = profileSubText;
    this.rateAppButton = rateAppButton;
    this.settingsCardView = settingsCardView;
    this.shareAppButton = shareAppButton;
    this.shareRateLayout = shareRateLayout;
    this.signUpLayout = signUpLayout;
    this.subscriptionLabel = subscriptionLabel;
    this.subscriptionLayout = subscriptionLayout;
    this.subscriptionValue = subscriptionValue;
    this.suggestFeatureLayout = suggestFeatureLayout;
    this.supportCardView = supportCardView;
    this.supportLayout = supportLayout;
    this.syncingView = syncingView;
    this.userName = userName;
    this.userPicture = userPicture;
    this.userProfileCardView = userProfileCardView;
    this.workspaceChip = workspaceChip;
    // Once this line runs, every public field is set; the fields are final, though the views they
    // point to can still be changed through them.
    this.workspaceName = workspaceName;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, matching the cast made in bind, so
   * callers get the concrete root type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes of the XML root are not resolved against any container,
   * and the returned view is left detached for the caller to place.
   */
  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, since parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so it returns
    // the layout's own root instead of parent. parent is still passed so the root's layout_
    // attributes yield matching LayoutParams. The explicit addView below then does the attaching,
    // and bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere from the same layout. The root must be a
   * ConstraintLayout and must contain every id looked up below; otherwise this method throws.
   */
  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in "id" for the error below.
    int id;
    // The labeled block lets any failed lookup skip past the return to the error path with a
    // single break instead of nesting 45 ifs; the block can only be left by a break or by the
    // return at its end.
    missingId: {
      // Lookups run in alphabetical field order and stop at the first miss, so only one id is ever
      // reported. If both membersButton and workspaceName were absent, the block breaks at
      // membersButton, the 19th lookup, and workspaceName is never tried.
      id = R.id.accountActivityLayout;
      // findChildViewById searches the descendants of rootView, and its result is cast to the
      // declared type on assignment; null means no view with this id was found.
      ScrollView accountActivityLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountActivityLayout == null) {
        break missingId;
      }

      id = R.id.accountLayout;
      ConstraintLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.accountLoginCardView;
      CardView accountLoginCardView = ViewBindings.findChildViewById(rootView, id);
      if (accountLoginCardView == null) {
        break missingId;
      }

      id = R.id.appPreferencesLayout;
      ConstraintLayout appPreferencesLayout = ViewBindings.findChildViewById(rootView, id);
      if (appPreferencesLayout == null) {
        break missingId;
      }

      id = R.id.bottomNavigationAccount;
      // A view with this id but of a different class would fail the assignment's cast with
      // ClassCastException, not with the missing-view error, so the layout must declare this exact
      // type.
      BottomNavBar bottomNavigationAccount = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationAccount == null) {
        break missingId;
      }

      id = R.id.bugReportLayout;
      ConstraintLayout bugReportLayout = ViewBindings.findChildViewById(rootView, id);
      if (bugReportLayout == null) {
        break missingId;
      }

      id = R.id.companyCardView;
      CardView companyCardView = ViewBindings.findChildViewById(rootView, id);
      if (companyCardView == null) {
        break missingId;
      }

      id = R.id.companyHeaderLayout;
      ConstraintLayout companyHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyHeaderLayout == null) {
        break missingId;
      }

      id = R.id.companyProfileLayout;
      ConstraintLayout companyProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyProfileLayout == null) {
        break missingId;
      }

      id = R.id.companySubText;
      TextView companySubText = ViewBindings.findChildViewById(rootView, id);
      if (companySubText == null) {
        break missingId;
      }

      id = R.id.debugInfoView;
      DebugInfoView debugInfoView = ViewBindings.findChildViewById(rootView, id);
      if (debugInfoView == null) {
        break missingId;
      }

      id = R.id.greetingText;
      TextView greetingText = ViewBindings.findChildViewById(rootView, id);
      if (greetingText == null) {
        break missingId;
      }

      id = R.id.logOutCardView;
      CardView logOutCardView = ViewBindings.findChildViewById(rootView, id);
      if (logOutCardView == null) {
        break missingId;
      }

      id = R.id.logOutEmail;
      TextView logOutEmail = ViewBindings.findChildViewById(rootView, id);
      if (logOutEmail == null) {
        break missingId;
      }

      id = R.id.logOutIcon;
      ImageView logOutIcon = ViewBindings.findChildViewById(rootView, id);
      if (logOutIcon == null) {
        break missingId;
      }

      id = R.id.logOutLabel;
      TextView logOutLabel = ViewBindings.findChildViewById(rootView, id);
      if (logOutLabel == null) {
        break missingId;
      }

      id = R.id.logOutLayout;
      ConstraintLayout logOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (logOutLayout == null) {
        break missingId;
      }

      id = R.id.loginLayout;
      ConstraintLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.membersButton;
      MaterialButton membersButton = ViewBindings.findChildViewById(rootView, id);
      if (membersButton == null) {
        break missingId;
      }

      // A second MaterialButton with its own id; it and membersButton are both required, so
      // removing either from the layout makes every bind fail.
      id = R.id.membersButtonNoSub;
      MaterialButton membersButtonNoSub = ViewBindings.findChildViewById(rootView, id);
      if (membersButtonNoSub == null) {
        break missingId;
      }

      id = R.id.membersLabel;
      TextView membersLabel = ViewBindings.findChildViewById(rootView, id);
      if (membersLabel == null) {
        break missingId;
      }

      id = R.id.membersLayout;
      ConstraintLayout membersLayout = ViewBindings.findChildViewById(rootView, id);
      if (membersLayout == null) {
        break missingId;
      }

      id = R.id.membersSubText;
      TextView membersSubText = ViewBindings.findChildViewById(rootView, id);
      if (membersSubText == null) {
        break missingId;
      }

      id = R.id.noMemberDescription;
      TextView noMemberDescription = ViewBindings.findChildViewById(rootView, id);
      if (noMemberDescription == null) {
        break missingId;
      }

      id = R.id.noMemberLayout;
      ConstraintLayout noMemberLayout = ViewBindings.findChildViewById(rootView, id);
      if (noMemberLayout == null) {
        break missingId;
      }

      id = R.id.noMemberTitle;
      TextView noMemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (noMemberTitle == null) {
        break missingId;
      }

      id = R.id.privacyLayout;
      ConstraintLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.profileSubText;
      TextView profileSubText = ViewBindings.findChildViewById(rootView, id);
      if (profileSubText == null) {
        break missingId;
      }

      id = R.id.rateAppButton;
      Button rateAppButton = ViewBindings.findChildViewById(rootView, id);
      if (rateAppButton == null) {
        break missingId;
      }

      id = R.id.settingsCardView;
      CardView settingsCardView = ViewBindings.findChildViewById(rootView, id);
      if (settingsCardView == null) {
        break missingId;
      }

      id = R.id.shareAppButton;
      Button shareAppButton = ViewBindings.findChildViewById(rootView, id);
      if (shareAppButton == null) {
        break missingId;
      }

      id = R.id.shareRateLayout;
      ConstraintLayout shareRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareRateLayout == null) {
        break missingId;
      }

      id = R.id.signUpLayout;
      ConstraintLayout signUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (signUpLayout == null) {
        break missingId;
      }

      id = R.id.subscriptionLabel;
      TextView subscriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionLabel == null) {
        break missingId;
      }

      id = R.id.subscriptionLayout;
      ConstraintLayout subscriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionLayout == null) {
        break missingId;
      }

      id = R.id.subscriptionValue;
      TextView subscriptionValue = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionValue == null) {
        break missingId;
      }

      id = R.id.suggestFeatureLayout;
      ConstraintLayout suggestFeatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (suggestFeatureLayout == null) {
        break missingId;
      }

      id = R.id.supportCardView;
      CardView supportCardView = ViewBindings.findChildViewById(rootView, id);
      if (supportCardView == null) {
        break missingId;
      }

      id = R.id.supportLayout;
      ConstraintLayout supportLayout = ViewBindings.findChildViewById(rootView, id);
      if (supportLayout == null) {
        break missingId;
      }

      id = R.id.syncingView;
      SyncingView syncingView = ViewBindings.findChildViewById(rootView, id);
      if (syncingView == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userPicture;
      ImageView userPicture = ViewBindings.findChildViewById(rootView, id);
      if (userPicture == null) {
        break missingId;
      }

      id = R.id.userProfileCardView;
      CardView userProfileCardView = ViewBindings.findChildViewById(rootView, id);
      if (userProfileCardView == null) {
        break missingId;
      }

      id = R.id.workspaceChip;
      Chip workspaceChip = ViewBindings.findChildViewById(rootView, id);
      if (workspaceChip == null) {
        break missingId;
      }

      // Final lookup; getting past this check means all 45 references are non-null.
      id = R.id.workspaceName;
      TextView workspaceName = ViewBindings.findChildViewById(rootView, id);
      if (workspaceName == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a layout whose root is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // exception. Arguments must follow the constructor's parameter order exactly.
      return new ActivityAccountBinding((ConstraintLayout) rootView, accountActivityLayout,
          accountLayout, accountLoginCardView, appPreferencesLayout, bottomNavigationAccount,
          bugReportLayout, companyCardView, companyHeaderLayout, companyProfileLayout,
          companySubText, debugInfoView, greetingText, logOutCardView, logOutEmail, logOutIcon,
          logOutLabel, logOutLayout, loginLayout, membersButton, membersButtonNoSub, membersLabel,
          membersLayout, membersSubText, noMemberDescription, noMemberLayout, noMemberTitle,
          privacyLayout, profileSubText, rateAppButton, settingsCardView, shareAppButton,
          shareRateLayout, signUpLayout, subscriptionLabel, subscriptionLayout, subscriptionValue,
          suggestFeatureLayout, supportCardView, supportLayout, syncingView, userName, userPicture,
          userProfileCardView, workspaceChip, workspaceName);
    }
    // getResourceName returns the full "package:type/entry" form, for example
    // "com.evravio.magicplan:id/workspaceName" when the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break from the block above. The NullPointerException is unchecked, so
    // nothing in bind's signature warns callers, and inflate passes it straight through.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
