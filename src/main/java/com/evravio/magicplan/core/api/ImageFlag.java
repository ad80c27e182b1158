package com.evravio.magicplan.core.api;

/**
 * Passed as an EnumSet to drawImageInRect, so an alignment on each axis and a resize mode can be
 * given together.
 */
public enum ImageFlag {
    /** Align content to the left of the bounding rectangle. */
    ALIGN_LEFT,

    /** Align content to the center of the bounding rectangle. */
    ALIGN_CENTER,

    /** Align content to the right of the bounding rectangle. */
    ALIGN_RIGHT,

    /** Align content to the top of the bounding rectangle. */
    ALIGN_TOP,

    /** Align content to the middle of the bounding rectangle. */
    ALIGN_MIDDLE,

    /** Align content to the bottom of the bounding rectangle. */
    ALIGN_BOTTOM,

    /** Resize the image to contain in the provided bounding rectangle. */
    RESIZE_TO_CONTAIN,

    /** Resize the image to cover in the provided bounding rectangle. */
    RESIZE_TO_COVER
}
