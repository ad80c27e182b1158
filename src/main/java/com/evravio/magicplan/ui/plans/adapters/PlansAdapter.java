/*
 * Feeds a RecyclerView of plans whose rows are read by position from the shared PlanManager, and
 * overlays one row with transfer progress or an error state. Callers drive that state through
 * addDownloadItem or setDownloadPlanId, then setFilesCount, updateAnimation, and finishAnimation
 * or downloadError. Each of these triggers a rebind, and onBindViewHolder reads the state to
 * choose between the progress layout and the normal plan layout. Binding records each plan id's
 * position in a map that getDownloadingPlanIndex, onPlanChanged and setDownloadPlanId look up
 * later. Row clicks are turned into plan ids or positions for the click listener, while the
 * selected row is held by the selection listener.
 */
package com.evravio.magicplan.ui.plans.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.extensions.swig.CoreUtils;
import com.evravio.magicplan.core.swig.Paywall;
import com.evravio.magicplan.core.swig.PlanManager;
import com.evravio.magicplan.core.swig.PlanMeta;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.ui.plans.interfaces.IPlanSelectionListener;
import com.evravio.magicplan.ui.plans.interfaces.IPlansAdapterSelectionListener;
import com.evravio.magicplan.util.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("NonConstantResourceId")
public class PlansAdapter extends RecyclerView.Adapter<PlansAdapter.AbstractViewHolder> {

    private static final int VIEW_TYPE_PLAN = 1;
    private static final int VIEW_TYPE_DUPLICATING_PLAN = 2;

    /**
     * When set and no import is running, the list reports a single row instead of all plans.
     */
    private boolean isLoading = false;

    /**
     * When set, the list reports exactly two rows, and isDownloading returns false.
     */
    private boolean isImporting = false;

    /**
     * While set, position 0 becomes the placeholder row, and plan rows hide their sync icons and
     * are dimmed.
     */
    private boolean isDuplicating = false;

    /**
     * A value of -1 in these three means no transfer is set. currentDownloadIndex is the adapter
     * position showing progress, downloadFilesCount is the total step count, and
     * downloadCurrentProgress is the number of steps done.
     */
    private int currentDownloadIndex = -1;
    private int downloadFilesCount = -1;
    private int downloadCurrentProgress = -1;
    /**
     * Set by downloadError; it keeps the progress row in its error state and stops resetAnimation
     * from clearing the progress fields.
     */
    private boolean shouldDisplayErrorLayout = false;
    /**
     * Chooses the upload wording and the two-phase step split in onBindViewHolder, and the retry
     * callback used by the error layout.
     */
    private boolean isUpload;

    private final IPlanSelectionListener clickListener;

    private IPlansAdapterSelectionListener selection;

    private final Context context;

    /**
     * Filled during binding and emptied by notifyDataSetChanged(boolean), so it only knows
     * positions bound since the last clear.
     */
    private Map<String, Integer> mapPlanIdAndPosition = new HashMap<>();

    /**
     * The plan id passed to the retry callbacks when the error layout is clicked.
     */
    private String downloadPlanId;

    public PlansAdapter(Context context, IPlanSelectionListener clickListener, IPlansAdapterSelectionListener selection) {
        this.context = context;
        this.clickListener = clickListener;
        this.selection = selection;
    }

