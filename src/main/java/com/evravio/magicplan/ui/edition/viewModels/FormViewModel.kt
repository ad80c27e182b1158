/*
 * Drives a form screen that edits one symbol instance's FormSession (plan, floor, room, object or
 * custom symbol) and keeps a flat list of CellInfo rows in step with the session's tabs. setData
 * stores the launch parameters and initViewModel binds the IFormListener, then refreshCells drops
 * stale cells. updateAllCells then walks the current tab's sections and creates, updates, shows or
 * hides cells through the listener. Click handlers open pickers through the listener, write the
 * picked values back into the session and reconcile the cells again. Closing goes through canClose
 * and isSessionFinished, which check required fields, focus and category before committing the
 * session, saving the plan and finishing the activity with result extras.
 */
package com.evravio.magicplan.ui.edition.viewModels

import android.view.View
import com.evravio.magicplan.core.swig.ConstraintEditor_ConstraintStatus
import com.evravio.magicplan.ui.edition.formviews.FormFieldButtonBuilder
import android.app.Application
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.widget.EditText
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import com.google.android.gms.tasks.Tasks
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.AppPreferences
import com.evravio.magicplan.core.api.Services
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.model.form.FormItem
import com.evravio.magicplan.core.swig.DynamicForm
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FieldButtonType
import com.evravio.magicplan.core.swig.FieldMultiplicity
import com.evravio.magicplan.core.swig.FieldType
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.FormSectionVector
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.core.swig.FormSessionSection
import com.evravio.magicplan.core.swig.FormSessionTabs
import com.evravio.magicplan.core.swig.FormValue
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.core.swig.PlacementEditor
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.PlanEditor
import com.evravio.magicplan.core.swig.PlanEditorListener
import com.evravio.magicplan.core.swig.SetValue_Status
import com.evravio.magicplan.core.swig.Symbol
import com.evravio.magicplan.core.swig.SymbolInstance
import com.evravio.magicplan.core.swig.SymbolManager
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.core.theta.model.Photo
import com.evravio.magicplan.ui.edition.formviews.AbstractFormFieldBuilder
import com.evravio.magicplan.ui.edition.helpers.FormFragmentHelper
import com.evravio.magicplan.ui.edition.interfaces.ICustomFieldUpdatedListener
import com.evravio.magicplan.ui.edition.interfaces.IFieldChangeListener
import com.evravio.magicplan.ui.edition.interfaces.IFormEventChanged
import com.evravio.magicplan.ui.edition.interfaces.IFormListener
import com.evravio.magicplan.ui.edition.models.CellInfo
import com.evravio.magicplan.ui.edition.models.FieldUi
import com.evravio.magicplan.util.DisplayInfoUtil
import com.evravio.magicplan.util.Logger
import java.util.concurrent.Callable

/**
 * The view model passes itself to getFieldUiByFormItem, so field views report edits back through
 * its ICustomFieldUpdatedListener and IFieldChangeListener methods. Shared state (cells,
 * selectedField, currentActiveTab, formSession) is read and written by most methods, so later
 * calls see what earlier ones left behind.
 */
class FormViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver, ICustomFieldUpdatedListener, IFieldChangeListener {

    /**
     * Lateinit and assigned only in initViewModel, so any method that reaches the listener before
     * that call throws UninitializedPropertyAccessException.
     */
    private lateinit var viewListener: IFormListener

    var formTabs: FormSessionTabs? = null
    private var dynamicForm: DynamicForm? = null

    /**
     * Read by canCloseCustomSymbol: when the form finishes without shouldSave, the symbol with the
     * dynamic form's existing ID is removed from the SymbolManager.
     */
    var shouldDeleteOnCancel = true

    private var forceCanCloseFragment = false

    var symbolInstance: SymbolInstance? = null
        private set
    /**
     * Starts at -1; startingTabInit acts only on 1 or 2, so any other value keeps whatever tab is
     * active.
     */
    var openingTab = -1

    var formSession: FormSession? = null
        private set
    var roomEditor: PlanEditor? = null

    var symbol: Symbol? = null
    var symbolType: String? = null
    var isFormEnabled = false
    var isPhotoNote = false
    var isPhotoNotesOnly = false
    var isExportConfigForm = false
    var isSingleTabForm = false

    /**
     * A one-shot gate: switchTab opens the pending photo or note field only while this is true,
     * and every switchTab call resets it to false.
     */
    var openNextPhotosNotesField = false

    /**
     * Assigned only when the form edits a floor; onButtonOrItemClick then lets it veto the opening
     * of a picker.
     */
    private var fieldChangeListener: IFieldChangeListener? = null
    var isLandSurveyForm = false
    var allowCustomAttributes = false

    var willOpenImagePicker = false
    var willFocusOnNotes = false

    var isInPlanEditorMode = false
    private var room: PMRoom? = null
    private var roomEditorListener: PlanEditorListener? = null

    /**
     * A non-empty value puts the form in custom sub-section mode. getSectionsList then reads this
     * disclosure's section list, and updateAllCells forces tab 2.
     */
    var customSubFieldsDisclosureId: String = ""
    private var placementEditor: PlacementEditor? = null

