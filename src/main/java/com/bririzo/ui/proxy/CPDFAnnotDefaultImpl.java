/*
 * Draws one PDF annotation on a page view and lets the user select, move and resize it by touch.
 * onAnnotAttrChange maps the annotation's page rectangle into unzoomed view coordinates in area
 * and marks it dirty. onDraw scales area, asks Glide to render an appearance bitmap with this
 * object as the Target, and draws that bitmap rotated to the page, plus a dashed focus frame and
 * corner nodes. Glide calls getSize and then onResourceReady, which stores the bitmap, clears the
 * dirty flag and invalidates the page. On touch, ACTION_MOVE shifts the rectangle, and ACTION_UP
 * queues a background job that writes it back to the document and regenerates the appearance.
 */
package com.bririzo.ui.proxy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bririzo.core.annotation.CPDFAnnotation;
import com.bririzo.core.edit.CPDFEditConfig;
import com.bririzo.core.edit.CPDFEditManager;
import com.bririzo.core.page.CPDFPage;
import com.bririzo.core.utils.TMathUtils;
import com.bririzo.ui.reader.CPDFReaderView;
import com.bririzo.ui.reader.PageView;
import com.bririzo.ui.reader.ReaderView;
import com.bririzo.ui.utils.CPDFScreenUtils;
import com.bririzo.ui.utils.CPDFWorker;

import unnamed.AnnotAppearanceModel;

public class CPDFAnnotDefaultImpl extends CPDFAnnotImpl<CPDFAnnotation> implements Target<Bitmap> {

    /**
     * Node circle radius and the touch margin around the frame, in pixels; both are set in onInit
     * from dp values.
     */
    protected float RADIUS;
    protected float TOUCHBOUNDS;

    /**
     * Annotation rectangle in view coordinates at zoom 1; onDraw multiplies it by the current
     * scale.
     */
    protected RectF area = new RectF();
    //原始的没有被缩放的ap的rect，用于重绘
    protected Rect apperenceRect = new Rect();
    //应该被绘制的显示区域的ap的rect
    protected RectF apDestRect = new RectF();
    //绘制画笔
    protected Paint bitmapPaint = new Paint();

    protected Bitmap apperence;
    /**
     * Set by onDestroy; while true, onResourceReady drops incoming bitmaps and dirtiness alone no
     * longer triggers a render.
     */
    protected boolean isDetached = false;

    //save rotation
    protected int rotation;

    protected Paint framePaint;
    protected Paint nodePaint;
    protected int frameColor = Color.parseColor("#48B7F7");
    protected int touchModeColor = Color.parseColor("#48B7F7");
    /**
     * Dash pattern of 10 px on and 10 px off; onInit replaces it when an edit config is present.
     */
    protected float[] frameBorderDashArr = new float[]{10,10};
    protected float frameLineWidth;
    /**
     * The scaled annotation rectangle grown by TOUCHBOUNDS on every side; onTouchEvent only claims
     * ACTION_DOWN inside it, and it stays empty until the annotation has been drawn focused.
     */
    protected RectF focusedAnnotationDrawArea = new RectF();
    protected RectF focusedDrawRect = new RectF();

    /**
     * Squares of side TOUCHBOUNDS just outside each corner of the focused rectangle; circles are
     * drawn at their centres and they are passed to the drag helper for hit testing.
     */
    protected RectF left_top_node = new RectF();
    protected RectF right_top_node = new RectF();
    protected RectF left_bottom_node = new RectF();
    protected RectF right_bottom_node = new RectF();

    /**
     * apDestRect's size moved to the origin, with width and height swapped for 90 and 270 degree
     * pages; the bitmap is drawn into it after the canvas is rotated.
     */
    protected RectF tmpApDestRect = new RectF();
    /**
     * Pixel size requested from the renderer, possibly scaled down; getSize reports this size to
     * Glide.
     */
    protected RectF tmpGetApRect = new RectF();

    /**
     * 1080 * 1920 * 4
     * 绘制到 hq 窗口中的最大的apRect像素，即注释区域像素占满 1080 * 1920 屏幕时
     */
    protected float maxDrawPixel = 1080 * 1920 * 4;

    /**
     * High-quality window rectangle at the last render request; a visible annotation re-renders
     * only when that window changes.
     */
    protected final RectF lastApRect = new RectF();

    protected boolean needDrawNode = true;

