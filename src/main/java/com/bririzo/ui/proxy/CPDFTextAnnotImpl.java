/*
 * Draws a text (note) annotation as a recoloured icon stretched over its rectangle, outlines it
 * with a dashed frame while it is focused, and lets the user drag it. The annotation's position
 * lives in area, kept in page-view units at zoom 1; onDraw multiplies it by the current scale each
 * frame. A long press inside area sets focus, after which a touch that starts inside the last
 * drawn frame moves area through CPDFAnnotationDragHelper. On lift, a background job writes area
 * back to the page in page coordinates and rebuilds the icon, and then onAnnotAttrChange reads the
 * stored rectangle back into area. onInit must run before drawing or touch handling, since it
 * creates the paints and the icon.
 */
package com.bririzo.ui.proxy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.bririzo.core.annotation.CPDFTextAnnotation;
import com.bririzo.core.edit.CPDFEditConfig;
import com.bririzo.core.edit.CPDFEditManager;
import com.bririzo.core.page.CPDFPage;
import com.bririzo.core.utils.TMathUtils;
import com.bririzo.ui.R;
import com.bririzo.ui.reader.CPDFReaderView;
import com.bririzo.ui.reader.PageView;
import com.bririzo.ui.reader.ReaderView;
import com.bririzo.ui.utils.CPDFScreenUtils;
import com.bririzo.ui.utils.CPDFWorker;

public class CPDFTextAnnotImpl extends CPDFAnnotImpl<CPDFTextAnnotation> {

    /**
     * Static, so these two switches are shared by every instance; the first applies to drags in
     * TAP_RECT mode, the second to any other drag mode.
     */
    public static boolean enableDragShowMagnifier;
    public static boolean enableZoomShowMagnifier;

    protected CPDFTextAnnotation textAnnotation;
    protected Context context;
    /**
     * Annotation rectangle in page-view coordinates at zoom 1; onAnnotAttrChange converts it from
     * the page rectangle, drags move it, and drawRect is this rectangle times the current scale.
     */
    private RectF area = new RectF();
    private RectF drawRect = new RectF();
    private Rect bitmapRect = new Rect();

    private Bitmap noteBitmap;

    private Paint bitmapPaint;

    private int frameColor = Color.parseColor("#48B7F7");
    protected float[] frameBorderDashArr = {10,10};
    private float frameLineWidth;
    private Paint framePaint;
    /**
     * Only set in onDraw while focused, so ACTION_DOWN hit-tests against the frame as last drawn,
     * in scaled view pixels.
     */
    private RectF focusedDrawRect = new RectF();
    private float TOUCHBOUNDS;
    private float RADIUS;
    private CPDFAnnotationDragHelper.DragMode dragMode = CPDFAnnotationDragHelper.DragMode.TAP_RECT;
    private float oldRawX;
    private float oldRawY;

    private CPDFWorker.Job<Boolean> updateAnnotAttrTask;

    /**
     * Draws the icon onto a blank bitmap of the same size through an SRC_ATOP colour filter, so
     * only the icon's non-transparent pixels take the colour, at the given alpha. It then adds
     * three white LIGHTEN strokes at y 16, 26 and 36 whose right ends stop 12, 20 and 28 px short
     * of the right edge, so each line is shorter than the one above. The paint keeps the alpha for
     * these lines too. The decoded source is recycled and the caller owns the returned bitmap.
     */
    private static Bitmap getNoteBitmap(Context context, int color, int alpha) {
        Bitmap source = BitmapFactory.decodeResource(context.getResources(), R.drawable.view_pic_note);

        Bitmap noteBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        Canvas canvas = new Canvas(noteBitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        paint.setAlpha(alpha);
        canvas.drawBitmap(source, 0, 0, paint);
        paint.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.LIGHTEN));
        paint.setStrokeWidth(4f);
        canvas.drawLine(14, 16, source.getWidth() - 12, 16, paint);
        canvas.drawLine(14, 26, source.getWidth() - 20, 26, paint);
        canvas.drawLine(14, 36, source.getWidth() - 28, 36, paint);

