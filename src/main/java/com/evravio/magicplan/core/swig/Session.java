/*
 * Wraps a native session and forwards account, workspace, plan-credit and web-response handling to
 * swigJNI. Instance methods act on the held pointer, and static methods act on native state with
 * no receiver. Returned native objects are wrapped as owned or borrowed per call: responses and
 * export-config vectors are owned, while workspace and export-config lookups are borrowed and may
 * be null.
 */
package com.evravio.magicplan.core.swig;

public class Session {
    private transient long swigCPtr;

    protected transient boolean swigCMemOwn;

    public Session(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(Session obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }


    protected void finalize() {
        delete();
    }

    /**
     * Frees native memory only if owned and clears the pointer either way; for a wrapper obtained
     * from get, this only clears the pointer.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L)
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                swigJNI.delete_Session(this.swigCPtr);
            }
        this.swigCPtr = 0L;
    }

    public Session() {
        this(swigJNI.new_Session(), true);
    }

    /**
     * An overload taking a Session, not an override of Object.equals, so hash-based collections
     * still compare wrappers by identity; a null other is sent as pointer 0.
     */
    public boolean equals(Session other) {
        return swigJNI.Session_equals(this.swigCPtr, this, getCPtr(other), other);
    }

    /**
     * Each call builds a new non-owning wrapper, so deleting or collecting it never frees the
     * native session.
     */
    public static Session get() {
        return new Session(swigJNI.Session_get(), false);
    }

    public static void init() {
        swigJNI.Session_init();
    }

    public SessionResponse getSessionResponse() {
        // Wrapped as owned, so the caller's wrapper frees the native response on delete or
        // finalization.
        return new SessionResponse(swigJNI.Session_getSessionResponse(this.swigCPtr, this), true);
    }

    public ExportConfig getCurrentWorkspace() {
        // A zero pointer from the native side becomes null; otherwise the wrapper does not own the
        // config, so its delete never frees it.
        long cPtr = swigJNI.Session_getCurrentWorkspace(this.swigCPtr, this);
        return cPtr == 0L ? null : new ExportConfig(cPtr, false);
    }

    public void setCurrentWorkspace(String workspaceGUID) {
        swigJNI.Session_setCurrentWorkspace(this.swigCPtr, this, workspaceGUID);
    }

    public int getAvailableTokens() {
        return swigJNI.Session_getAvailableTokens(this.swigCPtr, this);
    }

    public void signOut() {
        swigJNI.Session_signOut(this.swigCPtr, this);
    }

    public boolean isPlanStrictlyActivated(String planId) {
        return swigJNI.Session_isPlanStrictlyActivated(this.swigCPtr, this, planId);
    }

    public boolean isPlanActivated(String planId) {
        return swigJNI.Session_isPlanActivated(this.swigCPtr, this, planId);
    }

    public boolean isPlanCredited(String planId) {
        return swigJNI.Session_isPlanCredited(this.swigCPtr, this, planId);
    }

    public boolean creditPlan(String planId, boolean forceTransaction) {
        return swigJNI.Session_creditPlan(this.swigCPtr, this, planId, forceTransaction);
    }

    public boolean isFileWasModified() {
        return swigJNI.Session_isFileWasModified(this.swigCPtr, this);
    }

    public void processDownload(String data) {
        swigJNI.Session_processDownload(this.swigCPtr, this, data);
    }

    public void processPublishOnTheWebSetPublic(String data) {
        swigJNI.Session_processPublishOnTheWebSetPublic(this.swigCPtr, this, data);
    }

    public void processPublishOnTheWebSetPrivate(String data) {
        swigJNI.Session_processPublishOnTheWebSetPrivate(this.swigCPtr, this, data);
    }

    public static ExportConfigVector getFilteredExportConfigs(String filter) {
        // The vector is owned, so freeing it falls to the returned wrapper.
        return new ExportConfigVector(swigJNI.Session_getFilteredExportConfigs(filter), true);
    }

    public static ExportConfig getExportConfigWithIdOrNull(String id) {
        // A zero pointer, meaning no config matched, becomes null; a found config is borrowed, not
        // owned.
        long cPtr = swigJNI.Session_getExportConfigWithIdOrNull(id);
        return cPtr == 0L ? null : new ExportConfig(cPtr, false);
    }

    public static String symbolInstanceToString(SymbolInstance inst) {
        return swigJNI.Session_symbolInstanceToString(SymbolInstance.getCPtr(inst), inst);
    }

    public static void processNewDeviceIDResponse(String data) {
        swigJNI.Session_processNewDeviceIDResponse(data);
    }

    public static void processGetCredentialsResponse(String data) {
        swigJNI.Session_processGetCredentialsResponse(data);
    }

    public static void updateConsumedTokensAndAutoSync(IWebServicesDispatch webServicesDispatch) {
        // Passes the dispatcher's native pointer along with the Java object; a null dispatcher is
        // sent as pointer 0.
        swigJNI.Session_updateConsumedTokensAndAutoSync(IWebServicesDispatch.getCPtr(webServicesDispatch), webServicesDispatch);
    }

    public static void updateCredited(IWebServicesDispatch webServicesDispatch) {
        swigJNI.Session_updateCredited(IWebServicesDispatch.getCPtr(webServicesDispatch), webServicesDispatch);
    }

    public static void uploadCustomSymbols(IWebServicesDispatch webServicesDispatch) {
        swigJNI.Session_uploadCustomSymbols(IWebServicesDispatch.getCPtr(webServicesDispatch), webServicesDispatch);
    }

    public void setUser(User user) {
        swigJNI.Session_setUser(swigCPtr, this, User.getCPtr(user), user);
    }
}
