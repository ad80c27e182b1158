package com.bririzo.core.annotation;

import android.graphics.RectF;

import com.bririzo.core.utils.RectUtils;

/**
 * Used to create text markups on the page.
 *
 * @see Type#FREETEXT
 */
public class CPDFFreetextAnnotation extends CPDFAnnotation {

    /**
     * Text alignments of a freetext annotation, each identified by a numeric id.
     */
    public enum Alignment {
        /**
         * unknown alignment.
         */
        ALIGNMENT_UNKNOW(-1),
        /**
         * Left alignment.
         */
        ALIGNMENT_LEFT(0),
        /**
         * Center alignment.
         */
        ALIGNMENT_CENTER(1),
        /**
         * Right alignment.
         */
        ALIGNMENT_RIGHT(2);

        public final int id;

        Alignment(int id) {
            this.id = id;
        }

        /**
         * Any id not listed here maps to ALIGNMENT_UNKNOW.
         */
        public static Alignment valueOf(int id) {
            for (Alignment alignment : Alignment.values()) {
                if (alignment.id == id) {
                    return alignment;
                }
            }
            return ALIGNMENT_UNKNOW;
        }
    }

    private String content = "";
    /**
     * This initializer runs before the constructor body, so it is set even when construction fails
     * below.
     */
    private int alpha = (int) (getTransparency() * 255 + 0.5f);
    private CPDFTextAttribute textAttribute;
    private Alignment alignment;
    private RectF area;
    private CPDFBorderStyle borderStyle;

    /**
     * If the native text attribute cannot be read, annotPtr is set to 0 and the constructor
     * returns early. Alignment, area and border style then stay null, and content stays "".
     */
    private CPDFFreetextAnnotation(long annotPtr) {
        super(annotPtr, Type.FREETEXT);
        textAttribute = nativeGetFreetextDa(annotPtr);
        if (textAttribute == null) {
            //create freetext annot failed.
            this.annotPtr = 0;
            return;
        }
        alignment = Alignment.valueOf(nativeGetFreetextAlignment(annotPtr));
        area = super.getRect();
        content = super.getContent();
        borderStyle = super.getBorderStyle();
    }

    @Override
    public void applyAnnotationAttr(CPDFAnnotationUndoAttr attr) {
        attr.applyAnnotationAttr(this);
    }

    /**
     * Get the alpha of the freetext annotation.
     *
     * @return int The alpha.
     */
    public int getAlpha() {
        return alpha;
    }

    @Override
    public CPDFAnnotationUndoAttr getAnnotationAttr() {
        return new CPDFFreetextAnnotationAttr(this);
    }

    /**
     * Returns the cache filled by the constructor and by successful setBorderStyle calls, not a
     * fresh native read.
     */
    @Override
    public CPDFBorderStyle getBorderStyle() {
        return borderStyle;
    }

    @Override
    public String getContent() {
        return content;
    }

    /**
     * Get the text alignment of freetext annotation.
     *
     * @return Alignment The alignment for freetext annotation.
     */
    public Alignment getFreetextAlignment() {
        return alignment;
    }

    /**
     * Get the text attribute of freetext annotation.
     *
     * @return CPDFTextAttribute The text attribute of freetext annotation.
     */
    public CPDFTextAttribute getFreetextDa() {
        // Returns the cached object itself. setFreetextDa updates it in place, so holders of this
        // reference see new values.
        return textAttribute;
    }


    @Override
    public RectF getRect() {
        return area;
    }

    /**
     * Set the alpha of the freetext annotation.
     *
     * @param alpha Alpha. The value range is 0~255.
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
    public boolean setBorderStyle(CPDFBorderStyle borderStyle) {
        if (borderStyle == null) {
            return false;
        }
        float[] dashArr = borderStyle.getDashArr();
        // Unlike the circle annotation, an empty dash array is also rejected here.
        if (dashArr == null || dashArr.length <= 0) {
            return false;
        }
        // When no style is cached, equals(null) is false, so the listener fires.
        if (!borderStyle.equals(this.borderStyle)) {
            if (onAnnotationChanged != null && needListener) {
                onAnnotationChanged.onAnnotationChanged(this, pdfPage.getPageNum());
            }
        }
        boolean result = super.setBorderStyle(borderStyle);
        if (result) {
            // Stores the caller's object, not a copy.
            this.borderStyle = borderStyle;
        }
        return result;
    }

    /**
     * Set the content of the freetext annotation.
     *
     * @param content The content of freetext annotation.
     * @return Set result, true for success, false for failure.
     */
    @Override
    public boolean setContent(String content) {
        if (content == null) {
            return false;
        }
        if (!content.equals(this.content)) {
            if (onAnnotationChanged != null && needListener) {
                onAnnotationChanged.onAnnotationChanged(this, pdfPage.getPageNum());
            }
        }
        boolean result = super.setContent(content);
        if (result) {
            this.content = content;
        }
        return result;
    }

