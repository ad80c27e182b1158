/*
 * Describes one render request for a PDF page and turns it into a cache key string. The
 * constructor stores the page bounds, zoom, size and flags, and takes the page rotation and uri
 * text when they are available. The edit area and cancellation flag ride along as plain accessors
 * for callers. buildCacheKey joins the stored values into one string with a fixed prefix.
 */
package unnamed;

import android.net.Uri;

import com.bririzo.core.edit.CPDFEditArea;
import com.bririzo.core.page.CPDFPage;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Cache key for a rendered page. The key string covers document id, uri, tag, page index,
 * rotation, height, the three flags, page identity, bounds, zoom and width. The edit area is not
 * part of it, so renders that differ only in that produce the same key.
 */
public class RenderCacheKey extends CacheKey{

    private int pageIndex;
    private int left, top, right, bottom, zoom, width, height;
    private boolean readOnly, locked, selectable;
    private CPDFPage page = null;
    private String documentId = "";
    private String uriString = "";
    private String tag = "";
    /**
     * Stays -1 when the page is null or not valid, so such keys differ from any key built with a
     * readable rotation.
     */
    private int rotation = -1;
    private CPDFEditArea editArea = null;
    /**
     * isCancelled reads this flag; nothing in this class sets it.
     */
    private volatile AtomicBoolean cancelled = new AtomicBoolean(false);

    public RenderCacheKey(String documentId, Uri uri, String tag, CPDFPage page, int pageIndex, int left, int top, int right, int bottom, int zoom, int width, int height, boolean readOnly, boolean locked, boolean selectable) {
        this.pageIndex = pageIndex;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.zoom = zoom;
        this.width = width;
        this.height = height;
        this.readOnly = readOnly;
        this.locked = locked;
        this.selectable = selectable;
        this.documentId = documentId;
        // Rotation is read only from a valid page; an invalid page is still kept and still adds
        // its hash code to the key.
        if (page != null) {
            this.page = page;
            if (page.isValid()) {
                this.rotation = page.getRotation();
            }
        }
        // A null uri leaves the uri part of the key as an empty string.
        if (uri != null) {
            this.uriString = uri.toString();
        }
        this.tag = tag;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isCancelled() {
        return cancelled.get();
    }

    public CPDFPage getPage() {
        return page;
    }

    public int getLeft() {
        return left;
    }

    public CPDFEditArea getEditArea() {
        return editArea;
    }

    public int getBottom() {
        return bottom;
    }

    public int getZoom() {
        return zoom;
    }

    public int getWidth() {
        return width;
    }

    public int getRight() {
        return right;
    }

    public int getTop() {
        return top;
    }

    public int getHeight() {
        return height;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setEditArea(CPDFEditArea editArea) {
        this.editArea = editArea;
    }

    @Override
    protected String buildCacheKey() {
        // The page part is the page's hashCode, or 0 with no page. For a null page and uri the key
        // reads "techsdk-cache-<id>--<tag>-<pageIndex>--1-..." because the empty uri and a
        // rotation of -1 sit next to dashes. A null documentId or tag prints as "null".
        return String.format("techsdk-cache-%s-%s-%s-%d-%d-%d-%d-%d-%d-%d-%d-%d-%d-%d-%d-%d", documentId, uriString, tag, pageIndex, rotation, height, readOnly ? 1 : 0, locked ? 1 : 0, selectable ? 1 : 0, page != null ? page.hashCode() : 0, left, top, right, bottom, zoom, width);
    }
}
