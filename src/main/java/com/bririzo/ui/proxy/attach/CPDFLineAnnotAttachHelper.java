/*
 * Lets a user drag out a line annotation on one PDF page view and saves it when the finger lifts.
 * onInit wires up the reader, page view and line attributes and must run first, and setPDFPage
 * must supply the page, or onTouchEvent returns false for every event. ACTION_DOWN records the
 * start point and copies colours, alpha, width and dash style from the line attributes into the
 * paints. ACTION_MOVE updates the clamped end point and invalidates so onDraw previews the line,
 * and ACTION_UP converts both points into page space and adds a CPDFLineAnnotation. The preview is
 * drawn in a rotated frame where the line runs along +x from the start point, so every ending
 * shape is built as if the line were horizontal.
 */
package com.bririzo.ui.proxy.attach;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.bririzo.core.annotation.CPDFAnnotation;
import com.bririzo.core.annotation.CPDFBorderStyle;
import com.bririzo.core.annotation.CPDFLineAnnotation;
import com.bririzo.core.page.CPDFPage;
import com.bririzo.core.utils.TMathUtils;
import com.bririzo.ui.attribute.CPDFLineAttr;
import com.bririzo.ui.attribute.CPDFReaderAttribute;
import com.bririzo.ui.reader.CPDFPageView;
import com.bririzo.ui.reader.CPDFReaderView;

public class CPDFLineAnnotAttachHelper extends CPDFBaseAnnotAttachHelper implements IAnnotAttachHelper{

    /**
     * Static, so turning it off hides the magnifier for every instance; when true, ACTION_DOWN and
     * ACTION_MOVE move the magnifier to the touch point, and ACTION_MOVE also shows the window.
     */
    public static boolean enableShowMagnifier = true;

    private CPDFReaderView readerView;
    private CPDFPageView pageView;
    private CPDFPage tpdfPage;
    private CPDFReaderAttribute readerAttribute;
    private CPDFLineAttr lineAttr;
    private CPDFBorderStyle borderStyle;

    /**
     * Arrow arms, square side, butt bar and each half of the slash all measure ArrowTimes times
     * the on-screen stroke width, e.g. 5 * 4 px = 20 px.
     */
    private final int ArrowTimes = 5; // 箭头的倍数
    /**
     * The arrow code uses half of this, 80 / 2 = 40 degrees, so each arm leaves the line at 40
     * degrees, with cos about 0.766 and sin about 0.643.
     */
    private final int ArrowDegree = 80; // 箭头弧度大小

    /**
     * Border width in page units, read at ACTION_DOWN; the border style's width replaces it when a
     * style is set, and ACTION_UP uses it unscaled to pad the saved rectangle.
     */
    private float lineWidth = 5.0f;
    /**
     * lineWidth times the page view's scale, i.e. the stroke in view pixels; every ending size
     * derives from it, e.g. width 2 at scale 1.5 gives 3 px.
     */
    private float drawLineWidth;

    /**
     * linePaint strokes the shaft and carries any dash effect; arrowPaint strokes endings without
     * dashes so their outlines stay solid; endingFillPaint fills the closed endings.
     */
    private Paint linePaint = new Paint();
    private Paint arrowPaint = new Paint();
    private Paint endingFillPaint = new Paint();
    /**
     * Touch coordinates in page-view pixels; start is fixed at ACTION_DOWN, and end follows
     * ACTION_MOVE, clamped to the view.
     */
    private PointF start = new PointF();
    private PointF end = new PointF();
    /**
     * Becomes true only after the finger passes the 10 px threshold; while it is false, onDraw
     * draws nothing and ACTION_UP creates nothing.
     */
    private boolean isDragging = false;
    /**
     * Shared scratch path; each drawing step resets it before building, so the shaft and every
     * ending reuse one object.
     */
    private Path path = new Path();

    public CPDFLineAnnotAttachHelper() {

    }

