/*
 * Manages the child categories of the custom catalog category and moves the current symbol between
 * them. loadCategories rebuilds listCategories from that root's non-deleted children. addCategory
 * and deleteCategory change the tree, launch a background save of custom symbols and reload
 * straight away without waiting for the save. changeSymbolCategory does its work on the IO
 * dispatcher and then sets shouldFinish. setCurrentSymbol must be called before
 * changeSymbolCategory or getCurrentSymbolCategoryId, because both force-unwrap currentSymbol.
 */
package com.evravio.magicplan.ui.estimator.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.evravio.magicplan.core.environment.Localization
import com.evravio.magicplan.core.swig.Category
import com.evravio.magicplan.core.swig.Symbol
import com.evravio.magicplan.core.swig.SymbolManager
import com.evravio.magicplan.core.swig.swig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TaskCategoriesViewModel(application: Application) : AndroidViewModel(application), CoroutineScope by MainScope() {

    val listCategories = MutableLiveData<List<Category>>()
    private val symbolManager = SymbolManager.get()
    private var currentSymbol: Symbol? = null
    val shouldFinish = MutableLiveData<Boolean>()

    fun setCurrentSymbol(symbol: Symbol) {
        currentSymbol = symbol
    }

    fun loadCategories() {
        val categories = mutableListOf<Category>()
        symbolManager.getCategory(swig.GetCustomCatalogCategoryID()).let {
            val childCategoryCount = it.childCategoryCount

            // Null or deleted children are skipped. For example, three children with one deleted
            // yield two entries.
            for (k in 0 until childCategoryCount) {
                val childCategory = it.getChildCategoryAt(k)
                if (childCategory != null && !childCategory.isDeleted) {
                    categories.add(childCategory)
                }
            }
        }
        listCategories.value = categories
    }

    fun addCategory(categoryName: String) {
        symbolManager.newUniqueCategoryId.let {
            symbolManager.createCategory(it).apply {
                setName(Localization.LanguageCode(), categoryName)
                setAlter("prepend")
                // Attaching under the custom catalog root is what lets loadCategories, which walks
                // only that root's children, list the new category.
                Category.AddParentCategory(
                    this,
                    symbolManager.getCategory(swig.GetCustomCatalogCategoryID()),
                    false
                )
                // The save is launched, not awaited, so the following reload runs before it
                // finishes.
                saveCustomSymbols()
                loadCategories()
            }
        }
    }

    fun deleteCategory(category: Category) {
        SymbolManager.get().removeCategory(category.id, swig.GetCustomCatalogCategoryID())
        saveCustomSymbols()
        loadCategories()
    }

    private fun saveCustomSymbols() {
        launch {
            saveCustomSymbolsAsync()
        }
    }

    private suspend fun saveCustomSymbolsAsync() {
        // The save runs on the IO dispatcher, keeping it off the main thread.
        withContext(Dispatchers.IO) {
            SymbolManager.get()?.saveCustomSymbols()
        }
    }

    fun changeSymbolCategory(category: Category?) {
        launch {
            changeSymbolCategoryAsync(category)
            // This is set after the IO block returns and back in MainScope, so observers are
            // notified on the main thread.
            shouldFinish.value = true
        }
    }

    private suspend fun changeSymbolCategoryAsync(category: Category?) {
        withContext(Dispatchers.IO) {
            if(category != null){
                symbolManager.changeSymbolCategory(currentSymbol!!, category)
            }else{
                // A null category moves the symbol to the custom catalog root itself.
                symbolManager.changeSymbolCategory(currentSymbol!!, SymbolManager.get().getCategory(swig.GetCustomCatalogCategoryID()))
            }
        }
    }

    fun getCurrentSymbolCategoryId(): String {
        // Re-reads the symbol by id from the manager and returns the id of its first category, so
        // the symbol must have at least one category.
        return SymbolManager.get().getSymbol(currentSymbol!!.id).getCategoryAt(0).id
    }
}
