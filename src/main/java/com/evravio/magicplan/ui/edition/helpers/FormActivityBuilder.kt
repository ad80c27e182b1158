/*
 * Builds the Intent that starts FormActivity. The constructor serializes the FormSession into
 * EXTRA_FORM_SESSION, and each setter then adds string-keyed extras to that one Intent. Call order
 * matters because later calls overwrite earlier values under the same key. For example,
 * setType("Symbol") followed by setEditRoomMode() leaves EXTRA_EDIT_TYPE as "Room". build returns
 * the builder's own Intent rather than a copy, so setter calls made after build still change it.
 */
package com.evravio.magicplan.ui.edition.helpers

import android.content.Intent
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.DynamicForm
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.PlanEditor
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.edition.activities.FormActivity

class FormActivityBuilder(activity : BaseActivity, formSession : FormSession) {

    /**
     * This single Intent is created in init and filled in place by every setter.
     */
    private val intent : Intent

    init {
            intent = Intent(activity, FormActivity::class.java)
                    .apply { putExtra("EXTRA_FORM_SESSION", CoreUtils.serializedFormSession(formSession)) }
    }

    fun setType(type : String) : FormActivityBuilder {
        // An empty type adds nothing, so any EXTRA_EDIT_TYPE set by an earlier call is kept.
        if (type.isNotEmpty()) {
            intent.putExtra("EXTRA_EDIT_TYPE", type)
        }
        return this
    }

    fun setAllowCustomAttributes(allowCustomAttributes : Boolean) : FormActivityBuilder{
        intent.putExtra("EXTRA_ALLOW_CUSTOM_ATTRIBUTES", allowCustomAttributes)
        return this
    }

    fun setPlanToEdit(plan: PlanData) : FormActivityBuilder{
        // This replaces any earlier EXTRA_EDIT_TYPE with "Plan".
        intent.putExtra("EXTRA_EDIT_TYPE", "Plan")
        return this
    }

    fun setEditRoomMode() : FormActivityBuilder {
        intent.putExtra("EXTRA_EDITING_ROOM", true)
        intent.putExtra("EXTRA_EDIT_TYPE", "Room")
        return this
    }

    fun setPlanEditor(roomEditor : PlanEditor) : FormActivityBuilder {
        intent.putExtra("EXTRA_ROOM_EDITOR", CoreUtils.serializedPlanEditor(roomEditor))
        return this
    }

    fun setCustomField(
        dynamicForm: DynamicForm,
        symbolId : String,
        createCustomAttribute: Boolean,
        formTitle: String,
        closeIcon : Boolean) : FormActivityBuilder {

        // setCustomSymbol writes the same keys for the form, symbol id and title, so whichever of
        // the two methods runs last sets those values.
        intent.putExtra("EXTRA_DYNAMIC_FORM", CoreUtils.serializedDynamicForm(dynamicForm))
        intent.putExtra("EXTRA_SYMBOL_ID", symbolId)
        intent.putExtra("EXTRA_CREATE_CUSTOM_ATTRIBUTE", createCustomAttribute)
        intent.putExtra("EXTRA_FORM_TITLE", formTitle)
        intent.putExtra("EXTRA_CLOSE_ICON", closeIcon)
        intent.putExtra("EXTRA_EDITING_CUSTOM_FIELD", true)

        return this
    }

    fun setCustomSymbol(
        dynamicForm : DynamicForm,
        symbolId : String,
        formTitle: String,
        editingCustomSymbol: Boolean,
        deleteOnCancel : Boolean,
        currentCategoryId : String,
        isSingleTabForm : Boolean) : FormActivityBuilder {
        intent.putExtra("EXTRA_ALTERING_CUSTOM_SYMBOL", true)
        intent.putExtra("EXTRA_DYNAMIC_FORM", CoreUtils.serializedDynamicForm(dynamicForm))
        intent.putExtra("EXTRA_SYMBOL_ID", symbolId)
        intent.putExtra("EXTRA_FORM_TITLE", formTitle)
        intent.putExtra("EXTRA_EDITING_CUSTOM_SYMBOL", editingCustomSymbol)
        intent.putExtra("EXTRA_DELETE_ON_CANCEL", deleteOnCancel)
        intent.putExtra("EXTRA_CURRENT_CATEGORY_ID", currentCategoryId)
        intent.putExtra("EXTRA_IS_SINGLE_TAB_FORM", isSingleTabForm)
        return this
    }

    /**
     * This returns Unit rather than the builder, so it cannot be chained. Call it on the builder
     * before build.
     */
    fun setFormEnabled(enabled : Boolean){
        intent.putExtra("EXTRA_FORM_ENABLED", enabled)
    }

    fun showActionBar(){
        // This only ever sets the flag to true. Leaving it out means the extra is absent.
        intent.putExtra("EXTRA_SHOW_TITLE", true)
    }


    /**
     * Returns the same Intent instance the setters write into.
     */
    fun build() = intent
}
