package com.evravio.magicplan.util.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Fetches images (from the network or local storage) resized to the given width and height;
 * Glide does the download, decoding and caching.
 */
public class ImageFetcher extends ImageWorker {
    protected int mImageWidth;
    protected int mImageHeight;

    public ImageFetcher(Context context, int imageWidth, int imageHeight) {
        super(context);
        mImageWidth = imageWidth;
        mImageHeight = imageHeight;
    }

    @Override
    public void loadImage(Object data, ImageView imageView) {
        RequestBuilder<Drawable> request = Glide.with(mContext).load(data);
        // A view not laid out yet has no size: the image then keeps its own.
        if (mImageWidth > 0 && mImageHeight > 0) {
            request = request.override(mImageWidth, mImageHeight);
        }
        request.into(imageView);
    }
}
