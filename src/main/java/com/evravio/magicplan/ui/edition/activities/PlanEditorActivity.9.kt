package com.evravio.magicplan.ui.edition.activities

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import com.evravio.magicplan.MPApplication
import com.evravio.magicplan.MPEnvironment
import com.evravio.magicplan.R
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.PlanEditor
import com.evravio.magicplan.core.swig.SymbolManager
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.databinding.ActivityPlanEditorBinding
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment
import com.evravio.magicplan.ui.dimensions.interfaces.BluetoothListener
import com.evravio.magicplan.ui.edition.interfaces.IContextualMenuListener
import com.evravio.magicplan.ui.edition.interfaces.IEditorToolbarListener
import com.evravio.magicplan.ui.edition.interfaces.IElevationListener
import com.evravio.magicplan.ui.edition.interfaces.IFloorEditorToolbarListener
import com.evravio.magicplan.ui.edition.interfaces.IFloorSwitcherListener
import com.evravio.magicplan.ui.edition.interfaces.IRoomEditorToolbarListener
import com.evravio.magicplan.ui.edition.interfaces.IUniversalAddListener
import com.evravio.magicplan.ui.edition.interfaces.UploadCustomSymbolsTaskListener
import com.evravio.magicplan.ui.edition.views.ElevationSwitcher
import com.evravio.magicplan.ui.edition.views.ElevationSwitcher.ElevationState
import com.evravio.magicplan.ui.edition.views.FormView
import com.evravio.magicplan.ui.purchase.tasks.PlanActivationTask
import com.evravio.magicplan.ui.views.BottomSheetListView
import com.evravio.magicplan.ui.views.rendering.PlanView
import com.evravio.magicplan.util.Preferences
import com.evravio.magicplan.util.UiUtil

