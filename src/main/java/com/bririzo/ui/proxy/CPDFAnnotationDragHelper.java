/*
 * Turns touch hits and finger movement into edits of annotation geometry on a page view. The
 * touch* methods test a point against handle rectangles and return a DragMode, with TAP_RECT as
 * the fallback when no handle is hit. Callers pass that mode and the movement delta (gapX, gapY)
 * to translateAnnotation, translateLineAnnotation, translateStampsAnnotation or
 * scaleStampsAnnotation, which change the caller's RectF or PointF objects in place. Most
 * rectangle edits go through checkAndTranslateRectFWithRange, which rejects results that are too
 * small and clamps to a view of viewWidth/zoom by viewHeight/zoom units. GetCross and
 * isPointInRect give a point-in-quadrilateral test for rotated shapes.
 */
package com.bririzo.ui.proxy;

import android.graphics.PointF;
import android.graphics.RectF;

import com.bririzo.core.annotation.CPDFAnnotation;
import com.bririzo.core.annotation.form.CPDFWidget;

/**
 * Holds no state: every method is static and works only on the objects passed in.
 */
public class CPDFAnnotationDragHelper {

    /**
     * Corner handles are tested in a fixed order (left-top, right-top, left-bottom, right-bottom),
     * so where handles overlap on a small rectangle the earlier one wins. TAP_RECT is returned for
     * any other point, including one outside the annotation, so callers must do their own hit test
     * on the body.
     */
    public static DragMode touchOnNode(float x, float y,
            RectF left_top_node, RectF right_top_node,
            RectF left_bottom_node, RectF right_bottom_node) {

        if (left_top_node.contains(x, y)) {
            return DragMode.LEFT_TOP;
        }

        if (right_top_node.contains(x, y)) {
            return DragMode.RIGHT_TOP;
        }

        if (left_bottom_node.contains(x, y)) {
            return DragMode.LEFT_BOTTOM;
        }

        if (right_bottom_node.contains(x, y)) {
            return DragMode.RIGHT_BOTTOM;
        }

        return DragMode.TAP_RECT;
    }

    /**
     * Same pattern for a line's two endpoint handles; the start handle wins when both contain the
     * point.
     */
    public static DragMode touchLineOnNode(float x, float y,
            RectF startNode, RectF endNode) {

        if (startNode.contains(x, y)) {
            return DragMode.START_NODE;
        }

        if (endNode.contains(x, y)) {
            return DragMode.END_NODE;
        }
        return DragMode.TAP_RECT;
    }

    /**
     * Edge-midpoint handles for free text, tested left, right, top, bottom in that order; TAP_RECT
     * otherwise.
     */
    public static DragMode touchFreetextOnNode(float x, float y,
            RectF leftCenterNode, RectF rightCenterNode, RectF topCenterNode, RectF bottomCenterNode) {
        if (leftCenterNode.contains(x, y)) {
            return DragMode.LEFT_CENTER_NODE;
        }

        if (rightCenterNode.contains(x, y)) {
            return DragMode.RIGHT_CENTER_NODE;
        }

        if (topCenterNode.contains(x, y)) {
            return DragMode.TOP_CENTER_NODE;
        }

        if (bottomCenterNode.contains(x, y)) {
            return DragMode.BOTTOM_CENTER_NODE;
        }
        return DragMode.TAP_RECT;
    }

    /**
     * Passing a view size of 0 makes checkAndTranslateRectFWithRange skip its clamping to the
     * view, so the rectangle may leave the visible area; the FREETEXT edge handles never clamp in
     * either overload.
     */
    public static void translateAnnotation(CPDFAnnotation annotation, RectF animtaionRect, DragMode dragMode,
            float gapX, float gapY, float zoom) {
        translateAnnotation(annotation, animtaionRect, dragMode, gapX, gapY, zoom, 0, 0);
    }

