/*
 * Edits one ink annotation on a page view. It turns touch gestures into freehand strokes, cuts
 * strokes with an eraser, drags or resizes the whole annotation, and draws the strokes along with
 * a dashed focus frame. Strokes live in mDrawing as point lists in unzoomed view space, meaning
 * touch coordinates divided by the page scale; onDraw multiplies them by the current scale, and
 * onSave maps them to page space through CPDFPage and writes them into the CPDFInkAnnotation. Each
 * finished draw or erase gesture pushes a snapshot onto doStack; undo and redo move snapshots
 * between two stacks and fall back to initDrawing, the stored ink mapped back to view space.
 * onInit sets up the paints, frame sizes and the display matrix that drawing and touch handling
 * rely on. The reader's ERASE_INK touch mode in ANNOT view mode takes precedence over mode and
 * commits each erase as soon as the finger leaves the ink or lifts.
 */
package com.bririzo.ui.proxy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.bririzo.core.annotation.CPDFInkAnnotation;
import com.bririzo.core.edit.CPDFEditConfig;
import com.bririzo.core.edit.CPDFEditManager;
import com.bririzo.core.page.CPDFPage;
import com.bririzo.core.utils.TMathUtils;
import com.bririzo.ui.attribute.CPDFInkAttr;
import com.bririzo.ui.proxy.attach.IInkDrawCallback;
import com.bririzo.ui.reader.CPDFPageView;
import com.bririzo.ui.reader.CPDFReaderView;
import com.bririzo.ui.reader.PageView;
import com.bririzo.ui.reader.ReaderView;
import com.bririzo.ui.utils.CPDFScreenUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

public class CPDFInkAnnotImpl extends CPDFAnnotImpl<CPDFInkAnnotation> implements IInkDrawCallback {

    /**
     * Selects how onTouchEvent reads touches outside ERASE_INK: DRAW adds strokes, ERASE cuts
     * them, and any other value drags the annotation.
     */
    private Mode mode = Mode.VIEW;
    /**
     * Working strokes, one point list per stroke, in unzoomed view coordinates. onDraw reloads
     * this from the annotation in VIEW mode outside ERASE_INK, so edits made here persist across
     * frames only in the other modes until onSave writes them.
     */
    private ArrayList<ArrayList<PointF>> mDrawing = new ArrayList<>();
    /**
     * Stored ink mapped to view space; onUndo restores this once every snapshot has been undone,
     * and onClean leaves it untouched.
     */
    private ArrayList<ArrayList<PointF>> initDrawing = new ArrayList<>();
    /**
     * Snapshots that onUndo took off doStack and that onRedo replays; starting a new stroke in
     * DRAW mode clears it.
     */
    private Stack<ArrayList<ArrayList<PointF>>> undoStack = new Stack<>();
    /**
     * One snapshot per finished draw or erase gesture, newest on top, so the top matches the
     * current strokes. A snapshot copies only the outer list, so its stroke lists are the same
     * objects mDrawing held at that moment.
     */
    private Stack<ArrayList<ArrayList<PointF>>> doStack = new Stack<>();
    private Paint pathPaint = new Paint();
    private Paint dotPaint = new Paint();
    /**
     * Scratch point reused by onDraw for each scaled point, so no PointF is allocated per point.
     */
    private PointF drawTemPoint = new PointF();
    /**
     * Reset and rebuilt from mDrawing on every onDraw.
     */
    private Path path = new Path();
    /**
     * Annotation bounds in unzoomed view coordinates, padded by half the border width when derived
     * from strokes; used for hit tests, the focus frame and the context menu anchor.
     */
    private RectF area = new RectF();
    private RectF drawRect = new RectF();

    CPDFInkAnnotation inkAnnotation;
    private boolean isEdit = false;


    /**
     * Last point accepted by draw_move or erase_move, the origin for the next movement delta.
     */
    private float mX, mY;
    /**
     * Minimum movement on either axis, in unzoomed view units, before a move is handled; smaller
     * moves leave mX and mY unchanged, so tiny steps accumulate until one passes.
     */
    private static final float TOUCH_TOLERANCE = 1;

    protected CPDFInkAttr inkAttr;

    //画框
    protected Paint framePaint;
    protected Paint nodePaint;
    /**
     * Starts at 1dp in onInit and may be replaced by the edit config's focus border width.
     */
    protected float frameLineWidth;
    protected int frameColor = Color.parseColor("#48B7F7");
    protected int touchModeColor = Color.parseColor("#48B7F7");

    /**
     * Radius of the filled dot drawn at each frame corner, set to 4dp in onInit.
     */
    protected float RADIUS;
    /**
     * Set to 20dp in onInit; each corner node is a square of this side lying just outside its
     * corner.
     */
    protected float TOUCHBOUNDS;//触摸框大小
    /**
     * Dash on/off lengths for framePaint; the edit config may replace them in onInit.
     */
    protected float[] frameBorderDashArr = {10f, 10f};

    /**
     * Zoomed area grown by TOUCHBOUNDS on every side; a VIEW-mode down touch must land inside it
     * to start a drag.
     */
    protected RectF focusedAnnotationDrawArea = new RectF();

    /**
     * Which node or the body the current drag acts on, picked on ACTION_DOWN by
     * CPDFAnnotationDragHelper.touchOnNode.
     */
    protected CPDFAnnotationDragHelper.DragMode dragMode;

    protected RectF focusedDrawRect = new RectF();

    /**
     * Corner node squares in zoomed view coordinates, refreshed by each focused onDraw and hit
     * tested on ACTION_DOWN.
     */
    protected RectF left_top_node = new RectF();
    protected RectF right_top_node = new RectF();
    protected RectF left_bottom_node = new RectF();
    protected RectF right_bottom_node = new RectF();

