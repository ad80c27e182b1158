/*
 * Callback reporting an option click, identified only by its integer position.
 */
package com.evravio.magicplan.ui.edition.interfaces

interface IOptionPickerListener {
    fun onOptionItemClick(position: Int)
}
