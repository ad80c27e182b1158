/*
 * Wraps a native redaction annotation and keeps its colors, overlay text, text appearance,
 * alignment, rectangle and quad rectangles in Java fields, which the constructor reads from the
 * native side. Each setter calls onAnnotationChanged when the value differs and needListener is
 * set. It then writes through a native or superclass call and updates its cached field only if
 * that write succeeds. CPDFRedactAnnotationAttr takes a snapshot of these cached values through
 * getAnnotationAttr. Its applyAnnotationAttr writes them back with notifications switched off,
 * which restores an earlier state. applyRedaction consumes the native annotation.
 */
package com.bririzo.core.annotation;

import android.graphics.PointF;
import android.graphics.RectF;

import com.bririzo.core.utils.ColorUtils;

public class CPDFRedactAnnotation extends CPDFAnnotation{


    /**
     * Undo snapshot of one redaction annotation; its rectangles and text attribute are copies, so
     * later edits to the live annotation do not reach it.
     */
    public static class CPDFRedactAnnotationAttr extends CPDFAnnotationUndoAttr {
        private RectF area = new RectF();
        private int fillColor;
        private int fillColorBeforeApply;
        private int outlineColor;
        private RectF[] quadRects;
        private CPDFFreetextAnnotation.Alignment alignment;
        private String text;
        private CPDFTextAttribute textAttribute;

        public CPDFRedactAnnotationAttr(CPDFRedactAnnotation annot) {
            super(annot);
            // Each quad rectangle is copied into a new RectF, so in-place edits to the
            // annotation's rectangles cannot alter the snapshot; a null or empty array leaves
            // quadRects null.
            RectF[] quadRects = annot.getQuadRects();
            if(quadRects != null && quadRects.length > 0){
                this.quadRects = new RectF[quadRects.length];
                for(int i = 0; i < quadRects.length; i++){
                    RectF rectF = new RectF();
                    rectF.set(quadRects[i]);
                    this.quadRects[i] = rectF;
                }
            }
            text = annot.getOverLayText();
            // A clone is kept because setTextDa edits the live attribute in place; a null text
            // attribute would throw here.
            textAttribute = annot.getTextDa().clone();
            alignment = annot.getTextAlignment();
            area.set(annot.getRect());
            fillColor = annot.getFillColor();
            outlineColor = annot.getOutlineColor();
            fillColorBeforeApply = annot.getFillColorBeforeApply();
        }

        @Override
        public void applyAnnotationAttr(CPDFAnnotation annot) {
            // needListener is cleared so the setters below restore values without reporting them
            // as new edits; it is set to true afterwards, whatever it was before.
            annot.needListener = false;
            super.applyAnnotationAttr(annot);
            if(annot instanceof CPDFRedactAnnotation){
                CPDFRedactAnnotation redactAnnotation = (CPDFRedactAnnotation) annot;
                redactAnnotation.setRect(area);
                // A null array means the annotation had no quad rectangles at snapshot time, so
                // the current ones are left as they are; setQuadRects would reject null anyway.
                if (quadRects != null) {
                    redactAnnotation.setQuadRects(quadRects);
                }
                redactAnnotation.setOverLayText(text);
                redactAnnotation.setTextDa(textAttribute);
                redactAnnotation.setTextAlignment(alignment);
                redactAnnotation.setFillColor(fillColor);
                redactAnnotation.setOutlineColor(outlineColor);
                redactAnnotation.setFillColorBeforeApply(fillColorBeforeApply);
            }
            annot.needListener = true;
        }
    }


    /**
     * Field initializers such as fillColor run after super returns and before the rest of this
     * body, so they already see the bound native annotation.
     */
    public CPDFRedactAnnotation(long annotPtr) {
        super(annotPtr, Type.REDACT);

        outlineColor = ColorUtils.parseColor(nativeGetOutlineColor(annotPtr));
        textAttribute = nativeGetTextDa(annotPtr);
        // When the native side reports a separate text color, it replaces the color inside the
        // text appearance attribute.
        float[] fROTextColor = nativeGetROTextColor(annotPtr);
        if (fROTextColor != null) {
            textAttribute.setColor(ColorUtils.parseColor(fROTextColor));
        }
        alignment = CPDFFreetextAnnotation.Alignment.valueOf(nativeGetAlignment(annotPtr));
        text = super.getOverLayText();
        PointF[] mQuardPoints = nativeGetQuadPoints(annotPtr);
        area = getRect();
        fillColorBeforeApply = ColorUtils.parseColor(nativeGetAFCColor(annotPtr));

        // Native quad points come in groups of four per rectangle, in the order setQuadRects
        // writes them: left-bottom, right-bottom, left-top, right-top. For the points
        // (10,40),(50,40),(10,20),(50,20) this gives left 10, top 20, right 50 and bottom 40.
        // Integer division drops any trailing points that do not make a full group.
        if (mQuardPoints != null && mQuardPoints.length > 0) {
            int length = mQuardPoints.length / 4;
            quadRects = new RectF[length];
            for (int i = 0; i < length; i++) {
                float left = mQuardPoints[i * 4].x;
                float top = mQuardPoints[i * 4 + 2].y;
                float right = mQuardPoints[i * 4 + 1].x;
                float bottom = mQuardPoints[i * 4 + 1].y;
                RectF rectF = new RectF(left, top, right, bottom);
                quadRects[i] = rectF;
            }
        }

    }