    //放大镜显示
    public static boolean enableZoomShowMagnifier = false;
    /**
     * Static, so shared by every instance; one flag covers node drags and the other covers
     * TAP_RECT drags.
     */
    public static boolean enableDragShowMagnifier;
    protected CPDFAnnotationDragHelper.DragMode dragMode;
    /**
     * Raw screen position of the previous touch event, so each move applies only the change since
     * the last event.
     */
    protected float oldRawX;
    protected float oldRawY;
    /**
     * When false, moves still track the finger but translateAnnotation is not called.
     */
    protected boolean canModify = true;
    protected CPDFAnnotation.AppearanceType appearanceType = CPDFAnnotation.AppearanceType.Normal;
    protected PointF [] verticesArr = new PointF[4];

    protected float scale = 1;
    protected PointF [] focusVerticesArr = new PointF[4];

    protected int rotateImageId = 0;

    //drawing
    protected RectF currentSourceRect = null;
    protected CPDFAnnotation pdfAnnotation;
    /**
     * Set by Glide through setRequest; volatile because Glide and the UI may reach it from
     * different threads.
     */
    protected volatile Request request;
    /**
     * Pending write-back job; it is cancelled before a new one is queued and on each new
     * ACTION_DOWN.
     */
    protected CPDFWorker.Job<Boolean> updateAnnotAttrTask;
    protected PointF[] currentVerticesArr = null;
    protected int currentRotation = 0;

    /**
     * Hook that subclasses can override to change how the appearance is drawn; the caller has
     * already checked that apperence is non-null and not recycled.
     */
    protected void drawBitmap(Canvas canvas, Rect src, RectF dst, Paint paint) {
        canvas.drawBitmap(apperence, src, dst, paint);
    }

