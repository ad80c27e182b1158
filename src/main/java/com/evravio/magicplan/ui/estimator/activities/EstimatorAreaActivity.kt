/*
 * Runs a screen for drawing or editing the polygon of one area type (ground, ceiling or wall) of a
 * symbol instance, with all edits going through a single PolygonEditor. onCreate reads the area
 * type and the symbol from the intent, or takes the symbol from EstimatorDataContainer, and
 * finishes early if either is missing. It then waits for the editor view's first measured layout
 * before binding that view to the editor. Each toolbar click calls one editor operation and then
 * invalidates the view, and the toolbar is rebuilt from editor state after init and on every
 * onRendered callback. In wall mode the screen also offers wall navigation, an apply-task button
 * and a room preview.
 */
package com.evravio.magicplan.ui.estimator.activities

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.evravio.magicplan.R
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.model.estimator.EstimatorDataContainer
import com.evravio.magicplan.core.swig.PlanEditor
import com.evravio.magicplan.core.swig.PolygonEditor
import com.evravio.magicplan.core.swig.SymbolInstance
import com.evravio.magicplan.databinding.ActivityEstimatorAreaBinding
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.dimensions.fragments.DimensionsPickerFragment
import com.evravio.magicplan.ui.dimensions.models.Setting
import com.evravio.magicplan.ui.estimator.interfaces.IPolygonEditorListener
import com.evravio.magicplan.util.Logger
import com.evravio.magicplan.util.Preferences

class EstimatorAreaActivity : BaseActivity(), IPolygonEditorListener {

    /**
     * Created with the activity and handed to polygonEditorView at init; every button handler and
     * the dimension picker act on this same instance.
     */
    val polygonEditor = PolygonEditor()
    /**
     * Set in onCreate before the layout listener runs; if neither the intent nor the container
     * provides a symbol, the activity finishes and this is never assigned.
     */
    internal lateinit var symbolInstance: SymbolInstance
    /**
     * Stays null only when EXTRA_AREA_TYPE is outside 0..2, and onCreate then finishes, so the
     * later areaType!! depends on that early return.
     */
    internal var areaType: PolygonEditor.AreaType? = null
    /**
     * Assigned only in showRoomPreview, and replaced by a new editor on each preview.
     */
    private lateinit var roomEditor: PlanEditor
    private var fieldId: String? = null
    
    internal lateinit var binding: ActivityEstimatorAreaBinding

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        binding = ActivityEstimatorAreaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initActionBar("", true)

        // A missing extra defaults to 0, so ground is chosen; for example 2 gives wall and 5 gives
        // null.
        areaType = when (intent.getIntExtra(EXTRA_AREA_TYPE, 0)) {
            0 -> PolygonEditor.AreaType.AreaTypeGround
            1 -> PolygonEditor.AreaType.AreaTypeCeiling
            2 -> PolygonEditor.AreaType.AreaTypeWall
            else -> null
        }

        if (areaType == null) {
            Logger.logDebug("You need to provide an areaType")
            finish()
            return
        }

        if (intent.hasExtra("EXTRA_FIELD_ID")) {
            fieldId = intent.getStringExtra("EXTRA_FIELD_ID")
        }

        // A serialized symbol in the intent takes precedence over the container; the !! throws if
        // deserialization returns null.
        symbolInstance = if (intent.hasExtra("EXTRA_SYMBOL_INSTANCE")) {
            CoreUtils.deserializeSymbolInstance(intent.getSerializableExtra("EXTRA_SYMBOL_INSTANCE"))!!
        } else {
            val editedSymbol = EstimatorDataContainer.polygonEditorEditedSymbol
            if (editedSymbol == null) {
                finish()
                return
            }
            editedSymbol
        }