    /**
     * Dispatches on annotation type and DragMode and changes animRect in place; null or invalid
     * annotations and unlisted types such as LINE leave it untouched. gapX and gapY are added
     * straight to the edges, so they must be in the same units as animRect.
     */
    public static void translateAnnotation(CPDFAnnotation annotation, RectF animRect, DragMode dragMode,
            float gapX, float gapY, float zoom, int viewWidth, int viewHeight) {
        if (null != annotation && annotation.isValid()) {
            switch (annotation.getType()) {
                case FREETEXT:
                    // dragMode must be non-null here, since switching on a null enum throws
                    // NullPointerException; corner modes match no case and change nothing for free
                    // text.
                    switch (dragMode) {
                        case LEFT_CENTER_NODE:
                            float left = animRect.left + gapX;
                            float right = animRect.right;
                            // Each edge handle moves only its own edge and keeps at least 20 units
                            // between opposite edges, a limit not scaled by zoom. Example: left
                            // 100, right 130 and gapX 15 give a new left of 115 and a width of 15,
                            // so left is pinned at 110.
                            if (right - left > 20) {
                                animRect.left = left;
                            } else {
                                animRect.left = right - 20;
                            }
                            break;
                        case RIGHT_CENTER_NODE:
                            left = animRect.left;
                            right = animRect.right + gapX;
                            if (right - left > 20) {
                                animRect.right = right;
                            } else {
                                animRect.right = left + 20;
                            }
                            break;
                        case TOP_CENTER_NODE:
                            float top = animRect.top + gapY;
                            float bottom = animRect.bottom;
                            if (bottom - top > 20) {
                                animRect.top = top;
                            } else {
                                animRect.top = bottom - 20;
                            }
                            break;
                        case BOTTOM_CENTER_NODE:
                            top = animRect.top;
                            bottom = animRect.bottom + gapY;
                            if (bottom - top > 20) {
                                animRect.bottom = bottom;
                            } else {
                                animRect.bottom = top + 20;
                            }
                            break;
                        case TAP_RECT:
                            // Whole-rect move: all four edges get the same offset, so the size is
                            // kept while clamping.
                            checkAndTranslateRectFWithRange(animRect, gapX, gapY, gapX, gapY, zoom, viewWidth, viewHeight, dragMode);
                            break;
                    }
                    break;
            case STAMP:
            case INK:
                float height = animRect.height();
                float width = animRect.width();
                // Corner drags on stamps and ink keep the aspect ratio: the vertical change is
                // derived from gapX and gapY is ignored. Example: a 200 by 100 rect has ratio 0.5,
                // so gapX 20 gives tempHeightGap 10.
                float heightWidthRatio = height / width;
                float tempHeightGap = gapX * heightWidthRatio;
                if (dragMode != null) {
                    switch (dragMode) {
                        case LEFT_TOP:
                            // In the example, left +20 and top +10 shrink 200x100 to 180x90; the
                            // signs in each corner are chosen so the height changes with the
                            // width, e.g. RIGHT_TOP raises the top by 10 as the right grows by 20,
                            // giving 220x110.
                            checkAndTranslateRectFWithRange(animRect, gapX, tempHeightGap, 0f, 0f, zoom, viewWidth, viewHeight, dragMode);
                            break;
                        case RIGHT_TOP:
                            checkAndTranslateRectFWithRange(animRect, 0f, -tempHeightGap, gapX, 0f, zoom,  viewWidth, viewHeight, dragMode);
                            break;
                        case LEFT_BOTTOM:
                            checkAndTranslateRectFWithRange(animRect, gapX, 0f, 0f, -tempHeightGap, zoom, viewWidth, viewHeight, dragMode);
                            break;
                        case RIGHT_BOTTOM:
                            checkAndTranslateRectFWithRange(animRect, 0f, 0f, gapX, tempHeightGap, zoom, viewWidth, viewHeight, dragMode);
                            break;
                        case TAP_RECT:
                            checkAndTranslateRectFWithRange(animRect, gapX, gapY, gapX, gapY, zoom,  viewWidth, viewHeight, dragMode);
                            break;
                    }
                }
                break;
            case SQUARE:
            case CIRCLE:
            case TEXT:
            case LINK:
            case REDACT:
            case SOUND:
                // Free corner resize: each corner moves its two adjacent edges by gapX and gapY
                // independently, with no ratio kept.
                switch (dragMode) {
                    case LEFT_TOP:
                        checkAndTranslateRectFWithRange(animRect, gapX, gapY, 0f, 0f, zoom, viewWidth, viewHeight, dragMode);
                        break;
                    case RIGHT_TOP:
                        checkAndTranslateRectFWithRange(animRect, 0f, gapY, gapX, 0f, zoom, viewWidth, viewHeight, dragMode);
                        break;
                    case LEFT_BOTTOM:
                        checkAndTranslateRectFWithRange(animRect, gapX, 0f, 0f, gapY, zoom, viewWidth, viewHeight, dragMode);
                        break;
                    case RIGHT_BOTTOM:
                        checkAndTranslateRectFWithRange(animRect, 0f, 0f, gapX, gapY, zoom, viewWidth, viewHeight, dragMode);
                        break;
                    case TAP_RECT:
                        checkAndTranslateRectFWithRange(animRect, gapX, gapY, gapX, gapY, zoom, viewWidth, viewHeight, dragMode);
                        break;
                }
                break;
            case WIDGET:
                // Only the listed widget types can be moved or resized; any other widget type
                // leaves animRect as it is.
                if(annotation instanceof CPDFWidget) {
                    CPDFWidget cpdfWidget = (CPDFWidget) annotation;
                    switch (cpdfWidget.getWidgetType()) {
                        case Widget_PushButton:
                        case Widget_ListBox:
                        case Widget_ComboBox:
                        case Widget_TextField:
                        case Widget_SignatureFields:
                        case Widget_RadioButton:
                        case Widget_CheckBox:
                            switch (dragMode) {
                                case LEFT_TOP:
                                    checkAndTranslateRectFWithRange(animRect, gapX, gapY, 0f, 0f, zoom, viewWidth, viewHeight, dragMode);
                                    break;
                                case RIGHT_TOP:
                                    checkAndTranslateRectFWithRange(animRect, 0f, gapY, gapX, 0f, zoom, viewWidth, viewHeight, dragMode);
                                    break;
                                case LEFT_BOTTOM:
                                    checkAndTranslateRectFWithRange(animRect, gapX, 0f, 0f, gapY, zoom, viewWidth, viewHeight, dragMode);
                                    break;
                                case RIGHT_BOTTOM:
                                    checkAndTranslateRectFWithRange(animRect, 0f, 0f, gapX, gapY, zoom, viewWidth, viewHeight, dragMode);
                                    break;
                                case TAP_RECT:
                                    checkAndTranslateRectFWithRange(animRect, gapX, gapY, gapX, gapY, zoom, viewWidth, viewHeight, dragMode);
                                    break;
                            }
                            break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Pure translation for stamps: shifts the rectangle, pushes it back inside 0..viewWidth/zoom
     * and 0..viewHeight/zoom, and moves the four points in pointFS by the same net offset, so
     * pointFS must hold at least four non-null points. Returns the offset actually applied.
     * Example: left 5 with preLeft -10 gives -5, so adjustX is 5 and the returned left delta is
     * -5.
     */
    private static RectF translateStampRectF(RectF animRect,
            float preLeft, float preTop,
            float preRight, float preBottom,
            float zoom, int viewWidth, int viewHeight, PointF[] pointFS) {
        RectF ret = new RectF(animRect.left + preLeft,
                animRect.top + preTop,
                animRect.right + preRight,
                animRect.bottom + preBottom);

        float adjustX = 0, adjustY = 0;

        if (ret.left < 0) {
            adjustX = -ret.left;
        }

        // When the rectangle is wider than the view, this right-side correction replaces the left
        // one. There is no positive view size check here, so a size of 0 clamps against 0.
        if (ret.right > viewWidth / zoom) {
            adjustX = viewWidth / zoom - ret.right;
        }

        if (ret.top < 0) {
            adjustY = -ret.top;
        }

        if (ret.bottom >= viewHeight / zoom) {
            adjustY = viewHeight / zoom - ret.bottom;
        }
        ret.left += adjustX;
        ret.right += adjustX;
        ret.top += adjustY;
        ret.bottom += adjustY;
        animRect.set(ret);

        // Points move by the left and top deltas only, which matches the rectangle move because
        // the one caller passes equal left/right and top/bottom offsets.
        pointFS[0].x += preLeft + adjustX;
        pointFS[0].y += preTop + adjustY;
        pointFS[1].x += preLeft + adjustX;
        pointFS[1].y += preTop + adjustY;
        pointFS[2].x += preLeft + adjustX;
        pointFS[2].y += preTop + adjustY;
        pointFS[3].x += preLeft + adjustX;
        pointFS[3].y += preTop + adjustY;

        return new RectF(preLeft + adjustX,
                preTop + adjustY,
                preRight + adjustX,
                preBottom + adjustY);
    }

    /**
     * Applies the edge offsets to animRect only if the result is acceptable; otherwise animRect is
     * left exactly as it was, so a rejected step is dropped rather than clamped.
     */
    private static void checkAndTranslateRectFWithRange(RectF animRect,
            float preLeft, float preTop,
            float preRight, float preBottom,
            float zoom, int viewWidth, int viewHeight, DragMode dragMode) {
        RectF refRect = new RectF(animRect.left + preLeft,
                animRect.top + preTop,
                animRect.right + preRight,
                animRect.bottom + preBottom);
        // Minimum side of 10 view pixels expressed in page units; at zoom 2 it is 5.
        float minWidth = 10f / zoom;
        // Because && binds tighter than ||, a change is accepted if both sides stay above
        // minWidth, or if it shrinks neither dimension. Example at zoom 2: a 6-wide rect dragged
        // LEFT_TOP by gapX 2 becomes 4 wide with preRight - preLeft = -2, so it is rejected, while
        // growing a tiny rect is always allowed.
        if (refRect.width() > minWidth && refRect.height() > minWidth || (preRight - preLeft >= 0 && preBottom - preTop >= 0)) {
            if (viewWidth > 0 && viewHeight > 0) {
                // Each edge is clamped only when the drag mode moves that edge. For TAP_RECT the
                // opposite edge is rebuilt from the old size so the rect slides along the border;
                // for a corner mode the moved edge stops at the border and the rect shrinks.
                if (refRect.left <= 0 && (dragMode == DragMode.TAP_RECT || dragMode == DragMode.LEFT_TOP || dragMode == DragMode.LEFT_BOTTOM)) {
                    refRect.left = 0;
                    if (dragMode == DragMode.TAP_RECT) {
                        refRect.right = 0 + animRect.width();
                    }
                }
                if (refRect.top <= 0 && (dragMode == DragMode.TAP_RECT || dragMode == DragMode.LEFT_TOP || dragMode == DragMode.RIGHT_TOP)) {
                    refRect.top = 0;
                    if (dragMode == DragMode.TAP_RECT) {
                        refRect.bottom = 0 + animRect.height();
                    }
                }
                // Example: zoom 2 and viewWidth 1000 give a limit of 500; a TAP_RECT move to
                // 480..520 becomes 460..500. Right and bottom run after left and top, so they win
                // for a rect larger than the view.
                if (refRect.right >= viewWidth / zoom && (dragMode == DragMode.TAP_RECT || dragMode == DragMode.RIGHT_TOP || dragMode == DragMode.RIGHT_BOTTOM)) {
                    refRect.right = viewWidth / zoom;
                    if (dragMode == DragMode.TAP_RECT) {
                        refRect.left = viewWidth / zoom - animRect.width();
                    }
                }
                if (refRect.bottom >= viewHeight / zoom && (dragMode == DragMode.TAP_RECT || dragMode == DragMode.LEFT_BOTTOM || dragMode == DragMode.RIGHT_BOTTOM)) {
                    refRect.bottom = viewHeight / zoom;
                    if (dragMode == DragMode.TAP_RECT) {
                        refRect.top = viewHeight / zoom - animRect.height();
                    }
                }
            }
            animRect.set(refRect);
        }
    }

    /**
     * Only LINE annotations are handled; start and end are changed in place and animRect becomes
     * their bounding box. dragMode must be non-null.
     */
    public static void translateLineAnnotation(CPDFAnnotation annotation, RectF animRect,
            PointF start, PointF end, DragMode dragMode,
            float zoom, int viewWidth, int viewHeight,
            float gapX, float gapY) {
        if (null != annotation && annotation.isValid() && annotation.getType() == CPDFAnnotation.Type.LINE) {
            switch (dragMode) {
                case START_NODE:
                    // An endpoint drag clamps each coordinate of that point separately to the
                    // view, and the other endpoint does not move.
                    start.offset(gapX, gapY);
                    if (start.x <= 0) {
                        start.x = 0f;
                    }
                    if (start.x >= viewWidth / zoom) {
                        start.x = viewWidth / zoom;
                    }
                    if (start.y <= 0) {
                        start.y = 0f;
                    }
                    if (start.y >= viewHeight / zoom) {
                        start.y = viewHeight / zoom;
                    }
                    break;
                case END_NODE:
                    end.offset(gapX, gapY);
                    if (end.x <= 0) {
                        end.x = 0f;
                    }
                    if (end.x >= viewWidth / zoom) {
                        end.x = viewWidth / zoom;
                    }
                    if (end.y <= 0) {
                        end.y = 0f;
                    }
                    if (end.y >= viewHeight / zoom) {
                        end.y = viewHeight / zoom;
                    }
                    break;
                case TAP_RECT:
                    start.offset(gapX, gapY);
                    end.offset(gapX, gapY);
                    // Whole-line move: whenever one endpoint leaves the view, the other is shifted
                    // by the same correction so the segment keeps its direction and length.
                    // Example: start.x -3 and end.x 50 become 0 and 53.
                    if (start.x <= 0) {
                        end.offset(-start.x, 0f);
                        start.x = 0f;
                    }
                    if (start.x >= viewWidth / zoom) {
                        end.offset(-(start.x - viewWidth / zoom), 0f);
                        start.x = viewWidth / zoom;
                    }
                    if (start.y <= 0) {
                        end.offset(0f, -start.y);
                        start.y = 0f;
                    }
                    if (start.y >= viewHeight / zoom) {
                        end.offset(0f, -(start.y - viewHeight / zoom));
                        start.y = viewHeight / zoom;
                    }
                    // The end checks run after the start checks and may move start again.
                    if (end.x <= 0) {
                        start.offset(-end.x, 0f);
                        end.x = 0f;
                    }
                    if (end.x >= viewWidth / zoom) {
                        start.offset(-(end.x - viewWidth / zoom), 0f);
                        end.x = viewWidth / zoom;
                    }
                    if (end.y <= 0) {
                        start.offset(0f, -end.y);
                        end.y = 0f;
                    }
                    if (end.y >= viewHeight / zoom) {
                        start.offset(0f, -(end.y - viewHeight / zoom));
                        end.y = viewHeight / zoom;
                    }
                    break;
            }
            // A zero-size rect at start, grown to include end, gives the bounding box whichever
            // way the line points.
            animRect.set(start.x, start.y, start.x, start.y);
            animRect.union(end.x, end.y);
        }
    }

    /**
     * 2D cross product of p1->p2 and p1->p; its sign tells which side of the line p lies on, and
     * zero means collinear. Example: p1 (0,0), p2 (1,0) and p (0,1) give 1.
     */
    public static float GetCross(PointF p1, PointF p2, PointF p) {
        return (p2.x - p1.x) * (p.y - p1.y) - (p.x - p1.x) * (p2.y - p1.y);
    }

    /**
     * Corners must be given in order around the quad so that opposite edges run in opposite
     * directions; a point inside then gets the same sign against the top and bottom edges and
     * against the right and left, so each product is >= 0. This works for rotated rects, and
     * points on an edge count as inside. Example: square 0..10 and point (15,5): the right edge
     * gives -50 and the left 150, so the result is false.
     */
    public static boolean isPointInRect(PointF left_top_preGapPoint, PointF right_top_preGapPoint,
            PointF right_bottom_preGapPoint, PointF left_bottom_preGapPoint, PointF testPoint) {
        return GetCross(left_top_preGapPoint, right_top_preGapPoint, testPoint)
                * GetCross(right_bottom_preGapPoint, left_bottom_preGapPoint, testPoint) >= 0
                && GetCross(right_top_preGapPoint, right_bottom_preGapPoint, testPoint)
                * GetCross(left_bottom_preGapPoint, left_top_preGapPoint, testPoint) >= 0;
    }

    /**
     * Corner modes serve rectangle resizing, START_NODE and END_NODE serve lines, the center nodes
     * serve free text, and TAP_RECT means moving the whole shape.
     */
    public enum DragMode {
        LEFT_TOP,
        RIGHT_TOP,
        LEFT_BOTTOM,
        RIGHT_BOTTOM,
        START_NODE,
        END_NODE,
        LEFT_CENTER_NODE,
        RIGHT_CENTER_NODE,
        TOP_CENTER_NODE,
        BOTTOM_CENTER_NODE,
        TAP_RECT,
    }

    /**
     * dragMode is ignored and the stamp is only translated; returns the applied offset, or null
     * for a null or invalid annotation. The annotation type is not checked.
     */
    public static RectF translateStampsAnnotation(CPDFAnnotation annotation, RectF animtaionRect, DragMode dragMode,
            float gapX, float gapY, float zoom, int viewWidth, int viewHeight,PointF[] pointFS) {
        if (null != annotation && annotation.isValid()) {
            return translateStampRectF(animtaionRect, gapX, gapY, gapX, gapY, zoom, viewWidth, viewHeight, pointFS);
        }
        return null;
    }

    /**
     * Aspect-ratio resize for STAMP only, with the same arithmetic as the STAMP branch of
     * translateAnnotation; gapY is unused, and TAP_RECT or a null mode changes nothing.
     */
    public static void scaleStampsAnnotation(CPDFAnnotation annotation, RectF animtaionRect, DragMode dragMode,
            float gapX, float gapY, float zoom, int viewWidth, int viewHeight) {
        if (null != annotation && annotation.isValid()) {
            if (annotation.getType() != CPDFAnnotation.Type.STAMP) {
                return;
            }
            float heightWidthRatio = animtaionRect.height() / animtaionRect.width();
            float tempHeightGap = gapX * heightWidthRatio;
            if (dragMode != null) {
                switch (dragMode) {
                    case LEFT_TOP:
                        checkAndTranslateRectFWithRange(animtaionRect, gapX, tempHeightGap, 0f, 0f, zoom, viewWidth, viewHeight, dragMode);
                        break;
                    case RIGHT_TOP:
                        checkAndTranslateRectFWithRange(animtaionRect, 0f, -tempHeightGap, gapX, 0f, zoom,  viewWidth, viewHeight, dragMode);
                        break;
                    case LEFT_BOTTOM:
                        checkAndTranslateRectFWithRange(animtaionRect, gapX, 0f, 0f, -tempHeightGap, zoom, viewWidth, viewHeight, dragMode);
                        break;
                    case RIGHT_BOTTOM:
                        checkAndTranslateRectFWithRange(animtaionRect, 0f, 0f, gapX, tempHeightGap, zoom, viewWidth, viewHeight, dragMode);
                        break;
                }
            }
        }

    }

}