    /**
     * Raw screen position of the last handled down or move event; move deltas are measured from it
     * and divided by the page scale.
     */
    protected float oldRawX;
    protected float oldRawY;

    /**
     * Spacing, in unzoomed view units, between the eraser positions that erase_move interpolates
     * along one movement.
     */
    private double gap = 10;
    /**
     * Previous point of the stroke eraseDraw is walking; -1 means none yet, and both are reset to
     * -1 after each stroke.
     */
    private float lastDrawX = -1;
    private float lastDrawY = -1;

    private float radius = 20;  //橡皮的有效半径
    /**
     * Tolerance used by the on-segment and tangent tests in the eraser geometry.
     */
    private float precision = (float) 0.2;  //浮点数计算精度


    /**
     * True from a move until the next down or up; while set, onDraw shows movingPath instead of
     * the stored ink path.
     */
    private boolean isMoving = false;
    /**
     * Ink path rescaled to the dragged area in page coordinates, rebuilt on every VIEW-mode move.
     */
    PointF[][] movingPath = null;
    /**
     * Page-to-view matrix built in onInit at the unzoomed page size; maps stored ink points into
     * the space mDrawing uses.
     */
    Matrix displayMatrixInstance = new Matrix();


    //橡皮
    private boolean isErasing = false;


    /**
     * Set by onInit so the first onDraw loads mDrawing from the annotation whatever the mode;
     * onDraw clears it.
     */
    private boolean isInit = false;
    long lasttime = 0; //上次按下时间