    private RectF area;
    private CPDFTextAttribute textAttribute;
    private CPDFFreetextAnnotation.Alignment alignment;
    private String text;
    private RectF[] quadRects;

    private int fillColor = ColorUtils.parseColor(getFilledRGBColor());
    private int fillColorBeforeApply;
    private int outlineColor;

    @Override
    public void applyAnnotationAttr(CPDFAnnotationUndoAttr attr) {
        attr.applyAnnotationAttr(this);
    }

    @Override
    public CPDFAnnotationUndoAttr getAnnotationAttr() {
        return new CPDFRedactAnnotationAttr(this);
    }

    public RectF[] getQuadRects() {
        return quadRects;
    }

    public CPDFTextAttribute getTextDa() {
        return textAttribute;
    }

    public boolean setTextDa(CPDFTextAttribute attribute) {
        if (!isValid() || attribute == null) {
            return false;
        }

        // The change is reported before the native write, so a listener is told even if the write
        // fails; no report is sent while the cached attribute is null.
        if (textAttribute != null && !attribute.equals(textAttribute)) {
            if (onAnnotationChanged != null && needListener) {
                onAnnotationChanged.onAnnotationChanged(this, this.pdfPage.getPageNum());
            }
        }

        boolean isOk = nativeSetTextDa(annotPtr, attribute);
        if (isOk) {
            // The existing cached object is updated in place, so a caller holding the result of
            // getTextDa sees the new font name, size and color.
            if (textAttribute != null) {
                textAttribute.setFontName(attribute.getFontName());
                textAttribute.setFontSize(attribute.getFontSize());
                textAttribute.setColor(attribute.getColor());
            } else {
                textAttribute = new CPDFTextAttribute(attribute.getFontName(), attribute.getFontSize(),
                        attribute.getColor());
            }
        }
        return isOk;
    }

    public CPDFFreetextAnnotation.Alignment getTextAlignment() {
        return alignment;
    }

    public boolean setTextAlignment(CPDFFreetextAnnotation.Alignment alignment) {
        // ALIGNMENT_UNKNOW is refused as a target value and returns false without a native call.
        if (!isValid() || alignment == CPDFFreetextAnnotation.Alignment.ALIGNMENT_UNKNOW) {
            return false;
        }

        if (alignment != this.alignment) {
            if (onAnnotationChanged != null && needListener) {
                onAnnotationChanged.onAnnotationChanged(this, this.pdfPage.getPageNum());
            }
        }

        boolean isOk = nativeSetAlignment(annotPtr, alignment.id);
        if (isOk) {
            this.alignment = alignment;
        }
        return isOk;
    }


    @Override
    public String getOverLayText() {
        return text;
    }

    @Override
    public boolean setOverLayText(String overlayText) {
        if (overlayText == null) {
            return false;
        }
        // A change away from a null cached text counts as different and is reported.
        if (!overlayText.equals(text)) {
            if (onAnnotationChanged != null && needListener) {
                onAnnotationChanged.onAnnotationChanged(this, this.pdfPage.getPageNum());
            }
        }
        boolean isOk = super.setOverLayText(overlayText);
        if (isOk) {
            this.text = overlayText;
        }
        return isOk;
    }


    public boolean applyRedaction() {
        // On success annotPtr is set to 0, so this object no longer refers to the native
        // annotation and any later native call receives 0.
        boolean result = nativeApplyRedaction(annotPtr);
        if (result) {
            annotPtr = 0;
        }
        return result;
    }


    /**
     * @return fill color of redaction rectangle
     */
    public int getFillColor() {
        return fillColor;
    }

    /**
     * set fill color of redaction rectangle
     */
    public boolean setFillColor(int fillColor) {
        if (fillColor != this.fillColor) {
            if (onAnnotationChanged != null && needListener) {
                onAnnotationChanged.onAnnotationChanged(this, this.pdfPage.getPageNum());
            }
        }
        // Only the first three entries of the converted color are written, as red, green and blue.
        float[] floats = ColorUtils.toFloatArray(fillColor);
        boolean isOk = setFilledRGBColor(floats[0], floats[1], floats[2]);
        if (isOk) {
            this.fillColor = fillColor;
        }
        return isOk;
    }