    /**
     * Must run after setData, because it relies on formSession, symbolInstance and the mode flags
     * that setData stores. Resetting openedStartingTab makes refreshCells drop the cell list, so
     * the next updateAllCells rebuilds from scratch and then opens the requested starting tab. The
     * intent is read only for a full-screen form outside the plan editor.
     */
    fun initViewModel(wallThicknessChangeListener: IFieldChangeListener, viewListener: IFormListener, isSidebar: Boolean = false) {
        this.viewListener = viewListener
        this.isSidebar = isSidebar
        openedStartingTab = false

        if (!isSidebar && !isInPlanEditorMode) {
            viewListener.getInfoFromIntent()
        }

        // Gives refreshCells and updateAllCells a session to work on, because both return early
        // while it is null.
        if (formSession == null) {
            formSession = FormSession()
        }

        if (isEditingFloor()) {
            fieldChangeListener = wallThicknessChangeListener
        }

        // The header view in updateAllCells is added only when both symbol and symbolInstance are
        // set.
        symbol = symbolInstance?.symbol

        refreshCells()
    }

/**
 * Copies the launch parameters into the view model's state and prepares the dynamic form. A
 * non-null room editor switches on plan-editor mode, and this method never switches it back off.
 * When a new attribute or parent folder is being created, the form is built with an empty id. When
 * a custom symbol is being altered without creating an attribute, the form is built with symbolId.
 */
fun setData(
        roomEditor: PlanEditor?,
        formSession: FormSession?,
        symbolType: String?,
        formEnabled: Boolean,
        photoNote: Boolean,
        photoNotesOnly: Boolean,
        isExportConfigForm: Boolean,
        currentCategoryId: String?,
        allowCustomAttributes: Boolean,
        openingTab: Int,
        dynamicForm: DynamicForm?,
        symbolId: String?,
        createCustomAttribute: Boolean,
        isEditingCustomField: Boolean,
        isEditingRoom: Boolean,
        openImagePicker: Boolean,
        willFocusOnNotes: Boolean,
        isAlteringCustomSymbol: Boolean,
        shouldDeleteOnCancel: Boolean,
        placementEditor: PlacementEditor?,
        isEditingCustomSymbol: Boolean,
        isCreatingNewParentFolder: Boolean,
        customSubFieldsDisclosureId: String,
        isSingleTabForm: Boolean,
        roomEditorListener: PlanEditorListener
    ) {
        this.roomEditor = roomEditor
        this.formSession = formSession
        this.symbolInstance = formSession?.symbolInstance
        this.symbolType = symbolType
        isFormEnabled = formEnabled
        isPhotoNote = photoNote
        isPhotoNotesOnly = photoNotesOnly
        this.currentCategoryId = currentCategoryId
        this.allowCustomAttributes = allowCustomAttributes
        this.openingTab = openingTab
        willOpenImagePicker = openImagePicker
        this.willFocusOnNotes = willFocusOnNotes
        this.customSubFieldsDisclosureId = customSubFieldsDisclosureId
        this.isExportConfigForm = isExportConfigForm
        this.isSingleTabForm = isSingleTabForm

        if (roomEditor != null) {
            isInPlanEditorMode = true
        }
        this.roomEditorListener = roomEditorListener
        this.dynamicForm = dynamicForm
        // A null id is stored as an empty string, but the buildForm call below still receives the
        // raw parameter.
        this.symbolId = symbolId ?: ""
        isCreatingCustomAttribute = createCustomAttribute
        this.isEditingCustomField = isEditingCustomField
        this.isEditingRoom = isEditingRoom
        this.isAlteringCustomSymbol = isAlteringCustomSymbol
        this.shouldDeleteOnCancel = shouldDeleteOnCancel
        this.isEditingCustomSymbol = isEditingCustomSymbol
        this.isCreatingNewParentFolder = isCreatingNewParentFolder

        // closeRoom dereferences room with !!, so the room close path in canClose checks that this
        // cast has been stored.
        if (isEditingRoom && symbolInstance != null) {
            room = swig.CastSymbolInstanceToRoom(symbolInstance)
        }
        if ((isCreatingCustomAttribute || isCreatingNewParentFolder) && dynamicForm != null) {
            dynamicForm.buildForm("")
        }
        if (isAlteringCustomSymbol && dynamicForm != null) {
            if (isCreatingCustomAttribute) {
                dynamicForm.buildForm("")
            } else {
                dynamicForm.buildForm(symbolId)
            }
        }

        this.placementEditor = placementEditor
    }

    private fun isEditingFloor(): Boolean {
        return symbolType == SYMBOL_EDIT_FLOOR
    }

    /**
     * Writes the width into the plan settings at once. The flag then makes save upgrade the plan
     * before saving, and makes saveSessionAndFinish add EXTRA_PLAN_UPGRADE to the result.
     */
    fun setPlanInteriorWallThickness(valueInMeters: Double, shouldUpgradePlanAtSave: Boolean) {
        formSession?.planData?.settings()?.setInteriorWallWidth(valueInMeters)
        this.shouldUpgradePlanAtSave = shouldUpgradePlanAtSave
    }

    /**
     * Get plan
     *
     * @return PlanData
     */
    fun getPlan(): PlanData? {
        return formSession?.planData
    }

    fun getFloor(): Floor? {
        return swig.CastSymbolInstanceToFloor(formSession?.symbolInstance)
    }

    /**
     * Refresh cell
     */
    fun refreshCells() {
        // Only on the details tab, or when the form opens (a new session, whose values the kept
        // cells would not read), is the cell list dropped. This makes the next `updateAllCells`
        // take the first-build path and recreate every cell.
        if (formSession == null) return
        // Pushed into the session on every refresh, so a change made later to
        // allowCustomAttributes takes effect the next time refreshCells runs.
        formSession!!.setAllowCustomAttributes(allowCustomAttributes)
        if (currentActiveTab == 0 || !openedStartingTab) {
            if (cells != null) {
                cells!!.clear()
                cells = null
            }
            viewListener.clearCells()
        }
        // Default values are applied after the cell list may have been dropped. The cells pick
        // them up on the next updateAllCells, not here.
        if (dynamicForm != null) {
            dynamicForm!!.setDefaultValues(formSession)
        }

        viewListener.setGlobalLayoutListener()
    }

    /**
     * Returns true only in custom sub-section mode, when the session reports a missing required
     * field and some required field in the disclosure's sections has no value. Outside that mode
     * it returns false even when a field is missing. It returns null when the section list is
     * null.
     */
    fun shouldDisplayMandatoryAlert(): Boolean? {
        if (formSession?.missingRequiredField != null) {
            if (isCustomSubSection) {
                return getSectionsList()?.any { section ->
                    section.fields.any { field ->
                        val value = formSession?.getValue(field.id)
                        isCustomSubSection && field.isRequired && (value == null || !value.hasValue())
                    }
                }
            }
            return false
        }
        return false
    }

    /**
     * Refreshes formTabs as a side effect. Custom sub-section mode takes precedence over the tab
     * index. After that, tab 1 maps to notes and tab 2 to forms, and every other index, 0
     * included, maps to details. It throws when formSession is null.
     */
    fun getSectionsList(): FormSectionVector? {
        formTabs = formSession!!.formTabs

        val sessionSection = when {
            isCustomSubSection -> formSession!!.getDisclosureSectionList(customSubFieldsDisclosureId)
            currentActiveTab == 1 -> formTabs?.notesTab
            currentActiveTab == 2 -> formTabs?.formsTab
            else -> formTabs?.detailsTab
        }

        return sessionSection?.sections
    }

