/*
 * Edits and draws a stamp annotation on a page view: a tap focuses it, dragging the body moves it,
 * dragging a corner scales it about the opposite corner, and a handle rotates it. Geometry is kept
 * in PDF space as an unrotated source rectangle plus a rotation; vertices are its corners turned
 * about its centre, converted to view points and reordered by page rotation. ACTION_DOWN stores
 * the state that ACTION_MOVE and ACTION_UP read, and releases commit through jobs queued on the
 * reader view. onDraw renders the Glide-loaded appearance bitmap plus the frame, nodes and handle
 * that touches hit-test.
 */
package com.bririzo.ui.proxy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bririzo.core.annotation.CPDFAnnotation;
import com.bririzo.core.annotation.CPDFStampAnnotation;
import com.bririzo.core.page.CPDFPage;
import com.bririzo.core.utils.TMathUtils;
import com.bririzo.ui.reader.PageView;
import com.bririzo.ui.reader.ReaderView;
import com.bririzo.ui.utils.CPDFWorker;

import java.util.Arrays;

import unnamed.AnnotationAppearance;

public class CPDFStampAnnotImpl extends CPDFAnnotDefaultImpl {
    /**
     * Minimum movement, in raw screen pixels, before a press on the rotate handle becomes a
     * rotation. tryActivateRotateGesture compares squared distances, so a move of (1, 1), squared
     * 2, stays below 2 * 2 = 4, while (2, 1), squared 5, starts rotating.
     */
    private static final float ROTATE_GESTURE_SLOP = 2f;

    /**
     * Half the side of the rotate handle's square hit area, so the handle spans 80 by 80 view
     * units around its centre. The same margin decides whether the handle fits inside the page.
     */
    private int rotateIconW = 40;
    /**
     * Gap between the anchoring edge midpoint and the rotate handle's centre, measured along the
     * direction from the stamp's centre through that midpoint.
     */
    int distance = 100;
    /**
     * Rotate handle centre from the last focused draw, in zoomed view coordinates.
     */
    private float rCenterx = 0;
    private float rCentery = 0;
    /**
     * Hit area of the rotate handle, rebuilt by every focused onDraw whether or not rotation is
     * enabled; handleRotateDown checks enableRotate before testing it.
     */
    private RectF rotateBitmapRect = new RectF();
    /**
     * isRotateHandlePressed is set when a press lands on the handle, and isRotating only once that
     * press has moved past the slop. A press released without moving is therefore handled as a
     * plain tap on the handle.
     */
    private boolean isRotating = false;
    private boolean isRotateHandlePressed = false;
    /**
     * Gates drawing of the handle and its hit test. It is switched off on every ACTION_UP that
     * handleRotateUp does not consume, and after a committed rotation.
     */
    private boolean enableRotate = false;
    /**
     * Rotation in degrees being applied. It is seeded from the annotation, kept in step by onDraw
     * while not rotating, set by each accepted preview and written as the committed rotation on
     * release.
     */
    private float totalAddAngle = 0;

    /**
     * PDF-space vertices of the rotation in progress. They are rebuilt from the source rectangle
     * at handle press and replaced by each accepted preview; applyRotateTransform stores these on
     * the annotation.
     */
    PointF[] ptArr = new PointF[4];
    /**
     * Square touch targets centred on each focused vertex, reaching TOUCHBOUNDS on every side.
     * onDraw rebuilds them and findTouchedCornerIndex tests them.
     */
    RectF verticeNode0 = new RectF();
    RectF verticeNode1 = new RectF();
    RectF verticeNode2 = new RectF();
    RectF verticeNode3 = new RectF();

    /**
     * Rotation pivot in zoomed view coordinates: the source rectangle's centre, captured at handle
     * press.
     */
    PointF center = new PointF();

    /**
     * Running total of the offsets returned by the body-drag helper. On release it is added to the
     * source rectangle in unzoomed page view coordinates, and it is zeroed after each commit or
     * scale step.
     */
    RectF offSourceRect = new RectF(0, 0, 0, 0);

    /**
     * Smallest width or height a scaled stamp may reach, in unzoomed page view units. A scale step
     * that would go below it is ignored.
     */
    float minWH = 20;

    /**
     * Copies taken before a rotation preview, so a preview that leaves the page can be rolled back
     * to the last accepted vertices.
     */
    PointF[] oldVerticesArr = new PointF[4];
    PointF[] oldPtArr = new PointF[4];

    public CPDFStampAnnotImpl(){
    }

    /**
     * Touch angle and normalized stamp rotation at handle press. Each move adds the total change
     * in touch angle to the starting rotation instead of accumulating per event, so rounding
     * errors can't build up.
     */
    float downRotateTouchAngle = 0;
    float downRotateAnnotationAngle = 0;

    /**
     * Corner-scale state captured at ACTION_DOWN. It holds the zoomed view quad, the dragged and
     * opposite (anchor) corner indices in both view and PDF order, their view positions, the
     * diagonal length, and the source rectangle and rotations that each move step rebuilds from.
     */
    PointF[] downScreenQuad = new PointF[4];
    int downDragScreenIdx = -1;
    int downAnchorScreenIdx = -1;
    int downDragPdfIdx = -1;
    PointF downAnchorScreen = new PointF();
    PointF downDragScreen = new PointF();
    float downDiagonalLen = 0;
    RectF downSourceRect = new RectF();
    int downNormalizedRotation = 0;
    int downScaleAnnotationRotation = 0;
    int downAnchorPdfIdx = -1;
    PointF downAnchorPdf = new PointF();
    /**
     * Snapshot of the released scale result, handed to updateAnnotScaleUpAttr, which copies and
     * clears these fields before queuing its job.
     */
    PointF[] pendingScaleUpVertices = null;
    RectF pendingScaleUpArea = null;
    RectF pendingScaleUpSourceRect = null;
    /**
     * True from a corner release until its commit job finishes. While it is set, onDraw draws only
     * the appearance, and ACTION_DOWN and updateAnnotAttr leave the queued job in place.
     */
    boolean isScaleUpCommitting = false;
    /**
     * When false, during a rotation preview, onDraw reuses the previous destination rectangle and
     * appearance instead of resizing or reloading. It is set back to true on touch down, on
     * release and on rotation commit.
     */
    boolean onDrawUpdateAp = true;
    /**
     * True after a release and false during down and move. While it is true, onDraw always
     * recomputes the destination and draws the newest appearance.
     */
    boolean isScale = true;
    /**
     * Appearance cache for onDraw: the last destination, source box and bitmap drawn. It also
     * keeps the destination from the frame before, so the old bitmap can stay where it was while a
     * new one loads.
     */
    RectF lastApDestRect = null;
    Rect lastApperenceRect = null;
    Bitmap lastApperence = null;
    RectF lastlastApDestRect = null;
    RectF lastlasttmpApDestRect = new RectF();
    /**
     * Rotate handle icon, decoded by setEnableRotate from rotateImageId.
     */
    Bitmap rotateBitmap = null;
    /**
     * Labels and edge indices of the edge the rotate handle hangs from. The current ones are
     * refreshed on each focused draw and copied into the locked ones at handle press, so the
     * handle stays on that edge while rotating.
     */
    private String rotateHandleAnchorEdge = "top";
    private String lockedRotateHandleAnchorEdge = null;
    private int lockedRotateHandleEdgeIndex = -1;
    private int currentRotateHandleEdgeIndex = -1;

    /**
     * Tests a point in unzoomed page view coordinates against the box from the origin to the
     * page's absolute width and height, edges included. Null input counts as outside.
     */
    private boolean isScreenVertexWithinPageBounds(PointF point, RectF pageRect) {
        if (point == null || pageRect == null) {
            return false;
        }
        float pageWidth = Math.abs(pageRect.width());
        float pageHeight = Math.abs(pageRect.height());
        return point.x >= 0 && point.x <= pageWidth && point.y >= 0 && point.y <= pageHeight;
    }

