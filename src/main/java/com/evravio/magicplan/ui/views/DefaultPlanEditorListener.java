/*
 * PlanEditorListener subclass that only stores the PlanView given to its constructor in a
 * package-visible field and overrides nothing.
 */
package com.evravio.magicplan.ui.views;

import com.evravio.magicplan.core.swig.PlanEditorListener;
import com.evravio.magicplan.ui.views.rendering.PlanView;

public class DefaultPlanEditorListener extends PlanEditorListener {

    PlanView view;
    public DefaultPlanEditorListener(PlanView view){
        this.view = view;
    }
}
