/*
 * Exposes CategoryView to React Native under the name MPCategoryView, creating one view per JS
 * instance and forwarding the categoryId prop to it.
 */
package com.evravio.magicplan

import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

class CategoryViewManager : SimpleViewManager<CategoryView>() {

    override fun getName(): String = REACT_CLASS

    override fun createViewInstance(themedReactContext: ThemedReactContext): CategoryView =
        CategoryView(themedReactContext)

    /**
     * React Native calls this whenever the prop changes and passes null when it is removed, which
     * leaves the view blank.
     */
    @ReactProp(name = "categoryId")
    fun setCategoryId(categoryView: CategoryView, categoryId: String?) {
        categoryView.setCategoryId(categoryId)
    }

    companion object {
        const val REACT_CLASS = "MPCategoryView"
    }
}
