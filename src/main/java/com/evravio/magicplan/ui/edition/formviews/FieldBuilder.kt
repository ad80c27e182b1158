/*
 * Holds a FieldUi and lets callers chain changes to its view; each setter changes the view in
 * place and returns this, and build returns the same FieldUi.
 */
package com.evravio.magicplan.ui.edition.formviews

import com.evravio.magicplan.ui.edition.models.FieldUi
import com.evravio.magicplan.util.DisplayInfoUtil

class FieldBuilder(
    private val fieldUi: FieldUi
) {
	private val LEVEL_MARGINS_DP = DisplayInfoUtil.dpToPx(32)

    fun setMarginLevel(level: Int): FieldBuilder {
        // Adds to the existing left padding, so level 2 adds 64 dp; zero or negative levels change
        // nothing, and repeated calls accumulate.
        if (level > 0) {
            fieldUi.view.setPadding(
                fieldUi.view.paddingLeft + LEVEL_MARGINS_DP * level,
                fieldUi.view.paddingTop,
                fieldUi.view.paddingRight,
                fieldUi.view.paddingBottom
            )
        }
        return this
    }

    fun setEnabled(isEnabled: Boolean): FieldBuilder {
        fieldUi.view.isEnabled = isEnabled
        return this
    }

    fun build(): FieldUi {
        return fieldUi
    }
}
