/*
 * Collects freehand ink strokes on one PDF page view, draws them as a live preview and writes them
 * to the page as an ink annotation. Touch coordinates are divided by the page view's scale on the
 * way in, so mDrawing holds unscaled points, and onDraw multiplies them back for display. In draw
 * mode each gesture opens a new point list; in erase mode eraseDraw cuts every stroke around a
 * circle and splits crossed strokes into separate pieces. Each finished gesture pushes a snapshot
 * of mDrawing onto doStack, and onUndo and onRedo move snapshots between the two stacks. onInit
 * supplies the views and ink attributes and setPDFPage the page; touch handling and saving do
 * nothing while these are null.
 */
package com.bririzo.ui.proxy.attach;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.bririzo.core.annotation.CPDFAnnotation;
import com.bririzo.core.annotation.CPDFInkAnnotation;
import com.bririzo.core.page.CPDFPage;
import com.bririzo.core.utils.TMathUtils;
import com.bririzo.ui.attribute.CPDFInkAttr;
import com.bririzo.ui.reader.CPDFPageView;
import com.bririzo.ui.reader.CPDFReaderView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

public class CPDFInkAnnotAttachHelper implements IAnnotAttachHelper, IInkDrawCallback {

    protected CPDFReaderView readerView;
    protected CPDFPageView pageView;
    protected CPDFInkAttr inkAttr;
    protected CPDFPage tpdfPage;

    private Mode mode = Mode.DRAW;

    /**
     * Live strokes, each inner list being one stroke's points in unscaled view units. Stack
     * snapshots are shallow copies of this outer list and share its inner lists; draw_move only
     * appends to the list opened by the current gesture's draw_start, and erasing replaces this
     * outer list with new piece lists.
     */
    private ArrayList<ArrayList<PointF>> mDrawing = new ArrayList<>();
    /**
     * Holds snapshots removed by onUndo and is the source for onRedo; starting a new gesture
     * clears it.
     */
    private Stack<ArrayList<ArrayList<PointF>>> undoStack = new Stack<>();
    /**
     * Snapshot history pushed at the end of each gesture; its top matches the current drawing, and
     * onUndo restores the entry below it.
     */
    private Stack<ArrayList<ArrayList<PointF>>> doStack = new Stack<>();
    private Paint pathPaint = new Paint();
    private Paint dotPaint = new Paint();
    /**
     * Scratch point reused by onDraw for every scaled point, so its values must be copied out
     * before the next scaling call overwrites them.
     */
    private PointF drawTemPoint = new PointF();
    private Path path = new Path();

    private float mX, mY;
    /**
     * Minimum movement along either axis, in unscaled units, before a move adds a point or
     * advances the eraser; smaller moves leave mX/mY in place, so slow drift adds up until it
     * reaches 1.
     */
    private static final float TOUCH_TOLERANCE = 1;
    private boolean drawStart = false;
    /**
     * Time of ACTION_DOWN, compared on ACTION_UP to detect a quick tap.
     */
    private long lasttime = 0;

    // 擦除模式
    private double gap = 10;
    /**
     * Previous point visited by eraseDraw within the current stroke; -1 means none yet, and both
     * are reset to -1 after each stroke.
     */
    private float lastDrawX = -1, lastDrawY = -1;
    /**
     * Eraser circle radius; setMode(ERASE) replaces it with the erase width and gap with half that
     * width, so the sampled eraser centres along a move are about half a radius apart.
     */
    private float radius = 20;
    /**
     * Tolerance for the geometry helpers: a point counts as on a segment when its two distances to
     * the ends exceed the segment length by less than this, and a line counts as tangent when its
     * distance from the centre is within this of radius.
     */
    private float precision = 0.2f;

    @Override
    public void setPDFPage(CPDFPage pdfPage) {
        this.tpdfPage = pdfPage;
    }

    @Override
    public boolean canRedo() {
        // undoStack holds what onUndo removed, so it being non-empty is what makes redo available.
        return !undoStack.empty();
    }

    @Override
    public boolean canUndo() {
        // Undo is offered whenever any snapshot exists, including the first one; undoing that one
        // leaves the drawing empty.
        return !doStack.empty();
    }

