/*
 * Wraps a native square annotation and keeps its border color and opacity, fill color and opacity,
 * rectangle and border effect type in fields filled when the object is built. Setters call
 * onAnnotationChanged when needListener is set and the value differs. They write through the
 * superclass and update the cached field only if that write succeeds. CPDFSquareAnnotationAttr
 * takes a snapshot of these values via getAnnotationAttr. It writes them back with notifications
 * suppressed to restore an earlier state.
 */
package com.bririzo.core.annotation;

import android.graphics.RectF;

import com.bririzo.core.utils.ColorUtils;
import com.bririzo.core.utils.RectUtils;

public class CPDFSquareAnnotation extends CPDFAnnotation {

    /**
     * Undo snapshot of one square annotation.
     */
    public static class CPDFSquareAnnotationAttr extends CPDFAnnotationUndoAttr {
        private int lineColor;
        private float lineWidth;

        private int lineAlpha;
        private int fillAlpha;

        private int fillColor;
        private RectF area = new RectF();

        private CPDFBorderStyle borderStyle;

        private CPDFBorderEffectType effectType;
        private BorderEffectIntensity effectIntensity;

        public CPDFSquareAnnotationAttr(CPDFSquareAnnotation annot) {
            super(annot);
            this.lineColor = annot.getBorderColor();
            this.lineAlpha = annot.getBorderAlpha();
            this.fillColor = annot.getFillColor();
            this.fillAlpha = annot.getFillAlpha();
            this.area.set(annot.getRect());
            // The border style is cloned so later edits to the live style do not reach the
            // snapshot. A null style stays null, and restoring it does nothing because
            // setBorderStyle rejects null.
            if(annot.getBorderStyle() != null){
                this.borderStyle = annot.getBorderStyle().clone();
            }
            effectType = annot.getBordEffectType();
            effectIntensity = annot.getBordEffectIntensity();
        }


        @Override
        public void applyAnnotationAttr(CPDFAnnotation annot) {
            // Notifications are off during the restore so replayed values are not reported as new
            // edits; needListener ends as true regardless of its prior value.
            annot.needListener = false;
            super.applyAnnotationAttr(annot);
            if(annot instanceof CPDFSquareAnnotation){
                CPDFSquareAnnotation squareAnnotation = (CPDFSquareAnnotation) annot;
                squareAnnotation.setBorderColor(lineColor);
                squareAnnotation.setBorderAlpha(lineAlpha);
                squareAnnotation.setFillColor(fillColor);
                squareAnnotation.setFillAlpha(fillAlpha);
                squareAnnotation.setRect(area);
                squareAnnotation.setBorderStyle(borderStyle);
                squareAnnotation.setBordEffectType(effectType);
                squareAnnotation.setBordEffectIntensity(effectIntensity);
            }
            annot.needListener = true;

        }

        @Override
        public String toString() {
            return "fillColor="+fillColor;
        }
    }

    private CPDFSquareAnnotation(long annotPtr) {
        super(annotPtr, Type.SQUARE);
    }

    private int borderColor = ColorUtils.parseColor(getRGBColor());
    /**
     * These initializers run after the superclass constructor, so the native reads see the bound
     * annotation. Transparency from 0 to 1 is scaled to 0–255 with rounding; for example, 0.5
     * gives 127.5 + 0.5, which truncates to 128.
     */
    private int borderAlpha = (int) (getTransparency() * 255 + 0.5f);
    private int fillColor = ColorUtils.parseColor(getFilledRGBColor());
    private int fillAlpha = (int) (getFilledTransparency()*255+0.5f);
    /**
     * setRect later updates this object in place with set, not by replacing it.
     */
    private RectF area = super.getRect();
    private CPDFBorderEffectType effectType = getBordEffectType();
    private BorderEffectIntensity effectIntensity = getBordEffectIntensity();


    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderAlpha() {
        return borderAlpha;
    }