        // The editor can only be initialised once the view has a measured size
        binding.polygonEditorView.let {
            // Layout passes with a zero width or height are ignored, and the listener removes
            // itself on the first sized pass so init runs only once.
            it.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (it.measuredWidth > 0 && it.measuredHeight > 0) {
                        it.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        binding.polygonEditorView.init(polygonEditor, this@EstimatorAreaActivity, areaType!!, symbolInstance)
                        // Without this call the toolbar would show layout defaults until the first
                        // onRendered callback.
                        updateToolbarUi()
                    }
                }
            })
        }

        // Only undo is offered on this screen.
        binding.undoRedoContainer.redoButton.visibility = View.GONE
        binding.roomPreview.setScrim(binding.scrim)
        bindEvents()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The menu, and so the room preview action, exists only in wall mode.
        if (areaType == PolygonEditor.AreaType.AreaTypeWall) {
            menuInflater.inflate(R.menu.activity_estimator_area, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_room_preview -> showRoomPreview()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Back closes an open preview first instead of leaving the screen.
        if (binding.roomPreview.visibility == View.VISIBLE) {
            binding.roomPreview.hide()
        } else {
            super.onBackPressed()
        }
    }

    private fun bindEvents() {
        binding.addCornerButton.setOnClickListener { onAddCornerClick() }
        binding.deleteCornerButton.setOnClickListener { onDeleteCornerClick() }
        binding.validateButton.setOnClickListener { onValidateClick() }
        binding.useLastAreaButton.setOnClickListener { onUseLastAreaClick() }
        binding.undoRedoContainer.undoButton.setOnClickListener { onUndoClick() }
        binding.previousWallButton.setOnClickListener { navigateToWall(false) }
        binding.nextWallButton.setOnClickListener { navigateToWall(true) }
        binding.applyTaskButton.setOnClickListener { applyTaskToWall() }
    }

    private fun onAddCornerClick() {
        polygonEditor.addCorner()
        binding.polygonEditorView.invalidate()
    }

    private fun onDeleteCornerClick() {
        polygonEditor.deleteSelection()
        binding.polygonEditorView.invalidate()
    }

    private fun onUseLastAreaClick() {
        polygonEditor.useLastShape()
        binding.polygonEditorView.invalidate()
    }

    private fun onValidateClick() {
        polygonEditor.onDone()
        // Returns the intent this activity received, so the caller gets back the extras it sent,
        // such as the area type and field id.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun onUndoClick() {
        // Undo runs only when the editor holds history, so nothing is redrawn otherwise.
        if (polygonEditor.hasUndoElements()) {
            polygonEditor.undo()
            binding.polygonEditorView.invalidate()
        }
    }

    private fun navigateToWall(goToNextWall: Boolean) {
        if (goToNextWall) {
            polygonEditor.onNextWall()
        } else {
            polygonEditor.onPrevWall()
        }
        binding.polygonEditorView.invalidate()
    }

    /**
     * Reset wins when both reset and remove are possible; when neither is possible, the view is
     * only redrawn.
     */
    private fun applyTaskToWall() {
        if (polygonEditor.isCurrentPolygonResetable()) {
            polygonEditor.resetCurrentPolygon()
        } else if (polygonEditor.isCurrentPolygonRemovable()) {
            polygonEditor.removeCurrentPolygon()
        }

        binding.polygonEditorView.invalidate()
    }

    override fun onRendered() {
        updateToolbarUi()
    }

    /**
     * Both corner buttons are hidden first, and then at most one of them is shown, depending on
     * toolbarType.
     */
    internal fun updateToolbarUi() {
        binding.addCornerButton.visibility = View.GONE
        binding.deleteCornerButton.visibility = View.GONE
        binding.useLastAreaButton.visibility = if (polygonEditor.shouldDisplayLastShapeButton()) View.VISIBLE else View.GONE

        val hasUndoElements = polygonEditor.hasUndoElements()
        binding.undoRedoContainer.undoButton.isEnabled = hasUndoElements
        // Besides being disabled, undo is faded to 0.3 alpha when there is nothing to undo.
        binding.undoRedoContainer.undoButton.animate().alpha(if (hasUndoElements) 1f else 0.3f)

        binding.wallNavigationView.visibility = if (areaType == PolygonEditor.AreaType.AreaTypeWall) View.VISIBLE else View.GONE
        binding.applyTaskButton.visibility = if (areaType == PolygonEditor.AreaType.AreaTypeWall) View.VISIBLE else View.GONE

        // The apply-task control is tinted with the primary color when reset or remove is
        // possible, and grey otherwise.
        if (binding.applyTaskButton.visibility == View.VISIBLE) {
            if (polygonEditor.isCurrentPolygonResetable() || polygonEditor.isCurrentPolygonRemovable()) {
                binding.applyTaskButtonIcon.setColorFilter(ContextCompat.getColor(this, R.color.color_primary))
                binding.applyTaskButtonLabel.setTextColor(ContextCompat.getColor(this, R.color.color_primary))
            } else {
                binding.applyTaskButtonIcon.setColorFilter(ContextCompat.getColor(this, R.color.grey))
                binding.applyTaskButtonLabel.setTextColor(ContextCompat.getColor(this, R.color.grey))
            }

            // This reduces to "resetable, or neither", so the Remove label appears only when the
            // polygon is removable but not resetable; for example, resetable=false and
            // removable=true gives Remove.
            if (polygonEditor.isCurrentPolygonResetable() || (!polygonEditor.isCurrentPolygonResetable() && !polygonEditor.isCurrentPolygonRemovable())) {
                binding.applyTaskButtonLabel.text = getString(R.string.Toolbar_ResetArea)
                binding.applyTaskButtonIcon.setImageResource(R.drawable.icon_toolbar_check)
            } else {
                binding.applyTaskButtonLabel.text = getString(R.string.Toolbar_RemoveArea)
                binding.applyTaskButtonIcon.setImageResource(R.drawable.icon_toolbar_reset)
            }
        }

        // A segment or corner selection hides the apply-task button even in wall mode, overriding
        // the visibility set above; other toolbar types keep the earlier choices.
        when (polygonEditor.toolbarType) {
            PolygonEditor.ToolbarType.ToolbarSegment -> {
                binding.addCornerButton.visibility = View.VISIBLE
                binding.applyTaskButton.visibility = View.GONE
            }
            PolygonEditor.ToolbarType.ToobarCorner -> {
                binding.deleteCornerButton.visibility = View.VISIBLE
                binding.applyTaskButton.visibility = View.GONE
            }
            else -> {}
        }
    }

    private fun showRoomPreview() {
        polygonEditor.wallIndex
        // Builds a PlanEditor on the floor of the selected wall's room, using roomView's view
        // data, and requests editing of that room so the preview shows it.
        val renderer = polygonEditor.editorForSelectedWallRendering
        val room = renderer.room
        val floor = room.floor

        roomEditor = PlanEditor.MakeEditor(floor, binding.roomView.viewData, null)
        roomEditor.requestEditRoom(room)
        binding.roomView.planEditor = roomEditor

        binding.roomPreview.show()
        binding.roomView.invalidate()
    }

    /**
     * Listener callback receiving a length in meters; the picker opens with the unit and precision
     * saved in Preferences.
     */
    override fun openDimensionsPicker(value: Double) {
        val args = Bundle()
        args.putDouble("valueInMeters", value)
        args.putSerializable("setting", Preferences.getUnitAndPrecision())

        val dimensionsPickerFragment = Fragment.instantiate(
            this,
            DimensionsPickerFragment::class.java.name,
            args
        ) as DimensionsPickerFragment

        dimensionsPickerFragment.setOnDimensionsChangeListener(object : DimensionsPickerFragment.OnDimensionsChangeListener{
            // Only finish and cancel react; the other picker events are ignored.
            override fun onNextDimension(valueInMeters: Double, setting: Setting, withLaser: Boolean) {}

            override fun onDimensionUnlocked() {}

            override fun onDeleteDimensionConstraint() {}

            // The chosen unit setting is saved before the value is applied, so the next picker
            // opens with it.
            override fun onFinished(valueInMeters: Double, setting: Setting, withLaser: Boolean) {
                Preferences.setUnitAndPrecision(setting)
                dimensionsPickerFragment.dismiss()
                polygonEditor.setDimension(valueInMeters)
                binding.polygonEditorView.invalidate()
                binding.summaryCard.visibility = View.VISIBLE
            }

            // Cancelling leaves the editor unchanged and only brings the summary card back.
            override fun onCancel() {
                binding.summaryCard.visibility = View.VISIBLE
            }
        })

        dimensionsPickerFragment.show(supportFragmentManager)

        // The summary card is hidden while the picker is open, and both onFinished and onCancel
        // restore it.
        binding.summaryCard.visibility = View.GONE
    }

    override fun hasActionBarOverlay(): Boolean {
        return false
    }

    companion object {
        /**
         * The value stored under this key is an Int: 0 for ground, 1 for ceiling, 2 for wall.
         */
        const val EXTRA_AREA_TYPE = "EXTRA_AREA_TYPE"
    }
}
