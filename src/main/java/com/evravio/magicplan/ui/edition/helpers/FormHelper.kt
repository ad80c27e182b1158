/*
 * Builds the Intents that open the form screen for a plan, floor, room, symbol, estimator task,
 * customer info or custom symbol. Each builder method wraps a FormSession in a
 * FormActivityBuilder, sets mode options on the builder, calls build(), and then adds extras for
 * the title, opening tab and image picker. The overloads that take the edited item make its
 * session through sessionFor, delegate to the session-taking variant, and then add the enabled
 * flag through locked. The object keeps no state, so calls can come in any order.
 */
package com.evravio.magicplan.ui.edition.helpers

import android.content.Intent

import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.DynamicForm
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.core.swig.PlacementEditor
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.PlanEditor
import com.evravio.magicplan.core.swig.PlanFormHelper
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import com.evravio.magicplan.core.swig.SymbolInstance
import com.evravio.magicplan.ui.base.BaseActivity

object FormHelper {

    /**
     * Only this variant marks the edit type as "Floor"; the floor's form type is not set on the
     * builder. The opening tab and image-picker flag default to 0 and false.
     */
    fun getEditFloorFormIntent(
            activity: BaseActivity, formSession: FormSession, formTitle: String,
            openingTab: Int = 0, willOpenImagePicker: Boolean = false
    ): Intent = FormActivityBuilder(activity, formSession).build()
            .putExtra("EXTRA_ARGS_OPENING_TAB", openingTab)
            .putExtra("EXTRA_EDIT_TYPE", "Floor")
            .putExtra("EXTRA_ARGS_OPENING_IMAGE_PICKER", willOpenImagePicker)
            .putExtra("EXTRA_FORM_TITLE", formTitle)

    /**
     * The session comes from PlanFormHelper by plan id rather than from the caller, and the plan
     * itself is also handed to the builder.
     */
    fun getEditPlanFormIntent(activity: BaseActivity, plan: PlanData): Intent {
        val planFormSession = PlanFormHelper.getFormSessionForPlan(plan.planId)

        return FormActivityBuilder(activity, planFormSession).setPlanToEdit(plan).build().putExtra("EXTRA_EDIT_TYPE", "Plan").putExtra("EXTRA_FORM_TITLE", plan.name)
    }

    /**
     * A null allowCustomAttributes skips the setter, so the builder's own default stays in force;
     * true or false overrides it.
     */
    fun getEditSymbolFormIntent(
            activity: BaseActivity, formSession: FormSession, type: String, formTitle: String,
            allowCustomAttributes: Boolean? = null, openingTab: Int = 0,
            willOpenImagePicker: Boolean = false
    ): Intent {
        val builder = FormActivityBuilder(activity, formSession).setType(type)
        allowCustomAttributes?.let { builder.setAllowCustomAttributes(it) }

        return builder.build()
                .putExtra("EXTRA_ARGS_OPENING_TAB", openingTab)
                .putExtra("EXTRA_ARGS_OPENING_IMAGE_PICKER", willOpenImagePicker)
                .putExtra("EXTRA_FORM_TITLE", formTitle)
    }

    /**
     * A read-only, single-tab view: the form is disabled and custom attributes are off, and the
     * title is the plan's name.
     */
    fun getSymbolsPickerDetailsTaskFormIntent(
            activity: BaseActivity, formSession: FormSession, type: String, plan: PlanData
    ): Intent {
        val builder = FormActivityBuilder(activity, formSession).setType(type)
        builder.setFormEnabled(false)
        builder.setAllowCustomAttributes(false)
        return builder.build()
                .putExtra("EXTRA_FORM_TITLE", plan.name)
                .putExtra("EXTRA_IS_SINGLE_TAB_FORM", true)
    }

    /**
     * The same as a typed symbol form, but with the action bar shown and no tab or image-picker
     * extras.
     */
    fun getEditEstimatorSymbolFormIntent(
            activity: BaseActivity, formSession: FormSession, type: String, formTitle: String
    ): Intent {
        val builder = FormActivityBuilder(activity, formSession).setType(type)
        builder.showActionBar()
        return builder.build().putExtra("EXTRA_FORM_TITLE", formTitle)
    }

    /**
     * The placement editor travels in the Intent as the value returned by
     * CoreUtils.serializePlacementEditor, next to the title.
     */
    fun getEditApplyToMainTaskIntent(
            activity: BaseActivity, formSession: FormSession, type: String,
            placementEditor: PlacementEditor, formTitle: String
    ): Intent {
        val builder = FormActivityBuilder(activity, formSession).setType(type)
        builder.showActionBar()
        return builder.build()
                .putExtra("EXTRA_PLACEMENT_EDITOR_PTR", CoreUtils.serializePlacementEditor(placementEditor))
                .putExtra("EXTRA_FORM_TITLE", formTitle)
    }

