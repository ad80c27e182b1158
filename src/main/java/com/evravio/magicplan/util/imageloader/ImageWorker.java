package com.evravio.magicplan.util.imageloader;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

/**
 * Loads images into ImageViews off the main thread; subclasses say how an image is fetched.
 */
public abstract class ImageWorker {
    protected final Context mContext;
    private ImageCache mImageCache;

    protected ImageWorker(Context context) {
        mContext = context;
    }

    /**
     * Gives the worker a cache for the images it loads; the fragment manager is not needed here.
     */
    public void addImageCache(FragmentManager fragmentManager, ImageCache.ImageCacheParams cacheParams) {
        mImageCache = new ImageCache(cacheParams);
    }

    /**
     * Loads the image that data (a URL, a file or a uri) names into imageView.
     */
    public abstract void loadImage(Object data, ImageView imageView);
}
