/*
 * Renders a PDF annotation's appearance into a bitmap for Glide to load. loadData reads the bounds
 * from the source, turns them into a positive pixel size and asks renderBitmap to draw into a
 * bitmap taken from Glide's bitmap pool. The result goes to onDataReady, and any exception goes to
 * onLoadFailed. cancel only sets a flag, which is checked after drawing, and cleanup drops the
 * source, so loadData must not run after cleanup.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bririzo.core.annotation.CPDFAnnotation;
import com.bririzo.core.annotation.form.CPDFSignatureWidget;

public class AnnotationBitmapFetcher implements DataFetcher<Bitmap> {
    private AnnotationAppearance source;
    private volatile boolean cancelled;

    public AnnotationBitmapFetcher(AnnotationAppearance source) {
        this.source = source;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super Bitmap> callback) {
        try {
            // The flag is cleared at the start so that a cancel from an earlier load does not drop
            // this one.
            cancelled = false;
            RectF bounds = this.source.getBounds();
            // Sizes are truncated and then made positive, so a width of -120.7 becomes -120 and
            // then 120.
            Bitmap bitmap = this.renderBitmap(
                    source.getContext(),
                    Math.abs((int) bounds.width()),
                    Math.abs((int) bounds.height()),
                    0);
            callback.onDataReady(bitmap);
        } catch (Exception e) {
            callback.onLoadFailed(e);
        }
    }

    private Bitmap renderBitmap(Context context, int width, int height, int redirectCount) throws Exception {
        // Callers start at 0, so a failed draw recurses once with 1 and throws this message right
        // away instead of drawing again.
        if (redirectCount >= 1) {
            throw new Exception("Too many (> 1) redirects!");
        }
        if (context == null) {
            throw new Exception("Context is null!");
        }
        if (width <= 0 || height <= 0) {
            throw new Exception("width and height must be > 0");
        }
        CPDFAnnotation annotation = this.source.getAnnotation();
        // The pool hands back a bitmap of exactly width by height in ARGB_4444.
        Bitmap bitmap = Glide.get(context).getBitmapPool().get(width, height, Bitmap.Config.ARGB_4444);
        // A signature widget draws through getAppearance and other annotations draw by pixel with
        // the source's appearance type; a null or invalid annotation skips drawing because of
        // short-circuiting.
        if (annotation == null || !annotation.isValid() ||
                (annotation instanceof CPDFSignatureWidget ? !annotation.getAppearance(bitmap) : !annotation.getAppearanceByPixel(bitmap, this.source.getAppearanceType()))
                || bitmap == null || bitmap.isRecycled()
        ) {
            return renderBitmap(context, width, height, redirectCount + 1);
        }

        // A cancelled load returns null, which loadData still passes to onDataReady.
        if (cancelled) {
            return null;
        }

        return bitmap;
    }

    @Override
    public void cleanup() {
        source = null;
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
}
