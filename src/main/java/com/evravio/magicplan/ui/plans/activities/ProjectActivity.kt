/*
 * Shows one project's dashboard: its name and address, estimator total, photos-and-notes entry,
 * export grid and a pager of floor previews. The plan arrives serialized in the "EXTRA_PLAN" extra
 * and is handed to ProjectViewModel. From then on, LiveData observers and onActivityResult read
 * plan state back from the view model to refresh the header, pager and labels. Child screens (plan
 * editor, floor picker, address, sign-in, paywall) are started for a result, and onActivityResult
 * dispatches on the request code before one common refresh. Exports run as a chain of callbacks:
 * onExportItemClick goes either to sign-in or to startExportProcess, and then through
 * prepareExportProcess, uploadPlan, onPlanUploaded and viewModel.startExport. That chain ends in
 * wsExportPlanCallback, with exportingItem shared between its last two steps.
 */
package com.evravio.magicplan.ui.plans.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.util.component1
import androidx.core.util.component2
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evravio.magicplan.MPApplication
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.AppPreferences
import com.evravio.magicplan.core.api.AppState
import com.evravio.magicplan.core.api.Services
import com.evravio.magicplan.core.api.UserFlag
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.EstimateEditor
import com.evravio.magicplan.core.swig.FileSystem
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.FloorType
import com.evravio.magicplan.core.swig.Paywall
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import com.evravio.magicplan.databinding.ActivityProjectBinding
import com.evravio.magicplan.network.Session
import com.evravio.magicplan.reactnative.RNAddressModalActivity
import com.evravio.magicplan.ui.account.activities.RegisterOrLogInActivity
import com.evravio.magicplan.ui.account.models.ExportConfigItem
import com.evravio.magicplan.ui.account.tasks.PlanUploadTask
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.common.activities.FloorPickerActivity
import com.evravio.magicplan.ui.common.interfaces.IFloorPickerListener
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback
import com.evravio.magicplan.ui.common.interfaces.ITaskCallback
import com.evravio.magicplan.ui.common.views.FloorPickerDialog
import com.evravio.magicplan.ui.edition.activities.PlanEditorActivity
import com.evravio.magicplan.ui.edition.helpers.FormHelper
import com.evravio.magicplan.ui.estimator.activities.EstimatorActivity
import com.evravio.magicplan.ui.plans.adapters.ProjectPageExportAdapter
import com.evravio.magicplan.ui.plans.interfaces.IProjectExportItemListener
import com.evravio.magicplan.ui.plans.interfaces.IProjectListener
import com.evravio.magicplan.ui.plans.utils.ExportHelper
import com.evravio.magicplan.ui.plans.viewModels.ProjectViewModel
import com.evravio.magicplan.ui.purchase.models.PaywallType
import com.evravio.magicplan.ui.purchase.tasks.PlanActivationTask
import com.evravio.magicplan.ui.views.BottomSheetListView
import com.evravio.magicplan.ui.views.rendering.PlanView
import com.evravio.magicplan.util.DisplayInfoUtil
import com.evravio.magicplan.util.Logger
import com.evravio.magicplan.util.Preferences
import com.evravio.magicplan.util.UiUtil
import com.evravio.magicplan.util.Utils

/**
 * Implements the listener interfaces so the export grid, the floor picker dialog, the plan
 * activation task and the view model can all call back into this screen.
 */