    @Override
    public void onClean() {
        mDrawing.clear();
        undoStack.clear();
        doStack.clear();
        if (pageView != null) {
            pageView.invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Points are stored unscaled, so both the stroke width and every point are multiplied by
        // the current zoom here; without a pageView the scale of 1 draws them as stored.
        float scale = (pageView != null) ? pageView.getScaleValue() : 1.0f;
        if (mDrawing != null && inkAttr != null) {
            pathPaint.setColor(inkAttr.getColor());
            pathPaint.setAlpha(inkAttr.getAlpha());
            pathPaint.setStrokeWidth(inkAttr.getBorderWidth() * scale);

            dotPaint.setColor(inkAttr.getColor());
            dotPaint.setAlpha(inkAttr.getAlpha());
            dotPaint.setStrokeWidth(inkAttr.getBorderWidth() * scale / 2f);

            // All strokes of two or more points go into one shared path drawn once at the end with
            // one paint, while single-point strokes are drawn straight away as filled circles
            // whose radius is half the border width.
            path.reset();
            for (ArrayList<PointF> points : mDrawing) {
                if (points.size() >= 2) {// 如果只有一个点则不进行绘制
                    Iterator<PointF> iterator = points.iterator();
                    TMathUtils.scalePointF(iterator.next(), drawTemPoint, scale);
                    // The first point's values are copied into locals because drawTemPoint is
                    // overwritten by the next scaling call.
                    PointF firstF = drawTemPoint;
                    // 贝塞尔绘制曲线
                    float firX = firstF.x;
                    float firY = firstF.y;
                    path.moveTo(firX, firY);
                    while (iterator.hasNext()) {
                        TMathUtils.scalePointF(iterator.next(), drawTemPoint, scale);
                        PointF nextF = drawTemPoint;
                        float nextX = nextF.x;
                        float nextY = nextF.y;
                        // Each input point becomes a control point and the curve ends at the
                        // midpoint to the next point, which rounds the corners; for
                        // (0,0),(10,0),(10,10) the curves end at (5,0) and (10,5), and the closing
                        // lineTo reaches (10,10).
                        path.quadTo(firX, firY, (nextX + firX) / 2, (nextY + firY) / 2);
                        // 临时变量赋值
                        firX = nextX;
                        firY = nextY;
                    }
                    path.lineTo(firX, firY);
                } else if (points.size() == 1) {
                    // 如果只有一个点进行画圆
                    TMathUtils.scalePointF(points.get(0), drawTemPoint, scale);
                    PointF drawF = drawTemPoint;
                    canvas.drawCircle(drawF.x, drawF.y, inkAttr.getBorderWidth() * scale / 2f, dotPaint);
                }
            }
            canvas.drawPath(path, pathPaint);
        }
    }

    @Override
    public void onInit(CPDFReaderView readerView, CPDFPageView pageView) {
        this.readerView = readerView;
        this.pageView = pageView;
        if (readerView != null) {
            // Color, alpha and widths are read from this shared attribute object at every draw,
            // save and switch to erase mode, not copied here.
            this.inkAttr = readerView.getReaderAttribute().getAnnotAttribute().getInkAttr();
        }
        pathPaint.setAntiAlias(true);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);

        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onRedo() {
        // Restores the most recently undone snapshot as the live drawing and pushes it back onto
        // doStack, so it becomes the current top again.
        if (!undoStack.empty()) {
            ArrayList<ArrayList<PointF>> back = undoStack.pop();
            mDrawing.clear();
            mDrawing.addAll(back);
            doStack.push(back);
            if (pageView != null) {
                pageView.invalidate();
            }
        }
    }

    @Override
    public void onSave() {
        // Nothing is written for an empty drawing or missing references, and an empty unzoomed
        // page size aborts as well, before any annotation is added to the page.
        if (readerView != null && pageView != null && tpdfPage != null && inkAttr != null && !mDrawing.isEmpty()) {
            RectF size = readerView.getPageNoZoomSize(pageView.getPageNum());
            if (size.isEmpty()) {
                return;
            }
            // The annotation is added to the page before its data is filled in; if the result is
            // null or invalid, the strokes stay in mDrawing and the history is kept.
            CPDFInkAnnotation pdfInkAnnotation = (CPDFInkAnnotation) tpdfPage.addAnnot(CPDFAnnotation.Type.INK);
            if (pdfInkAnnotation != null && pdfInkAnnotation.isValid()) {
                pdfInkAnnotation.setColor(inkAttr.getColor());
                pdfInkAnnotation.setAlpha(inkAttr.getAlpha());
                pdfInkAnnotation.setBorderWidth(inkAttr.getBorderWidth());
                RectF inkRect = null;
                PointF[][] paths = new PointF[mDrawing.size()][];
                for (int i = 0; i < paths.length; i++) {
                    ArrayList<PointF> drawings = mDrawing.get(i);
                    PointF[] pointArray = new PointF[drawings.size()];
                    for (int j = 0; j < pointArray.length; j++) {
                        PointF pointF = drawings.get(j);
                        //确定区域值
                        if (inkRect == null) {
                            // The bounding rect starts at the first point of the first stroke and
                            // grows in unscaled view units; it is converted to page space once,
                            // after the outset below.
                            inkRect = new RectF(pointF.x, pointF.y, pointF.x, pointF.y);
                        } else {
                            inkRect.union(pointF.x, pointF.y);
                        }
                        // Each point is converted on its own using the page's unzoomed size and
                        // the reader's crop mode.
                        pointArray[j] = tpdfPage.convertPointToPage(readerView.isCropMode(), size.width(), size.height(), pointF);
                    }
                    paths[i] = pointArray;
                }
                // Outsetting by half the border width keeps the stroke's thickness inside the
                // rect: width 4 over points spanning (10,10) to (50,30) gives (8,8) to (52,32)
                // before conversion.
                inkRect.inset(-(inkAttr.getBorderWidth() / 2), -(inkAttr.getBorderWidth() / 2));
                inkRect.set(tpdfPage.convertRectToPage(readerView.isCropMode(), size.width(), size.height(), inkRect));
                pdfInkAnnotation.setInkPath(paths);
                pdfInkAnnotation.setRect(inkRect);
                pdfInkAnnotation.updateAp();
                // After a successful write the live drawing and both stacks are emptied, so the
                // saved strokes leave this helper's undo history.
                mDrawing.clear();
                undoStack.clear();
                doStack.clear();
                // The view gets the new annotation only when it shows the page the annotation was
                // written to.
                if (pageView.getPageNum() == tpdfPage.getPageNum()) {
                    pageView.addAnnotation(pdfInkAnnotation, false);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false, leaving the event unconsumed, until the page and views are set; every
        // other path consumes the event.
        if (readerView == null || pageView == null || tpdfPage == null) {
            return false;
        }
        float scale = pageView.getScaleValue();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Drawing does not start on down; this time is only used by the tap check on
                // ACTION_UP.
                lasttime = System.currentTimeMillis();
                drawStart = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                // A gesture starts on the first move that arrives while the reader reports a press
                // begun more than 50 ms earlier; moves before that are ignored, so a brief contact
                // does not open a stroke.
                if (!drawStart) {
                    long curtime = System.currentTimeMillis();
                    if (readerView.touchIsPress) {
                        if (curtime - readerView.touchLastTimestams > 50) {
                            // Starting a new gesture throws away the redo history.
                            undoStack.clear();
                            readerView.updateInkOperation(pageView.getPageNum(), this);
                            if (mode == Mode.DRAW) {
                                draw_start(event.getX() / scale, event.getY() / scale);
                            } else {
                                erase_start(event.getX() / scale, event.getY() / scale);
                            }
                            drawStart = true;
                        }
                    }
                } else {
                    // 如果是DRAW模式且手指刚抬起则不进行操作
                    if (mode == Mode.DRAW) {
                        // In draw mode a move is dropped while the page view's finger-up flag is
                        // set; ACTION_UP clears that flag.
                        if (pageView.getFingerUp()) {
                            break;
                        }
                        draw_move(event.getX() / scale, event.getY() / scale);
                    } else {
                        erase_move(event.getX() / scale, event.getY() / scale);
                    }
                    pageView.invalidate();
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                pageView.setFingerUp(false);
                if (mode == Mode.DRAW) {
                    // When the page view marks the gesture as multi-finger, the stroke it opened
                    // is removed instead of kept and no snapshot is pushed, so the history is
                    // unchanged.
                    if (pageView.getIsFinglesInk()) {
                        // 是否是多指书写
                        pageView.setIsFingesInk(false);
                        if (drawStart) {
                            // 移除最后一端异常线
                            int size = mDrawing.size();
                            if (size > 0 && mDrawing.get(size - 1) != null) {
                                mDrawing.remove(size - 1);
                            }
                            pageView.invalidate();
                        }
                    } else {
                        //防止单击点不下 点
                        if (System.currentTimeMillis() - lasttime <= 80) {
                            if (!drawStart) {
                                draw_start(event.getX() / scale, event.getY() / scale);
                            }
                        }
                        // Runs even when no stroke started, for example a slow press with no
                        // qualifying move, and then pushes a snapshot equal to the current state.
                        draw_up(event.getX() / scale, event.getY() / scale);
                        pageView.invalidate();
                    }
                } else {
                    // No invalidate is needed here because erase_move already redraws after each
                    // move.
                    erase_up(event.getX() / scale, event.getY() / scale);
                }
                drawStart = false;
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // A cancelled draw gesture drops the stroke it started, and the remaining strokes are saved.
                int size = mDrawing.size();
                if (drawStart && mode == Mode.DRAW && size > 0 && mDrawing.get(size - 1) != null) {
                    mDrawing.remove(size - 1);
                }
                this.onSave();
                break;
            }
        }
        return true;
    }

    @Override
    public void onUndo() {
        // Moves the current snapshot onto undoStack and rebuilds the drawing from the snapshot now
        // on top, or leaves it empty when none remains; with snapshots A then B, one undo shows A
        // and a second shows nothing.
        if (!doStack.empty()) {
            ArrayList<ArrayList<PointF>> back = doStack.pop();
            undoStack.push(back);
            mDrawing.clear();
            if (!doStack.empty()) {
                mDrawing.addAll(doStack.peek());
            }
            if (pageView != null) {
                pageView.invalidate();
            }
        }
    }

    @Override
    public void setMode(Mode mode) {
        this.mode = mode;
        // Eraser sizes are read only when switching to ERASE, so a later change of erase width
        // applies on the next setMode call; width 30 gives radius 30 and gap 15.
        if (mode == Mode.ERASE && inkAttr != null) {
            this.gap = inkAttr.getEraseWidth() / 2f;
            this.radius = inkAttr.getEraseWidth();
        }
    }

    @Override
    public void setEffect(Effect eff) {

    }

    // 绘制模式
    private void draw_start(float x, float y) {
        // Opens a new stroke with its first point and records that point as the last accepted
        // position for draw_move.
        ArrayList<PointF> paths = new ArrayList<>();
        paths.add(new PointF(x, y));
        mDrawing.add(paths);
        mX = x;
        mY = y;
    }

    private void draw_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        // From (0,0), a move to (0.5,0.5) is dropped, while (1,0.2) is appended and becomes the
        // new reference.
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            if (mDrawing != null && mDrawing.size() > 0) {
                mDrawing.get(mDrawing.size() - 1).add(new PointF(x, y));
            }
            mX = x;
            mY = y;
        }
    }

    private void draw_up(float x, float y) {
        // The snapshot copies only the outer list; its inner lists are the live stroke objects.
        ArrayList<ArrayList<PointF>> todo = new ArrayList<>();
        todo.addAll(mDrawing);
        doStack.push(todo);
    }

    // 擦除模式
    private void erase_start(float x, float y) {
        // Only records the start position; erasing begins with the first move that passes the
        // tolerance.
        mX = x;
        mY = y;
    }

    private void erase_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // Long moves are split into steps of about gap so the circle does not skip over
            // strokes: with gap 10, a move of length 35 erases at 0, 1/3 and 2/3 of the way from
            // the previous position, and the end point is reached as the start of the next move. A
            // move shorter than gap erases only at the new position.
            int additionDot = (int) (Math.sqrt(dx * dx + dy * dy) / gap);
            if (additionDot > 0) {
                double incrementX = (x - mX) / (float) additionDot;
                double incrementY = (y - mY) / (float) additionDot;
                for (int index = 0; index < additionDot; index++) {
                    float nx = (float) (mX + index * incrementX);
                    float ny = (float) (mY + index * incrementY);
                    eraseDraw(nx, ny);
                }
            } else {
                eraseDraw(x, y);
            }
            mX = x;
            mY = y;
        }
    }

    private void erase_up(float x, float y) {
        ArrayList<ArrayList<PointF>> todo = new ArrayList<>();
        todo.addAll(mDrawing);
        doStack.push(todo);
    }

    /**
     * Rebuilds every stroke as pieces lying outside the eraser circle centred at (x,y), walking
     * each stroke's points in order with lastDrawX/Y as the previous point. Points inside are
     * dropped, and where a segment crosses the circle edge the crossing point ends or starts a
     * piece, so a stroke cut through the middle becomes two strokes. mDrawing is replaced only
     * when some point was dropped or cut.
     */
    public void eraseDraw(float x, float y) {
        if (mDrawing != null) {
            boolean changeHappen = false;
            ArrayList<ArrayList<PointF>> tempAry = new ArrayList<>();
            for (int index = 0; index < mDrawing.size(); index++) {
                ArrayList<PointF> pieceAry = new ArrayList<>();
                for (int inner = 0; inner < mDrawing.get(index).size(); inner++) {
                    // Empty piece and no previous point: the stroke's first point is kept only if
                    // it lies outside the circle, and it becomes the previous point either way.
                    if (pieceAry.size() == 0 && lastDrawX < 0 && lastDrawY < 0) {
                        //第一次选取点需要特殊讨论
                        if (isInEraserCenterCircle(x, y, mDrawing.get(index).get(inner).x, mDrawing.get(index).get(inner).y)) {
                            // 第一次选取点，若选取点在橡皮圈内，则放弃该点
                            changeHappen = true;
                        } else {
                            // 点不在橡皮圈内，填入点数据
                            pieceAry.add(mDrawing.get(index).get(inner));
                        }
                        // 缓存点数据
                        lastDrawX = mDrawing.get(index).get(inner).x;
                        lastDrawY = mDrawing.get(index).get(inner).y;
                    } else if (pieceAry.size() == 0 && lastDrawX > 0 && lastDrawY > 0) {
                        // 不是第一个点的情况，圆心在上一个点位
                        // 上一个点不在圆内时跳过当前点
                        if (!isInEraserCenterCircle(x, y, lastDrawX, lastDrawY)) {
                            // The piece is empty because earlier points were erased; if the
                            // previous point lies outside the circle, the current point is skipped
                            // without becoming the new previous point.
                            continue;
                        }
                        // The previous point is inside: a current point still inside is dropped,
                        // and one outside is the exit, so the edge crossing on the segment between
                        // them opens a new piece followed by the point.
                        if (isInEraserCenterCircle(x, y, mDrawing.get(index).get(inner).x, mDrawing.get(index).get(inner).y)) {
                            // 当前点在圆内，更新lastDrawX与lastDrawY
                            lastDrawX = mDrawing.get(index).get(inner).x;
                            lastDrawY = mDrawing.get(index).get(inner).y;
                        } else {
                            // 当前点在圆外,且上一个点在圆内,计算两点连线与圆的交点，添加进序列
                            pieceAry.add(getOnePoint_Line_Circle(x, y, mDrawing.get(index).get(inner).x, mDrawing.get(index).get(inner).y, lastDrawX, lastDrawY));
                            pieceAry.add(mDrawing.get(index).get(inner));
                            lastDrawX = mDrawing.get(index).get(inner).x;
                            lastDrawY = mDrawing.get(index).get(inner).y;
                        }
                        changeHappen = true;
                    } else {
                        // Non-empty piece and an inside point: the piece ends at the entry
                        // crossing, and a new piece opens only when a later point lies outside.
                        if (isInEraserCenterCircle(x, y, mDrawing.get(index).get(inner).x, mDrawing.get(index).get(inner).y)) {
                            // 选取点在圆内,上一点不在圆围内，计算两点与圆的交点，添加入序列末尾
                            pieceAry.add(getOnePoint_Line_Circle(x, y, mDrawing.get(index).get(inner).x, mDrawing.get(index).get(inner).y, lastDrawX, lastDrawY));
                            // 以完成一次线段分割，填充到tempArray中
                            tempAry.add(pieceAry);
                            // 重置PieceAry
                            pieceAry = new ArrayList<>();
                            // 更新lastDraw
                            lastDrawX = mDrawing.get(index).get(inner).x;
                            lastDrawY = mDrawing.get(index).get(inner).y;
                            changeHappen = true;
                        } else {
                            //点不在橡皮圈内，也不是第一个点
                            PointF[] points = getTwoPoint_Line_Circle(x, y, mDrawing.get(index).get(inner).x, mDrawing.get(index).get(inner).y, lastDrawX, lastDrawY);
                            // Both ends are outside, yet the segment may still pass through the
                            // circle; a miss or a tangency keeps the point unchanged.
                            if (points.length != 2) {
                                // 当前点与圆不相交，填充
                                pieceAry.add(mDrawing.get(index).get(inner));
                                lastDrawX = mDrawing.get(index).get(inner).x;
                                lastDrawY = mDrawing.get(index).get(inner).y;
                                continue;
                            }
                            // A length-1 result means tangency, and its only element is null. It
                            // is handled with the miss case above, so it never reaches a piece.
                            if (points.length != 2) {
                                continue;
                            }
                            // Two crossings are ordered nearest the previous point first, so the
                            // piece ends at the first and the next piece starts at the second,
                            // followed by the current point.
                            pieceAry.add(points[0]);
                            changeHappen = true;
                            tempAry.add(pieceAry);
                            pieceAry = new ArrayList<>();
                            pieceAry.add(points[1]);
                            pieceAry.add(mDrawing.get(index).get(inner));
                            lastDrawX = mDrawing.get(index).get(inner).x;
                            lastDrawY = mDrawing.get(index).get(inner).y;
                        }
                    }
                }
                // Remaining points form the stroke's last piece; a stroke whose points were all
                // erased adds nothing.
                if (pieceAry.size() > 0) {
                    tempAry.add(pieceAry);
                }
                // Resetting to -1 sends the next stroke's first point through the first-point
                // branch.
                lastDrawX = -1;
                lastDrawY = -1;
            }

            // Without any change the old list object stays in place.
            if (changeHappen) {
                mDrawing = tempAry;
            }
        }
    }

    private boolean isInEraserCenterCircle(float centerX, float centerY, float pointX, float pointY) {
        // Strict comparison, so a point exactly radius away counts as outside.
        return ((pointX - centerX) * (pointX - centerX) + (pointY - centerY) * (pointY - centerY)) < (radius * radius);
    }

    /**
     * Returns one crossing of the circle with the line through the two points, picking the root
     * that lies on the segment between them within precision and otherwise falling back to the
     * other root.
     */
    private PointF getOnePoint_Line_Circle(float circleCenterX, float circleCenterY, float lineFirPointX, float lineFirPointY, float lineSecPointX, float lineSecPointY) {
        // A vertical line is solved directly for y: centre (0,0), radius 20 and x = 12 give y =
        // -16 or 16.
        if (lineFirPointX == lineSecPointX) {
            // 处理斜率为无穷大的情况
            // 二元二次方程计算
            double calculationY_1 = circleCenterY - Math.sqrt(radius * radius - (lineFirPointX - circleCenterX) * (lineFirPointX - circleCenterX));
            double calculationY_2 = circleCenterY + Math.sqrt(radius * radius - (lineFirPointX - circleCenterX) * (lineFirPointX - circleCenterX));
            if (Math.abs(calculationY_1 - lineFirPointY) + Math.abs(calculationY_1 - lineSecPointY) - Math.abs(lineFirPointY - lineSecPointY) < precision) {
                return new PointF(lineFirPointX, (float) calculationY_1);
            } else {
                return new PointF(lineFirPointX, (float) calculationY_2);
            }
        } else {
            // Otherwise the line is y = slope * x + dtY; putting it into the circle equation gives
            // a quadratic in x whose two roots are cal_X_1 and cal_X_2.
            double slope = (lineSecPointY - lineFirPointY) / (lineSecPointX - lineFirPointX);
            double dtY = (lineSecPointX * lineFirPointY - lineFirPointX * lineSecPointY) / (lineSecPointX - lineFirPointX);
            double cal_X_1 = (-(2 * slope * (dtY - circleCenterY) - 2 * circleCenterX) + Math.sqrt((2 * slope * (dtY - circleCenterY) - 2 * circleCenterX) * (2 * slope * (dtY - circleCenterY) - 2 * circleCenterX) - 4 * (slope * slope + 1) * (circleCenterX * circleCenterX + (dtY - circleCenterY) * (dtY - circleCenterY) - radius * radius))) / (2 * (slope * slope + 1));
            double cal_X_2 = (-(2 * slope * (dtY - circleCenterY) - 2 * circleCenterX) - Math.sqrt((2 * slope * (dtY - circleCenterY) - 2 * circleCenterX) * (2 * slope * (dtY - circleCenterY) - 2 * circleCenterX) - 4 * (slope * slope + 1) * (circleCenterX * circleCenterX + (dtY - circleCenterY) * (dtY - circleCenterY) - radius * radius))) / (2 * (slope * slope + 1));
            double cal_Y_1 = slope * cal_X_1 + dtY;
            double cal_Y_2 = slope * cal_X_2 + dtY;
            if (Math.abs(twoPointLength(cal_X_1, cal_Y_1, lineFirPointX, lineFirPointY) + twoPointLength(cal_X_1, cal_Y_1, lineSecPointX, lineSecPointY) - twoPointLength(lineFirPointX, lineFirPointY, lineSecPointX, lineSecPointY)) < precision) {
                return new PointF((float) cal_X_1, (float) cal_Y_1);
            } else {
                return new PointF((float) cal_X_2, (float) cal_Y_2);
            }
        }
    }

    /**
     * First measures the distance from the centre to the infinite line through the two points:
     * farther than radius gives an empty array, within precision of radius gives a one-element
     * array holding null, and otherwise both crossings are computed. For the line through (-30,12)
     * and (30,12), the distance from (0,0) is 12, so radius 20 gives crossings at x = -16 and 16.
     */
    private PointF[] getTwoPoint_Line_Circle(float circleCenterX, float circleCenterY, float lineFirPointX, float lineFirPointY, float lineSecPointX, float lineSecPointY) {
        // 一般性采取方法，一元二次方程求解法
        // 求解圆心与待测直线距离，判断与圆关系
        double dx = lineSecPointY - lineFirPointY;
        double dy = lineFirPointX - lineSecPointX;
        double dis = circleCenterX * dx + dy * circleCenterY + ((lineSecPointX - lineFirPointX) * lineFirPointY - (lineSecPointY - lineFirPointY) * lineFirPointX);
        // 公式求得直线与圆心之间距离
        double distance = Math.abs(dis) / Math.sqrt(dx * dx + dy * dy);
        // The distance is |dis| over the length of the normal (dx, dy), the usual point-to-line
        // formula.
        if (distance > radius) {
            //距离大于半径，直线与圆无交点
            return new PointF[0];
        } else if (Math.abs(distance - radius) < precision) {
            // 直线与圆相切，待填充
            return new PointF[1];
        } else {
            // Both vertical roots must lie on the segment, else the result is empty; the one
            // nearer the second input point comes first.
            if (lineFirPointX == lineSecPointX) {// 处理斜率为无穷大的
                // 二元二次方程计算
                double pointY_1 = circleCenterY - Math.sqrt(radius * radius - (lineFirPointX - circleCenterX) * (lineFirPointX - circleCenterX));
                double pointY_2 = circleCenterY + Math.sqrt(radius * radius - (lineFirPointX - circleCenterX) * (lineFirPointX - circleCenterX));
                if (pointIsInLine(lineFirPointX, pointY_1, lineFirPointX, lineFirPointY, lineSecPointX, lineSecPointY) && pointIsInLine(lineFirPointX, pointY_2, lineFirPointX, lineFirPointY, lineSecPointX, lineSecPointY)) {
                    if (Math.abs(pointY_1 - lineSecPointY) < Math.abs(pointY_2 - lineSecPointY)) {
                        PointF[] points = {new PointF(lineFirPointX, (float) pointY_1), new PointF(lineFirPointX, (float) pointY_2)};
                        return points;
                    } else {
                        PointF[] points = {new PointF(lineFirPointX, (float) pointY_2), new PointF(lineFirPointX, (float) pointY_1)};
                        return points;
                    }
                } else {
                    return new PointF[0];
                }
            } else {
                // Same slope as the one-point helper, with both differences reversed.
                double slope = (lineFirPointY - lineSecPointY) / (lineFirPointX - lineSecPointX);
                double dtY = (lineSecPointX * lineFirPointY - lineFirPointX * lineSecPointY) / (lineSecPointX - lineFirPointX);
                double cal_X_1 = (-(2 * slope * (dtY - circleCenterY) - 2 * circleCenterX) + Math.sqrt((2 * slope * (dtY - circleCenterY) - 2 * circleCenterX) * (2 * slope * (dtY - circleCenterY) - 2 * circleCenterX) - 4 * (slope * slope + 1) * (circleCenterX * circleCenterX + (dtY - circleCenterY) * (dtY - circleCenterY) - radius * radius))) / (2 * (slope * slope + 1));
                double cal_X_2 = (-(2 * slope * (dtY - circleCenterY) - 2 * circleCenterX) - Math.sqrt((2 * slope * (dtY - circleCenterY) - 2 * circleCenterX) * (2 * slope * (dtY - circleCenterY) - 2 * circleCenterX) - 4 * (slope * slope + 1) * (circleCenterX * circleCenterX + (dtY - circleCenterY) * (dtY - circleCenterY) - radius * radius))) / (2 * (slope * slope + 1));
                double cal_Y_1 = slope * cal_X_1 + dtY;
                double cal_Y_2 = slope * cal_X_2 + dtY;
                // Both crossings must lie on the segment, else the result is empty; when present
                // they are ordered nearest the second input point first.
                if (pointIsInLine(cal_X_1, cal_Y_1, lineFirPointX, lineFirPointY, lineSecPointX, lineSecPointY) && pointIsInLine(cal_X_2, cal_Y_2, lineFirPointX, lineFirPointY, lineSecPointX, lineSecPointY)) {
                    if (twoPointLength(cal_X_1, cal_Y_1, lineSecPointX, lineSecPointY) < twoPointLength(cal_X_2, cal_Y_2, lineSecPointX, lineSecPointY)) {
                        return new PointF[]{new PointF((float) cal_X_1, (float) cal_Y_1), new PointF((float) cal_X_2, (float) cal_Y_2)};
                    } else {
                        return new PointF[]{new PointF((float) cal_X_2, (float) cal_Y_2), new PointF((float) cal_X_1, (float) cal_Y_1)};
                    }
                } else {
                    return new PointF[0];
                }
            }
        }
    }

    private double twoPointLength(double pointFX, double pointFY, double pointSX, double pointSY) {
        return Math.sqrt((pointFX - pointSX) * (pointFX - pointSX) + (pointFY - pointSY) * (pointFY - pointSY));
    }

    private boolean pointIsInLine(double pointX, double pointY, double lineFirPointX, double lineFirPointY, double lineSecPointX, double lineSecPointY) {
        return Math.abs(twoPointLength(pointX, pointY, lineFirPointX, lineFirPointY) + twoPointLength(pointX, pointY, lineSecPointX, lineSecPointY) - twoPointLength(lineFirPointX, lineFirPointY, lineSecPointX, lineSecPointY)) < precision;
    }

}
