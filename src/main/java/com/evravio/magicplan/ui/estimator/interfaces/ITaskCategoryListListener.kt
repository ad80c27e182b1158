/*
 * Callbacks for choosing a category, which may be null, or opening a category's more menu from a
 * view.
 */
package com.evravio.magicplan.ui.estimator.interfaces

import android.view.View
import com.evravio.magicplan.core.swig.Category

interface ITaskCategoryListListener {
    fun onSelectCategory(category: Category?)
    fun onDisplayMoreMenu(view: View, category: Category)
}