    @Override
    public void onInit(ReaderView readerView, PageView pageView, CPDFPage pdfPage, CPDFAnnotation annotation) {
        super.onInit(readerView, pageView, pdfPage, annotation);
        this.pdfAnnotation = annotation;
        // The cast throws if the reader view is not a CPDFReaderView.
        CPDFReaderView pdfReaderView = (CPDFReaderView) readerView;
        CPDFEditManager editManager = pdfReaderView.getEditManager();
        if (editManager != null) {
            CPDFEditConfig.Builder builder = editManager.getEditConfigBuilder();
            if (builder != null) {
                CPDFEditConfig config = builder.build();
                touchModeColor = config.getTouchNodeColor();
                frameColor = config.getFocusBorderColor();
                frameLineWidth = config.getFocusBorderWidth();
                frameBorderDashArr = config.getFocusBorderDashArr();
                rotateImageId = config.getRotateAnnotationDrawableRes();
                // A config without a rotate image reports 0, so the bundled drawable is used
                // instead.
                if (rotateImageId == 0) {
                    rotateImageId = com.bririzo.ui.R.drawable.annot_rotate;
                }
            }
        }
        bitmapPaint.setAntiAlias(true);

        // Covers both a missing config, which leaves the width at 0, and a config width that is
        // not positive; either becomes 1 dp.
        if (frameLineWidth <= 0) {
            frameLineWidth = CPDFScreenUtils.dp2px(readerView.getContext(), 1);
        }
        TOUCHBOUNDS = CPDFScreenUtils.dp2px(readerView.getContext(), 20);
        RADIUS = CPDFScreenUtils.dp2px(readerView.getContext(), 4);

        framePaint = new Paint();
        framePaint.setAntiAlias(true);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(frameColor);
        framePaint.setStrokeWidth(frameLineWidth);
        framePaint.setPathEffect(new DashPathEffect(frameBorderDashArr, 0));

        nodePaint = new Paint();
        nodePaint.setAntiAlias(true);
        nodePaint.setColor(touchModeColor);
        nodePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onSingleTapUp(float x, float y) {
        if (area != null && area.contains(x, y)) {
            if (!checkFocusable()) {
                return false;
            }
            setFocused(true);
            showContextMenu(readerView, pageView, area);
        } else {
            setFocused(false);
        }
        return isFocused();
    }

    @Override
    public void onStart() {
        isDetached = false;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        isDetached = true;
    }

    @Override
    public void onDraw(Context context, Canvas canvas, float scale) {
        // Nothing is drawn for a missing or closed page.
        if (pdfPage == null || !pdfPage.isValid())
            return;
        apDestRect.set(area.left * scale,
                area.top * scale,
                area.right * scale,
                area.bottom * scale);
        // The bitmap is rendered upright, so on quarter-turn pages its width is the on-screen
        // height; for example, a 200x100 destination at 90 degrees needs a 100x200 bitmap.
        if (rotation == 90 || rotation == 270) {
            tmpApDestRect.set(0, 0, apDestRect.height(), apDestRect.width());
        } else {
            tmpApDestRect.set(0, 0, apDestRect.width(), apDestRect.height());
        }

        RectF hqRect = pageView.getCurrentHqRect();

        // Reads as (dirty and attached) or (visible and the high-quality window moved); either
        // case starts a new asynchronous render.
        if (isDirty && !isDetached || (pageView.containsInDisplay(apDestRect) && !lastApRect.equals(hqRect))) {

            // Worked example: a 2160x3840 destination gives 33,177,600 bytes against 8,294,400, a
            // ratio of 4 and a sample size of 2, so 1080x1920 is requested with the same aspect.
            if (tmpApDestRect.width() * tmpApDestRect.height() * 4 > maxDrawPixel) {
                //超过规定像素，需等比缩放
                float sampleSize = (float) Math.sqrt(tmpApDestRect.width() * tmpApDestRect.height() * 4 / maxDrawPixel);
                tmpGetApRect.set(tmpApDestRect.left, tmpApDestRect.top, tmpApDestRect.left + tmpApDestRect.width() / sampleSize, tmpApDestRect.top + tmpApDestRect.height() / sampleSize);
            }else{
                tmpGetApRect.set(tmpApDestRect);
            }
            // Recorded before loading, so later frames with the same window skip re-rendering
            // unless the annotation is dirty.
            lastApRect.set(hqRect);
            //显示ap
            if (pageView.containsInDisplay(apDestRect)) {
                //如果当前的屏幕窗口包含注释，那么显示高清ap画面
                AnnotAppearanceModel model = new AnnotAppearanceModel(context, pdfAnnotation, tmpGetApRect, appearanceType);
                // Memory and disk caches are both off and the model is its own signature, so each
                // load renders afresh; the bitmap arrives later in onResourceReady.
                Glide.with(context)
                        .asBitmap()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .signature(model)
                        .priority(Priority.HIGH)
                        .load(model)
                        .into(this);
            } else {
                //不在当前窗口中，显示 面积较小的ap画面
                RectF smallRect;
                // Off-screen annotations render at the current scale up to 10x, and at a fixed 3x
                // beyond that; for example, 100x50 at scale 12 is requested as 300x150 rather than
                // 1200x600.
                if (scale < 10) {
                    if (rotation == 90 || rotation == 270) {
                        smallRect = new RectF(0, 0, area.height() * scale, area.width() * scale);
                    } else {
                        smallRect = new RectF(0, 0, area.width() * scale, area.height() * scale);
                    }
                } else {
                    if (rotation == 90 || rotation == 270) {
                        smallRect = new RectF(0, 0, area.height() * 3, area.width() * 3);
                    } else {
                        smallRect = new RectF(0, 0, area.width() * 3, area.height() * 3);
                    }
                }
                AnnotAppearanceModel model = new AnnotAppearanceModel(context, pdfAnnotation, smallRect, appearanceType);
                Glide.with(context)
                        .asBitmap()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .signature(model)
                        .priority(Priority.HIGH)
                        .load(model)
                        .into(this);
            }
            // Until a first bitmap exists, a refreshing frame ends here, so neither the focus
            // frame nor the nodes are drawn.
            if (apperence == null || apperence.isRecycled()) {
                return;
            }
        }

        if (isFocused()) {
            // draw border
            TMathUtils.scaleRectF(area, focusedDrawRect, scale);
            focusedAnnotationDrawArea.set(
                    (focusedDrawRect.left - TOUCHBOUNDS),
                    (focusedDrawRect.top - TOUCHBOUNDS),
                    (focusedDrawRect.right + TOUCHBOUNDS),
                    (focusedDrawRect.bottom + TOUCHBOUNDS)
            );
            // Each node square touches the rectangle only at its corner, so the node centres sit
            // TOUCHBOUNDS/2 outside the corners.
            left_top_node.set(
                    focusedDrawRect.left - TOUCHBOUNDS,
                    focusedDrawRect.top - TOUCHBOUNDS,
                    focusedDrawRect.left,
                    focusedDrawRect.top);
            right_top_node.set(focusedDrawRect.right,
                    focusedDrawRect.top - TOUCHBOUNDS,
                    focusedDrawRect.right + TOUCHBOUNDS,
                    focusedDrawRect.top);
            left_bottom_node.set(focusedDrawRect.left - TOUCHBOUNDS,
                    focusedDrawRect.bottom,
                    focusedDrawRect.left,
                    focusedDrawRect.bottom + TOUCHBOUNDS);
            right_bottom_node.set(focusedDrawRect.right,
                    focusedDrawRect.bottom,
                    focusedDrawRect.right + TOUCHBOUNDS,
                    focusedDrawRect.bottom + TOUCHBOUNDS);

            // draw border
            focusedDrawRect.set(left_top_node.centerX(), left_top_node.centerY(), right_bottom_node.centerX(), right_bottom_node.centerY());
            // The frame passes through the node centres, which is the annotation rectangle grown
            // by TOUCHBOUNDS/2 on every side.
            canvas.drawRect(focusedDrawRect, framePaint);

            if (needDrawNode) {
                // draw edit node paint
                canvas.drawCircle(left_top_node.centerX(), left_top_node.centerY(), RADIUS, nodePaint);
                canvas.drawCircle(right_top_node.centerX(), right_top_node.centerY(), RADIUS, nodePaint);
                canvas.drawCircle(left_bottom_node.centerX(), left_bottom_node.centerY(), RADIUS, nodePaint);
                canvas.drawCircle(right_bottom_node.centerX(), right_bottom_node.centerY(), RADIUS, nodePaint);
            }
        }

        if (apperence != null && !apperence.isRecycled()) {
            canvas.save();

            // Picks the corner of apDestRect where the rotated bitmap's origin lands; at 90
            // degrees the local x axis points down from the top-right, so the bitmap exactly
            // covers apDestRect.
            switch (rotation) {
                case 90:
                    canvas.translate(apDestRect.right, apDestRect.top);
                    break;
                case 180:
                    canvas.translate(apDestRect.right, apDestRect.bottom);
                    break;
                case 270:
                    canvas.translate(apDestRect.left, apDestRect.bottom);
                    break;
                case 0:
                default:
                    canvas.translate(apDestRect.left, apDestRect.top);
                    break;
            }

            canvas.rotate(rotation);

            // The whole bitmap is stretched into the destination, so a downsampled render still
            // fills the annotation area.
            apperenceRect.set(0, 0, apperence.getWidth(), apperence.getHeight());

            drawBitmap(canvas, apperenceRect, tmpApDestRect, bitmapPaint);
            canvas.restore();
        }
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        if (!isDetached) {
            this.apperence = resource;
            if (apperence != null && !apperence.isRecycled()) {
                apperence.prepareToDraw();
            }
            isDirty = false;
            if (pageView != null) {
                pageView.invalidate();
            }
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // isDirty stays set, so the next onDraw tries again while the view is attached.
        apperence = null;
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        // Called by Glide before decoding; it uses tmpGetApRect as onDraw set it just before the
        // load, truncated to whole pixels.
        cb.onSizeReady((int) tmpGetApRect.width(), (int) tmpGetApRect.height());
    }

    @Override
    public void removeCallback(SizeReadyCallback cb) {

    }

    @Override
    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public Request getRequest() {
        return request;
    }

    protected void setCurrentRotation(int currentRotation) {
        this.currentRotation = currentRotation;
    }

    protected void setCurrentSourceRect(RectF currentSourceRect) {
        this.currentSourceRect = currentSourceRect;
    }

    protected void setCurrentVerticesArr(PointF[] currentVerticesArr) {
        this.currentVerticesArr = currentVerticesArr;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float zoom = 1f;
        if (this.pageView != null) {
            zoom = this.pageView.getScaleValue();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Touches outside the focus area fall through to return false, so other handlers
                // can take them.
                if (focusedAnnotationDrawArea != null && focusedAnnotationDrawArea.contains(event.getX(), event.getY())) {
                    // Which node square, if any, holds the touch decides the drag mode used by
                    // every following move.
                    dragMode = CPDFAnnotationDragHelper.touchOnNode(event.getX(), event.getY(), left_top_node, right_top_node, left_bottom_node, right_bottom_node);
                    oldRawX = event.getRawX();
                    oldRawY = event.getRawY();

                    dismissContextMenu(this.readerView);
                    if (this.readerView != null) {
                        // Stops a queued write-back of an older rectangle from landing in the
                        // middle of this new drag.
                        this.readerView.cancelJob(updateAnnotAttrTask);
                    }
                    //show magnifier
                    if (dragMode != CPDFAnnotationDragHelper.DragMode.TAP_RECT && enableZoomShowMagnifier
                            || dragMode == CPDFAnnotationDragHelper.DragMode.TAP_RECT && enableDragShowMagnifier) {
                        updateMagnifier(event.getX(), event.getY());
                        showMagnifierWindow();
                    }
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Example: a 30 px finger move at zoom 1.5 becomes a 20 unit shift in page-view
                // space.
                float dx = (float) ((event.getRawX() - oldRawX) / zoom);
                float dy = (float) ((event.getRawY() - oldRawY) / zoom);
                if (pdfAnnotation != null && pdfAnnotation.isValid() && canModify) {
                    // The helper gets area, the mode, the unscaled delta, the zoom and the page
                    // view size, and works on the annotation.
                    CPDFAnnotationDragHelper.translateAnnotation(pdfAnnotation, area, dragMode, dx, dy, zoom, pageView.getWidth(), pageView.getHeight());
                }
                oldRawX = event.getRawX();
                oldRawY = event.getRawY();

                if (pageView != null) {
                    pageView.invalidate();
                }

                // Zoom mode and rectangle changed can set too
                if (dragMode != CPDFAnnotationDragHelper.DragMode.TAP_RECT && enableZoomShowMagnifier
                        || dragMode == CPDFAnnotationDragHelper.DragMode.TAP_RECT && enableDragShowMagnifier) {
                    updateMagnifier(event.getX(), event.getY());
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                // The document is updated only once, on release; the move events themselves do not
                // write to it.
                updateAnnotAttr();
                showContextMenu(this.readerView, this.pageView, area);
                dismissMagnifierWindow();
                return true;
            }
            case MotionEvent.ACTION_CANCEL: {
                dismissMagnifierWindow();
                return true;
            }
            default:
                return true;
        }
        // Reached only when ACTION_DOWN lands outside the focus area.
        return false;
    }

    @Override
    public void onAnnotAttrChange() {
        isDirty = true;
        if (readerView == null) {
            return;
        }
        RectF cropBox = readerView.getPageNoZoomSize(pageView.getPageNum());
        area.set(pdfPage.convertRectFromPage(readerView.isCropMode(), cropBox.width(), cropBox.height(), pdfAnnotation.getRect()));
        rotation = pdfPage.getRotation();
    }

    /**
     * Replaces any pending job with one that converts area back to page coordinates, stores it on
     * the annotation and rebuilds its appearance stream, all on the worker thread.
     */
    protected void updateAnnotAttr() {
        if (readerView != null) {
            readerView.cancelJob(updateAnnotAttrTask);
            updateAnnotAttrTask = new CPDFWorker.Job<Boolean>() {
                @Override
                public Boolean doInBackground() {
                    // Each guard makes the job report failure instead of throwing when the view,
                    // page or annotation has gone away or the rectangle is empty.
                    if (readerView == null || pageView == null || pdfPage == null || !pdfPage.isValid() || area == null || area.isEmpty() || pdfAnnotation == null || !pdfAnnotation.isValid()) {
                        return false;
                    }
                    RectF cropSize = readerView.getPageNoZoomSize(pageView.getPageNum());
                    // An empty page size would make the conversion meaningless, so nothing is
                    // written.
                    if (cropSize.isEmpty()) {
                        return false;
                    } else {
                        RectF docRect = pdfPage.convertRectToPage(readerView.isCropMode(), cropSize.width(), cropSize.height(), area);
                        if (pdfAnnotation.setRect(docRect)) {
                            // Succeeds only if both the new rectangle is stored and the appearance
                            // is rebuilt.
                            if (!pdfAnnotation.updateAp()) {
                                return false;
                            }
                            return true;
                        } else {
                            return false;
                        }
                    }
                }

                @Override
                public void onPostExecute(Boolean result) {
                    // On success, the rectangle is read back from the document, which marks it
                    // dirty, and the redraw then asks for a fresh bitmap; on failure, area keeps
                    // the dragged position.
                    if (result && pageView != null) {
                        onAnnotAttrChange();
                        pageView.invalidate();
                    }
                }
            };
            this.readerView.equeueJob(updateAnnotAttrTask);
        }
    }

    @Override
    public CPDFAnnotation onGetAnnotation() {
        return pdfAnnotation;
    }
}
