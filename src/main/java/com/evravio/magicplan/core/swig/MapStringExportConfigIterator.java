/*
 * Wraps a native iterator over a string-keyed map of ExportConfig values, held as a JNI pointer
 * that every method forwards to swigJNI. Native memory is released only when this wrapper owns it,
 * through delete or finalization.
 */
package com.evravio.magicplan.core.swig;

public class MapStringExportConfigIterator {
    public MapStringExportConfigIterator(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(MapStringExportConfigIterator obj) {
        // A null wrapper maps to a 0 pointer.
        return (obj == null) ? 0L : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation") protected void finalize() {
        delete();
    }

    @SuppressWarnings("all") public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          // Ownership is dropped before the native delete, and the pointer is zeroed after it, so
          // repeated calls free nothing twice.
          swigCMemOwn = false;
          swigJNI.delete_MapStringExportConfigIterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
    
    public MapStringExportConfigIterator(MapStringExportConfig exportConfigs) {
        this(swigJNI.new_MapStringExportConfigIterator(MapStringExportConfig.getCPtr(exportConfigs), exportConfigs), true);
    }

    public void next() {
        swigJNI.MapStringExportConfigIterator_next(swigCPtr, this);
    }

    public boolean hasNext() {
        return swigJNI.MapStringExportConfigIterator_hasNext(swigCPtr, this);
    }

    public String getKey() {
        return swigJNI.MapStringExportConfigIterator_getKey(swigCPtr, this);
    }

    public ExportConfig getValue() {
        // Built with ownership false, so deleting the returned wrapper never frees the map's
        // entry.
        return new ExportConfig(swigJNI.MapStringExportConfigIterator_getValue(swigCPtr, this), false);
    }

    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;
}
