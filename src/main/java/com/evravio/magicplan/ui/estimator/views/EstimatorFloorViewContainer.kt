/*
 * Shows a floor plan inside a FrameLayout, together with an empty state, a floor switcher and a
 * photo/note button, and keeps them in step with LiveData from either the task list or the
 * apply-to view model. The room and floor observers update currentFloor, currentRoom and isInRoom.
 * showImagesAndNotesIfNeeded then works out the photo/note button's visibility from those values
 * and from the host listener's answer. Button clicks are passed to hostListener, so they do
 * nothing until a listener is set. Both setup methods assign shouldShowFloorPicker before they
 * register the currentFloor observer, because setFloor reads that flag.
 */
package com.evravio.magicplan.ui.estimator.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.databinding.ViewEstimatorFloorViewContainerBinding
import com.evravio.magicplan.ui.estimator.interfaces.IEstimatorFloorViewListener
import com.evravio.magicplan.ui.estimator.viewModels.EstimatorApplyToViewModel
import com.evravio.magicplan.ui.estimator.viewModels.EstimatorTasksListViewModel
import com.evravio.magicplan.util.DisplayInfoUtil

class EstimatorFloorViewContainer : FrameLayout {
    private var currentFloor: Floor? = null
    private var currentRoom: PMRoom? = null
    var hostListener: IEstimatorFloorViewListener? = null
    private var isInRoom = false
    private var isCollapsed = false
    private var shouldShowFloorPicker = false

    private lateinit var binding: ViewEstimatorFloorViewContainerBinding

    /**
     * Runs once on tablets: after the first layout pass it sets floorViewLayout's height to
     * MATCH_PARENT and then removes itself, so later layout passes don't set the height again.
     */
    private val floorViewLayoutListener: ViewTreeObserver.OnGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        with(binding.floorViewLayout) {
            val lp = this.layoutParams
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            this.layoutParams = lp
        }