    @NonNull
    @Override
    public PlansAdapter.AbstractViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Position 0 while duplicating gets the placeholder layout, which gets no click handlers.
        if(viewType == VIEW_TYPE_DUPLICATING_PLAN) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_duplicating_plan, parent, false);
            return new PlansAdapter.DuplicatingPlanViewHolder(view);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.item_my_plans, parent, false);

        PlanViewHolder holder;
        holder = new PlanViewHolder(view);

        // Each handler reads getAdapterPosition when clicked rather than capturing a position now,
        // because a holder is reused for other positions. The position is then turned into a plan
        // id through CoreUtils.getManagerPlanIdAt.
        holder.cloudUploadImageView.setOnClickListener((View v) -> {
            setSelectedItem(holder.getAdapterPosition());
            clickListener.onUploadClick(CoreUtils.getManagerPlanIdAt(holder.getAdapterPosition()));
        });
        holder.cloudDownloadImageView.setOnClickListener((View v) -> {
            // A plan the paywall refuses is reported as locked and is not selected; only
            // accessible plans are selected before the download callback.
            if(!Paywall.canAccessPlan(CoreUtils.getManagerPlanIdAt(holder.getAdapterPosition()))) {
                clickListener.onLockedPlanClick(CoreUtils.getManagerPlanIdAt(holder.getAdapterPosition()));
            } else {
                setSelectedItem(holder.getAdapterPosition());
                clickListener.onDownloadClick(CoreUtils.getManagerPlanIdAt(holder.getAdapterPosition()));
            }
        });
        holder.cloudConflictImageView.setOnClickListener((View v) -> {
            setSelectedItem(holder.getAdapterPosition());
            clickListener.onConflictClick(CoreUtils.getManagerPlanIdAt(holder.getAdapterPosition()));
        });
        holder.freezeSymbolsImageView.setOnClickListener((View v) -> {
            setSelectedItem(holder.getAdapterPosition());
            clickListener.onFreezeSymbolsClick(CoreUtils.getManagerPlanIdAt(holder.getAdapterPosition()));
        });
        holder.itemView.setOnClickListener((View v) -> {
            if(!Paywall.canAccessPlan(CoreUtils.getManagerPlanIdAt(holder.getAdapterPosition()))) {
                clickListener.onLockedPlanClick(CoreUtils.getManagerPlanIdAt(holder.getAdapterPosition()));
            } else {
                clickListener.onOpenPlanClick(holder.getAdapterPosition());
            }
        });

        // Shared by the name and address views: it selects the row and opens editing only when the
        // row is not already selected, so a tap on the selected row does nothing.
        View.OnClickListener listener = v -> {
            if (getSelectedItem() != holder.getAdapterPosition()) {
                setSelectedItem(holder.getAdapterPosition());
                clickListener.onEditPlanClick();
            }
        };
        // Retries the stored downloadPlanId, not this row's plan. It picks upload or download from
        // the last setFilesCount call, then refreshes every row.
        holder.downloadErrorLayout.setOnClickListener(v -> {
          if(isUpload)
          {
              clickListener.onRetryUploadClick(downloadPlanId);
          } else {
              clickListener.onRetryDownloadClick(downloadPlanId);
          }
            notifyDataSetChanged();
        });
        holder.moreButton.setOnClickListener((View v) -> clickListener.onMoreClick(holder.getAdapterPosition()));
        holder.planName.setOnClickListener(listener);
        holder.planAddress.setOnClickListener(listener);
        // Unlike the name and address views, the info area opens editing on every tap, selecting
        // the row first if needed.
        holder.planInfoLayout.setOnClickListener((View v) -> {
            if (getSelectedItem() != holder.getAdapterPosition()) {
                setSelectedItem(holder.getAdapterPosition());
            }

            clickListener.onEditPlanClick();
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final AbstractViewHolder holder, int position) {
        // Placeholder rows have no plan views to bind.
        if (!holder.isPlanHolder()) return;

        PlanViewHolder planViewHolder = (PlanViewHolder) holder;

        // The row at currentDownloadIndex shows transfer progress in place of the plan's
        // thumbnail.
        if (position == currentDownloadIndex) {
            planViewHolder.planThumbLayout.setVisibility(View.GONE);
            planViewHolder.planDownloadLabel.setVisibility(View.VISIBLE);
            planViewHolder.progressBar.setVisibility(View.VISIBLE);

            if(shouldDisplayErrorLayout){
                planViewHolder.planDownloadLayout.setVisibility(View.GONE);
                planViewHolder.downloadErrorLayout.setVisibility(View.VISIBLE);
            } else {
                planViewHolder.planDownloadLayout.setVisibility(View.VISIBLE);
                planViewHolder.downloadErrorLayout.setVisibility(View.GONE);
                if (downloadFilesCount > 0) {
                    if(isUpload){

                        // An upload's step count covers two equal phases, preprocessing then
                        // uploading. For 10 steps, progress 3 reads 3 of 5 preprocessing and
                        // progress 7 reads 2 of 5 uploading. With an odd count such as 7, the half
                        // rounds down to 3.
                        if(downloadCurrentProgress <= downloadFilesCount / 2){
                            planViewHolder.planDownloadLabel.setText(String.format(context.getResources().getString(R.string.Cloud_PreprocessingImage), downloadCurrentProgress, downloadFilesCount / 2));
                        } else {
                            planViewHolder.planDownloadLabel.setText(String.format(context.getResources().getString(R.string.Cloud_UploadingFile), downloadCurrentProgress - downloadFilesCount / 2, downloadFilesCount / 2));
                        }
                    } else {
                        planViewHolder.planDownloadLabel.setText(String.format(context.getResources().getString(R.string.Cloud_DownloadingFile), downloadCurrentProgress, downloadFilesCount));
                    }

                    // The percent uses the full count for both phases, so progress 7 of 10 gives
                    // 70. Multiplying before dividing keeps integer division from dropping to 0.
                    int percent = (downloadCurrentProgress * 100) / downloadFilesCount;
                    planViewHolder.progressBar.setProgress(percent);

                } else {
                    // A count of zero or less, including the -1 left before setFilesCount, shows
                    // the listing message and leaves the bar's progress as it was.
                    planViewHolder.planDownloadLabel.setText(R.string.Cloud_ListCloudFiles);
                }
            }
        } else {
            planViewHolder.downloadErrorLayout.setVisibility(View.GONE);
            planViewHolder.planThumbLayout.setVisibility(View.VISIBLE);
            planViewHolder.progressBar.setVisibility(View.GONE);
            planViewHolder.planDownloadLabel.setVisibility(View.GONE);

            String planId = CoreUtils.getManagerPlanIdAt(position);
            // An empty id at this position triggers one PlanManager refresh and a second lookup;
            // if the id is still empty, the row binds with it.
            if (planId.isEmpty()) {
                PlanManager.Instance().refresh();
                planId = CoreUtils.getManagerPlanIdAt(position);
            }

            PlanMeta meta = PlanManager.Instance().getMetaNoUpdate(planId);
            // Records where this plan was last bound, so later progress and change calls can
            // target its row.
            mapPlanIdAndPosition.put(planId, position);

            if (meta != null) {
                planViewHolder.planName.setText(meta.getName());
            }
            // The address starts as the missing-address text and is replaced below only when meta
            // has a non-empty formatted address.
            planViewHolder.planAddress.setText(context.getResources().getString(R.string.AddressMissing));
            // A sample plan shows its name in the type label. Otherwise a free plan shows the Free
            // text, and any other plan hides the label.
            if(meta != null && meta.isSamplePlan()) {
                planViewHolder.projectTypeLabel.setVisibility(View.VISIBLE);
                planViewHolder.projectTypeLabel.setText(meta.getName());
            } else {
                if (PlanManager.Instance().isFreePlan(planId)) {
                    planViewHolder.projectTypeLabel.setVisibility(View.VISIBLE);
                    planViewHolder.projectTypeLabel.setText(R.string.Free);
                } else {
                    planViewHolder.projectTypeLabel.setVisibility(View.GONE);
                }
            }

            // For a locked plan, the lock layout is shown and the type label's text is cleared,
            // while the label's visibility stays as set above.
            if (!Paywall.canAccessPlan(planId)) {
                planViewHolder.projectLockedLayout.setVisibility(View.VISIBLE);
                planViewHolder.projectTypeLabel.setText("");
                planViewHolder.downloadErrorLayout.setVisibility(View.GONE);
            } else {
                planViewHolder.projectLockedLayout.setVisibility(View.GONE);
            }

            // While isDownloading is true the card loses its touch feedback. Otherwise the theme's
            // selectableItemBackground is resolved, set as the card foreground, and the thumbnail
            // area is made fully opaque.
            if (isDownloading()) {
                planViewHolder.planCardView.setForeground(null);
            } else {
                TypedValue outValue = new TypedValue();
                Context mContext = planViewHolder.itemView.getContext();
                mContext.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                planViewHolder.planCardView.setForeground(mContext.getDrawable(outValue.resourceId));
                planViewHolder.planThumbLayout.setAlpha(1);
            }

            if (meta == null) {
                Logger.logDebug("no meta for plan id " + planId);
            } else {
                // Icon priority works as follows. Duplicating hides all four icons. Outdated
                // symbols show only the freeze icon, drawn as sync-disabled when logged in and as
                // upload otherwise. Failing both, download shows for remote changes and upload for
                // local changes, and conflict alone replaces both when the plan is in conflict.
                if (isDuplicating) {
                    planViewHolder.freezeSymbolsImageView.setVisibility(View.GONE);
                    planViewHolder.cloudDownloadImageView.setVisibility(View.GONE);
                    planViewHolder.cloudUploadImageView.setVisibility(View.GONE);
                    planViewHolder.cloudConflictImageView.setVisibility(View.GONE);
                } else {
                    planViewHolder.freezeSymbolsImageView.setVisibility(meta.getSymbolsStatus() == PlanMeta.SymbolsStatus.SymbolsStatus_OutDated ? View.VISIBLE : View.GONE);

                    if (planViewHolder.freezeSymbolsImageView.getVisibility() == View.VISIBLE) {
                        planViewHolder.cloudDownloadImageView.setVisibility(View.GONE);
                        planViewHolder.cloudUploadImageView.setVisibility(View.GONE);
                        planViewHolder.cloudConflictImageView.setVisibility(View.GONE);
                        if (Session.isLogged()) {
                            planViewHolder.freezeSymbolsImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sync_disabled));
                        } else {
                            planViewHolder.freezeSymbolsImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_cloud_upload));
                        }
                    } else {
                        planViewHolder.cloudDownloadImageView.setVisibility(meta.hasRemoteModifications() && !meta.isInConflict() ? View.VISIBLE : View.GONE);
                        planViewHolder.cloudDownloadImageView.setTag(planId);
                        planViewHolder.cloudUploadImageView.setVisibility(meta.hasLocalModifications() && !meta.isInConflict() ? View.VISIBLE : View.GONE);
                        planViewHolder.cloudUploadImageView.setTag(planId);
                        planViewHolder.cloudConflictImageView.setVisibility(meta.isInConflict() ? View.VISIBLE : View.GONE);
                        planViewHolder.cloudConflictImageView.setTag(planId);
                    }
                }

                // The badge background appears whenever at least one of the four icons ended up
                // visible.
                if (planViewHolder.cloudDownloadImageView.getVisibility() == View.VISIBLE || planViewHolder.cloudUploadImageView.getVisibility() == View.VISIBLE || planViewHolder.cloudConflictImageView.getVisibility() == View.VISIBLE || planViewHolder.freezeSymbolsImageView.getVisibility() == View.VISIBLE) {
                    planViewHolder.notificationBackground.setVisibility(View.VISIBLE);
                } else {
                    planViewHolder.notificationBackground.setVisibility(View.GONE);
                }

                if (!meta.getAddress().getAddressFormatted().isEmpty()) {
                    planViewHolder.planAddress.setText(meta.getAddress().getAddressFormatted());
                    planViewHolder.planAddress.setTextColor(ContextCompat.getColor(context, R.color.black_40));
                }
            }


            // The thumbnail is read from plan.thumb in the plan's directory. Both Glide caches are
            // bypassed, so each bind decodes the file as it currently is on disk.
            File planThumbFilePath = new File(PlanManager.Instance().getPlanDirectory(planId), "plan.thumb");

            RequestOptions requestOptions = new RequestOptions()
                    .transforms(new FitCenter())
                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);

            Glide.with(holder.itemView)
                    .load(planThumbFilePath)
                    .apply(requestOptions)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(planViewHolder.planThumb);

            // Plans without a local storage location, and every row while duplicating, are drawn
            // at quarter opacity.
            if ((meta != null && !meta.storageLocation().hasOption(PlanMeta.StorageLocation.StorageLocation_Local)) || isDuplicating) {
                planViewHolder.planThumb.setAlpha(0.25f);
                planViewHolder.planName.setAlpha(0.25f);
                planViewHolder.planAddress.setAlpha(0.25f);
            }
            else {
                planViewHolder.planThumb.setAlpha(1f);
                planViewHolder.planName.setAlpha(1f);
                planViewHolder.planAddress.setAlpha(1f);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(isDuplicating && position == 0) {
            return VIEW_TYPE_DUPLICATING_PLAN;
        }
        return VIEW_TYPE_PLAN;
    }

    @Override
    public int getItemCount() {

        // Import takes precedence over loading, and neither count depends on the plan list. For
        // example, after addDownloadItem the list reports two rows, and row 1 shows progress.
        if(isImporting) {
                return 2;
        }

        if(isLoading) {
            return 1;
        }
        return PlanManager.Instance().getSortedMetas().size();
    }

    /**
     * Clearing the map means positions are only known again after rows are rebound.
     */
    public void notifyDataSetChanged(boolean isLoading){
        this.isLoading = isLoading;
        mapPlanIdAndPosition.clear();
        notifyDataSetChanged();
    }

    /**
     * As a side effect, this also moves the progress row to the plan's recorded position. It
     * returns -1 and leaves the index unchanged when the plan has not been bound since the last
     * clear.
     */
    public int getDownloadingPlanIndex(String planId) {
        for (Map.Entry<String, Integer> entry : mapPlanIdAndPosition.entrySet()) {
            if(entry.getKey().equals(planId)){
                currentDownloadIndex = entry.getValue();
                return entry.getValue();
            }
        }
        return -1;
    }

    /**
     * Plans not bound since the last clear are ignored.
     */
    public void onPlanChanged(String planId){
        if(mapPlanIdAndPosition.containsKey(planId)){
            notifyItemChanged(mapPlanIdAndPosition.get(planId));
        }
    }

    public int getSelectedItem() {
        return selection.getSelectedPlan();
    }

    /**
     * True only while a progress row is set, no error is shown and no import is running.
     */
    public boolean isDownloading() {
        return currentDownloadIndex != -1 && !shouldDisplayErrorLayout && !isImporting;
    }

    public void setSelectedItem(int selectedItem) {
        selection.setSelectedPlan(selectedItem);
    }

    /**
     * Sets the total step count and the direction, then a full refresh lets the progress row show
     * counts when the count is above zero.
     */
    public void setFilesCount(final int filesCount, boolean isUpload){
        this.isUpload = isUpload;
        this.downloadFilesCount = filesCount;
        notifyDataSetChanged();
    }

    /**
     * Only the progress row is rebound for each step.
     */
    public void updateAnimation(final int progress){
        downloadCurrentProgress = progress;
        notifyItemChanged(currentDownloadIndex);
    }

    public void finishAnimation(){
        resetAnimation();
    }
    /**
     * While an error is shown, the progress fields and flags are kept, so the error row stays; the
     * refresh always runs.
     */
    private void resetAnimation(){
        if (!shouldDisplayErrorLayout) {
            isImporting = false;
            isLoading = false;
            downloadFilesCount = -1;
            downloadCurrentProgress = -1;
            currentDownloadIndex = -1;
        }
        notifyDataSetChanged();
    }

    /**
     * Puts the progress row at position 1 and turns on importing, which makes getItemCount report
     * two rows.
     */
    public void addDownloadItem(String planId) {
        downloadPlanId = planId;
        currentDownloadIndex = 1;
        mapPlanIdAndPosition.put(planId,currentDownloadIndex);
        isImporting = true;
        notifyDataSetChanged();
    }

    /**
     * The index is kept, so the same row switches to its error layout; the counters return to -1.
     */
    public void downloadError(){
        shouldDisplayErrorLayout = true;
        downloadFilesCount = -1;
        downloadCurrentProgress = -1;
        notifyDataSetChanged();
    }
    /**
     * Clears the error first so that resetAnimation actually resets. It then places the progress
     * row at the plan's recorded position, or at 1 if the position is unknown.
     */
    public void setDownloadPlanId(String planId) {
        this.downloadPlanId = planId;
        shouldDisplayErrorLayout = false;
        resetAnimation();
        if(mapPlanIdAndPosition.containsKey(planId)){
            currentDownloadIndex = mapPlanIdAndPosition.get(planId);
        } else {
            currentDownloadIndex = 1;
        }

        notifyItemChanged(currentDownloadIndex);
    }

    public String getDownloadPlanId(){
        return this.downloadPlanId;
    }

    /**
     * No refresh is triggered here; the new row type shows up at the next notify or rebind.
     */
    public void setIsDuplicating(boolean isDuplicating){
        this.isDuplicating = isDuplicating;
    }

    /**
     * Busy means a duplication or a running transfer; an import alone does not count, since
     * isDownloading excludes it.
     */
    public boolean isBusy(){
        return isDuplicating || isDownloading();
    }

    static abstract class AbstractViewHolder extends RecyclerView.ViewHolder {

        AbstractViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Lets onBindViewHolder skip rows without plan views, with no class checks.
         */
        abstract boolean isPlanHolder();
    }

    static class PlanViewHolder extends PlansAdapter.AbstractViewHolder {
        @BindView(R.id.plan_name_text_view)
        TextView planName;

        @BindView(R.id.plan_address_text_view)
        TextView planAddress;

        @BindView(R.id.planThumb)
        ImageView planThumb;

        @BindView(R.id.cloud_download)
        ImageView cloudDownloadImageView;

        @BindView(R.id.cloud_upload)
        ImageView cloudUploadImageView;

        @BindView(R.id.cloud_conflict)
        ImageView cloudConflictImageView;

        @BindView(R.id.freeze_symbols)
        ImageView freezeSymbolsImageView;

        @BindView(R.id.moreButton)
        View moreButton;

        @BindView(R.id.planThumbLayout)
        ConstraintLayout planThumbLayout;

        @BindView(R.id.planInfoLayout)
        ConstraintLayout planInfoLayout;

        @BindView(R.id.progressBar)
        ProgressBar progressBar;

        @BindView(R.id.planDownloadLabel)
        TextView planDownloadLabel;

        @BindView(R.id.planDownloadLayout)
        ConstraintLayout planDownloadLayout;

        @BindView(R.id.notificationBackground)
        View notificationBackground;

        @BindView(R.id.downloadErrorLayout)
        ConstraintLayout downloadErrorLayout;

        @BindView(R.id.planCardView)
        CardView  planCardView;

        @BindView(R.id.projectTypeLabel)
        TextView projectTypeLabel;

        @BindView(R.id.projectLockedLayout)
        ConstraintLayout projectLockedLayout;

        @BindView(R.id.projectStatusLayout)
        ConstraintLayout projectStatusLayout;

        PlanViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        boolean isPlanHolder() {
            return true;
        }
    }

    static class DuplicatingPlanViewHolder extends PlansAdapter.AbstractViewHolder {
        @BindView(R.id.duplicateProgressBar)
        ProgressBar duplicateProgressBar;

        DuplicatingPlanViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        boolean isPlanHolder() {
            return false;
        }
    }
}
