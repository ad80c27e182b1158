package com.bririzo.core.annotation;

import android.graphics.PointF;
import android.graphics.RectF;

import com.bririzo.core.utils.ColorUtils;
import com.bririzo.core.utils.RectUtils;

/**
 * Used to create freehand ink drawings on the page.
 *
 * @see Type#INK
 */
public class CPDFInkAnnotation extends CPDFAnnotation {
    private PointF[][] inkPath;
    private RectF area;
    private int color;
    private int alpha;
    private float borderWidth;

    private CPDFInkAnnotation(long annotPtr) {
        super(annotPtr, Type.INK);
        // This may be null or empty. setRect and setRect2 skip path handling in that case.
        this.inkPath = nativeGetInkPath(annotPtr);
        this.color = ColorUtils.parseColor(getRGBColor());
        this.alpha = (int) (getTransparency() * 255 + 0.5f);
        borderWidth = super.getBorderWidth();
        // Widths below 0.01 are reported as 1. Only the cache changes; the native width is left as
        // read.
        if (borderWidth < 0.01f) {
            borderWidth = 1f;
        }
        area = super.getRect();
    }

    @Override
    public void applyAnnotationAttr(CPDFAnnotationUndoAttr attr) {
        attr.applyAnnotationAttr(this);
    }

    public int getAlpha() {
        return alpha;
    }

    @Override
    public CPDFAnnotationUndoAttr getAnnotationAttr() {
        return new CPDFInkAnnotationAttr(this);
    }

    @Override
    public float getBorderWidth() {
        return borderWidth;
    }

    /**
     * Get the  color of the ink annotation.
     *
     * @return int
     */
    public int getColor() {
        return color;
    }

    /**
     * Get ink path of the ink annotation.
     *
     * @return An array of PointF instances, representing the path of this ink annotation.
     */
    public PointF[][] getInkPath() {
        // Returns the live array. setRect moves these PointF objects in place.
        return inkPath;
    }

    @Override
    public RectF getRect() {
        return area;
    }

    /**
     * Set the color alpha of the ink annotation.
     *
     * @param alpha Transparency. The value range is 0~255.
     * @return Set result, true for success, false for failure.
     */
    public boolean setAlpha(int alpha) {
        if (alpha != this.alpha) {
            if (onAnnotationChanged != null && needListener) {
                onAnnotationChanged.onAnnotationChanged(this, pdfPage.getPageNum());
            }
        }
        boolean result = setTransparency(alpha / 255.0f);
        if (result) {
            this.alpha = alpha;
        }
        return result;
    }

    @Override
    public boolean setBorderWidth(float width) {
        if (width != this.borderWidth) {
            if (onAnnotationChanged != null && needListener) {
                onAnnotationChanged.onAnnotationChanged(this, pdfPage.getPageNum());
            }
        }
        boolean result = super.setBorderWidth(width);
        if (result) {
            this.borderWidth = width;
        }
        return result;
    }

    /**
     * Set the color of the ink annotation.
     *
     * @param color This parameter represents the {@link Integer} value of the annotation color,
     *              the color format is ARGB, and the alpha value is invalid.
     * @return Set result, true for success, false for failure.
     */
    public boolean setColor(int color) {
        float[] colorValues = ColorUtils.toFloatArray(color);
        if (color != this.color) {
            if (onAnnotationChanged != null && needListener) {
                onAnnotationChanged.onAnnotationChanged(this, pdfPage.getPageNum());
            }
        }
        boolean result = setRGBColor(colorValues[0], colorValues[1], colorValues[2]);
        if (result) {
            this.color = color;
        }
        return result;
    }

    /**
     * Set ink path of the ink annotation.
     *
     * @param paths An array of PointF instances, representing the path of this ink annotation.
     * @return Set result, true for success, false for failure.
     */
    public boolean setInkPath(PointF[][] paths) {
        // A null or empty path is rejected. An accepted array is kept by reference, not copied.
        if (!isValid() || paths == null || paths.length == 0) {
            return false;
        }
        boolean result = nativeSetInkPath(this.annotPtr, paths);
        if (result) {
            this.inkPath = paths;
        }
        return result;
    }

