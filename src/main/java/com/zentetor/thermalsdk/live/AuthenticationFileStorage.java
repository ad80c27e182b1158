/*
 * Keeps one process-wide directory for authentication files, set once through init, which also
 * creates that directory when it does not already exist.
 */
package com.zentetor.thermalsdk.live;

import java.io.File;

abstract class AuthenticationFileStorage {
    private static File fullPath = null;


    public static void init(File authenticationFilePath) {
        // A second init call throws, whatever path it passes.
        if(AuthenticationFileStorage.fullPath != null) {
            throw new IllegalStateException("Authentication file storage path is already set");
        } else {
            AuthenticationFileStorage.fullPath = authenticationFilePath;

            if (!authenticationFilePath.mkdir() && !authenticationFilePath.isDirectory())
                throw new IllegalStateException("Authentication file storage path couldn't be created, path:"+fullPath.getAbsolutePath());

        }

    }

    /**
     * Returns null until init has stored a path.
     */
    public static String getFullPath() {
        return fullPath != null ? fullPath.getAbsolutePath() : null;
    }

    public static File getStorage() {
        return fullPath;
    }
}
