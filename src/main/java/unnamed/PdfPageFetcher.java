/*
 * Glide data fetcher that renders a rectangular patch of a PDF page into an RGB_565 bitmap, taking
 * the page, geometry and rendering flags from the request model. loadData reads the page from the
 * request, renders, and hands either the bitmap or the thrown exception to Glide's callback.
 * Rendering goes through the edit page with the request's edit model pointer when both exist, and
 * otherwise through the plain page renderer. cancel sets a volatile flag that turns a finished
 * render into a null result.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bririzo.core.edit.CPDFEditPage;
import com.bririzo.core.page.CPDFPage;

public class PdfPageFetcher implements DataFetcher<Bitmap> {
    private AnnotationModel request;
    private CPDFPage page;
    /**
     * Volatile so a cancel issued from another thread is seen by the thread doing the rendering.
     */
    private volatile boolean cancelled;

    public PdfPageFetcher(AnnotationModel request) {
        this.request = request;
    }

    @Override
    public void cleanup() {
        request = null;
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    @Override
    public Class<Bitmap> getDataClass() {
        return Bitmap.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super Bitmap> dataCallback) {
        // Must be assigned before renderBitmap runs, because that method reads this field rather
        // than a parameter.
        page = request.getPage();
        try {
            // Reset so a cancel left over from an earlier load does not suppress this one.
            cancelled = false;
            Bitmap decodedBitmap = null;
            decodedBitmap = renderBitmap(request.getPageIndex(),
                    request.getPageWidth(),
                    request.getOffsetX(),
                    request.getOffsetY(),
                    request.getCanvasWidth(),
                    request.getPatchWidth(),
                    request.getPatchHeight(),
                    request.getRotation(),
                    request.getDrawAnnotations(),
                    request.getDrawForms(),
                    0);
            dataCallback.onDataReady(decodedBitmap);
        } catch(Exception ex) {
            dataCallback.onLoadFailed(ex);
        }
    }

    private Bitmap renderBitmap(int pageIndex, int pageWidth, int offsetX, int offsetY, int canvasWidth, int patchWidth, int patchHeight, int rotation, boolean drawAnnotations, boolean drawForms, int retryCount) throws Exception {
        // Only one attempt is made: the first call passes retryCount 0, a failed render recurses
        // with 1, and that call throws here.
        if(retryCount >= 1) {
            throw new Exception("Too many (> 1) redirects!");
        }

        if(page == null) {
            throw new Exception("CPDFPage is null!");
        }

        if(patchWidth <= 0 || patchHeight <= 0) {
            throw new Exception("patchW or patchH is less than 0!");
        }

        Bitmap bitmap = Bitmap.createBitmap(patchWidth, patchHeight, Bitmap.Config.RGB_565);

        RectF pageBounds = page.getSize();
        if(pageBounds == null) {
            throw new Exception("size is null!");
        }

        // Pixels per page unit; for example, a pageWidth of 1200 on a page 600 units wide gives a
        // scale of 2.0. Because the divisor is a float, the division does not truncate.
        float scale = pageWidth / pageBounds.width();

        // When the flag is set nothing is rendered and the call falls through to the retry
        if(!request.isEditMode()) {
            boolean b;
            if(request.getEditModel() == null) {
                b = page.renderPage(
                        bitmap, scale, pageWidth, offsetX, offsetY, canvasWidth, patchWidth, patchHeight, rotation, 255, 0, drawAnnotations, drawForms);
            }
            else {
                CPDFEditPage editPage = page.getEditPage(false);
                if(editPage == null) {
                    b = page.renderPage(
                            bitmap, scale, pageWidth, offsetX, offsetY, canvasWidth, patchWidth, patchHeight, rotation, 255, 0, drawAnnotations, drawForms);
                } else {
                    b = editPage.renderEditPage(
                            bitmap, scale, pageWidth, offsetX, offsetY, canvasWidth, patchWidth, patchHeight, rotation, 255, 0, drawAnnotations, drawForms, new long[]{request.getEditModel().getPtr()});
                }
            }

            // A render that reports failure or leaves a recycled bitmap falls through to the
            // single retry below.
            if(b && bitmap != null && !bitmap.isRecycled()) {
                if(cancelled) {
                    // A cancelled load returns null, which reaches onDataReady as data rather than
                    // being reported through onLoadFailed.
                    return null;
                }

                return bitmap;
            }
        }

        return renderBitmap(pageIndex, pageWidth, offsetX, offsetY, canvasWidth, patchWidth, patchHeight, rotation, drawAnnotations, drawForms, retryCount + 1);
    }
}
