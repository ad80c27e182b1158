package com.evravio.magicplan.util.imageloader;

import android.content.Context;

import java.io.File;

/**
 * Where an ImageWorker keeps the images it has loaded.
 */
public class ImageCache {
    private final ImageCacheParams mCacheParams;

    public ImageCache(ImageCacheParams cacheParams) {
        mCacheParams = cacheParams;
    }

    /**
     * The entry of the given name in the app's cache directory.
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        return new File(context.getCacheDir(), uniqueName);
    }

    public static class ImageCacheParams {
        public final File diskCacheDir;

        public ImageCacheParams(Context context, String diskCacheDirectoryName) {
            diskCacheDir = getDiskCacheDir(context, diskCacheDirectoryName);
        }
    }
}
