/*
 * Declares one callback, exitActivity, whose behaviour each implementing host defines.
 */
package com.evravio.magicplan.ui.plans.interfaces

interface IProjectListener {
    fun exitActivity()
}
