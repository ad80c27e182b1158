/*
 * Callback contract letting an implementer refresh its tooltip's visibility on request.
 */
package com.evravio.magicplan.ui.onboarding.interfaces

interface ITooltipListener {
    fun updateTooltipVisibility()
}
