/*
 * Lets the user drag out a rectangle on a page view, shows a preview of it while dragging, and
 * turns it into a square annotation on the PDF page when the finger lifts. onInit binds the views
 * and the square attributes, and setPDFPage supplies the page; onTouchEvent does nothing until all
 * three are set. ACTION_DOWN loads the border and fill styling into two paints and records the
 * start point. ACTION_MOVE records the end point and redraws, and onDraw turns the two points into
 * an ordered, clamped drawRect. ACTION_UP reads drawRect as onDraw last computed it, scales it
 * back to unzoomed size and converts it to page coordinates for the new annotation.
 */
package com.bririzo.ui.proxy.attach;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.bririzo.core.annotation.CPDFAnnotation;
import com.bririzo.core.annotation.CPDFBorderStyle;
import com.bririzo.core.annotation.CPDFSquareAnnotation;
import com.bririzo.core.page.CPDFPage;
import com.bririzo.core.utils.TMathUtils;
import com.bririzo.ui.attribute.CPDFReaderAttribute;
import com.bririzo.ui.attribute.CPDFSquareAttr;
import com.bririzo.ui.reader.CPDFPageView;
import com.bririzo.ui.reader.CPDFReaderView;

/**
 * Touch helper for drawing square annotations, keeping the gesture state between the touch
 * callbacks and onDraw.
 */
public class CPDFSquareAnnotAttachHelper implements IAnnotAttachHelper {

    protected CPDFReaderView readerView;
    protected CPDFPageView pageView;
    protected CPDFPage tpdfPage;
    protected CPDFReaderAttribute readerAttribute;

    protected CPDFSquareAttr squareAttr;

    /**
     * Touch-down and latest drag points, in the coordinates the MotionEvent reports for the page
     * view.
     */
    private PointF start = new PointF();
    private PointF end = new PointF();

    private Paint linePaint = new Paint();
    private Paint fillPaint = new Paint();

    /**
     * Ordered and clamped preview rectangle, written by onDraw and read on ACTION_UP to place the
     * annotation.
     */
    private RectF drawRect = new RectF();

    protected CPDFBorderStyle borderStyle;

    /**
     * Border width in unzoomed units; ACTION_DOWN multiplies it by the page scale to get the
     * stroke width.
     */
    private float lineWidth;

    /**
     * Set only once a move passes the 10 pixel threshold, and cleared on the next down or up, so
     * taps and small jitters neither preview nor create anything.
     */
    private boolean isDragging = false;

    private RectF displayRect = new RectF();

    @Override
    public void onDraw(Canvas canvas) {
        if (!isDragging) {
            return;
        }
        float startX = start.x;
        float endX = end.x;
        // Orders the corners so the drag works in any direction; start (200, 50) and end (80, 120)
        // give left 80 and right 200.
        if (startX < endX) {
            drawRect.left = startX;
            drawRect.right = endX;
        } else {
            drawRect.left = endX;
            drawRect.right = startX;
        }
        float startY = start.y;
        float endY = end.y;
        if (startY < endY) {
            drawRect.top = startY;
            drawRect.bottom = endY;
        } else {
            drawRect.top = endY;
            drawRect.bottom = startY;
        }

        // Clamps the rectangle to the page view bounds so a drag that leaves the page still ends
        // at its edge.
        if (drawRect.left <= 0) {
            drawRect.left = 0;
        }
        if (drawRect.top <= 0) {
            drawRect.top = 0;
        }
        if (drawRect.right >= pageView.getWidth()) {
            drawRect.right = pageView.getWidth();
        }
        if (drawRect.bottom >= pageView.getHeight()) {
            drawRect.bottom = pageView.getHeight();
        }

        // With stroke width s, the fill is inset 2s and the border path 1.5s; for s = 4 the stroke
        // runs from 4 to 8 pixels in, so the fill starts at the stroke's inner edge.
        float lineWidth = linePaint.getStrokeWidth() / 2;
        displayRect.set(drawRect.left + 2 * linePaint.getStrokeWidth(), drawRect.top + 2 * linePaint.getStrokeWidth(),
                drawRect.right - 2 * linePaint.getStrokeWidth(), drawRect.bottom - 2 * linePaint.getStrokeWidth());
        RectF borderRect = new RectF(drawRect.left + 3 * lineWidth, drawRect.top + 3 * lineWidth, drawRect.right - 3 * lineWidth,
                drawRect.bottom - 3 * lineWidth);
        canvas.drawRect(displayRect, fillPaint);
        canvas.drawRect(borderRect, linePaint);
    }