        source.recycle();
        return noteBitmap;
    }


    @Override
    public void onInit(ReaderView readerView, PageView pageView, CPDFPage cpdfPage, CPDFTextAnnotation textAnnot) {
        super.onInit(readerView, pageView, cpdfPage, textAnnot);
        this.textAnnotation = textAnnot;
        context = readerView.getContext();
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        noteBitmap = CPDFTextAnnotImpl.getNoteBitmap(context, textAnnotation.getColor(), textAnnotation.getAlpha());
        // Defaults of 1 dp and a 10/10 dash are used unless the reader's edit configuration below
        // supplies its own border colour, width and dash array.
        frameLineWidth = CPDFScreenUtils.dp2px(readerView.getContext(),1);
        TOUCHBOUNDS = CPDFScreenUtils.dp2px(readerView.getContext(), 20);
        RADIUS = CPDFScreenUtils.dp2px(readerView.getContext(), 4);

        // The cast requires readerView to be a CPDFReaderView at runtime, otherwise it throws
        // ClassCastException.
        CPDFEditManager editManager = ((CPDFReaderView)readerView).getEditManager();
        if (editManager != null) {
            CPDFEditConfig.Builder editConfigBuilder = editManager.getEditConfigBuilder();
            if (editConfigBuilder != null) {
                CPDFEditConfig config = editConfigBuilder.build();
                frameColor = config.getFocusBorderColor();
                frameLineWidth = config.getFocusBorderWidth();
                frameBorderDashArr = config.getFocusBorderDashArr();
            }
        }
        framePaint = new Paint();
        framePaint.setAntiAlias(true);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(frameColor);
        framePaint.setStrokeWidth(frameLineWidth);
        framePaint.setPathEffect(new DashPathEffect(frameBorderDashArr,0));
    }

    /**
     * Empty hook called by onSingleTapUp when a tap lands on the icon; subclasses override it to
     * react.
     */
    protected void onTouchTextAnnot(CPDFTextAnnotation annot){

    }

    @Override
    public CPDFTextAnnotation onGetAnnotation() {
        return textAnnotation;
    }

    /**
     * Cancels any queued write first, so only the latest drag result reaches the page. The
     * background step gives up on any invalid view, page, annotation or empty rectangle; otherwise
     * it converts area to page coordinates and stores it. On success, onAnnotAttrChange replaces
     * area with the rectangle the page actually kept. On failure, area stays where the drag left
     * it.
     */
    private void updateAnnotAttr() {
        if (readerView != null) {
            readerView.cancelJob(updateAnnotAttrTask);
            updateAnnotAttrTask = new CPDFWorker.Job<Boolean>() {
                @Override
                public Boolean doInBackground() {
                    if(readerView == null || pageView == null){
                        return false;
                    }
                    if(pdfPage == null || !pdfPage.isValid()){
                        return false;
                    }
                    if (area == null || area.isEmpty()) {
                        return false;
                    }
                    if (textAnnotation == null || !textAnnotation.isValid()) {
                        return false;
                    }
                    RectF noZoomPageSize = readerView.getPageNoZoomSize(pageView.getPageNum());
                    if(noZoomPageSize.isEmpty()){
                        return false;
                    }
                    // The no-zoom page width and height, plus crop mode, define the view space
                    // that area is measured in.
                    RectF rect = pdfPage.convertRectToPage(readerView.isCropMode(),noZoomPageSize.width(),noZoomPageSize.height(),area);
                    if(!textAnnotation.setRect(rect)){
                        return false;
                    }
                    // The icon is rebuilt so that a colour or alpha change on the annotation shows
                    // up on the next draw.
                    noteBitmap = getNoteBitmap(context, textAnnotation.getColor(), textAnnotation.getAlpha());
                    return true;
                }

                @Override
                public void onPostExecute(Boolean result) {
                    if (result) {
                        onAnnotAttrChange();
                    }
                }
            };
            readerView.equeueJob(updateAnnotAttrTask);
        }
    }

    @Override
    public void onAnnotAttrChange() {
        if (readerView == null || pageView == null) {
            return;
        }

        RectF noZoomSize = readerView.getPageNoZoomSize(pageView.getPageNum());
        if (noZoomSize.isEmpty()) {
            return;
        }
        area.set(pdfPage.convertRectFromPage(readerView.isCropMode(),noZoomSize.width(),noZoomSize.height(),textAnnotation.getRect()));
    }

    @Override
    public void onDraw(Context context, Canvas canvas, float scale) {

        // Example: area (100,100,130,130) at scale 2 becomes drawRect (200,200,260,260), and the
        // whole icon bitmap is stretched to fill it.
        TMathUtils.scaleRectF(area, drawRect, scale);

        canvas.save();

        if (noteBitmap != null && !noteBitmap.isRecycled()) {
            bitmapRect.set(0, 0, noteBitmap.getWidth(), noteBitmap.getHeight());
            canvas.drawBitmap(noteBitmap, bitmapRect, drawRect, bitmapPaint);
        }
        if (isFocused()) {
            focusedDrawRect.set(drawRect);
            // A negative inset grows the rectangle: the frame sits TOUCHBOUNDS/2 (10 dp) outside
            // the icon on each side, which also widens the area that can start a drag.
            focusedDrawRect.inset(-TOUCHBOUNDS/2,-TOUCHBOUNDS/2);
            canvas.drawRect(focusedDrawRect, framePaint);
        }

        canvas.restore();

    }

    @Override
    public boolean onLongPress(float x, float y) {
        if (area != null && area.contains(x,y)) {
            setFocused(true);
            if (pageView != null) {
                pageView.invalidate();
            }
        } else {
            setFocused(false);

        }
        return isFocused();
    }

    @Override
    public boolean onSingleTapUp(float x, float y) {
        if (area != null && area.contains(x,y)) {
            if (!checkFocusable()) {
                return false;
            }
            onTouchTextAnnot(textAnnotation);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float scale = pageView != null ? pageView.getScaleValue() : 1F;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!focusedDrawRect.contains(event.getX(), event.getY())) {
                    return false;
                }

                // dragMode is reset just above, so on ACTION_DOWN the magnifier test below reduces
                // to enableDragShowMagnifier.
                dragMode = CPDFAnnotationDragHelper.DragMode.TAP_RECT;

                oldRawX = event.getRawX();
                oldRawY = event.getRawY();
                if (readerView != null) {
                    // Stops a pending write whose onAnnotAttrChange could otherwise move area back
                    // while this drag is under way.
                    readerView.cancelJob(updateAnnotAttrTask);
                }

                if ((dragMode != CPDFAnnotationDragHelper.DragMode.TAP_RECT && enableZoomShowMagnifier) ||
                    (dragMode == CPDFAnnotationDragHelper.DragMode.TAP_RECT && enableDragShowMagnifier)) {
                    updateMagnifier(event.getX(),event.getY());
                    showMagnifierWindow();
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen deltas are divided by the zoom to get area units; for example, 40 px
                // moved at scale 2 moves area by 20.
                float ofRawX = (event.getRawX() - oldRawX) / scale;
                float ofRawY = (event.getRawY() - oldRawY) / scale;
                CPDFAnnotationDragHelper.translateAnnotation(textAnnotation, area, dragMode, ofRawX, ofRawY, scale, pageView.getWidth(), pageView.getHeight());
                // The reference point is updated on every move, so each delta is incremental
                // rather than measured from the press.
                oldRawX = event.getRawX();
                oldRawY = event.getRawY();
                if (pageView != null) {
                    pageView.invalidate();
                }

                if ((dragMode != CPDFAnnotationDragHelper.DragMode.TAP_RECT && enableZoomShowMagnifier) ||
                    (dragMode == CPDFAnnotationDragHelper.DragMode.TAP_RECT && enableDragShowMagnifier)) {
                    updateMagnifier(event.getX(),event.getY());
                }

                break;

            case MotionEvent.ACTION_UP:
                // The page rectangle is written only once, when the finger lifts, not on every
                // move.
                updateAnnotAttr();
                dismissMagnifierWindow();
                break;

            case MotionEvent.ACTION_CANCEL:
                dismissMagnifierWindow();
                break;
        }

        // Every action after an accepted ACTION_DOWN returns true, so the rest of the gesture
        // stays with this annotation.
        return true;
    }
}
