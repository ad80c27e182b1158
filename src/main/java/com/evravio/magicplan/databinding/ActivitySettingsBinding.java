/*
 * Binds the views of the activity_settings layout to typed, final fields, so callers can reach
 * each widget without doing their own id lookups. Callers either go through inflate, which builds
 * R.layout.activity_settings and passes the root to bind, or call bind directly on a root that is
 * already inflated. bind looks up 38 child ids in a fixed order. It then either passes every
 * result to the private constructor or throws an exception naming the first id it could not find.
 * The resulting object holds nothing but these view references and keeps no other state.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.account.views.BottomNavBar;

/**
 * Instances come only from the static bind and inflate factories, because the constructor is
 * private. Each public field is assigned once in that constructor and never changes afterwards.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * This is the layout's top-level view and is handed out only through getRoot. bind casts the
   * view it receives to this type, so the root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null once an instance exists, because bind throws before the
   * constructor is reached if any lookup returns null. Each field is found by the R.id of the same
   * name; globalFragmentContainer is the one exception.
   */
  @NonNull
  public final MaterialCardView acknowledgementsPreferenceCard;

  @NonNull
  public final ImageView acknowledgementsPreferenceIcon;

  @NonNull
  public final ConstraintLayout acknowledgementsPreferenceLayout;

  @NonNull
  public final ConstraintLayout backupDataPreferenceCardLayout;

  /**
   * Switches are exposed as they are, so reading or setting their checked state is left to whoever
   * holds the binding.
   */
  @NonNull
  public final SwitchMaterial backupDataPreferenceValue;

  @NonNull
  public final ConstraintLayout backupPhotosDataPreferenceCardLayout;

  @NonNull
  public final SwitchMaterial backupPhotosDataPreferenceValue;

  @NonNull
  public final MaterialCardView backupPreferenceCard;

  @NonNull
  public final ConstraintLayout backupPreferenceCardLayout;

  @NonNull
  public final ConstraintLayout backupPreferenceLayout;

  @NonNull
  public final MaterialTextView backupPreferenceSummary;

  @NonNull
  public final SwitchMaterial backupPreferenceValue;

  /**
   * This field is typed as the app's own BottomNavBar view class. The view carrying this id in the
   * layout must therefore be that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final BottomNavBar bottomNavigationSettings;

  @NonNull
  public final ConstraintLayout cloudPreferenceLayout;

  @NonNull
  public final ConstraintLayout debugPreferenceLayout;

  @NonNull
  public final MaterialCardView devPreferenceCard;

  @NonNull
  public final MaterialTextView devPreferenceCategoryTitle;

  @NonNull
  public final ConstraintLayout devPreferenceLayout;

  /**
   * This field is looked up by R.id.global_fragment_container, the only id in this binding whose
   * name differs from its field name.
   */
  @NonNull
  public final FrameLayout globalFragmentContainer;

  @NonNull
  public final ConstraintLayout javaCrashPreferenceLayout;

  @NonNull
  public final MaterialCardView miscPreferenceCard;

  @NonNull
  public final MaterialTextView miscPreferenceCategoryTitle;

  @NonNull
  public final ConstraintLayout miscPreferenceLayout;

  @NonNull
  public final ConstraintLayout nativeCrashPreferenceLayout;

  @NonNull
  public final ConstraintLayout orientationPreferenceLayout;

  @NonNull
  public final SwitchMaterial orientationPreferenceValue;

  /**
   * The field is named Row rather than Layout like its neighbours, but it is still found by the id
   * with exactly this name.
   */
  @NonNull
  public final ConstraintLayout photo360PreferenceRow;

  @NonNull
  public final SwitchMaterial photo360PreferenceValue;

  @NonNull
  public final MaterialCardView photoPreferenceCard;

  @NonNull
  public final MaterialTextView photoPreferenceCategoryTitle;

  @NonNull
  public final MaterialTextView photoPreferenceSummary;

  @NonNull
  public final SwitchMaterial photoPreferenceValue;

  @NonNull
  public final ConstraintLayout photosPreferenceLayout;

  @NonNull
  public final ConstraintLayout resetPreferenceLayout;

  @NonNull
  public final MaterialCardView unitsPreferenceCard;

  @NonNull
  public final ConstraintLayout unitsPreferenceLayout;

  @NonNull
  public final MaterialTextView unitsPreferenceSummary;

  @NonNull
  public final MaterialTextView unitsPreferenceValue;

  /**
   * The constructor does no checking, because bind only calls it after all 38 lookups have
   * succeeded. The parameter order must match the argument list at the end of bind exactly. Many
   * neighbouring parameters share a type, such as ConstraintLayout or SwitchMaterial, so swapping
   * two of them would still compile and silently bind the wrong views.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView acknowledgementsPreferenceCard,
      @NonNull ImageView acknowledgementsPreferenceIcon,
      @NonNull ConstraintLayout acknowledgementsPreferenceLayout,
      @NonNull ConstraintLayout backupDataPreferenceCardLayout,
      @NonNull SwitchMaterial backupDataPreferenceValue,
      @NonNull ConstraintLayout backupPhotosDataPreferenceCardLayout,
      @NonNull SwitchMaterial backupPhotosDataPreferenceValue,
      @NonNull MaterialCardView backupPreferenceCard,
      @NonNull ConstraintLayout backupPreferenceCardLayout,
      @NonNull ConstraintLayout backupPreferenceLayout,
      @NonNull MaterialTextView backupPreferenceSummary,
      @NonNull SwitchMaterial backupPreferenceValue,
      @NonNull BottomNavBar bottomNavigationSettings,
      @NonNull ConstraintLayout cloudPreferenceLayout,
      @NonNull ConstraintLayout debugPreferenceLayout,
      @NonNull MaterialCardView devPreferenceCard,
      @NonNull MaterialTextView devPreferenceCategoryTitle,
      @NonNull ConstraintLayout devPreferenceLayout,
      @NonNull FrameLayout globalFragmentContainer,
      @NonNull ConstraintLayout javaCrashPreferenceLayout,
      @NonNull MaterialCardView miscPreferenceCard,
      @NonNull MaterialTextView miscPreferenceCategoryTitle,
      @NonNull ConstraintLayout miscPreferenceLayout,
      @NonNull ConstraintLayout nativeCrashPreferenceLayout,
      @NonNull ConstraintLayout orientationPreferenceLayout,
      @NonNull SwitchMaterial orientationPreferenceValue,
      @NonNull ConstraintLayout photo360PreferenceRow,
      @NonNull SwitchMaterial photo360PreferenceValue,
      @NonNull MaterialCardView photoPreferenceCard,
      @NonNull MaterialTextView photoPreferenceCategoryTitle,
      @NonNull MaterialTextView photoPreferenceSummary,
      @NonNull SwitchMaterial photoPreferenceValue,
      @NonNull ConstraintLayout photosPreferenceLayout,
      @NonNull ConstraintLayout resetPreferenceLayout,
      @NonNull MaterialCardView unitsPreferenceCard,
      @NonNull ConstraintLayout unitsPreferenceLayout,
      @NonNull MaterialTextView unitsPreferenceSummary,
      @NonNull MaterialTextView unitsPreferenceValue) {
    // The root is kept private and is only reachable through getRoot.
    this.rootView = rootView;
    this.acknowledgementsPreferenceCard = acknowledgementsPreferenceCard;
    this.acknowledgementsPreferenceIcon = acknowledgementsPreferenceIcon;
    this.acknowledgementsPreferenceLayout = acknowledgementsPreferenceLayout;
    this.backupDataPreferenceCardLayout = backupDataPreferenceCardLayout;
    this.backupDataPreferenceValue = backupDataPreferenceValue;
    this.backupPhotosDataPreferenceCardLayout = backupPhotosDataPreferenceCardLayout;
    this.backupPhotosDataPreferenceValue = backupPhotosDataPreferenceValue;
    this.backupPreferenceCard = backupPreferenceCard;
    this.backupPreferenceCardLayout = backupPreferenceCardLayout;
    this.backupPreferenceLayout = backupPreferenceLayout;
    this.backupPreferenceSummary = backupPreferenceSummary;
    this.backupPreferenceValue = backupPreferenceValue;
    this.bottomNavigationSettings = bottomNavigationSettings;
    this.cloudPreferenceLayout = cloudPreferenceLayout;
    this.debugPreferenceLayout = debugPreferenceLayout;
    this.devPreferenceCard = devPreferenceCard;
    this.devPreferenceCategoryTitle = devPreferenceCategoryTitle;
    this.devPreferenceLayout = devPreferenceLayout;
    this.globalFragmentContainer = globalFragmentContainer;
    this.javaCrashPreferenceLayout = javaCrashPreferenceLayout;
    this.miscPreferenceCard = miscPreferenceCard;
    this.miscPreferenceCategoryTitle = miscPreferenceCategoryTitle;
    this.miscPreferenceLayout = miscPreferenceLayout;
    this.nativeCrashPreferenceLayout = nativeCrashPreferenceLayout;
    this.orientationPreferenceLayout = orientationPreferenceLayout;
    this.orientationPreferenceValue = orientationPreferenceValue;
    this.photo360PreferenceRow = photo360PreferenceRow;
    this.photo360PreferenceValue = photo360PreferenceValue;
    this.photoPreferenceCard = photoPreferenceCard;
    this.photoPreferenceCategoryTitle = photoPreferenceCategoryTitle;
    this.photoPreferenceSummary = photoPreferenceSummary;
    this.photoPreferenceValue = photoPreferenceValue;
    this.photosPreferenceLayout = photosPreferenceLayout;
    this.resetPreferenceLayout = resetPreferenceLayout;
    this.unitsPreferenceCard = unitsPreferenceCard;
    this.unitsPreferenceLayout = unitsPreferenceLayout;
    this.unitsPreferenceSummary = unitsPreferenceSummary;
    this.unitsPreferenceValue = unitsPreferenceValue;
  }

  /**
   * This overrides ViewBinding's View return type with the narrower ConstraintLayout, which Java
   * allows as a covariant return. It returns the same object that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is never
   * attached. The caller has to place the returned root itself.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching. The parent can then supply layout params during
    // inflation, while the actual attach happens separately through addView below.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // Passing attachToParent as true requires a non-null parent, because parent.addView is called
    // directly on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a required view is missing, the root has already been added to
    // parent by the time the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any inflated tree whose children carry these ids. Each result of findChildViewById is
   * cast to the declared type of its local variable. A view that has the right id but the wrong
   * class therefore throws ClassCastException instead of being reported as missing.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Every failed lookup breaks out of this labelled block, which skips the return at its end. So
    // the code after the block runs only when some view was not found, and at that point id still
    // holds that view's id.
    missingId: {
      // Lookups run in the same order as the fields, and the first null stops the scan, so later
      // ids are never searched. For example, if acknowledgementsPreferenceCard is found but
      // acknowledgementsPreferenceIcon is not, id stays at R.id.acknowledgementsPreferenceIcon and
      // the exception names that view.
      id = R.id.acknowledgementsPreferenceCard;
      MaterialCardView acknowledgementsPreferenceCard = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgementsPreferenceCard == null) {
        break missingId;
      }

      id = R.id.acknowledgementsPreferenceIcon;
      ImageView acknowledgementsPreferenceIcon = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgementsPreferenceIcon == null) {
        break missingId;
      }

      id = R.id.acknowledgementsPreferenceLayout;
      ConstraintLayout acknowledgementsPreferenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgementsPreferenceLayout == null) {
        break missingId;
      }

      id = R.id.backupDataPreferenceCardLayout;
      ConstraintLayout backupDataPreferenceCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (backupDataPreferenceCardLayout == null) {
        break missingId;
      }

      id = R.id.backupDataPreferenceValue;
      SwitchMaterial backupDataPreferenceValue = ViewBindings.findChildViewById(rootView, id);
      if (backupDataPreferenceValue == null) {
        break missingId;
      }

      id = R.id.backupPhotosDataPreferenceCardLayout;
      ConstraintLayout backupPhotosDataPreferenceCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (backupPhotosDataPreferenceCardLayout == null) {
        break missingId;
      }

      id = R.id.backupPhotosDataPreferenceValue;
      SwitchMaterial backupPhotosDataPreferenceValue = ViewBindings.findChildViewById(rootView, id);
      if (backupPhotosDataPreferenceValue == null) {
        break missingId;
      }

      id = R.id.backupPreferenceCard;
      MaterialCardView backupPreferenceCard = ViewBindings.findChildViewById(rootView, id);
      if (backupPreferenceCard == null) {
        break missingId;
      }

      id = R.id.backupPreferenceCardLayout;
      ConstraintLayout backupPreferenceCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (backupPreferenceCardLayout == null) {
        break missingId;
      }

      id = R.id.backupPreferenceLayout;
      ConstraintLayout backupPreferenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (backupPreferenceLayout == null) {
        break missingId;
      }

      id = R.id.backupPreferenceSummary;
      MaterialTextView backupPreferenceSummary = ViewBindings.findChildViewById(rootView, id);
      if (backupPreferenceSummary == null) {
        break missingId;
      }

      id = R.id.backupPreferenceValue;
      SwitchMaterial backupPreferenceValue = ViewBindings.findChildViewById(rootView, id);
      if (backupPreferenceValue == null) {
        break missingId;
      }

      // The custom view type goes through the same generic lookup, and its class check happens at
      // this assignment just as it does for the framework widgets.
      id = R.id.bottomNavigationSettings;
      BottomNavBar bottomNavigationSettings = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationSettings == null) {
        break missingId;
      }

      id = R.id.cloudPreferenceLayout;
      ConstraintLayout cloudPreferenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (cloudPreferenceLayout == null) {
        break missingId;
      }

      id = R.id.debugPreferenceLayout;
      ConstraintLayout debugPreferenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugPreferenceLayout == null) {
        break missingId;
      }

      id = R.id.devPreferenceCard;
      MaterialCardView devPreferenceCard = ViewBindings.findChildViewById(rootView, id);
      if (devPreferenceCard == null) {
        break missingId;
      }

      id = R.id.devPreferenceCategoryTitle;
      MaterialTextView devPreferenceCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (devPreferenceCategoryTitle == null) {
        break missingId;
      }

      id = R.id.devPreferenceLayout;
      ConstraintLayout devPreferenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (devPreferenceLayout == null) {
        break missingId;
      }

      // The id uses snake case while the field uses camel case. Renaming the id in the layout
      // means changing this line as well, or the lookup fails.
      id = R.id.global_fragment_container;
      FrameLayout globalFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (globalFragmentContainer == null) {
        break missingId;
      }

      id = R.id.javaCrashPreferenceLayout;
      ConstraintLayout javaCrashPreferenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (javaCrashPreferenceLayout == null) {
        break missingId;
      }

      id = R.id.miscPreferenceCard;
      MaterialCardView miscPreferenceCard = ViewBindings.findChildViewById(rootView, id);
      if (miscPreferenceCard == null) {
        break missingId;
      }

      id = R.id.miscPreferenceCategoryTitle;
      MaterialTextView miscPreferenceCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (miscPreferenceCategoryTitle == null) {
        break missingId;
      }

      id = R.id.miscPreferenceLayout;
      ConstraintLayout miscPreferenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (miscPreferenceLayout == null) {
        break missingId;
      }

      id = R.id.nativeCrashPreferenceLayout;
      ConstraintLayout nativeCrashPreferenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeCrashPreferenceLayout == null) {
        break missingId;
      }

      id = R.id.orientationPreferenceLayout;
      ConstraintLayout orientationPreferenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (orientationPreferenceLayout == null) {
        break missingId;
      }

      // As for every switch, only the id and the class are checked here; the switch's checked
      // state is not read during binding.
      id = R.id.orientationPreferenceValue;
      SwitchMaterial orientationPreferenceValue = ViewBindings.findChildViewById(rootView, id);
      if (orientationPreferenceValue == null) {
        break missingId;
      }

      id = R.id.photo360PreferenceRow;
      ConstraintLayout photo360PreferenceRow = ViewBindings.findChildViewById(rootView, id);
      if (photo360PreferenceRow == null) {
        break missingId;
      }

      id = R.id.photo360PreferenceValue;
      SwitchMaterial photo360PreferenceValue = ViewBindings.findChildViewById(rootView, id);
      if (photo360PreferenceValue == null) {
        break missingId;
      }

      id = R.id.photoPreferenceCard;
      MaterialCardView photoPreferenceCard = ViewBindings.findChildViewById(rootView, id);
      if (photoPreferenceCard == null) {
        break missingId;
      }

      id = R.id.photoPreferenceCategoryTitle;
      MaterialTextView photoPreferenceCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (photoPreferenceCategoryTitle == null) {
        break missingId;
      }

      id = R.id.photoPreferenceSummary;
      MaterialTextView photoPreferenceSummary = ViewBindings.findChildViewById(rootView, id);
      if (photoPreferenceSummary == null) {
        break missingId;
      }

      id = R.id.photoPreferenceValue;
      SwitchMaterial photoPreferenceValue = ViewBindings.findChildViewById(rootView, id);
      if (photoPreferenceValue == null) {
        break missingId;
      }

      id = R.id.photosPreferenceLayout;
      ConstraintLayout photosPreferenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (photosPreferenceLayout == null) {
        break missingId;
      }

      id = R.id.resetPreferenceLayout;
      ConstraintLayout resetPreferenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetPreferenceLayout == null) {
        break missingId;
      }

      id = R.id.unitsPreferenceCard;
      MaterialCardView unitsPreferenceCard = ViewBindings.findChildViewById(rootView, id);
      if (unitsPreferenceCard == null) {
        break missingId;
      }

      id = R.id.unitsPreferenceLayout;
      ConstraintLayout unitsPreferenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (unitsPreferenceLayout == null) {
        break missingId;
      }

      id = R.id.unitsPreferenceSummary;
      MaterialTextView unitsPreferenceSummary = ViewBindings.findChildViewById(rootView, id);
      if (unitsPreferenceSummary == null) {
        break missingId;
      }

      // This is the last lookup. Only if it also succeeds does control fall through to the return
      // below.
      id = R.id.unitsPreferenceValue;
      MaterialTextView unitsPreferenceValue = ViewBindings.findChildViewById(rootView, id);
      if (unitsPreferenceValue == null) {
        break missingId;
      }

      // Reached only when all 38 lookups returned non-null. The cast of rootView happens here,
      // after every lookup, so a root of the wrong type only surfaces once all the children have
      // been found.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, acknowledgementsPreferenceCard,
          acknowledgementsPreferenceIcon, acknowledgementsPreferenceLayout,
          backupDataPreferenceCardLayout, backupDataPreferenceValue,
          backupPhotosDataPreferenceCardLayout, backupPhotosDataPreferenceValue,
          backupPreferenceCard, backupPreferenceCardLayout, backupPreferenceLayout,
          backupPreferenceSummary, backupPreferenceValue, bottomNavigationSettings,
          cloudPreferenceLayout, debugPreferenceLayout, devPreferenceCard,
          devPreferenceCategoryTitle, devPreferenceLayout, globalFragmentContainer,
          javaCrashPreferenceLayout, miscPreferenceCard, miscPreferenceCategoryTitle,
          miscPreferenceLayout, nativeCrashPreferenceLayout, orientationPreferenceLayout,
          orientationPreferenceValue, photo360PreferenceRow, photo360PreferenceValue,
          photoPreferenceCard, photoPreferenceCategoryTitle, photoPreferenceSummary,
          photoPreferenceValue, photosPreferenceLayout, resetPreferenceLayout,
          unitsPreferenceCard, unitsPreferenceLayout, unitsPreferenceSummary,
          unitsPreferenceValue);
    }
    // getResourceName returns the full package:type/entry form. In the example above the name
    // would end in id/acknowledgementsPreferenceIcon.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException at bind or inflate time, rather than
    // appearing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
