/*
 * Makes PlanView available to JavaScript as MPPlanEditor. Its only property, editorHandle, is
 * passed straight to the view.
 */
package com.evravio.magicplan

import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

class PlanEditorManager : SimpleViewManager<PlanView>() {
    override fun getName(): String {
        return REACT_CLASS
    }

    override fun createViewInstance(themedReactContext: ThemedReactContext): PlanView {
        return PlanView(themedReactContext)
    }

    @ReactProp(name="editorHandle")
    fun setEditorHandle(planView: PlanView, editorHandle: String?) {
        // A null handle is passed on unchanged; what happens then is up to PlanView.
        planView.initializeEditorProxyFromHandle(editorHandle)
    }

    companion object {
        const val REACT_CLASS = "MPPlanEditor"
    }
}
