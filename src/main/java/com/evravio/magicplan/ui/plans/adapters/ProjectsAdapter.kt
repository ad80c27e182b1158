/*
 * Shows the user's projects in a RecyclerView, drawing rows from an IProjectInfoSource. When the
 * user is signed in, an extra workspace switcher row sits at position 0, so every project lookup
 * shifts the adapter position by one. The adapter registers itself as the source's listener at
 * construction, and the source's callbacks reload or patch the cached list and notify the view.
 * One cloud upload or download at a time is tracked in mutable fields. While the tracked plan
 * matches a row, that row shows progress instead of its status badges; finishPlanCloudProcess
 * shows a completion state, may ask the listener to open the plan, and clears the tracking two
 * seconds later.
 */
package com.evravio.magicplan.ui.plans.adapters

import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.AppState
import com.evravio.magicplan.core.api.ProjectInfoItem
import com.evravio.magicplan.core.api.ProjectStatus
import com.evravio.magicplan.core.model.workspaces.WorkspaceDataContainer
import com.evravio.magicplan.network.Session
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.plans.interfaces.IProjectInfoSource
import com.evravio.magicplan.ui.plans.interfaces.IProjectsListListener

class ProjectsAdapter(
    private val source: IProjectInfoSource,
    private val listener: IProjectsListListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), IProjectInfoSource.Listener {
    /**
     * Cached snapshot of the source's items. onDataChanged replaces it, and updateProjectItem
     * patches it in place. When signed in, a row's index here is its adapter position minus one.
     */
    private var projectsList = source.getProjectInfoItems()

    /**
     * When false, taps on the switcher are ignored and its icon is tinted grey the next time
     * position 0 is bound.
     */
    private var isWorkspaceSwitcherClickable = true

    /**
     * Minimum gap in milliseconds between two accepted project taps, measured with
     * SystemClock.elapsedRealtime.
     */
    private val clickThrottle = 300
    /**
     * Updated on every tap that passes the position and transfer checks, even throttled ones, so
     * rapid tapping keeps extending the quiet period. For example, taps at 1000, 1200 and 1400 ms
     * accept only the first, because each later gap is 200, which is not above 300.
     */
    private var lastClickTime: Long = 0
    enum class CloudProcessType {UPLOAD, DOWNLOAD}
    /**
     * Null outside a transfer. The progress layout is drawn only when both this and
     * cloudProcessPlanId are set.
     */
    var cloudProcessType: CloudProcessType? = null
    /**
     * While this is non-null, taps on every project row are ignored, not only on the tracked one.
     */
    private var cloudProcessPlanId: String? = null
    /**
     * Files done so far. It becomes the ProgressBar's progress, and the subtitle appears only once
     * it is above zero.
     */
    var cloudProcessFileProgress: Int? = null
    /**
     * Total file count. It becomes the ProgressBar's max and the second subtitle argument.
     */
    var cloudProcessFileCount: Int? = null
    /**
     * Reset to false together with the other transfer fields two seconds after a transfer
     * finishes.
     */
    var cloudProcessStarted: Boolean = false
    /**
     * Makes the tracked row show the completion icon instead of the spinner, until the delayed
     * reset in finishPlanCloudProcess clears it.
     */
    private var cloudProcessFinished: Boolean = false
    /**
     * When true, both needToOpenPlanAfterDownload and needToOpenPlanAfterUpload return false
     * whatever the plan's status.
     */
    var isCloudProcessFromContextMenu: Boolean = false

    init {
        // From this point the source can call updateProjectItem and onDataChanged on this adapter.
        source.setListener(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // viewType comes from getItemViewType, so the switcher layout is inflated only for
        // position 0 while signed in.
        return if (viewType == VIEW_TYPE_WORKSPACE) {
            val view = inflater.inflate(R.layout.item_workspace_switcher, parent, false)
            val holder = WorkspaceViewHolder(view)

            // The flag is read at click time, so toggleWorkspaceClicking takes effect without
            // recreating this holder.
            holder.workspaceSwitcherClickable.setOnClickListener {
                if (isWorkspaceSwitcherClickable) {
                    listener.openWorkspaceSwitcher()
                }
            }

            // Make the item as wide as the parent minus the switcher container's horizontal margins
            view.layoutParams.width =
                parent.width - ((holder.workspaceSwitcherContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.let(
                    MarginLayoutParamsCompat::getMarginStart
                ) ?: 0) - ((holder.workspaceSwitcherContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.let(
                MarginLayoutParamsCompat::getMarginEnd
            ) ?: 0)

            // For example, a 1080 px parent with 16 px start and end margins on the container
            // gives a 1048 px item. A container without margin params keeps the full parent width.
            holder
        } else {
            val view = inflater.inflate(R.layout.item_project, parent, false)
            val holder = ProjectViewHolder(view)
            // Listeners are attached once per holder and read holder.adapterPosition when the
            // click happens, so a recycled holder still resolves the item it currently shows.
            // NO_POSITION covers taps that arrive while the row is being removed or laid out.
            holder.itemView.setOnClickListener {
                if (holder.adapterPosition != RecyclerView.NO_POSITION && cloudProcessPlanId == null) {
                    if (SystemClock.elapsedRealtime() - lastClickTime > clickThrottle) {
                        if (AppState.isSignedIn()) {
                            // Signed in, project n sits at adapter position n + 1, so adapter
                            // position 3 maps to projectsList[2].
                            listener.onProjectClick(projectsList[holder.adapterPosition - 1])
                        } else {
                            listener.onProjectClick(projectsList[holder.adapterPosition])
                        }
                    }
                    lastClickTime = SystemClock.elapsedRealtime()
                }
            }
            // Returning true consumes the long press, so no ordinary click (and no onProjectClick)
            // follows it.
            holder.itemView.setOnLongClickListener {
                if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnLongClickListener true
                if (AppState.isSignedIn()) {
                    listener.onProjectMenuClick(projectsList[holder.adapterPosition - 1])
                } else {
                    listener.onProjectMenuClick(projectsList[holder.adapterPosition])
                }
                true
            }
            // This path has no throttle and no transfer check. Binding hides the icon only on the
            // row that is transferring.
            holder.projectMenu.setOnClickListener {
                if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                if (AppState.isSignedIn()) {
                    listener.onProjectMenuClick(projectsList[holder.adapterPosition - 1])
                } else {
                    listener.onProjectMenuClick(projectsList[holder.adapterPosition])
                }
            }
            holder
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val context = holder.itemView.context

        if (holder is WorkspaceViewHolder) {
            // The current workspace id, turned into a string, is the key for both the name lookup
            // and the level lookup.
            val workspaceId = Session.getCurrentWorkspace().id.toString()
            holder.workspaceName.text = WorkspaceDataContainer.getCurrentWorkspaceName(workspaceId)
            holder.workspaceDescription.text = String.format(
                context.getString(R.string.WorkspaceSwitcherDescription),
                WorkspaceDataContainer.getCurrentWorkspaceLevel(workspaceId, context).uppercase()
            )
            // The tint reflects isWorkspaceSwitcherClickable at bind time, which is why
            // toggleWorkspaceClicking rebinds position 0.
            ImageViewCompat.setImageTintList(
                holder.workspaceSwitcherIcon, ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context, if (isWorkspaceSwitcherClickable) {
                            R.color.enabled_workspace_switcher_blue
                        } else {
                            R.color.disabled_workspace_switcher_grey
                        }
                    )
                )
            )
        } else if (holder is ProjectViewHolder) {
            // getOrNull yields null instead of throwing for an out-of-range position. The bind is
            // then skipped, and the recycled holder keeps its previous contents.
            val projectItem =
                if (AppState.isSignedIn()) projectsList.getOrNull(position - 1) else projectsList.getOrNull(
                    position
                )
            projectItem?.let { project ->

                when (project.thumbnail) {
                    "<empty>" -> {
                        // Each thumbnail branch sets the image, the padding and the card
                        // background, because a recycled holder keeps whatever the previous item
                        // set.
                        holder.projectThumbnail.setImageResource(0)
                        holder.projectThumbnail.setPadding(8, 8, 8, 8)
                        holder.projectCardContainer.setBackgroundColor(Color.WHITE)
                    }

                    "<downloading>" -> {
                        // there is no thumbnail yet, and it is actually downloading from the cloud.
                        holder.projectThumbnail.setImageResource(R.drawable.dashed_border)
                        holder.projectThumbnail.setPadding(0, 0, 0, 0)
                        holder.projectCardContainer.setBackgroundColor(Color.TRANSPARENT)
                    }

                    else -> {
                        // Any other value is treated as a file path. decodeFile returns null for a
                        // missing or undecodable file, and the catch handles an OutOfMemoryError
                        // from a large bitmap; both cases leave the thumbnail empty. The finally
                        // block restores padding and background in every case.
                        try {
                            val thumbnailBmp = BitmapFactory.decodeFile(project.thumbnail)
                            if (thumbnailBmp != null) {
                                holder.projectThumbnail.setImageBitmap(thumbnailBmp)
                            } else {
                                holder.projectThumbnail.setImageResource(0)
                            }
                        } catch (err: OutOfMemoryError) {
                            holder.projectThumbnail.setImageResource(0)
                        } finally {
                            holder.projectThumbnail.setPadding(8, 8, 8, 8)
                            holder.projectCardContainer.setBackgroundColor(Color.WHITE)
                        }
                    }
                }


                // startPlanDownload sets only the id, so the row stays in normal mode until
                // cloudProcessType is also assigned and the row is rebound.
                if (cloudProcessPlanId != null
                    && cloudProcessType != null
                    && cloudProcessPlanId == project.planId
                ) {
                    // Copied into locals so the null checks below smart-cast, which Kotlin does
                    // not allow on these public mutable properties.
                    val currentFilesCount = cloudProcessFileCount
                    val currentFileProgress = cloudProcessFileProgress

                    // Every badge and the menu are hidden explicitly, since a recycled holder may
                    // still show them from a normal bind.
                    holder.statusFreeContainer.visibility = GONE
                    holder.statusDownloadContainer.visibility = GONE
                    holder.statusSyncingContainer.visibility = GONE
                    holder.statusSymbolsContainer.visibility = GONE
                    holder.statusConflictContainer.visibility = GONE
                    holder.statusLocalContainer.visibility = GONE
                    holder.statusLockedContainer.visibility = GONE
                    holder.planDownloadContainer.visibility = VISIBLE
                    holder.projectMenu.visibility = GONE


                    // The finished state passes currentFilesCount as both format arguments, so
                    // with 5 files both placeholders receive 5.
                    if (cloudProcessFinished) {
                        holder.planDownloadCompleteIcon.visibility = VISIBLE
                        holder.planDownloadSpinner.visibility = GONE
                        holder.projectName.text =
                            if (cloudProcessType == CloudProcessType.DOWNLOAD) {
                                context.getText(R.string.HomeScreen_DownloadedProjectTitle)
                            } else {
                                context.getText(R.string.HomeScreen_UploadedProjectTitle)
                            }
                        holder.projectAddress.text = context.getString(
                            R.string.HomeScreen_DownloadProjectSubtitle,
                            currentFilesCount,
                            currentFilesCount
                        )
                    } else {
                        holder.planDownloadCompleteIcon.visibility = GONE
                        holder.planDownloadSpinner.visibility = VISIBLE
                        holder.projectName.text = if (cloudProcessType == CloudProcessType.DOWNLOAD) {
                            context.getText(R.string.HomeScreen_DownloadProjectTitle)
                        } else {
                            context.getText(R.string.HomeScreen_UploadProjectTitle)
                        }

                        // With progress 2 of 5, the format receives 2 and 5. With no progress yet,
                        // or either value unknown, the subtitle is blank.
                        holder.projectAddress.text =
                            if (currentFilesCount != null && currentFileProgress != null && currentFileProgress > 0) {
                                context.getString(
                                    R.string.HomeScreen_DownloadProjectSubtitle,
                                    currentFileProgress,
                                    currentFilesCount
                                )
                            } else {
                                ""
                            }

                        // Max is set before progress because ProgressBar clamps progress to its
                        // current max. Otherwise a progress of 4 could be clamped by an older max
                        // of 3 before the new max of 7 arrives.
                        if (currentFilesCount != null) {
                            holder.planDownloadSpinner.max = currentFilesCount
                        }

                        if (currentFileProgress != null) {
                            holder.planDownloadSpinner.progress = currentFileProgress
                        }
                    }
                } else {
                    // Normal mode restores the menu and hides the transfer container that a
                    // recycled holder may still show.
                    holder.projectMenu.visibility = VISIBLE
                    holder.planDownloadContainer.visibility = GONE
                    holder.projectName.text = project.name

                    // Sample projects show a fixed prompt instead of their address. A non-sample
                    // project with an empty address shows the no-location text.
                    if (project.status.contains(ProjectStatus.IS_SAMPLE_PROJECT)) {
                        holder.projectAddress.text =
                            holder.itemView.context.getText(R.string.HomeScreen_DemoProjectTapToExplore)
                    } else {
                        if (project.address.isEmpty()) {
                            holder.projectAddress.text =
                                holder.itemView.context.getText(R.string.Project_PlanNoLocation)
                        } else {
                            holder.projectAddress.text = project.address
                        }
                    }

                    // Across the badges, IS_SAMPLE_PROJECT hides every badge and IS_LOCKED hides
                    // every badge but the locked one. IS_IN_CONFLICT hides the download, symbols
                    // and local badges but not the free badge.
                    holder.statusFreeContainer.visibility =
                        if (project.status.contains(ProjectStatus.IS_FREE_PROJECT) &&
                            !project.status.contains(ProjectStatus.IS_SAMPLE_PROJECT)
                            && !project.status.contains(
                                ProjectStatus.IS_LOCKED
                            )
                        ) VISIBLE else GONE
                    // The download badge needs remote changes, or a cloud-only project (IS_CLOUD
                    // without IS_LOCAL). For example, {IS_CLOUD, IS_LOCAL} without
                    // HAS_REMOTE_CHANGES shows none, while {IS_CLOUD} alone shows it.
                    holder.statusDownloadContainer.visibility =
                        if ((project.status.contains(ProjectStatus.HAS_REMOTE_CHANGES)
                                    || (project.status.contains(ProjectStatus.IS_CLOUD)
                                    && !project.status.contains(ProjectStatus.IS_LOCAL)))
                            && !project.status.contains(ProjectStatus.IS_SAMPLE_PROJECT)
                            && !project.status.contains(ProjectStatus.IS_LOCKED)
                            && !project.status.contains(ProjectStatus.IS_IN_CONFLICT)
                        ) VISIBLE else GONE
                    // The syncing badge is hidden in both modes.
                    holder.statusSyncingContainer.visibility = GONE
                    holder.statusSymbolsContainer.visibility =
                        if (project.status.contains(ProjectStatus.HAS_OUTDATED_SYMBOLS)
                            && !project.status.contains(ProjectStatus.IS_SAMPLE_PROJECT)
                            && !project.status.contains(ProjectStatus.IS_LOCKED)
                            && !project.status.contains(ProjectStatus.IS_IN_CONFLICT)
                        ) VISIBLE else GONE
                    holder.statusConflictContainer.visibility =
                        if (project.status.contains(ProjectStatus.IS_IN_CONFLICT)
                            && !project.status.contains(ProjectStatus.IS_SAMPLE_PROJECT)
                            && !project.status.contains(ProjectStatus.IS_LOCKED)
                        ) VISIBLE else GONE
                    holder.statusLocalContainer.visibility =
                        if (project.status.contains(ProjectStatus.HAS_LOCAL_CHANGES)
                            && !project.status.contains(ProjectStatus.IS_SAMPLE_PROJECT)
                            && !project.status.contains(ProjectStatus.IS_LOCKED)
                            && !project.status.contains(ProjectStatus.IS_IN_CONFLICT)
                        ) VISIBLE else GONE
                    holder.statusLockedContainer.visibility =
                        if (project.status.contains(ProjectStatus.IS_LOCKED)
                            && !project.status.contains(ProjectStatus.IS_SAMPLE_PROJECT)
                        ) VISIBLE else GONE
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // getItemCount, binding and the click handlers each read AppState.isSignedIn() on their
        // own. A change in sign-in state therefore needs a full refresh, such as onDataChanged,
        // before positions line up again.
        return if (position == 0 && AppState.isSignedIn()) VIEW_TYPE_WORKSPACE else VIEW_TYPE_PROJECT
    }

    /**
     * Rebinds position 0 only. When signed out, that position is the first project row, not the
     * switcher.
     */
    fun toggleWorkspaceClicking(isClickable: Boolean) {
        isWorkspaceSwitcherClickable = isClickable
        notifyItemChanged(0)
    }

    /**
     * Only records the plan id. The row enters progress mode once cloudProcessType is also set and
     * the row is rebound.
     */
    fun startPlanDownload(planId: String) {
        cloudProcessPlanId = planId
    }

    /**
     * First marks the transfer finished, then may ask the listener to open the plan, then reloads
     * so the row shows completion. After 2000 ms it clears every transfer field and reloads again,
     * which returns the row to normal mode.
     */
    fun finishPlanCloudProcess() {
        cloudProcessFinished = true

        if (cloudProcessType == CloudProcessType.DOWNLOAD) {
            // After a download is completed, we need to determine if we open it.
            // An open needs to happen if:
            // - The current plan is local and it has remote changes,
            // - The current plan is local and it has conflicts,
            if (cloudProcessPlanId != null
                && cloudProcessPlanId!!.isNotEmpty()
                && needToOpenPlanAfterDownload(cloudProcessPlanId!!)
            ) {
                // The open decision reads the plan's status from projectsList as cached before the
                // onDataChanged reload below.
                listener.onOpenProject(cloudProcessPlanId!!)
            }
        }

        onDataChanged()
        // Posting to the main looper runs the reset on the UI thread, and the completed row stays
        // visible for two seconds.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            cloudProcessFinished = false
            cloudProcessStarted = false
            cloudProcessPlanId = null
            cloudProcessFileProgress = null
            cloudProcessFileCount = null
            cloudProcessType = null
            onDataChanged()
        }, 2000)
    }

    /**
     * The switcher adds one row while signed in: 4 projects give 5 rows, and an empty list still
     * gives 1.
     */
    override fun getItemCount(): Int {
        return if (AppState.isSignedIn()) {
            projectsList.size + 1
        } else {
            projectsList.size
        }
    }

    /**
     * Replaces one cached item with a fresh copy from the source and rebinds its row. It does
     * nothing for a planId that is not cached or when the source returns null. The list write
     * happens on the calling thread, and only the notify is posted to the UI thread.
     */
    override fun updateProjectItem(
        planId: String,
        activity: BaseActivity
    ) {
        val index = projectsList.indexOfFirst { it.planId == planId }
        if (index != -1) {
            val projectInfoItem = source.getProjectInfoItem(planId)
            if (projectInfoItem != null) {
                projectsList[index] = projectInfoItem
                activity.runOnUiThread {
                    // Account for workspace switcher
                    notifyItemChanged(if (AppState.isSignedIn()) index + 1 else index)
                }
            }
        }
    }

    /**
     * Reloads and notifies on the calling thread. The empty placeholder depends only on the
     * project list, not on the switcher row.
     */
    override fun onDataChanged() {
        projectsList = source.getProjectInfoItems()
        notifyDataSetChanged()
        listener.toggleEmptyPlanPlaceholder(projectsList.isEmpty())
    }

    override fun onDataChanged(activity: BaseActivity) {
        // The list is fetched on the calling thread, while the reassignment, notify and
        // placeholder toggle run on the UI thread.
        val items = source.getProjectInfoItems()
        activity.runOnUiThread {
            projectsList = items
            notifyDataSetChanged()
            listener.toggleEmptyPlanPlaceholder(projectsList.isEmpty())
        }
    }

    /**
     * Marks the plan as tracked and rebinds its row. A plan missing from the cache gives index -1,
     * which maps to position 0 whether signed in or not.
     */
    fun onPlanCloudProcessDataChanged(planId: String) {
        cloudProcessPlanId = planId
        val index = projectsList.indexOfFirst { it.planId == planId }
        notifyItemChanged(if (AppState.isSignedIn()) index + 1 else maxOf(index, 0))
    }

    /**
     * The plan must be in projectsList, because the found index is used directly. The result is
     * true when the plan is local and either in conflict or has remote changes, unless the
     * transfer came from the context menu.
     */
    fun needToOpenPlanAfterDownload(planId: String): Boolean {
        val projectItemIndex: Int = projectsList.indexOfFirst { it.planId == planId }
        val planStatus = projectsList[projectItemIndex].status
        return ((planStatus.contains(ProjectStatus.IS_LOCAL) &&
                planStatus.contains(ProjectStatus.IS_IN_CONFLICT)) || (planStatus.contains(ProjectStatus.IS_LOCAL) &&
                planStatus.contains(ProjectStatus.HAS_REMOTE_CHANGES))
                ) && !isCloudProcessFromContextMenu

    }

    /**
     * Narrower than the download rule: only a local plan in conflict qualifies, again unless the
     * transfer came from the context menu. The plan must also be cached here.
     */
    fun needToOpenPlanAfterUpload(planId: String): Boolean {
        val projectItemIndex: Int = projectsList.indexOfFirst { it.planId == planId }
        val planStatus = projectsList[projectItemIndex].status

        return (planStatus.contains(ProjectStatus.IS_LOCAL) &&
                planStatus.contains(ProjectStatus.IS_IN_CONFLICT)) && !isCloudProcessFromContextMenu
    }

    /**
     * Returns null when the plan is not in the cached list; it does not ask the source.
     */
    fun getProjectInfoItemPerPlanId(planId: String): ProjectInfoItem? {
        return projectsList.firstOrNull { it.planId == planId }
    }

    /**
     * Looks up each child view once per holder, so binding does no findViewById calls.
     */
    class ProjectViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val projectName: TextView = itemView.findViewById(R.id.projectName)
        val projectAddress: TextView = itemView.findViewById(R.id.projectAddress)
        val projectThumbnail: ImageView = itemView.findViewById(R.id.projectThumbnail)
        val projectCardContainer: ViewGroup = itemView.findViewById(R.id.projectCardContainer)
        val statusFreeContainer: CardView = itemView.findViewById(R.id.statusFreeContainer)
        val statusDownloadContainer: CardView = itemView.findViewById(R.id.statusDownloadContainer)
        val statusSyncingContainer: CardView = itemView.findViewById(R.id.statusSyncingContainer)
        val statusSymbolsContainer: CardView = itemView.findViewById(R.id.statusSymbolsContainer)
        val statusConflictContainer: CardView = itemView.findViewById(R.id.statusConflictContainer)
        val statusLocalContainer: CardView = itemView.findViewById(R.id.statusLocalContainer)
        val projectMenu: ImageView = itemView.findViewById(R.id.projectMenu)
        val statusLockedContainer: ViewGroup = itemView.findViewById(R.id.statusLockedContainer)
        val statusLocked: ImageView = itemView.findViewById(R.id.statusLocked)

        val planDownloadContainer: ViewGroup = itemView.findViewById(R.id.planDownloadContainer)
        val planDownloadSpinner: ProgressBar = itemView.findViewById(R.id.planDownloadSpinner)
        val planDownloadCompleteIcon: ImageView = itemView.findViewById(R.id.planDownloadCompleteIcon)
    }

    /**
     * onCreateViewHolder reads the margins of workspaceSwitcherContainer to size the whole item.
     */
    class WorkspaceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val workspaceSwitcherContainer: ViewGroup = itemView.findViewById(R.id.workspaceSwitcherContainer)
        val workspaceDescription: TextView = itemView.findViewById(R.id.workspaceDescription)
        val homeScreenWorkspaceSwitcher: ViewGroup = itemView.findViewById(R.id.homeScreenWorkspaceSwitcher)
        val workspaceSwitcherClickable: ViewGroup = itemView.findViewById(R.id.workspaceSwitcherClickable)
        val workspaceName: TextView = itemView.findViewById(R.id.workspaceName)
        val workspaceSwitcherIcon: ImageView = itemView.findViewById(R.id.workspaceSwitcherIcon)
    }

    companion object {
        /**
         * Returned by getItemViewType and compared in onCreateViewHolder to choose the layout.
         */
        const val VIEW_TYPE_WORKSPACE = 1
        const val VIEW_TYPE_PROJECT = 2
    }
}
