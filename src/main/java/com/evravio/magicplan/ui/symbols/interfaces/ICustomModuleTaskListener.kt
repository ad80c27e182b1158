/*
 * Callbacks for reordering a custom module's tasks and removing one by symbol id.
 */
package com.evravio.magicplan.ui.symbols.interfaces

interface ICustomModuleTaskListener {
    fun onItemMoved(fromPosition: Int, toPosition: Int)
    fun removeTask(symbolId: String)
}