    /**
     * Reconciles cells with the ordered FormItems of the current section list, using indexer as a
     * cursor. Each item is searched for from the cursor onward. Cells skipped over are hidden, and
     * a matched field cell is redrawn when its stored value differs or forceUpdate is set.
     * Unmatched items get new cells inserted at the cursor, and cells left after the last item are
     * hidden, not removed. Example: cells [A,B,C] and items [A,C]. A matches at 0 and the cursor
     * moves to 1. C is found at 2, so B is hidden and the cursor moves to 3.
     */
    fun updateAllCells(excludedField: Field? = null, forceUpdate: Boolean = false) {
        if (formSession == null) return
        formTabs = formSession!!.formTabs

        // A null list means a first build, so the tab and header views are added. Otherwise the
        // existing views are updated, and cells belonging to another tab are hidden first.
        if (cells == null) {
            cells = mutableListOf()
            viewListener.addTabView(formTabs!!)
            if (symbol != null && symbolInstance != null) {
                viewListener.addHeaderView(symbol!!, symbolType, formSession!!, isPhotoNotesOnly)
            }
        } else {
            viewListener.updateTabView(formTabs!!)
            viewListener.updateHeaderView(currentActiveTab)
            hideFromOtherTabs()
        }

        // The tab is forced before getSectionsList runs, so photo-notes-only forms always read the
        // notes sections and custom sub-sections always read the disclosure list.
        if (isPhotoNotesOnly) {
            currentActiveTab = 1
        } else if (isCustomSubSection) {
            currentActiveTab = 2
        }

        viewListener.toggleHeaderVisibility(currentActiveTab)

        var indexer = 0
        val items: MutableList<FormItem> = mutableListOf()
        val sectionVector = getSectionsList() ?: return

        sectionVector.forEach { section ->
            if (!(currentActiveTab == 2 && !isCustomSubSection) || section.fieldId == "customAttributes.section.title") {
                val sectionItem = FormItem(section, section.fieldId, section.isCustom, true)
                val sectionName = sectionItem.section?.name
                if (!sectionName.isNullOrEmpty()) {
                    items.add(sectionItem)
                }
            }
            section.fields.forEach { field ->
                items.add(FormItem(field, field.id, section.isCustom, false))
            }

            // The description item reuses the section's fieldId. A section with both a header and
            // a description therefore yields two items with the same id, and they are matched to
            // cells in order because each search starts at the cursor.
            val sectionDescription = section.description
            if (!sectionDescription.isNullOrEmpty()) {
                items.add(FormItem(section, section.fieldId, section.isCustom, false))
            }
        }

        for (item in items) {
            // Because the search starts at the cursor, a cell already passed can never be matched
            // again. An item whose cell lies behind the cursor counts as new.
            var indexOfCellWithId = findCellWithIdFromIndex(indexer, item.id)
            if (indexOfCellWithId >= 0) {
                while (indexer < indexOfCellWithId) {
                    val info = cells!![indexer]
                    // Cells whose id contains CELL_ID_SECTION_PREFIX are stepped over without
                    // being hidden.
                    if (!info.fieldId.contains(CELL_ID_SECTION_PREFIX)) {
                        viewListener.updateFieldVisibility(info, false)
                    }
                    indexer++
                }

                indexer++

                if (formSession != null) {
                    if (item.isField && item.field != null) {
                        val value: String = formSession!!.getValue(item.field!!.id).asString()

                        if (value != cells?.get(indexOfCellWithId)?.value || forceUpdate) {
                            // The excluded field's cell keeps its old stored value and is not
                            // redrawn, even under forceUpdate.
                            if (excludedField == null || cells!![indexOfCellWithId].fieldId != excludedField.id) {
                                cells?.get(indexOfCellWithId)?.value = value
                                viewListener.updateFieldUi(cells!![indexOfCellWithId])
                            }
                        }
                    } else if (item.isCustomSectionHeader) {
                        viewListener.updateFieldUi(cells!![indexOfCellWithId])
                    }
                }

                // Steps past the extra cells of a multi-valued field, which sit next to each other
                // with the same fieldId. Example: with cells [X,X,X,Y] and X matched at 0, the
                // cursor goes to 1 and then advances to 3.
                if (item.isField) {
                    while (indexer < cells!!.size
                            && cells!![indexer - 1].fieldId == cells!![indexer].fieldId) {
                        indexer++
                    }
                }
            } else {
                if (item.isSection) {
                    indexOfCellWithId = createCellAtIndex(item, indexer, 0)
                }

                // These remember the last image or multi-text field that got a new cell, so that
                // switchTab can open it directly.
                if (item.isField) {
                    if (item.field?.type == FieldType.FieldTypeImage) {
                        photoFieldToOpenImmediately = item.field
                    } else if (item.field?.type == FieldType.FieldTypeMultiText) {
                        noteFieldToOpenImmediately = item.field
                    }

                    val fieldId = item.field!!.id

                    // The number of stored values decides how createCellAtIndex is called. Fewer
                    // than 2 values make one call with value index 0. An image field with several
                    // values makes one call that passes the count. Any other field makes one call
                    // per value, each at the cursor.
                    val numberOfOccurrences = formSession!!.getValue(fieldId).asArray().size
                    if (numberOfOccurrences < 2) {
                        indexOfCellWithId = createCellAtIndex(item, indexer, 0)
                    } else if (numberOfOccurrences > 1 && item.field!!.type == FieldType.FieldTypeImage) {
                        indexOfCellWithId = createCellAtIndex(item, indexer, numberOfOccurrences)
                    } else {
                        (0 until numberOfOccurrences).forEach { i ->
                            indexOfCellWithId = createCellAtIndex(item, indexer, i)
                        }
                    }

                    // The cells between the cursor and the returned index are made visible and
                    // filled. Each one receives its offset from the cursor as its index within the
                    // field.
                    for (i in indexer until indexOfCellWithId) {
                        val info = cells!![i]
                        viewListener.updateFieldVisibility(info, true)
                        updateCellInfo(info, item.field, i - indexer)
                    }
                }

                indexer = indexOfCellWithId
            }
        }

        // Cells after the last matched or created position belong to items that no longer appear
        // here, so they stay in the list but are hidden.
        while (indexer < cells!!.size) {
            val info = cells!![indexer]
            viewListener.updateFieldVisibility(info, false)
            indexer++
        }

        viewListener.updateSymbolView()

        // startingTabInit sets the flag before calling switchTab, so the nested updateAllCells
        // that switchTab runs does not come back here.
        if (!openedStartingTab) {
            startingTabInit()
        }
    }

    /**
     * Redraws the cell, then lets the view apply per-field state from the session. That second
     * step is skipped when there is no field or no session.
     */
    private fun updateCellInfo(cellInfo: CellInfo, field: Field?, indexWithinSection: Int) {
        viewListener.updateFieldUi(cellInfo)
        if (field != null && formSession != null) {
            viewListener.updateCellUi(cellInfo, formSession!!, field, indexWithinSection)
        }
    }

    /**
     * Stays false until the first updateAllCells has finished. While it is false, refreshCells
     * drops the cell list whatever tab is active.
     */
    private var openedStartingTab = false

    /**
     * Opens the tab requested when the form was started
     */
    private fun startingTabInit() {
        openedStartingTab = true
        when (openingTab) {
            1 -> {
                switchTab(1)
            }
            2 -> {
                switchTab(2)
            }
        }
    }

    /**
     * Derived from customSubFieldsDisclosureId on every read, so changing that id switches the
     * mode immediately.
     */
    val isCustomSubSection: Boolean
        get() = customSubFieldsDisclosureId.isNotEmpty()