    /**
     * Appends the point to the newest stroke, which draw_start opened. Example: from (10,10), a
     * move to (10.5,10.4) is dropped because both deltas are under 1, while (11,10.4) is added and
     * becomes the new origin.
     */
    private void draw_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            if (mDrawing != null && mDrawing.size() > 0) {
                mDrawing.get(mDrawing.size() - 1).add(new PointF(x, y));
            }
            mX = x;
            mY = y;
        }
    }

    /**
     * Opens a new stroke holding its first point; a stroke that keeps only this point is later
     * drawn as a dot.
     */
    private void draw_start(float x, float y) {
        ArrayList<PointF> drawItem = new ArrayList<>();
        drawItem.add(new PointF(x, y));
        mDrawing.add(drawItem);
        mX = x;
        mY = y;
    }

    /**
     * Records the state after a stroke as a new undo snapshot; the new outer list holds the same
     * stroke lists as mDrawing.
     */
    private void draw_up(float x, float y) {
        ArrayList<ArrayList<PointF>> canUndoDraw = new ArrayList<>();
        canUndoDraw.addAll(mDrawing);
        doStack.push(canUndoDraw);
    }

    /**
     * Applies the eraser at evenly spaced points from the last origin toward the new point, so
     * fast moves leave no gaps. Example: from (0,0) to (35,0), dl is 35, total 3 and the step
     * 11.67, erasing at x 0, 11.67 and 23.33; the end point becomes the origin and is erased as
     * the first position of the next call. A move shorter than gap erases only at the new point.
     */
    private void erase_move(float x, float y) {
        double dx = Math.abs(x - mX);
        double dy = Math.abs(y - mY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            double dl = Math.sqrt(dx * dx + dy * dy);
            int total = (int) (dl / gap);
            if (total > 0) {
                double stepX = (x - mX) / total;
                double stepY = (y - mY) / total;
                for (int i = 0; i < total; i++) {
                    float targetX = (float) (mX + i * stepX);
                    float targetY = (float) (mY + i * stepY);
                    eraseDraw(targetX, targetY);
                }
            } else {
                eraseDraw(x, y);
            }
            mX = x;
            mY = y;
        }
    }


    /**
     * Only sets the origin; nothing is erased until a move arrives.
     */
    private void erase_start(float x, float y) {
        mX = x;
        mY = y;

    }

    /**
     * Takes the same snapshot as draw_up, after an erase gesture.
     */
    private void erase_up(float x, float y) {
        ArrayList<ArrayList<PointF>> canUndoDraw = new ArrayList<>();
        canUndoDraw.addAll(mDrawing);
        doStack.push(canUndoDraw);
    }


    /**
     * onSave runs only when the new mode is VIEW and the mode actually changes.
     */
    @Override
    public void setMode(Mode mode) {
        if (this.mode == mode) {
            return;
        }
        if (mode == Mode.VIEW) {
            onSave();
        }
        this.mode = mode;

    }

    public Mode getMode() {
        return this.mode;
    }

    @Override
    public void setEffect(Effect effect) {

    }


    /**
     * Undo is possible while any gesture snapshot remains; onSave empties both stacks, so saved
     * work cannot be undone here.
     */
    @Override
    public boolean canUndo() {
        return !doStack.empty();
    }

    @Override
    public boolean canRedo() {
        return !undoStack.empty();
    }



    /**
     * Moves the newest snapshot to the redo stack and shows the one beneath it, or initDrawing
     * when none is left. Example: after two strokes doStack holds S1 and S2; one undo shows S1
     * with S2 on undoStack, and a second undo shows initDrawing.
     */
    @Override
    public void onUndo() {
        if (!doStack.empty()) {
            ArrayList<ArrayList<PointF>> doDraw = doStack.pop();
            undoStack.push(doDraw);
            mDrawing.clear();
            if (doStack.empty()) {
                mDrawing.addAll(initDrawing);
            } else {
                mDrawing.addAll(doStack.peek());
            }
            if (pageView != null) {
                pageView.invalidate();
            }
        }
    }

    /**
     * Empties the working strokes and both histories but keeps initDrawing, so canUndo and canRedo
     * both turn false; the annotation only changes on a later onSave.
     */
    @Override
    public void onClean() {
        mDrawing.clear();
        undoStack.clear();
        doStack.clear();
        if (pageView != null) {
            pageView.invalidate();
        }
    }

    /**
     * Reapplies the snapshot most recently undone and puts it back on top of doStack so it can be
     * undone again.
     */
    @Override
    public void onRedo() {
        if (!undoStack.empty()) {
            ArrayList<ArrayList<PointF>> unDraw = undoStack.pop();
            mDrawing.clear();
            mDrawing.addAll(unDraw);
            doStack.push(unDraw);
            if (pageView != null) {
                pageView.invalidate();
            }
        }
    }

    /**
     * Commits mDrawing to the annotation. Each point goes through convertPointToPage, and the
     * view-space bounding box of all points, grown by half the current ink border width, becomes
     * area and, after conversion, the annotation rect. With no points at all the annotation is
     * deleted from the page view. Afterwards the stored ink becomes the new baseline in
     * initDrawing and both histories are emptied.
     */
    @Override
    public void onSave() {
        if (readerView == null || pageView == null || pdfPage == null) {
            return;
        }
        // The padding width comes from the reader's current ink settings, not from the annotation.
        inkAttr = ((CPDFReaderView) readerView).getReaderAttribute().getAnnotAttribute().getInkAttr();
        RectF pageSize = readerView.getPageNoZoomSize(pageView.getPageNum());
        if (pageSize.isEmpty()) {
            return;
        }
        // Starts as the first point and is widened point by point through union.
        RectF saveRect = null;
        int length = mDrawing.size();
        PointF[][] pageInkPath = new PointF[length][];
        for (int i = 0; i < length; i++) {
            ArrayList<PointF> oldInkPath = mDrawing.get(i);
            PointF[] newInkPath = new PointF[oldInkPath.size()];
            for (int j = 0; j < newInkPath.length; j++) {
                PointF viewTap = oldInkPath.get(j);
                if (saveRect == null) {
                    saveRect = new RectF(viewTap.x, viewTap.y, viewTap.x, viewTap.y);
                } else {
                    saveRect.union(viewTap.x, viewTap.y);
                }

                // Maps from unzoomed view space to page space using the crop mode and the unzoomed
                // page size.
                PointF pageTap = pdfPage.convertPointToPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), viewTap);
                newInkPath[j] = pageTap;
            }
            pageInkPath[i] = newInkPath;
        }

        // No strokes, or only empty ones, leave saveRect null.
        if (saveRect == null) {
            ((CPDFPageView) pageView).deleteAnnotation(this);
            return;
        }
        // Pads by half the stroke width so the bounds cover the ink's thickness; for example,
        // width 4 grows a 100 by 50 box by 2 on each side to 104 by 54.
        float hlw = inkAttr.getBorderWidth() / 2f;
        saveRect.inset(-hlw, -hlw);
        area.set(saveRect.left, saveRect.top, saveRect.right, saveRect.bottom);
        saveRect.set(pdfPage.convertRectToPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), saveRect));

        inkAnnotation.setInkPath(pageInkPath);

        inkAnnotation.setRect2(saveRect);

        // Rebuilt from the annotation so undo after this save falls back to what was just written.
        initUndoDrawList();
        doStack.clear();
        undoStack.clear();
        pageView.invalidate();
    }

    /**
     * Fills initDrawing by mapping each stored ink point through displayMatrixInstance; a null
     * path leaves it empty.
     */
    private void initUndoDrawList() {
        PointF[][] path = inkAnnotation.getInkPath();
        initDrawing.clear();
        if (path != null) {
            for (PointF[] oldInkPath : path) {
                ArrayList<PointF> newInkPath = new ArrayList<>();
                for (PointF pageTap : oldInkPath) {
                    float[] point = new float[2];
                    point[0] = pageTap.x;
                    point[1] = pageTap.y;
                    displayMatrixInstance.mapPoints(point);
                    PointF viewTap = new PointF(point[0], point[1]);
                    newInkPath.add(viewTap);
                }
                initDrawing.add(newInkPath);
            }
        }
    }

    /**
     * Refreshes area from the annotation rect, converted back to view space; an empty page size
     * leaves area unchanged.
     */
    @Override
    public void onAnnotAttrChange() {
        if (readerView != null && pageView != null) {
            RectF pageSize = readerView.getPageNoZoomSize(pageView.getPageNum());
            if (!pageSize.isEmpty()) {
                area.set(pdfPage.convertRectFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), inkAnnotation.getRect()));
            }
        }
    }


    @Override
    public CPDFInkAnnotation onGetAnnotation() {
        return inkAnnotation;
    }

    /**
     * A tap inside area focuses the annotation and shows its menu unless checkFocusable refuses,
     * in which case the tap is not consumed; a tap outside drops focus. Returns the focus state
     * afterwards.
     */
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


    /**
     * Stores the annotation and reads frame colours, width and dash from the reader's edit config
     * when one is available, otherwise keeping the defaults. It then sizes the nodes in dp,
     * prepares the paints, and builds the page-to-view matrix before loading initDrawing.
     */
    @Override
    public void onInit(ReaderView readerView, PageView pageView, CPDFPage pdfPage, CPDFInkAnnotation annotation) {
        super.onInit(readerView, pageView, pdfPage, annotation);
        frameLineWidth = CPDFScreenUtils.dp2px(readerView.getContext(), 1);
        inkAnnotation = annotation;
        CPDFEditManager editManager = ((CPDFReaderView) readerView).getEditManager();
        if (editManager != null) {
            CPDFEditConfig.Builder builder = editManager.getEditConfigBuilder();
            if (builder != null) {
                CPDFEditConfig config = builder.build();
                touchModeColor = config.getTouchNodeColor();
                frameColor = config.getFocusBorderColor();
                frameLineWidth = config.getFocusBorderWidth();
                frameBorderDashArr = config.getFocusBorderDashArr();
            }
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
        pathPaint.setAntiAlias(true);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        
        RectF pageSize = readerView.getPageNoZoomSize(pageView.getPageNum());
        // Set only here, at the unzoomed page size; zoom is applied later in onDraw, so a scale
        // change does not require a new matrix.
        pdfPage.getDisplayMatrix(displayMatrixInstance, readerView.isCropMode(), 0, 0, pageSize.width(), pageSize.height(), 0);
        initUndoDrawList();
        // Makes the next onDraw load the strokes even outside VIEW mode.
        isInit = true;
    }


    /**
     * Draws the strokes at the page's current scale and, when focused in VIEW mode, the dashed
     * frame with four corner dots. Stroke colour, alpha and width come from the annotation itself.
     */
    @Override
    public void onDraw(Context context, Canvas canvas, float zoom) {
        TMathUtils.scaleRectF(area, drawRect, zoom);
        float pageZoom = 1;
        if (pageView != null) {
            pageZoom = pageView.getScaleValue();
        }

        pathPaint.setColor(inkAnnotation.getColor());
        pathPaint.setAlpha(inkAnnotation.getAlpha());
        pathPaint.setStrokeWidth(inkAnnotation.getBorderWidth() * pageZoom);

        dotPaint.setColor(inkAnnotation.getColor());
        dotPaint.setAlpha(inkAnnotation.getAlpha());
        dotPaint.setStrokeWidth(inkAnnotation.getBorderWidth()/2f);


        // Reloads mDrawing from the annotation on the first draw, and on every draw in VIEW mode
        // unless the reader is erasing ink; during a drag, movingPath is shown instead. In DRAW or
        // ERASE mode, or while erasing ink, mDrawing is kept so unsaved edits stay visible.
        if (isInit || (mode == Mode.VIEW && ((CPDFReaderView) readerView).getTouchMode() != CPDFReaderView.TouchMode.ERASE_INK)) {
            isInit = false;
            PointF[][] path = inkAnnotation.getInkPath();
            if (isMoving) {
                path = movingPath;
            }
            mDrawing.clear();
            if (path != null) {
                for (PointF[] oldInkPath : path) {
                    ArrayList<PointF> newInkPath = new ArrayList<>();
                    for (PointF pageTap : oldInkPath) {
                        float[] point = new float[2];
                        point[0] = pageTap.x;
                        point[1] = pageTap.y;
                        displayMatrixInstance.mapPoints(point);
                        PointF viewTap = new PointF(point[0], point[1]);
                        newInkPath.add(viewTap);
                    }
                    mDrawing.add(newInkPath);
                }
            }
        }
        // This is the Path field; the local ink array above is scoped to the if block.
        path.reset();
        // Each stroke of two or more points is smoothed: every point serves as a control point,
        // each curve ends at the midpoint to the next point, and a final line reaches the last
        // point. Example: (0,0), (10,0), (10,10) gives moveTo(0,0), quadTo(0,0,5,0),
        // quadTo(10,0,10,5), lineTo(10,10).
        for (ArrayList<PointF> drawItem : mDrawing) {
            if (drawItem.size() >= 2) {
                Iterator<PointF> iterator = drawItem.iterator();
                PointF lp = iterator.next();
                TMathUtils.scalePointF(lp, drawTemPoint, pageZoom);
                float lx = drawTemPoint.x;
                float ly = drawTemPoint.y;
                path.moveTo(lx, ly);
                float cx = lx, cy = ly;
                while (iterator.hasNext()) {
                    PointF point = iterator.next();
                    TMathUtils.scalePointF(point, drawTemPoint, pageZoom);
                    float px = drawTemPoint.x;
                    float py = drawTemPoint.y;
                    path.quadTo(cx, cy, (px + cx) / 2, (py + cy) / 2);
                    cx = px;
                    cy = py;
                }
                path.lineTo(cx, cy);
            } else if (drawItem.size() == 1) {
                PointF point = drawItem.get(0);
                TMathUtils.scalePointF(point, drawTemPoint,pageZoom);
                canvas.drawCircle(drawTemPoint.x, drawTemPoint.y, inkAnnotation.getBorderWidth() * pageZoom/2f, dotPaint);
            }
        }
        canvas.drawPath(path, pathPaint);

        // The corner nodes are TOUCHBOUNDS squares just outside each corner of the zoomed area,
        // and the frame runs through their centres, so it sits TOUCHBOUNDS/2 outside area.
        // Example: with TOUCHBOUNDS 20, a zoomed area from 100 to 200 gives a frame from 90 to
        // 210.
        if (isFocused() && mode == Mode.VIEW) {
            TMathUtils.scaleRectF(area, focusedDrawRect, zoom);
            focusedAnnotationDrawArea.set(focusedDrawRect.left - TOUCHBOUNDS,
                    focusedDrawRect.top - TOUCHBOUNDS,
                    focusedDrawRect.right + TOUCHBOUNDS,
                    focusedDrawRect.bottom + TOUCHBOUNDS);

            left_top_node.set(focusedDrawRect.left - TOUCHBOUNDS,
                    focusedDrawRect.top - TOUCHBOUNDS,
                    focusedDrawRect.left,
                    focusedDrawRect.top);

            right_top_node.set((float) focusedDrawRect.right,
                    focusedDrawRect.top - TOUCHBOUNDS,
                    focusedDrawRect.right + TOUCHBOUNDS,
                    focusedDrawRect.top);

            left_bottom_node.set(focusedDrawRect.left - TOUCHBOUNDS,
                    focusedDrawRect.bottom,
                    focusedDrawRect.left,
                    focusedDrawRect.bottom + TOUCHBOUNDS);

            right_bottom_node.set((float) focusedDrawRect.right,
                    focusedDrawRect.bottom,
                    focusedDrawRect.right + TOUCHBOUNDS,
                    focusedDrawRect.bottom + TOUCHBOUNDS);

            focusedDrawRect.set(left_top_node.centerX(),
                    left_top_node.centerY(),
                    right_bottom_node.centerX(),
                    right_bottom_node.centerY());

            canvas.drawRect(
                    focusedDrawRect
                    , framePaint);

            canvas.drawCircle(left_top_node.centerX(),
                    left_top_node.centerY(),
                    RADIUS
                    , nodePaint);
            canvas.drawCircle(right_top_node.centerX(),
                    right_top_node.centerY(),
                    RADIUS
                    , nodePaint);
            canvas.drawCircle(left_bottom_node.centerX(),
                    left_bottom_node.centerY(),
                    RADIUS
                    , nodePaint);
            canvas.drawCircle(right_bottom_node.centerX(),
                    right_bottom_node.centerY(),
                    RADIUS
                    , nodePaint);
        }

    }


    /**
     * Divides touch positions by the page scale so they match mDrawing and area, then routes each
     * action by reader view and touch mode first and by mode second. Returns false only for a
     * VIEW-mode down outside the focus area; every other event is consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float zoom = 1;
        if (pageView != null) {
            zoom = pageView.getScaleValue();
        }

        RectF pageSize = readerView.getPageNoZoomSize(pageView.getPageNum());
        CPDFReaderView.ViewMode viewMode = ((CPDFReaderView) readerView).getViewMode();
        CPDFReaderView.TouchMode touchMode = ((CPDFReaderView) readerView).getTouchMode();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                isMoving = false;
                lasttime = System.currentTimeMillis();

                // ERASE_INK in ANNOT view mode overrides whatever mode is set; erasing starts only
                // if the finger lands inside area.
                if (viewMode == CPDFReaderView.ViewMode.ANNOT && touchMode == CPDFReaderView.TouchMode.ERASE_INK) {
                    if (area.contains(event.getX() / zoom, event.getY() / zoom)) {
                        isErasing = true;
                        erase_start(event.getX() / zoom, event.getY() / zoom);
                    }
                } else {
                    if (mode == Mode.DRAW) {
                        // Starting a new stroke discards any redo history.
                        undoStack.clear();
                        draw_start(event.getX() / zoom, event.getY() / zoom);
                    } else if (mode == Mode.ERASE) {
                        erase_start(event.getX() / zoom, event.getY() / zoom);
                    } else {
                        // Compared in zoomed coordinates, because focusedAnnotationDrawArea comes
                        // from the zoomed frame built in onDraw.
                        if (focusedAnnotationDrawArea != null && focusedAnnotationDrawArea.contains(event.getX(), event.getY())) {
                            dragMode = CPDFAnnotationDragHelper.touchOnNode(event.getX(), event.getY(), left_top_node, right_top_node, left_bottom_node, right_bottom_node);
                            oldRawX = event.getRawX();
                            oldRawY = event.getRawY();
                            dismissContextMenu(readerView);
                            return true;
                        }
                        return false;
                    }
                }

            }
            // There is no break above, so a down event that did not return also runs this block.
            // At the same point, draw_move and erase_move see zero deltas and add nothing, and the
            // ERASE branch is held back by the 20 ms check.
            case MotionEvent.ACTION_MOVE: {
                isMoving = true;
                // While the page view reports its finger-up flag, moves are ignored and no redraw
                // is requested; ACTION_UP clears the flag.
                if (((CPDFPageView) pageView).getFingerUp()) {
                    break;
                }
                float dx = (event.getRawX() - oldRawX) / zoom;
                float dy = (event.getRawY() - oldRawY) / zoom;
                if (viewMode == CPDFReaderView.ViewMode.ANNOT && touchMode == CPDFReaderView.TouchMode.ERASE_INK) {
                    //keep moving
                    boolean isContainPoint = area.contains(event.getX() / zoom, event.getY() / zoom);
                    // Entering area mid-gesture starts a new erase. Leaving it ends the erase with
                    // a last step, a snapshot and an immediate save, so each pass through the ink
                    // is committed on its own.
                    if (isContainPoint) {
                        if (!isErasing) {
                            isErasing = true;
                            erase_start(event.getX() / zoom, event.getY() / zoom);
                        } else {
                            erase_move(event.getX() / zoom, event.getY() / zoom);
                        }
                    } else {
                        if (isErasing) {
                            isErasing = false;
                            erase_move(event.getX() / zoom, event.getY() / zoom);
                            erase_up(event.getX() / zoom, event.getY() / zoom);
                            onSave();
                        }
                    }
                } else {
                    if (mode == Mode.DRAW) {
                        draw_move(event.getX() / zoom, event.getY() / zoom);
                    } else if (mode == Mode.ERASE) {

                        long currentTimeMillis = System.currentTimeMillis();
                        long timeExceed = currentTimeMillis - lasttime;
                        if (timeExceed > 20 && !((CPDFPageView) pageView).getIsFinglesInk()) {
                            //按下超过20毫秒后才擦除
                            erase_move(event.getX() / zoom, event.getY() / zoom);
                        }


                    } else {
                        // Lets the drag helper move or resize area, then rescales every ink point
                        // from the old annotation rect to the new one in page coordinates,
                        // anchored at the left and bottom edges. Example: an old left of 100 and
                        // width of 200, with a new left of 120 and width of 400, moves a point at
                        // x 150 to (150-100)*2+120 = 220. The result only goes to movingPath for
                        // display.
                        if (inkAnnotation != null && inkAnnotation.isValid()) {
                            CPDFAnnotationDragHelper.translateAnnotation(inkAnnotation, area, dragMode, dx, dy, zoom, pageView.getWidth(), pageView.getHeight());
                            RectF pdfmatrix2 = new RectF();
                            pdfmatrix2.set(pdfPage.convertRectToPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), area));
                            PointF[][] path = inkAnnotation.getInkPath();
                            RectF rect = inkAnnotation.getRect();
                            movingPath = new PointF[path.length][];
                            float dxScale = pdfmatrix2.width() / rect.width();
                            float dyScale = pdfmatrix2.height() / rect.height();
                            for (int i = 0; i < path.length; i++) {
                                PointF[] points = path[i];
                                PointF[] ps = new PointF[points.length];
                                for (int j = 0; j < points.length; j++) {
                                    PointF p = points[j];
                                    PointF p2 = new PointF();
                                    p2.x = (p.x - rect.left) * dxScale + pdfmatrix2.left;
                                    p2.y = (p.y - rect.bottom) * dyScale + pdfmatrix2.bottom;
                                    ps[j] = p2;
                                }
                                movingPath[i] = ps;
                            }
                        }
                    }
                }


                // Updated only after the move is handled, so the next delta is measured from this
                // event.
                oldRawX = event.getRawX();
                oldRawY = event.getRawY();

                if (pageView != null) {
                    pageView.invalidate();
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Clearing isMoving makes the next VIEW-mode draw reload the stored ink path
                // instead of movingPath.
                isMoving = false;
                ((CPDFPageView) pageView).setFingerUp(false);
                if (viewMode == CPDFReaderView.ViewMode.ANNOT && touchMode == CPDFReaderView.TouchMode.ERASE_INK) {
                    if (isErasing) {
                        isErasing = false;
                        erase_up(event.getX() / zoom, event.getY() / zoom);
                        onSave();
                    }
                } else {
                    if (mode == Mode.DRAW) {
                        // When the page view flags this gesture through getIsFinglesInk, the
                        // newest stroke is dropped, no snapshot is taken, and the flag is reset.
                        if (((CPDFPageView) pageView).getIsFinglesInk()) {
                            ((CPDFPageView) pageView).setIsFingesInk(false);
                            int size = mDrawing.size();
                            if (size > 0) {
                                ArrayList<PointF> pairList = mDrawing.get(size - 1);
                                if (pairList != null) {
                                    mDrawing.remove(size - 1);
                                }

                            }
                            pageView.invalidate();
                            // Recomputes area from the strokes so the menu is anchored to them;
                            // the annotation itself is not written until onSave.
                            updateArea();
                            showContextMenu(readerView, pageView, area);
                        } else {
                            draw_up(event.getX() / zoom, event.getY() / zoom);
                            updateArea();
                            showContextMenu(readerView, pageView, area);
                        }

                    } else if (mode == Mode.ERASE) {
                        if (((CPDFPageView) pageView).getIsFinglesInk()) {
                            ((CPDFPageView) pageView).setIsFingesInk(false);
                            showContextMenu(readerView, pageView, area);
                        } else {
                            erase_up(event.getX() / zoom, event.getY() / zoom);
                            updateArea();
                            showContextMenu(readerView, pageView, area);
                        }

                    } else {
                        // Writes the dragged area back to the annotation as its page rect.
                        updateAnnotAttr();
                        showContextMenu(readerView, pageView, area);
                        dismissMagnifierWindow();

                    }

                }


                break;
            }
        }
        return true;
    }

    /**
     * Does nothing unless the views, page and annotation are present and valid and area is
     * non-empty.
     */
    protected void updateAnnotAttr() {
        if (readerView != null && pageView != null && pdfPage != null && pdfPage.isValid() && area != null && !area.isEmpty() && inkAnnotation != null && inkAnnotation.isValid()) {
            RectF pageSize = readerView.getPageNoZoomSize(pageView.getPageNum());
            if (!pageSize.isEmpty()) {
                RectF pdfmatrix = pdfPage.convertRectToPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), area);
                inkAnnotation.setRect(pdfmatrix);
            }

        }
    }


    private double twoPointLength(double x1, double y1, double x2, double y2) {
        return Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }

    //判断点是否在两端点之间的线段上
    private boolean pointIsInLine(double newX, double newY, double pointX, double pointY, double sX, double sY) {
        // A point lies on segment AB when its distances to both ends sum to the segment length
        // within precision. Example: with A(0,0) and B(10,0), P(4,0) gives 4+6-10 = 0 and passes,
        // while P(4,3) gives 5+6.71-10 = 1.71 and fails.
        return Math.abs(twoPointLength(newX, newY, pointX, pointY) + twoPointLength(newX, newY, sX, sY) - twoPointLength(pointX, pointY, sX, sY)) < precision;
    }


    //根据圆心、半径、直线两端点坐标计算直线与圆的交点（如果有两个交点的话）
    private PointF[] getTwoPoint_Line_Circle(float centerPointX, float centerPointY, float pointX, float pointY, float sX, float sY) {

        // Writes the line through the two points as a*x + b*y + c = 0, so the centre's distance to
        // it is |a*cx + b*cy + c| / sqrt(a*a + b*b). Returns an empty array when that distance
        // exceeds radius, and a one-slot array holding null when it is within precision of radius,
        // which callers treat as no crossing. Otherwise it returns both crossings only if both lie
        // on the segment, the one nearer (sX, sY) first.
        float a = sY - pointY;
        float b = pointX - sX;
        float c = sX * pointY - sY * pointX;

        if (Math.abs(a * centerPointX + b * centerPointY + c) / Math.sqrt((a * a + b * b)) > radius)
            return new PointF[0];
        if (Math.abs(Math.abs(a * centerPointX + b * centerPointY + c) / Math.sqrt((a * a + b * b)) - radius) < precision)
            return new PointF[1];

        double x1, y1, x2, y2, A, B, C;
        // A vertical segment has no finite slope, so y is solved directly from the circle equation
        // at the fixed x.
        if (pointX == sX) {
            x1 = x2 = pointX;
            y1 = centerPointY - Math.sqrt(radius * radius - (pointX - centerPointX) * (pointX - centerPointX));
            y2 = centerPointY + Math.sqrt(radius * radius - (pointX - centerPointX) * (pointX - centerPointX));
            if (pointIsInLine(x1, y1, pointX, pointY, sX, sY) && pointIsInLine(x1, y2, pointX, pointY, sX, sY))
                if (Math.abs(y1 - sY) < Math.abs(y2 - sY))
                    return new PointF[]{new PointF((float) x1, (float) y1), new PointF((float) x2, (float) y2)};
                else
                    return new PointF[]{new PointF((float) x2, (float) y2), new PointF((float) x1, (float) y1)};
            else
                return new PointF[0];
        }

        // Uses slope-intercept form y = k*x + b1, substituted into the circle equation to get
        // A*x^2 + B*x + C = 0.
        double k = (pointY - sY) / (pointX - sX);

        double b1 = (pointX * sY - sX * pointY) / (pointX - sX);

        A = k * k + 1;   // a^2 + b^2

        B = 2 * k * (b1 - centerPointY) - 2 * centerPointX;

        C = centerPointX * centerPointX + (b1 - centerPointY) * (b1 - centerPointY) - radius * radius;
        x1 = (-B + Math.sqrt(B * B - 4 * A * C)) / (2 * A);
        x2 = (-B - Math.sqrt(B * B - 4 * A * C)) / (2 * A);
        // The y values are assigned crosswise, so (x1, y2) and (x2, y1) are the two matching
        // crossing points.
        y1 = k * x2 + b1;
        y2 = k * x1 + b1;
        if (pointIsInLine(x1, y2, pointX, pointY, sX, sY) && pointIsInLine(x2, y1, pointX, pointY, sX, sY))
            if (twoPointLength(x1, y2, sX, sY) < twoPointLength(x2, y1, sX, sY))
                return new PointF[]{new PointF((float) x1, (float) y2), new PointF((float) x2, (float) y1)};
            else
                return new PointF[]{new PointF((float) x2, (float) y1), new PointF((float) x1, (float) y2)};
        else
            return new PointF[0];
    }

    //橡皮功能：获取一个点
    private PointF getOnePoint_Line_Circle(float centerPointX, float centerPointY, float pointX, float pointY, float sX, float sY) {
        // Returns where the eraser circle crosses the segment between the two points, for a
        // segment with one end inside the circle and one outside. It tests the first root against
        // the segment and, if that test fails, returns the second root without testing it.
        double x1, y1, x2, y2, A, B, C;
        if (pointX == sX) {
            x1 = x2 = pointX;
            y1 = centerPointY - Math.sqrt(radius * radius - (pointX - centerPointX) * (pointX - centerPointX));
            y2 = centerPointY + Math.sqrt(radius * radius - (pointX - centerPointX) * (pointX - centerPointX));
            if (Math.abs(y1 - pointY) + Math.abs(y1 - sY) - Math.abs(pointY - sY) < precision)
                return new PointF((float) x1, (float) y1);
            else
                return new PointF((float) x2, (float) y2);
        }
        double k = (pointY - sY) / (pointX - sX);
        // Same intercept as in getTwoPoint_Line_Circle, with numerator and denominator both
        // negated.
        double b1 = (sX * pointY - pointX * sY) / (sX - pointX);

        A = k * k + 1;   // a^2 + b^2
        B = 2 * k * (b1 - centerPointY) - 2 * centerPointX;
        C = centerPointX * centerPointX + (b1 - centerPointY) * (b1 - centerPointY) - radius * radius;
        x1 = (-B + Math.sqrt(B * B - 4 * A * C)) / (2 * A);
        x2 = (-B - Math.sqrt(B * B - 4 * A * C)) / (2 * A);
        y1 = k * x1 + b1;
        y2 = k * x2 + b1;
        if (Math.abs(twoPointLength(x1, y1, pointX, pointY) + twoPointLength(x1, y1, sX, sY) - twoPointLength(pointX, pointY, sX, sY)) < precision) {
            return new PointF((float) x1, (float) y1);
        } else
            return new PointF((float) x2, (float) y2);
    }

    //判断一个点是否在中心框内（橡皮模式）
    private boolean isInEraserCenterCircle(float targetX, float targetY, float originalX, float originalY) {
        // Strictly inside: compares squared distances, so a point exactly radius away counts as
        // outside. Example: with radius 20, an offset of (12,16) gives 144+256 = 400, which is not
        // below 400, so the point is outside.
        return ((targetX - originalX) * (targetX - originalX) + (targetY - originalY) * (targetY - originalY) < radius * radius);
    }


    /**
     * Cuts every stroke where it crosses the eraser circle around the target point and keeps only
     * the parts outside it. While walking each stroke with lastDrawX/Y as the previous point, a
     * piece ends at the entry crossing and a new piece starts at the exit crossing, so one stroke
     * can become several. mDrawing is replaced by the new list only if something changed; the
     * stroke lists held by earlier snapshots are never modified.
     */
    public void eraseDraw(float targetX, float targetY) {
        if (this.mDrawing == null) return;

        ArrayList<ArrayList<PointF>> allNewPair = new ArrayList<>();
        boolean hasChage = false;

        for (int i = 0; i < this.mDrawing.size(); i++) {
            ArrayList<PointF> newPair = new ArrayList<>();
            for (int j = 0; j < this.mDrawing.get(i).size(); j++) {
                //第一个点，并且橡皮外部没有点
                if (newPair.size() == 0 && lastDrawX < 0 && lastDrawY < 0) {
                    if (isInEraserCenterCircle(targetX, targetY, this.mDrawing.get(i).get(j).x, this.mDrawing.get(i).get(j).y)) {
                        //橡皮内部有一点，直接跳过，因为第一次，无法获取交点
                        hasChage = true;
                    } else {
                        newPair.add(this.mDrawing.get(i).get(j));
                    }
                    // The first point becomes the previous point whether it was kept or dropped.
                    lastDrawX = this.mDrawing.get(i).get(j).x;
                    lastDrawY = this.mDrawing.get(i).get(j).y;
                    //必须先处理第一个点，不然下面的逻辑处理不起来
                    continue;
                }

                //如果集合里是空的，但是存在上一个点
                if (newPair.size() == 0 && lastDrawX > 0 && lastDrawY > 0) {
                    if (!isInEraserCenterCircle(targetX, targetY, lastDrawX, lastDrawY)) {
                        //上一个点在橡皮的外部，不需要处理橡皮的交点
                    } else {
                        //上一个点在橡皮内部
                        if (isInEraserCenterCircle(targetX, targetY, this.mDrawing.get(i).get(j).x, this.mDrawing.get(i).get(j).y)) {
                            //当前点也在橡皮内部
                            lastDrawX = this.mDrawing.get(i).get(j).x;
                            lastDrawY = this.mDrawing.get(i).get(j).y;
                        } else {
                            //只存在交点
                            PointF d = getOnePoint_Line_Circle(targetX, targetY, this.mDrawing.get(i).get(j).x, this.mDrawing.get(i).get(j).y, lastDrawX, lastDrawY);
                            // The new piece starts at the exit crossing, followed by the current
                            // point.
                            newPair.add(d);
                            newPair.add(this.mDrawing.get(i).get(j));
                            lastDrawX = this.mDrawing.get(i).get(j).x;
                            lastDrawY = this.mDrawing.get(i).get(j).y;
                        }
                        hasChage = true;
                    }
                    continue;
                }

                //中间点
                if (isInEraserCenterCircle(targetX, targetY, this.mDrawing.get(i).get(j).x, this.mDrawing.get(i).get(j).y)) {
                    //点在边界内
                    PointF d = getOnePoint_Line_Circle(targetX, targetY, this.mDrawing.get(i).get(j).x, this.mDrawing.get(i).get(j).y, lastDrawX, lastDrawY);
                    // The entry crossing closes the current piece; the next piece stays empty
                    // until the stroke leaves the circle.
                    newPair.add(d);
                    allNewPair.add(newPair);
                    newPair = new ArrayList<>();
                    lastDrawX = this.mDrawing.get(i).get(j).x;
                    lastDrawY = this.mDrawing.get(i).get(j).y;
                    hasChage = true;
                } else {
                    //点在圆外
                    PointF[] d = getTwoPoint_Line_Circle(targetX, targetY, this.mDrawing.get(i).get(j).x, this.mDrawing.get(i).get(j).y, lastDrawX, lastDrawY);
                    // A segment with both ends outside can still pass through the circle. When
                    // both crossings lie on it, d[0], the one nearer the previous point, ends the
                    // current piece and d[1] starts the next.
                    if (d.length < 2) {
                        //存在不相交的情况,直接将外部点加入
                        newPair.add(this.mDrawing.get(i).get(j));
                        lastDrawX = this.mDrawing.get(i).get(j).x;
                        lastDrawY = this.mDrawing.get(i).get(j).y;
                    } else {
                        //添加交点
                        newPair.add(d[0]);
                        allNewPair.add(newPair);
                        newPair = new ArrayList<>();
                        newPair.add(d[1]);
                        newPair.add(this.mDrawing.get(i).get(j));
                        lastDrawX = this.mDrawing.get(i).get(j).x;
                        lastDrawY = this.mDrawing.get(i).get(j).y;
                        hasChage = true;
                    }
                }
            }
            // Keeps the stroke's last open piece, then resets the previous point so the next
            // stroke starts fresh.
            if (newPair.size() > 0) {
                allNewPair.add(newPair);
            }
            lastDrawX = -1;
            lastDrawY = -1;

        }

        if (hasChage) {
            this.mDrawing = allNewPair;
        }
    }

    /**
     * Recomputes area from the current strokes the same way onSave does, padded by half the border
     * width, but leaves the annotation and the histories unchanged. With no points, area keeps its
     * old value.
     */
    private void updateArea() {
        if (readerView == null || pageView == null || pdfPage == null) {
            return;
        }
        inkAttr = ((CPDFReaderView) readerView).getReaderAttribute().getAnnotAttribute().getInkAttr();
        RectF pageSize = readerView.getPageNoZoomSize(pageView.getPageNum());
        if (pageSize.isEmpty()) {
            return;
        }
        RectF saveRect = null;
        int length = mDrawing.size();
        PointF[][] pageInkPath = new PointF[length][];
        for (int i = 0; i < length; i++) {
            ArrayList<PointF> oldInkPath = mDrawing.get(i);
            PointF[] newInkPath = new PointF[oldInkPath.size()];
            for (int j = 0; j < newInkPath.length; j++) {
                PointF viewTap = oldInkPath.get(j);
                if (saveRect == null) {
                    saveRect = new RectF(viewTap.x, viewTap.y, viewTap.x, viewTap.y);
                } else {
                    saveRect.union(viewTap.x, viewTap.y);
                }

                PointF pageTap = pdfPage.convertPointToPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), viewTap);
                newInkPath[j] = pageTap;
            }
            pageInkPath[i] = newInkPath;
        }

        if (saveRect != null) {
            float hlw = inkAttr.getBorderWidth() / 2f;
            saveRect.inset(-hlw, -hlw);
            area.set(saveRect.left, saveRect.top, saveRect.right, saveRect.bottom);
        }
    }

    /**
     * Shows the context menu anchored at the current area.
     */
    public void showContextMenu() {
        showContextMenu(readerView, pageView, area);
    }

}
