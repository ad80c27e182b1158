package com.bririzo.core.annotation;

import android.graphics.RectF;

import com.bririzo.core.utils.ColorUtils;
import com.bririzo.core.utils.RectUtils;

/**
 * Used to create circle and oval graphic marks on the page.
 *
 * @see Type#CIRCLE
 */
public class CPDFCircleAnnotation extends CPDFAnnotation {

    /**
     * Field initializers run after the super constructor returns, so these read the native values
     * once. After that they are caches, updated only when a setter succeeds.
     */
    private int borderColor = ColorUtils.parseColor(getRGBColor());
    /**
     * Maps transparency 0..1 to 0..255, rounding to nearest: 0.5 becomes 127.5 + 0.5, which gives
     * 128.
     */
    private int borderAlpha = (int) (getTransparency() * 255 + 0.5f);
    private int fillColor = ColorUtils.parseColor(getFilledRGBColor());
    private int fillAlpha = (int) (getFilledTransparency() * 255 + 0.5f);
    /**
     * setRect copies into this same object, so the RectF returned by getRect reflects later
     * changes.
     */
    private RectF area = super.getRect();
    /**
     * Read once here. setBordEffectType updates effectType on success; no setter in this class
     * writes effectIntensity back.
     */
    private CPDFBorderEffectType effectType = getBordEffectType();
    private BorderEffectIntensity effectIntensity = getBordEffectIntensity();


    private CPDFCircleAnnotation(long annotPtr) {
        super(annotPtr, Type.CIRCLE);
    }

    @Override
    public void applyAnnotationAttr(CPDFAnnotationUndoAttr attr) {
        attr.applyAnnotationAttr(this);
    }

    @Override
    public CPDFAnnotationUndoAttr getAnnotationAttr() {
        return new CPDFCircleAnnotationAttr(this);
    }

    /**
     * Get the border alpha of the circle annotation.
     *
     * @return color The border alpha of this circle annotation.
     */
    public int getBorderAlpha() {
        return borderAlpha;
    }

    /**
     * Get the border color of the circle annotation.
     *
     * @return color The border color of this circle annotation.
     */
    public int getBorderColor() {
        return borderColor;
    }

    @Override
    public CPDFBorderStyle getBorderStyle() {
        return super.getBorderStyle();
    }

    /**
     * Get the fill alpha of the circle annotation.
     *
     * @return color The fill alpha of this circle annotation.
     */
    public int getFillAlpha() {
        return fillAlpha;
    }

    /**
     * Get the fill color of the circle annotation.
     *
     * @return color The fill color of this circle annotation.
     */
    public int getFillColor() {
        return fillColor;
    }

    @Override
    public RectF getRect() {
        return area;
    }

    /**
     * If the annotation is invalid, this returns false without reaching the base setter.
     */
    @Override
    public boolean setBordEffectIntensity(BorderEffectIntensity intensity) {
        if (!isValid()) {
            return false;
        }
        return super.setBordEffectIntensity(intensity);
    }

    @Override
    public boolean setBordEffectType(CPDFBorderEffectType type) {
        if (!isValid()) {
            return false;
        }
        // Compares against the cached effectType. The listener fires before the
        // native change, whether or not that change succeeds.
        if (type != effectType) {
            if (onAnnotationChanged != null && needListener) {
                onAnnotationChanged.onAnnotationChanged(this, pdfPage.getPageNum());
            }
        }
        boolean result = super.setBordEffectType(type);
        if (result) {
            effectType = type;
        }
        return result;
    }

    /**
     * Set the border alpha of the circle annotation.
     *
     * @param alpha border alpha value
     * @return Set result, true for success, false for failure.
     */
    public boolean setBorderAlpha(int alpha) {
        // Pattern shared by the setters: notify only on a real change while needListener is set,
        // then write the native value, then update the cache only on success.
        if (alpha != borderAlpha) {
            if (onAnnotationChanged != null && needListener) {
                onAnnotationChanged.onAnnotationChanged(this, pdfPage.getPageNum());
            }
        }
        // The 0..255 alpha becomes a 0..1 transparency; for example, 128 gives about 0.502.
        boolean result = setTransparency(alpha / 255.0f);
        if (result) {
            borderAlpha = alpha;
        }
        return result;
    }

    /**
     * Set the border color of the circle annotation.
     *
     * @param color This parameter represents the {@link Integer} value of the annotation border color.
     *              The color format is ARGB, and the alpha value is invalid
     * @return Set result, true for success, false for failure.
     */
    public boolean setBorderColor(int color) {
        if (color != borderColor) {
            if (onAnnotationChanged != null && needListener) {
                onAnnotationChanged.onAnnotationChanged(this, pdfPage.getPageNum());
            }
        }
        float[] colorValues = ColorUtils.toFloatArray(color);
        // Only the first three values go to the native color, so the alpha byte of color has no
        // effect. Use setBorderAlpha for that.
        boolean result = setRGBColor(colorValues[0], colorValues[1], colorValues[2]);
        if (result) {
            this.borderColor = color;
        }
        return result;
    }

