/*
 * Wraps the item_subscription_tier layout, a ConstraintLayout root whose sixteen named children
 * are exposed as final public fields. Among them are four numbered checkmark images and four
 * numbered content texts. inflate creates the tree and hands it to bind; bind can also wrap a tree
 * inflated elsewhere. bind resolves the children one at a time and either returns a complete
 * holder or throws naming the first id it could not find, so it never builds a holder with a null
 * field.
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

public final class ItemSubscriptionTierBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkmark1;

  @NonNull
  public final ImageView checkmark2;

  @NonNull
  public final ImageView checkmark3;

  @NonNull
  public final ImageView checkmark4;

  @NonNull
  public final TextView content1;

  @NonNull
  public final TextView content2;

  @NonNull
  public final TextView content3;

  @NonNull
  public final TextView content4;

  /**
   * Typed as a ConstraintLayout rather than a button class, so bind requires the view with this id
   * to be one.
   */
  @NonNull
  public final ConstraintLayout subscriptionButton;

  @NonNull
  public final TextView subscriptionDescription;

  @NonNull
  public final TextView subscriptionDuration;

  @NonNull
  public final ImageView subscriptionImage;

  @NonNull
  public final TextView subscriptionPrice;

  @NonNull
  public final TextView subscriptionSubtitle;

  @NonNull
  public final TextView subscriptionTitle;

  @NonNull
  public final TextView yourPlan;

  private ItemSubscriptionTierBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkmark1, @NonNull ImageView checkmark2, @NonNull ImageView checkmark3,
      @NonNull ImageView checkmark4, @NonNull TextView content1, @NonNull TextView content2,
      @NonNull TextView content3, @NonNull TextView content4,
      @NonNull ConstraintLayout subscriptionButton, @NonNull TextView subscriptionDescription,
      @NonNull TextView subscriptionDuration, @NonNull ImageView subscriptionImage,
      @NonNull TextView subscriptionPrice, @NonNull TextView subscriptionSubtitle,
      @NonNull TextView subscriptionTitle, @NonNull TextView yourPlan) {
    this.rootView = rootView;
    this.checkmark1 = checkmark1;
    this.checkmark2 = checkmark2;
    this.checkmark3 = checkmark3;
    this.checkmark4 = checkmark4;
    this.content1 = content1;
    this.content2 = content2;
    this.content3 = content3;
    this.content4 = content4;
    this.subscriptionButton = subscriptionButton;
    this.subscriptionDescription = subscriptionDescription;
    this.subscriptionDuration = subscriptionDuration;
    this.subscriptionImage = subscriptionImage;
    this.subscriptionPrice = subscriptionPrice;
    this.subscriptionSubtitle = subscriptionSubtitle;
    this.subscriptionTitle = subscriptionTitle;
    this.yourPlan = yourPlan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionTierBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params for the root from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionTierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent only shapes layout params. Attaching is
    // done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_subscription_tier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionTierBinding bind(@NonNull View rootView) {
    // Updated before each findChildViewById call. When a lookup returns null, the break skips the
    // constructor and leaves this id for the error message.
    int id;
    missingId: {
      // Lookups go in alphabetical order of field name: the four checkmarks, the four content
      // texts, the subscription views, then yourPlan. This order decides which id is reported when
      // several are absent.
      id = R.id.checkmark1;
      ImageView checkmark1 = ViewBindings.findChildViewById(rootView, id);
      if (checkmark1 == null) {
        break missingId;
      }

      id = R.id.checkmark2;
      ImageView checkmark2 = ViewBindings.findChildViewById(rootView, id);
      if (checkmark2 == null) {
        break missingId;
      }

      id = R.id.checkmark3;
      ImageView checkmark3 = ViewBindings.findChildViewById(rootView, id);
      if (checkmark3 == null) {
        break missingId;
      }

      id = R.id.checkmark4;
      ImageView checkmark4 = ViewBindings.findChildViewById(rootView, id);
      if (checkmark4 == null) {
        break missingId;
      }

      id = R.id.content1;
      TextView content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.content2;
      TextView content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.content3;
      TextView content3 = ViewBindings.findChildViewById(rootView, id);
      if (content3 == null) {
        break missingId;
      }

      id = R.id.content4;
      TextView content4 = ViewBindings.findChildViewById(rootView, id);
      if (content4 == null) {
        break missingId;
      }

      id = R.id.subscriptionButton;
      ConstraintLayout subscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionButton == null) {
        break missingId;
      }

      id = R.id.subscriptionDescription;
      TextView subscriptionDescription = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDescription == null) {
        break missingId;
      }

      id = R.id.subscriptionDuration;
      TextView subscriptionDuration = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDuration == null) {
        break missingId;
      }

      id = R.id.subscriptionImage;
      // An ImageView, unlike the text views around it; a view of another class under this id makes
      // the assignment throw ClassCastException.
      ImageView subscriptionImage = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionImage == null) {
        break missingId;
      }

      id = R.id.subscriptionPrice;
      TextView subscriptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPrice == null) {
        break missingId;
      }

      id = R.id.subscriptionSubtitle;
      TextView subscriptionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionSubtitle == null) {
        break missingId;
      }

      id = R.id.subscriptionTitle;
      TextView subscriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTitle == null) {
        break missingId;
      }

      id = R.id.yourPlan;
      TextView yourPlan = ViewBindings.findChildViewById(rootView, id);
      if (yourPlan == null) {
        break missingId;
      }

      // The root is cast only now, after all sixteen children exist, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view message.
      return new ItemSubscriptionTierBinding((ConstraintLayout) rootView, checkmark1, checkmark2,
          checkmark3, checkmark4, content1, content2, content3, content4, subscriptionButton,
          subscriptionDescription, subscriptionDuration, subscriptionImage, subscriptionPrice,
          subscriptionSubtitle, subscriptionTitle, yourPlan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If only yourPlan is absent, all fifteen earlier lookups pass and the message ends with
    // yourPlan's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
