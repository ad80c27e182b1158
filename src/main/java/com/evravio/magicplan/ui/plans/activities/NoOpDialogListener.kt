package com.evravio.magicplan.ui.plans.activities

import android.content.DialogInterface

//Dialog listener for no-op actions
internal object NoOpDialogListener : DialogInterface.OnClickListener {
    /**
     * One shared stateless instance; any button press just lets the dialog close.
     */
    override fun onClick(di : DialogInterface, i : Int){
    }
}
