/*
 * Host hooks for a custom-module screen covering back navigation, task creation and view teardown.
 */
package com.evravio.magicplan.ui.symbols.interfaces

interface ISymbolCustomModuleHost {
    fun onBackPressed()
    fun onCreateTaskClick()
    fun onDestroyView()
}