        deleteFloorViewLayoutListener()
    }

    var isFrozen = false
    private var isInApplyToMode: Boolean = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * The binding is lateinit and is inflated here, attached to this container, so every later
     * step that touches a child view depends on this running first.
     */
    private fun init() {
        binding = ViewEstimatorFloorViewContainerBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        if (DisplayInfoUtil.isDeviceTablet()) {
            binding.floorViewLayout.viewTreeObserver.addOnGlobalLayoutListener(
                floorViewLayoutListener
            )
        }

        binding.addRoomButton.setOnClickListener {
            hostListener?.onAddRoomClick()
        }

        binding.floorSwitcherLayout.floorSwitcherButtonCard.setOnClickListener {
            hostListener?.showFloorSelectionDialog()
        }

        // The view starts with the empty view shown and the floor switcher hidden, until a
        // non-null floor arrives through setFloor.
        showEmptyLayout()

        // toggle photo note button on and off
        showImagesAndNotesIfNeeded()

        // If no room has been picked yet, the floor's room at index 0 is used, and it is also kept
        // as currentRoom for later clicks.
        binding.photoNoteButtonCard.setOnClickListener {
            if (currentRoom == null) {
                currentRoom = currentFloor!!.getRoomAt(0)
            }
            hostListener?.openRoomImagesAndNotes(currentRoom!!)
        }

        initPhotoNote()

        // make floor switcher label visible only on tablets
        binding.floorSwitcherLayout.floorSwitcherButtonText.visibility =
            if (DisplayInfoUtil.isDeviceTablet()) VISIBLE else GONE
    }

    /**
     * In this mode a null room exits the room UI only when the view model is not in room mode. A
     * non-null room is always drawn on the floor view, but the room UI is entered only in room
     * mode. currentRoom is set after enterRoom, so the call at the end of the observer recomputes
     * the button for the new room.
     */
    fun subscribeToViewModel(lifecycleOwner: LifecycleOwner, viewModel: EstimatorTasksListViewModel) {
        viewModel.currentRoom.observe(lifecycleOwner) { room: PMRoom? ->
            isInRoom = (room != null)
            if (room == null) {
                if (!viewModel.isInRoomMode) {
                    exitRoom()
                }
            } else {
                binding.floorView.setRoom(room)
                if (viewModel.isInRoomMode) {
                    enterRoom()
                }

                currentRoom = room
            }

            showImagesAndNotesIfNeeded()
        }

        // Only an explicit true redraws the floor view; null and false are ignored.
        viewModel.shouldRefresh.observe(lifecycleOwner) { shouldRefresh: Boolean? ->
            if (shouldRefresh == true) {
                binding.floorView.invalidate()
            }
        }

        // show floor picker if plan contains more than one floor
        shouldShowFloorPicker = viewModel.plan.floorCount > 1

        // For example, with floorCount 1 the switcher stays hidden, and with 2 it shows whenever
        // the floor view is visible.
        viewModel.currentFloor.observe(lifecycleOwner) { floor: Floor? -> setFloor(floor) }
    }

    /**
     * Unlike the task list mode, every room change here enters or exits the room UI without
     * checking any room mode, and the empty view is hidden from the start.
     */
    fun initForApplyToMode(lifecycleOwner: LifecycleOwner, viewModel: EstimatorApplyToViewModel) {
        // hide the empty layout in apply to mode
        binding.emptyView.visibility = GONE
        isInApplyToMode = true

        viewModel.currentFloor.observe(lifecycleOwner) { floor: Floor? -> setFloor(floor) }

        viewModel.currentRoom.observe(lifecycleOwner) { room: PMRoom? ->
            isInRoom = (room != null)
            if (room == null) {
                exitRoom()
            } else {
                binding.floorView.setRoom(room)
                enterRoom()

                currentRoom = room

                // toggle photo note button on and off
                showImagesAndNotesIfNeeded()
            }
        }

        viewModel.shouldRefresh.observe(lifecycleOwner) { shouldRefresh: Boolean? ->
            if (shouldRefresh == true) {
                binding.floorView.invalidate()
            }
        }

        // show floor picker if plan contains more than one floor
        shouldShowFloorPicker = viewModel.plan.floorCount > 1

        viewModel.currentFloor.observe(lifecycleOwner) { floor: Floor? -> setFloor(floor) }

        initPhotoNote()
    }

    /**
     * Setting the click listener replaces whatever listener the button had before.
     */
    private fun initPhotoNote() {
        binding.photoNoteButtonCard.setOnClickListener {
            if (currentRoom == null) {
                currentRoom = currentFloor!!.getRoomAt(0)
            }
            hostListener?.openRoomImagesAndNotes(currentRoom!!)
        }
    }

    private fun deleteFloorViewLayoutListener() {
        with(binding.floorViewLayout) {
            viewTreeObserver.removeOnGlobalLayoutListener(floorViewLayoutListener)
        }
    }

    /**
     * Both the enabled flag and the floor view's own touch handling are switched, so they always
     * match.
     */
    fun setFloorViewClickable(isClickable: Boolean) {
        binding.floorView.isEnabled = isClickable
        if (isClickable) {
            binding.floorView.enableTouch()
        } else {
            binding.floorView.disableTouch()
        }
    }

    /**
     * Only records the room and refreshes the button; the button appears only if isInRoom is
     * already true from the room observer.
     */
    fun scrollToRoom(room: PMRoom) {
        currentRoom = room
        showImagesAndNotesIfNeeded()
    }

    fun initSmartphoneUi() {
        binding.floorSwitcherLayout.floorSwitcherButtonContainer.visibility = GONE
    }

    /**
     * A null floor brings back the empty layout and leaves currentFloor as it was. A non-null
     * floor shows the switcher only when the floor view is visible and the plan has more than one
     * floor.
     */
    private fun setFloor(floor: Floor?) {
        if (floor != null) {
            currentFloor = floor
            binding.floorView.setFloor(floor)
            binding.emptyView.visibility = GONE

            binding.floorSwitcherLayout.floorSwitcherButtonContainer.visibility =
                if (binding.floorView.visibility == VISIBLE && shouldShowFloorPicker) {
                    VISIBLE
                } else {
                    GONE
                }

            binding.floorSwitcherLayout.floorSwitcherButtonText.text = floor.name
        } else {
            showEmptyLayout()
        }
    }

    private fun enterRoom() {
        binding.floorSwitcherLayout.floorSwitcherButtonContainer.visibility = GONE
        showImagesAndNotesIfNeeded()
    }

    /**
     * Clears the chosen room both here and in the floor view. It also hides the photo/note button
     * directly, because isInRoom has already been set to false by the caller.
     */
    private fun exitRoom() {
        currentRoom = null

        binding.floorView.setRoom(null)

        binding.floorSwitcherLayout.floorSwitcherButtonContainer.visibility =
            if (binding.floorView.visibility == VISIBLE && shouldShowFloorPicker) {
                VISIBLE
            } else {
                GONE
            }

        binding.photoNoteButtonLayout.visibility = GONE
    }

    /**
     * The button is VISIBLE only when isInRoom is true, isCollapsed is false, a room is set and
     * the listener returns true; with no listener it is always GONE.
     */
    private fun showImagesAndNotesIfNeeded() {
        binding.photoNoteButtonLayout.visibility = if (isInRoom && !isCollapsed && currentRoom != null) {
            if (hostListener?.shouldDisplayPhotoNote(currentRoom!!) == true)
                VISIBLE else GONE
        } else {
            GONE
        }
    }

    private fun showEmptyLayout() {
        binding.emptyView.visibility = VISIBLE
        binding.floorSwitcherLayout.floorSwitcherButtonContainer.visibility = GONE
    }
}