class PlanEditorActivity : FormBaseActivity(), PlanView.TouchEventsListener, IEditorToolbarListener,
    IRoomEditorToolbarListener, IFloorEditorToolbarListener, IUniversalAddListener,
    PlanActivationTask.Listener, BottomSheetListView.OnItemSelectedListener,
    IFloorSwitcherListener, IElevationListener, IContextualMenuListener,
    UploadCustomSymbolsTaskListener, BluetoothListener {

    private var planEditor: PlanEditor? = null

    private var currentlySelectedFormTab = 0

    private lateinit var binding: ActivityPlanEditorBinding

    private lateinit var editorFormView: FormView

    private var isBottomSheetSliding = false

    private var openDetailsWhenExiting3d = false

    private var rateAppOnResume = false

    private var isUpdatingRoomData = false

    private var isDetailsTextFieldFocused = false

    private var openTabAtIndex: Int? = null

    // Puts the switcher back into elevation mode when the editor is in elevation mode outside the 3D viewer
    private fun updateElevationSwitcher() {
        if (planEditor != null && planEditor!!.isElevationMode && binding.floor3dViewer.visibility != View.VISIBLE &&
            binding.viewTypeSwitcher.state !=
            ElevationSwitcher.ElevationState.ELEVATION_STATE_ELEVATION
        ) {
            binding.viewTypeSwitcher.enterElevationMode()
        }
    }

    override fun isInRoom(): Boolean {
        return if (planEditor != null) {
            planEditor!!.isEditingRoom
        } else {
            false
        }
    }

    override fun updateElevationState(elevationState: ElevationState) {
        when (elevationState) {
            ElevationState.ELEVATION_STATE_2D -> {
                // Leave elevation mode before returning to 2D so the switcher state and the editor
                // mode agree.
                if (planEditor != null && planEditor!!.isElevationMode) {
                    onBackPressed()
                }
                binding.floor3dViewer.clean3DView()
                binding.floor3dViewer.visibility = View.GONE
                if (openDetailsWhenExiting3d) {
                    openFormView()
                    openDetailsWhenExiting3d = false
                }
                displayContextMenu(true)
            }

            ElevationState.ELEVATION_STATE_3D -> {
                // Elevation mode is left before the 3D viewer opens, so 3D is never shown over an
                // elevation edit.
                if (planEditor != null && planEditor!!.isElevationMode) {
                    onBackPressed()
                }

                open3d()

                // Read before closeFormView(), which would make isSidebarOpen() false; the saved
                // value reopens the details form when 3D is left.
                openDetailsWhenExiting3d = isSidebarOpen()
                if (isSidebarOpen()) {
                    closeFormView()
                }

                displayContextMenu(false)
            }

            ElevationState.ELEVATION_STATE_ELEVATION -> {
                displayContextMenu(true)
                binding.floor3dViewer.clean3DView()
                binding.floor3dViewer.visibility = View.GONE
                planEditor?.requestEditWall()

                // Restores the details form that was closed on entering 3D, then clears the flag
                // so it is reopened only once.
                if (openDetailsWhenExiting3d) {
                    openFormView()
                    openDetailsWhenExiting3d = false
                }
            }

            else -> {}
        }
    }

    private fun promptUserPlanActivation(origin: String?) {
        val alertDialog = AlertDialogFragment()
        alertDialog.setListener(object : AlertDialogFragment.Listener {
            override fun onOk() {
                val activity = this@PlanEditorActivity
                PlanActivationTask.run(activity, plan?.planId, origin)
            }
        })
        val bundle = Bundle()
        // The dialog gets a title only when the building layout symbol exists; otherwise it is
        // shown without one.
        if (SymbolManager.get().getSymbol(swig.GetBuildingLayoutSymbolID()) != null) {
            bundle.putString(
                "Title",
                SymbolManager.get().getSymbol(swig.GetBuildingLayoutSymbolID()).getName()
            )
        }
        bundle.putString(
            "Message",
            getString(R.string.MustPurchasePlan)
        )
        bundle.putString("OK", getString(R.string.Yes))
        bundle.putString("Cancel", getString(R.string.No))
        alertDialog.setArguments(bundle)
        alertDialog.show(supportFragmentManager, null)
    }

    private fun rateApplication() {
        if (plan == null) {
            return
        }

        var showRating = false
        if (!Preferences.getBoolean(this, "did_show_rating")) {
            val objectCount = CoreUtils.getPlanObjectCountForRating(plan)
            // && binds tighter than ||: shown at 10 or more objects, or at 2 or more objects with
            // 3 or more rooms. For example, 4 objects in 3 rooms qualifies, but 9 objects in 2
            // rooms does not.
            showRating = objectCount >= 10 || objectCount >= 2 && CoreUtils.getPlanRoomCount(plan) >= 3
        }

        if (showRating && !isFinishing) {
            // Debug or non-production builds use FakeReviewManager only below Android 12 (S); all
            // other builds use the real Play review manager.
            val manager =
                if ((MPApplication.isDebug() || !MPEnvironment.isProductionApp()) && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) FakeReviewManager(
                    this
                ) else ReviewManagerFactory.create(this)
            val request = manager.requestReviewFlow()
            val activity = this
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    if (MPApplication.isDebug()) {
                        UiUtil.toast(activity, "Display of review dialog to user successful")
                    }
                    // The flag is stored only after a successful request, so a failed request is
                    // tried again on a later call; once stored, the prompt is never requested
                    // again.
                    Preferences.setBoolean(activity, "did_show_rating", true)
                    // We got the ReviewInfo object
                    val reviewInfo = task.result
                    manager.launchReviewFlow(activity, reviewInfo)
                    activity.rateAppOnResume = true
                }
            }
        }
    }

    private fun updateToolbarUi() {
        if (planEditor != null) {
            binding.contextualMenu.onSelectionChanged(ContextMenuSource(), planEditor!!.selectedItemType)
        }
    }

    private fun updateLinearViewsForSidebar(viewGroup: ViewGroup, context: Context) {
        val toolbarButtonSidebarWidth =
            context.resources.getDimension(R.dimen.sidebar_toolbar_button_width).toInt()
        val toolbarButtonTabletWidth =
            context.resources.getDimension(R.dimen.tablet_toolbar_button_width).toInt()

        for (index in 0..viewGroup.childCount) {
            val view = viewGroup.getChildAt(index)
            if (view is ViewGroup) {
                updateLinearViewsForSidebar(view, context)
            }
            if (view is LinearLayout) {
                // With the form view visible, toolbar rows stack vertically at sidebar width;
                // otherwise they run horizontally at tablet width.
                if (editorFormView.visibility == View.VISIBLE) {
                    view.setOrientation(LinearLayout.VERTICAL)
                    val params = view.getLayoutParams()
                    params.width = toolbarButtonSidebarWidth
                    view.setLayoutParams(params)
                } else {
                    view.setOrientation(LinearLayout.HORIZONTAL)
                    val params = view.getLayoutParams()
                    params.width = toolbarButtonTabletWidth
                    view.setLayoutParams(params)
                }
            }
        }
    }

    private fun updateFloorSwitcherButton() {
        // The floor switcher is hidden in free-form editing, and its label is cleared when there
        // is no current floor.
        binding.floorSwitcherButton.floorSwitcherButtonContainer.visibility =
            if (!isEditingFreeForm()) View.VISIBLE else View.GONE
        binding.floorSwitcherButton.floorSwitcherButtonText.text =
            if (planEditor != null && planEditor!!.floor != null) planEditor!!.floor.name else null
    }

    fun updateUi() {
        // No refresh happens while room data is being updated, or when there is no editor.
        if (!isUpdatingRoomData && planEditor != null) {
            // The constraint panel is only hidden here and is never made visible again in this
            // method.
            if (!planEditor!!.canPerformAction(PlanEditor.Action.DisableConstraintEditor)) {
                binding.addHocLayout.root.visibility = View.GONE
            }

            binding.planView.invalidate()
            // During floor rotation only the plan is redrawn; the switcher, layout and toolbar
            // keep their state until rotation ends.
            if (planEditor!!.isRotatingFloor) {
                return
            }

            updateFloorSwitcherButton()

            updateLayout()

            if (!isInSetScaleMode()) {
                binding.buttonsBarScaleWire.root.visibility = View.GONE
            } else {
                binding.buttonsBarScaleWire.root.visibility = View.VISIBLE
            }

            // The contextual toolbar is not refreshed in set-scale mode, where the scale wire bar
            // is shown instead.
            if (!isInSetScaleMode()) {
                updateToolbarUi()
            }
        }
    }

    override fun updateSidebarInfo() {
        // Form data is not refreshed while the bottom sheet slides. bundle!! holds because
        // getSidebarBundle() always assigns it.
        if (planEditor != null && planEditor!!.formSession != null && !isBottomSheetSliding) {
            getSidebarBundle()
            editorFormView.setData(bundle!!)
        }
    }

    override fun setIsTextFieldCurrentlyFocused(isFocused: Boolean) {
        isDetailsTextFieldFocused = isFocused
    }

    private fun shouldIgnorePlanEditorInteractions(): Boolean {
        // An open mandatory-field dialog blocks all plan interactions.
        var ignoreInteractions = isMandatoryFieldDialogDisplayed()
        if (ignoreInteractions) {
           return true
        }
        // In a custom sub-section, interactions are ignored whenever shouldSave(true) returns
        // false.
        if (editorFormView.visibility == View.VISIBLE && editorFormView.isCustomSubSection) {
            // The user may be editing a custom section
            ignoreInteractions = !editorFormView.shouldSave(true)
        }
        return ignoreInteractions
    }

    private fun getSidebarBundle() {
        // The bundle is reused and cleared so keys from the previous selection do not carry over,
        // such as the disclosure id or EXTRA_EDITING_ROOM.
        if (bundle == null) {
            bundle = Bundle()
        } else {
            bundle!!.clear()
        }

        // If we have an index specified of the tab that should be open when showing the form tab, open that tab
        if (openTabAtIndex != null) {
            bundle!!.putInt("EXTRA_ARGS_OPENING_TAB", openTabAtIndex!!)
            // A requested tab index is used once; later bundles fall back to the last selected
            // tab.
            openTabAtIndex = null
        }
        // Otherwise re-open the tab that was last selected
        else {
            bundle!!.putInt("EXTRA_ARGS_OPENING_TAB", currentlySelectedFormTab)
        }
        bundle!!.putSerializable(
            "EXTRA_FORM_SESSION",
            CoreUtils.serializedFormSession(planEditor!!.formSession)
        )
        bundle!!.putBoolean("EXTRA_ARGS_OPENING_IMAGE_PICKER", false)
        bundle!!.putString("EXTRA_FORM_TITLE", planEditor!!.formSession.symbolInstance.label)
        bundle!!.putSerializable(
            "EXTRA_ROOM_EDITOR",
            CoreUtils.serializedPlanEditor(planEditor)
        )
        // Floor is checked before room; anything that is neither is edited as an object and may
        // take custom attributes.
        if (swig.CastSymbolInstanceToFloor(planEditor!!.formSession.symbolInstance) != null) {
            bundle!!.putString("EXTRA_EDIT_TYPE", "Floor")
        } else if (swig.CastSymbolInstanceToRoom(planEditor!!.formSession.symbolInstance) != null) {
            bundle!!.putBoolean("EXTRA_EDITING_ROOM", true)
            bundle!!.putString("EXTRA_EDIT_TYPE", "Room")
        } else {
            bundle!!.putBoolean("EXTRA_ALLOW_CUSTOM_ATTRIBUTES", true)
            bundle!!.putString("EXTRA_EDIT_TYPE", "Object")
        }
    }

    override fun openSectionFields(disclosureFieldId: String, formName: String) {
        // Adds to the bundle built by getSidebarBundle(), so nothing happens before a form session
        // has filled it or when the id is empty.
        if (disclosureFieldId.isNotEmpty() && bundle != null) {
            bundle!!.putString("CUSTOM_SUB_FIELDS_OPEN_DISCLOSURE_ID", disclosureFieldId)
            bundle!!.putString("EXTRA_FORM_TITLE", formName)
            editorFormView.setData(bundle!!)
        }
    }

    fun showFloorHint(message: String?) {
        // Open Floor Hint Snackbar
        val snackbar = Snackbar.make(
            window.decorView.findViewById(android.R.id.content), (if (message != null) message else "") as CharSequence, Snackbar.LENGTH_SHORT
        )
        snackbar.show()
    }
}
