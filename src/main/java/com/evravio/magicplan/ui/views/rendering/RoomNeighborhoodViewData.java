/*
 * Passes the view's current scale, offset, measured size and screen density to native code through
 * the IViewData interface. The pixel thresholds scale with density; at density 2 they give 100px
 * to select, 10px to snap, 50 for touch tolerance and 10 for the radius.
 */
package com.evravio.magicplan.ui.views.rendering;

import com.evravio.magicplan.core.swig.IViewData;
import com.evravio.magicplan.core.swig.PMVec2f;

public class RoomNeighborhoodViewData extends IViewData {
    private RoomNeighborhoodView neighborhoodView;

    public RoomNeighborhoodViewData(RoomNeighborhoodView neighborhoodView) {
        this.neighborhoodView = neighborhoodView;
    }

    public float getScale() {
        return neighborhoodView.getCurrentScale();
    }

    public PMVec2f getOffset() {
        // Each call returns a new vector built from the view's live offset, so no value is held
        // between calls.
        PMVec2f offset = new PMVec2f();

        offset.setX(neighborhoodView.getCurrentOffsetX());
        offset.setY(neighborhoodView.getCurrentOffsetY());

        return offset;
    }

    @Override
    public PMVec2f getViewSize() {
        PMVec2f size = new PMVec2f();

        size.setX(neighborhoodView.getMeasuredWidth());
        size.setY(neighborhoodView.getMeasuredHeight());

        return size;
    }

    @Override
    public double getDensity() {
        return neighborhoodView.getRenderer().getDensityFromContext();
    }

    @Override
    public float getMaxPixelDistanceToSelect() {
        return 50.0f * (float) getDensity();
    }

    @Override
    public float getMaxPixelDistanceToSnap() {
        return 5.0f * (float) getDensity();
    }

    @Override
    public double getTouchTolerance() {
        return 25.0 * getDensity();
    }

    @Override
    public double getRadius() {
        return 5.0 * getDensity();
    }
}