    /**
     * Scales every point from the old area into the new rect. x is anchored at left and y at
     * bottom. For example, with old left 0 and width 100, new left 10 and width 200, x = 50
     * becomes 10 + 50 × 2 = 110. When both rects share the same vertical orientation, the height
     * signs cancel in the ratio.
     */
    @Override
    public boolean setRect(RectF rect) {
        //Changing the area of the ink annotation will also change the path.
        boolean result = true;
        if (inkPath != null && inkPath.length > 0) {
            // An old area under 1 in both width and height is not scaled, since its size is near
            // zero as a divisor. The path is then left unchanged.
            if (Math.abs(area.width()) < 1 && Math.abs(area.height()) < 1) {
                result = true;
            } else {
                float deltaWidth = Math.abs(area.width()) < 1 ? 1f : rect.width() / area.width();
                float deltaHeight = Math.abs(area.height()) < 1 ? 1f : rect.height() / area.height();

                for (PointF[] path : inkPath) {
                    for (PointF point : path) {
                        point.x = rect.left + (point.x - area.left) * deltaWidth;
                        point.y = rect.bottom + (point.y - area.bottom) * deltaHeight;
                    }
                }
                result = setInkPath(inkPath);
            }
        }
        if (rect != null && !RectUtils.compareInteger(rect, this.area)) {
            if (onAnnotationChanged != null && needListener) {
                onAnnotationChanged.onAnnotationChanged(this, pdfPage.getPageNum());
            }
        }
        // The rect is written only after the path update succeeds.
        if (result) {
            result = super.setRect(rect);
            if (result) {
                area.set(rect);
            }
        }
        return result;
    }

    /**
     * Re-submits the current path without scaling. The rect is written only when it differs from
     * area; the notification, sent only when a listener is registered with needListener set,
     * follows the write.
     */
    public boolean setRect2(RectF rect) {
        boolean result = true;
        if (inkPath != null && inkPath.length > 0) {
            result = setInkPath(inkPath);
        }
        if (rect != null && !RectUtils.compareInteger(rect, this.area)) {
            if (result) {
                result = super.setRect(rect);
                if (result) {
                    area.set(rect);
                }
            }
            if (onAnnotationChanged != null && needListener) {
                onAnnotationChanged.onAnnotationChanged(this, pdfPage.getPageNum());
            }
        }
        return result;
    }

    private native PointF[][] nativeGetInkPath(long annotPtr);

    private native boolean nativeSetInkPath(long annotPtr, PointF[][] paths);

    /**
     * Undo snapshot of an ink annotation. The rect is copied, but inkPath is held by reference and
     * shares its PointF objects with the annotation.
     */
    public static class CPDFInkAnnotationAttr extends CPDFAnnotationUndoAttr {
        private RectF area = new RectF();
        private int alpha;
        private int color;
        private float borderWidth;
        private PointF[][] inkPath;

        public CPDFInkAnnotationAttr(CPDFInkAnnotation ink) {
            super(ink);
            this.inkPath = ink.getInkPath();
            area.set(ink.getRect());
            this.color = ink.getColor();
            this.alpha = ink.getAlpha();
            this.borderWidth = ink.getBorderWidth();
        }

        @Override
        public void applyAnnotationAttr(CPDFAnnotation annotation) {
            annotation.needListener = false;
            super.applyAnnotationAttr(annotation);
            if (annotation instanceof CPDFInkAnnotation) {
                CPDFInkAnnotation ink = (CPDFInkAnnotation) annotation;
                // The path is restored before the rect. setRect then scales it from the current
                // area to the saved area, with a factor of 1 when the two match.
                ink.setInkPath(inkPath);
                ink.setRect(area);
                ink.setColor(color);
                ink.setAlpha(alpha);
                ink.setBorderWidth(borderWidth);
            }
            annotation.needListener = true;
        }
    }
}
