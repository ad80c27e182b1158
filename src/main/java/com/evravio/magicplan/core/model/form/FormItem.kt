/*
 * Wraps one form row, held as an untyped element that is either a Field or a FormSessionSection,
 * with type checks and typed accessors that return null for the other kind.
 */
package com.evravio.magicplan.core.model.form

import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FormSessionSection

data class FormItem(
        var element: Any,
        var id:String,
        val isCustom:Boolean,
        val isSectionHeader: Boolean) {

    val isSection: Boolean
        get() = element is FormSessionSection

    val isField: Boolean
        get() = element is Field

    /**
     * A non-section yields null, which compares unequal to true, so only a section whose fieldId
     * matches the custom attributes title gives true.
     */
    val isCustomFieldHeader: Boolean
        get() = (if (element is FormSessionSection) (element as FormSessionSection).fieldId.equals("customAttributes.section.title") else null) == true

    /**
     * True for a section whose fieldId is either of the two volatile reference ids.
     */
    val isCustomSectionHeader: Boolean
        get() = if (element is FormSessionSection) {
            (element as FormSessionSection).fieldId.equals("volatile.distanceReference") ||
                    (element as FormSessionSection).fieldId.equals("volatile.surfaceReference")
        } else false

    val field: Field?
        get() = if (isField) element as Field else null

    val section: FormSessionSection?
        get() = if (isSection) element as FormSessionSection else null
}
