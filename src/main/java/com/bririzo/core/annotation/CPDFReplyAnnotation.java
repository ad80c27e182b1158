/*
 * Represents a reply annotation that has no state beyond the base class, so its undo snapshot
 * records only what CPDFAnnotationUndoAttr does.
 */
package com.bririzo.core.annotation;

public class CPDFReplyAnnotation extends CPDFAnnotation{

    public CPDFReplyAnnotation(long annotPtr) {
        super(annotPtr, Type.REPLY);
    }

    @Override
    public void applyAnnotationAttr(CPDFAnnotationUndoAttr attr) {
        attr.applyAnnotationAttr(this);
    }

    @Override
    public CPDFAnnotationUndoAttr getAnnotationAttr() {
        return new CPDFReplyAnnotationAttr(this);
    }

    public static class CPDFReplyAnnotationAttr extends CPDFAnnotationUndoAttr {

        /**
         * Both constructors just defer to the base snapshot.
         */
        public CPDFReplyAnnotationAttr(CPDFAnnotation annot) {
            super(annot);
        }

        public CPDFReplyAnnotationAttr(CPDFReplyAnnotation annot) {
            super(annot);
        }

    }
}
