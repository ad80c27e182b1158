package com.evravio.magicplan.ui.edition.helpers

import android.content.Intent

import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.FloorFormHelper
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.PlanEditor
import com.evravio.magicplan.core.swig.PlanFormHelper
import com.evravio.magicplan.core.swig.SymbolInstance
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.base.OneFragmentActivity
import com.evravio.magicplan.ui.edition.fragments.FormFragment
import com.evravio.magicplan.ui.edition.fragments.PlanEditorFormFragment
import com.evravio.magicplan.ui.plans.fragments.PlanFormFragment
import com.evravio.magicplan.ui.plans.fragments.RoomInfoFragment

/**
 * Class responsible for building an intent to launch the OneFragmentActivity with a FormFragment
 */
class FormFragmentBuilder(activity: BaseActivity, symbolInstance: SymbolInstance) {

    /**
     * The fragment shown is chosen by the "fragmentClass" extra. Any later setter that writes that
     * key replaces the previous choice.
     */
    private val intent: Intent = Intent(activity, OneFragmentActivity::class.java)

    /// Properties ///////////////////////////////////////////////////////////////////////////////

    /** Get the form session **/
    var formSession: FormSession? = null
        private set

    ////////////////////////////////////////////////////////////////////////// Properties ///////

    init {
        intent.putExtra("symbolInstance", CoreUtils.serializedSymbolInstance(symbolInstance))
        // Default fragment. setPlanToEdit, setEditRoomMode, setPlanEditor and setFragmentClass
        // replace it.
        intent.putExtra("fragmentClass", FormFragment::class.java)
    }

    /**
     * Set the edit type of the form, if not empty
     * @param type
     * @return the builder instance, for fluent API
     */
    fun setType(type: String): FormFragmentBuilder {
        // An empty type keeps any EXTRA_EDIT_TYPE already set.
        if (type.length > 0)
            intent.putExtra("EXTRA_EDIT_TYPE", type)

        return this
    }

    fun setAllowCustomAttributes(allowCustomAttributes: Boolean): FormFragmentBuilder {
        intent.putExtra("allowCustomAttributes", allowCustomAttributes)

        return this
    }

    /**
     * Pass a plan data to the builder
     * @param plan a plan data
     * @return the builder instance, for fluent API
     */
    fun setPlan(plan: PlanData): FormFragmentBuilder {
        intent.putExtra("plan", CoreUtils.serializedPlanData(plan))

        return this
    }

    /**
     * Request an edition of a plan
     * @param plan
     * @return the builder instance, for filent API
     */
    fun setPlanToEdit(plan: PlanData): FormFragmentBuilder {
        // Exposed through formSession so the caller can read the session handed to the fragment.
        formSession = PlanFormHelper.getFormSessionForPlan(plan.planId)

        // Pass the plan and form session in the intent to the activity
        intent.putExtra("fragmentClass", PlanFormFragment::class.java)
        intent.putExtra("EXTRA_EDIT_TYPE", "PlanData")
        intent.putExtra("plan", CoreUtils.serializedPlanData(plan))
        intent.putExtra("formSession", CoreUtils.serializedFormSession(formSession))

        return this
    }

    /**
     * Request and edition of a Floor
     * @param plan
     * @param floor
     * @return the builder instance, for filent API
     */
    fun setFloor(plan: PlanData, floor: Floor): FormFragmentBuilder {
        // One-based position: index 0 becomes 1.
        val index = plan.getFloorIndex(floor) + 1

        formSession = FloorFormHelper.getFormSessionForFloor(floor)

        // Pass the floor and form session in the intent to the fragment
        intent.putExtra("EXTRA_EDIT_TYPE", "Floor")
        intent.putExtra("formSession", CoreUtils.serializedFormSession(formSession))
        intent.putExtra("EXTRA_FLOOR_POSITION", index)

        return this
    }

    /**
     * Request an edition of a room
     * @return the builder instance, for filent API
     */
    fun setEditRoomMode(): FormFragmentBuilder {
        // Room mode is chosen by the fragment class alone. No EXTRA_EDITING_ROOM flag is set here.
        intent.putExtra("fragmentClass", RoomInfoFragment::class.java)
        intent.putExtra("EXTRA_EDIT_TYPE", "Room")

        return this
    }

    /**
     * Request to use a specific plan editor
     * @param roomEditor
     * @return the builder instance, for filent API
     */
    fun setPlanEditor(roomEditor: PlanEditor): FormFragmentBuilder {
        // Calling this after setEditRoomMode or setPlanToEdit replaces their fragment class.
        intent.putExtra("fragmentClass", PlanEditorFormFragment::class.java)
        intent.putExtra("EXTRA_ROOM_EDITOR", CoreUtils.serializedPlanEditor(roomEditor))

        return this
    }

    /**
     * Pass a form session to the builder
     * @param formSession
     * @return the builder instance, for filent API
     */
    fun setFormSession(formSession: FormSession): FormFragmentBuilder {
        // Does not update the formSession property.
        intent.putExtra("formSession", CoreUtils.serializedFormSession(formSession))

        return this
    }


    fun <T> setFragmentClass(fragmentClass: Class<T>) {
        // A Class is Serializable, so it is stored as a serializable extra. Returns Unit and is
        // not chainable.
        intent.putExtra("fragmentClass", fragmentClass)
    }

    /**
     * Set that the form is read only
     */
    fun setReadOnly() {
        // Returns Unit, so it cannot be chained.
        intent.putExtra("EXTRA_READ_ONLY", true)
    }

    fun showActionBar() {
        intent.putExtra("EXTRA_HIDE_TITLE", true)
    }

    /**
     * Build the intent
     * @return the intent launching the fragment activity
     */
    fun build(): Intent {
        // The same Intent instance is returned on each call, not a copy.
        return intent
    }
}
