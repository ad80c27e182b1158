/*
 * Gives typed access to the views of the activity_duplicate_project layout: three containers with
 * labels, two Switches, a text input with its edit field, and a workgroup text view. Both inflate
 * overloads inflate the layout and hand its root to bind, which looks up all eleven IDs in a fixed
 * order and only then constructs the binding. A missing ID stops the lookup at that point and
 * raises a NullPointerException carrying the ID's resource name, so this class and the layout must
 * declare the same IDs.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evravio.magicplan.R;

public final class ActivityDuplicateProjectBinding implements ViewBinding {
  /**
   * Layout root, exposed only through getRoot with the ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout annotationsContainer;

  @NonNull
  public final TextView annotationsLabel;

  /**
   * Framework android.widget.Switch; a view of an unrelated class under this ID would fail the
   * cast when bind assigns it.
   */
  @NonNull
  public final Switch annotationsSwitch;

  @NonNull
  public final ConstraintLayout estimateContainer;

  @NonNull
  public final TextView estimateLabel;

  @NonNull
  public final Switch estimateSwitch;

  /**
   * The input wrapper and the edit field inside it are bound as separate fields; projectName is
   * the one that holds the typed text.
   */
  @NonNull
  public final TextInputLayout projectInput;

  @NonNull
  public final TextInputEditText projectName;

  @NonNull
  public final TextView workgroup;

  @NonNull
  public final ConstraintLayout workgroupContainer;

  @NonNull
  public final TextView workgroupLabel;

  /**
   * Private, so the only way to get an instance is through bind, after all eleven views were
   * found.
   */
  private ActivityDuplicateProjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout annotationsContainer, @NonNull TextView annotationsLabel,
      @NonNull Switch annotationsSwitch, @NonNull ConstraintLayout estimateContainer,
      @NonNull TextView estimateLabel, @NonNull Switch estimateSwitch,
      @NonNull TextInputLayout projectInput, @NonNull TextInputEditText projectName,
      @NonNull TextView workgroup, @NonNull ConstraintLayout workgroupContainer,
      @NonNull TextView workgroupLabel) {
    this.rootView = rootView;
    this.annotationsContainer = annotationsContainer;
    this.annotationsLabel = annotationsLabel;
    this.annotationsSwitch = annotationsSwitch;
    this.estimateContainer = estimateContainer;
    this.estimateLabel = estimateLabel;
    this.estimateSwitch = estimateSwitch;
    this.projectInput = projectInput;
    this.projectName = projectName;
    this.workgroup = workgroup;
    this.workgroupContainer = workgroupContainer;
    this.workgroupLabel = workgroupLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDuplicateProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDuplicateProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the call returns the layout root rather than parent, which
    // bind needs; attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_duplicate_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDuplicateProjectBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that was not found.
    int id;
    // Every break leaves this block and goes to the throw below; only the return at its end exits
    // normally.
    missingId: {
      id = R.id.annotationsContainer;
      ConstraintLayout annotationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (annotationsContainer == null) {
        break missingId;
      }

      id = R.id.annotationsLabel;
      TextView annotationsLabel = ViewBindings.findChildViewById(rootView, id);
      if (annotationsLabel == null) {
        break missingId;
      }

      id = R.id.annotationsSwitch;
      Switch annotationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (annotationsSwitch == null) {
        break missingId;
      }

      id = R.id.estimateContainer;
      ConstraintLayout estimateContainer = ViewBindings.findChildViewById(rootView, id);
      if (estimateContainer == null) {
        break missingId;
      }

      id = R.id.estimateLabel;
      TextView estimateLabel = ViewBindings.findChildViewById(rootView, id);
      if (estimateLabel == null) {
        break missingId;
      }

      id = R.id.estimateSwitch;
      Switch estimateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (estimateSwitch == null) {
        break missingId;
      }

      id = R.id.projectInput;
      TextInputLayout projectInput = ViewBindings.findChildViewById(rootView, id);
      if (projectInput == null) {
        break missingId;
      }

      id = R.id.projectName;
      // TextInputEditText is looked up under its own ID, not taken from projectInput, so both IDs
      // must exist in the layout.
      TextInputEditText projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.workgroup;
      TextView workgroup = ViewBindings.findChildViewById(rootView, id);
      if (workgroup == null) {
        break missingId;
      }

      id = R.id.workgroupContainer;
      ConstraintLayout workgroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (workgroupContainer == null) {
        break missingId;
      }

      id = R.id.workgroupLabel;
      TextView workgroupLabel = ViewBindings.findChildViewById(rootView, id);
      if (workgroupLabel == null) {
        break missingId;
      }

      // Runs only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityDuplicateProjectBinding((ConstraintLayout) rootView, annotationsContainer,
          annotationsLabel, annotationsSwitch, estimateContainer, estimateLabel, estimateSwitch,
          projectInput, projectName, workgroup, workgroupContainer, workgroupLabel);
    }
    // Turns the failing numeric ID into its package:type/entry name; for example, if only
    // workgroupLabel is absent, the ten earlier lookups succeed, their results are dropped, and
    // the message ends in id/workgroupLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
