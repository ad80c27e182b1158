/*
 * Renders a rectangular patch of a PDF page into a Bitmap for Glide, taking its render parameters
 * from the RenderCacheKey given at construction. Glide calls loadData, which takes the page from
 * the key, clears the cancel flag and passes renderPatch's bitmap to onDataReady, or any exception
 * to onLoadFailed. cancel only raises a flag that renderPatch checks after drawing, and cleanup
 * drops the key.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bririzo.core.edit.CPDFEditArea;
import com.bririzo.core.edit.CPDFEditPage;
import com.bririzo.core.page.CPDFPage;

public class PdfPatchFetcher implements DataFetcher {

    private RenderCacheKey renderRequest;
    private CPDFPage page;
    /**
     * Volatile so that a write from cancel on another thread is seen by renderPatch when it checks
     * the flag after drawing.
     */
    private volatile boolean cancelled;

    public PdfPatchFetcher(RenderCacheKey sizeKey) {
        this.renderRequest = sizeKey;
    }

    @Override
    public void loadData(Priority priority, DataCallback callback) {
        page = renderRequest.getPage();
        try {
            // Reset on each load, so a cancel left over from an earlier load of this fetcher does
            // not suppress this result.
            cancelled = false;
            callback.onDataReady(renderPatch(renderRequest.getPageIndex(),
                    renderRequest.getLeft(),
                    renderRequest.getTop(),
                    renderRequest.getRight(),
                    renderRequest.getBottom(),
                    renderRequest.getZoom(),
                    renderRequest.getWidth(),
                    renderRequest.getHeight(),
                    renderRequest.isReadOnly(),
                    renderRequest.isLocked(),
                    0));
        } catch (Exception e) {
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        this.renderRequest = null;
    }

    @Override
    public void cancel() {
        this.cancelled = true;
    }

    @Override
    public Class getDataClass() {
        return Bitmap.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    private Bitmap renderPatch(int pageIndex, int pageWidth, int pageHeight, int patchX, int patchY, int patchWidth, int patchHeight, int renderFlag, boolean isReadOnly, boolean isLocked, int recCount) throws Exception {

        if (recCount >= 1) {
            throw new Exception("Too many (> 1) redirects!");
        }

        if (page == null) {
            throw new Exception("CPDFPage is null!");
        }

        if (!page.isValid()) {
            throw new Exception("CPDFPage is invalid!");
        }

        // Checked before createBitmap, because a zero or negative dimension cannot produce a
        // bitmap.
        if (patchWidth <= 0 || patchHeight <= 0) {
            throw new Exception("patchW or patchH is less than 0!");
        }

        // RGB_565 uses two bytes per pixel and has no alpha channel, so a 256 by 256 patch takes
        // 131072 bytes.
        Bitmap bitmap = Bitmap.createBitmap(patchWidth, patchHeight, Bitmap.Config.RGB_565);

        RectF pageSize = page.getSize();
        if (pageSize == null) {
            throw new Exception("size is null!");
        }

        // An int divided by a float gives floating-point division: a pageWidth of 1200 over a page
        // 600 units wide gives a scale of 2.0.
        float scale = pageWidth / pageSize.width();
        boolean renderSuccess = false;
        // If the key is already cancelled, drawing is skipped and renderSuccess stays false, which
        // leads into the retry path below.
        if (!renderRequest.isCancelled()) {
            if (renderRequest.getEditArea() == null) {
                renderSuccess = page.renderPage(
                        bitmap,
                        scale,
                        pageWidth,
                        pageHeight,
                        patchX,
                        patchY,
                        patchWidth,
                        patchHeight,
                        renderFlag,
                        0xFF,0,
                        isReadOnly, isLocked);
            } else {
                // With an edit area on the request, the edit page draws with that area's pointer
                // passed in a one-element array. Without an edit page, this falls back to the same
                // plain render as above.
                CPDFEditPage editPage = page.getEditPage(false);
                if (editPage == null) {
                    renderSuccess = page.renderPage(
                            bitmap,
                            scale,
                            pageWidth,
                            pageHeight,
                            patchX,
                            patchY,
                            patchWidth,
                            patchHeight,
                            renderFlag,
                            0xFF,0,
                            isReadOnly, isLocked);
                } else {
                    renderSuccess = editPage.renderEditPage(
                            bitmap,
                            scale,
                            pageWidth,
                            pageHeight,
                            patchX,
                            patchY,
                            patchWidth,
                            patchHeight,
                            renderFlag,
                            0xFF, 0, isReadOnly, isLocked,
                            new long[]{renderRequest.getEditArea().getPtr()});
                }
            }
        }

        // The retry calls this method with recCount 1, which throws at the first check. A failed
        // or skipped render therefore ends in onLoadFailed rather than a second drawing attempt.
        if (!renderSuccess || null == bitmap || bitmap.isRecycled()) {
            return renderPatch(pageIndex, pageWidth, pageHeight, patchX, patchY, patchWidth, patchHeight, renderFlag, isReadOnly, isLocked, recCount + 1);
        }

        // A cancel that arrives while drawing makes onDataReady receive null instead of the drawn
        // bitmap.
        if (cancelled) {
            return null;
        }

        return bitmap;
    }

}
