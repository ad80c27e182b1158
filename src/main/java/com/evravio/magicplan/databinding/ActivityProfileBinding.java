/*
 * Binds the views of the activity_profile layout to typed fields so callers can reach them without
 * their own lookups. The inflate methods build the view tree from that layout and pass its root to
 * bind. bind looks up each required child by resource ID, casts the root to ConstraintLayout and
 * hands everything to the private constructor. The first ID that is not found stops the lookup and
 * ends in a NullPointerException naming that ID, so no instance ever exists with a missing view.
 * Each field is final and set once, so a binding stays tied to the single tree it was built from.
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

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.account.views.BottomNavBar;
import com.evravio.magicplan.ui.views.ChangeNameBottomSheet;
import com.evravio.magicplan.ui.views.ChangePhoneBottomSheet;

/**
 * Implements ViewBinding, whose contract is getRoot. Every public field below is a view inside the
 * tree under rootView.
 */
public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot. It is the same object as
   * profileActivityLayout, since bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public and final like every field after it. Each holds the view found under its own ID in
   * bind, and all of them are non-null once the constructor has run.
   */
  @NonNull
  public final BottomNavBar bottomNavigationProfile;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView changeEmailButton;

  @NonNull
  public final ConstraintLayout changeEmailContainer;

  /**
   * Typed as one of the app's own view classes. The lookup in bind assigns the found view to this
   * type, so the layout must declare this ID on a view of this class, or that assignment fails
   * with a ClassCastException.
   */
  @NonNull
  public final ChangeNameBottomSheet changeNameBottomSheet;

  @NonNull
  public final TextView changeNameEmptyDisplay;

  @NonNull
  public final View changeNameScrim;

  @NonNull
  public final TextView changePasswordButton;

  @NonNull
  public final ConstraintLayout changePasswordContainer;

  @NonNull
  public final ChangePhoneBottomSheet changePhoneBottomSheet;

  @NonNull
  public final TextView changePhoneButton;

  @NonNull
  public final ConstraintLayout changePhoneContainer;

  @NonNull
  public final TextView changePhoneNumberDisplay;

  @NonNull
  public final View changePhoneScrim;

  @NonNull
  public final CardView deleteAccountCardView;

  @NonNull
  public final TextView editNameButton;

  @NonNull
  public final ConstraintLayout editNameContainer;

  @NonNull
  public final CardView editNamePhoneCardView;

  @NonNull
  public final TextInputEditText firstNameField;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final TextInputEditText lastNameField;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final ConstraintLayout productUpdateContainer;

  @NonNull
  public final TextView productUpdateLabel;

  @NonNull
  public final TextView productUpdateSubText;

  @NonNull
  public final SwitchMaterial productUpdateSwitch;

  /**
   * Not looked up by ID. bind fills it with the root view itself, so this field and getRoot return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout profileActivityLayout;

  @NonNull
  public final CardView profileCardView;

  @NonNull
  public final TextView profileEmail;

  @NonNull
  public final CardView profileEmailPasswordCardView;

  @NonNull
  public final CardView profileNamePhoneCardView;

  @NonNull
  public final ImageView profilePicture;

  @NonNull
  public final CardView profileProductUpdateCardView;

  @NonNull
  public final TextView profileUserName;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator3;

  @NonNull
  public final Button validateButton;

  /**
   * Private and called only from bind, after every lookup has succeeded. The parameter order must
   * match that single call exactly.
   */
  private ActivityProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavBar bottomNavigationProfile, @NonNull Button cancelButton,
      @NonNull TextView changeEmailButton, @NonNull ConstraintLayout changeEmailContainer,
      @NonNull ChangeNameBottomSheet changeNameBottomSheet,
      @NonNull TextView changeNameEmptyDisplay, @NonNull View changeNameScrim,
      @NonNull TextView changePasswordButton,
      @NonNull ConstraintLayout changePasswordContainer,
      @NonNull ChangePhoneBottomSheet changePhoneBottomSheet, @NonNull TextView changePhoneButton,
      @NonNull ConstraintLayout changePhoneContainer, @NonNull TextView changePhoneNumberDisplay,
      @NonNull View changePhoneScrim, @NonNull CardView deleteAccountCardView,
      @NonNull TextView editNameButton, @NonNull ConstraintLayout editNameContainer,
      @NonNull CardView editNamePhoneCardView, @NonNull TextInputEditText firstNameField,
      @NonNull TextInputLayout firstNameLayout, @NonNull TextInputEditText lastNameField,
      @NonNull TextInputLayout lastNameLayout, @NonNull ConstraintLayout productUpdateContainer,
      @NonNull TextView productUpdateLabel, @NonNull TextView productUpdateSubText,
      @NonNull SwitchMaterial productUpdateSwitch,
      @NonNull ConstraintLayout profileActivityLayout, @NonNull CardView profileCardView,
      @NonNull TextView profileEmail, @NonNull CardView profileEmailPasswordCardView,
      @NonNull CardView profileNamePhoneCardView, @NonNull ImageView profilePicture,
      @NonNull CardView profileProductUpdateCardView, @NonNull TextView profileUserName,
      @NonNull View separator1, @NonNull View separator3, @NonNull Button validateButton) {
    // Only assignments happen here. No argument is checked, because bind has already broken out on
    // every null lookup before reaching this call.
    this.rootView = rootView;
    this.bottomNavigationProfile = bottomNavigationProfile;
    this.cancelButton = cancelButton;
    this.changeEmailButton = changeEmailButton;
    this.changeEmailContainer = changeEmailContainer;
    this.changeNameBottomSheet = changeNameBottomSheet;
    this.changeNameEmptyDisplay = changeNameEmptyDisplay;
    this.changeNameScrim = changeNameScrim;
    this.changePasswordButton = changePasswordButton;
    this.changePasswordContainer = changePasswordContainer;
    this.changePhoneBottomSheet = changePhoneBottomSheet;
    this.changePhoneButton = changePhoneButton;
    this.changePhoneContainer = changePhoneContainer;
    this.changePhoneNumberDisplay = changePhoneNumberDisplay;
    this.changePhoneScrim = changePhoneScrim;
    this.deleteAccountCardView = deleteAccountCardView;
    this.editNameButton = editNameButton;
    this.editNameContainer = editNameContainer;
    this.editNamePhoneCardView = editNamePhoneCardView;
    this.firstNameField = firstNameField;
    this.firstNameLayout = firstNameLayout;
    this.lastNameField = lastNameField;
    this.lastNameLayout = lastNameLayout;
    this.productUpdateContainer = productUpdateContainer;
    this.productUpdateLabel = productUpdateLabel;
    this.productUpdateSubText = productUpdateSubText;
    this.productUpdateSwitch = productUpdateSwitch;
    this.profileActivityLayout = profileActivityLayout;
    this.profileCardView = profileCardView;
    this.profileEmail = profileEmail;
    this.profileEmailPasswordCardView = profileEmailPasswordCardView;
    this.profileNamePhoneCardView = profileNamePhoneCardView;
    this.profilePicture = profilePicture;
    this.profileProductUpdateCardView = profileProductUpdateCardView;
    this.profileUserName = profileUserName;
    this.separator1 = separator1;
    this.separator3 = separator3;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to resolve the root's layout attributes against.
   * The returned tree is left detached, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the attach branch in the overload is never taken.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while the flag is false lets the inflater build the root's layout parameters
    // for that parent's type without adding it. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is bound the same way whether or not it was attached, and the returned binding
    // wraps this same root.
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is set before each search, so that when a lookup
    // breaks out of the block it still names the view that was not found.
    int id;
    // Labeled block used as a single exit. Any break jumps past the return to the exception below,
    // and reaching the return means every required view was found.
    missingId: {
      id = R.id.bottomNavigationProfile;
      // findChildViewById searches the views under rootView and returns null when none carries the
      // ID. Its generic result is cast to the declared type at this assignment.
      BottomNavBar bottomNavigationProfile = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationProfile == null) {
        break missingId;
      }

      // Trace: if the layout lacked this view, id would already hold R.id.cancelButton, the check
      // below would break, and the exception would report that resource's name. Views after this
      // one are not searched at all.
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.changeEmailButton;
      TextView changeEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailButton == null) {
        break missingId;
      }

      id = R.id.changeEmailContainer;
      ConstraintLayout changeEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailContainer == null) {
        break missingId;
      }

      id = R.id.changeNameBottomSheet;
      ChangeNameBottomSheet changeNameBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (changeNameBottomSheet == null) {
        break missingId;
      }

      id = R.id.changeNameEmptyDisplay;
      TextView changeNameEmptyDisplay = ViewBindings.findChildViewById(rootView, id);
      if (changeNameEmptyDisplay == null) {
        break missingId;
      }

      id = R.id.changeNameScrim;
      View changeNameScrim = ViewBindings.findChildViewById(rootView, id);
      if (changeNameScrim == null) {
        break missingId;
      }

      id = R.id.changePasswordButton;
      TextView changePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = R.id.changePasswordContainer;
      ConstraintLayout changePasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordContainer == null) {
        break missingId;
      }

      id = R.id.changePhoneBottomSheet;
      // Same pattern for the app's phone sheet class: a null result breaks out, while a view of
      // the wrong class fails the cast here instead.
      ChangePhoneBottomSheet changePhoneBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneBottomSheet == null) {
        break missingId;
      }

      id = R.id.changePhoneButton;
      TextView changePhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneButton == null) {
        break missingId;
      }

      id = R.id.changePhoneContainer;
      ConstraintLayout changePhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneContainer == null) {
        break missingId;
      }

      id = R.id.changePhoneNumberDisplay;
      TextView changePhoneNumberDisplay = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneNumberDisplay == null) {
        break missingId;
      }

      id = R.id.changePhoneScrim;
      View changePhoneScrim = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneScrim == null) {
        break missingId;
      }

      id = R.id.deleteAccountCardView;
      CardView deleteAccountCardView = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountCardView == null) {
        break missingId;
      }

      id = R.id.editNameButton;
      TextView editNameButton = ViewBindings.findChildViewById(rootView, id);
      if (editNameButton == null) {
        break missingId;
      }

      id = R.id.editNameContainer;
      ConstraintLayout editNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (editNameContainer == null) {
        break missingId;
      }

      id = R.id.editNamePhoneCardView;
      CardView editNamePhoneCardView = ViewBindings.findChildViewById(rootView, id);
      if (editNamePhoneCardView == null) {
        break missingId;
      }

      id = R.id.firstNameField;
      TextInputEditText firstNameField = ViewBindings.findChildViewById(rootView, id);
      if (firstNameField == null) {
        break missingId;
      }

      id = R.id.firstNameLayout;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.lastNameField;
      TextInputEditText lastNameField = ViewBindings.findChildViewById(rootView, id);
      if (lastNameField == null) {
        break missingId;
      }

      id = R.id.lastNameLayout;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.productUpdateContainer;
      ConstraintLayout productUpdateContainer = ViewBindings.findChildViewById(rootView, id);
      if (productUpdateContainer == null) {
        break missingId;
      }

      id = R.id.productUpdateLabel;
      TextView productUpdateLabel = ViewBindings.findChildViewById(rootView, id);
      if (productUpdateLabel == null) {
        break missingId;
      }

      id = R.id.productUpdateSubText;
      TextView productUpdateSubText = ViewBindings.findChildViewById(rootView, id);
      if (productUpdateSubText == null) {
        break missingId;
      }

      id = R.id.productUpdateSwitch;
      SwitchMaterial productUpdateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (productUpdateSwitch == null) {
        break missingId;
      }

      // The root itself is this layout, so no search is done and id is left unchanged. If the root
      // is some other type, this cast throws ClassCastException rather than the missing-view
      // exception.
      ConstraintLayout profileActivityLayout = (ConstraintLayout) rootView;

      id = R.id.profileCardView;
      CardView profileCardView = ViewBindings.findChildViewById(rootView, id);
      if (profileCardView == null) {
        break missingId;
      }

      id = R.id.profileEmail;
      TextView profileEmail = ViewBindings.findChildViewById(rootView, id);
      if (profileEmail == null) {
        break missingId;
      }

      id = R.id.profileEmailPasswordCardView;
      CardView profileEmailPasswordCardView = ViewBindings.findChildViewById(rootView, id);
      if (profileEmailPasswordCardView == null) {
        break missingId;
      }

      id = R.id.profileNamePhoneCardView;
      CardView profileNamePhoneCardView = ViewBindings.findChildViewById(rootView, id);
      if (profileNamePhoneCardView == null) {
        break missingId;
      }

      id = R.id.profilePicture;
      ImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.profileProductUpdateCardView;
      CardView profileProductUpdateCardView = ViewBindings.findChildViewById(rootView, id);
      if (profileProductUpdateCardView == null) {
        break missingId;
      }

      id = R.id.profileUserName;
      TextView profileUserName = ViewBindings.findChildViewById(rootView, id);
      if (profileUserName == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator3;
      View separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }

      // Last required lookup. Passing this check is the only way to reach the constructor call.
      id = R.id.validateButton;
      Button validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. Several neighbours share a
      // type such as TextView, CardView or ConstraintLayout, so swapping two of them would still
      // compile but bind the wrong views.
      return new ActivityProfileBinding((ConstraintLayout) rootView, bottomNavigationProfile,
          cancelButton, changeEmailButton, changeEmailContainer, changeNameBottomSheet,
          changeNameEmptyDisplay, changeNameScrim, changePasswordButton, changePasswordContainer,
          changePhoneBottomSheet, changePhoneButton, changePhoneContainer, changePhoneNumberDisplay,
          changePhoneScrim, deleteAccountCardView, editNameButton, editNameContainer,
          editNamePhoneCardView, firstNameField, firstNameLayout, lastNameField, lastNameLayout,
          productUpdateContainer, productUpdateLabel, productUpdateSubText, productUpdateSwitch,
          profileActivityLayout, profileCardView, profileEmail, profileEmailPasswordCardView,
          profileNamePhoneCardView, profilePicture, profileProductUpdateCardView,
          profileUserName, separator1, separator3, validateButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, with package, type and entry, so the message is readable. It throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException marks the missing view, in line with the @NonNull contract of every
    // field. Callers get no partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
