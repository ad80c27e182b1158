/*
 * A Glide Target that renders one tile or slice of a PDF page into a bitmap. Callers set the
 * geometry (size, page index, offset, tile width, zoom, rotation, slice index) and the document,
 * then call loadPage. loadPage builds a RenderCacheKey and uses it as both the model and the
 * signature of a Glide bitmap request into this target. Glide asks getSize for the configured
 * width and height and delivers the result to onBitmapLoaded, which keeps Glide's bitmap, makes a
 * private copy and notifies the listener. The cancelled flag, toggled by the lifecycle callbacks,
 * blocks both new loads and late deliveries.
 */
package com.bririzo.ui.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bririzo.core.document.CPDFDocument;
import com.bririzo.core.edit.CPDFEditArea;
import com.bririzo.core.page.CPDFPage;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.RenderCacheKey;

public class PageBitmapTarget implements Target {

    private int width;
    private int height;
    private int tileCol;
    private int pageOffsetX;
    private int pageIndex;
    private int tileWidth;
    private int pageRow;
    private int zoom;
    private int rotation;
    /**
     * -1 is passed through to the render key when no slice index has been set.
     */
    private int sliceIndex = -1;

    /**
     * Mutable copy owned by this target, and only this class recycles it; loadedBitmap comes from
     * Glide and is only dropped, never recycled here.
     */
    private Bitmap cachedBitmap;

    /**
     * Set true in the constructor and never reassigned in this class, so every load skips the
     * memory cache, uses no disk cache and runs at low priority.
     */
    private boolean preview;
    private boolean interactive;
    private boolean fullPage;

    private Context context;
    private CPDFDocument document;
    /**
     * Set by onDestroy and cleared by onStart.
     */
    private AtomicBoolean cancelled = new AtomicBoolean();
    private RenderCacheKey renderTask;
    private LoadCompleteListener loadListener;
    private Request request;
    private Bitmap loadedBitmap;
    private String tag;

    public PageBitmapTarget(Context context, boolean fullPage, boolean interactive, String tag) {
        this.context = context;
        this.interactive = interactive;
        this.fullPage = fullPage;
        this.preview = true;
        this.tag = tag;
    }

    @Override
    public Request getRequest() {
        return this.request;
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        cb.onSizeReady(width, height);
    }

    @Override
    public void onDestroy() {
        cancelled.set(true);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // Only Glide's bitmap is dropped; cachedBitmap survives, so getBitmap still returns the
        // last rendered copy.
        if (preview) {
            loadedBitmap = null;
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        loadedBitmap = null;
    }

    @Override
    public void onResourceReady(Object obj, Transition transition) {
        this.onBitmapLoaded((Bitmap) obj, transition);
    }

    @Override
    public void onStart() {
        cancelled.set(false);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void removeCallback(SizeReadyCallback cb) {
    }

    @Override
    public void setRequest(Request r) {
        this.request = r;
    }

    public int getZoom() {
        return zoom;
    }

    public void setPageRow(int pageRow) {
        this.pageRow = pageRow;
    }

    public void setTileWidth(int tileWidth) {
        this.tileWidth = tileWidth;
    }

    public void clearLoadListener() {
        loadListener = null;
    }

    public void release() {
        try {
            // Glide.with can throw IllegalArgumentException, for example for a destroyed Activity;
            // the target still drops its bitmaps in that case.
            Glide.with(context).clear(this);
        } catch (IllegalArgumentException e) {
        }
        loadedBitmap = null;
        // Once the copy is recycled, getBitmap returns null until a new load completes.
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            this.cachedBitmap.recycle();
            this.cachedBitmap = null;
        }
    }

    public void setPageOffsetX(int pageOffsetX) {
        this.pageOffsetX = pageOffsetX;
    }


    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setTileCol(int tileCol) {
        this.tileCol = tileCol;
    }

    public int getRotation() {
        return rotation;
    }

    public void loadPage(CPDFEditArea CPDFEditArea) {
        RequestManager glideRequestManager = null;
        try {
            glideRequestManager = Glide.with(context);
        } catch (IllegalArgumentException e) {
        }

        if (glideRequestManager == null) {
            return;
        }

        // Clearing first detaches any earlier request from this target before the new one starts.
        glideRequestManager.clear(this);
        // Stops if onDestroy ran after the last onStart.
        if (cancelled.get()) {
            return;
        }

        try {
            if (document == null || !document.isValid()) {
                return;
            }

            CPDFPage page = document.pageAtIndex(pageIndex);
            if (page == null || !page.isValid()) {
                return;
            }
            String fileName = document.getFileName();
            String absolutePath = document.getAbsolutePath();
            Uri uri = document.getUri();
            // Every geometry field is read here at call time, so the setters and setDocument must
            // run before loadPage.
            renderTask = new RenderCacheKey(fileName,uri,absolutePath,page, pageIndex, pageOffsetX, tileWidth, zoom, rotation, width, height, sliceIndex, interactive, fullPage, preview);
            renderTask.setEditArea(CPDFEditArea);
            RequestBuilder<Bitmap> request = glideRequestManager.asBitmap()
                    .skipMemoryCache(preview)
                    .diskCacheStrategy(preview ? DiskCacheStrategy.NONE : DiskCacheStrategy.RESOURCE)
                    .priority(preview ? Priority.LOW : Priority.HIGH)
                    .signature(renderTask)
                    .load(renderTask);

            request.into(this);
        } catch (Exception e) {
        }
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getTileCol() {
        return tileCol;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getWidth() {
        return width;
    }

    public int getPageRow() {
        return pageRow;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    // 取消加载 bitmap，clear 为 true 时同时清空已加载的 bitmap
    public void clearBitmap(boolean clear) {
        try {
            Glide.with(context).clear(this);
        } catch (IllegalArgumentException e) {
        }

        if (clear) {
            loadedBitmap = null;
        }
    }

    public Bitmap getBitmap() {
        // Glide's bitmap is preferred while it is not recycled; otherwise the private copy is
        // returned.
        if (loadedBitmap != null && !loadedBitmap.isRecycled()) {
            return loadedBitmap;
        } else if (cachedBitmap != null) {
            return cachedBitmap;
        }

        return null;
    }

    public void setLoadListener(LoadCompleteListener listener) {
        this.loadListener = listener;
    }

    public void setDocument(CPDFDocument document) {
        this.document = document;
    }

    public void setSliceIndex(int sliceIndex) {
        this.sliceIndex = sliceIndex;
    }

    public void onBitmapLoaded(Bitmap bitmap, Transition transition) {
        if (cancelled.get()) {
            return;
        }
        loadedBitmap = bitmap;
        // A null or recycled bitmap is still stored and still reported to the listener, but no
        // copy is made and the previous copy is kept.
        if(null!=bitmap&&!bitmap.isRecycled()){
            if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
                // The previous copy is recycled before the new one replaces it, so at most one
                // copy is held at a time.
                this.cachedBitmap.recycle();
                this.cachedBitmap = null;
            }
            cachedBitmap = bitmap.copy(bitmap.getConfig(), true);
            this.loadedBitmap.prepareToDraw();
        }
        if (loadListener != null) {
            // The listener gets only the preview flag and the tag; it reads the pixels through
            // getBitmap.
            loadListener.onLoadComplete(preview, tag);
        }
    }

    interface LoadCompleteListener {
        void onLoadComplete(boolean isPreview, String pageTag);
    }

}
