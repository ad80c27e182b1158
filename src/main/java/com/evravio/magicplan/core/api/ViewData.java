package com.evravio.magicplan.core.api;

/** This class holds the size, margins and interaction settings of a view. The naming convention is as follows:
    if a value is *TopMargin*, then the value is the top margin of the view and so on.
*/
public final class ViewData {
    
    /**
     * The fields are package-private and final. Code in this package can read them without
     * getters, and a ViewData never changes after construction.
     */
    final double viewSizeWidth;
    final double viewSizeHeight;
    final boolean enableAnimations;
    final int viewTopMargin;
    final int viewRightMargin;
    final int viewBottomMargin;
    final int viewLeftMargin;
    final float maxPixelDistanceToSelect;
    final float maxPixelDistanceToSnap;
    final double touchTolerance;
    final double radius;
    final double density;
    /**
     * Margins come in top, right, bottom, left order, clockwise from the top. Several neighbouring
     * parameters share a type, so swapped arguments still compile. Nothing is checked: negative,
     * zero or NaN values are kept as given. Select and snap distances are floats, while
     * touchTolerance, radius and density are doubles.
     */
    public ViewData(double viewSizeWidth, double viewSizeHeight, boolean enableAnimations, int viewTopMargin, int viewRightMargin, int viewBottomMargin, int viewLeftMargin, float maxPixelDistanceToSelect, float maxPixelDistanceToSnap, double touchTolerance, double radius, double density) {
        this.viewSizeWidth = viewSizeWidth;
        this.viewSizeHeight = viewSizeHeight;
        this.enableAnimations = enableAnimations;
        this.viewTopMargin = viewTopMargin;
        this.viewRightMargin = viewRightMargin;
        this.viewBottomMargin = viewBottomMargin;
        this.viewLeftMargin = viewLeftMargin;
        this.maxPixelDistanceToSelect = maxPixelDistanceToSelect;
        this.maxPixelDistanceToSnap = maxPixelDistanceToSnap;
        this.touchTolerance = touchTolerance;
        this.radius = radius;
        this.density = density;
    }

    public double getViewSizeWidth() { return viewSizeWidth; }

    public double getViewSizeHeight() { return viewSizeHeight; }

    public boolean getEnableAnimations() { return enableAnimations; }

    public int getViewTopMargin() { return viewTopMargin; }

    public int getViewRightMargin() { return viewRightMargin; }

    public int getViewBottomMargin() { return viewBottomMargin; }

    public int getViewLeftMargin() { return viewLeftMargin; }

    public float getMaxPixelDistanceToSelect() { return maxPixelDistanceToSelect; }

    public float getMaxPixelDistanceToSnap() { return maxPixelDistanceToSnap; }

    public double getTouchTolerance() { return touchTolerance; }

    public double getRadius() { return radius; }

    public double getDensity() { return density; }

    @Override
    public String toString() {
        // Lists every field in constructor order, which makes two instances easy to compare in
        // logs.
        return "ViewData{" +
                "viewSizeWidth=" + viewSizeWidth +
                ",viewSizeHeight=" + viewSizeHeight +
                ",enableAnimations=" + enableAnimations +
                ",viewTopMargin=" + viewTopMargin +
                ",viewRightMargin=" + viewRightMargin +
                ",viewBottomMargin=" + viewBottomMargin +
                ",viewLeftMargin=" + viewLeftMargin +
                ",maxPixelDistanceToSelect=" + maxPixelDistanceToSelect +
                ",maxPixelDistanceToSnap=" + maxPixelDistanceToSnap +
                ",touchTolerance=" + touchTolerance +
                ",radius=" + radius +
                ",density=" + density +
                "}";
    }
}