    public int getFillColorBeforeApply() {
        return fillColorBeforeApply;
    }

    public boolean setFillColorBeforeApply(int fillColorBeforeApply) {
        if (fillColorBeforeApply != this.fillColorBeforeApply) {
            if (onAnnotationChanged != null && needListener) {
                onAnnotationChanged.onAnnotationChanged(this, this.pdfPage.getPageNum());
            }
        }
        float[] floats = ColorUtils.toFloatArray(fillColorBeforeApply);
        boolean isOk = nativeSetAFCColor(annotPtr, floats[0], floats[1], floats[2]);
        if (isOk) {
            this.fillColorBeforeApply = fillColorBeforeApply;
        }
        return isOk;
    }

    /**
     * The cached value is reset to 0 before the native clear and whatever its result, so a later
     * change check compares against 0.
     */
    public boolean clearFillColorBeforeApply() {
        if (fillColorBeforeApply != 0) {
            if (onAnnotationChanged != null && needListener) {
                onAnnotationChanged.onAnnotationChanged(this, this.pdfPage.getPageNum());
            }
        }
        fillColorBeforeApply = 0;
        return nativeClearAFCColor(annotPtr);
    }

    /**
     * return redaction rectangle outline color
     */
    public int getOutlineColor() {
        return outlineColor;
    }

    /**
     * set redaction rectangle outline color
     */
    public boolean setOutlineColor(int outlineColor) {
        if (outlineColor != this.outlineColor) {
            if (onAnnotationChanged != null && needListener) {
                onAnnotationChanged.onAnnotationChanged(this, this.pdfPage.getPageNum());
            }
        }
        float[] floats = ColorUtils.toFloatArray(outlineColor);
        boolean isOk = nativeSetOutlineColor(annotPtr, floats[0], floats[1], floats[2]);
        if (isOk) {
            this.outlineColor = outlineColor;
        }
        return isOk;
    }

    /**
     * As with the fill color before apply, the cache is set to 0 even if the native clear fails.
     */
    public boolean clearOutlineColor() {
        if (outlineColor != 0) {
            if (onAnnotationChanged != null && needListener) {
                onAnnotationChanged.onAnnotationChanged(this, this.pdfPage.getPageNum());
            }
        }
        outlineColor = 0;
        return nativeClearOutlineColor(annotPtr);
    }


    /**
     * Each rectangle becomes four points (left-bottom, right-bottom, left-top, right-top), the
     * same order the constructor reads back. An invalid annotation or a null or empty array
     * returns false. This setter sends no change notification.
     */
    public boolean setQuadRects(RectF[] rectFs) {
        if (!isValid() || rectFs == null || rectFs.length <= 0) {
            return false;
        }
        int len = rectFs.length;
        PointF[] points = new PointF[len * 4];
        for (int i = 0; i < len; i++) {
            RectF rectF = rectFs[i];
            PointF p1 = new PointF(rectF.left, rectF.bottom);
            PointF p2 = new PointF(rectF.right, rectF.bottom);
            PointF p3 = new PointF(rectF.left, rectF.top);
            PointF p4 = new PointF(rectF.right, rectF.top);
            points[i*4] = p1;
            points[i*4+1] = p2;
            points[i*4+2] = p3;
            points[i*4+3] = p4;
        }
        boolean isOk = nativeSetQuadPoints(annotPtr, points);
        if (isOk) {
            // The cache is rebuilt from copies only after the native write succeeds, so the caller
            // may go on reusing its own array.
            quadRects = new RectF[len];
            for(int i = 0; i < len; i++){
                quadRects[i] = new RectF(rectFs[i]);
            }
        }
        return isOk;
    }


    private native boolean nativeApplyRedaction(long annotPtr);

    private native int nativeGetAlignment(long annotPtr);

    private native boolean nativeSetAlignment(long annotPtr, int align);

    private native float[] nativeGetROTextColor(long annotPtr);

    private native float[] nativeGetAFCColor(long annotPtr);

    private native CPDFTextAttribute nativeGetTextDa(long annotPtr);

    private native boolean nativeSetTextDa(long annotPtr, CPDFTextAttribute textAttribute);

    private native PointF[] nativeGetQuadPoints(long annotPtr);

    private native boolean nativeSetQuadPoints(long annotPtr, PointF[] points);

    private native float[] nativeGetOutlineColor(long annotPtr);

    private native boolean nativeSetOutlineColor(long annotPtr, float r, float g, float b);

    private native boolean nativeClearOutlineColor(long annotPtr);

    private native boolean nativeSetAFCColor(long annotPtr, float r, float g, float b);

    private native boolean nativeClearAFCColor(long annotPtr);
}
