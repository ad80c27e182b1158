/*
 * Previews a circle (ellipse) annotation while the user drags out a rectangle on a page, then adds
 * the real annotation to the page when the finger lifts. onInit and setPDFPage must both have been
 * called; until then onTouchEvent returns false. ACTION_DOWN records the start point and
 * configures the paints from the current circle attributes. Moves update the end point and enable
 * the preview that onDraw paints, clamped to the page view. ACTION_UP converts the preview
 * rectangle back to page coordinates and creates an annotation that carries the same attributes.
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
import com.bririzo.core.annotation.CPDFCircleAnnotation;
import com.bririzo.core.page.CPDFPage;
import com.bririzo.core.utils.TMathUtils;
import com.bririzo.ui.attribute.CPDFCircleAttr;
import com.bririzo.ui.attribute.CPDFReaderAttribute;
import com.bririzo.ui.reader.CPDFPageView;
import com.bririzo.ui.reader.CPDFReaderView;

public class CPDFCircleAnnotAttachHelper implements IAnnotAttachHelper {


    protected CPDFReaderView readerView;
    protected CPDFPageView pageView;
    protected CPDFPage tpdfPage;
    protected CPDFCircleAttr circleAttr;
    protected CPDFBorderStyle borderStyle;
    protected CPDFReaderAttribute readerAttribute;


    /**
     * Border width in unscaled units; ACTION_DOWN multiplies it by the zoom to set the stroke
     * width.
     */
    private float lineWidth;
    /**
     * start and end are touch positions in page-view pixels at the current zoom.
     */
    private PointF start = new PointF();
    private PointF end = new PointF();
    private Paint linePaint = new Paint();
    private Paint fillPaint = new Paint();
    private RectF drawRect = new RectF();
    /**
     * Becomes true only after the finger moves more than 10 px on both axes, and is reset on lift or cancel.
     */
    private boolean isDragging = false;
    /**
     * drawRect inset by the stroke width on every side
     */
    private RectF displayRect = new RectF();

    @Override
    public void onInit(CPDFReaderView readerView, CPDFPageView pageView) {
        this.readerView = readerView;
        this.pageView = pageView;
        readerAttribute = readerView.getReaderAttribute();
        circleAttr = readerAttribute.getAnnotAttribute().getCircleAttr();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!isDragging) {
            return;
        }
        // Clamps the rectangle to the view bounds; e.g. start (-20,50) and end (200,300) on a
        // 180x400 view give (0,50,180,300).
        drawRect.set(Math.max(0F, Math.min(start.x, end.x)),
            Math.max(0F, Math.min(start.y, end.y)),
            Math.min(pageView.getWidth(), Math.max(start.x, end.x)),
            Math.min(pageView.getHeight(), Math.max(start.y, end.y)));
        float strokeWidth = linePaint.getStrokeWidth();
        // With stroke 4, the border oval is drawn 4 px in and its stroke covers 2–6 px in, so a
        // fill inset of 6 (1.5 × stroke) starts exactly at the stroke's inner edge.
        float fillInset = strokeWidth / 2f + strokeWidth;
        displayRect.set(drawRect.left + strokeWidth, drawRect.top + strokeWidth,
            drawRect.right - strokeWidth, drawRect.bottom - strokeWidth);
        canvas.drawOval(new RectF(drawRect.left + fillInset, drawRect.top + fillInset,
            drawRect.right - fillInset, drawRect.bottom - fillInset), fillPaint);
        // Android paints a stroke width of 0 as a one-pixel hairline, so a zero-width border is
        // skipped instead of drawn.
        if (strokeWidth != 0) {
            canvas.drawOval(displayRect, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (readerView == null || pageView == null || tpdfPage == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start.set(event.getX(), event.getY());
                // The paints are reconfigured on every press, so attribute changes take effect
                // from the next gesture.
                linePaint.setColor(circleAttr.getBorderColor());
                linePaint.setAlpha(circleAttr.getBorderAlpha());
                lineWidth = circleAttr.getBorderWidth();
                borderStyle = circleAttr.getBorderStyle();
                // Clears any dash from the previous gesture before this border style is applied.
                linePaint.setPathEffect(null);
                if (borderStyle != null) {
                    switch (borderStyle.getStyle()) {
                        case Border_Dashed:
                            float[] dashArr = borderStyle.getDashArr();
                            if (dashArr.length > 0) {
                                if (dashArr.length % 2 == 0) {
                                    linePaint.setStyle(Paint.Style.STROKE);
                                    linePaint.setPathEffect(new DashPathEffect(dashArr, 0));
                                    // This break leaves the switch only for a valid dash array, so
                                    // that case skips the solid-line settings.
                                    break;
                                }
                            }
                            // an invalid dash array is drawn as a solid line
                        case Border_Solid:
                            linePaint.setStyle(Paint.Style.STROKE);
                            linePaint.setPathEffect(null);
                            break;
                        default:
                            break;
                    }
                    // When a border style is present, its own width replaces the attribute's
                    // border width.
                    lineWidth = borderStyle.getBorderWidth();
                }
                // Example: width 2 at scale 1.5 gives a 3 px stroke on screen.
                linePaint.setStrokeWidth(lineWidth * pageView.getScaleValue());
                fillPaint.setColor(circleAttr.getFillColor());
                fillPaint.setAlpha(circleAttr.getFillAlpha());
                break;
            case MotionEvent.ACTION_MOVE:
                // Both axes must move more than 10 px, so a nearly straight horizontal or vertical
                // drag never starts the preview or updates end.
                if (Math.abs(event.getX() - start.x) > 10 && Math.abs(event.getY() - start.y) > 10) {
                    end.set(event.getX(), event.getY());
                    isDragging = true;
                    pageView.invalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                pageView.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // A tap without a qualifying drag creates nothing and is not consumed.
                if (!isDragging) {
                    return false;
                }
                isDragging = false;
                RectF noZoomPageSize = readerView.getPageNoZoomSize(pageView.getPageNum());
                if (noZoomPageSize.isEmpty()) {
                    return false;
                }
                CPDFCircleAnnotation annotation = (CPDFCircleAnnotation) tpdfPage.addAnnot(CPDFAnnotation.Type.CIRCLE);
                if (annotation == null || !annotation.isValid()) {
                    return false;
                }
                annotation.setBorderColor(circleAttr.getBorderColor());
                annotation.setBorderAlpha(circleAttr.getBorderAlpha());
                annotation.setFillColor(circleAttr.getFillColor());
                annotation.setFillAlpha(circleAttr.getFillAlpha());
                annotation.setBorderStyle(borderStyle);
                annotation.setBordEffectType(circleAttr.getEffectType());
                annotation.setBordEffectIntensity(circleAttr.getEffectIntensity());
                RectF rect = new RectF();
                // Undoes the zoom first; e.g. a 300 px wide drawRect at scale 2 becomes 150,
                // matching the no-zoom page size used in the conversion below.
                TMathUtils.scaleRectF(drawRect, rect, 1 / pageView.getScaleValue());
                rect.set(tpdfPage.convertRectToPage(readerView.isCropMode(), noZoomPageSize.width(), noZoomPageSize.height(), rect));
                annotation.setRect(rect);
                annotation.updateAp();
                pageView.addAnnotation(annotation, true);
                return true;
        }
        // DOWN, MOVE and CANCEL are all consumed, so the page keeps sending this gesture's events
        // here.
        return true;
    }

    @Override
    public void setPDFPage(CPDFPage page) {
        tpdfPage = page;
    }
}
