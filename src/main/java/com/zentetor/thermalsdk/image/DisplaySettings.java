/*
 * Holds the zoom factor and the horizontal and vertical pan of an image; all three values are
 * fixed when the object is constructed.
 */
package com.zentetor.thermalsdk.image;

/**
 * Zoom and pan of an image.
 */
public class DisplaySettings {
    public final float zoomFactor;
    public final int zoomPanX;
    public final int zoomPanY;

    public DisplaySettings(float zoomFactor, int zoomPanX, int zoomPanY) {
        this.zoomFactor = zoomFactor;
        this.zoomPanX = zoomPanX;
        this.zoomPanY = zoomPanY;
    }
}