    @Override
    public void onInit(CPDFReaderView readerView, CPDFPageView pageView) {
        this.readerView = readerView;
        this.pageView = pageView;
        this.readerAttribute = readerView.getReaderAttribute();
        this.squareAttr = readerAttribute.getAnnotAttribute().getSquareAttr();

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Needs both onInit and setPDFPage to have run first.
        if (readerView == null
                || pageView == null
                || tpdfPage == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDragging = false;
                start.set(event.getX(), event.getY());
                linePaint.setColor(squareAttr.getBorderColor());
                linePaint.setAlpha(squareAttr.getBorderAlpha());
                lineWidth = squareAttr.getBorderWidth();
                this.borderStyle = squareAttr.getBorderStyle();
                // Clears any dash effect left from an earlier gesture before the current style is
                // applied.
                linePaint.setPathEffect(null);
                if (borderStyle != null) {
                    switch (borderStyle.getStyle()) {
                        case Border_Solid:
                            linePaint.setStyle(Paint.Style.STROKE);
                            linePaint.setPathEffect(null);
                            break;
                        case Border_Dashed:
                            float[] intervals = borderStyle.getDashArr();
                            // DashPathEffect needs an even number of intervals, at least two, so
                            // an empty or odd dash array falls back to a solid stroke.
                            if (intervals.length > 0 && intervals.length % 2 == 0) {
                                linePaint.setStyle(Paint.Style.STROKE);
                                DashPathEffect dashPathEffect = new DashPathEffect(intervals, 0);
                                linePaint.setPathEffect(dashPathEffect);
                            } else {
                                linePaint.setStyle(Paint.Style.STROKE);
                                linePaint.setPathEffect(null);
                            }
                            break;
                    }
                    // When a border style is set, its own width replaces the attribute's border
                    // width.
                    lineWidth = borderStyle.getBorderWidth();
                }
                // Stroke width in screen pixels, for example a width of 2 at scale 1.5 gives 3.
                linePaint.setStrokeWidth(lineWidth * pageView.getScaleValue());

                fillPaint.setColor(squareAttr.getFillColor());
                fillPaint.setAlpha(squareAttr.getFillAlpha());

                break;
            case MotionEvent.ACTION_MOVE:
                // Both axes must move more than 10 pixels, so an almost purely horizontal or
                // vertical drag never starts a preview.
                if (Math.abs(event.getX() - start.x) > 10 && Math.abs(event.getY() - start.y) > 10) {
                    end.set(event.getX(), event.getY());
                    isDragging = true;
                    pageView.invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap with no drag creates no annotation and leaves the event unconsumed.
                if (!isDragging) {
                    return false;
                }
                isDragging = false;
                RectF pageNoZoomSize = readerView.getPageNoZoomSize(pageView.getPageNum());
                if (pageNoZoomSize.isEmpty()) {
                    return false;
                }
                CPDFSquareAnnotation annot = (CPDFSquareAnnotation) tpdfPage.addAnnot(CPDFAnnotation.Type.SQUARE);
                if (annot != null && annot.isValid()) {
                    annot.setBorderColor(squareAttr.getBorderColor());
                    annot.setBorderAlpha(squareAttr.getBorderAlpha());
                    annot.setFillColor(squareAttr.getFillColor());
                    annot.setFillAlpha(squareAttr.getFillAlpha());
                    annot.setBorderStyle(this.borderStyle);
                    annot.setBordEffectType(squareAttr.getEffectType());
                    annot.setBordEffectIntensity(squareAttr.getEffectIntensity());

                    RectF drawRectScale = new RectF();
                    // Divides by the zoom scale to get unzoomed view units; a 300 pixel width at
                    // scale 2 becomes 150.
                    TMathUtils.scaleRectF(drawRect, drawRectScale, 1 / pageView.getScaleValue());
                    // Converts from unzoomed view space to PDF page space, taking crop mode and
                    // the unzoomed page size into account.
                    drawRectScale.set(tpdfPage.convertRectToPage(readerView.isCropMode(), pageNoZoomSize.width(), pageNoZoomSize.height(), drawRectScale));
                    annot.setRect(drawRectScale);
                    // Rebuilds the appearance after the rect and styling are set, so the
                    // annotation is drawn with them before it is added to the page view.
                    annot.updateAp();
                    pageView.addAnnotation(annot, true);
                    return true;
                }
                return false;
        }

        // DOWN, MOVE and any other action are consumed so the helper keeps receiving the rest of
        // the gesture.
        return true;
    }


    @Override
    public void setPDFPage(CPDFPage tpdfPage) {
        this.tpdfPage = tpdfPage;
    }
}