class ProjectActivity : BaseActivity(),
    IProjectExportItemListener,
    IFloorPickerListener,
    PlanActivationTask.Listener, IProjectListener {

    companion object {
        // Crashlytics info
        const val CRASHLYTICS_PLAN_ID = "plan_ID"
        const val CRASHLYTICS_FLOOR_NAME = "floor_name"
        const val CRASHLYTICS_FLOOR_ROOM_COUNT = "floor_roomCount"

        // Navigation
        private const val REQUEST_CODE_DUPLICATE_FLOOR = 101
        /**
         * Request codes matched in onActivityResult. Plan-details and address results have no
         * branch of their own, so they only get the common refresh at the end of that method.
         */
        private const val REQUEST_CODE_ASSEMBLY = 106
        private const val REQUEST_CODE_PLAN_DETAILS = 103
        private const val REQUEST_CODE_ADDRESS = 107
        private const val REQUEST_SIGN_IN = 303

        // Pager
        private const val PAGER_PADDING_SMARTPHONE = 12
        /**
         * Side padding of the floors pager on tablets, in dp; onCreate converts it to pixels with
         * dpToPx.
         */
        private const val PAGER_PADDING_TABLET = 148

        // Extras
        const val EXTRA_NEW_PLAN_ID = "EXTRA_NEW_PLAN_ID"
        /**
         * When a result for request 33181 returns this value under "EXTRA_PAYWALL_ACTION",
         * onActivityResult launches the estimator; the estimator row passes it to
         * openPurchasePage.
         */
        const val EXTRA_ACTION_OPEN_ESTIMATOR = "EXTRA_ACTION_OPEN_ESTIMATOR"
        /**
         * Put as true on the plan form intent when the photos-and-notes row opens that form.
         */
        const val EXTRA_PHOTOS_NOTES_ONLY = "EXTRA_PHOTOS_NOTES_ONLY"
        const val EXTRA_PLAN_UPGRADE = "EXTRA_PLAN_UPGRADE"
    }

    // Data
    internal lateinit var viewModel: ProjectViewModel

    // Views
    internal var pagerAdapter: PlanPagerAdapter? = null
    private lateinit var binding: ActivityProjectBinding
    private var exportAdapter: ProjectPageExportAdapter? = null
    /**
     * Int.MAX_VALUE means no floor has been chosen. onFloorMoreMenuClick sets the real page index
     * before the sheet opens, and the duplicate and delete actions run only when it differs from
     * this sentinel.
     */
    internal var selectedFloorIndex = Int.MAX_VALUE

    /**
     * The order matters: both finish checks return before any listener is set up, and the LiveData
     * observers are registered before initViewModel so the first plan value reaches the UI.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityProjectBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initHelpAppBar(getString(R.string.Dashboard))

        // Verify the presence of our intent extra
        if (!intent.hasExtra("EXTRA_PLAN")) {
            // finish() does not end onCreate, so the return is what keeps the rest of setup from
            // running without a plan.
            finish()
            return
        }
        // The factory's create builds a fresh instance that is not stored in a ViewModelStore, so
        // each onCreate gets its own view model, which onBackPressed clears by hand.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(MPApplication.GetInstance()).create(ProjectViewModel::class.java)
        // Lets the view model call back into this screen through IProjectListener, for example
        // exitActivity.
        viewModel.setListener(this)
        // Both bottom sheets share one scrim view; only the floor sheet gets the tint override.
        binding.floorMenuSheet.setScrim(binding.scrim)
        binding.floorMenuSheet.shouldOverrideTint()
        binding.exportItemMenuSheet.setScrim(binding.scrim)

        // Deserialize our intent plan
        val serializedPlan = intent.getSerializableExtra("EXTRA_PLAN")
        // Deserialization can yield null, and then the screen closes instead of showing an empty
        // dashboard.
        val plan = CoreUtils.deserializePlanData(serializedPlan)
        if (plan == null) {
            finish()
            return
        }
        // Runs only when both the LiveData value and the view model's plan data are present. It
        // refreshes the header and the photos label, and refreshes the pager without forcing a
        // rebuild; the very first value creates the adapter.
        viewModel.planLiveData.observe(this) {
            if (it != null && viewModel.getPlanData() != null) {
                updatePlanUi(it)
                updateFloorsPager(it, false)
                updatePhotosAndNotes()
            }
        }
        // Each non-null estimator value rewrites the total label from the view model's current
        // totals.
        viewModel.estimator.observe(this) {
            if (it != null) {
                updateEstimatorUi()
            }
        }
        // LiveData delivers to these observers only once the activity is at least started, so the
        // UI updates arrive after onCreate returns. The null check below covers an init that
        // produced no plan.
        viewModel.initViewModel(plan)

        if (viewModel.getPlanData() == null) {
            finish()
            return
        }

        binding.addFloorButton.setOnClickListener {
            // Tracked even when the plan id is null, before the floor picker dialog opens.
            val planId = viewModel.getPlanData()?.planId

            Services.getAnalyticsService()?.track(
                "Floor Creation Clicked", hashMapOf(
                    "project_id" to planId
                )
            )
            onAddFloorClick()
        }

        // Field layouts
        binding.infoLayout.setOnClickListener { openPlanDetails() }
        // With the estimate privilege and a loaded plan, the estimator opens directly. Otherwise a
        // paywall opens whose type depends on the report privilege; for example, a user with
        // report but not estimate privilege gets REPORT_ESTIMATE.
        binding.estimatorLayout.setOnClickListener {
            if (Paywall.hasEstimatePrivilege()) {
                if (viewModel.planLiveData.value != null) {
                    viewModel.planLiveData.value.let { EstimatorActivity.launchEstimator(this, it!!) }
                    return@setOnClickListener
                }
            }

            if (Paywall.hasReportPrivilege()) {
                openPurchasePage(PaywallType.REPORT_ESTIMATE, EXTRA_ACTION_OPEN_ESTIMATOR)
            } else {
                openPurchasePage(PaywallType.SKETCH_ESTIMATE, EXTRA_ACTION_OPEN_ESTIMATOR)
            }
        }

        binding.exportLayout.setOnClickListener {
            onExportClick()
        }
        binding.exportButton.setOnClickListener {
            onExportClick()
        }
        // The page exports' rows, as the view model lists them.
        exportAdapter = ProjectPageExportAdapter(this, this, listOf())
        // Four export tiles per row; the adapter starts empty and is filled by the observer below.
        findViewById<RecyclerView>(R.id.projectExportRecycler).apply { layoutManager = GridLayoutManager(context, 4); adapter = exportAdapter }
        // Replaces the grid rows each time the view model publishes a list; onResume and the
        // export callbacks trigger fresh loads.
        viewModel.exportConfigItems.observe(this) { exportAdapter?.updateItems(it) }

        // Photos and notes need the report privilege; without it the REPORT_ESTIMATE paywall opens
        // with no follow-up action.
        binding.photosAndNotesLayout.setOnClickListener {
            if (Paywall.hasReportPrivilege()) {
                openPhotosAndNotesAtPlanLevel()
            } else {
                openPurchasePage(PaywallType.REPORT_ESTIMATE)
            }
        }

        // Configure pager depending on screen size
        val tablet = DisplayInfoUtil.checkIsTablet(this)

        // Tablets get a 24dp gap and 148dp side padding, and getPageWidth shows two floors side by
        // side once there is more than one page.
        if (tablet) {
            binding.floorsPager.pageMargin = DisplayInfoUtil.dpToPx(24) // MarginEnd -> 24dp
            val paddingDp = PAGER_PADDING_TABLET
            binding.floorsPager.setPadding(DisplayInfoUtil.dpToPx(paddingDp), 0, DisplayInfoUtil.dpToPx(paddingDp), 0)

        } else {
            // On phones the page margin is negative, 40% of the screen width; a 1080 px screen
            // gives -432 px, so neighbouring pages overlap the current one. Three pages on each
            // side are kept alive.
            val screenWidth = DisplayInfoUtil.getScreenWidth()
            binding.floorsPager.pageMargin = (-0.4 * screenWidth).toInt()
            binding.floorsPager.offscreenPageLimit = 3
        }

        // The separator and the estimator row are shown or hidden together, from the same check.
        binding.separator1.visibility = if (!EstimateEditor.shouldHideEstimator()) View.VISIBLE else View.GONE
        binding.estimatorLayout.visibility = if (!EstimateEditor.shouldHideEstimator()) View.VISIBLE else View.GONE

        updateExportSectionUi()

        // RN: Address selection modal
        binding.rnAddressModalButton.visibility =
            if (AppPreferences.isFeatureEnabled("NewAddressScreenEnabled")) View.VISIBLE else View.GONE
        // The feature flag is read once here, so the listener is attached only if the button was
        // visible at creation.
        if (binding.rnAddressModalButton.visibility == View.VISIBLE) {
            binding.rnAddressModalButton.setOnClickListener {
                val intent = Intent(this@ProjectActivity, RNAddressModalActivity::class.java)
                intent.putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(viewModel.planLiveData.value))
                startActivityForResult(intent, REQUEST_CODE_ADDRESS)
            }
        }
        // The address line (or its "Set the address" prompt) opens the address screen; the result refreshes the line.
        binding.projectAddress.setOnClickListener {
            // Both this line and the React Native button use REQUEST_CODE_ADDRESS, so either
            // result ends in updatePlanUi rewriting the address text from the view model.
            val intent = Intent(this@ProjectActivity, GeoLocActivity::class.java)
            intent.putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(viewModel.planLiveData.value))
            // The screen edits a field's address: the plan form's.
            intent.putExtra("EXTRA_FIELD_ID", "plan.address")
            startActivityForResult(intent, REQUEST_CODE_ADDRESS)
        }
        // Set only after the plan deserialized, so every later crash report carries the plan id.
        FirebaseCrashlytics.getInstance().setCustomKey(CRASHLYTICS_PLAN_ID, plan.planId)
    }

    /**
     * The commenting menu is inflated first, so its item comes before the nav bar items. The
     * community help item shows only for users with the COMMUNITY_LEAD flag.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val showCommentingOption = !Preferences.isUploadDeactivatedForCSIUser()
            && AppPreferences.isFeatureEnabled("ShowWebCommenting")

        if (showCommentingOption) {
            menuInflater.inflate(R.menu.activity_project, menu)
        }
        menuInflater.inflate(R.menu.navigation_bar_menu, menu)
        menu?.findItem(R.id.item_help_community)?.isVisible = AppState.hasUserFlag(UserFlag.COMMUNITY_LEAD)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * super is always called at the end, so items handled here still fall through to the base
     * class handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            R.id.navigation_bar_share -> { onExportClick() }
            R.id.item_help_community -> startActivity(Intent(this, com.evravio.magicplan.ui.account.activities.NavBarWebViewActivity::class.java)
                .putExtra("WEB_VIEW_TYPE", com.evravio.magicplan.ui.account.activities.NavBarWebViewActivity.WebViewType.COMMUNITY))
            R.id.action_beta_commenting -> {
                // Commenting needs three checks in order: a network connection, a plan that is
                // synced (not a local id and no local modifications), and at least one floor. Each
                // failure shows its own toast.
                val plan = viewModel.getPlanData()!!
                val planId = plan.planId

                // The meta is fetched before the network check, so it is read even when the first
                // toast ends the action.
                val meta = ProjectManagerPrivate.Instance().getMeta(planId)

                if (!Utils.isNetworkAvailable(this)) {
                    UiUtil.toast(this, R.string.FTPError)

                } else if (ProjectManagerPrivate.IsLocalId(planId) || meta.hasLocalModifications()) {
                    UiUtil.toast(this, R.string.CommentingMobileWebviewProjectNotSynced)

                } else {
                    // If the project does not have floor, do not open the project on the web app
                    // and alert the user
                    if (viewModel.getPlanData()!!.floorCount.toInt() == 0) {
                        UiUtil.toast(this, R.string.CommentingFeatureNoFloorAlert)

                    } else {
                        openCommentOnCloud()
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun updatePhotosAndNotes() {
        // Comparing with true treats a null answer from the view model as "no images or notes",
        // which shows the start prompt in grey.
        if (viewModel.hasImagesOrNotes() == true) {
            binding.photoLabel.text = getString(R.string.ProjectViewSetReport)
            binding.photoLabel.setTextColor(ContextCompat.getColor(this, R.color.text_color))
        } else {
            binding.photoLabel.text = getString(R.string.ProjectViewStartReport)
            binding.photoLabel.setTextColor(ContextCompat.getColor(this, R.color.project_activity_estimator_grey))
        }
    }

    private fun openPhotosAndNotesAtPlanLevel() {
        // The view model may return no intent; then nothing opens and no animation runs.
        val intent = viewModel.getFormIntentForPlan(this@ProjectActivity)
        intent?.apply {
            putExtra(EXTRA_PHOTOS_NOTES_ONLY, true)
            putExtra("EXTRA_FRAGMENT_TITLE", viewModel.getPlanName())
            startActivity(intent)
            startAnimOpenFromRight()
        }
    }


    /**
     * Each branch handles one request code. Whatever code or result comes back, including
     * cancellations and unmatched codes, the estimator, export section, header and pager are then
     * refreshed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Retrieve the new plan ID the user selected in the assembly view
        if (requestCode == REQUEST_CODE_ASSEMBLY) {
            // The editor can hand back a different plan id. The view model is rebuilt on that
            // plan, and the adapter is dropped because it holds its plan as a fixed value;
            // updateFloorsPager then builds a new adapter for the new plan.
            if (data != null && data.hasExtra(EXTRA_NEW_PLAN_ID)) {
                val newPlanId = data.getStringExtra(EXTRA_NEW_PLAN_ID)
                val newPlan = ProjectManagerPrivate.Instance().getPlan(newPlanId)

                // An id that no longer resolves to a plan closes the screen and skips the common
                // refresh below.
                if (newPlan == null) {
                    finish()
                    return
                }
                viewModel.initViewModel(newPlan)
                pagerAdapter = null
                updateFloorsPager(newPlan, true)
            }

        } else if (requestCode ==  REQUEST_CODE_DUPLICATE_FLOOR && resultCode == Activity.RESULT_OK){
            if (data != null) {
                onValidateDuplicateFloor(data)
            }
        } else if (requestCode == REQUEST_SIGN_IN && resultCode == Activity.RESULT_OK) {
            // Replays an export click that was waiting for sign-in. The pending item is reset
            // before the replay, so it is consumed only once.
            val pendingExportItem = viewModel.getSelectedExportConfigItemForResult()
            if (pendingExportItem != null) {
                viewModel.resetExportConfigItemForResult()
                onExportItemClick(pendingExportItem)
            }
        } else if (requestCode == 746) {
            // For request 746 with an OK result: "EXTRA_EXPORT" opens the export screen for the
            // current plan, and "EXTRA_ADD_FIRST_ROOM" opens the floor picker dialog.
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (data.hasExtra("EXTRA_EXPORT")) {
                    if (viewModel.planLiveData.value != null) {
                        val exportIntent = Intent(this, ExportActivity::class.java)
                        exportIntent.putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(viewModel.planLiveData.value))
                        startActivity(exportIntent)
                    }
                } else if (data.hasExtra("EXTRA_ADD_FIRST_ROOM")){

                    onAddFloorClick()
                }
            }

        } else if (requestCode == 33181 && resultCode == Activity.RESULT_OK && data != null) {
            // Only the estimator action is resumed after the paywall; any other action value is
            // ignored here.
            if (data.hasExtra("EXTRA_PAYWALL_ACTION")) {
                if (data.getStringExtra("EXTRA_PAYWALL_ACTION") == EXTRA_ACTION_OPEN_ESTIMATOR) {
                    val plan = viewModel.planLiveData.value

                    plan.let { EstimatorActivity.launchEstimator(this, it!!) }
                }
            }
        }

        // This runs after every branch, even after a new export or estimator screen was just
        // started.
        updateEstimatorUi()
        updateExportSectionUi()

        // Forced refresh: the adapter swaps in the current land survey and rebuilds every page,
        // because the child screen may have changed floors.
        if (viewModel.planLiveData.value != null && viewModel.getPlanData() != null) {
            updatePlanUi(viewModel.planLiveData.value!!)
            updateFloorsPager(viewModel.planLiveData.value, true)
        }
    }

    /**
     * The photos-and-notes form is started without a result code, so the label and export list are
     * reloaded here each time the screen comes back.
     */
    override fun onResume() {
        super.onResume()
        updatePhotosAndNotes()
        viewModel.loadAvailableExportConfig()
    }

    override fun onBackPressed() {
        // An open floor or export sheet takes the back press first, and only closes itself.
        if (binding.floorMenuSheet.onBackPressed() || binding.exportItemMenuSheet.onBackPressed()) {
            return
        }

        // Auto sync reads the plan from LiveData, so it must run before the view model is cleared.
        launchAutoSync()

        viewModel.clear()
        super.onBackPressed()
    }

    /** Methods related to commands **/

    override fun onPlanActivationDone(status: PlanActivationTask.Status?, planId: String?) {

        // Acts only when an export item is waiting. Activation success, or an already activated
        // plan, replays that item's click; any other status stops its loading. The pending item is
        // reset either way.
        Logger.logDebug("PlanData activation done with status $status and item ${viewModel.getSelectedExportConfigItemForResult()}")

        viewModel.getSelectedExportConfigItemForResult()?.let {

            if (status == PlanActivationTask.Status.DidActivate || status == PlanActivationTask.Status.AlreadyActivated) {
                onExportItemClick(viewModel.getSelectedExportConfigItemForResult()!!)
            } else {
                stopExportLoading(viewModel.getSelectedExportConfigItemForResult()!!)
            }
            viewModel.resetExportConfigItemForResult()
        }
    }

    /** PlanData management  */

    internal fun onAddFloorClick() {
        // The dialog reports the chosen floor type back through onFloorPicked; with no plan
        // loaded, nothing opens.
        val plan = viewModel.planLiveData.value

        plan?.let { FloorPickerDialog(this, it, this).showFloorPickerDialog() }
    }

    /**
     * An empty estimator shows the grey "start" prompt. Otherwise the view model's formatted total
     * is placed into the ProjectViewTotalCost string in the normal text color.
     */
    private fun updateEstimatorUi() {
        if (viewModel.isEstimatorEmpty()) {
            binding.projectEstimatorTotal.text = getString(R.string.ProjectViewStartEstimate)
            binding.projectEstimatorTotal.setTextColor(ContextCompat.getColor(this, R.color.project_activity_estimator_grey))
        } else {
                val formattedPrice = viewModel.estimatorTotalPrice
                binding.projectEstimatorTotal.text = String.format(getString(R.string.ProjectViewTotalCost), formattedPrice)
                binding.projectEstimatorTotal.setTextColor(ContextCompat.getColor(this, R.color.text_color))
        }
    }

    /**
     * The name comes from the plan passed in, but the address is read from the view model's plan
     * data. A missing, null or empty formatted address shows the "set address" prompt in the
     * primary color.
     */
    private fun updatePlanUi(plan: PlanData) {
        if (viewModel.getPlanData() != null) {
            binding.projectName.text = plan.identification().name

            val hasAddress = (viewModel.getPlanData() != null
                    && viewModel.getPlanData()!!.address() != null
                    && viewModel.getPlanData()!!.address().addressFormatted != null
                    && viewModel.getPlanData()!!.address().addressFormatted!!.isNotEmpty())

            if (hasAddress){
                binding.projectAddress.text = viewModel.getPlanData()!!.address().addressFormatted
                binding.projectAddress.setTextColor(ContextCompat.getColor(this, R.color.text_color))
            } else {
                binding.projectAddress.text = getString(R.string.ProjectViewSetAddress)
                binding.projectAddress.setTextColor(ContextCompat.getColor(this, R.color.color_primary))
            }
        }
    }

    /**
     * Always leaves the export row visible, with the same label and color, whatever the plan
     * holds.
     */
    internal fun updateExportSectionUi() {
        binding.exportLayout.visibility = View.VISIBLE
        binding.fileAndSharingLabel.text = getString(R.string.FilesAndSharing)
        binding.fileAndSharingLabel.setTextColor(ContextCompat.getColor(this, R.color.text_color))
    }

    /**
     * The plan form's result comes back under REQUEST_CODE_PLAN_DETAILS and only triggers the
     * common refresh in onActivityResult.
     */
    private fun openPlanDetails() {
        val plan = viewModel.planLiveData.value

        if (plan != null) {
            val intent = FormHelper.getEditPlanFormIntent(this, plan)
            startActivityForResult(intent, REQUEST_CODE_PLAN_DETAILS)
            startAnimOpenFromRight()
        }
    }

    /**
     * There are three cases. With no adapter yet and a plan, a new adapter is built. When forced,
     * the existing adapter takes the current land survey and rebuilds every page. Otherwise the
     * adapter only recounts its pages and redraws the cached ones.
     */
    private fun updateFloorsPager(plan: PlanData?, forceRefresh: Boolean) {
        if (pagerAdapter == null && plan != null) {
            var landSurvey = viewModel.getLandSurvey()
            pagerAdapter = PlanPagerAdapter(plan, landSurvey)
            binding.floorsPager.adapter = pagerAdapter

        } else if (forceRefresh) {

            pagerAdapter?.forceViewRefresh(viewModel.getLandSurvey())
        } else {
            pagerAdapter?.notifyDataSetChanged()
        }
    }

    internal fun onFloorMoreMenuClick(index: Int) {
        // The page right after the last floor is the land survey. With 3 floors, index 3 picks
        // getLandSurvey(), while indexes 0 to 2 pick floors.
        val floor = if (viewModel.planLiveData.value != null && index.toLong() == viewModel.planLiveData.value!!.floorCount) {
            viewModel.getLandSurvey()
        } else {
            viewModel.planLiveData.value?.getFloorAt(index.toLong())
        }

        selectedFloorIndex = index

        // Inside this lambda, index means the sheet row, not the page. Row 0 duplicates and row 1
        // deletes, matching the order of the items list below.
        val listener = BottomSheetListView.OnItemSelectedListener { index ->
            if (viewModel.planLiveData.value == null) return@OnItemSelectedListener

            when (index) {
                0 -> if (selectedFloorIndex != Int.MAX_VALUE) {
                    val duplicateFloorIntent = Intent(this, FloorPickerActivity::class.java)
                    // The floor and plan are serialized for FloorPickerActivity; its OK result is
                    // handled by onValidateDuplicateFloor.
                    duplicateFloorIntent.putExtra("EXTRA_DUPLICATE_FLOOR", CoreUtils.serializedFloor(floor))
                    duplicateFloorIntent.putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(viewModel.planLiveData.value))
                    startActivityForResult(duplicateFloorIntent, REQUEST_CODE_DUPLICATE_FLOOR)
                }
                1 -> if (selectedFloorIndex != Int.MAX_VALUE) {
                    // When the delete is confirmed, pages are rebuilt with a fresh land survey and
                    // the export and estimator labels refresh, since removing a floor can change
                    // both.
                    deleteFloor(viewModel.planLiveData.value!!, floor) { done ->
                        if (done == true) {
                            pagerAdapter?.forceViewRefresh(viewModel.getLandSurvey())

                            updateExportSectionUi()
                            updateEstimatorUi()
                        }
                    }
                }
            }
        }

        // The item order must match the when branches above: position 0 duplicates and position 1
        // deletes.
        val items = mutableListOf<String>()
        items.add(getString(R.string.Toolbar_Duplicate))
        items.add(getString(R.string.Delete))

        val icons = mutableListOf<Int>()
        icons.add(R.drawable.icon_duplicate)
        icons.add(R.drawable.icon_delete)

        // The sheet title is the floor name, which is null when no floor resolved for the index.
        binding.floorMenuSheet.setItems(listener, floor?.name, items, icons)
        binding.floorMenuSheet.show()
    }

    /**
     * Null floors are ignored. The Crashlytics floor keys are set before the editor opens, and its
     * result returns under REQUEST_CODE_ASSEMBLY.
     */
    internal fun onFloorViewClick(floor: Floor?) {
        if (floor != null) {
            val assemblyIntent = Intent(this, PlanEditorActivity::class.java)
            assemblyIntent.putExtra("EXTRA_FLOOR", CoreUtils.serializedFloor(floor))

            setFloorCrashlytics(floor)

            // Request assembly result to capture the selected plan
            startActivityForResult(assemblyIntent, REQUEST_CODE_ASSEMBLY)
        }
    }

    private fun onValidateDuplicateFloor(data: Intent) {
        // Runs only while a plan is loaded. The duplicate floor extra must be present and
        // non-null, or nothing happens.
        viewModel.planLiveData.value?.let {

            if (!data.hasExtra("EXTRA_DUPLICATE_FLOOR") || data.getSerializableExtra("EXTRA_DUPLICATE_FLOOR") == null) {
                return
            }
            val floorToDuplicate = CoreUtils.deserializeFloor(data.getSerializableExtra("EXTRA_DUPLICATE_FLOOR"))
            val floorToDuplicateUid = floorToDuplicate.uid
            val floorToReplaceUid = data.getStringExtra("EXTRA_SELECTED_PLAN_ID")
            // The floor uid, target floor type, id of the floor to replace and the two boolean
            // extras all pass straight into duplicateFloor.
            val newFloorType = CoreUtils.deserializeFloorType(data.getSerializableExtra("EXTRA_FLOOR_TYPE"))
            val shouldTransferEstimate = data.getBooleanExtra("EXTRA_REMOVE_ESTIMATE", false)
            val shouldTransferAnnotation = data.getBooleanExtra("EXTRA_REMOVE_ANNOTATION", false)

            // AlreadyExists shows a toast, and CurrentPlan rebuilds the pages. Every other status
            // is ignored; the common refresh in onActivityResult still runs afterwards.
            when (it.duplicateFloor(
                    floorToDuplicateUid, newFloorType, floorToReplaceUid, shouldTransferAnnotation, shouldTransferEstimate
                )
            ) {
                PlanData.FloorDuplicateStatus.AlreadyExists -> UiUtil.toast(this, R.string.ExistingFloor)
                PlanData.FloorDuplicateStatus.CurrentPlan -> {
                    // Here since plan change, we refresh the content
                    pagerAdapter?.forceViewRefresh(viewModel.getLandSurvey())
                }
                else -> {}
            }
        }
    }

    override fun onFloorPicked(floorType: FloorType) {
        // The floor returned for the picked type goes straight to the editor. With no plan loaded
        // the result is null, and onFloorViewClick ignores it.
        val floor = viewModel.planLiveData.value?.getOrCreateFloor(floorType)
        onFloorViewClick(floor)
    }

    private fun openCommentOnCloud() {
        // For plan id "abc" this gives the cloud base URL followed by
        // "/projects/abc/sketch/2d/?commentmode=1", opened with authentication.
        val url = AppPreferences.getCloudUrl() + "/projects/" + viewModel.getPlanData()!!.planId + "/sketch/2d/?commentmode=1"
        openLinkInChromeWithAuth(url)
    }

    /** Methods related to export  */

    private fun onExportClick() {
        // The tracking event is sent even when the plan id is null; the export screen then gets
        // the serialized plan.
        Services.getAnalyticsService()?.track("Project Sharing Started", hashMapOf(
            "project_id" to viewModel.planLiveData.value?.planId
        ))

        val exportIntent = Intent(this, ExportActivity::class.java)
        exportIntent.putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(viewModel.planLiveData.value))
        startActivity(exportIntent)
    }

    /**
     * There are two paths. An item with no generated files, or one that is locked, starts an
     * export, going through sign-in first if needed. An item with files opens a sheet to update,
     * share or open them.
     */
    override fun onExportItemClick(exportConfigItem: ExportConfigItem?) {
        if (exportConfigItem == null) return

        // Stored before branching, so later steps and the activation callback can find which item
        // is being exported.
        viewModel.setExportConfigItem(exportConfigItem)

        // Start export process.
        if (exportConfigItem.generatedFiles.isEmpty() || !exportConfigItem.isUnlocked) {
            // Check the login here.
            if (!AppState.isSignedIn()) {
                // Set the item here and fire the export login sequence.
                viewModel.mustLoginBeforeExport(exportConfigItem)
                startActivityForResult(Intent(this, RegisterOrLogInActivity::class.java), REQUEST_SIGN_IN)

            } else {
                startExportProcess(exportConfigItem)
            }
            return
        }

        // Row positions depend on the plan. Sample plans have no update row, so 0 is share and 1
        // is open; other plans use 0 update, 1 share and 2 open.
        val listener = BottomSheetListView.OnItemSelectedListener { index ->
            if (viewModel.planLiveData.value != null && viewModel.planLiveData.value!!.isSamplePlan) {
                // Sample plans have no update option
                when (index) {
                    0 -> onShareExportedFileClick(exportConfigItem)

                    1 -> onOpenExportedFileClick(exportConfigItem)
                }
            } else {
                // When files are already generated, we allow the user to open or update files
                when (index) {
                    0 -> onUpdateExportedFileClick(exportConfigItem)

                    1 -> onShareExportedFileClick(exportConfigItem)

                    2 -> onOpenExportedFileClick(exportConfigItem)
                }
            }
        }

        val items = mutableListOf<String>()
        items.add(getString(R.string.ExportUpdateFile))

        items.add(getString(R.string.Share))

        // Open is offered only for one file. For a non-sample plan with 2 files the rows are
        // Update and Share, so position 2 never arrives.
        if (exportConfigItem.generatedFiles.size <= 1) {
            items.add(getString(R.string.Open))
        }

        // Hides update button for sample plan.
        if (viewModel.planLiveData.value != null && viewModel.planLiveData.value!!.isSamplePlan) {
            // Removes the update row for sample plans, so the positions match the sample branch of
            // the listener.
            items -= getString(R.string.ExportUpdateFile)
        }

        // No icons are passed for this sheet; the title is the export config name, which may be
        // null.
        binding.exportItemMenuSheet.setItems(listener, exportConfigItem.exportConfig?.name, items, arrayListOf())
        binding.exportItemMenuSheet.show()
    }

    /**
     * Only the first generated file is opened. Any exception while resolving or launching shows
     * the open-file error toast.
     */
    private fun onOpenExportedFileClick(exportConfigItem: ExportConfigItem) {
        if (exportConfigItem.generatedFiles.isNotEmpty()) {

            try {
                val (uri, mimeType) = ExportHelper.getFileUriAndMimeType(
                    this, exportConfigItem.generatedFiles[0])

                val openIntent = Intent(Intent.ACTION_VIEW)
                // From API 24 on, the URI is passed as it is, with a read grant and no explicit
                // MIME type, straight to ACTION_VIEW.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    openIntent.data = uri
                    openIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                } else {
                    var url = uri.toString()
                    val noPrefix = uri.toString()
                    // Before API 24, the URI string is cut from "/plans" onwards and appended to
                    // the app storage root. A URI ending in "/plans/a.pdf" becomes the root
                    // followed by "/plans/a.pdf", which is opened through a chooser in a new task.
                    url = url.substring(noPrefix.indexOf("/plans"))
                    val pathUri = Uri.parse(FileSystem.getAppStorageRootDir() + url)
                    openIntent.setDataAndType(pathUri, mimeType)
                    val chooser = Intent.createChooser(openIntent, getString(R.string.Open))
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(chooser)
                    return
                }

                startActivity(openIntent)
            } catch (e: Exception) {
                UiUtil.toast(this, R.string.export_open_file_error)
                e.printStackTrace()
            }
        }
    }

    private fun onShareExportedFileClick(exportConfigItem: ExportConfigItem) {
        // Shares only the first generated file through a chooser; only IllegalArgumentException is
        // caught here.
        if (exportConfigItem.generatedFiles.isNotEmpty()) {
            try {
                val (uri, mimeType) = ExportHelper.getFileUriAndMimeType(
                    this, exportConfigItem.generatedFiles[0])

                val intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_STREAM, uri)
                    type = mimeType
                }

                val shareIntent = Intent.createChooser(intent, getString(R.string.SendTo))
                startActivity(shareIntent)
            } catch (e: IllegalArgumentException) {
                UiUtil.toast(this, R.string.export_open_file_error)
                e.printStackTrace()
            }
        }
    }

    private fun onUpdateExportedFileClick(exportConfigItem: ExportConfigItem) {
        // setSend(false) on the config comes before the export restarts; the item is stored again
        // so the chain tracks it.
        if (exportConfigItem.exportConfig != null) {
            exportConfigItem.exportConfig?.setSend(false)
        }

        viewModel.setExportConfigItem(exportConfigItem)
        startExportProcess(exportConfigItem)
    }

    private fun startExportProcess(exportConfigItem: ExportConfigItem) {
        // The block runs only when the export screen's check allows this config; it needs both
        // planMeta and exportConfig to be non-null.
        ExportActivity.whenExportIsPossibleWithConfig(this, viewModel.planMeta!!, exportConfigItem.exportConfig!!) {
            exportAdapter?.displayLoadingIndicator(exportConfigItem)
            toggleProgressBar(true)

            // A non-empty ping URL skips the upload chain and goes straight to the send-to screen.
            if (exportConfigItem.exportConfig?.pingURL != null && exportConfigItem.exportConfig?.pingURL!!.isNotEmpty()) {
                // Destine to generate immediate share
                startExportSendTo(exportConfigItem)
            } else {
                // Start the export process: prepare the export, then upload the plan,
                // then start the export through the web services
                val flowCallback = object : ITaskCallback<String?> {
                    // The first step succeeded, so the plan upload comes next; its result arrives
                    // in onPlanUploaded.
                    override fun onSuccess(result: String?) {
                        Logger.logDebug("uploadPlan")

                        uploadPlan(exportConfigItem)
                    }

                    // Failure at the prepare step ends the chain with a toast and stops the row's
                    // loading.
                    override fun onError(exception: Throwable?) {
                        UiUtil.toast(this@ProjectActivity, R.string.FTPError)
                        stopExportLoading(exportConfigItem)
                    }
                }

                Logger.logDebug("Preparing to export")

                // The prepare step runs only when the current workspace has an id.
                if (Session.getCurrentWorkspace().id != null) {
                    viewModel.prepareExportProcess(this, exportConfigItem, flowCallback, Session.getCurrentWorkspace().id!!)
                }
            }
        }
    }

    /**
     * Assigned anew by each uploadPlan call; being lateinit, it throws if read before the first
     * upload.
     */
    internal lateinit var planUploadCallback: ISimpleTaskCallback<PlanUploadTask.PlanUploadTaskResult>
    internal fun uploadPlan(exportConfigItem: ExportConfigItem) {
        Logger.logDebug("Uploading the plan")

        planUploadCallback = ISimpleTaskCallback {
            onPlanUploaded(exportConfigItem, it?.isSuccess, it?.planId, it?.error)
        }
        val planId = viewModel.planLiveData.value?.planId
        // An item without a config index uploads with index 0.
        val index = exportConfigItem.exportConfigIndex ?: 0
        PlanUploadTask(this, planUploadCallback, true).execute(PlanUploadTask.PlanUploadTaskParameters(planId, false, index))
    }

    /**
     * Only an explicit true counts as success; false or null shows the server error when it is
     * non-empty, and FTPError otherwise.
     */
    internal fun onPlanUploaded(exportConfigItem: ExportConfigItem, success: Boolean?, newPlanId: String?, error: String?) {
        Logger.logDebug("PlanData uploaded with success $success")

        if (success == true) {
            // The item is stored before startExport so wsExportPlanCallback can hide this row's
            // loading indicator.
            exportingItem = exportConfigItem
            viewModel.startExport(exportConfigItem.exportConfig!!, wsExportPlanCallback)
        } else {
            UiUtil.toast(this, if (!error.isNullOrEmpty()) error else getString(R.string.FTPError))
            stopExportLoading(exportConfigItem)
        }
    }

    private fun startExportSendTo(exportConfigItem: ExportConfigItem) {
        // Loading stops first because the send-to screen takes over from here; a missing config
        // index falls back to 0.
        stopExportLoading(exportConfigItem)

        val plan = viewModel.planLiveData.value!!
        val index = exportConfigItem.exportConfigIndex

        startActivity(ExportHelper.getSendToIntent(this, plan, index ?: 0))
        startTransitionFadeIn()
    }

    /** The item whose export the web service runs; its row's loading indicator ends with it. */
    private var exportingItem: ExportConfigItem? = null

    /**
     * Final step of the export chain. Both outcomes hide the exporting row's indicator, reload the
     * export configs so rows show the new files, and hide the progress overlay; exportingItem is
     * not cleared.
     */
    private val wsExportPlanCallback = object : ITaskCallback<Boolean> {
        override fun onSuccess(result: Boolean?) {
            Logger.logDebug("PlanData exported!")

            // The success path posts its UI work to the main thread.
            runOnUiThread {
                exportingItem?.let { exportAdapter?.hideLoadingIndicator(it) }
                viewModel.loadAvailableExportConfig()
                toggleProgressBar(false)
            }
        }

        override fun onError(exception: Throwable?) {
            UiUtil.toast(this@ProjectActivity, R.string.FTPError)
            exportingItem?.let { exportAdapter?.hideLoadingIndicator(it) }
            viewModel.loadAvailableExportConfig()
            toggleProgressBar(false)
        }
    }


    override fun hasActionBarOverlay(): Boolean {
        return false
    }

    /** Methods related to views  */

    internal fun stopExportLoading(exportConfigItem: ExportConfigItem) {
        // Hides one row's indicator and the whole-screen progress overlay together.
        exportAdapter?.hideLoadingIndicator(exportConfigItem)
        toggleProgressBar(false)
    }

    fun toggleProgressBar(value: Boolean) {
        // Sets the base class loading flag along with the overlay's visibility.
        isLoading = value
        binding.projectLoadingBarLayout.visibility = if (value) View.VISIBLE else View.GONE
    }


    /** Pager adapter  */

    inner class PlanPagerAdapter(
        private val plan: PlanData,
        private var landSurvey: Floor?
    ) : PagerAdapter() {

        /**
         * The page count is cached. It changes only in refreshItemsCount, which runs at
         * construction and in notifyDataSetChanged, so the pager sees a stable count between
         * notifications.
         */
        private var itemsCount = 0
        /**
         * Pages currently attached to the container, in the order they were created;
         * getItemPosition matches pages against it.
         */
        private val listInstantiatedViews = ArrayList<View>()
        private val isTablet: Boolean = DisplayInfoUtil.checkIsTablet(this@ProjectActivity)
        internal val activity = this@ProjectActivity

        init {
            // Sets the page count before the pager first asks for it.
            refreshItemsCount()
        }

        /**
         * Drops the page from both the cache and the container, so the cache only holds attached
         * pages.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            val view = `object` as View

            listInstantiatedViews.remove(view)
            container.removeView(view)
        }

        /**
         * Each page is inflated fresh and shows one floor preview with a name and a menu button
         * that reports its position.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(container.context).inflate(R.layout.item_floor, container, false)

            val floorView = view.findViewById<PlanView>(R.id.floorview)
            val floorPlaceHolder = view.findViewById<View>(R.id.emptyFloorPlaceHolder)

            val floorName = view.findViewById<TextView>(R.id.floorName)
            val floorContainer = view.findViewById<ConstraintLayout>(R.id.floorViewContainer)
            val floorNameLayout = view.findViewById<ConstraintLayout>(R.id.floorNameContainer)

            val moreMenu = view.findViewById<ImageView>(R.id.moreButton)
            moreMenu.setOnClickListener {
                onFloorMoreMenuClick(position)
            }

            // The last slot holds the land survey when there is one. With 2 floors and a land
            // survey, the count is 3, position 2 shows the land survey, and positions 0 and 1 show
            // floors.
            val floor = if (position != plan.floorCount.toInt() || landSurvey == null) {
                plan.getFloorAt(position.toLong())
            } else {
                landSurvey
            }
            floorView.initializeFromFloor(floor)
            // The preview draws no background image and no grid, and is not clickable, so taps
            // reach the container, which opens the editor.
            floorView.planEditor?.disableBackgroundImageRendering()
            floorView.planEditor?.disableGridRendering()
            floorView.isClickable = false
            floorView.invalidate()

            floorName.text = floor?.name
            floorContainer.setOnClickListener { onFloorViewClick(floor!!) }

            // On phones the name block and name text are centered with a horizontal bias of 0.5.
            if (!isTablet) {
                val nameLayoutParams = floorNameLayout.layoutParams as ConstraintLayout.LayoutParams
                nameLayoutParams.horizontalBias = 0.5F
                floorNameLayout.layoutParams = nameLayoutParams
                val nameParams = floorName.layoutParams as ConstraintLayout.LayoutParams
                nameParams.horizontalBias = 0.5F
                floorName.layoutParams = nameParams
            }

            // An empty floor shows the placeholder instead of the plan view.
            if (floor != null && floor.isEmpty) {
                floorView.visibility = View.GONE
                floorPlaceHolder.visibility = View.VISIBLE
            }

            listInstantiatedViews.add(view)
            container.addView(view)
            return view
        }

        /**
         * Returns the cached count, not a live floor count.
         */
        override fun getCount() = itemsCount

        override fun isViewFromObject(view: View, `object`: Any) = view == `object`

        override fun getPageWidth(position: Int): Float {
            // Tablets with more than one page show each page at half width, so two are visible; a
            // single page, or any phone, takes the full width.
            return if (!isTablet || (count <= 1)) 1f else 0.5f
        }

        override fun notifyDataSetChanged() {
            // Recounts first. If the count no longer matches the cached pages, the cache is
            // emptied so every page reports POSITION_NONE and gets rebuilt; otherwise the cached
            // previews are redrawn in place.
            refreshItemsCount()

            if (count != listInstantiatedViews.size) {
                listInstantiatedViews.clear()
            }

            for (view in listInstantiatedViews) {
                view.findViewById<PlanView>(R.id.floorview).invalidate()
            }
            super.notifyDataSetChanged()
        }

        override fun getItemPosition(`object`: Any): Int {
            // A page missing from the cache, or whose cache index is at or beyond the floor count,
            // reports POSITION_NONE and is rebuilt. A page at cache index 3 with 3 floors is
            // therefore always recreated.
            val index = listInstantiatedViews.indexOf(`object`)

            return when {
                (index >= plan.floorCount) || (index < 0) -> {
                    POSITION_NONE
                }
                else -> {
                    super.getItemPosition(`object`)
                }
            }
        }

        private fun refreshItemsCount() {
            // The land survey adds one page; the Long total is then narrowed to Int for the pager.
            val totalCount: Long = if (landSurvey != null) {
                plan.floorCount + 1
            } else {
                plan.floorCount
            }

            itemsCount = totalCount.toInt()
        }

        /**
         * Replaces the land survey, then empties the cache before notifying, so every page is
         * treated as gone and rebuilt with the new data.
         */
        fun forceViewRefresh(landSurvey: Floor?) {
            this.landSurvey = landSurvey

            listInstantiatedViews.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Called by the view model through IProjectListener; it closes the screen without the auto
     * sync that back navigation runs.
     */
    override fun exitActivity() {
        finish()
    }

    private fun launchAutoSync(){
        // Syncs only when a plan is loaded.
        val plan = viewModel.planLiveData.value

        plan?.let { startPlanAutoSync(it) }
    }

    // Crashlytics
    private fun setFloorCrashlytics(floor: Floor) {
        // Records which floor, and how many rooms it has, was last opened in the editor.
        FirebaseCrashlytics.getInstance().setCustomKey(CRASHLYTICS_FLOOR_NAME, floor.name)
        FirebaseCrashlytics.getInstance().setCustomKey(CRASHLYTICS_FLOOR_ROOM_COUNT, floor.roomCount)
    }
}
