/*
 * Supplies the native view-data interface with the plan view's measured size and density-scaled
 * pixel thresholds for selecting, snapping and touch handling.
 */
package com.evravio.magicplan.ui.views.rendering;

import com.evravio.magicplan.core.rendering.AndroidRenderer;
import com.evravio.magicplan.core.swig.IViewData;
import com.evravio.magicplan.core.swig.PMVec2f;

public class PlanViewData extends IViewData {

    private PlanView planView;

    public PlanViewData(PlanView planView) {
        this.planView = planView;
    }

    @Override
    public PMVec2f getViewSize() {
        // Reports 0 by 0 until the plan view has been measured.
        return new PMVec2f(planView.getMeasuredWidth(), planView.getMeasuredHeight());
    }

    @Override
    public double getDensity() {
        return AndroidRenderer.getDensityFromContext(planView.getContext());
    }

    /**
     * All thresholds scale with density: at a density of 2, selection reaches 100 px, snapping 10
     * px, and touch tolerance and radius 50.
     */
    @Override
    public float getMaxPixelDistanceToSelect() {
        return (float) getDensity() * 50;
    }

    @Override
    public float getMaxPixelDistanceToSnap() {
        return (float) getDensity() * 5;
    }

    @Override
    public double getTouchTolerance() {
        return getDensity() * 25;
    }

    @Override
    public double getRadius() {
        return getDensity() * 25;
    }

}