    /**
     * Opens the value picker for a field after three checks, in this order: the session's
     * canChange, the floor listener, and whether the field is enabled. Fields whose values carry
     * images or descriptions get the option picker with the serialized field and session. The room
     * type field gets the room type picker for the plan's type and leaves selectedField unchanged.
     * Any other field gets an alert picker built from the session's field values.
     */
    fun onButtonOrItemClick(field: Field?) {
        if (field == null) return
        if (formSession?.canChange(field.id)?.first == false) {
            return
        }

        if (fieldChangeListener != null && !fieldChangeListener!!.canChange(field)) {
            return
        }

        if (!AbstractFormFieldBuilder.isFieldEnabled(field)) {
            return
        }

        val bundle = Bundle()
        bundle.putSerializable("EXTRA_FIELD", CoreUtils.serializedField(field))
        bundle.putSerializable("EXTRA_FORM_SESSION", CoreUtils.serializedFormSession(formSession))

        if (field.valuesHaveImagesOrDescriptions()) {
            selectedField = field
            viewListener.openOptionPicker(field.name, bundle)
        } else if (field.id == FIELD_ID_ROOM_TYPE) {
            val data: PlanData = formSession?.planData!!
            val planType = data.identification().type
            viewListener.openRoomTypePicker(field, planType)
        } else {
            selectedField = field
            val currentValue = formSession!!.getValue(field.id).asString()
            bundle.putString("EXTRA_CURRENT_VALUE", currentValue)
            val formValues = formSession!!.getFieldValues(field)
            // The preselected position is the index of the value equal to the current string. When
            // several values match, the last one wins, and when none matches the position stays
            // -1.
            var position = -1
            val names: MutableList<String> = ArrayList()
            for (i in 0 until formValues.size) {
                val value = formValues[i]
                names.add(value.name)
                if (currentValue == value.value) {
                    position = i
                }
            }
            viewListener.openAlertPicker(field.label ?: "",
                    names,
                    formValues,
                    field,
                    position)
        }
    }

    fun getButtonType(fieldId: String): FieldButtonType {
        val type = formSession?.getButtonType(fieldId)
        // With no session the button counts as an action button.
        return type ?: FieldButtonType.FieldButtonType_Action
    }

    fun getButtonAction(fieldId: String): String {
        val value = formSession?.getButtonAction(fieldId)
        return value?.asString().orEmpty()
    }

    /**
     * Sends the field's action to the session and acts on the result. A request for confirmation
     * goes back to the view. A quit result marks the session for saving. The define-surface-area
     * action opens the polygon editor on the working instance. An action the session did not
     * handle goes to onNotHandledButtonClick, and a handled one triggers a cell refresh.
     */
    fun onButtonLayoutClick(field: Field) {
        if (AbstractFormFieldBuilder.isFieldEnabled(field)) {
            formSession?.let { formSession ->
                selectedField = field
                val action = formSession.getButtonAction(field.id).asString()
                val result = formSession.onButtonPressed(field.id, action)
                if (result.isRequestingConfirmation) {
                    viewListener.onButtonRequestConfirmationClick(field, action, formSession)
                } else {
                    when {
                        result.shouldQuit() -> {
                            shouldSave = true
                            // canClose(null) is evaluated first and may already have saved and
                            // finished the activity. The second finish happens only in plan-editor
                            // mode, or when the form is neither enabled nor an open room edit.
                            if (canClose(null) && (isInPlanEditorMode || !(isFormEnabled || (isEditingRoom && room != null)))) {
                                viewListener.finishActivity(null)
                            }
                        }
                        action == swig.getDefineSurfaceArea() -> {
                            viewListener.openPolygonEditorForSymbolInstance(field, formSession.workingInstance!!)
                        }
                        !result.wasHandled() -> {
                            onNotHandledButtonClick(action)
                        }
                        else -> {
                            updateAllCells()
                        }
                    }
                }
            }
        }
    }

    fun optimizeIfNeeded() {
        roomEditor?.optimizeIfNeeded()
    }

    fun shouldApplyFormEverywhere() {
        placementEditor?.shouldApplyFormEverywhere()
    }

    /**
     * First decides whether the session may finish; isSessionFinished may open the missing-field
     * dialog or the category picker on the way. A finished room edit outside the plan editor is
     * closed through closeRoom. A finished enabled form is saved through saveSessionAndFinish, and
     * those two branches never both run. The placement override alert is checked whatever the
     * outcome.
     */
    fun canClose(listener: PlanEditorListener?): Boolean {
        val sessionFinished = if (!forceCanCloseFragment) isSessionFinished(listener) else true

        when {
            isEditingRoom && room != null && sessionFinished && !isInPlanEditorMode -> {
                closeRoom(sessionFinished)
            }
            isFormEnabled && (forceCanCloseFragment || sessionFinished) -> {
                saveSessionAndFinish(listener)
            }
        }

        if (placementEditor != null && formSession != null) {
            if (placementEditor!!.shouldShowOverrideAlert(formSession!!)) {
                viewListener.showPlacementEditorAlert()
            }
        }
        return sessionFinished
    }

    /**
     * The result of save decides the ending. On success the activity finishes with the serialized
     * session and, when an upgrade was requested, EXTRA_PLAN_UPGRADE. On failure it is cancelled.
     * In plan-editor mode the activity is left open either way.
     */
    fun saveSessionAndFinish(listener: PlanEditorListener?) {
        val sessionSaved = save(listener)
        if (sessionSaved) {
            val returnIntent = Intent()
            returnIntent.putExtra("EXTRA_FORM_SESSION", CoreUtils.serializedFormSession(formSession))

            if (shouldUpgradePlanAtSave) {
                returnIntent.putExtra("EXTRA_PLAN_UPGRADE", true)
            }

            if (!isInPlanEditorMode) {
                viewListener.finishActivity(returnIntent)
            }
        } else {
            if (!isInPlanEditorMode) {
                viewListener.cancelActivity()
            }
        }
    }

