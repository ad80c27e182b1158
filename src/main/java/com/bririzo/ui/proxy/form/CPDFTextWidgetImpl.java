/*
 * Renders and edits a PDF text form field on top of a page view. onInit builds the paints and
 * reads focus-frame styling from the reader's edit config. onAnnotAttrChange copies the widget's
 * rect, colors, font, text and rotation into fields that onDraw uses to paint the background, the
 * border, the laid-out text and, when focused, a dashed frame with four corner handles. In edit
 * mode a tap focuses the field, and touches then drag or resize the shared area; in fill mode a
 * tap opens an input box. On release, updateAnnotAttr writes area back to the page in a background
 * job, which re-runs onAnnotAttrChange on success.
 */
package com.bririzo.ui.proxy.form;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.view.MotionEvent;

import com.bririzo.core.annotation.CPDFAnnotation;
import com.bririzo.core.annotation.CPDFTextAlignment;
import com.bririzo.core.annotation.CPDFTextAttribute;
import com.bririzo.core.annotation.form.CPDFTextWidget;
import com.bririzo.core.edit.CPDFEditConfig;
import com.bririzo.core.edit.CPDFEditManager;
import com.bririzo.core.page.CPDFPage;
import com.bririzo.core.utils.TMathUtils;
import com.bririzo.ui.proxy.CPDFAnnotationDragHelper;
import com.bririzo.ui.reader.CPDFPageView;
import com.bririzo.ui.reader.CPDFReaderView;
import com.bririzo.ui.reader.PageView;
import com.bririzo.ui.reader.ReaderView;
import com.bririzo.ui.utils.CPDFScreenUtils;
import com.bririzo.ui.utils.CPDFTextUtils;
import com.bririzo.ui.utils.CPDFWorker;

import java.util.regex.Pattern;

/**
 * Read-only fields are drawn and touched entirely through the parent implementation; everything
 * below applies only to editable fields.
 */
public class CPDFTextWidgetImpl extends CPDFWidgetDefaultImpl {

    private CPDFTextWidget textWidget;

    private Paint linePaint;
    private Paint bgPaint;
    private TextPaint textPaint;

    /**
     * Reused every frame to avoid allocation: it first holds area scaled by mScale for the focus
     * frame, then area at scale 1.0 inside the scaled canvas.
     */
    private RectF drawRect = new RectF();

    private CPDFTextAlignment textAlignment;
    private String fontName;
    private String text;
    private float fontSize;
    private boolean isMultiline;
    private int fontColor;

    private Paint framePaint;
    private Paint nodePaint;
    private int frameColor = Color.parseColor("#48B7F7");
    private float frameLineWidth;
    /**
     * In pixels, from 20dp in onInit: the side of each corner-handle square and the margin by
     * which the touchable area extends past the focused rect.
     */
    private float TOUCHBOUNDS;
    private float RADIUS;
    /**
     * Computed in onDraw as the focused rect grown by TOUCHBOUNDS on every side; ACTION_DOWN
     * starts a drag only when it lands inside this rect.
     */
    private RectF focusedAnnotationDrawArea = new RectF();
    private RectF focusedDrawRect = new RectF();
    /**
     * Each node is a TOUCHBOUNDS square just outside one corner of the field. Handles are drawn at
     * their centers, and touchOnNode tests the down point against them to choose dragMode.
     */
    private RectF left_top_node = new RectF();
    private RectF right_top_node = new RectF();
    private RectF left_bottom_node = new RectF();
    private RectF right_bottom_node = new RectF();


    /**
     * Raw screen position of the previous touch event; each move applies only the step since then
     * and overwrites these values.
     */
    private float oldRawX;
    private float oldRawY;

    /**
     * Degrees the text is rotated by in onDraw, kept in the range 0 to 359; 90, 180 and 270 each
     * get their own origin, and other values use the top-left one.
     */
    private volatile int drawRotation = 0;

    private CPDFAnnotationDragHelper.DragMode dragMode = CPDFAnnotationDragHelper.DragMode.TAP_RECT;

    /**
     * The pending write-back job; it is cancelled before a new one is queued and on every
     * ACTION_DOWN inside the frame.
     */
    private CPDFWorker.Job<Boolean> updateAnnotAttrTask;

