/*
 * Lets a user drag out a rectangle on one PDF page view and turns it into a redaction annotation
 * when the finger lifts. onInit wires up the views and redaction attributes and setPDFPage
 * supplies the page, and both must run before touches are accepted. ACTION_MOVE updates the end
 * corner and invalidates, and onDraw turns start and end into the clamped drawRect and strokes a
 * red preview. ACTION_UP reuses that drawRect, scaled and converted into page space, as the
 * annotation's rectangle.
 */
package com.bririzo.ui.proxy.attach;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.bririzo.core.annotation.CPDFAnnotation;
import com.bririzo.core.annotation.CPDFRedactAnnotation;
import com.bririzo.core.page.CPDFPage;
import com.bririzo.core.utils.TMathUtils;
import com.bririzo.ui.attribute.CPDFReaderAttribute;
import com.bririzo.ui.attribute.CPDFRedactionAttr;
import com.bririzo.ui.reader.CPDFPageView;
import com.bririzo.ui.reader.CPDFReaderView;

public class CPDFRedactAnnotAttachHelper implements IAnnotAttachHelper{

    protected CPDFPageView pageView;
    protected CPDFReaderView readerView;
    protected CPDFReaderAttribute readerAttribute;
    protected CPDFPage tpdfPage;
    protected CPDFRedactionAttr redactionAttr;

    private PointF start = new PointF();
    private PointF end = new PointF();
    private Paint linePaint = new Paint();

    /**
     * Ordered, view-clamped selection rectangle, written only by onDraw and read by ACTION_UP, so
     * the saved rectangle is the one from the latest draw.
     */
    private RectF drawRect = new RectF();

    private boolean isDragging = false;

    private RectF displayRect = new RectF();

    public CPDFRedactAnnotAttachHelper() {
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(!isDragging) {
            return;
        }

        // Corners are ordered so left <= right and top <= bottom whichever way the finger moved,
        // e.g. start (200,50) and end (80,120) give left 80, right 200, top 50, bottom 120.
        if(start.x < end.x) {
            drawRect.left = start.x;
            drawRect.right = end.x;
        }else {
            drawRect.left = end.x;
            drawRect.right = start.x;
        }

        if(start.y < end.y) {
            drawRect.top = start.y;
            drawRect.bottom = end.y;
        }else {
            drawRect.top = end.y;
            drawRect.bottom = start.y;
        }

        // Clamping to the page view happens here because onTouchEvent stores end unclamped.
        if(drawRect.left <= 0) {
            drawRect.left = 0;
        }

        if(drawRect.top <= 0) {
            drawRect.top = 0;
        }

        if(drawRect.right >= pageView.getWidth()) {
            drawRect.right = pageView.getWidth();
        }

        if(drawRect.bottom >= pageView.getHeight()) {
            drawRect.bottom = pageView.getHeight();
        }

        // inset by half the stroke so the border stays inside the selected area
        float offset = linePaint.getStrokeWidth() / 2;
        displayRect.set(drawRect.left + offset, drawRect.top + offset, drawRect.right - offset, drawRect.bottom - offset);
        canvas.drawRect(displayRect, linePaint);
    }

    @Override
    public void onInit(CPDFReaderView readerView, CPDFPageView pageView) {
        this.readerView = readerView;
        this.pageView = pageView;
        this.readerAttribute = readerView.getReaderAttribute();
        this.redactionAttr = this.readerAttribute.getAnnotAttribute().getRedactionAttr();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        // The preview outline is always red and 5 px wide, whatever the redaction attributes say.
        linePaint.setColor(Color.RED);
        linePaint.setStrokeWidth(5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The views come from onInit and the page from setPDFPage; until both have been called,
        // every event is declined.
        if(readerView == null || pageView == null || tpdfPage == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start.set(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                // Both axes must move more than 10 px, so a purely horizontal or vertical drag
                // never starts a selection or preview.
                if(Math.abs(event.getX() - start.x) > 10 && Math.abs(event.getY() - start.y) > 10) {
                    end.set(event.getX(), event.getY());
                    isDragging = true;
                    pageView.invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if(isDragging) {
                    isDragging = false;
                    RectF originRect = readerView.getPageNoZoomSize(pageView.getPageNum());
                    // Without an unzoomed page size the rectangle cannot be converted, so the
                    // gesture ends with false.
                    if(originRect.isEmpty()) {
                        return false;
                    }
                    CPDFRedactAnnotation redactAnnotation = (CPDFRedactAnnotation) tpdfPage.addAnnot(CPDFAnnotation.Type.REDACT);
                    if(redactAnnotation != null && redactAnnotation.isValid()) {
                        // Without redaction attributes, fill colour, text appearance and outline
                        // colour are not set here.
                        if(redactionAttr != null) {
                            redactAnnotation.setFillColor(redactionAttr.getFillColor());
                            redactAnnotation.setTextDa(redactionAttr.getTextAttribute());
                            redactAnnotation.setOutlineColor(redactionAttr.getOutlineColor());
                        }
                        RectF rect = new RectF();
                        // Dividing by the view scale gives unzoomed coordinates, e.g. left 150 at
                        // scale 1.5 becomes 100, before the conversion to page space.
                        TMathUtils.scaleRectF(drawRect, rect, 1.0f / pageView.getScaleValue());

                        rect.set(tpdfPage.convertRectToPage(readerView.isCropMode(), originRect.width(), originRect.height(), rect));
                        redactAnnotation.setRect(rect);
                        // updateAp follows setRect so the appearance matches the final rectangle.
                        redactAnnotation.updateAp();
                        pageView.addAnnotation(redactAnnotation, false);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel clears the preview and creates nothing.
                isDragging = false;
                pageView.invalidate();
                return true;
            default:
                return true;
        }
        return false;
    }

    @Override
    public void setPDFPage(CPDFPage tpdfPage) {
        this.tpdfPage = tpdfPage;
    }
}