    /**
     * The type is always "Object", and the room's PlanEditor is passed to the builder with the
     * session.
     */
    fun getEditSymbolInRoomFormIntent(
            activity: BaseActivity, formSession: FormSession, roomEditor: PlanEditor,
            formTitle: String, openingTab: Int = 0, willOpenImagePicker: Boolean = false
    ): Intent {
        val builder = FormActivityBuilder(activity, formSession).setType("Object")
        builder.setPlanEditor(roomEditor)
        return builder.build()
                .putExtra("EXTRA_ARGS_OPENING_TAB", openingTab)
                .putExtra("EXTRA_ARGS_OPENING_IMAGE_PICKER", willOpenImagePicker)
                .putExtra("EXTRA_FORM_TITLE", formTitle)
    }

    /**
     * Room mode always allows custom attributes, unlike the symbol variant, where that choice is
     * left to the caller.
     */
    fun getEditRoomFormIntent(
            activity: BaseActivity, formSession: FormSession, formTitle: String,
            openingTab: Int = 0, willOpenImagePicker: Boolean = false
    ): Intent = FormActivityBuilder(activity, formSession)
            .setEditRoomMode()
            .setAllowCustomAttributes(true).build()
            .putExtra("EXTRA_ARGS_OPENING_TAB", openingTab)
            .putExtra("EXTRA_ARGS_OPENING_IMAGE_PICKER", willOpenImagePicker)
            .putExtra("EXTRA_FORM_TITLE", formTitle)

    // The older editors (Java) hand the item itself and its plan; the item's session is made here.
    // Their last flag is handed on as the form's lock (a land survey is shown read-only).
    private fun sessionFor(plan: PlanData, item: SymbolInstance) = FormSession().apply { init(plan, item) }

    /**
     * Inverts the flag: formLocked true puts EXTRA_FORM_ENABLED false. The call runs after
     * build(), so if the builder already put this key, this value replaces it.
     */
    private fun locked(intent: Intent, locked: Boolean) = intent.putExtra("EXTRA_FORM_ENABLED", !locked)

    /**
     * The item's label becomes the title, and the image-picker flag keeps its default of false.
     */
    fun getEditSymbolFormIntent(
            activity: BaseActivity, item: SymbolInstance, type: String, plan: PlanData,
            allowCustomAttributes: Boolean, openingTab: Int, formLocked: Boolean
    ): Intent = locked(getEditSymbolFormIntent(activity, sessionFor(plan, item), type, item.label,
            allowCustomAttributes, openingTab), formLocked)

    fun getEditSymbolInRoomFormIntent(
            activity: BaseActivity, item: SymbolInstance, roomEditor: PlanEditor, plan: PlanData,
            openingTab: Int, formLocked: Boolean
    ): Intent = locked(getEditSymbolInRoomFormIntent(activity, sessionFor(plan, item), roomEditor,
            item.label, openingTab), formLocked)

    /**
     * The session's plan is reached through the room's floor, and the room's name is the title.
     */
    fun getEditRoomFormIntent(activity: BaseActivity, room: PMRoom, openingTab: Int, formLocked: Boolean): Intent =
            locked(getEditRoomFormIntent(activity, sessionFor(room.floor.plan, room), room.name, openingTab), formLocked)

    /**
     * The session is returned with the Intent, so the caller holds the same session object the
     * form is built on.
     */
    fun getEditFloorFormIntent(
            activity: BaseActivity, plan: PlanData, floor: Floor, openingTab: Int, formLocked: Boolean
    ): Pair<Intent, FormSession> {
        val formSession = sessionFor(plan, floor)
        return Pair(locked(getEditFloorFormIntent(activity, formSession, floor.name, openingTab), formLocked), formSession)
    }

    fun getEditEstimatorCustomerIntent(activity: BaseActivity, plan: PlanData): Intent {
        val planEditor = ProjectManagerPrivate.Instance().getPlan(plan.planId)
        // The !! throws a NullPointerException when the project manager returns no editor for this
        // plan id, so the Intent is never built.
        val formSession = planEditor!!.formSessionForCustomerInfo
        return FormActivityBuilder(activity, formSession).build().putExtra("EXTRA_FORM_TITLE", plan.name)
    }

    fun getCustomSymbolFormIntent(
            activity: BaseActivity, customSymbolSymbolInstance: SymbolInstance, plan: PlanData,
            dynamicForm: DynamicForm, symbolId: String, formTitle: String,
            editingCustomSymbol: Boolean, deleteOnCancel: Boolean, currentCategoryId: String,
            isSingleTabForm: Boolean
    ): Intent {
        // The session is made the same way sessionFor makes it, but no lock, tab or title extra is
        // added; every option goes through setCustomSymbol.
        val formSession = FormSession().apply {
            init(plan, customSymbolSymbolInstance)
        }

        return FormActivityBuilder(activity, formSession).setCustomSymbol(
                dynamicForm, symbolId, formTitle, editingCustomSymbol,
                deleteOnCancel, currentCategoryId, isSingleTabForm
        ).build()
    }
}
