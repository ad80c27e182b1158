// Stand-in, under Robolectric, for the native core's file system (libmagicplan is not built here):
// the directories the app gives at start (Storage.init) are kept and answered back; the file
// queries are answered from the disk. The core keeps each plan's files in a folder of its own, named
// after the plan, in the private documents directory: that folder stands there once the plan has a name.
package com.evravio.magicplan.shadows;

import com.evravio.magicplan.core.swig.FileSystem;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.File;

@Implements(FileSystem.class)
public class ShadowFileSystem {
    private static String publicDocumentsDir;
    private static String privateDocumentsDir;
    private static String appStorageRootDir;
    private static String tempDir;
    private static String symbolDir;
    private static String workgroupDir;

    @Implementation
    protected static void init(String publicDocuments, String privateDocuments, String appStorageRoot, String temp,
                               String symbols, String workgroup) {
        publicDocumentsDir = publicDocuments;
        privateDocumentsDir = privateDocuments;
        appStorageRootDir = appStorageRoot;
        tempDir = temp;
        symbolDir = symbols;
        workgroupDir = workgroup;
    }

    @Implementation
    protected static String getPublicDocumentsDir() {
        return publicDocumentsDir;
    }

    @Implementation
    protected static String getPrivateDocumentsDir() {
        for (ShadowSwigJNI.PlanModel plan : ShadowSwigJNI.plans()) {
            if (privateDocumentsDir != null && plan.name != null && !plan.name.isEmpty()) {
                new File(privateDocumentsDir, plan.name).mkdirs();
            }
        }
        return privateDocumentsDir;
    }

    @Implementation
    protected static String getAppStorageRootDir() {
        return appStorageRootDir;
    }

    @Implementation
    protected static String getTempDir() {
        return tempDir;
    }

    @Implementation
    protected static String getSymbolDir() {
        return symbolDir;
    }

    @Implementation
    protected static String getWorkgroupDir() {
        return workgroupDir;
    }

    /** Seconds since the epoch, 0 for a missing file. */
    @Implementation
    protected static double getLastModificationDate(String filePath) {
        return new File(filePath).lastModified() / 1000.0;
    }

    @Implementation
    protected static double getFileSize(String filePath) {
        return new File(filePath).length();
    }

    @Resetter
    public static void reset() {
        publicDocumentsDir = null;
        privateDocumentsDir = null;
        appStorageRootDir = null;
        tempDir = null;
        symbolDir = null;
        workgroupDir = null;
    }
}