    /**
     * True only when there are exactly four vertices and each one lies on the page; a null array
     * or element fails.
     */
    private boolean areScreenVerticesWithinPageBounds(PointF[] vertices, RectF pageRect) {
        if (vertices == null || vertices.length != 4) {
            return false;
        }
        for (PointF vertex : vertices) {
            if (!isScreenVertexWithinPageBounds(vertex, pageRect)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Requires the whole square handle, rotateIconW around its centre, to fit inside the given
     * bounds.
     */
    private boolean isRotateHandleWithinPageBounds(PointF handleCenter, float minX, float minY, float maxX, float maxY) {
        return handleCenter.x - rotateIconW >= minX && handleCenter.x + rotateIconW <= maxX
                && handleCenter.y - rotateIconW >= minY && handleCenter.y + rotateIconW <= maxY;
    }

    /**
     * Pushes the anchor outward by distance along the unit direction from the rotation centre to
     * the anchor. For centre (100, 100) and anchor (100, 50), the direction is (0, -50) with
     * length 50, giving (100, -50). When anchor and centre nearly coincide, the handle goes
     * straight up instead.
     */
    private PointF buildRotateHandleCenter(PointF anchorCenter, PointF rotationCenter) {
        float topDirX = anchorCenter.x - rotationCenter.x;
        float topDirY = anchorCenter.y - rotationCenter.y;
        float topDirLength = (float) Math.hypot((double) topDirX, (double) topDirY);
        if (topDirLength > 0.001f) {
            return new PointF(
                    anchorCenter.x + (topDirX / topDirLength) * (float) distance,
                    anchorCenter.y + (topDirY / topDirLength) * (float) distance
            );
        }
        return new PointF(anchorCenter.x, anchorCenter.y - (float) distance);
    }

    private RectF buildSourceRectFromPdfVertices(PointF pdfVertex0, PointF pdfVertex1, PointF pdfVertex2,
                                                 PointF pdfVertex3, int normalizedRotation) {
        return StampGeometry.buildSourceRectFromPdfVertices(pdfVertex0, pdfVertex1, pdfVertex2, pdfVertex3,
                normalizedRotation);
    }

    private void clearRotateHandleLock() {
        lockedRotateHandleAnchorEdge = null;
        lockedRotateHandleEdgeIndex = -1;
    }

    /**
     * Works in zoomed view coordinates from focusVerticesArr, so it needs a focused draw to have
     * filled them. The default anchor is the midpoint of vertices 0 and 3 (edge index 3), and the
     * alternative is edge index 1 (vertices 1 and 2). During a rotation the edge locked at press
     * wins. The label gets a fallback suffix when the handle sits exactly distance straight above
     * its anchor.
     */
    private RotateHandleLayout computeRotateHandleLayout(float scale) {
        PointF rotationCenter = StampGeometry.center(focusVerticesArr);
        int anchorEdgeIndex = 3;
        PointF anchorCenter = StampGeometry.midpoint(focusVerticesArr[0], focusVerticesArr[3]);
        PointF oppositeAnchorCenter = StampGeometry.midpoint(focusVerticesArr[1], focusVerticesArr[2]);
        PointF[] edgeMidpoints = {
                StampGeometry.midpoint(focusVerticesArr[0], focusVerticesArr[1]),
                StampGeometry.midpoint(focusVerticesArr[1], focusVerticesArr[2]),
                StampGeometry.midpoint(focusVerticesArr[2], focusVerticesArr[3]),
                StampGeometry.midpoint(focusVerticesArr[3], focusVerticesArr[0])
        };
        // The page box is scaled by the same zoom as focusVerticesArr, so the bounds test compares
        // like units.
        float pageWidth = Math.abs(readerView.getPageNoZoomSize(pageView.getPageNum()).width()) * scale;
        float pageHeight = Math.abs(readerView.getPageNoZoomSize(pageView.getPageNum()).height()) * scale;
        String anchorEdgeLabel;
        // If the handle would leave the page on the default edge, use the opposite edge
        if (!isRotateHandleWithinPageBounds(buildRotateHandleCenter(anchorCenter, rotationCenter), 0, 0, pageWidth,
                pageHeight)) {
            anchorEdgeLabel = "logical-cd-edge-1";
            anchorEdgeIndex = 1;
            anchorCenter = oppositeAnchorCenter;
        } else {
            anchorEdgeLabel = "logical-ab-edge-3";
        }
        int edgeIndex;
        // While rotating, keep the handle on the edge chosen at touch down
        if (isRotating && lockedRotateHandleAnchorEdge != null
                && lockedRotateHandleEdgeIndex >= 0 && lockedRotateHandleEdgeIndex < 4) {
            edgeIndex = lockedRotateHandleEdgeIndex;
            anchorCenter = edgeMidpoints[edgeIndex];
            anchorEdgeLabel = lockedRotateHandleAnchorEdge + "-locked";
        } else {
            edgeIndex = anchorEdgeIndex;
        }
        PointF handleCenter = buildRotateHandleCenter(anchorCenter, rotationCenter);
        String handleLabel = Math.abs(handleCenter.x - anchorCenter.x) < 0.001f
                && Math.abs(handleCenter.y - (anchorCenter.y - distance)) < 0.001f
                ? anchorEdgeLabel + "-fallback" : anchorEdgeLabel;
        RectF handleBounds = new RectF(handleCenter.x - rotateIconW, handleCenter.y - rotateIconW,
                handleCenter.x + rotateIconW, handleCenter.y + rotateIconW);
        return new RotateHandleLayout(anchorCenter, handleCenter, handleBounds, edgeIndex, handleLabel);
    }

    /**
     * Wraps an angle into [0, 360): -30 becomes 330 and 725 becomes 5.
     */
    private float normalizeRotation(float angle) {
        float normalized = angle;
        while (normalized < 0f) {
            normalized += 360f;
        }
        while (normalized >= 360f) {
            normalized -= 360f;
        }
        return normalized;
    }

    /**
     * Wraps a difference into (-180, 180] so crossing the 0/360 seam doesn't flip the stamp. A
     * touch going from 350 to 10 degrees gives -340, which becomes 20.
     */
    private float normalizeRotationDelta(float delta) {
        float normalized = delta;
        while (normalized <= -180f) {
            normalized += 360f;
        }
        while (normalized > 180f) {
            normalized -= 360f;
        }
        return normalized;
    }

    /**
     * Hit-tests the quad drawn while focused, in zoomed view coordinates.
     */
    private boolean containsFocusedStamp(float x, float y) {
        return StampGeometry.containsPointInPolygon(focusVerticesArr, x, y);
    }

    /**
     * Tries the focused quad first, then the unzoomed view quad. It falls back to the axis-aligned
     * area only when no four-vertex quad exists, so the empty corners of a rotated stamp's
     * bounding box don't count as hits.
     */
    private boolean containsStamp(float x, float y) {
        if (containsFocusedStamp(x, y)) {
            return true;
        }
        if (StampGeometry.containsPointInPolygon(verticesArr, x, y)) {
            return true;
        }
        return area != null && area.contains(x, y) && (verticesArr == null || verticesArr.length != 4);
    }

    /**
     * Makes sure a usable source rectangle exists before any touch handling: a missing one, or one
     * under 1 unit wide or tall, is replaced by the annotation's rectangle. Runs on every touch
     * event.
     */
    private void ensureSourceRectInitialized() {
        RectF sourceRect = pdfAnnotation.getSourceRect();
        if (sourceRect == null || Math.abs(sourceRect.width()) < 1f || Math.abs(sourceRect.height()) < 1f) {
            pdfAnnotation.setSourceRect(pdfAnnotation.getRect());
        }
    }

    /**
     * Converts each PDF vertex to zoomed view coordinates and returns the index of the one closest
     * to the point, comparing squared distances. Null input, or only null vertices, gives -1.
     */
    private int findNearestScreenVertexIndex(PointF[] pdfVertices, PointF screenPoint) {
        int nearestIndex = -1;
        if (pdfVertices == null || screenPoint == null) {
            return nearestIndex;
        }
        float minDistanceSquared = Float.MAX_VALUE;
        for (int i = 0; i < pdfVertices.length; i++) {
            PointF pdfVertex = pdfVertices[i];
            if (pdfVertex == null) {
                continue;
            }
            PointF screenVertex = convertPointFromPage(pdfVertex.x, pdfVertex.y);
            float deltaX = screenVertex.x - screenPoint.x;
            float deltaY = screenVertex.y - screenPoint.y;
            float distanceSquared = deltaX * deltaX + deltaY * deltaY;
            if (distanceSquared < minDistanceSquared) {
                nearestIndex = i;
                minDistanceSquared = distanceSquared;
            }
        }
        return nearestIndex;
    }

    /**
     * Among the vertex touch squares that contain the point, picks the vertex nearest the touch,
     * which matters when a small stamp's squares overlap. Returns -1 when no square contains it.
     */
    private int findTouchedCornerIndex(float x, float y) {
        RectF[] vertexNodes = {verticeNode0, verticeNode1, verticeNode2, verticeNode3};
        PointF touchPoint = new PointF(x, y);
        float minDistance = Float.MAX_VALUE;
        int touchedIndex = -1;
        for (int i = 0; i < 4; i++) {
            RectF vertexNode = vertexNodes[i];
            if (vertexNode != null && vertexNode.contains(x, y)
                    && focusVerticesArr != null && focusVerticesArr[i] != null) {
                float touchDistance = getDistance(touchPoint, focusVerticesArr[i]);
                if (touchDistance < minDistance) {
                    minDistance = touchDistance;
                    touchedIndex = i;
                }
            }
        }
        return touchedIndex;
    }

    private float getDistance(PointF first, PointF second) {
        float deltaX = first.x - second.x;
        float deltaY = first.y - second.y;
        return (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
    }

    /**
     * Starts a possible rotation when rotation is enabled and the press is on the handle. It locks
     * the handle's edge, keeps the raw position for the slop test, and records the pivot, the
     * starting touch angle and the starting rotation. ptArr is rebuilt at that rotation, so a
     * release with no accepted preview still has vertices. The int cast drops fractional degrees.
     */
    private boolean handleRotateDown(MotionEvent event) {
        if (!enableRotate || rotateBitmapRect == null || !rotateBitmapRect.contains(event.getX(), event.getY())) {
            return false;
        }
        isRotateHandlePressed = true;
        isRotating = false;
        lockedRotateHandleAnchorEdge = rotateHandleAnchorEdge;
        lockedRotateHandleEdgeIndex = currentRotateHandleEdgeIndex;
        oldRawX = event.getRawX();
        oldRawY = event.getRawY();
        totalAddAngle = pdfAnnotation.getRotation();
        RectF resolvedSourceRect = getResolvedSourceRect();
        center = convertPointFromPage(resolvedSourceRect.centerX(), resolvedSourceRect.centerY());
        downRotateAnnotationAngle = getNormalizedStampRotationForSourceRect();
        downRotateTouchAngle = computeRotationTouchAngle(event.getX(), event.getY(), center);
        ptArr = StampGeometry.buildRotatedVerticesFromSourceRect(resolvedSourceRect, (int) downRotateAnnotationAngle);
        return true;
    }

    /**
     * Returns false when no handle press is active, so the caller goes on to scale or drag. Moves
     * inside the slop are consumed. Otherwise the preview angle is the starting rotation plus the
     * wrapped change in touch angle: a press at touch angle 80 on a stamp at 30, then a move to
     * 110, gives delta 30 and preview 60. A preview with any vertex off the page is dropped.
     */
    private boolean handleRotateMove(MotionEvent event, RectF pageSize) {
        if (!isRotating && !isRotateHandlePressed) {
            return false;
        }
        if (!isRotating && !tryActivateRotateGesture(event)) {
            return true;
        }

        // Stops onDraw from resizing or reloading the appearance on each preview step.
        onDrawUpdateAp = false;
        float currentTouchAngle = computeRotationTouchAngle(event.getX(), event.getY(), center);
        float deltaAngle = normalizeRotationDelta(currentTouchAngle - downRotateTouchAngle);
        float previewRotation = normalizeRotation(downRotateAnnotationAngle + deltaAngle);
        PointF[] previewVerts = StampGeometry.buildRotatedVerticesFromSourceRect(getResolvedSourceRect(), (int) previewRotation);
        if (!updateRotatePreview(previewVerts, previewRotation, pageSize)) {
            return true;
        }

        // Writes the preview to the annotation without regenerating its appearance; that happens
        // only on commit.
        applyRotateTransform(false);
        return true;
    }

    /**
     * A handle press released without moving only clears the lock and redraws, and it still
     * consumes the event so it isn't treated as a tap or drag. After a real rotation it stores the
     * rotation and vertices, rebuilds the area from the PDF vertices, clears the pending source
     * rectangle and turns rotation off. It then commits with an appearance update and shows the
     * context menu.
     */
    private boolean handleRotateUp(RectF pageSize) {
        if (!isRotateHandlePressed && !isRotating) {
            return false;
        }
        if (isRotateHandlePressed && !isRotating) {
            isRotateHandlePressed = false;
            clearRotateHandleLock();
            if (pageView != null) {
                pageView.invalidate();
            }
            return true;
        }

        ((CPDFStampAnnotation) pdfAnnotation).setShouldUpdateAp(true);
        // Without four vertices nothing is committed, and attribute listening, paused when the
        // rotation started, is turned back on.
        if (!hasValidRotateVertices(ptArr)) {
            pdfAnnotation.enableListenAttrChanged();
            resetRotateInteraction();
            if (pageView != null) {
                pageView.invalidate();
            }
            return true;
        }

        setCurrentRotation((int) totalAddAngle);
        setCurrentVerticesArr(ptArr);
        updateAreaFromPdfVertices(ptArr, pageSize);
        resetRotateInteraction();
        setCurrentSourceRect(null);
        setEnableRotate(false);

        applyRotateTransform(true);
        showContextMenu(readerView, pageView, area);
        dismissMagnifierWindow();
        return true;
    }

    /**
     * Measures the touch direction around the pivot with atan2 of the offsets from touch to
     * centre. This gives 0 for a touch straight above the centre, 90 to its left, 180 below and
     * 270 to its right, in view coordinates where y grows downward. Negative results are shifted
     * into [0, 360).
     */
    private float computeRotationTouchAngle(float touchX, float touchY, PointF currentCenter) {
        float angle = (float) Math.toDegrees(Math.atan2(
                currentCenter.x - touchX,
                currentCenter.y - touchY
        ));
        if (angle < 0) {
            angle += 360f;
        }
        return angle;
    }

    /**
     * Rotation used when rebuilding vertices from a pending source rectangle at commit: the
     * annotation's rotation wrapped into [0, 360), so -90 becomes 270. It returns 0 instead when a
     * non-negative base appearance rotation matches, and the pending edit is a source rectangle
     * with no explicit vertices.
     */
    private int getNormalizedStampRotationForAp() {
        int normalizedRotation = pdfAnnotation.getRotation() % 360;
        if (normalizedRotation < 0) {
            normalizedRotation += 360;
        }
        int baseApRotation = pdfAnnotation.getStampBaseApRotationDegrees();
        if (baseApRotation >= 0) {
            int normalizedBaseRotation = baseApRotation % 360;
            if (normalizedBaseRotation < 0) {
                normalizedBaseRotation += 360;
            }
            if (currentVerticesArr == null && currentSourceRect != null && normalizedRotation == normalizedBaseRotation) {
                return 0;
            }
        }
        return normalizedRotation;
    }

    /**
     * Same fallback as ensureSourceRectInitialized, but read-only: a missing or sub-unit source
     * rectangle yields the annotation's rectangle.
     */
    private RectF getResolvedSourceRect() {
        RectF sourceRect = pdfAnnotation.getSourceRect();
        if (sourceRect == null || Math.abs(sourceRect.width()) < 1f || Math.abs(sourceRect.height()) < 1f) {
            return pdfAnnotation.getRect();
        }
        return sourceRect;
    }

    /**
     * Angle used to turn the source rectangle into vertices and back: the wrapped rotation, or 0
     * when it equals a non-negative base appearance rotation. With rotation 270 and base 270, the
     * vertices are the source corners unrotated.
     */
    private int getNormalizedStampRotationForSourceRect() {
        int normalizedRotation = pdfAnnotation.getRotation() % 360;
        if (normalizedRotation < 0) {
            normalizedRotation += 360;
        }
        int baseApRotation = pdfAnnotation.getStampBaseApRotationDegrees();
        if (baseApRotation >= 0) {
            int normalizedBaseRotation = baseApRotation % 360;
            if (normalizedBaseRotation < 0) {
                normalizedBaseRotation += 360;
            }
            if (normalizedRotation == normalizedBaseRotation) {
                return 0;
            }
        }
        return normalizedRotation;
    }

    /**
     * A cancelled rotation only resumes attribute listening and leaves the last applied preview on
     * the annotation. A cancelled corner drag resumes listening and queues a commit of the current
     * area. In every case the rotate state is reset.
     */
    private void handleRotateCancel() {
        if (isRotating) {
            pdfAnnotation.enableListenAttrChanged();
        } else if (!isRotateHandlePressed && (dragMode == CPDFAnnotationDragHelper.DragMode.LEFT_TOP
                || dragMode == CPDFAnnotationDragHelper.DragMode.LEFT_BOTTOM
                || dragMode == CPDFAnnotationDragHelper.DragMode.RIGHT_BOTTOM
                || dragMode == CPDFAnnotationDragHelper.DragMode.RIGHT_TOP)) {
            pdfAnnotation.enableListenAttrChanged();
            updateAnnotAttr();
        }
        resetRotateInteraction();
    }

    /**
     * Checked by the queued jobs when they run, since the view, page or annotation may be gone or
     * invalid by then.
     */
    private boolean hasValidAnnotationContext() {
        return readerView != null && pageView != null
                && pdfPage != null && pdfPage.isValid()
                && area != null && !area.isEmpty()
                && pdfAnnotation != null && pdfAnnotation.isValid();
    }

    private boolean hasValidRotateVertices(PointF[] vertices) {
        if (vertices == null || vertices.length != 4) {
            return false;
        }
        for (PointF vertex : vertices) {
            if (vertex == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Text stamps skip appearance regeneration in the commit jobs.
     */
    private boolean isTextStampAnnotation() {
        return pdfAnnotation instanceof CPDFStampAnnotation
                && ((CPDFStampAnnotation) pdfAnnotation).getStampType() == CPDFStampAnnotation.StampType.TEXT_STAMP;
    }

    /**
     * Ends any handle gesture and releases the edge lock, so the next draw picks the edge afresh.
     */
    private void resetRotateInteraction() {
        isRotating = false;
        isRotateHandlePressed = false;
        clearRotateHandleLock();
    }

    /**
     * Copies oldPtArr back into ptArr, allocating the array or points when missing. It relies on
     * savePtArr having filled all four entries.
     */
    private void restorePtArr() {
        if (ptArr == null || ptArr.length != 4) {
            ptArr = new PointF[4];
        }
        for (int i = 0; i < 4; i++) {
            if (ptArr[i] == null) {
                ptArr[i] = new PointF();
            }
            ptArr[i].x = oldPtArr[i].x;
            ptArr[i].y = oldPtArr[i].y;
        }
    }

    /**
     * Copies the saved values back into the existing vertex points, in place.
     */
    private void restoreVerticesArr() {
        if (verticesArr != null && verticesArr.length == 4) {
            for (int i = 0; i < 4; i++) {
                verticesArr[i].x = oldVerticesArr[i].x;
                verticesArr[i].y = oldVerticesArr[i].y;
            }
        }
    }

    /**
     * Makes fresh copies so later edits to ptArr can't alter the backup; a null entry is saved as
     * (0, 0).
     */
    private void savePtArr() {
        if (ptArr != null && ptArr.length == 4) {
            for (int i = 0; i < 4; i++) {
                oldPtArr[i] = new PointF();
                if (ptArr[i] != null) {
                    oldPtArr[i].x = ptArr[i].x;
                    oldPtArr[i].y = ptArr[i].y;
                }
            }
        }
    }

    /**
     * Copies each vertex into a new point; every element of verticesArr must be non-null.
     */
    private void saveVerticesArr() {
        if (verticesArr != null && verticesArr.length == 4) {
            for (int i = 0; i < 4; i++) {
                oldVerticesArr[i] = new PointF();
                oldVerticesArr[i].x = verticesArr[i].x;
                oldVerticesArr[i].y = verticesArr[i].y;
            }
        }
    }

    // Maps a screen vertex index to the PDF vertex index for the given page rotation
    private int screenIndexToPdfIndex(int screenIndex, int pageRotation) {
        // On a page rotated 90, view vertex 3 is PDF vertex 0 and view vertex 0 is PDF vertex 1.
        // Any rotation other than 90, 180 or 270 keeps the index unchanged.
        switch (pageRotation) {
            case 90:
                return (screenIndex + 1) % 4;
            case 180:
                return (screenIndex + 2) % 4;
            case 270:
                return (screenIndex + 3) % 4;
            default:
                return screenIndex;
        }
    }

    /**
     * On the first move past the slop, marks the rotation as started and pauses attribute
     * listening for the preview writes. The pause is undone on commit, on cancel, or when a
     * release finds no valid vertices.
     */
    private boolean tryActivateRotateGesture(MotionEvent event) {
        float rawDeltaX = event.getRawX() - oldRawX;
        float rawDeltaY = event.getRawY() - oldRawY;
        if (rawDeltaX * rawDeltaX + rawDeltaY * rawDeltaY < ROTATE_GESTURE_SLOP * ROTATE_GESTURE_SLOP) {
            return false;
        }
        isRotating = true;
        pdfAnnotation.disableListenAttrChanged(true);
        return true;
    }

    /**
     * Sets area to the PDF bounding box of the vertices (top above bottom), converted into
     * unzoomed page view coordinates.
     */
    private void updateAreaFromPdfVertices(PointF[] pdfVertices, RectF pageSize) {
        RectF pageBounds = StampGeometry.buildBoundsFromVertices(pdfVertices);
        area = pdfPage.convertRectFromPage(
                readerView.isCropMode(),
                pageSize.width(),
                pageSize.height(),
                pageBounds
        );
    }

    /**
     * Backs up both vertex sets, converts the preview to view vertices, and rejects it with a
     * rollback and redraw if any vertex leaves the page. On success it records the angle and
     * vertices as pending, rebuilds the area and clears the pending source rectangle.
     */
    private boolean updateRotatePreview(PointF[] previewVerts, float normalizedRotation, RectF pageSize) {
        saveVerticesArr();
        savePtArr();
        ptArr = previewVerts;
        updateStampScreenVerticesFromPdf(ptArr, pageSize);
        if (!areScreenVerticesWithinPageBounds(verticesArr, pageSize)) {
            restoreVerticesArr();
            restorePtArr();
            if (pageView != null) {
                pageView.invalidate();
            }
            return false;
        }
        totalAddAngle = normalizedRotation;
        setCurrentRotation((int) totalAddAngle);
        setCurrentVerticesArr(previewVerts);
        updateAreaFromPdfVertices(ptArr, pageSize);
        setCurrentSourceRect(null);
        return true;
    }

    /**
     * Rebuilds the area and the pending source rectangle from the current view vertices, writes
     * them to the annotation at once, and restarts move tracking from this event.
     */
    private void updateScale(MotionEvent event) {
        RectF pageNoZoomSize = readerView.getPageNoZoomSize(pageView.getPageNum());
        PointF pdfVertex0 = pdfPage.convertPointToPage(readerView.isCropMode(), pageNoZoomSize.width(), pageNoZoomSize.height(), verticesArr[0]);
        PointF pdfVertex1 = pdfPage.convertPointToPage(readerView.isCropMode(), pageNoZoomSize.width(), pageNoZoomSize.height(), verticesArr[1]);
        PointF pdfVertex2 = pdfPage.convertPointToPage(readerView.isCropMode(), pageNoZoomSize.width(), pageNoZoomSize.height(), verticesArr[2]);
        PointF pdfVertex3 = pdfPage.convertPointToPage(readerView.isCropMode(), pageNoZoomSize.width(), pageNoZoomSize.height(), verticesArr[3]);
        RectF pdfBounds = new RectF();
        pdfBounds.left = Math.min(Math.min(pdfVertex0.x, pdfVertex1.x), Math.min(pdfVertex2.x, pdfVertex3.x));
        pdfBounds.right = Math.max(Math.max(pdfVertex0.x, pdfVertex1.x), Math.max(pdfVertex2.x, pdfVertex3.x));
        pdfBounds.top = Math.max(Math.max(pdfVertex0.y, pdfVertex1.y), Math.max(pdfVertex2.y, pdfVertex3.y));
        pdfBounds.bottom = Math.min(Math.min(pdfVertex0.y, pdfVertex1.y), Math.min(pdfVertex2.y, pdfVertex3.y));
        area = new RectF(pdfBounds.left, pdfBounds.top, pdfBounds.right, pdfBounds.bottom);
        area = pdfPage.convertRectFromPage(readerView.isCropMode(), pageNoZoomSize.width(), pageNoZoomSize.height(), area);
        setCurrentSourceRect(buildSourceRectFromPdfVertices(pdfVertex0, pdfVertex1, pdfVertex2, pdfVertex3,
                getNormalizedStampRotationForSourceRect()));
        setCurrentVerticesArr(null);
        updateAnnotScaleMoveAttr();
        oldRawX = event.getRawX();
        oldRawY = event.getRawY();
        offSourceRect.set(0, 0, 0, 0);
    }

    /**
     * Fills verticesArr with unzoomed page view points, where view slot i takes the PDF vertex
     * that screenIndexToPdfIndex picks for the page's rotation. Bad input leaves verticesArr
     * untouched. Each slot is replaced by a new point rather than updated in place.
     */
    private void updateStampScreenVerticesFromPdf(PointF[] pdfVertices, RectF pageSize) {
        if (pdfVertices == null || pdfVertices.length != 4) {
            return;
        }
        if (verticesArr == null || verticesArr.length != 4) {
            verticesArr = new PointF[4];
        }
        for (int i = 0; i < 4; i++) {
            if (verticesArr[i] == null) {
                verticesArr[i] = new PointF();
            }
        }
        int pageRotation = pdfPage.getRotation();
        for (int i = 0; i < 4; i++) {
            verticesArr[i] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(),
                    pdfVertices[screenIndexToPdfIndex(i, pageRotation)]);
        }
    }

    /**
     * Writes the rotation in progress to the annotation: the area as its rectangle, then
     * currentRotation and ptArr. With commit it also resumes attribute listening, regenerates the
     * appearance and drops onDraw's cached bitmap and rectangles, so the next frame loads the new
     * look. Either way, view vertices are refreshed from what the annotation now holds and the
     * page redraws.
     */
    protected void applyRotateTransform(boolean commit) {
        if (readerView == null || pageView == null || pdfPage == null || !pdfPage.isValid() || area == null || area.isEmpty()
                || pdfAnnotation == null || !pdfAnnotation.isValid()) {
            return;
        }
        RectF pageNoZoomSize = readerView.getPageNoZoomSize(pageView.getPageNum());
        if (pageNoZoomSize.isEmpty()) {
            return;
        }
        if (!hasValidRotateVertices(ptArr)) {
            if (commit && pageView != null) {
                pageView.invalidate();
            }
            return;
        }

        RectF annotationArea = pdfPage.convertRectToPage(readerView.isCropMode(), pageNoZoomSize.width(), pageNoZoomSize.height(), area);
        if (pdfAnnotation instanceof CPDFStampAnnotation) {
            ((CPDFStampAnnotation) pdfAnnotation).setShouldUpdateAp(true);
        }
        if (commit) {
            pdfAnnotation.enableListenAttrChanged();
        }
        // A refused rectangle stops here, before rotation or vertices are touched.
        boolean setRectSuccess = ((CPDFStampAnnotation) pdfAnnotation).setRect(annotationArea, false);
        if (!setRectSuccess) {
            return;
        }
        pdfAnnotation.setRotation(currentRotation);
        pdfAnnotation.setVertices(ptArr);
        if (commit) {
            pdfAnnotation.updateAp();
            onDrawUpdateAp = true;
        }
        isDirty = true;
        if (commit) {
            lastApperence = null;
            lastApperenceRect = null;
            lastApDestRect = null;
            lastApRect.setEmpty();
        }
        updateStampScreenVerticesFromPdf(pdfAnnotation.getVertices(), pageNoZoomSize);
        if (pdfAnnotation instanceof CPDFStampAnnotation) {
            ((CPDFStampAnnotation) pdfAnnotation).setShouldUpdateAp(true);
        }
        pageView.invalidate();
    }

    /**
     * Maps a PDF point to zoomed view coordinates: it converts against the unzoomed page size,
     * then multiplies by the page view's scale, matching focusVerticesArr.
     */
    public PointF convertPointFromPage(float pdfX, float pdfY) {
        PointF point = new PointF();
        RectF pageNoZoomRf = readerView.getPageNoZoomSize(pageView.getPageNum());
        PointF pdfPagePoint = pdfPage.convertPointFromPage(readerView.isCropMode(), pageNoZoomRf.width(), pageNoZoomRf.height(), new PointF(pdfX, pdfY));
        point.set(pdfPagePoint);
        float scale = pageView.getScaleValue();
        point.x = point.x * scale;
        point.y = point.y * scale;
        return new PointF( point.x, point.y);
    }

    /**
     * Resyncs view state after the annotation's attributes change. Area comes from its rectangle,
     * and view vertices come from its stored vertices, or from its rectangle's corners in the
     * order left-top, left-bottom, right-bottom, right-top when it has none. Copies of the
     * vertices are converted. rotation takes the page's rotation, which onDraw uses to orient the
     * appearance.
     */
    @Override
    public void onAnnotAttrChange(){
        isDirty = true;
        if (readerView == null) {
            return;
        }

        RectF pageNoZoomSize = readerView.getPageNoZoomSize(pageView.getPageNum());
        //PdfDocument coordinates to pdf page view coordinate
        area.set(pdfPage.convertRectFromPage(readerView.isCropMode(), pageNoZoomSize.width(), pageNoZoomSize.height(), pdfAnnotation.getRect()));
        if (pdfAnnotation instanceof CPDFStampAnnotation) {
            verticesArr = pdfAnnotation.getVertices();
            if (verticesArr == null || verticesArr.length != 4) {
                verticesArr = new PointF[4];
                RectF rect = pdfAnnotation.getRect();
                verticesArr[0] = new PointF(rect.left, rect.top);
                verticesArr[1] = new PointF(rect.left, rect.bottom);
                verticesArr[2] = new PointF(rect.right, rect.bottom);
                verticesArr[3] = new PointF(rect.right, rect.top);
            }
            if (verticesArr != null && verticesArr.length == 4) {
                PointF[] tmpvertices = new PointF[4];
                for (int i = 0; i < 4; i++) {
                    tmpvertices[i] = new PointF(verticesArr[i].x, verticesArr[i].y);
                }
                updateStampScreenVerticesFromPdf(tmpvertices, pageNoZoomSize);
            }
        }
        rotation = pdfPage.getRotation();
    }

    /**
     * Draws the focus frame, vertex nodes and rotate handle when focused, then the appearance
     * bitmap on top. It also lays out every touch target the touch handlers test, so those are
     * only as fresh as the last focused draw. scale is the page view's zoom; area and vertices are
     * unzoomed and multiplied by it here.
     */
    @Override
    public void onDraw(Context context, Canvas canvas, float scale) {
        if (pdfPage == null || !pdfPage.isValid()) {
            return;
        }
        this.scale = scale;
        // While a scale release is committing, only the existing appearance is drawn, stretched to
        // the new area. No frame or handle appears and no new bitmap is requested.
        if (isScaleUpCommitting && apperence != null && !apperence.isRecycled()) {
            apDestRect.set(area.left * scale, area.top * scale, area.right * scale, area.bottom * scale);
            // On a page turned 90 or 270, the bitmap goes into a box with width and height
            // swapped, because the canvas is rotated before drawing.
            if (rotation == 90 || rotation == 270) {
                tmpApDestRect.set(0, 0, apDestRect.height(), apDestRect.width());
            } else {
                tmpApDestRect.set(0, 0, apDestRect.width(), apDestRect.height());
            }
            canvas.save();
            // Moves the origin to the destination corner that becomes the bitmap's top-left once
            // canvas.rotate turns the axes clockwise by the page rotation. For 90 with a 200 by
            // 100 destination, the origin is its top-right corner, x runs down, and the 100 by 200
            // box covers exactly the destination.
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
                default:
                    canvas.translate(apDestRect.left, apDestRect.top);
                    break;
            }
            canvas.rotate(rotation);
            Rect apperenceSrcRect = lastApperenceRect == null
                    ? new Rect(0, 0, apperence.getWidth(), apperence.getHeight()) : lastApperenceRect;
            canvas.drawBitmap(apperence, apperenceSrcRect, tmpApDestRect, bitmapPaint);
            canvas.restore();
            return;
        }
        // The destination follows area, except during a rotation preview, when the previous
        // destination is kept. lastlastApDestRect keeps the one before that, so a stale bitmap can
        // still be placed where it was last drawn.
        if (onDrawUpdateAp || lastApDestRect == null || isScale){
            lastlastApDestRect = lastApDestRect != null ? new RectF(lastApDestRect) : new RectF();
            apDestRect.set(area.left * scale, area.top * scale, area.right * scale, area.bottom * scale);
            lastApDestRect = new RectF(apDestRect);
        } else {
            apDestRect = new RectF(lastApDestRect);
        }

        if (rotation == 90 || rotation == 270){
            tmpApDestRect.set(0, 0, apDestRect.height(), apDestRect.width());
            lastlasttmpApDestRect.set(0, 0, lastlastApDestRect.height(), lastlastApDestRect.width());
        }else {
            tmpApDestRect.set(0, 0, apDestRect.width(), apDestRect.height());
            lastlasttmpApDestRect.set(0, 0, lastlastApDestRect.width(), lastlastApDestRect.height());
        }
        RectF currentTilt = pageView.getCurrentHqRect();
        boolean drawLastApperence = false;
        // The current bitmap is kept during a preview that has a cached one. It is also kept when
        // the annotation is clean or detached and is either off screen or sits in the same
        // high-quality region it was last loaded for. Otherwise a new bitmap is requested and, for
        // this frame, the previous one is shown at its previous place.
        if (!onDrawUpdateAp && lastApperenceRect != null && !isScale
                || (!isDirty || isDetached) && (!pageView.containsInDisplay(apDestRect) || lastApRect.equals(currentTilt))){
            //沿用已有外观，无需重新加载
        }else {
            drawLastApperence = true;
            // Caps the request at maxDrawPixel, counting 4 bytes a pixel, by shrinking both sides
            // by the square root of the excess. A 2000 by 1000 box needs 8,000,000, so with a
            // limit of 2,000,000 the ratio is 2 and 1000 by 500 is requested.
            if (tmpApDestRect.width() * tmpApDestRect.height() * 4 > maxDrawPixel) {
                float ratio = (float) Math.sqrt(tmpApDestRect.width() * tmpApDestRect.height() * 4 / maxDrawPixel);
                tmpGetApRect.set(tmpApDestRect.left, tmpApDestRect.top, tmpApDestRect.left + tmpApDestRect.width() / ratio, tmpApDestRect.top + tmpApDestRect.height() / ratio);
            } else {
                tmpGetApRect.set(tmpApDestRect);
            }
            // Records which high-quality region this load is for, so the skip test above can tell
            // when nothing has moved.
            lastApRect.set(currentTilt);
            if (pageView.containsInDisplay(apDestRect)) {
                // Glide loads asynchronously with both caches off and delivers the result to this
                // object as its target, so the bitmap arrives on a later frame.
                AnnotationAppearance annotationAppearance = new AnnotationAppearance(context, pdfAnnotation, tmpGetApRect, appearanceType);
                Glide.with(context).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).signature(annotationAppearance).priority(Priority.HIGH).load(annotationAppearance).into(this);
            } else {
                RectF apRect;
                // Off screen, the request is sized to area times zoom, but at zoom 10 or more it
                // is held to three times the unzoomed area. A 100 by 50 area at zoom 12 asks for
                // 300 by 150 instead of 1200 by 600.
                if (scale < 10) {
                    if (rotation == 90 || rotation == 270) {
                        apRect = new RectF(0, 0, area.height() * scale, area.width() * scale);
                    } else {
                        apRect = new RectF(0, 0, area.width() * scale, area.height() * scale);
                    }
                } else {
                    if (rotation == 90 || rotation == 270) {
                        apRect = new RectF(0, 0, area.height() * 3, area.width() * 3);
                    } else {
                        apRect = new RectF(0, 0, area.width() * 3, area.height() * 3);
                    }
                }
                AnnotationAppearance annotationAppearance = new AnnotationAppearance(context, pdfAnnotation, apRect, appearanceType);
                Glide.with(context).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).signature(annotationAppearance).priority(Priority.HIGH).load(annotationAppearance).into(this);
            }
            // Nothing, frame included, is drawn until a first appearance bitmap exists.
            if (apperence == null || apperence.isRecycled()) {
                return;
            }
        }

        // Outside a rotation, keeps the angle in step with the stored rotation.
        if (!isRotating) {
            totalAddAngle = pdfAnnotation.getRotation();
        }

        if(isFocused()){
            if (verticesArr != null && verticesArr.length == 4) {
                // focusVerticesArr holds the quad at the current zoom; hit tests, the rotate
                // handle layout and convertPointFromPage results all use these units.
                focusVerticesArr[0].x = verticesArr[0].x * scale;
                focusVerticesArr[0].y = verticesArr[0].y * scale;
                focusVerticesArr[1].x = verticesArr[1].x * scale;
                focusVerticesArr[1].y = verticesArr[1].y * scale;
                focusVerticesArr[2].x = verticesArr[2].x * scale;
                focusVerticesArr[2].y = verticesArr[2].y * scale;
                focusVerticesArr[3].x = verticesArr[3].x * scale;
                focusVerticesArr[3].y = verticesArr[3].y * scale;

                TMathUtils.scaleRectF(area, focusedDrawRect, scale);

                // The touch area extends TOUCHBOUNDS beyond the zoomed area on every side, and
                // each corner node is a TOUCHBOUNDS square just outside its corner. Resetting
                // focusedDrawRect to the node centres then grows it by half TOUCHBOUNDS on each
                // side: with TOUCHBOUNDS 20, a left edge at 100 moves to 90.
                focusedAnnotationDrawArea.set(focusedDrawRect.left - TOUCHBOUNDS,
                        focusedDrawRect.top - TOUCHBOUNDS,
                        focusedDrawRect.right + TOUCHBOUNDS,
                        focusedDrawRect.bottom + TOUCHBOUNDS);

                left_top_node.set(focusedDrawRect.left - TOUCHBOUNDS,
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

                //更新锚点坐标
                focusedDrawRect.set(left_top_node.centerX(),
                        left_top_node.centerY(),
                        right_bottom_node.centerX(),
                        right_bottom_node.centerY());

                // 更新点的触控范围
                verticeNode0.set(focusVerticesArr[0].x - TOUCHBOUNDS,
                        focusVerticesArr[0].y - TOUCHBOUNDS,
                        focusVerticesArr[0].x + TOUCHBOUNDS,
                        focusVerticesArr[0].y + TOUCHBOUNDS);
                verticeNode1.set(focusVerticesArr[1].x - TOUCHBOUNDS,
                        focusVerticesArr[1].y - TOUCHBOUNDS,
                        focusVerticesArr[1].x + TOUCHBOUNDS,
                        focusVerticesArr[1].y + TOUCHBOUNDS);
                verticeNode2.set(focusVerticesArr[2].x - TOUCHBOUNDS,
                        focusVerticesArr[2].y - TOUCHBOUNDS,
                        focusVerticesArr[2].x + TOUCHBOUNDS,
                        focusVerticesArr[2].y + TOUCHBOUNDS);
                verticeNode3.set(focusVerticesArr[3].x - TOUCHBOUNDS,
                        focusVerticesArr[3].y - TOUCHBOUNDS,
                        focusVerticesArr[3].x + TOUCHBOUNDS,
                        focusVerticesArr[3].y + TOUCHBOUNDS);

                    canvas.drawLine(focusVerticesArr[0].x, focusVerticesArr[0].y, focusVerticesArr[1].x, focusVerticesArr[1].y, framePaint);
                    canvas.drawLine(focusVerticesArr[1].x, focusVerticesArr[1].y, focusVerticesArr[2].x, focusVerticesArr[2].y, framePaint);
                    canvas.drawLine(focusVerticesArr[2].x, focusVerticesArr[2].y, focusVerticesArr[3].x, focusVerticesArr[3].y, framePaint);
                    canvas.drawLine(focusVerticesArr[3].x, focusVerticesArr[3].y, focusVerticesArr[0].x, focusVerticesArr[0].y, framePaint);

                // 绘制节点
                canvas.drawCircle(focusVerticesArr[0].x, focusVerticesArr[0].y, RADIUS, nodePaint);
                canvas.drawCircle(focusVerticesArr[1].x, focusVerticesArr[1].y, RADIUS, nodePaint);
                canvas.drawCircle(focusVerticesArr[2].x, focusVerticesArr[2].y, RADIUS, nodePaint);
                canvas.drawCircle(focusVerticesArr[3].x, focusVerticesArr[3].y, RADIUS, nodePaint);
                // The handle layout is recomputed on every focused draw and its edge is stored, so
                // the next handle press locks whichever edge is showing. Its hit box is updated
                // even when the handle is hidden.
                RotateHandleLayout handleLayout = computeRotateHandleLayout(scale);
                PointF anchorCenter = handleLayout.anchorCenter;
                float rotateAnchorCenterX = anchorCenter.x;
                float rotateAnchorCenterY = anchorCenter.y;
                rotateHandleAnchorEdge = handleLayout.anchorEdgeLabel;
                currentRotateHandleEdgeIndex = handleLayout.anchorEdgeIndex;
                if (enableRotate) {
                    canvas.drawCircle(rotateAnchorCenterX, rotateAnchorCenterY, RADIUS, nodePaint);
                }

                PointF handleCenter = handleLayout.handleCenter;
                rCenterx = handleCenter.x;
                rCentery = handleCenter.y;
                rotateBitmapRect.set(handleLayout.handleBounds);
                if (enableRotate && rotateBitmap != null) {
                    canvas.drawLine(rotateAnchorCenterX, rotateAnchorCenterY,
                            rCenterx, rCentery,
                            nodePaint);
                    canvas.drawBitmap(rotateBitmap, null, rotateBitmapRect, null);
                }
            } else {
                // Without a four-vertex quad, the frame is the axis-aligned zoomed area, corner
                // nodes are drawn only when needDrawNode is set, and no rotate handle appears.
                TMathUtils.scaleRectF(area, focusedDrawRect, scale);
                focusedAnnotationDrawArea.set(focusedDrawRect.left - TOUCHBOUNDS,
                        focusedDrawRect.top - TOUCHBOUNDS,
                        focusedDrawRect.right + TOUCHBOUNDS,
                        focusedDrawRect.bottom + TOUCHBOUNDS);

                left_top_node.set(focusedDrawRect.left - TOUCHBOUNDS,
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

                //更新锚点坐标
                focusedDrawRect.set(left_top_node.centerX(),
                        left_top_node.centerY(),
                        right_bottom_node.centerX(),
                        right_bottom_node.centerY());

                canvas.drawRect(focusedDrawRect, framePaint);

                if (needDrawNode) {
                    canvas.drawCircle(left_top_node.centerX(), left_top_node.centerY(), RADIUS, nodePaint);

                    canvas.drawCircle(right_top_node.centerX(),
                            right_top_node.centerY(),
                            RADIUS,
                            nodePaint);

                    canvas.drawCircle(left_bottom_node.centerX(),
                            left_bottom_node.centerY(),
                            RADIUS,
                            nodePaint);

                    canvas.drawCircle(right_bottom_node.centerX(),
                            right_bottom_node.centerY(),
                            RADIUS,
                            nodePaint);
                }
            }
        }
        if(apperence == null || apperence.isRecycled()){
            return;
        }
        canvas.save();
        // While a reload is in flight, the previous bitmap is drawn at its previous destination.
        // Otherwise the newest bitmap is drawn and remembered, unless a rotation preview is
        // reusing the cached one.
        if (drawLastApperence) {
            switch (rotation) {
                case 90:
                    canvas.translate(lastlastApDestRect.right, lastlastApDestRect.top);
                    break;
                case 180:
                    canvas.translate(lastlastApDestRect.right, lastlastApDestRect.bottom);
                    break;
                case 270:
                    canvas.translate(lastlastApDestRect.left, lastlastApDestRect.bottom);
                    break;
                default:
                    canvas.translate(lastlastApDestRect.left, lastlastApDestRect.top);
                    break;
            }
        } else {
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
                default:
                    canvas.translate(apDestRect.left, apDestRect.top);
                    break;
            }
        }
        canvas.rotate(rotation);
        if (drawLastApperence) {
            if(lastApperence != null && !lastApperence.isRecycled()){
                canvas.drawBitmap(lastApperence, lastApperenceRect, lastlasttmpApDestRect, bitmapPaint);
            }
        } else {
            // Fresh draws record the bitmap and its full source box as the cache used by preview
            // frames and reloads.
            if(onDrawUpdateAp || lastApperenceRect == null || isScale) {
                if(apperence != null && !apperence.isRecycled()) {
                    apperenceRect.set(0, 0, apperence.getWidth(), apperence.getHeight());
                    drawBitmap(canvas, apperenceRect, tmpApDestRect, bitmapPaint);
                    lastApperenceRect = new Rect(apperenceRect);
                    lastApperence = apperence;
                }
            }else {
                if(lastApperence != null && !lastApperence.isRecycled()){
                    canvas.drawBitmap(lastApperence, lastApperenceRect, tmpApDestRect, bitmapPaint);
                }
            }
        }
        canvas.restore();
    }

    /**
     * Creates the focus points that drawing writes into and seeds the rotation angle. For stamps
     * it makes sure both geometry forms exist. A source rectangle is derived by unrotating the
     * stored vertices when it is missing or under 1 unit. Missing vertices are built from the
     * rectangle's corners (left-top, left-bottom, right-bottom, right-top) for local use and are
     * not written to the annotation.
     */
    @Override
    public void onInit(ReaderView readerView, PageView pageView, CPDFPage pdfPage, CPDFAnnotation pdfAnnotation){
        super.onInit(readerView, pageView, pdfPage, pdfAnnotation);
        for (int i = 0; i < focusVerticesArr.length; i++) {
            focusVerticesArr[i] = new PointF();
        }
        totalAddAngle = pdfAnnotation.getRotation();
        if (pdfAnnotation instanceof CPDFStampAnnotation) {
            verticesArr = pdfAnnotation.getVertices();
            RectF sourceRect = pdfAnnotation.getSourceRect();
            if (verticesArr != null
                    && verticesArr.length == 4
                    && (sourceRect == null || Math.abs(sourceRect.width()) < 1f || Math.abs(sourceRect.height()) < 1f)) {
                int normalizedRotation = getNormalizedStampRotationForSourceRect();
                pdfAnnotation.setSourceRect(buildSourceRectFromPdfVertices(
                        verticesArr[0],
                        verticesArr[1],
                        verticesArr[2],
                        verticesArr[3],
                        normalizedRotation
                ));
            }
            if (verticesArr == null || verticesArr.length != 4) {
                verticesArr = new PointF[4];
                RectF rect = pdfAnnotation.getRect();
                verticesArr[0] = new PointF(rect.left, rect.top);
                verticesArr[1] = new PointF(rect.left, rect.bottom);
                verticesArr[2] = new PointF(rect.right, rect.bottom);
                verticesArr[3] = new PointF(rect.right, rect.top);
            }
        }
    }

    /**
     * Focuses the stamp and shows the context menu when the tap hits and the stamp may take focus.
     * A hit on a stamp that can't take focus returns false without changing focus, and a miss
     * unfocuses it.
     */
    @Override
    public boolean onSingleTapUp(float x, float y) {
        if (containsStamp(x, y)) {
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

    /**
     * Dispatches one gesture: the rotate handle takes priority, then a corner of the focused quad,
     * then the body. Every event returns true except a press that misses both the corners and the
     * focused quad, which returns false so the event can go elsewhere.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float scaleValue = pageView != null ? pageView.getScaleValue() : 1f;
        RectF pageNoZoomSize = readerView.getPageNoZoomSize(pageView.getPageNum());
        ensureSourceRectInitialized();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Each press lets onDraw recompute its destination again and clears the release
                // flag.
                onDrawUpdateAp = true;
                isScale = false;
                if (handleRotateDown(event)) {
                    return true;
                }
                int touchedCornerIndex = findTouchedCornerIndex(event.getX(), event.getY());
                // The anchor is the diagonally opposite vertex, two steps round the quad: dragging
                // vertex 1 keeps vertex 3 fixed.
                if (touchedCornerIndex >= 0) {
                    downDragScreenIdx = touchedCornerIndex;
                    downAnchorScreenIdx = (touchedCornerIndex + 2) % 4;
                    for (int i = 0; i < 4; i++) {
                        if (downScreenQuad[i] == null) {
                            downScreenQuad[i] = new PointF();
                        }
                        downScreenQuad[i].set(focusVerticesArr[i].x, focusVerticesArr[i].y);
                    }
                    downAnchorScreen.set(downScreenQuad[downAnchorScreenIdx]);
                    downDragScreen.set(downScreenQuad[downDragScreenIdx]);
                    RectF sourceRect = pdfAnnotation.getSourceRect();
                    RectF resolvedSourceRect = sourceRect == null || Math.abs(sourceRect.width()) < 1f
                            || Math.abs(sourceRect.height()) < 1f ? pdfAnnotation.getRect() : sourceRect;
                    downSourceRect.set(resolvedSourceRect);
                    downNormalizedRotation = getNormalizedStampRotationForSourceRect();
                    downScaleAnnotationRotation = pdfAnnotation.getRotation();
                    // Rebuilds the PDF vertices from the source rectangle and picks the one
                    // nearest the dragged view corner, so the PDF index fits whatever the page
                    // rotation or vertex order; the rotation mapping is only a fallback. The drag
                    // and anchor view points are then replaced by those exact vertices, so the
                    // diagonal matches the geometry each move rebuilds.
                    PointF[] downPdfVertices = StampGeometry.buildRotatedVerticesFromSourceRect(downSourceRect, downNormalizedRotation);
                    int dragPdfIndex = findNearestScreenVertexIndex(downPdfVertices, downDragScreen);
                    if (dragPdfIndex < 0) {
                        dragPdfIndex = screenIndexToPdfIndex(downDragScreenIdx, pdfPage.getRotation());
                    }
                    downDragPdfIdx = dragPdfIndex;
                    downAnchorPdfIdx = (dragPdfIndex + 2) % 4;
                    if (dragPdfIndex >= 0 && dragPdfIndex < downPdfVertices.length) {
                        PointF dragPdfVertex = downPdfVertices[dragPdfIndex];
                        downDragScreen.set(convertPointFromPage(dragPdfVertex.x, dragPdfVertex.y));
                    }
                    if (downAnchorPdfIdx >= 0 && downAnchorPdfIdx < downPdfVertices.length) {
                        downAnchorPdf.set(downPdfVertices[downAnchorPdfIdx]);
                        PointF anchorPdfVertex = downPdfVertices[downAnchorPdfIdx];
                        downAnchorScreen.set(convertPointFromPage(anchorPdfVertex.x, anchorPdfVertex.y));
                    } else {
                        downAnchorPdf.set(pdfPage.convertPointToPage(readerView.isCropMode(), pageNoZoomSize.width(),
                                pageNoZoomSize.height(), downAnchorScreen));
                    }
                    downDiagonalLen = getDistance(downAnchorScreen, downDragScreen);
                    // The drag mode is chosen by view vertex index alone.
                    switch (touchedCornerIndex) {
                        case 0:
                            dragMode = CPDFAnnotationDragHelper.DragMode.LEFT_TOP;
                            break;
                        case 1:
                            dragMode = CPDFAnnotationDragHelper.DragMode.LEFT_BOTTOM;
                            break;
                        case 2:
                            dragMode = CPDFAnnotationDragHelper.DragMode.RIGHT_BOTTOM;
                            break;
                        case 3:
                            dragMode = CPDFAnnotationDragHelper.DragMode.RIGHT_TOP;
                            break;
                        default:
                            dragMode = CPDFAnnotationDragHelper.DragMode.TAP_RECT;
                            break;
                    }
                } else {
                    dragMode = CPDFAnnotationDragHelper.DragMode.TAP_RECT;
                }
                // A press that hits neither a corner nor the focused quad is declined.
                if (dragMode == CPDFAnnotationDragHelper.DragMode.TAP_RECT && !containsFocusedStamp(event.getX(), event.getY())) {
                    return false;
                }
                oldRawX = event.getRawX();
                oldRawY = event.getRawY();
                // Corner drags pause attribute listening during their live writes; the scale
                // commit job or a cancel turns it back on.
                if (dragMode == CPDFAnnotationDragHelper.DragMode.LEFT_TOP
                        || dragMode == CPDFAnnotationDragHelper.DragMode.LEFT_BOTTOM
                        || dragMode == CPDFAnnotationDragHelper.DragMode.RIGHT_BOTTOM
                        || dragMode == CPDFAnnotationDragHelper.DragMode.RIGHT_TOP) {
                    pdfAnnotation.disableListenAttrChanged(true);
                }
                dismissContextMenu(readerView);
                if (readerView != null && !isScaleUpCommitting) {
                    // Cancelling the queued job keeps an earlier edit from being written while
                    // this gesture changes the same annotation. A pending scale commit is left to
                    // finish.
                    readerView.cancelJob(updateAnnotAttrTask);
                }
                // The magnifier shows for corner drags or body drags according to the two shared
                // switches.
                if (dragMode != CPDFAnnotationDragHelper.DragMode.TAP_RECT && CPDFAnnotDefaultImpl.enableZoomShowMagnifier
                        || dragMode == CPDFAnnotationDragHelper.DragMode.TAP_RECT && CPDFAnnotDefaultImpl.enableDragShowMagnifier) {
                    updateMagnifier(event.getX(), event.getY());
                    showMagnifierWindow();
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                // A release lets onDraw resize and reload the appearance again; a rotation in
                // progress is finished first.
                isScale = true;
                onDrawUpdateAp = true;
                if (handleRotateUp(pageNoZoomSize)) {
                    return true;
                }
                // Any other release turns the rotate handle off and drops the edge lock.
                setEnableRotate(false);
                clearRotateHandleLock();
                if (dragMode == CPDFAnnotationDragHelper.DragMode.TAP_RECT) {
                    // A body drag moves the source rectangle by the accumulated offset in unzoomed
                    // page view coordinates, then converts it back to PDF as the pending source
                    // rectangle, with no explicit vertices.
                    RectF sourceRect = pdfAnnotation.getSourceRect();
                    if (sourceRect != null) {
                        RectF movedSourceRect = pdfPage.convertRectFromPage(readerView.isCropMode(), pageNoZoomSize.width(),
                                pageNoZoomSize.height(), sourceRect);
                        movedSourceRect.left += offSourceRect.left;
                        movedSourceRect.top += offSourceRect.top;
                        movedSourceRect.right += offSourceRect.right;
                        movedSourceRect.bottom += offSourceRect.bottom;
                        setCurrentSourceRect(pdfPage.convertRectToPage(readerView.isCropMode(), pageNoZoomSize.width(),
                                pageNoZoomSize.height(), movedSourceRect));
                        setCurrentVerticesArr(null);
                    }
                } else if (dragMode == CPDFAnnotationDragHelper.DragMode.LEFT_TOP
                        || dragMode == CPDFAnnotationDragHelper.DragMode.LEFT_BOTTOM
                        || dragMode == CPDFAnnotationDragHelper.DragMode.RIGHT_BOTTOM
                        || dragMode == CPDFAnnotationDragHelper.DragMode.RIGHT_TOP) {
                    // A corner release converts the view vertices to PDF and rebuilds the area and
                    // the unrotated source rectangle from them. It snapshots all three for the
                    // commit job and raises the commit flag, so onDraw and later presses leave the
                    // job alone until it finishes.
                    PointF pdfVertex0 = pdfPage.convertPointToPage(readerView.isCropMode(), pageNoZoomSize.width(), pageNoZoomSize.height(), verticesArr[0]);
                    PointF pdfVertex1 = pdfPage.convertPointToPage(readerView.isCropMode(), pageNoZoomSize.width(), pageNoZoomSize.height(), verticesArr[1]);
                    PointF pdfVertex2 = pdfPage.convertPointToPage(readerView.isCropMode(), pageNoZoomSize.width(), pageNoZoomSize.height(), verticesArr[2]);
                    PointF pdfVertex3 = pdfPage.convertPointToPage(readerView.isCropMode(), pageNoZoomSize.width(), pageNoZoomSize.height(), verticesArr[3]);
                    updateAreaFromPdfVertices(new PointF[]{pdfVertex0, pdfVertex1, pdfVertex2, pdfVertex3}, pageNoZoomSize);
                    RectF scaledSourceRect = buildSourceRectFromPdfVertices(pdfVertex0, pdfVertex1, pdfVertex2, pdfVertex3,
                            getNormalizedStampRotationForSourceRect());
                    setCurrentSourceRect(scaledSourceRect);
                    setCurrentVerticesArr(null);
                    pendingScaleUpVertices = new PointF[]{
                            new PointF(verticesArr[0].x, verticesArr[0].y),
                            new PointF(verticesArr[1].x, verticesArr[1].y),
                            new PointF(verticesArr[2].x, verticesArr[2].y),
                            new PointF(verticesArr[3].x, verticesArr[3].y)
                    };
                    pendingScaleUpArea = new RectF(area);
                    pendingScaleUpSourceRect = new RectF(scaledSourceRect);
                    isScaleUpCommitting = true;
                    offSourceRect.set(0, 0, 0, 0);
                    updateAnnotScaleUpAttr();
                    showContextMenu(readerView, pageView, area);
                    dismissMagnifierWindow();
                    return true;
                }
                // Body drags and taps commit through the shared job, which replaces any queued
                // one.
                offSourceRect.set(0, 0, 0, 0);
                updateAnnotAttr();
                showContextMenu(readerView, pageView, area);
                dismissMagnifierWindow();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                isScale = false;
                // An active handle press consumes the move before any drag logic runs.
                if (handleRotateMove(event, pageNoZoomSize)) {
                    return true;
                }
                // Raw movement divided by zoom gives unzoomed page view units for the body-drag
                // helper.
                float deltaX = (event.getRawX() - oldRawX) / scaleValue;
                float deltaY = (event.getRawY() - oldRawY) / scaleValue;
                // Edits happen only on a valid annotation that may be modified; otherwise the move
                // just advances tracking and redraws.
                if (pdfAnnotation != null && pdfAnnotation.isValid() && canModify) {
                    if (dragMode != CPDFAnnotationDragHelper.DragMode.TAP_RECT) {
                        // Without a usable press state, or with a diagonal of 0.001 or less, the
                        // move is ignored, though tracking still advances.
                        if (downDragScreenIdx < 0 || downAnchorScreenIdx < 0 || downDiagonalLen <= 0.001f) {
                            oldRawX = event.getRawX();
                            oldRawY = event.getRawY();
                            return true;
                        }
                        float touchX = event.getX();
                        float touchY = event.getY();
                        // Project the touch onto the diagonal from the anchor corner to the dragged corner
                        float projection = ((touchX - downAnchorScreen.x) * (downDragScreen.x - downAnchorScreen.x)
                                + (touchY - downAnchorScreen.y) * (downDragScreen.y - downAnchorScreen.y)) / downDiagonalLen;
                        // The new size scales the press-time source rectangle by how far along the
                        // diagonal the touch now is. With a 100-unit diagonal, a touch projecting
                        // to 150 gives ratio 1.5, so an 80 by 40 source becomes 120 by 60.
                        // Projections under 1, such as touches behind the anchor, are clamped to
                        // 1.
                        float scaleRatio = (projection < 1f ? 1f : projection) / downDiagonalLen;
                        float newWidth = Math.abs(downSourceRect.width()) * scaleRatio;
                        float newHeight = Math.abs(downSourceRect.height()) * scaleRatio;
                        RectF currentPageSize = readerView.getPageNoZoomSize(pageView.getPageNum());
                        // pageScale turns PDF lengths into unzoomed view lengths for the
                        // minimum-size check. A 540-wide view of a 612-wide page gives about 0.88,
                        // so a new width of 20 counts as 17.6 and is rejected against minWH 20.
                        float pageScale = 1f;
                        if (Math.abs(currentPageSize.width()) > 0 && pdfPage.getSize() != null
                                && Math.abs(pdfPage.getSize().width()) > 0) {
                            pageScale = Math.abs(currentPageSize.width()) / Math.abs(pdfPage.getSize().width());
                        }
                        if (newWidth * pageScale < minWH || pageScale * newHeight < minWH) {
                            oldRawX = event.getRawX();
                            oldRawY = event.getRawY();
                            return true;
                        }
                        // The PDF anchor index from press time is used; only when it is missing is
                        // it derived from the view index.
                        int anchorPdfIndex = downAnchorPdfIdx;
                        if (anchorPdfIndex < 0) {
                            anchorPdfIndex = screenIndexToPdfIndex(downAnchorScreenIdx, pdfPage.getRotation());
                        }
                        // Offset from the new center to the fixed anchor corner before rotation
                        float anchorOffsetX;
                        float anchorOffsetY;
                        // The signs follow the vertex order of buildRotatedVerticesFromSourceRect
                        // with y growing upward: vertex 0 is left-top, so it sits at (-w/2, +h/2)
                        // from the centre.
                        switch (anchorPdfIndex) {
                            case 0:
                                anchorOffsetX = -newWidth / 2f;
                                anchorOffsetY = newHeight / 2f;
                                break;
                            case 1:
                                anchorOffsetX = -newWidth / 2f;
                                anchorOffsetY = -newHeight / 2f;
                                break;
                            case 2:
                                anchorOffsetX = newWidth / 2f;
                                anchorOffsetY = -newHeight / 2f;
                                break;
                            default:
                                anchorOffsetX = newWidth / 2f;
                                anchorOffsetY = newHeight / 2f;
                                break;
                        }
                        // The offset is turned by the press-time rotation, as rotatePoint does,
                        // and subtracted from the anchor so the rebuilt quad keeps that corner
                        // fixed. At rotation 0, with anchor vertex 0 at (100, 300) and a new size
                        // of 120 by 60, the offset is (-60, 30), the centre is (160, 270) and the
                        // rectangle starts at left 100, top 300.
                        float radians = (float) (downNormalizedRotation / 180.0 * Math.PI);
                        double cosValue = Math.cos(radians);
                        double sinValue = Math.sin(radians);
                        float rotatedOffsetX = (float) (anchorOffsetX * cosValue - anchorOffsetY * sinValue);
                        float rotatedOffsetY = (float) (anchorOffsetX * sinValue + anchorOffsetY * cosValue);
                        float newCenterX = downAnchorPdf.x - rotatedOffsetX;
                        float newCenterY = downAnchorPdf.y - rotatedOffsetY;
                        // The source rectangle keeps PDF orientation, with top above bottom.
                        RectF newSourceRect = new RectF(newCenterX - newWidth / 2f, newCenterY + newHeight / 2f,
                                newCenterX + newWidth / 2f, newCenterY - newHeight / 2f);
                        PointF[] newPdfVertices = StampGeometry.buildRotatedVerticesFromSourceRect(newSourceRect, downNormalizedRotation);
                        PointF[] newScreenVertices = new PointF[4];
                        // The rebuilt quad is converted to view coordinates, and any vertex off
                        // the page rejects the whole step.
                        for (int i = 0; i < 4; i++) {
                            int pdfIndex = screenIndexToPdfIndex(i, pdfPage.getRotation());
                            newScreenVertices[i] = pdfPage.convertPointFromPage(readerView.isCropMode(),
                                    currentPageSize.width(), currentPageSize.height(), newPdfVertices[pdfIndex]);
                        }
                        for (int i = 0; i < 4; i++) {
                            PointF screenVertex = newScreenVertices[i];
                            if (screenVertex.x < 0 || screenVertex.y < 0 || screenVertex.x > Math.abs(currentPageSize.width())
                                    || screenVertex.y > Math.abs(currentPageSize.height())) {
                                oldRawX = event.getRawX();
                                oldRawY = event.getRawY();
                                return true;
                            }
                        }
                        // verticesArr is updated in place, so its four points must already exist.
                        for (int i = 0; i < 4; i++) {
                            verticesArr[i].x = newScreenVertices[i].x;
                            verticesArr[i].y = newScreenVertices[i].y;
                        }
                        // The area becomes the PDF bounding box of the rotated quad, converted to
                        // view coordinates, and the change is written to the annotation at once.
                        RectF newPdfBounds = new RectF();
                        newPdfBounds.left = Math.min(Math.min(newPdfVertices[0].x, newPdfVertices[1].x), Math.min(newPdfVertices[2].x, newPdfVertices[3].x));
                        newPdfBounds.right = Math.max(Math.max(newPdfVertices[0].x, newPdfVertices[1].x), Math.max(newPdfVertices[2].x, newPdfVertices[3].x));
                        newPdfBounds.top = Math.max(Math.max(newPdfVertices[0].y, newPdfVertices[1].y), Math.max(newPdfVertices[2].y, newPdfVertices[3].y));
                        newPdfBounds.bottom = Math.min(Math.min(newPdfVertices[0].y, newPdfVertices[1].y), Math.min(newPdfVertices[2].y, newPdfVertices[3].y));
                        area = pdfPage.convertRectFromPage(readerView.isCropMode(), currentPageSize.width(),
                                currentPageSize.height(), newPdfBounds);
                        setCurrentSourceRect(newSourceRect);
                        setCurrentVerticesArr(null);
                        updateAnnotScaleMoveAttr();
                        oldRawX = event.getRawX();
                        oldRawY = event.getRawY();
                        offSourceRect.set(0, 0, 0, 0);
                        return true;
                    }
                    // Body drags go through the shared helper, and its returned offset is
                    // accumulated for the release.
                    RectF moveOffset = CPDFAnnotationDragHelper.translateStampsAnnotation(pdfAnnotation, area,
                            dragMode, deltaX, deltaY, scaleValue, pageView.getWidth(), pageView.getHeight(),
                            verticesArr);
                    if (moveOffset != null) {
                        offSourceRect.left += moveOffset.left;
                        offSourceRect.top += moveOffset.top;
                        offSourceRect.right += moveOffset.right;
                        offSourceRect.bottom += moveOffset.bottom;
                    }
                }
                oldRawX = event.getRawX();
                oldRawY = event.getRawY();
                if (pageView != null) {
                    pageView.invalidate();
                }
                if (dragMode != CPDFAnnotationDragHelper.DragMode.TAP_RECT && CPDFAnnotDefaultImpl.enableZoomShowMagnifier
                        || dragMode == CPDFAnnotationDragHelper.DragMode.TAP_RECT && CPDFAnnotDefaultImpl.enableDragShowMagnifier) {
                    updateMagnifier(event.getX(), event.getY());
                }
                break;
            }
            // A cancel resumes listening where a gesture paused it and dismisses the magnifier.
            case MotionEvent.ACTION_CANCEL:
                handleRotateCancel();
                dismissMagnifierWindow();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Decodes the handle image only on enable when there is no bitmap yet or the old one was
     * recycled, and only when rotateImageId is non-zero.
     */
    public void setEnableRotate(boolean enableRotate) {
        this.enableRotate = enableRotate;
        if (enableRotate && rotateImageId != 0 && (rotateBitmap == null || rotateBitmap.isRecycled())) {
            rotateBitmap = BitmapFactory.decodeResource(pageView.getContext().getResources(), rotateImageId);
        }
    }

    /**
     * Replaces any queued job, except a pending scale commit, so only the latest edit is written.
     * Redraws only when the background write reports success; text stamps count as success
     * without regenerating the appearance.
     */
    @Override
    protected void updateAnnotAttr() {
        if (readerView == null) {
            return;
        }
        if (!isScaleUpCommitting) {
            readerView.cancelJob(updateAnnotAttrTask);
        }
        updateAnnotAttrTask = new CPDFWorker.Job<Boolean>() {

            @Override
            public Boolean doInBackground() {
                if (!hasValidAnnotationContext()) {
                    return false;
                }
                RectF pageNoZoomSize = readerView.getPageNoZoomSize(pageView.getPageNum());
                if (pageNoZoomSize.isEmpty()) {
                    return false;
                }
                RectF annotationArea = pdfPage.convertRectToPage(readerView.isCropMode(), pageNoZoomSize.width(), pageNoZoomSize.height(), area);
                if (pdfAnnotation instanceof CPDFStampAnnotation) {
                    ((CPDFStampAnnotation) pdfAnnotation).setShouldUpdateAp(true);
                }
                // The rectangle is written first. onAnnotAttrChange then re-derives area and view
                // vertices from it, before the pending source rectangle and vertices are applied.
                boolean setRectSuccess = ((CPDFStampAnnotation) pdfAnnotation).setRect(annotationArea, true);
                if (!setRectSuccess) {
                    return false;
                }
                onAnnotAttrChange();
                //update pddannotion.vertices
                if (currentSourceRect != null) {
                    pdfAnnotation.setSourceRect(currentSourceRect);
                }
                // Explicit vertices from a rotation take priority and are used only once.
                // Otherwise vertices are rebuilt from the pending source rectangle at the
                // appearance rotation, and that rotation is stored too.
                if (currentVerticesArr != null) {
                    pdfAnnotation.setRotation(currentRotation);
                    pdfAnnotation.setVertices(currentVerticesArr);
                    currentVerticesArr = null;
                } else if (currentSourceRect != null) {
                    int normalizedRotation = getNormalizedStampRotationForAp();
                    pdfAnnotation.setRotation(normalizedRotation);
                    PointF[] rotatedVertices = StampGeometry.buildRotatedVerticesFromSourceRect(currentSourceRect, normalizedRotation);
                    pdfAnnotation.setVertices(rotatedVertices);
                }
                // View vertices are refreshed from the final stored vertices, so the next draw
                // matches the annotation.
                PointF[] vertices = pdfAnnotation.getVertices();
                updateStampScreenVerticesFromPdf(vertices, pageNoZoomSize);
                if (isTextStampAnnotation()) {
                    return true;
                }
                if (pdfAnnotation instanceof CPDFStampAnnotation) {
                    ((CPDFStampAnnotation) pdfAnnotation).setShouldUpdateAp(true);
                }
                return pdfAnnotation.updateAp();
            }

            @Override
            public void onPostExecute(Boolean aBoolean) {
                if(aBoolean) {
                    if (pageView != null) {
                        pageView.invalidate();
                    }
                }
            }
        };
        readerView.equeueJob(updateAnnotAttrTask);
    }

    /**
     * Writes one scale step to the annotation on the calling thread: the area as its rectangle,
     * then the pending source rectangle and vertices rebuilt at the rotation captured at press. It
     * is meaningful only after a corner press has set downNormalizedRotation. The page redraws
     * even if the rectangle is refused.
     */
    protected void updateAnnotScaleMoveAttr() {
        if (!hasValidAnnotationContext()) {
            return;
        }
        RectF pageNoZoomSize = readerView.getPageNoZoomSize(pageView.getPageNum());
        if (pageNoZoomSize.isEmpty()) {
            return;
        }
        //update pddannotion.rect
        RectF annotationArea = pdfPage.convertRectToPage(readerView.isCropMode(), pageNoZoomSize.width(), pageNoZoomSize.height(), area);
        if (pdfAnnotation instanceof CPDFStampAnnotation) {
            ((CPDFStampAnnotation) pdfAnnotation).setShouldUpdateAp(true);
        }
        boolean setRectSuccess = ((CPDFStampAnnotation) pdfAnnotation).setRect(annotationArea, false);
        if (setRectSuccess) {
            if (currentSourceRect != null) {
                pdfAnnotation.setSourceRect(currentSourceRect);
                PointF[] rotatedVertices = StampGeometry.buildRotatedVerticesFromSourceRect(currentSourceRect, downNormalizedRotation);
                pdfAnnotation.setVertices(rotatedVertices);
                updateStampScreenVerticesFromPdf(rotatedVertices, pageNoZoomSize);
            }
            if (pdfAnnotation instanceof CPDFStampAnnotation) {
                ((CPDFStampAnnotation) pdfAnnotation).setShouldUpdateAp(true);
            }
        }
        pageView.invalidate();
    }

    /**
     * Commits a corner release through the job queue. The pending values are copied and cleared on
     * the calling thread, so a following gesture can stage new ones without touching this job. Any
     * queued job is cancelled first.
     */
    protected void updateAnnotScaleUpAttr() {
        if (readerView == null) {
            return;
        }
        PointF[] pendingVertices = pendingScaleUpVertices != null ? new PointF[]{
                new PointF(pendingScaleUpVertices[0].x, pendingScaleUpVertices[0].y),
                new PointF(pendingScaleUpVertices[1].x, pendingScaleUpVertices[1].y),
                new PointF(pendingScaleUpVertices[2].x, pendingScaleUpVertices[2].y),
                new PointF(pendingScaleUpVertices[3].x, pendingScaleUpVertices[3].y)
        } : null;
        RectF sourceAreaSnapshot = pendingScaleUpArea != null ? new RectF(pendingScaleUpArea) : null;
        RectF sourceRectSnapshot = pendingScaleUpSourceRect != null ? new RectF(pendingScaleUpSourceRect) : null;
        pendingScaleUpVertices = null;
        pendingScaleUpArea = null;
        pendingScaleUpSourceRect = null;
        final PointF[] scaleUpVerticesSnapshot = pendingVertices;
        final RectF scaleUpAreaSnapshot = sourceAreaSnapshot;
        final RectF scaleUpSourceRectSnapshot = sourceRectSnapshot;
        readerView.cancelJob(updateAnnotAttrTask);
        updateAnnotAttrTask = new CPDFWorker.Job<Boolean>() {

            @Override
            public Boolean doInBackground() {
                if (!hasValidAnnotationContext() || scaleUpAreaSnapshot == null) {
                    return false;
                }
                RectF pageNoZoomSize = readerView.getPageNoZoomSize(pageView.getPageNum());
                if (pageNoZoomSize.isEmpty()) {
                    return false;
                }
                RectF annotationArea = pdfPage.convertRectToPage(readerView.isCropMode(), pageNoZoomSize.width(), pageNoZoomSize.height(), scaleUpAreaSnapshot);
                if (pdfAnnotation instanceof CPDFStampAnnotation) {
                    ((CPDFStampAnnotation) pdfAnnotation).setShouldUpdateAp(true);
                }
                // Attribute listening, paused at the corner press, resumes before the final write.
                pdfAnnotation.enableListenAttrChanged();
                boolean setRectSuccess = ((CPDFStampAnnotation) pdfAnnotation).setRect(annotationArea, false);
                if (!setRectSuccess) {
                    isScaleUpCommitting = false;
                    return false;
                }
                // area is set back to the release snapshot, overriding any change made while the
                // job waited.
                area.set(scaleUpAreaSnapshot);
                isDirty = true;

                //update pddannotion.vertices
                if (scaleUpSourceRectSnapshot != null) {
                    pdfAnnotation.setSourceRect(scaleUpSourceRectSnapshot);
                }
                if (currentVerticesArr != null) {
                    pdfAnnotation.setRotation(currentRotation);
                    pdfAnnotation.setVertices(currentVerticesArr);
                    currentVerticesArr = null;
                } else if (scaleUpSourceRectSnapshot != null) {
                    // The stored rotation is the press-time normalized one, except that text
                    // stamps keep the rotation they had at press. The vertices are always rebuilt
                    // at the normalized angle.
                    int normalizedRotation = downNormalizedRotation;
                    if (isTextStampAnnotation()) {
                        normalizedRotation = downScaleAnnotationRotation;
                    }
                    pdfAnnotation.setRotation(normalizedRotation);
                    PointF[] rotatedVertices = StampGeometry.buildRotatedVerticesFromSourceRect(scaleUpSourceRectSnapshot, downNormalizedRotation);
                    pdfAnnotation.setVertices(rotatedVertices);
                } else if (scaleUpVerticesSnapshot != null) {
                    PointF[] pdfVertices = new PointF[4];
                    for (int i = 0; i < 4; i++) {
                        pdfVertices[i] = pdfPage.convertPointToPage(readerView.isCropMode(), pageNoZoomSize.width(), pageNoZoomSize.height(), scaleUpVerticesSnapshot[i]);
                    }
                    pdfAnnotation.setVertices(pdfVertices);
                }
                PointF[] vertices = pdfAnnotation.getVertices();
                updateStampScreenVerticesFromPdf(vertices, pageNoZoomSize);
                if (isTextStampAnnotation()) {
                    isScaleUpCommitting = false;
                    return true;
                }
                if (pdfAnnotation instanceof CPDFStampAnnotation) {
                    ((CPDFStampAnnotation) pdfAnnotation).setShouldUpdateAp(true);
                }
                pdfAnnotation.updateAp();
                isScaleUpCommitting = false;
                return true;
            }

            @Override
            public void onPostExecute(Boolean aBoolean) {
                // Cleared here as well, because the guard returns at the top of the background
                // step leave it set.
                isScaleUpCommitting = false;
                if (aBoolean && pageView != null) {
                    pageView.invalidate();
                }
            }
        };
        readerView.equeueJob(updateAnnotAttrTask);
    }

    /**
     * Result of one handle layout, in zoomed view coordinates: the edge midpoint, the handle
     * centre, the square hit box, the edge index and the label.
     */
    private static final class RotateHandleLayout {
        final PointF anchorCenter;
        final PointF handleCenter;
        final RectF handleBounds;
        final int anchorEdgeIndex;
        final String anchorEdgeLabel;

        RotateHandleLayout(PointF anchorCenter, PointF handleCenter, RectF handleBounds, int anchorEdgeIndex, String anchorEdgeLabel) {
            this.anchorCenter = anchorCenter;
            this.handleCenter = handleCenter;
            this.handleBounds = handleBounds;
            this.anchorEdgeIndex = anchorEdgeIndex;
            this.anchorEdgeLabel = anchorEdgeLabel;
        }
    }

    /**
     * Geometry on four-point quads, whose vertices follow the order left-top, left-bottom,
     * right-bottom, right-top of the unrotated source rectangle.
     */
    private static final class StampGeometry {

        static PointF center(PointF[] vertices) {
            float sumX = 0;
            float sumY = 0;
            for (PointF vertex : vertices) {
                sumX += vertex.x;
                sumY += vertex.y;
            }
            return new PointF(sumX / vertices.length, sumY / vertices.length);
        }

        static PointF midpoint(PointF first, PointF second) {
            return new PointF((first.x + second.x) / 2f, (first.y + second.y) / 2f);
        }

        /**
         * Turns a point about a centre by an angle in degrees, counterclockwise when y grows
         * upward as in PDF space: (10, 0) about the origin by 90 becomes (0, 10).
         */
        static PointF rotatePoint(float x, float y, PointF rotationCenter, float rotationAngle) {
            float translatedX = x - rotationCenter.x;
            float translatedY = y - rotationCenter.y;
            float radians = (float) (rotationAngle / 180.0f * Math.PI);
            double cosValue = Math.cos(radians);
            double sinValue = Math.sin(radians);
            float rotatedX = (float) (translatedX * cosValue - translatedY * sinValue + rotationCenter.x);
            float rotatedY = (float) (translatedX * sinValue + translatedY * cosValue + rotationCenter.y);
            return new PointF(rotatedX, rotatedY);
        }

        /**
         * Emits the corners in the order left-top, left-bottom, right-bottom, right-top, each
         * turned about the rectangle's centre. The corner-drag and anchor code rely on this order.
         */
        static PointF[] buildRotatedVerticesFromSourceRect(RectF sourceRect, int normalizedRotation) {
            PointF rotationCenter = new PointF(sourceRect.centerX(), sourceRect.centerY());
            return new PointF[]{
                    rotatePoint(sourceRect.left, sourceRect.top, rotationCenter, normalizedRotation),
                    rotatePoint(sourceRect.left, sourceRect.bottom, rotationCenter, normalizedRotation),
                    rotatePoint(sourceRect.right, sourceRect.bottom, rotationCenter, normalizedRotation),
                    rotatePoint(sourceRect.right, sourceRect.top, rotationCenter, normalizedRotation)
            };
        }

        /**
         * Takes the union of the points, then swaps top and bottom if needed so top holds the
         * larger y: y values 10 and 50 give top 50 and bottom 10.
         */
        static RectF buildBoundsFromVertices(PointF[] vertices) {
            RectF rotateRectF = new RectF(vertices[0].x, vertices[0].y, vertices[0].x, vertices[0].y);
            for (int index = 1; index < vertices.length; index++) {
                rotateRectF.union(vertices[index].x, vertices[index].y);
            }
            float tempTop = rotateRectF.top;
            float tempBottom = rotateRectF.bottom;
            if (tempTop < tempBottom) {
                rotateRectF.top = tempBottom;
                rotateRectF.bottom = tempTop;
            }
            return rotateRectF;
        }

        /**
         * Inverse of buildRotatedVerticesFromSourceRect: turns the vertices back by the rotation
         * about their average and takes their bounds. For an exactly rotated rectangle this gives
         * back the original source rectangle.
         */
        static RectF buildSourceRectFromPdfVertices(PointF pdfVertex0, PointF pdfVertex1,
                                                    PointF pdfVertex2, PointF pdfVertex3,
                                                    int normalizedRotation) {
            PointF rotationCenter = new PointF(
                    (pdfVertex0.x + pdfVertex1.x + pdfVertex2.x + pdfVertex3.x) / 4f,
                    (pdfVertex0.y + pdfVertex1.y + pdfVertex2.y + pdfVertex3.y) / 4f
            );
            PointF[] unrotatedVertices = new PointF[]{
                    rotatePoint(pdfVertex0.x, pdfVertex0.y, rotationCenter, -normalizedRotation),
                    rotatePoint(pdfVertex1.x, pdfVertex1.y, rotationCenter, -normalizedRotation),
                    rotatePoint(pdfVertex2.x, pdfVertex2.y, rotationCenter, -normalizedRotation),
                    rotatePoint(pdfVertex3.x, pdfVertex3.y, rotationCenter, -normalizedRotation)
            };
            return buildBoundsFromVertices(unrotatedVertices);
        }

        /**
         * Even-odd ray test that counts edges crossing the horizontal line through the point to
         * its right. The vertices are first sorted by angle around their average, so a quad given
         * in crossing order still forms a simple outline. The tiny term in the divisor matters
         * only for horizontal edges, which the crossing check already excludes.
         */
        static boolean containsPointInPolygon(PointF[] vertices, float x, float y) {
            PointF[] clockwiseVertices = buildClockwiseVertices(vertices);
            if (clockwiseVertices == null) {
                return false;
            }
            boolean isInside = false;
            int previousIndex = clockwiseVertices.length - 1;
            for (int index = 0; index < clockwiseVertices.length; index++) {
                PointF currentVertex = clockwiseVertices[index];
                PointF previousVertex = clockwiseVertices[previousIndex];
                boolean crossesHorizontalEdge = (currentVertex.y > y) != (previousVertex.y > y);
                if (crossesHorizontalEdge && x < ((previousVertex.x - currentVertex.x) * (y - currentVertex.y) / (previousVertex.y - currentVertex.y + 0.000001f) + currentVertex.x)) {
                    isInside = !isInside;
                }
                previousIndex = index;
            }
            return isInside;
        }

        /**
         * Returns copies sorted by ascending angle around the average point, or null for a wrong
         * count or any null vertex. The input array is left untouched.
         */
        static PointF[] buildClockwiseVertices(PointF[] vertices) {
            if (vertices == null || vertices.length != 4) {
                return null;
            }

            PointF[] cwVertices = new PointF[4];
            float xAll = 0;
            float yAll = 0;
            for (PointF vertex : vertices) {
                if (vertex == null) {
                    return null;
                }
                xAll += vertex.x;
                yAll += vertex.y;
            }
            float xCenter = xAll / 4f;
            float yCenter = yAll / 4f;
            for (int i = 0; i < 4; i++) {
                cwVertices[i] = new PointF(vertices[i].x, vertices[i].y);
            }
            Arrays.sort(cwVertices, (point1, point2) -> {
                double a1 = Math.atan2(point1.y - yCenter, point1.x - xCenter);
                double a2 = Math.atan2(point2.y - yCenter, point2.x - xCenter);
                return Double.compare(a1, a2);
            });
            return cwVertices;
        }
    }
}
