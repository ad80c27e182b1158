/*
 * Records a single annotation change for undo: the kind of operation, the page it affects, and
 * optionally the annotation's index and a snapshot of its attributes. The operation and page index
 * are fixed at construction. The index starts at -1 and the attribute snapshot can be set later
 * through the setters or passed to the second constructor.
 */
package com.bririzo.core.undo;

import com.bririzo.core.annotation.CPDFAnnotationUndoAttr;

public class CPDFAnnotationChange {

    private final Operation operation;

    private final int affectPageIndex;

    /**
     * -1 means no annotation index has been set yet.
     */
    private int annotIndex = -1;

    private CPDFAnnotationUndoAttr annotationAttr;

    public CPDFAnnotationChange(Operation operation, int affectPageIndex) {
        this.operation = operation;
        this.affectPageIndex = affectPageIndex;
    }

    public CPDFAnnotationChange(Operation operation, int affectPageIndex, CPDFAnnotationUndoAttr annotationAttr) {
        this.operation = operation;
        this.affectPageIndex = affectPageIndex;
        this.annotationAttr = annotationAttr;
    }

    public int getAffectPageIndex() {
        return affectPageIndex;
    }

    public int getAnnotIndex() {
        return annotIndex;
    }

    public CPDFAnnotationUndoAttr getAnnotationAttr() {
        return annotationAttr;
    }

    public Operation getOperation() {
        return operation;
    }

    public void setAnnotIndex(int annotIndex) {
        this.annotIndex = annotIndex;
    }

    public void setAnnotationAttr(CPDFAnnotationUndoAttr annotationAttr) {
        this.annotationAttr = annotationAttr;
    }

    @Override
    public String toString() {
        // Concatenating with an empty string gives "null" when no attributes were recorded,
        // instead of throwing.
        return annotationAttr + "";
    }

    public enum Operation {

        /**
         * Record the inserted operation
         */
        INSERT,

        /**
         * Record the removed operation
         */
        REMOVE,

        /**
         * Save the original data before changing the annotation attribute
         */
        ATTRIBUTE,

        /**
         * Deleted All
         */
        REMOVE_ALL,
    }

}
