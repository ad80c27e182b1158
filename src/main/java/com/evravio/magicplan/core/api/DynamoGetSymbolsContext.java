/*
 * Immutable set of four independent booleans returned by
 * DynamoParametersProviderServiceInterface.getSymbolsContextOnSignIn, with one getter per field
 * and a toString that lists all four.
 */
package com.evravio.magicplan.core.api;

public final class DynamoGetSymbolsContext {
    
    /**
     * All four parameters are booleans in the same order as the fields, so swapping two arguments
     * still compiles; check the order at every call site.
     */
    public DynamoGetSymbolsContext(
            boolean doDownload,
            boolean doDownloadMandatorySymbolFiles,
            boolean doReload,
            boolean personalSymbolsOnly) {
        this.doDownload = doDownload;
        this.doDownloadMandatorySymbolFiles = doDownloadMandatorySymbolFiles;
        this.doReload = doReload;
        this.personalSymbolsOnly = personalSymbolsOnly;
    }
    
    public boolean getDoDownload() {
        return doDownload;
    }
    
    public boolean getDoDownloadMandatorySymbolFiles() {
        return doDownloadMandatorySymbolFiles;
    }
    
    public boolean getDoReload() {
        return doReload;
    }
    
    public boolean getPersonalSymbolsOnly() {
        return personalSymbolsOnly;
    }
    
    @Override
    public String toString() {
        return "DynamoGetSymbolsContext{doDownload=" + doDownload + ",doDownloadMandatorySymbolFiles="
                + doDownloadMandatorySymbolFiles + ",doReload=" + doReload + ",personalSymbolsOnly="
                + personalSymbolsOnly + "}";
    }
    
    /**
     * Package-private final fields, set once in the constructor.
     */
    final boolean doDownload;
    
    final boolean doDownloadMandatorySymbolFiles;
    
    final boolean doReload;
    
    final boolean personalSymbolsOnly;
    
}
