/*
 * Does nothing on click, so its dialog button adds no action.
 */
package com.evravio.magicplan.ui.plans.activities

import android.content.DialogInterface

internal object MandatoryFieldsDialogListener : DialogInterface.OnClickListener {
	override fun onClick(di : DialogInterface, i : Int) {
	}
}
