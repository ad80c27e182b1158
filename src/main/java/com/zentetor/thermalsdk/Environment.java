/*
 * Caches two process-wide settings on first use: whether this is an Android build, and a temporary
 * directory path. The build check tries to load an Android-only class once, and isJava and
 * isAndroid both read that cached result. The temp directory can be set once with
 * setTempDirectory. Otherwise the first getTempDirectory call creates a timestamped folder and
 * caches its path.
 */
package com.zentetor.thermalsdk;

import java.io.File;

/**
 * Various functions to deal with runtime environment specific features.
 */
final class Environment {
    private static String mTemporaryDirectory;
    private static Boolean mIsAndroid;

    public static void setTempDirectory(String tempDirectory) {
        // Only one assignment is allowed, and a prior getTempDirectory call also counts because it
        // caches its created path here.
        if (mTemporaryDirectory != null) {
            throw new IllegalStateException("setTempDirectory, the temp dir is already set");
        }
        mTemporaryDirectory = tempDirectory;
    }

    /**
     * @return a unique string that represents the current build environment
     */
    static String getBuildEnvironment() {
        if (mIsAndroid == null) {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            try {
                // Succeeds only when that class is on the context classpath; the outcome is cached
                // so later calls skip the lookup.
                classLoader.loadClass("com.zentetor.thermalsdk.androidsdk.BuildConfig");
                mIsAndroid = true;

            } catch (ClassNotFoundException e) {
                mIsAndroid = false;
            }
        }
        return mIsAndroid ? "android" : "java";
    }

    public static String getTempDirectory() {
        if (mTemporaryDirectory != null) {
            return mTemporaryDirectory;
        }
        // The temp-jar-dir system property takes precedence; an absent or empty value falls back
        // to java.io.tmpdir.
        String path = System.getProperty("temp-jar-dir", "");
        // A millisecond suffix, for example FLIR-JAR-LIB-FOLDER1234, keeps separate runs from
        // colliding.
        String folderName = "FLIR-JAR-LIB-FOLDER" + System.currentTimeMillis();
        if (path.isEmpty()) {
            path = System.getProperty("java.io.tmpdir");
        }

        File absoluteDir = new File(path, folderName);
        // An already existing directory with that name is reused rather than treated as an error.
        if (!absoluteDir.isDirectory()) {
            boolean res = absoluteDir.mkdir();
            if (!res) {
                throw new RuntimeException("getTempDirectory, can't create a temporary directory for dir:" + absoluteDir.getAbsolutePath());
            }
        }
        // File deletion at exit only succeeds for an empty directory, so leftover contents keep it
        // on disk.
        absoluteDir.deleteOnExit();
        mTemporaryDirectory = absoluteDir.getAbsolutePath();
        return mTemporaryDirectory;
    }

    public static boolean isJava() {
        return getBuildEnvironment().equalsIgnoreCase("java");
    }

    public static boolean isAndroid() {
        return getBuildEnvironment().equalsIgnoreCase("android");
    }
}
