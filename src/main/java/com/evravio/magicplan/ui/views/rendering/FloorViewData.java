/*
 * Adapts a FloorView to the native IViewData interface. Each getter reads the view's live scale,
 * offset, measured size and density, and PMVec2f results are new objects on each call. Pick
 * distances grow with density: at density 2, selection reaches 100 px, snapping 10 px, and touch
 * tolerance and radius 50.
 */
package com.evravio.magicplan.ui.views.rendering;

import com.evravio.magicplan.core.swig.IViewData;
import com.evravio.magicplan.core.swig.PMVec2f;

public class FloorViewData extends IViewData {
    private FloorView floorView;
    
    public FloorViewData(FloorView floorView){
        super();
        this.floorView = floorView;
    }
    
    public float getScale() {
        return floorView.getCurrentScale();
    }
    
    public PMVec2f getOffset() {
        PMVec2f v = new PMVec2f();
        
        v.setX(floorView.getCurrentOffsetX());
        v.setY(floorView.getCurrentOffsetY());
        
        return v;
    }
    
    public PMVec2f getViewSize() {
        PMVec2f v = new PMVec2f();
        
        v.setX(floorView.getMeasuredWidth());
        v.setY(floorView.getMeasuredHeight());
        
        return v;
    }
    
    public double getDensity() {
        return floorView.getRenderer().getDensityFromContext();
    }
    
    public float getMaxPixelDistanceToSelect() {
        return (float) getDensity() * 50;
    }
    
    public float getMaxPixelDistanceToSnap() {
        return (float) getDensity() * 5;
    }
    
    public double getTouchTolerance() {
        return getDensity() * 25;
    }
    
    public double getRadius() {
        return getDensity() * 25;
    }
}
