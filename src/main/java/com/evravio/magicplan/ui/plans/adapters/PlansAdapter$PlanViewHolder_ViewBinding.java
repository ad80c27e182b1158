/*
 * Connects each view field of a plan row holder to its view in the row layout, and later
 * disconnects them. The constructor stores the holder, then resolves every field by its resource
 * id, checking the view's class where the field is typed. Unbind drops the holder reference first
 * and then sets every field back to null, so it can run once per binding.
 */
package com.evravio.magicplan.ui.plans.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class PlansAdapter$PlanViewHolder_ViewBinding implements Unbinder {
  private PlansAdapter.PlanViewHolder target;

  /**
   * Each lookup is a required one: if the row view has no view with that id, or the view has
   * another class, the lookup throws. The quoted text names the field, so the error shows which
   * one failed; fields assigned before the failing one keep their values.
   */
  @UiThread
  public PlansAdapter$PlanViewHolder_ViewBinding(PlansAdapter.PlanViewHolder target,
      View source) {
    this.target = target;

    target.planName = Utils.findRequiredViewAsType(source, R.id.plan_name_text_view, "field 'planName'", TextView.class);
    target.planAddress = Utils.findRequiredViewAsType(source, R.id.plan_address_text_view, "field 'planAddress'", TextView.class);
    target.planThumb = Utils.findRequiredViewAsType(source, R.id.planThumb, "field 'planThumb'", ImageView.class);
    target.cloudDownloadImageView = Utils.findRequiredViewAsType(source, R.id.cloud_download, "field 'cloudDownloadImageView'", ImageView.class);
    target.cloudUploadImageView = Utils.findRequiredViewAsType(source, R.id.cloud_upload, "field 'cloudUploadImageView'", ImageView.class);
    target.cloudConflictImageView = Utils.findRequiredViewAsType(source, R.id.cloud_conflict, "field 'cloudConflictImageView'", ImageView.class);
    target.freezeSymbolsImageView = Utils.findRequiredViewAsType(source, R.id.freeze_symbols, "field 'freezeSymbolsImageView'", ImageView.class);
    // moreButton and notificationBackground are plain View fields, so these two use the untyped
    // lookup with no class check.
    target.moreButton = Utils.findRequiredView(source, R.id.moreButton, "field 'moreButton'");
    target.planThumbLayout = Utils.findRequiredViewAsType(source, R.id.planThumbLayout, "field 'planThumbLayout'", ConstraintLayout.class);
    target.planInfoLayout = Utils.findRequiredViewAsType(source, R.id.planInfoLayout, "field 'planInfoLayout'", ConstraintLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.planDownloadLabel = Utils.findRequiredViewAsType(source, R.id.planDownloadLabel, "field 'planDownloadLabel'", TextView.class);
    target.planDownloadLayout = Utils.findRequiredViewAsType(source, R.id.planDownloadLayout, "field 'planDownloadLayout'", ConstraintLayout.class);
    target.notificationBackground = Utils.findRequiredView(source, R.id.notificationBackground, "field 'notificationBackground'");
    target.downloadErrorLayout = Utils.findRequiredViewAsType(source, R.id.downloadErrorLayout, "field 'downloadErrorLayout'", ConstraintLayout.class);
    target.planCardView = Utils.findRequiredViewAsType(source, R.id.planCardView, "field 'planCardView'", CardView.class);
    target.projectTypeLabel = Utils.findRequiredViewAsType(source, R.id.projectTypeLabel, "field 'projectTypeLabel'", TextView.class);
    target.projectLockedLayout = Utils.findRequiredViewAsType(source, R.id.projectLockedLayout, "field 'projectLockedLayout'", ConstraintLayout.class);
    target.projectStatusLayout = Utils.findRequiredViewAsType(source, R.id.projectStatusLayout, "field 'projectStatusLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlansAdapter.PlanViewHolder target = this.target;
    // Copying target to a local and nulling the field before clearing means a repeated call throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields cleared here are the same ones set in the constructor, so a field added there
    // must also be nulled here.
    target.planName = null;
    target.planAddress = null;
    target.planThumb = null;
    target.cloudDownloadImageView = null;
    target.cloudUploadImageView = null;
    target.cloudConflictImageView = null;
    target.freezeSymbolsImageView = null;
    target.moreButton = null;
    target.planThumbLayout = null;
    target.planInfoLayout = null;
    target.progressBar = null;
    target.planDownloadLabel = null;
    target.planDownloadLayout = null;
    target.notificationBackground = null;
    target.downloadErrorLayout = null;
    target.planCardView = null;
    target.projectTypeLabel = null;
    target.projectLockedLayout = null;
    target.projectStatusLayout = null;
  }
}
