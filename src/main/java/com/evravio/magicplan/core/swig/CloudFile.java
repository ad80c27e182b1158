/*
 * Wraps a native cloud-file record that holds remote and local URLs, a type, an MD5, a name, a
 * modification date and a flag for whether that date came from metadata. Each getter and setter
 * reads or writes its field directly through swigJNI. Objects built from Java own their native
 * record, and delete, called directly or by finalize, frees it once. Wrappers built from a pointer
 * with cMemoryOwn false only drop the pointer.
 */
package com.evravio.magicplan.core.swig;

public class CloudFile {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    /**
     * Adopts an existing native pointer; cMemoryOwn decides whether delete will free it.
     */
    public CloudFile(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(CloudFile obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        this.delete();
    }

    /**
     * Ownership is cleared before freeing so repeated calls, including finalization, free at most
     * once.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                swigJNI.delete_CloudFile(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    public CloudFile() {
        this(swigJNI.new_CloudFile__SWIG_0(), true);
    }

    /**
     * This form does not pass the metadata flag; the seven-argument form below sets it explicitly.
     */
    public CloudFile(String url, String localUrl, String type, String md5, String name, double lastModificationDate) {
        this(swigJNI.new_CloudFile__SWIG_1(url, localUrl, type, md5, name, lastModificationDate), true);
    }

    public CloudFile(String url, String localUrl, String type, String md5, String name, double lastModificationDate, boolean lastModificationDateFromMetadata) {
        this(swigJNI.new_CloudFile__SWIG_2(url, localUrl, type, md5, name, lastModificationDate, lastModificationDateFromMetadata), true);
    }

    /**
     * Each call passes this alongside swigCPtr, which keeps the wrapper reachable, so finalize
     * cannot free the record while the native call runs.
     */
    public void setMUrl(String value) {
        swigJNI.CloudFile_mUrl_set(this.swigCPtr, this, value);
    }

    public String getMUrl() {
        return swigJNI.CloudFile_mUrl_get(this.swigCPtr, this);
    }

    public void setMLocalUrl(String value) {
        swigJNI.CloudFile_mLocalUrl_set(this.swigCPtr, this, value);
    }

    public String getMLocalUrl() {
        return swigJNI.CloudFile_mLocalUrl_get(this.swigCPtr, this);
    }

    public void setMType(String value) {
        swigJNI.CloudFile_mType_set(this.swigCPtr, this, value);
    }

    public String getMType() {
        return swigJNI.CloudFile_mType_get(this.swigCPtr, this);
    }

    public void setMMD5(String value) {
        swigJNI.CloudFile_mMD5_set(this.swigCPtr, this, value);
    }

    public String getMMD5() {
        return swigJNI.CloudFile_mMD5_get(this.swigCPtr, this);
    }

    public void setMName(String value) {
        swigJNI.CloudFile_mName_set(this.swigCPtr, this, value);
    }

    public String getMName() {
        return swigJNI.CloudFile_mName_get(this.swigCPtr, this);
    }

    public void setMLastModificationDate(double value) {
        swigJNI.CloudFile_mLastModificationDate_set(this.swigCPtr, this, value);
    }

    public double getMLastModificationDate() {
        return swigJNI.CloudFile_mLastModificationDate_get(this.swigCPtr, this);
    }

    public void setMLastModificationDateFromMetadata(boolean value) {
        swigJNI.CloudFile_mLastModificationDateFromMetadata_set(this.swigCPtr, this, value);
    }

    public boolean getMLastModificationDateFromMetadata() {
        return swigJNI.CloudFile_mLastModificationDateFromMetadata_get(this.swigCPtr, this);
    }
}