    @Override
    public void onDraw(Canvas canvas) {
        if(!isDragging) {
            return;
        }
        // Length and direction of the drag: sinA and cosA form the rotation that carries the +x
        // axis onto the drag direction, e.g. start (0,0) and end (30,40) give length 50, sinA 0.8,
        // cosA 0.6, and the rotated point (50,0) lands on (30,40).
        float lineLength = (float) Math.sqrt((end.x - start.x) * (end.x - start.x) + (end.y - start.y) * (end.y - start.y));
        float sinA = (end.y - start.y) / lineLength;
        float cosA = (end.x - start.x) / lineLength;

        // rotate around the start point so the line can be drawn horizontally
        matrix.setValues(new float[] {
                cosA, -sinA, -start.x * cosA + start.y * sinA + start.x,
                sinA, cosA, -start.x * sinA - start.y * cosA + start.y,
                0, 0, 1
        });

        // The save/restore pair confines the rotation to this preview, so later drawing on the
        // canvas is not rotated.
        canvas.save();
        canvas.concat(matrix);

        // The offsets must be computed before the shaft path is built, because they pull the
        // shaft's ends back from closed arrow tips.
        checkDrawOffset(lineAttr.getHeadType(), true);
        checkDrawOffset(lineAttr.getTailType(), false);

        path.reset();
        // In the rotated frame the shaft runs from start.x to start.x + lineLength, shortened at
        // each end by any closed-arrow offset.
        path.moveTo(start.x + lineOffset_head, start.y);
        path.lineTo(start.x + lineLength - lineOffset_tail, start.y);

        canvas.drawPath(path, linePaint);

        // Endings are drawn after the shaft so they sit on top of it; the head is anchored at the
        // start point and the tail at the far end.
        drawEnding(canvas, lineAttr.getHeadType(), true, start.x, start.y);
        drawEnding(canvas, lineAttr.getTailType(), false, start.x + lineLength, start.y);
        canvas.restore();
    }

