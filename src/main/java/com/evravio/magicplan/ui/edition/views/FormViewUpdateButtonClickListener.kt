/*
 * Opens the help tutorial found under the name "faqcustomization" when clicked, using the context
 * of the view passed in at construction.
 */
package com.evravio.magicplan.ui.edition.views

import android.view.View

import com.evravio.magicplan.ui.help.models.HelpReference
import com.evravio.magicplan.ui.help.models.Tutorial

class FormViewUpdateButtonClickListener(val cellView: View) : View.OnClickListener
{
    override fun onClick(view: View) {
        val tutorial: Tutorial = HelpReference.findByName("faqcustomization")
        HelpReference.showHelp(cellView.context, tutorial)
    }
}
