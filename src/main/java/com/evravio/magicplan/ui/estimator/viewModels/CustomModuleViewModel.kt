/*
 * Backs a screen that edits a custom module's list of sub-tasks. init binds the editor to a module
 * id, then publishes the editor's sub-task ids as resolved Symbols in listSymbols and the module's
 * own symbol in customSymbol. addTasks, removeTask and moveTask each change the id list through
 * the editor, save it, then re-read the editor so listSymbols shows what was stored.
 * moduleInstance and currentPlan are supplied by the caller, and getFormSessionForModule needs
 * moduleInstance set first. moduleId is lateinit, so init must run before loadModuleData.
 */
package com.evravio.magicplan.ui.estimator.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evravio.magicplan.core.extensions.swig.toList
import com.evravio.magicplan.core.swig.CustomModuleEditor
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.Symbol
import com.evravio.magicplan.core.swig.SymbolInstance
import com.evravio.magicplan.core.swig.SymbolManager
import com.evravio.magicplan.core.swig.SymbolPicker
import com.evravio.magicplan.core.swig.VectorOfStrings

class CustomModuleViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {
    private var formSessionForModuleEdition: FormSession? = null
    private val symbolPicker = SymbolPicker()
    private val listSymbols = MutableLiveData<List<Symbol>>()
    val customSymbol = MutableLiveData<Symbol>()
    private lateinit var moduleId: String
    private val customModuleEditor = CustomModuleEditor()
    lateinit var currentPlan: PlanData
        private set
    val moduleInstance = MutableLiveData<SymbolInstance?>()

    /**
     * The editor is initialised before its sub-tasks are read, so the symbol list is built from
     * this module.
     */
    fun init(moduleId: String) {
        this.moduleId = moduleId
        customModuleEditor.init(moduleId)
        updateSymbolsFromModule()
        loadModuleData()
    }

    fun loadModuleData() {
        val symbolManager = SymbolManager.get()
        customSymbol.value = symbolManager.getSymbol(moduleId)
    }

    private fun updateSymbolsFromModule() {
        val subTasks = mutableListOf<Symbol>()
        customModuleEditor.subTasks.toList().iterator().forEach {
            // Ids that SymbolManager cannot resolve are skipped, so listSymbols can be shorter
            // than the editor's sub-task list.
            val currentSymbol = SymbolManager.get().getSymbol(it) ?: return@forEach
            subTasks.add(currentSymbol)
        }
        listSymbols.value = subTasks
    }

    fun addTasks(tasks: List<String>) {
        val symbolIds = VectorOfStrings()

        // The saved list is the current ids followed by the new ones, with no duplicate check:
        // current [a, b] plus [b, c] saves [a, b, b, c]. Since it starts from listSymbols,
        // unresolvable ids skipped there are dropped from the saved list.
        listSymbols.value?.forEach {
            symbolIds.add(it.id)
        }

        tasks.forEach {
            symbolIds.add(it)
        }

        saveSubTasks(symbolIds)

        updateSymbolsFromModule()
    }

    fun removeTask(symbolId: String) {
        val currentSymbols = listSymbols.value

        val symbolIds = VectorOfStrings()

        currentSymbols?.forEach {
            // Every entry with this id is removed, not only the first.
            if (it.id != symbolId) {
                symbolIds.add(it.id)
            }
        }

        saveSubTasks(symbolIds)

        updateSymbolsFromModule()
    }

    private fun saveSubTasks(vectorSymbols: VectorOfStrings) {
        // Replaces the whole sub-task list before persisting it.
        customModuleEditor.subTasks = vectorSymbols
        customModuleEditor.save()
    }

    fun onBackPressed(): Boolean {
        return true
    }

    fun setModuleInstance(moduleInstance: SymbolInstance?) {
        this.moduleInstance.value = moduleInstance
    }

    fun deleteModuleInstance() {
        moduleInstance.value?.delete()
    }

    fun getListSymbols(): LiveData<List<Symbol>> {
        return listSymbols
    }

    fun setPlan(plan: PlanData) {
        currentPlan = plan
    }

    fun getFormSessionForModule(): FormSession {
        // Throws if moduleInstance has not been set. The session is also kept in
        // formSessionForModuleEdition.
        formSessionForModuleEdition = symbolPicker.getFormSessionForSymbol(moduleInstance.value!!.symbol)
        return formSessionForModuleEdition!!
    }

    fun saveModule() {
        customModuleEditor.save()
    }

    fun moveTask(fromPosition: Int, toPosition: Int) {
        // The list is refreshed afterwards so observers see the new order.
        customModuleEditor.moveSubTasks(fromPosition, toPosition)
        updateSymbolsFromModule()
    }
}
