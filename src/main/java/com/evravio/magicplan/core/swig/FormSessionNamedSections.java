/*
 * Wraps a native record that pairs a name with a FormSectionVector. Each field has a setter and a
 * getter that pass the held pointer to swigJNI. The no-argument constructor creates a fresh record
 * and owns it.
 */
package com.evravio.magicplan.core.swig;

public class FormSessionNamedSections {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public FormSessionNamedSections(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(FormSessionNamedSections obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                swigJNI.delete_FormSessionNamedSections(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public void setName(String value) {
        swigJNI.FormSessionNamedSections_name_set(swigCPtr, this, value);
    }

    public String getName() {
        return swigJNI.FormSessionNamedSections_name_get(swigCPtr, this);
    }

    /**
     * The vector is passed by pointer, and a null vector goes through as pointer 0.
     */
    public void setSections(FormSectionVector value) {
        swigJNI.FormSessionNamedSections_sections_set(swigCPtr, this, FormSectionVector.getCPtr(value), value);
    }

    /**
     * Returns null when the native call gives 0. Otherwise it returns a non-owning view, so its
     * delete never frees the record's sections.
     */
    public FormSectionVector getSections() {
        long cPtr = swigJNI.FormSessionNamedSections_sections_get(swigCPtr, this);
        return cPtr == 0 ? null : new FormSectionVector(cPtr, false);
    }

    public FormSessionNamedSections() {
        this(swigJNI.new_FormSessionNamedSections(), true);
    }
}