    /**
     * Set the content and rect of this annotation at the same time.
     *
     * @param content The content of freetext annotation.
     * @param rect    the rect of freetext annotation.
     * @return Set result, true for success, false for failure.
     */
    public boolean setContentAndRect(String content, RectF rect) {
        // Rect change is tested with RectF.equals here, while setRect uses
        // RectUtils.compareInteger. A change to either value notifies once.
        if ((rect != null && !rect.equals(this.area)) || (content != null && !content.equals(this.content))) {
            if (onAnnotationChanged != null && needListener) {
                onAnnotationChanged.onAnnotationChanged(this, pdfPage.getPageNum());
            }
        }
        // The rect result only decides whether area is updated. The return value reflects the
        // content update alone.
        boolean rectResult = super.setRect(rect);
        if (rectResult) {
            area.set(rect);
        }
        boolean result = super.setContent(content);
        if (result) {
            this.content = content;
        }
        return result;
    }

    /**
     * Set the alignment of the freetext annotation.
     *
     * @param alignment The alignment of the freetext annotation.
     * @return Set result, true for success, false for failure.
     */
    public boolean setFreetextAlignment(Alignment alignment) {
        // ALIGNMENT_UNKNOW is never written to the native annotation.
        if (!isValid() || alignment == Alignment.ALIGNMENT_UNKNOW) {
            return false;
        }
        if (alignment != null && alignment != this.alignment) {
            if (onAnnotationChanged != null && needListener) {
                onAnnotationChanged.onAnnotationChanged(this, pdfPage.getPageNum());
            }
        }
        boolean result = nativeSetFreetextAlignment(this.annotPtr, alignment.id);
        if (result) {
            this.alignment = alignment;
        }
        return result;
    }

    /**
     * Set the text attribute of freetext annotation.
     *
     * @param attr The text attribute of freetext annotation.
     * @return Set result, true for success, false for failure.
     */
    public boolean setFreetextDa(CPDFTextAttribute attr) {
        if (!isValid() || attr == null) {
            return false;
        }
        // When no attribute was cached, no notification is sent.
        if (this.textAttribute != null && !attr.equals(this.textAttribute)) {
            if (onAnnotationChanged != null && needListener) {
                onAnnotationChanged.onAnnotationChanged(this, pdfPage.getPageNum());
            }
        }
        boolean result = nativeSetFreetextDa(this.annotPtr, attr);
        if (result) {
            // Updates the existing object field by field so that earlier references stay current.
            // Otherwise a new instance is built from the values rather than keeping attr.
            if (this.textAttribute != null) {
                this.textAttribute.setFontName(attr.getFontName());
                this.textAttribute.setFontSize(attr.getFontSize());
                this.textAttribute.setColor(attr.getColor());
            }else {
                this.textAttribute = new CPDFTextAttribute(attr.getFontName(), attr.getFontSize(), attr.getColor());
            }
        }
        return result;
    }

    @Override
    public boolean setRect(RectF rect) {
        // A null rect skips the notification but is still passed to the base setter.
        if (rect != null && !RectUtils.compareInteger(rect, this.area)) {
            if (onAnnotationChanged != null && needListener) {
                onAnnotationChanged.onAnnotationChanged(this, pdfPage.getPageNum());
            }
        }
        boolean result = super.setRect(rect);
        if (result) {
            this.area.set(rect);
        }
        return result;
    }

    private native int nativeGetFreetextAlignment(long annotPtr);

    private native CPDFTextAttribute nativeGetFreetextDa(long annotPtr);

    private native boolean nativeSetFreetextAlignment(long annotPtr, int alignment);

    private native boolean nativeSetFreetextDa(long annotPtr, CPDFTextAttribute textAttr);


    /**
     * Undo snapshot of a freetext annotation. It needs a non-null text attribute, which is cloned
     * along with the border style.
     */
    public static class CPDFFreetextAnnotationAttr extends CPDFAnnotationUndoAttr {
        private int alpha;
        private RectF area = new RectF();
        private String content = "";
        private CPDFTextAttribute textAttribute;
        private Alignment alignment;
        private CPDFBorderStyle borderStyle;

        public CPDFFreetextAnnotationAttr(CPDFFreetextAnnotation freetext) {
            super(freetext);
            this.alpha = freetext.getAlpha();
            this.textAttribute = freetext.getFreetextDa().clone();
            this.alignment = freetext.getFreetextAlignment();
            area.set(freetext.getRect());
            this.content = freetext.getContent();
            if (freetext.getBorderStyle() != null) {
                borderStyle = freetext.getBorderStyle().clone();
            }
        }

        @Override
        public void applyAnnotationAttr(CPDFAnnotation annotation) {
            annotation.needListener = false;
            super.applyAnnotationAttr(annotation);
            if (annotation instanceof CPDFFreetextAnnotation) {
                CPDFFreetextAnnotation freetext = (CPDFFreetextAnnotation) annotation;
                freetext.setAlpha(alpha);
                freetext.setFreetextDa(textAttribute);
                freetext.setFreetextAlignment(alignment);
                freetext.setContent(content);
                freetext.setRect(area);
                // A null saved style is rejected by setBorderStyle, so the current style is left
                // unchanged.
                freetext.setBorderStyle(borderStyle);
            }
            annotation.needListener = true;
        }
    }
}