    /**
     * Read from the superclass on each call rather than from a cached field.
     */
    public CPDFBorderStyle getBorderStyle(){
        return super.getBorderStyle();
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getFillAlpha(){
        return fillAlpha;
    }

    public RectF getRect(){
        return area;
    }

    public boolean setBorderColor(int borderColor) {
        if(borderColor != this.borderColor){
            if(onAnnotationChanged != null && needListener){
                onAnnotationChanged.onAnnotationChanged(this, pdfPage.getPageNum());
            }
        }
        float[] floats = ColorUtils.toFloatArray(borderColor);
        boolean isOk = setRGBColor(floats[0], floats[1], floats[2]);
        if(isOk){
            this.borderColor = borderColor;
        }
        return isOk;
    }

    public boolean setBorderAlpha(int borderAlpha) {
        if(borderAlpha != this.borderAlpha){
            if(onAnnotationChanged != null && needListener){
                onAnnotationChanged.onAnnotationChanged(this, pdfPage.getPageNum());
            }
        }
        // Maps 0–255 back to 0–1; for example, 128 becomes about 0.502.
        boolean isOk = setTransparency(borderAlpha/255f);
        if(isOk){
            this.borderAlpha = borderAlpha;
        }
        return isOk;
    }

    @Override
    public boolean setBorderStyle(CPDFBorderStyle borderStyle) {
        if(borderStyle == null){
            return false;
        }
        // A style whose dash array is null is rejected before any comparison or notification.
        if(borderStyle.getDashArr() == null){
            return false;
        }
        if(!borderStyle.equals(getBorderStyle())){
            if(onAnnotationChanged != null && needListener){
                onAnnotationChanged.onAnnotationChanged(this, pdfPage.getPageNum());
            }
        }
        return super.setBorderStyle(borderStyle);
    }

    public boolean setFillColor(int fillColor) {
        if(fillColor != this.fillColor){
            if(onAnnotationChanged != null && needListener){
                onAnnotationChanged.onAnnotationChanged(this, pdfPage.getPageNum());
            }
        }
        float[] floats = ColorUtils.toFloatArray(fillColor);
        boolean isOk = setFilledRGBColor(floats[0], floats[1], floats[2]);
        if(isOk){
            this.fillColor = fillColor;
        }
        return isOk;
    }

    public boolean setFillAlpha(int fillAlpha) {
        if(fillAlpha != this.fillAlpha){
            if(onAnnotationChanged != null && needListener){
                onAnnotationChanged.onAnnotationChanged(this, pdfPage.getPageNum());
            }
        }
        boolean isOk = setFilledTransparency(fillAlpha/255f);
        if(isOk){
            this.fillAlpha = fillAlpha;
        }
        return isOk;
    }

    public boolean setRect(RectF area){
        if(area == null){
            return false;
        }
        // Only a difference reported by RectUtils.compareInteger triggers the callback; the write
        // below happens in either case.
        if(!RectUtils.compareInteger(area, this.area)){
            if(onAnnotationChanged != null && needListener){
                onAnnotationChanged.onAnnotationChanged(this, pdfPage.getPageNum());
            }
        }
        boolean isOk = super.setRect(area);
        if(isOk){
            this.area.set(area);
        }
        return isOk;
    }

    @Override
    public boolean setBordEffectType(CPDFBorderEffectType borderEffectType) {
        if(!isValid()){
            return false;
        }
        if(borderEffectType != effectType){
            if(onAnnotationChanged != null && needListener){
                onAnnotationChanged.onAnnotationChanged(this, pdfPage.getPageNum());
            }
        }
        boolean isOk = super.setBordEffectType(borderEffectType);
        if(isOk){
            this.effectType = borderEffectType;
        }
        return isOk;
    }

    @Override
    public boolean setBordEffectIntensity(BorderEffectIntensity borderEffectIntensity) {
        if(!isValid()){
            return false;
        }
        // Only checks validity and delegates; this setter sends no change notification.
        return super.setBordEffectIntensity(borderEffectIntensity);
    }

    @Override
    public void applyAnnotationAttr(CPDFAnnotationUndoAttr attr) {
        attr.applyAnnotationAttr(this);
    }

    @Override
    public CPDFAnnotationUndoAttr getAnnotationAttr() {
        return new CPDFSquareAnnotationAttr(this);
    }



}
