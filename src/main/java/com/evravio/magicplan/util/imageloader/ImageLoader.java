package com.evravio.magicplan.util.imageloader;

import android.content.Context;

/**
 * Loads local image files (by path) into ImageViews, resized to the given width and height; the
 * fetching is ImageFetcher's.
 */
public class ImageLoader extends ImageFetcher {

    public ImageLoader(Context context, int imageWidth, int imageHeight) {
        super(context, imageWidth, imageHeight);
    }
}