    /**
     * Set the fill alpha of the circle annotation.
     *
     * @param alpha border alpha value
     * @return Set result, true for success, false for failure.
     */
    public boolean setFillAlpha(int alpha) {
        if (alpha != fillAlpha) {
            if (onAnnotationChanged != null && needListener) {
                onAnnotationChanged.onAnnotationChanged(this, pdfPage.getPageNum());
            }
        }
        boolean result = setFilledTransparency(alpha / 255.0f);
        if (result) {
            fillAlpha = alpha;
        }
        return result;
    }

    /**
     * Set the fill color of the circle annotation.
     *
     * @param color This parameter represents the {@link Integer} value of the annotation fill color.
     *              The color format is ARGB, and the alpha value is invalid
     * @return Set result, true for success, false for failure.
     */
    public boolean setFillColor(int color) {
        if (color != fillColor) {
            if (onAnnotationChanged != null && needListener) {
                onAnnotationChanged.onAnnotationChanged(this, pdfPage.getPageNum());
            }
        }
        float[] colorValues = ColorUtils.toFloatArray(color);
        boolean result = setFilledRGBColor(colorValues[0], colorValues[1], colorValues[2]);
        if (result) {
            this.fillColor = color;
        }
        return result;
    }

    @Override
    public boolean setRect(RectF rect) {
        if (rect == null) {
            return false;
        }
        // Change detection goes through RectUtils.compareInteger, not RectF.equals.
        if (!RectUtils.compareInteger(rect, this.area)) {
            if (onAnnotationChanged != null && needListener) {
                onAnnotationChanged.onAnnotationChanged(this, pdfPage.getPageNum());
            }
        }
        boolean result = super.setRect(rect);
        if (result) {
            // Copies the values instead of keeping the caller's rect, so later edits to that RectF
            // do not reach the cache.
            this.area.set(rect);
        }
        return result;
    }

    @Override
    public boolean setBorderStyle(CPDFBorderStyle style) {
        if (style == null) {
            return false;
        }
        // A style without a dash array is rejected, even a solid one. An empty array is accepted
        // here.
        if (style.getDashArr() == null) {
            return false;
        }
        // Compares with the base getBorderStyle on every call, because this class keeps no
        // border-style cache.
        if (!style.equals(getBorderStyle())) {
            if (onAnnotationChanged != null && needListener) {
                onAnnotationChanged.onAnnotationChanged(this, pdfPage.getPageNum());
            }
        }
        return super.setBorderStyle(style);
    }

    /**
     * Undo snapshot of a circle. The border style is cloned and the rect copied, so later edits to
     * the annotation leave the snapshot intact.
     */
    public static class CPDFCircleAnnotationAttr extends CPDFAnnotationUndoAttr {
        private final int lineColor;
        private final int lineAlpha;
        private final int fillColor;
        private final int fillAlpha;
        private RectF area = new RectF();
        private CPDFBorderStyle borderStyle;
        private CPDFBorderEffectType effectType;
        private BorderEffectIntensity effectIntensity;

        public CPDFCircleAnnotationAttr(CPDFCircleAnnotation circle) {
            super(circle);
            this.lineColor = circle.getBorderColor();
            this.lineAlpha = circle.getBorderAlpha();
            this.fillColor = circle.getFillColor();
            this.fillAlpha = circle.getFillAlpha();
            area.set(circle.getRect());
            if (circle.getBorderStyle() != null) {
                borderStyle = circle.getBorderStyle().clone();
            }
            effectType = circle.getBordEffectType();
            effectIntensity = circle.getBordEffectIntensity();
        }

        @Override
        public void applyAnnotationAttr(CPDFAnnotation annotation) {
            // Turns change notifications off while the saved values are written back, then turns
            // them on again at the end.
            annotation.needListener = false;
            super.applyAnnotationAttr(annotation);
            if (annotation instanceof CPDFCircleAnnotation) {
                CPDFCircleAnnotation circle = (CPDFCircleAnnotation) annotation;
                circle.setBorderColor(lineColor);
                circle.setBorderAlpha(lineAlpha);
                circle.setFillColor(fillColor);
                circle.setFillAlpha(fillAlpha);
                circle.setRect(area);
                // A null style means the annotation had none when the snapshot was taken. The
                // current style is then left as it is.
                if (borderStyle != null) {
                    circle.setBorderStyle(borderStyle);
                }
                circle.setBordEffectType(effectType);
                circle.setBordEffectIntensity(effectIntensity);
            }
            annotation.needListener = true;
        }
    }
}