    @Override
    public void onInit(CPDFReaderView readerView, CPDFPageView pageView) {
        this.readerView = readerView;
        this.pageView = pageView;
        this.readerAttribute = readerView.getReaderAttribute();
        this.lineAttr = readerAttribute.getAnnotAttribute().getLineAttr();

        // The two outline paints stroke and the fill paint fills, so closed endings get both an
        // outline and an interior.
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        arrowPaint.setStyle(Paint.Style.STROKE);
        arrowPaint.setAntiAlias(true);
        endingFillPaint.setStyle(Paint.Style.FILL);
        endingFillPaint.setAntiAlias(true);
        baseInit(readerView, pageView);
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
                // Each gesture takes a fresh snapshot of the line attributes here, so attribute
                // changes made during a drag apply only to the next line.
                start.set(event.getX(), event.getY());
                lineWidth = lineAttr.getBorderWidth();
                linePaint.setColor(lineAttr.getBorderColor());
                linePaint.setAlpha(lineAttr.getBorderAlpha());
                arrowPaint.setColor(lineAttr.getBorderColor());
                arrowPaint.setAlpha(lineAttr.getBorderAlpha());
                // A fill colour of 0 means no fill: alpha drops to 0, so the fill draws of closed
                // endings leave them transparent.
                if(lineAttr.getFillColor() != 0) {
                    endingFillPaint.setColor(lineAttr.getFillColor());
                    endingFillPaint.setAlpha(lineAttr.getFillAlpha());
                }else {
                    endingFillPaint.setAlpha(0);
                }
                borderStyle = lineAttr.getBorderStyle();
                // The dash effect is cleared first so a dashed style from an earlier gesture does
                // not carry over when the style is null or of another kind.
                linePaint.setPathEffect(null);
                if(borderStyle != null) {
                    switch (borderStyle.getStyle()){
                        case Border_Solid:
                            linePaint.setPathEffect(null);
                            break;
                        case Border_Dashed:
                            float[] dashArr = borderStyle.getDashArr();
                            // DashPathEffect takes on/off interval pairs; an empty or odd-length
                            // array falls back to a solid line, e.g. {6, 3} dashes but {6} does
                            // not.
                            if(dashArr.length > 0 && dashArr.length % 2 == 0) {
                                linePaint.setPathEffect(new DashPathEffect(dashArr, 0));
                            }else {
                                linePaint.setPathEffect(null);
                            }
                            break;
                        default:
                            break;
                    }
                    // When a border style exists, its width takes precedence over the attribute's
                    // border width read above.
                    lineWidth = borderStyle.getBorderWidth();
                }
                // Paints work in view pixels, so the page-unit width is scaled by the current
                // zoom.
                drawLineWidth = lineWidth * pageView.getScaleValue();
                linePaint.setStrokeWidth(drawLineWidth);
                arrowPaint.setStrokeWidth(drawLineWidth);
                if(enableShowMagnifier) {
                    updateMagnifier(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag starts once the finger is more than 10 px from the start on either axis;
                // moves that come back inside that square leave end unchanged.
                if(Math.abs(event.getX() - start.x) > 10 || Math.abs(event.getY() - start.y) > 10) {
                    float x = event.getX();
                    float y = event.getY();
                    // Clamping keeps end within 0..width and 0..height of the page view, so the
                    // line never leaves the page.
                    if(x <= 0) {
                        x = 0;
                    }
                    if(y <= 0 ) {
                        y = 0;
                    }
                    if(y >= pageView.getHeight()) {
                        y = pageView.getHeight();
                    }
                    if(x >= pageView.getWidth()) {
                        x = pageView.getWidth();
                    }
                    end.set(x, y);
                    isDragging = true;
                    pageView.invalidate();

                    if(enableShowMagnifier) {
                        updateMagnifier(x, y);
                        showMagnifierWindow();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A tap without a drag skips this block, breaks, and returns false without
                // creating an annotation.
                if(isDragging) {
                    isDragging = false;
                    // The unzoomed page size is needed for the page-space conversion; an empty
                    // size aborts the gesture and clears the preview and magnifier.
                    RectF originRect = readerView.getPageNoZoomSize(pageView.getPageNum());
                    if(originRect.isEmpty()) {
                        pageView.invalidate();
                        dismissMagnifierWindow();
                        return false;
                    }
                    // The annotation is created on the page first and filled in afterwards; if
                    // creation fails or yields an invalid annotation, nothing further is set.
                    CPDFLineAnnotation lineAnnotation = (CPDFLineAnnotation) tpdfPage.addAnnot(CPDFAnnotation.Type.LINE);
                    if(lineAnnotation != null && lineAnnotation.isValid()) {
                        lineAnnotation.setBorderColor(lineAttr.getBorderColor());
                        lineAnnotation.setBorderAlpha(lineAttr.getBorderAlpha());
                        lineAnnotation.setFillColor(lineAttr.getFillColor());
                        lineAnnotation.setFillAlpha(lineAttr.getFillAlpha());
                        PointF zoomStart = new PointF();
                        // Dividing by the scale turns view pixels into unzoomed page-view
                        // coordinates, e.g. (300, 150) at scale 1.5 becomes (200, 100).
                        TMathUtils.scalePointF(start, zoomStart, 1.0f / pageView.getScaleValue());
                        PointF zoomEnd = new PointF();
                        TMathUtils.scalePointF(end, zoomEnd, 1.0f / pageView.getScaleValue());
                        RectF rect = new RectF();
                        // Bounding box of the two points, padded by twice the unscaled width on
                        // every side, e.g. points (200,100) and (260,180) with width 2 give left
                        // 196, top 96, right 264, bottom 184.
                        rect.left = Math.min(zoomStart.x, zoomEnd.x);
                        rect.right = Math.max(zoomStart.x, zoomEnd.x);
                        rect.top = Math.min(zoomStart.y, zoomEnd.y);
                        rect.bottom = Math.max(zoomStart.y, zoomEnd.y);
                        rect.left -= lineWidth * 2;
                        rect.top -= lineWidth * 2;
                        rect.right += lineWidth * 2;
                        rect.bottom += lineWidth * 2;

                        // The rectangle and both points go through the same conversion, with the
                        // same crop mode and unzoomed size, so they stay consistent in page space.
                        rect.set(tpdfPage.convertRectToPage(readerView.isCropMode(), originRect.width(), originRect.height(), rect));
                        zoomStart.set(tpdfPage.convertPointToPage(readerView.isCropMode(), originRect.width(), originRect.height(), zoomStart));
                        zoomEnd.set(tpdfPage.convertPointToPage(readerView.isCropMode(), originRect.width(), originRect.height(), zoomEnd));
                        lineAnnotation.setRect(rect);
                        lineAnnotation.setLinePoints(zoomStart, zoomEnd);
                        lineAnnotation.setLineType(lineAttr.getHeadType(), lineAttr.getTailType());
                        lineAnnotation.setBorderStyle(borderStyle);
                        // updateAp runs after every property is set, so the regenerated appearance
                        // reflects the rectangle, points, endings and border style.
                        lineAnnotation.updateAp();

                        pageView.addAnnotation(lineAnnotation, true);
                        dismissMagnifierWindow();
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel drops the drag without creating anything and clears the preview and
                // magnifier.
                isDragging = false;
                pageView.invalidate();
                dismissMagnifierWindow();
                return true;
            default:
                return true;
        }
        // Reached only from an ACTION_UP that created no annotation.
        return false;
    }

    @Override
    public void setPDFPage(CPDFPage pdfPage) {
        this.tpdfPage = pdfPage;
    }

    /**
     * Reused rotation matrix, fully overwritten by setValues on every onDraw.
     */
    Matrix matrix = new Matrix();
    /**
     * How far the shaft is shortened at the head and tail, in view pixels; checkDrawOffset
     * rewrites both on each draw, and they are nonzero only for closed arrows.
     */
    float lineOffset_head = 0;
    float lineOffset_tail = 0;
    /**
     * Float approximation of pi, used to convert the ending angles from degrees to radians.
     */
    float M_PI = 3.1415927f;

    /**
     * For a closed arrow, the offset is the arrow's depth along the line plus half a stroke, e.g.
     * drawLineWidth 10 gives 50 * 0.766 + 5, about 43.3 px, so the shaft stops at the outer edge
     * of the stroked base and does not show inside a transparent head; every other type resets the
     * offset to 0.
     */
    private void checkDrawOffset(CPDFLineAnnotation.LineType type, boolean isHead) {
        float xOffset = 0;
        if(type == CPDFLineAnnotation.LineType.LINETYPE_CLOSEDARROW) {
            xOffset = (drawLineWidth * ArrowTimes) * (float) Math.cos(ArrowDegree * M_PI / 2 / 180) + drawLineWidth / 2;
        }
        if(isHead) {
            lineOffset_head = xOffset;
        }else {
            lineOffset_tail = xOffset;
        }
    }

    /**
     * Selects the ending shape by type; a type without a case draws nothing.
     */
    private void drawEnding(Canvas canvas, CPDFLineAnnotation.LineType type, boolean isHead, float x, float y) {
        switch (type) {
            case LINETYPE_ARROW:
                drawEndStyle_OpenArrow(canvas, isHead, x, y);
                break;
            case LINETYPE_CLOSEDARROW:
                drawEndStyle_ClosedArrow(canvas, isHead, x, y);
                break;
            case LINETYPE_SQUARE:
                drawEndStyle_Square(canvas, isHead, x, y);
                break;
            case LINETYPE_CIRCLE:
                drawEndStyle_Circle(canvas, isHead, x, y);
                break;
            case LINETYPE_DIAMOND:
                drawEndStyle_Diamond(canvas, isHead, x, y);
                break;
            case LINETYPE_BUTT:
                drawEndStyle_Butt(canvas, isHead, x, y);
                break;
            case LINETYPE_ROPENARROW:
                drawEndStyle_ROpenArrow(canvas, isHead, x, y);
                break;
            case LINETYPE_RCLOSEDARROW:
                drawEndStyle_RClosedArrow(canvas, isHead, x, y);
                break;
            case LINETYPE_SLASH:
                drawEndStyle_Slash(canvas, isHead, x, y);
                break;
            default:
                break;
        }
    }

    /**
     * A square of side 5 * drawLineWidth centred on the endpoint, outlined and then filled, so the
     * fill covers the inner half of the outline.
     */
    private void drawEndStyle_Square(Canvas canvas, boolean isHead, float x, float y) {
        float width = drawLineWidth * ArrowTimes;
        float left = x - width / 2;
        float top = y - width / 2;
        float right = x + width / 2;
        float bottom = y + width / 2;

        canvas.drawRect(left, top, right, bottom, arrowPaint);
        canvas.drawRect(left, top, right, bottom, endingFillPaint);
    }

    /**
     * The circle's radius is 1.5 * drawLineWidth and does not use ArrowTimes, e.g. a 15 px radius
     * for a 10 px stroke.
     */
    private void drawEndStyle_Circle(Canvas canvas, boolean isHead, float x, float y) {
        float width = drawLineWidth * 1.5f;
        canvas.drawCircle(x, y, width, arrowPaint);
        canvas.drawCircle(x, y, width, endingFillPaint);
    }

    private void drawEndStyle_Diamond(Canvas canvas, boolean isHead, float x, float y) {
        float width = drawLineWidth * ArrowTimes;
        // 90 / 2 = 45 degrees, so both factors are about 0.707 and the four vertices sit 0.707 *
        // width from the endpoint, along and across the line.
        float xOffset = (float) Math.cos(90 * M_PI / 2 / 180);
        float yOffset = (float) Math.sin(90 * M_PI / 2 / 180);

        path.reset();
        path.moveTo(x - width * xOffset, y);
        path.lineTo(x, y + width * yOffset);
        path.lineTo(x + width * xOffset, y);
        path.lineTo(x, y - width * yOffset);
        path.close();

        canvas.drawPath(path, arrowPaint);
        canvas.drawPath(path, endingFillPaint);
    }

    /**
     * A bar across the line through the endpoint, 5 * drawLineWidth long, stroked only.
     */
    private void drawEndStyle_Butt(Canvas canvas, boolean isHead, float x, float y) {
        float width = drawLineWidth * ArrowTimes;

        path.reset();
        path.moveTo(x, y + width / 2);
        path.lineTo(x, y - width / 2);
        canvas.drawPath(path, arrowPaint);
    }

    /**
     * Reversed open arrow: at the head the arms spread toward smaller x, away from the shaft, and
     * at the tail toward larger x, so the tip points into the line, the opposite of
     * drawEndStyle_OpenArrow.
     */
    private void drawEndStyle_ROpenArrow(Canvas canvas, boolean isHead, float x, float y) {
        float width = drawLineWidth * ArrowTimes;
        float xOffset = (float) Math.cos((ArrowDegree * M_PI / 2 / 180));
        float yOffset = (float) Math.sin((ArrowDegree * M_PI / 2 / 180));

        path.reset();
        if (isHead) {
            path.moveTo(x - width * xOffset, y + width * yOffset);
            path.lineTo(x, y);
            path.lineTo(x - width * xOffset, y - width * yOffset);
        } else {
            path.moveTo(x + width * xOffset, y + width * yOffset);
            path.lineTo(x, y);
            path.lineTo(x + width * xOffset, y - width * yOffset);
        }
        canvas.drawPath(path, arrowPaint);
    }

    /**
     * Same geometry as the reversed open arrow, closed into a triangle, then stroked and filled;
     * checkDrawOffset does not shorten the shaft for this type.
     */
    private void drawEndStyle_RClosedArrow(Canvas canvas, boolean isHead, float x, float y) {
        float width = drawLineWidth * ArrowTimes;
        float xOffset = (float) Math.cos((ArrowDegree * M_PI / 2 / 180));
        float yOffset = (float) Math.sin((ArrowDegree * M_PI / 2 / 180));

        path.reset();
        if (isHead) {
            path.moveTo(x - width * xOffset, y + width * yOffset);
            path.lineTo(x, y);
            path.lineTo(x - width * xOffset, y - width * yOffset);
        } else {
            path.moveTo(x + width * xOffset, y + width * yOffset);
            path.lineTo(x, y);
            path.lineTo(x + width * xOffset, y - width * yOffset);
        }
        path.close();

        canvas.drawPath(path, arrowPaint);
        canvas.drawPath(path, endingFillPaint);
    }

    /**
     * Arms of length 5 * drawLineWidth at 40 degrees either side of the line, opening toward the
     * shaft so the tip points outward at the endpoint.
     */
    private void drawEndStyle_OpenArrow(Canvas canvas, boolean isHead, float x, float y) {
        float width = drawLineWidth * ArrowTimes;
        float xOffset = (float) Math.cos((ArrowDegree * M_PI / 2 / 180));
        float yOffset = (float) Math.sin((ArrowDegree * M_PI / 2 / 180));

        path.reset();
        if (isHead) {
            path.moveTo(x + width * xOffset, y + width * yOffset);
            path.lineTo(x, y);
            path.lineTo(x + width * xOffset, y - width * yOffset);
        } else {
            path.moveTo(x - width * xOffset, y + width * yOffset);
            path.lineTo(x, y);
            path.lineTo(x - width * xOffset, y - width * yOffset);
        }
        canvas.drawPath(path, arrowPaint);
    }

    /**
     * The forward arrow closed into a triangle with its tip exactly at the endpoint, outlined then
     * filled; checkDrawOffset pulls the shaft back so it ends at the triangle's base.
     */
    private void drawEndStyle_ClosedArrow(Canvas canvas, boolean isHead, float x, float y) {
        float width = drawLineWidth * ArrowTimes;
        float xOffset = (float) Math.cos((ArrowDegree * M_PI / 2 / 180));
        float yOffset = (float) Math.sin((ArrowDegree * M_PI / 2 / 180));

        path.reset();
        if (isHead) {
            path.moveTo(x + width * xOffset, y + width * yOffset);
            path.lineTo(x, y);
            path.lineTo(x + width * xOffset, y - width * yOffset);
        } else {
            path.moveTo(x - width * xOffset, y + width * yOffset);
            path.lineTo(x, y);
            path.lineTo(x - width * xOffset, y - width * yOffset);
        }
        path.close();

        canvas.drawPath(path, arrowPaint);
        canvas.drawPath(path, endingFillPaint);
    }

    /**
     * A stroke-only segment through the endpoint at 60 degrees to the line, reaching 5 *
     * drawLineWidth each way, so 10 * drawLineWidth long in total.
     */
    private void drawEndStyle_Slash(Canvas canvas, boolean isHead, float x, float y) {
        float width = drawLineWidth * ArrowTimes;
        float xOffset = (float) Math.cos((60 * M_PI / 180));
        float yOffset = (float) Math.sin((60 * M_PI / 180));

        path.reset();
        path.moveTo(x + width * xOffset, y + width * yOffset);
        path.lineTo(x - width * xOffset, y - width * yOffset);
        canvas.drawPath(path, arrowPaint);
    }
}