    /**
     * Runs only once isSessionFinished passes. When shouldSave is set, it clears the injected
     * values, commits the session and starts the dynamic form save on a pool thread without
     * waiting for it, then finishes. Without shouldSave, and when shouldDeleteOnCancel is set, it
     * removes the symbol instead.
     */
    fun canCloseCustomSymbol(): Boolean {
        val sessionFinished = isSessionFinished()
        if (sessionFinished) {
            DisplayInfoUtil.getDeviceType()
            if (shouldSave) {
                formSession?.clearInjectedValues()
                formSession?.commit()

                Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, Callable<Void?> {
                    dynamicForm?.save()
                    null
                })
                shouldSave = false
                viewListener.finishActivity(Intent())
            } else {
                if (shouldDeleteOnCancel) {
                    val manager = SymbolManager.get()
                    manager.removeSymbol(dynamicForm?.existingID)
                }
            }
        }
        return sessionFinished
    }

    /**
     * The old type, label and name are read before save so that the caller receives the pre-edit
     * values. The activity finishes with that intent whether or not save succeeds, and the method
     * returns its argument unchanged.
     */
    fun closeRoom(canClose: Boolean): Boolean {
        val returnIntent: Intent? = Intent()
        val oldRoomType = room!!.roomType
        val oldRoomRawLabel = room!!.rawLabel
        val oldRoomName = room!!.name

        // This is the room's index among its floor's rooms, matched by uid. Example: rooms with
        // uids [a,b,c] and this room b give 1. If no uid matches, the value stays Int.MAX_VALUE.
        var newFloorValueRoomIndex = Int.MAX_VALUE
        for (i in 0 until room!!.floor.roomCount) {
            val roomAt = room!!.floor.getRoomAt(i)
            if (roomAt.uid == room!!.uid) {
                newFloorValueRoomIndex = i.toInt()
            }
        }

        returnIntent?.putExtra("EXTRA_OLD_ROOM_TYPE", oldRoomType)
        returnIntent?.putExtra("EXTRA_OLD_ROOM_LABEL", oldRoomRawLabel)
        returnIntent?.putExtra("EXTRA_OLD_ROOM_NAME", oldRoomName)
        returnIntent?.putExtra("EXTRA_NEW_FLOOR_VALUE_ROOM_INDEX", newFloorValueRoomIndex)

        if (save(roomEditorListener)) {
            updateRoomName()
        }
        viewListener.finishActivity(returnIntent)
        return canClose
    }

    /**
     * Uses the room name as label when the label is empty
     */
    private fun updateRoomName() {
        // Casts symbolInstance again rather than using the room field, so it works from whatever
        // instance the session holds.
        val room: PMRoom = swig.CastSymbolInstanceToRoom(symbolInstance)
        if (room.rawLabel.isEmpty()) {
            room.rawLabel = room.name
        }
    }

    /**
     * Returns the session commit result, but the plan is saved even when the commit reports
     * failure. An upgrade, when requested, runs before the save. Injected values are cleared only
     * in plan-editor mode with a listener. Floor, room and plan edits start auto-sync, and that
     * path throws if the session has no plan data.
     */
    private fun save(listener: PlanEditorListener?): Boolean {
        val res = formSession!!.commit()
        val planData = formSession?.planData
        if (planData != null) {
            if (shouldUpgradePlanAtSave) {
                CoreUtils.upgradePlan(planData)
            }
            CoreUtils.savePlan(planData)
            if (isInPlanEditorMode && listener != null) {
                formSession?.clearInjectedValues()
            }
        }
        if (symbolType == SYMBOL_EDIT_FLOOR
                || isEditingRoom
                || symbolType == SYMBOL_EDIT_PLAN) {
            viewListener.startPlanAutoSync(planData!!)
        }

        return res
    }

    /**
     * Forms with only photo notes finish at once. Otherwise a missing required field opens its
     * dialog and blocks. When a text view has focus, the focus is cleared, and both the session's
     * canDismiss and the local flag must allow dismissal. The local flag is then reset, so a veto
     * from canBeDismissed applies to one attempt only. Finally, a pending category choice opens
     * its picker and blocks.
     */
    private fun isSessionFinished(listener: PlanEditorListener? = null): Boolean {
        var isSessionFinished = true

        if (isPhotoNotesOnly) {
            return true
        }

        if (shouldDisplayMandatoryAlert() == true) {
            viewListener.openMissingFieldDialog(listener)
            isSessionFinished = false
        } else {
            if (viewListener.isCurrentFocusTextView()) {
                viewListener.clearCurrentFocus()
                isSessionFinished = formSession != null && formSession!!.canDismiss() && canDismiss
                canDismiss = true
            }
            if (isSessionFinished) {
                isSessionFinished = !shouldSelectCategory()
            }
        }
        return isSessionFinished
    }

    /**
     * Runs the same commit and background save as canCloseCustomSymbol, but without the session
     * checks. It does nothing unless shouldSave is set.
     */
    fun canClose() {
        if (shouldSave) {
            formSession?.clearInjectedValues()
            formSession?.commit()

            Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, Callable<Void?> {
                dynamicForm?.save()
                null
            })
            shouldSave = false
            viewListener.finishActivity(null)
        }
    }

    /**
     * The picker opens with no preselected category, and only when plan data exists. The session's
     * answer is returned either way.
     */
    private fun shouldSelectCategory(): Boolean {
        val planData = formSession?.planData
        val changeCategory = formSession!!.shouldSelectCategory()
        if (changeCategory && planData != null) {
            viewListener.openCategoryPicker(planData, null)
        }
        return changeCategory
    }

    fun onButtonCopyMeasuresClick() {
        val planData = formSession?.planData
        if (symbolInstance != null && planData != null) {
            viewListener.openCopyMeasure(symbolInstance!!, planData.planId)
        }
    }

    /**
     * selectedField is set even when the picker does not open. That happens when no current
     * category id is known or there is no plan data.
     */
    fun onSelectCategoryClick(field: Field) {
        val planData = formSession?.planData
        selectedField = field
        if (currentCategoryId != null && planData != null) {
            viewListener.openCategoryPicker(planData, currentCategoryId!!)
        }
    }

    /**
     * Handles the session actions that the view must open itself. Unknown actions are ignored. The
     * category and estimator category branches need selectedField to be set, which
     * onButtonLayoutClick has done.
     */
    private fun onNotHandledButtonClick(action: String) {
        val planData = formSession?.planData
        when (action) {
            "statistics" -> {
                viewListener.onButtonStatisticsClick(formSession!!, planData!!)
            }
            "sku" -> {
                viewListener.onButtonSkuClick(formSession!!, planData!!)
            }
            "category" -> {
                onSelectCategoryClick(selectedField!!)
            }
            "estimatorcategory" -> {
                viewListener.onSelectCustomCategoryClick(symbol!!, formSession!!.getValue(selectedField!!.id).asString())
            }
        }
    }

    /**
     * Consulted only by isSessionFinished, and only when a text view has focus. isSessionFinished
     * then sets it back to true.
     */
    private var canDismiss = true
    fun canBeDismissed(canBeDismissed: Boolean) {
        canDismiss = canBeDismissed
    }

    /**
     * The position used by onImagePicked when copying into a multi-valued field, and set by the
     * click handlers before a picker or viewer opens.
     */
    var imageIndex = 0
        private set
    fun onImageClick(field: Field, imageValue: String, cellPosition: Int) {
        val data = formSession?.planData
        selectedField = field
        imageIndex = cellPosition
        if (formSession != null && data != null) {
            viewListener.openPhotoViewer(data, imageValue, data.basePath, isFormEnabled, field, formSession!!, cellPosition)
        }
    }

    /**
     * A 360 session opens the panoramic viewer when both feature flags are on, and the theta
     * viewer otherwise; custom fields are excluded from this. Every other case opens the ordinary
     * viewer at position 0.
     */
    fun onSingleImageClick(field: Field, imageValue: String, isCustomField: Boolean) {
        selectedField = field
        val data = formSession?.planData
        if (is360() && !isCustomField) {
            if (AppPreferences.isFeatureEnabled("Dermandar360Enabled")
                    && AppPreferences.isFeatureEnabled("360GyroPreviewEnabled")) {
                viewListener.startPanoramicViewer(imageValue, data!!, formSession!!)
            } else {
                viewListener.openThetaPhoto(imageValue, data!!, formSession!!)
            }
        } else {
            if (formSession != null && data != null) {
                viewListener.openPhotoViewer(data, imageValue, data.basePath, isFormEnabled, field, formSession!!, 0)
            }
        }
    }

    /**
     * imageIndex is set to the current value count so that picked images are appended. Example: a
     * field with 3 photos gives 3. A single-value field uses 0 so the image is replaced. For a 360
     * session outside custom sub-sections no picker opens, but selectedField and imageIndex are
     * still updated.
     */
    fun onAddImageClick(field: Field) {
        selectedField = field
        imageIndex = formSession!!.getValue(field.id).asArray().size
        if (!is360() || isCustomSubSection) {
            val isSingleElementOnly = field.fieldMultiplicity == FieldMultiplicity.FieldMultiplicity_Single
            if (isSingleElementOnly) {
                imageIndex = 0
            }
            viewListener.openImagePicker(isSingleElementOnly, false)
        }
    }

    /**
     * Finds the first cell with this field's id, looks up its fieldValue EditText and asks the
     * view to show the keyboard there.
     */
    fun onOpenNoteDirectly(field: Field) {
        selectedField = field

        val info = cells?.get(findCellWithIdFromIndex(0, field.id))
        val note = info?.mFieldUi?.mView?.findViewById(R.id.fieldValue) as EditText?

        if (note != null) {
            viewListener.showKeyboardAt(note)
        }
    }

    /**
     * The picker is opened for a single 360 image.
     */
    fun onAdd360ImageFromGalleryClick(field: Field?) {
        selectedField = field
        viewListener.openImagePicker(true, true)
    }

    fun onAddressPickerClick(fieldId: String) {
        val data = formSession?.planData
        if (data != null) {
            viewListener.openAddressPicker(data, fieldId)
        }
    }

    override fun onCustomFieldsDeleted(listDeleteFieldsId: List<String>) {
        viewListener.onCustomFieldDeleted(listDeleteFieldsId)
    }

    /**
     * For each field of the dynamic custom attributes form, the last cell with the same id is
     * shown or hidden. Fields that have no cell are skipped.
     */
    override fun toggleCustomFieldEditMode(isEditMode: Boolean) {
        val manager = SymbolManager.get() ?: return
        val form = manager.getForm(swig.getFormDynamicCustomAttributes()) ?: return

        for (i in 0 until form.fieldCount) {
            val field = form.getFieldAt(i)

            var index = -1
            for (j in cells!!.indices) {
                if (cells!![j].fieldId == field.id) index = j
            }
            if (index != -1) {
                viewListener.updateFieldVisibility(cells!![index], isEditMode)
            }
        }
    }

    /**
     * While a custom field is being edited, the new value goes through the dynamic form and the
     * cells are reconciled. Every change is accepted either way.
     */
    override fun canChange(field: Field?, newValue: String?): Boolean {
        if (isEditingCustomField) {
            dynamicForm?.changeValue(formSession, field?.id, swig.FormValueWithString(newValue))
            updateAllCells()
        }
        return true
    }

    override fun canChange(field: Field): Boolean {
        return true
    }

    /**
     * Builds a CellInfo from the view that the listener supplies, tags it with the current tab and
     * stores the field's value as a string; section items keep the default value. The cell is
     * appended when the index is at or past the end, and inserted otherwise. The return value is
     * index + 1, the cursor position just after the new cell.
     */
    private fun createCellAtIndex(item: FormItem, index: Int, valueIndex: Int): Int {
        val data = formSession?.planData

        val rightView: FieldUi? = viewListener.getFieldUiByFormItem(item, formSession, data, this, isFormEnabled, isPhotoNote)
        val cellInfo = CellInfo()

        cellInfo.mFieldUi = rightView
        cellInfo.fieldId = item.id

        cellInfo.tabIndex = currentActiveTab

        if (rightView != null) {
            viewListener.getMeasuredHeight(rightView.mView)
        }

        if (item.isField) {
            val value = if (formSession != null) {
                formSession?.getValue((item.field)?.id)?.asString().orEmpty()
            } else {
                ""
            }
            cellInfo.value = value
        }

        if (cells!!.size <= index) {
            cells?.add(cellInfo)
        } else {
            cells?.add(index, cellInfo)
        }

        if (!isCustomSubSection) {
            viewListener.addCellView(cellInfo, index, item.isField)
        } else {
            viewListener.addCellView(cellInfo, index, item.isField)
        }

        if (item.isCustomFieldHeader) {
            viewListener.updateFieldUi(cellInfo)
        }

        return (index + 1)
    }

    /**
     * A linear scan from the given index. It returns -1 when there is no match or when the list is
     * null.
     */
    private fun findCellWithIdFromIndex(indexer: Int, id: String): Int {
        for (i in indexer until (cells?.size ?: 0)) {
            val cell = cells!![i]
            if (cell.fieldId == id) {
                return i
            }
        }
        return -1
    }

    /**
     * Example: a section whose first field has id "area" gives "section.area".
     */
    fun getIdForSection(section: FormSessionSection): String {
        return CELL_ID_SECTION_PREFIX + section.fields[0].id
    }

    /**
     * Removes the cell only from the list; its view is left to the caller.
     */
    fun removeField(cellInfo: CellInfo) {
        cells?.remove(cellInfo)
    }

    /**
     * A cell is visible only when its tab index equals the active tab. Any exception raised while
     * updating views is logged and stops the loop.
     */
    @Synchronized
    fun hideFromOtherTabs() {
        if (cells == null || cells!!.isEmpty()) {
            return
        }
        try {
            for (i in cells!!.indices) {
                val info = cells!![i]
                val isVisible = info.tabIndex == currentActiveTab
                viewListener.updateFieldVisibility(info, isVisible)
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * 1 selects notes and 2 selects forms in getSectionsList, and every other value selects
     * details.
     */
    var currentActiveTab = 0
    /**
     * The three one-shot flags are cleared after every switch. A pending photo picker or note
     * focus therefore fires at most once, and only on the first switch after they are set.
     */
    fun switchTab(tabIndex: Int) {
        currentActiveTab = tabIndex
        updateAllCells()

        // Open the pending photo or note field when the form was opened on the notes tab
        if (openingTab == 1) {
            if (photoFieldToOpenImmediately != null && willOpenImagePicker && openNextPhotosNotesField) {
                onAddImageClick(photoFieldToOpenImmediately!!)
            }
        }

        if (openingTab == 1) {
            if (noteFieldToOpenImmediately != null && willFocusOnNotes && openNextPhotosNotesField) {
                onOpenNoteDirectly(noteFieldToOpenImmediately!!)
            }
        }

        willOpenImagePicker = false
        willFocusOnNotes = false
        openNextPhotosNotesField = false
    }

    /**
     * Set while updateAllCells creates cells, to the last image field and the last multi-text
     * field that got new cells.
     */
    private var photoFieldToOpenImmediately: Field? = null
    private var noteFieldToOpenImmediately: Field? = null

    var isSidebar = false
    /**
     * The forms tab also counts when it has a name but no sections. Example: details with 2
     * sections, notes with 0, and a named forms tab with 0 give 2.
     */
    fun getNumberOfActiveTabs(tabs: FormSessionTabs): Int {
        var nbTabs = 0

        if (tabs.detailsTab.sections.size > 0) {
            nbTabs++
        }

        if (tabs.notesTab.sections.size > 0) {
            nbTabs++
        }

        if (tabs.formsTab.sections.size > 0 || tabs.formsTab.name.isNotEmpty()) {
            nbTabs++
        }
        return nbTabs
    }

    /**
     * For a single-value field or a 360 session only the first path is copied. Otherwise all paths
     * are copied at imageIndex. The analytics event is tracked whenever the plan has an id, even
     * if no path was picked.
     */
    fun onImagePicked(photoPaths: ArrayList<String>, isPictureUpdated: Boolean, pictureSource: String) {
        val data = formSession?.planData
        if (data != null && data.planId != null) {
            if (photoPaths.isNotEmpty() && selectedField != null) {
                if (selectedField!!.fieldMultiplicity == FieldMultiplicity.FieldMultiplicity_Single || is360()) {
                    FormFragmentHelper.copyImageFromPath(data, formSession!!, selectedField!!, photoPaths[0])
                } else {
                    FormFragmentHelper.copyFilesWithPaths(data, formSession!!, selectedField!!, photoPaths, isPictureUpdated, imageIndex)
                }

                updateImageCellUi()
            }

            val extrasMap = HashMap<String, String>()
            extrasMap["project_id"] = data.planId
            // The symbol id maps to the analytics context; any id other than floor, room or plan
            // is reported as "object".
            extrasMap["context"] = when (symbolInstance?.symbolID) {
                "floor" -> "floor"
                "room" -> "room"
                "plan" -> "project"
                else -> "object"
            }
            extrasMap["camera_type"] = pictureSource

            Services.getAnalyticsService()?.track("Photo Added", extrasMap)
        }
    }

    /**
     * A 360 session removes the value at index 0, and a single-value field is set to an empty
     * string. A multi-valued field removes the given position and does nothing when none is given.
     * The image cell is redrawn in all three cases.
     */
    fun deleteSelectedImage(positionToDelete: Int? = null) {
        if (selectedField != null) {
            if (is360()) {
                val formValue = FormValue()
                formValue.index = 0

                formSession?.removeValue(selectedField?.id, formValue)
            } else {
                if (selectedField?.fieldMultiplicity == FieldMultiplicity.FieldMultiplicity_Single) {
                    formSession?.setValue(selectedField?.id, swig.FormValueWithString(""))
                } else positionToDelete?.let {
                    val formValue = FormValue()
                    formValue.index = it.toLong()

                    formSession?.removeValue(selectedField?.id, formValue)
                }
            }
            updateImageCellUi()
        }
    }

    /**
     * Only the first cell of the selected field is redrawn, and only when that field is an image
     * field.
     */
    fun updateImageCellUi() {
        if (cells != null && selectedField != null) {
            for (i in cells!!.indices) {
                if (cells!![i].fieldId == selectedField!!.id && selectedField!!.type == FieldType.FieldTypeImage) {
                    viewListener.updateFieldUi(cells!![i])
                    break
                }
            }
        }
    }

    /**
     * False when there is no session, and otherwise the session's 360 flag value read as a
     * boolean.
     */
    fun is360(): Boolean {
        formSession?.getValue(swig.getFieldImage360())?.let {
            return it.asBool()
        }
        return false
    }

    /**
     * Null or empty ids are ignored, so the stored category only changes on a real pick.
     */
    fun categorySelected(categoryId: String?) {
        if (selectedField != null && !categoryId.isNullOrEmpty()) {
            formSession?.setValue(selectedField!!.id, swig.FormValueWithString(categoryId))
            currentCategoryId = categoryId
            updateAllCells()
        }
    }

    /**
     * The session is told the field changed before the new value is set. All cells are then
     * redrawn before reconciliation.
     */
    fun onValuePickedInList(newValue: FormValue) {
        val fieldId = selectedField?.id
        formSession?.onChangedField(fieldId)
        formSession?.setValue(fieldId, newValue)

        cells?.forEach {
            viewListener.updateFieldUi(it)
        }

        updateAllCells()
    }

    fun onValuePickedInMultiSelectList(newValue: FormValue, fieldId: String) {
        formSession?.onChangedField(fieldId)
        toggleMultiSelectField(newValue, fieldId)
    }

    /**
     * Picking a value already in the set removes it, and picking one not in it adds it, so each
     * pick toggles that value.
     */
    private fun toggleMultiSelectField(newValue: FormValue, fieldId: String) {
        formSession?.let {
            val currentValue = it.getValue(fieldId)
            val finalValue: FormValue = if (swig.FormValueContainsValue(currentValue, newValue)) {
                swig.FormValueWithRemovedValue(currentValue, newValue)
            } else {
                swig.FormValueWithAddedValue(currentValue, newValue)
            }
            it.setValue(fieldId, finalValue)

            cells?.forEach {
                viewListener.updateFieldUi(it)
            }

            updateAllCells()
        }
    }

    /**
     * Requires selectedField to be set, because the new symbol is assigned to that field.
     */
    fun onObjectChanged(symbol: Symbol) {
        formSession?.changeSymbol(selectedField!!.id, symbol)
        viewListener.finishActivity(null)
    }

    /**
     * An empty string becomes a default FormValue, which onFieldValueUpdated and updateField then
     * store.
     */
    fun formValueFromString(string: String): FormValue {
        return if (string.isNotEmpty()) FormValue(string) else FormValue()
    }

    fun isLandSurvey(): Boolean {
        return formSession?.getValue("volatile.islandsurvey")?.asBool() == true
    }

    var isCreatingCustomAttribute = false
    var isEditingCustomField = false
    var isEditingRoom = false
    var isEditingCustomSymbol = false
    var currentCategoryId: String? = null

    var shouldSave: Boolean = false
    /**
     * Starts as an empty list, not null. First-build views are added only after refreshCells has
     * nulled it, which initViewModel's call does because openedStartingTab is false then.
     */
    var cells: MutableList<CellInfo>? = mutableListOf()
    var selectedField: Field? = null
    var shouldUpgradePlanAtSave = false
    var symbolId: String? = null
    var isAlteringCustomSymbol = false
    var isCreatingNewParentFolder = false

    /**
     * On the forms tab it removes the views of the custom attributes section and of the
     * add-attribute row, then refreshes the cells so that the next updateAllCells rebuilds them.
     */
    fun manageAttribute() {
        val section = getCustomFieldSection()
        if (section != null) {
            viewListener.removeFieldWithId(getIdForSection(section))
            viewListener.removeFieldWithId("dynamic.addattribute")
        }

        refreshCells()
    }

    /**
     * Returns null on any tab other than 2, and when formTabs has not yet been read.
     */
    private fun getCustomFieldSection(): FormSessionSection? {
        if (currentActiveTab == 2) {
            formTabs?.formsTab?.sections?.forEach { section ->
                if (section.fieldId == "customAttributes.section.title") {
                    return section
                }
            }
        }
        return null
    }

    /**
     * Re-reads the symbol from the instance so that the header can be added on the next rebuild.
     */
    fun manageSignIn() {
        symbol = symbolInstance?.symbol

        refreshCells()
    }

    /**
     * @param categoryId : The selected category that we should update
     */
    fun onCategorySelectedBeforeExiting(categoryId: String?) {
        formSession?.changeSymbolCategory(categoryId)
        updateAllCells()
    }

    /**
     * A field is returned only when some cell carries its id; the Field itself comes from the
     * SymbolManager.
     */
    fun getFieldById(fieldId: String): Field? {
        for (cellInfo: CellInfo in cells!!) {
            if (cellInfo.fieldId == fieldId) {
                return SymbolManager.get().getField(cellInfo.fieldId)
            }
        }
        return null
    }

    /**
     * Redraws the task category button after a category was picked. A null view (the field never
     * got a cell) only refreshes the cells.
     */
    fun onTaskCategoryPicked(fieldId: String, categoryView: View?) {
        val field = getFieldById(fieldId)
        if (categoryView != null && field != null && formSession != null && symbolInstance != null) {
            FormFieldButtonBuilder.updateCategoryButtonView(categoryView, field, formSession!!, symbolInstance!!)
        }
        updateAllCells()
    }

    /**
     * The raw int is converted with swigToEnum before it reaches the room editor's constraint
     * editor.
     */
    fun applyConstraintDimensionUpdate(status: Int) {
        roomEditor?.constraintEditor?.applyConstraintDimensionUpdate(ConstraintEditor_ConstraintStatus.swigToEnum(status))
    }

    /**
     * Here the value is set before onChangedField runs. After reconciliation the view is told
     * about the new text.
     */
    fun updateField(field: Field, value: String) {
        formSession?.setValue(field.id, formValueFromString(value))
        formSession?.onChangedField(field.id)

        cells?.forEach {
            viewListener.updateFieldUi(it)
        }

        updateAllCells()
        viewListener.onTextFieldUpdated(value, field)
    }

    /**
     * An empty or null value clears the field and returns null, and neither branch reconciles the
     * cells. When the instance label is non-empty it becomes the title.
     */
    fun onFieldValueUpdated(value: String?, field: Field): SetValue_Status? {
        var res: SetValue_Status? = null
        if (!value.isNullOrEmpty()) {
            res = formSession?.setValue(field.id, formValueFromString(value))
            formSession?.onChangedField(field.id)
        } else {
            formSession?.clearValue(field.id)
        }

        val label = formSession?.symbolInstance?.label
        if (!label.isNullOrEmpty()) {
            viewListener.updateTitle(label)
        }

        return res
    }

    /**
     * The old view for the field is removed before reconciliation, so updateAllCells creates a new
     * cell for it.
     */
    fun manageArea(fieldId: String?) {
        if (!fieldId.isNullOrEmpty()) {
            formSession?.onChangedField(fieldId)
            viewListener.removeFieldWithId(fieldId)
            updateAllCells()
        }
    }

    /**
     * Requires both formSession and selectedField to be set.
     */
    fun onSvgLoaded(svgValue: String?, listener: IFormEventChanged) {
        val activity = viewListener.parentActivity()
        FormFragmentHelper.checkSVGContentValid(listener, activity, svgValue, formSession!!, selectedField!!)
    }

    /**
     * The analytics event is sent with camera type "360" before the photo is saved into the
     * selected field; plan data and the selected field must both be set.
     */
    fun save360Photo(photo: Photo) {
        val data = formSession?.planData

        val extrasMap = HashMap<String, String>()
        extrasMap["project_id"] = data!!.planId
        extrasMap["context"] = when (symbolInstance?.symbolID) {
            "floor" -> "floor"
            "room" -> "room"
            "plan" -> "project"
            else -> "object"
        }
        extrasMap["camera_type"] = "360"

        Services.getAnalyticsService()?.track("Photo Added", extrasMap)

        FormFragmentHelper.save360Photo(data, formSession!!, selectedField!!, photo)
    }

    /**
     * Saving is blocked until the dynamic name field is non-empty. canClose() then commits and
     * starts the background save, and the result carries the dynamic form's existing ID.
     */
    fun onDone() {
        val name = formSession?.getValue(swig.getFieldDynamicCurrentName())?.asString()

        if (name.isNullOrEmpty()) {
            viewListener.missingNameAlertView()
        } else {
            shouldSave = true
            val intent = Intent()
            intent.putExtra("EXTRA_OBJECT_ID", dynamicForm?.existingID)
            canClose()
            viewListener.finishActivity(intent)
        }
    }

    /**
     * symbolType is compared with the Floor and Plan values in save and isEditingFloor. The
     * section prefix is shared by getIdForSection and the visibility pass in updateAllCells.
     */
    companion object {
        const val SYMBOL_EDIT_PLAN = "Plan"
        const val SYMBOL_EDIT_FLOOR = "Floor"
        const val SYMBOL_EDIT_ROOM = "Room"
        const val SYMBOL_EDIT_OBJECT = "Object"
        const val SYMBOL_EDIT_WALL = "Wall"
        const val SYMBOL_EDIT_TASK = "Task"
        const val SYMBOL_EDIT_EXPORT = "Export"

        const val CELL_ID_SECTION_PREFIX = "section."

        private const val FIELD_ID_ROOM_TYPE = "roomType"
    }
}