    private float lineWidth;

    /**
     * Pixel height of the last text layout built in onDraw; it stays 15 until the first draw that
     * produces a layout.
     */
    private int staticLayoutHeight = 15;

    /**
     * Returns true only when the tap is inside area and checkFocusable passes. If it fails, focus
     * is left as it was; a tap outside area clears focus.
     */
    private boolean onSingleTapUpForEditMode(float x, float y) {
        if (area != null && area.contains(x, y)) {
            if (!checkFocusable()) {
                return false;
            }
            setFocused(true);
            showContextMenu(this.readerView, this.pageView, area);
        } else {
            setFocused(false);
        }
        return isFocused();
    }

    public int getstaticLayoutHeight(){
        return staticLayoutHeight;
    }


    @Override
    public void onAnnotAttrChange() {
        if (readerView == null || pageView == null || textWidget == null || !textWidget.isValid()) {
            return;
        }
        //刷新pdf区域
        RectF pageSize = readerView.getPageNoZoomSize(pageView.getPageNum());
        // An empty size means the page has not been measured, and converting against zero
        // dimensions would collapse area.
        if (pageSize.isEmpty()) {
            return;
        }
        area.set(pdfPage.convertRectFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), textWidget.getRect()));

        // 基础属性
        int color = textWidget.getBorderColor();
        // A transparent border keeps the previous RGB but sets alpha to 0, so the stroke is
        // invisible while its width is still applied.
        if (color != Color.TRANSPARENT) {
            linePaint.setColor(color);
        } else {
            linePaint.setAlpha(0);
        }
        lineWidth = textWidget.getBorderWidth();
        linePaint.setStrokeWidth(lineWidth);

        int bgColor = textWidget.getFillColor();
        bgPaint.setAlpha(255);
        bgPaint.setColor(bgColor);

        // Without an appearance stream the AP rotation equals the page rotation, giving 0. For
        // example, page 90 and AP 0 gives 90; page 0 and AP 270 gives 0 + 360 - 270 = 90.
        int pageRotation = pdfPage.getRotation();
        int apRotation = textWidget.hasAp() ? textWidget.getApRotation() : pageRotation;
        if (pageRotation >= apRotation) {
            drawRotation = pageRotation - apRotation;
        } else {
            drawRotation = pageRotation + 360 - apRotation;
        }
        // Folds any result of 360 or more back into range.
        drawRotation = drawRotation % 360;

        //字体样式
        this.textAlignment = textWidget.getTextAlignment();
        this.fontName = textWidget.getFontName();
        this.fontSize = textWidget.getFontSize();
        // A size under 0.5, such as 0, is replaced by 12 so the text stays legible.
        if (fontSize < 0.5) {
            fontSize = 12;
        }
        this.isMultiline = textWidget.isMultiLine();
        this.fontColor = textWidget.getFontColor();
        this.text = textWidget.getText();

        Typeface typeface = CPDFTextAttribute.FontNameHelper.getTypeface(this.readerView.getContext(), this.fontName);
        if (typeface == null) {
            typeface = Typeface.DEFAULT;
        }

        // The arithmetic shift yields 0 only when the alpha byte is 0; such colors are made
        // opaque, so 0x00FF0000 becomes 0xFFFF0000.
        if (this.fontColor >> 24 == 0) {
            this.fontColor |= 0xff << 24;
        }
        textPaint.setColor(this.fontColor);
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(fontSize);
    }

    @Override
    public void onInit(ReaderView readerView, PageView pageView, CPDFPage pdfPage, CPDFAnnotation annotation) {
        super.onInit(readerView, pageView, pdfPage, annotation);
        // The annotation must be a CPDFTextWidget, or this cast throws.
        textWidget = (CPDFTextWidget) annotation;

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);

        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);

        textPaint = new TextPaint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);

        // These are the defaults converted from dp; the edit config below, when present, overrides
        // only the frame color, width and dash pattern.
        frameLineWidth = CPDFScreenUtils.dp2px(readerView.getContext(), 1);
        TOUCHBOUNDS = CPDFScreenUtils.dp2px(readerView.getContext(), 20);
        RADIUS = CPDFScreenUtils.dp2px(readerView.getContext(), 4);

        CPDFEditManager editManager = ((CPDFReaderView) readerView).getEditManager();
        if (editManager != null) {
            CPDFEditConfig.Builder configBuilder = editManager.getEditConfigBuilder();
            if (configBuilder != null) {
                CPDFEditConfig config = configBuilder.build();
                this.frameColor = config.getFocusBorderColor();
                this.frameLineWidth = config.getFocusBorderWidth();
                this.frameBorderDashArr = config.getFocusBorderDashArr();
            }
        }

        framePaint = new Paint();
        framePaint.setAntiAlias(true);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(this.frameColor);
        framePaint.setStrokeWidth(this.frameLineWidth);
        // The dash pattern starts at phase 0 on each drawn frame.
        PathEffect effect = new DashPathEffect(frameBorderDashArr, 0);
        framePaint.setPathEffect(effect);

        nodePaint = new Paint();
        nodePaint.setAntiAlias(true);
        nodePaint.setColor(frameColor);
        nodePaint.setStyle(Paint.Style.FILL);
    }


    @Override
    public void onDraw(Context context, Canvas canvas, float mScale) {
        if (pageView != null && textWidget.isReadOnly()) {
            super.onDraw(context, canvas, mScale);
            return;
        }
        // scale the area into drawRect
        TMathUtils.scaleRectF(area, drawRect, mScale);
        //draw resize frame
        if (isFocused()) {
            focusedDrawRect.set(drawRect);
            focusedAnnotationDrawArea.set(
                    focusedDrawRect.left - TOUCHBOUNDS,
                    focusedDrawRect.top - TOUCHBOUNDS,
                    focusedDrawRect.right + TOUCHBOUNDS,
                    focusedDrawRect.bottom + TOUCHBOUNDS
            );

            left_top_node.set(
                    focusedDrawRect.left - TOUCHBOUNDS,
                    focusedDrawRect.top - TOUCHBOUNDS,
                    focusedDrawRect.left,
                    focusedDrawRect.top
            );
            right_top_node.set(
                    focusedDrawRect.right,
                    focusedDrawRect.top - TOUCHBOUNDS,
                    focusedDrawRect.right + TOUCHBOUNDS,
                    focusedDrawRect.top
            );
            left_bottom_node.set(
                    focusedDrawRect.left - TOUCHBOUNDS,
                    focusedDrawRect.bottom,
                    focusedDrawRect.left,
                    focusedDrawRect.bottom + TOUCHBOUNDS
            );
            right_bottom_node.set(
                    focusedDrawRect.right,
                    focusedDrawRect.bottom,
                    focusedDrawRect.right + TOUCHBOUNDS,
                    focusedDrawRect.bottom + TOUCHBOUNDS
            );

            // change the focusedDrawRect
            focusedDrawRect.set(
                    left_top_node.centerX(),
                    left_top_node.centerY(),
                    right_bottom_node.centerX(),
                    right_bottom_node.centerY()
            );


            canvas.drawRect(focusedDrawRect, framePaint);
            //draw nodes
            canvas.drawCircle(left_top_node.centerX(), left_top_node.centerY(), RADIUS, nodePaint);
            canvas.drawCircle(right_top_node.centerX(), right_top_node.centerY(), RADIUS, nodePaint);
            canvas.drawCircle(left_bottom_node.centerX(), left_bottom_node.centerY(), RADIUS, nodePaint);
            canvas.drawCircle(right_bottom_node.centerX(), right_bottom_node.centerY(), RADIUS, nodePaint);
        }


        // From here the canvas is scaled, so the background, border and text are drawn in unscaled
        // area coordinates; drawRect is reset to area at 1.0.
        canvas.save();
        canvas.scale(mScale, mScale);

        // draw background
        TMathUtils.scaleRectF(area, drawRect, 1.0f);
        canvas.drawRect(drawRect, bgPaint);
        if (readerView != null && ((CPDFReaderView) readerView).isFormFieldHighlight()) {
            onDrawBg(canvas, 1.0F);
        }

        // draw border
        if (linePaint.getStrokeWidth() > 0) {
            canvas.drawRect(drawRect, linePaint);
        }

        Layout.Alignment alignment;

        switch (this.textAlignment) {
            case ALIGNMENT_LEFT:
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            case ALIGNMENT_RIGHT:
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            case ALIGNMENT_CENTER:
                alignment = Layout.Alignment.ALIGN_CENTER;
                break;
            default:
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
        }

        // The text is split on any line break only to find the widest line; the layout itself
        // receives the full text.
        Pattern p = Pattern.compile("(\r\n|\r|\n|\n\r)");
        String[] lines = p.split(this.text);

        float maxTextWidth = 0.0f;
        for (String tmp : lines) {
            float textWdith = textPaint.measureText(tmp);
            if (textWdith > maxTextWidth) {
                maxTextWidth = textWdith;
            }
        }

        int layoutWidth = Integer.MAX_VALUE;
        Layout layout = null;
        if (maxTextWidth > drawRect.width()) {
            alignment = Layout.Alignment.ALIGN_NORMAL;
        } else {
            layoutWidth = (int) (drawRect.width());
        }

        if (isMultiline) {
            layoutWidth = (int) (drawRect.width());
        }
        layout = CPDFTextUtils.getStaticLayout(this.text, textPaint, (int) (layoutWidth), alignment, 1.0f, 0.0f, true);

        // The canvas must be restored before returning so that save and restore stay balanced.
        if (layout == null) {
            canvas.restore();
            return;
        }
        staticLayoutHeight = layout.getHeight();
        // The clip keeps overflowing or rotated text inside the field.
        canvas.clipRect(drawRect);
        // Moves the origin to the corner where the rotated layout's top-left lands, then rotates.
        // Text that is taller than the field, or multiline, starts at that edge; otherwise it is
        // centered. For example, with the default case, top 0, height 40 and layout height 20, ty
        // = 20 - 10 = 10. The division by 2 is integer division.
        switch (this.drawRotation) {
            //vertical
            case 90: {
                if (staticLayoutHeight > this.drawRect.height()) {
                    canvas.translate(this.drawRect.right, this.drawRect.top);
                } else {
                    float tx = isMultiline ? this.drawRect.right : this.drawRect.centerX() + staticLayoutHeight / 2;
                    canvas.translate(tx, this.drawRect.top);
                }
                break;
            }
            //vertical
            case 270: {
                if (staticLayoutHeight > this.drawRect.height()) {
                    canvas.translate(this.drawRect.left, this.drawRect.bottom);
                } else {
                    float tx = isMultiline ? this.drawRect.left : this.drawRect.centerX() - staticLayoutHeight / 2;
                    canvas.translate(tx, this.drawRect.bottom);
                }
                break;
            }
            //horizontal
            case 180: {
                if (staticLayoutHeight > this.drawRect.height()) {
                    canvas.translate(this.drawRect.right, this.drawRect.bottom);
                } else {
                    float ty = isMultiline ? this.drawRect.bottom : this.drawRect.centerY() + staticLayoutHeight / 2;
                    canvas.translate(this.drawRect.right, ty);
                }
                break;
            }
            //horizontal
            default: {
                if (staticLayoutHeight > this.drawRect.height()) {
                    canvas.translate(this.drawRect.left, this.drawRect.top);
                } else {
                    float ty = isMultiline ? this.drawRect.top : this.drawRect.centerY() - staticLayoutHeight / 2;
                    canvas.translate(this.drawRect.left, ty);
                }
                break;
            }
        }
        canvas.rotate(this.drawRotation);
        layout.draw(canvas);
        canvas.restore();

    }

    /**
     * Only a CPDFPageView can host the input box; any other page view ignores the call.
     */
    public void onTextWidgetFocused() {
        if (pageView != null  && pageView instanceof CPDFPageView){
            ((CPDFPageView)pageView).createInputBox(this);
        }
    }

    @Override
    public boolean onSingleTapUp(float x, float y) {
        if (pageView == null) {
            return false;
        }
        // Only taps inside an editable field are handled. The focus type picks edit or fill mode,
        // and any other type returns false.
        if (area != null && area.contains(x, y)
                && !textWidget.isReadOnly()) {
            CPDFReaderView.CheckFocusType focusType = checkFocusType();
            if (focusType == CPDFReaderView.CheckFocusType.FORM_EDIT) {
                if (textWidget == null
                        || readerView == null
                        || !(readerView instanceof CPDFReaderView)
                        || !canEditWidget()) {
                    return false;
                }
                return onSingleTapUpForEditMode(x, y);
            } else if (focusType == CPDFReaderView.CheckFocusType.FORM_FILL) {
                onTextWidgetFocused();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pageView != null && textWidget.isReadOnly()) {
            return super.onTouchEvent(event);
        }
        // Dividing screen deltas by the page scale converts them into area units.
        float scale = 1.0f;
        if (pageView != null) {
            scale = pageView.getScaleValue();
        }
        boolean invalidate = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                PointF downPoint = new PointF(event.getX(), event.getY());
                // A press outside the focused area leaves dragMode unchanged and reports false. A
                // press inside picks the drag mode from the node hit, hides the menu and cancels
                // any pending write.
                if (focusedAnnotationDrawArea != null && focusedAnnotationDrawArea.contains(downPoint.x, downPoint.y)) {
                    dragMode = CPDFAnnotationDragHelper.touchOnNode(downPoint.x, downPoint.y, left_top_node, right_top_node, left_bottom_node, right_bottom_node);
                    oldRawX = event.getRawX();
                    oldRawY = event.getRawY();
                    dismissContextMenu(readerView);
                    if (readerView != null) {
                        readerView.cancelJob(updateAnnotAttrTask);
                    }
                    invalidate = true;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // For example, a 30 pixel finger move at scale 1.5 moves area by 20 units.
                float x = (event.getRawX() - oldRawX) / scale;
                float y = (event.getRawY() - oldRawY) / scale;
                if (textWidget != null) {
                    // Updates area in place according to dragMode, given the page view's size.
                    CPDFAnnotationDragHelper.translateAnnotation(textWidget, area, dragMode, x, y, scale, pageView.getWidth(), pageView.getHeight());
                }
                oldRawX = event.getRawX();
                oldRawY = event.getRawY();
                if (pageView != null) {
                    pageView.invalidate();
                }
                invalidate = true;
                break;
            }
            // On release the new area is persisted and the context menu is shown again at it.
            case MotionEvent.ACTION_UP: {
                updateAnnotAttr();
                showContextMenu(readerView, pageView, area);
                invalidate = true;
                break;
            }
            // Any other action, such as a cancel, only reports the event as handled.
            default: {
                invalidate = true;
                break;
            }
        }

        return invalidate;
    }


    @Override
    protected void updateAnnotAttr() {
        if (readerView != null) {
            // Cancelling first means only the latest write-back can run.
            readerView.cancelJob(updateAnnotAttrTask);
            updateAnnotAttrTask = new CPDFWorker.Job<Boolean>() {
                @Override
                public Boolean doInBackground() {
                    // The fields are checked again here because they can change between queueing
                    // and running.
                    if (readerView == null || pageView == null || pdfPage == null || area == null || area.isEmpty() || textWidget == null) {
                        return false;
                    }
                    RectF pageSize = readerView.getPageNoZoomSize(pageView.getPageNum());
                    if (pageSize.isEmpty()) {
                        return false;
                    }
                    // This is the inverse of the conversion in onAnnotAttrChange: it maps the
                    // unzoomed view rect back to page space.
                    RectF rectF = pdfPage.convertRectToPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), area);
                    // Short-circuits so the appearance is regenerated only if the rect was stored;
                    // either failure returns false and skips the refresh.
                    return textWidget.setRect(rectF) && textWidget.updateAp();
                }

                @Override
                public void onPostExecute(Boolean result) {
                    // Re-reads the stored rect and attributes so area and the paints match what
                    // the document now holds.
                    if (result) {
                        //更新最新的属性到界面
                        onAnnotAttrChange();
                    }
                }
            };
            readerView.equeueJob(updateAnnotAttrTask);
        }
    }

    @Override
    public CPDFTextWidget onGetAnnotation() {
        return textWidget;
    }
}
