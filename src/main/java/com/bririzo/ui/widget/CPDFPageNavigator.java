/*
 * Draws a draggable handle along one edge of its parent, turns the handle's offset along that edge
 * into a page index, and shows a preview beside the handle while it is dragged. onMeasure records
 * the parent size and works out the pixels per page, the overridden layout pins the view to the
 * chosen edge, and touch events move handleRect, update pageIndex and move the preview rectangle
 * through changeThumbnailPosition. A preview may be a page thumbnail fetched through a
 * ThumbnailLoader, a text label from a PageLabelFormatter, both of these, or a caller-drawn
 * DragPreviewRenderer. When a ReaderView is attached, its callbacks move the handle by animation
 * in paged mode or by scroll fraction in continuous mode, and releasing a drag sends the chosen
 * page back to the reader. The isTouchSlideBar flag is shared state that makes every reader-driven
 * update give way to an active drag.
 */
package com.bririzo.ui.widget;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.bririzo.ui.R;
import com.bririzo.ui.reader.IReaderViewCallback;
import com.bririzo.ui.reader.ReaderView;
import com.bririzo.ui.utils.CPDFBitmapUtils;
import com.bririzo.ui.utils.CPDFScreenUtils;

import java.util.Locale;

/**
 * 原生实现： 1、使用Canvas劲量减少自定义View创建的ViewGroup，
 * 优化层级。
 */
public class CPDFPageNavigator extends View {

    /**
     * attachReaderView registers this callback on the reader and detachReaderView removes it. The
     * page and scroll callbacks return early while the user holds the handle, so the reader cannot
     * pull the handle away from the finger.
     */
    private final IReaderViewCallback readerViewCallback = new IReaderViewCallback() {
        @Override
        public void onMoveToChild(int pageNum) {
            if (isTouchSlideBar) {
                return;
            }
            // In paged mode the handle glides to the page over DEFAULT_PAGE_ANIMATION_DURATION. In
            // continuous mode only the index is stored, because onScrolling positions the handle
            // from the scroll offset.
            if (attachedReaderView != null && !attachedReaderView.isContinueMode()) {
                animateToPage(pageNum, DEFAULT_PAGE_ANIMATION_DURATION);
            } else {
                pageIndex = clampPageIndex(pageNum);
            }
        }

        @Override
        public void onTapMainDocArea() {

        }

        @Override
        public void onScrolling() {
            // Only continuous mode follows scroll offsets; in paged mode onMoveToChild moves the
            // handle instead.
            if (attachedReaderView == null || isTouchSlideBar || !attachedReaderView.isContinueMode()) {
                return;
            }
            // Picks the scroll axis that matches the reader's orientation and passes the offset,
            // the total content length and the viewport length. syncScroll turns these into a 0..1
            // fraction.
            if (attachedReaderView.isVerticalMode()) {
                syncScroll(
                        attachedReaderView.getOffsetVertical(),
                        attachedReaderView.getContentHeight(),
                        attachedReaderView.getHeight()
                );
            } else {
                syncScroll(
                        attachedReaderView.getOffsetHorizontal(),
                        attachedReaderView.getContentWidth(),
                        attachedReaderView.getWidth()
                );
            }
        }

        @Override
        public void onRecordLastJumpPageNum(int pageNum) {

        }

        @Override
        public void onEndScroll() {

        }
    };

    /**
     * Handle image. For TOP and BOTTOM it is stored already rotated, and its size sets
     * slideBarWidth and slideBarHeight.
     */
    private Bitmap handleBitmap;
    private DragPreviewRenderer dragPreviewRenderer;
    /**
     * Handle bounds in this view's coordinates. The leading edge along the track encodes the page,
     * and the cross-axis edges depend on the position and the preview size.
     */
    private RectF handleRect;
    /**
     * Preview bounds in view coordinates, centred on the handle along the track and kept inside
     * the parent by the clamp helpers.
     */
    private RectF thumbnailPosition;

    private Paint bitmapPaint;
    private Paint linePaint;
    private Paint whitePaint;
    private Paint textBgPaint;
    private TextPaint textPaint;
    private Paint pageLabelStrokePaint;
    /**
     * Animates the handle's leading edge for animateToPage through the tranX or tranY property,
     * depending on orientation.
     */
    private ValueAnimator mScaleAnimator;
    private CPDFPageNavigator.OnDragListener onDragListener;
    private ReaderView attachedReaderView;
    /**
     * Optional. Without a loader no thumbnails are requested, and the thumbnail modes show only
     * the white background and border.
     */
    private ThumbnailLoader thumbnailLoader;

    /**
     * Last thumbnail delivered for the current page. Its stored size is the source rectangle when
     * drawing and is used to centre it inside the preview.
     */
    private Bitmap thumbnailBitmap;
    private int thumbnailBitmapWidth;
    private int thumbnailBitmapHeight;

    private NavigatorPosition navigatorPosition;
    /**
     * Handle bitmap width and height, taken after any rotation.
     */
    private int slideBarWidth;
    private int slideBarHeight;
    /**
     * Insets of the track from its start and end along the edge. A dragged handle is never moved
     * outside them.
     */
    private int navigatorMarginStart;
    private int navigatorMarginEnd;
    /**
     * Parent size captured from the measure specs in onMeasure. layout and the preview clamps use
     * it instead of this view's own size.
     */
    private int parentWidth;
    private int parentHeight;

    private DragPreviewMode dragPreviewMode;
    /**
     * Requested thumbnail pixel size. It stays zero until setThumbnailPreviewSize, so the
     * thumbnail modes take no space before that call.
     */
    private int thumbnailWidth;
    private int thumbnailHeight;
    private int previewCornerRadius;
    /**
     * Space between the handle and the preview, reserved only when the preview has a size.
     */
    private int gapBetweenThumbnailAndSlideBar;

    private int textSize;
    private int textBgColor = Color.parseColor("#60000000");
    private int textColor = Color.parseColor("#ffffffff");

    private int lineWidth;
    private int lineColor = Color.parseColor("#B4B4B4");

    /**
     * Zero until setPageCount, which raises any value below one to one.
     */
    private int pageCount;
    private int pageIndex;
    private PageLabelFormatter pageLabelFormatter;
    private int pageLabelPaddingHorizontal;
    private int pageLabelPaddingVertical;
    private int pageLabelCornerRadius;
    /**
     * Zero leaves the stroke off, because both stroke paths need a non-zero color and a positive
     * width.
     */
    private int pageLabelStrokeColor = 0;
    private int pageLabelStrokeWidth;

    /**
     * True from an ACTION_DOWN on the handle until finishDrag. While it is true, setPageIndex,
     * animateToPage, setScrollFraction and the reader callbacks leave the handle alone, and draw
     * shows the preview.
     */
    private boolean isTouchSlideBar;
    /**
     * Raw screen coordinates of the previous touch event, so each move applies only the delta
     * since the last event.
     */
    private float lastX;
    private float lastY;
    /**
     * Pixels of handle travel per page, computed in onMeasure as the track length divided by
     * pageCount - 1. It is zero for a single page.
     */
    private float perPageDistance;
    /**
     * Page whose thumbnail was last requested in this drag. It is reset to -1 at drag start and
     * end, so a new drag always requests again.
     */
    private int lastThumbnailPage = -1;

    /**
     * Duration in milliseconds used when the reader moves to a page in paged mode.
     */
    private static final int DEFAULT_PAGE_ANIMATION_DURATION = 200;

    /**
     * These property names must match between setValues in animateToPage and getAnimatedValue in
     * the update listener.
     */
    private final String animationTranX = "tranX";
    private final String animationTranY = "tranY";


    /**
     * Edge of the parent the navigator docks to. The constructor indexes values() with the
     * attribute integer, so attribute values must follow this order; the default 2 is RIGHT.
     */
    public enum NavigatorPosition {
        LEFT,
        TOP,
        RIGHT,
        BOTTOM
    }

    /**
     * What is drawn beside the handle during a drag. It also decides the preview size used for
     * layout and whether thumbnails are requested. The attribute integer is used as an ordinal
     * here too.
     */
    public enum DragPreviewMode {
        NONE,
        PAGE_LABEL,
        THUMBNAIL,
        THUMBNAIL_LABEL,
        CUSTOM
    }

    /**
     * Optional drag notifications. onDragBegin fires on touch down on the handle with the current
     * page. onDragging fires on every accepted move, even if the page did not change. onDragEnd
     * fires on both release and cancel.
     */
    public interface OnDragListener {
        default void onDragBegin(int pageIndex) {}

        default void onDragging(int pageIndex) {}

        default void onDragEnd(int pageIndex) {}
    }

    public interface ThumbnailCallback {
        void onThumbnailReady(Bitmap bitmap);
    }

    /**
     * Asked for a page thumbnail at thumbnailWidth by thumbnailHeight pixels. The callback may
     * come later, and it is applied only if that page is still current.
     */
    public interface ThumbnailLoader {
        void loadThumbnail(int pageIndex, int pixelWidth, int pixelHeight, ThumbnailCallback callback);
    }

    /**
     * Draws the CUSTOM preview into a copy of the preview rectangle. The bitmap argument may be
     * null if no thumbnail has arrived or needsThumbnail returns false.
     */
    public interface DragPreviewRenderer {
        void draw(
                Canvas canvas,
                RectF previewRect,
                int pageIndex,
                int pageCount,
                Bitmap thumbnailBitmap,
                NavigatorPosition navigatorPosition
        );

        /**
         * Returning true makes CUSTOM mode request thumbnails the same way the built-in thumbnail
         * modes do.
         */
        default boolean needsThumbnail() {
            return false;
        }
    }

    /**
     * Receives a zero-based index. The default formatter shows it one-based, so index 4 of 10
     * reads 5 / 10.
     */
    public interface PageLabelFormatter {
        String formatPageLabel(int pageIndex, int pageCount);
    }

    public CPDFPageNavigator(Context context) {
        this(context, null);
    }

    public CPDFPageNavigator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Applies the defaults, reads the XML attributes, and only then builds the paints and the
     * handle. The order matters because initBitmap places the handle using the preview width, and
     * in PAGE_LABEL mode that width is measured with textPaint and pageLabelFormatter.
     */
    public CPDFPageNavigator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int handleDrawableId = 0;
        handleRect = new RectF();
        thumbnailPosition = new RectF();
        // set default
        isTouchSlideBar = false;
        navigatorPosition = NavigatorPosition.RIGHT;
        dragPreviewMode = DragPreviewMode.THUMBNAIL_LABEL;
        pageLabelFormatter = (pageIndex, pageCount) ->
                String.format(Locale.getDefault(), "%d / %d", pageIndex + 1, pageCount);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CPDFPageNavigator);
            int position = a.getInt(R.styleable.CPDFPageNavigator_navigatorPosition, 2);
            navigatorPosition = CPDFPageNavigator.NavigatorPosition.values()[position];
            handleDrawableId = a.getResourceId(R.styleable.CPDFPageNavigator_navigatorHandleDrawable, 0);
            navigatorMarginStart = a.getDimensionPixelSize(R.styleable.CPDFPageNavigator_navigatorMarginStart, 0);
            navigatorMarginEnd = a.getDimensionPixelSize(R.styleable.CPDFPageNavigator_navigatorMarginEnd, 0);
            // An explicit preview mode attribute wins. Otherwise the boolean attribute chooses
            // between THUMBNAIL_LABEL and NONE, and defaults to showing a preview.
            if (a.hasValue(R.styleable.CPDFPageNavigator_navigatorDragPreviewMode)) {
                int previewMode = a.getInt(
                        R.styleable.CPDFPageNavigator_navigatorDragPreviewMode,
                        DragPreviewMode.THUMBNAIL_LABEL.ordinal()
                );
                dragPreviewMode = DragPreviewMode.values()[previewMode];
            } else {
                boolean thumbnailPreview = a.getBoolean(R.styleable.CPDFPageNavigator_navigatorThumbnailPreview, true);
                dragPreviewMode = thumbnailPreview ? DragPreviewMode.THUMBNAIL_LABEL : DragPreviewMode.NONE;
            }

            textColor = a.getColor(R.styleable.CPDFPageNavigator_navigatorPageLabelTextColor, textColor);
            textBgColor = a.getColor(R.styleable.CPDFPageNavigator_navigatorPageLabelBgColor, textBgColor);
            // initPaint repeats these dimension fallbacks, which also covers the case where no
            // attributes were given and these fields are still zero.
            textSize = a.getDimensionPixelSize(R.styleable.CPDFPageNavigator_navigatorPageLabelTextSize, (int) CPDFScreenUtils.sp2px(getContext(), 12));
            pageLabelCornerRadius = a.getDimensionPixelSize(R.styleable.CPDFPageNavigator_navigatorPageLabelCornerRadius, (int) CPDFScreenUtils.dp2px(getContext(), 12));
            pageLabelPaddingHorizontal = a.getDimensionPixelSize(R.styleable.CPDFPageNavigator_navigatorPageLabelPaddingHorizontal, (int) CPDFScreenUtils.dp2px(getContext(), 12));
            pageLabelPaddingVertical = a.getDimensionPixelSize(R.styleable.CPDFPageNavigator_navigatorPageLabelPaddingVertical, (int) CPDFScreenUtils.dp2px(getContext(), 4));
            pageLabelStrokeColor = a.getColor(R.styleable.CPDFPageNavigator_navigatorPageLabelStrokeColor, pageLabelStrokeColor);
            pageLabelStrokeWidth = a.getDimensionPixelSize(R.styleable.CPDFPageNavigator_navigatorPageLabelStrokeWidth, 0);

            a.recycle();
        }

        initPaint();
        // A handle drawable from the attributes replaces the built-in one.
        if (handleDrawableId != 0) {
            handleBitmap = CPDFBitmapUtils.getBitmapFromDrawable(context, handleDrawableId);
        } else {
            handleBitmap = CPDFBitmapUtils.getBitmapFromDrawable(context, R.drawable.cpdf_ic_page_navigator_handle);
        }
        initBitmap();
        initAnimation();
    }

    private void initAnimation() {
        // Only the interpolator and the listener are set here; each animateToPage call sets the
        // values and the duration.
        mScaleAnimator = new ValueAnimator();
        mScaleAnimator.setInterpolator(new LinearInterpolator());
        mScaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame moves the leading edge along the track while keeping the handle
                // length fixed, then moves the preview with it.
                switch (navigatorPosition) {
                    case LEFT:
                        handleRect.top = (float) animation.getAnimatedValue(animationTranY);
                        handleRect.bottom = handleRect.top + slideBarHeight;
                        break;
                    case TOP:
                        handleRect.left = (float) animation.getAnimatedValue(animationTranX);
                        handleRect.right = handleRect.left + slideBarWidth;
                        break;
                    case RIGHT:
                        handleRect.top = (float) animation.getAnimatedValue(animationTranY);
                        handleRect.bottom = handleRect.top + slideBarHeight;
                        break;
                    case BOTTOM:
                        handleRect.left = (float) animation.getAnimatedValue(animationTranX);
                        handleRect.right = handleRect.left + slideBarWidth;
                        break;
                }
                changeThumbnailPosition();
                invalidate();
            }
        });
    }

    private void initBitmap() {
        // Without a usable bitmap, the handle sizes and rectangle keep their earlier values.
        if (handleBitmap == null || handleBitmap.isRecycled()) {
            return;
        }
        // The handle image is treated as drawn for a vertical track. Horizontal placements rotate
        // it a quarter turn counter-clockwise, which swaps its width and height.
        if (NavigatorPosition.TOP == navigatorPosition || NavigatorPosition.BOTTOM == navigatorPosition) {
            Matrix matrix = new Matrix();
            matrix.postRotate(-90);
            handleBitmap = Bitmap.createBitmap(handleBitmap, 0, 0,
                    handleBitmap.getWidth(), handleBitmap.getHeight(), matrix, true);
        }
        slideBarWidth = handleBitmap.getWidth();
        slideBarHeight = handleBitmap.getHeight();

        // Sets the cross-axis placement and puts the handle at the track origin. For RIGHT and
        // BOTTOM the preview sits on the content side of the view, so the handle starts after the
        // preview plus the gap.
        switch (navigatorPosition) {
            case LEFT:
                handleRect.left = 0;
                handleRect.top = 0;
                handleRect.right = slideBarWidth;
                handleRect.bottom = slideBarHeight;
                break;
            case TOP:
                handleRect.left = 0;
                handleRect.top = 0;
                handleRect.right = slideBarWidth;
                handleRect.bottom = slideBarHeight;
                break;
            case RIGHT:
                handleRect.left = getPreviewWidth() + getPreviewGap();
                handleRect.top = 0;
                handleRect.right = handleRect.left + slideBarWidth;
                handleRect.bottom = slideBarHeight;
                break;
            case BOTTOM:
                handleRect.left = 0;
                handleRect.top = getPreviewHeight() + getPreviewGap();
                handleRect.right = slideBarWidth;
                handleRect.bottom = handleRect.top + slideBarHeight;
                break;
        }
        postInvalidate();
    }

    private void initPaint() {
        bitmapPaint = new Paint();

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        // Border width of the thumbnail preview, 1 dp. drawThumbnailBorder insets the border by
        // half of this width.
        lineWidth = (int) CPDFScreenUtils.dp2px(getContext(), 1);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(lineColor);

        whitePaint = new Paint();
        whitePaint.setAntiAlias(true);
        whitePaint.setStyle(Paint.Style.FILL);
        whitePaint.setColor(Color.parseColor("#ffffffff"));

        textBgPaint = new Paint();
        textBgPaint.setAntiAlias(true);
        textBgPaint.setStyle(Paint.Style.FILL);
        textBgPaint.setColor(textBgColor);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        // Sizes of zero or less fall back to defaults, including the zero left when no XML
        // attributes were given. A zero stroke width is kept and turns the stroke off.
        if (textSize <= 0) {
            textSize = (int) CPDFScreenUtils.sp2px(getContext(), 12);
        }
        textPaint.setTextSize(textSize);

        pageLabelStrokePaint = new Paint();
        pageLabelStrokePaint.setAntiAlias(true);
        pageLabelStrokePaint.setStyle(Paint.Style.STROKE);
        pageLabelStrokePaint.setColor(pageLabelStrokeColor);
        pageLabelStrokePaint.setStrokeWidth(pageLabelStrokeWidth);

        if (pageLabelCornerRadius <= 0) {
            pageLabelCornerRadius = (int) CPDFScreenUtils.dp2px(getContext(), 12);
        }
        // Corner radius of the thumbnail and of the clip for its label strip. It is separate from
        // pageLabelCornerRadius, which only the standalone label box uses.
        previewCornerRadius = (int) CPDFScreenUtils.dp2px(getContext(), 3);
        if (pageLabelPaddingHorizontal <= 0) {
            pageLabelPaddingHorizontal = (int) CPDFScreenUtils.dp2px(getContext(), 12);
        }
        if (pageLabelPaddingVertical <= 0) {
            pageLabelPaddingVertical = (int) CPDFScreenUtils.dp2px(getContext(), 4);
        }
        gapBetweenThumbnailAndSlideBar = (int) CPDFScreenUtils.dp2px(getContext(), 14);
    }

    /**
     * Ignores the bounds offered by the parent and sits flush with the chosen edge. It spans the
     * whole parent along the track, and across the track it is handle plus gap plus preview. For
     * example, RIGHT with a 1080 px parent, a 40 px handle, a 42 px gap and a 120 px preview gives
     * left 878.
     */
    @Override
    public void layout(int l, int t, int r, int b) {
        int previewWidth = getPreviewWidth();
        int previewHeight = getPreviewHeight();
        int previewGap = getPreviewGap();
        switch (navigatorPosition) {
            case LEFT:
                super.layout(0, 0, slideBarWidth + previewWidth + previewGap, parentHeight);
                break;
            case TOP:
                super.layout(0, 0, parentWidth, slideBarHeight + previewHeight + previewGap);
                break;
            case RIGHT:
                super.layout(parentWidth - slideBarWidth - previewWidth - previewGap, 0, parentWidth, parentHeight);
                break;
            case BOTTOM:
                super.layout(0, parentHeight - slideBarHeight - previewHeight - previewGap, parentWidth, parentHeight);
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are read as the parent size, and layout relies on these values.
        parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        // The track length is the parent length minus both margins minus the handle length, split
        // into pageCount - 1 steps. The first page then sits at the start margin and the last at
        // the end. A 1000 px height, no margins, a 100 px handle and 10 pages give 900 / 9 = 100
        // px per page.
        if (pageCount > 1) {
            if (NavigatorPosition.LEFT == navigatorPosition || NavigatorPosition.RIGHT == navigatorPosition) {
                perPageDistance = ((float) (parentHeight - navigatorMarginStart - navigatorMarginEnd - slideBarHeight)) / (pageCount - 1);
            } else {
                perPageDistance = ((float) (parentWidth - navigatorMarginStart - navigatorMarginEnd - slideBarWidth)) / (pageCount - 1);
            }
        } else {
            perPageDistance = 0f;
        }
        // The measured size follows the default View rules; layout forces the real bounds.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Re-places the handle for the current page whenever the size changes. This is skipped if
        // the track came out negative because the parent is shorter than the margins plus the
        // handle.
        if (perPageDistance >= 0) {
            setPageIndex(pageIndex);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The handle is drawn first, so the preview, which is drawn only while dragging, appears
        // on top of it.
        super.draw(canvas);
        drawSlideBarHandle(canvas);

        if (isTouchSlideBar && shouldDrawPreview()) {
            switch (dragPreviewMode) {
                case THUMBNAIL:
                    drawThumbnailBackground(canvas);
                    drawThumbnailBitmap(canvas);
                    drawThumbnailBorder(canvas);
                    break;
                case THUMBNAIL_LABEL:
                    drawThumbnailBackground(canvas);
                    drawThumbnailBitmap(canvas);
                    drawThumbnailBorder(canvas);
                    // Here the label fills a strip at the bottom of the thumbnail instead of its
                    // own box.
                    drawPageLabel(canvas, createPageLabelOverlayRect());
                    break;
                case PAGE_LABEL:
                    // The label alone fills the whole preview rectangle, which getPreviewWidth and
                    // getPreviewHeight sized to fit the label.
                    drawPageLabel(canvas, thumbnailPosition);
                    break;
                case CUSTOM:
                    if (dragPreviewRenderer != null) {
                        // The renderer receives a copy of the rectangle, so any change it makes
                        // does not move the stored preview.
                        dragPreviewRenderer.draw(
                                canvas,
                                new RectF(thumbnailPosition),
                                pageIndex,
                                pageCount,
                                thumbnailBitmap,
                                navigatorPosition
                        );
                    }
                    break;
                case NONE:
                default:
                    break;
            }
        }
    }

    private void drawSlideBarHandle(Canvas canvas) {
        if (handleBitmap != null) {
            // handleRect keeps the bitmap's own size in every placement, so the handle is drawn
            // unscaled.
            canvas.drawBitmap(handleBitmap, new Rect(0, 0, slideBarWidth, slideBarHeight), handleRect, bitmapPaint);
        }
    }

    private void drawThumbnailBackground(Canvas canvas) {
        canvas.drawRoundRect(thumbnailPosition, previewCornerRadius, previewCornerRadius, whitePaint);
    }

    private void drawThumbnailBitmap(Canvas canvas) {
        if (thumbnailBitmap == null || thumbnailBitmap.isRecycled()) {
            return;
        }
        // Centres the thumbnail inside the preview by insetting both edges equally. A 100 px wide
        // bitmap in a 120 px preview gets a 10 px inset on each side.
        int caculateX = (int) ((thumbnailPosition.width() - thumbnailBitmapWidth) / 2);
        int caculateY = (int) ((thumbnailPosition.height() - thumbnailBitmapHeight) / 2);
        canvas.drawBitmap(thumbnailBitmap,
                new Rect(0, 0, thumbnailBitmapWidth, thumbnailBitmapHeight),
                new RectF(
                        thumbnailPosition.left + caculateX,
                        thumbnailPosition.top + caculateY,
                        thumbnailPosition.right - caculateX,
                        thumbnailPosition.bottom - caculateY),
                bitmapPaint);
    }

    private void drawThumbnailBorder(Canvas canvas) {
        // Strokes are centred on their path, so insetting by half the stroke width keeps the
        // border line inside the preview bounds.
        float margin = lineWidth / 2f;
        canvas.drawRoundRect(
                thumbnailPosition.left + margin,
                thumbnailPosition.top + margin,
                thumbnailPosition.right - margin,
                thumbnailPosition.bottom - margin,
                previewCornerRadius,
                previewCornerRadius,
                linePaint
        );
    }

    private RectF createPageLabelOverlayRect() {
        int labelHeight = getPageLabelHeight();
        // Takes a strip one label-height tall at the bottom of the thumbnail. If the thumbnail is
        // shorter than the label, the strip starts at the thumbnail top instead.
        float labelTop = Math.max(thumbnailPosition.top, thumbnailPosition.bottom - labelHeight);
        return new RectF(thumbnailPosition.left, labelTop, thumbnailPosition.right, thumbnailPosition.bottom);
    }

    private void drawThumbnailLabelOverlay(Canvas canvas, RectF labelRect) {
        // Clipping to the preview's rounded outline makes the square strip follow the thumbnail's
        // rounded bottom corners. save and restore confine the clip to this drawing.
        Path clipPath = new Path();
        clipPath.addRoundRect(thumbnailPosition, previewCornerRadius, previewCornerRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        canvas.drawRect(labelRect, textBgPaint);
        // In overlay form the stroke is one separator line along the strip's top edge, offset by
        // half its width so it lies inside the strip.
        if (pageLabelStrokeWidth > 0 && pageLabelStrokeColor != 0) {
            float lineY = labelRect.top + pageLabelStrokeWidth / 2f;
            canvas.drawLine(labelRect.left, lineY, labelRect.right, lineY, pageLabelStrokePaint);
        }

        String label = getPageLabelText();
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float textWidth = textPaint.measureText(label);
        float x = labelRect.left + (labelRect.width() - textWidth) / 2f;
        // FontMetrics.top is negative and bottom is positive, so this baseline centres the text's
        // full extent. With height 40, top -20 and bottom 5, the baseline is at 27.5, leaving 7.5
        // px above and 7.5 px below.
        float y = labelRect.top + (labelRect.height() - fontMetrics.bottom - fontMetrics.top) / 2f;
        canvas.drawText(label, x, y, textPaint);
        canvas.restore();
    }

    private void drawPageLabel(Canvas canvas, RectF labelRect) {
        // A collapsed rectangle draws nothing.
        if (labelRect.width() <= 0 || labelRect.height() <= 0) {
            return;
        }
        // THUMBNAIL_LABEL hands off to the strip overlay; the other modes draw a rounded box.
        if (dragPreviewMode == DragPreviewMode.THUMBNAIL_LABEL) {
            drawThumbnailLabelOverlay(canvas, labelRect);
            return;
        }
        // Fill and stroke share the same inset rectangle, so the stroke stays inside labelRect.
        float strokeInset = pageLabelStrokeWidth > 0 ? pageLabelStrokeWidth / 2f : 0f;
        canvas.drawRoundRect(
                labelRect.left + strokeInset,
                labelRect.top + strokeInset,
                labelRect.right - strokeInset,
                labelRect.bottom - strokeInset,
                pageLabelCornerRadius,
                pageLabelCornerRadius,
                textBgPaint
        );
        if (pageLabelStrokeWidth > 0 && pageLabelStrokeColor != 0) {
            canvas.drawRoundRect(
                    labelRect.left + strokeInset,
                    labelRect.top + strokeInset,
                    labelRect.right - strokeInset,
                    labelRect.bottom - strokeInset,
                    pageLabelCornerRadius,
                    pageLabelCornerRadius,
                    pageLabelStrokePaint
            );
        }
        String label = getPageLabelText();
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float textWidth = textPaint.measureText(label);
        float x = labelRect.left + (labelRect.width() - textWidth) / 2f;
        float y = labelRect.top + (labelRect.height() - fontMetrics.bottom - fontMetrics.top) / 2f;
        canvas.drawText(label, x, y, textPaint);
    }

    /**
     * A preview is drawn unless the mode is NONE, or the mode is CUSTOM and no renderer is set.
     */
    private boolean shouldDrawPreview() {
        if (dragPreviewMode == DragPreviewMode.NONE) {
            return false;
        }
        return dragPreviewMode != DragPreviewMode.CUSTOM || dragPreviewRenderer != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A drag starts only when the touch lands on the handle or within 8 dp of it. A
                // miss falls through to the default View handling.
                isTouchSlideBar = isTouchOnHandle(event.getX(), event.getY());
                if (isTouchSlideBar) {
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    lastThumbnailPage = -1;
                    if (onDragListener != null) {
                        onDragListener.onDragBegin(pageIndex);
                    }
                    // Returning true keeps the following move and up events coming to this view.
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isTouchSlideBar) {
                    // Deltas are measured in raw screen coordinates between consecutive events.
                    // offsetHandleBy uses only the component along the track.
                    float deltaX = event.getRawX() - lastX;
                    float deltaY = event.getRawY() - lastY;
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    offsetHandleBy(deltaX, deltaY);
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Release commits the page to the reader, while cancel ends the drag without
                // moving the reader. Both also run when no drag is active, and then they only
                // reset the stored touch coordinates.
                finishDrag(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                finishDrag(false);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private boolean isTouchOnHandle(float x, float y) {
        // The hit area grows by 8 dp on every side, which makes a thin handle easier to grab.
        float touchSlop = CPDFScreenUtils.dp2px(getContext(), 8);
        RectF extendedHandleRect = new RectF(handleRect);
        extendedHandleRect.inset(-touchSlop, -touchSlop);
        return extendedHandleRect.contains(x, y);
    }

    /**
     * Moves the handle only if the whole moved handle stays between the margins. A move that would
     * cross a bound is dropped entirely, so the handle stays put instead of snapping to the bound.
     * The page is the leading-edge offset divided by perPageDistance and rounded: at 100 px per
     * page, an offset of 350 px gives page 4.
     */
    private void offsetHandleBy(float deltaX, float deltaY) {
        if (NavigatorPosition.TOP == navigatorPosition || NavigatorPosition.BOTTOM == navigatorPosition) {
            float minLeft = navigatorMarginStart;
            float maxRight = parentWidth - navigatorMarginEnd;
            float newLeft = handleRect.left + deltaX;
            float newRight = handleRect.right + deltaX;
            if (newLeft >= minLeft && newRight <= maxRight) {
                handleRect.left = newLeft;
                handleRect.right = newRight;
                onDragPageChanged(perPageDistance > 0
                        ? Math.round((newLeft - minLeft) / perPageDistance)
                        : 0);
            }
        } else {
            float minTop = navigatorMarginStart;
            float maxBottom = parentHeight - navigatorMarginEnd;
            float newTop = handleRect.top + deltaY;
            float newBottom = handleRect.bottom + deltaY;
            if (newTop >= minTop && newBottom <= maxBottom) {
                handleRect.top = newTop;
                handleRect.bottom = newBottom;
                onDragPageChanged(perPageDistance > 0
                        ? Math.round((newTop - minTop) / perPageDistance)
                        : 0);
            }
        }
        // The preview is repositioned even when the move was rejected.
        changeThumbnailPosition();
    }

    /**
     * Clamps the computed page and reports it to the listener on every move. When the page
     * changes, it requests a thumbnail unless one for this page was already requested in this
     * drag.
     */
    private void onDragPageChanged(int previewPageIndex) {
        int clampedPageIndex = clampPageIndex(previewPageIndex);
        if (onDragListener != null) {
            onDragListener.onDragging(clampedPageIndex);
        }
        if (this.pageIndex != clampedPageIndex) {
            pageIndex = clampedPageIndex;
            if (shouldLoadThumbnail() && thumbnailLoader != null && lastThumbnailPage != pageIndex) {
                lastThumbnailPage = pageIndex;
                // The callback compares the page it asked for with the current page when it fires,
                // so thumbnails that arrive after the handle has moved on are dropped.
                thumbnailLoader.loadThumbnail(pageIndex, thumbnailWidth, thumbnailHeight, bitmap -> {
                    if (clampedPageIndex == pageIndex) {
                        setThumbnailBitmap(bitmap);
                    }
                });
            }
        }
    }

    private void finishDrag(boolean commitToReader) {
        if (isTouchSlideBar) {
            if (commitToReader && attachedReaderView != null) {
                // Only a completed release moves the reader to the dragged page.
                attachedReaderView.setDisplayPageIndex(pageIndex);
            }
            if (onDragListener != null) {
                onDragListener.onDragEnd(pageIndex);
            }
            // Clearing the flag hides the preview at the next draw and lets reader updates move
            // the handle again.
            isTouchSlideBar = false;
            lastThumbnailPage = -1;
            invalidate();
        }
        lastX = 0f;
        lastY = 0f;
    }

    /**
     * Places the preview beside the handle on the cross axis, centred on the handle's midpoint
     * along the track. For LEFT and TOP it goes after the handle plus the gap; for RIGHT and
     * BOTTOM it starts at the view origin.
     */
    private void changeThumbnailPosition() {
        int previewWidth = getPreviewWidth();
        int previewHeight = getPreviewHeight();
        switch (navigatorPosition) {
            case LEFT:
                thumbnailPosition.left = slideBarWidth + gapBetweenThumbnailAndSlideBar;
                thumbnailPosition.right = thumbnailPosition.left + previewWidth;
                thumbnailPosition.top = (handleRect.top + handleRect.bottom) / 2 - previewHeight / 2f;
                thumbnailPosition.bottom = (handleRect.top + handleRect.bottom) / 2 + previewHeight / 2f;
                clampThumbnailVertical(previewHeight);
                break;
            case TOP:
                thumbnailPosition.top = slideBarHeight + gapBetweenThumbnailAndSlideBar;
                thumbnailPosition.bottom = thumbnailPosition.top + previewHeight;
                thumbnailPosition.left = (handleRect.left + handleRect.right) / 2 - previewWidth / 2f;
                thumbnailPosition.right = (handleRect.left + handleRect.right) / 2 + previewWidth / 2f;
                clampThumbnailHorizontal(previewWidth);
                break;
            case RIGHT:
                thumbnailPosition.left = 0;
                thumbnailPosition.right = previewWidth;
                thumbnailPosition.top = (handleRect.top + handleRect.bottom) / 2 - previewHeight / 2f;
                thumbnailPosition.bottom = (handleRect.top + handleRect.bottom) / 2 + previewHeight / 2f;
                clampThumbnailVertical(previewHeight);
                break;
            case BOTTOM:
                thumbnailPosition.top = 0;
                thumbnailPosition.bottom = previewHeight;
                thumbnailPosition.left = (handleRect.left + handleRect.right) / 2 - previewWidth / 2f;
                thumbnailPosition.right = (handleRect.left + handleRect.right) / 2 + previewWidth / 2f;
                clampThumbnailHorizontal(previewWidth);
                break;
        }
    }

    /**
     * Pulls the preview back inside the parent width while keeping its size. If the preview is
     * wider than the parent, the right-edge rule runs last and leaves left negative.
     */
    private void clampThumbnailHorizontal(int previewWidth) {
        if (thumbnailPosition.left < 0) {
            thumbnailPosition.left = 0;
            thumbnailPosition.right = previewWidth;
        }
        if (thumbnailPosition.right > parentWidth) {
            thumbnailPosition.left = parentWidth - previewWidth;
            thumbnailPosition.right = parentWidth;
        }
    }

    /**
     * Does the same as the horizontal clamp, along the vertical axis.
     */
    private void clampThumbnailVertical(int previewHeight) {
        if (thumbnailPosition.top < 0) {
            thumbnailPosition.top = 0;
            thumbnailPosition.bottom = previewHeight;
        }
        if (thumbnailPosition.bottom > parentHeight) {
            thumbnailPosition.top = parentHeight - previewHeight;
            thumbnailPosition.bottom = parentHeight;
        }
    }

    /**
     * Sets the color of the thumbnail border that drawThumbnailBorder draws.
     */
    public void setLineColor(int color){
        this.lineColor = color;
        //update draw
        if(linePaint!=null){
            linePaint.setColor(this.lineColor);
            invalidate();
        }
    }

    public void setTextColor(int color) {
        this.textColor = color;
        if (textPaint != null) {
            textPaint.setColor(color);
            invalidate();
        }
    }

    public void setPageLabelTextColor(int color) {
        setTextColor(color);
    }

    public void setTextBgColor(int color) {
        this.textBgColor = color;
        //update draw
        if(textBgPaint!=null){
            textBgPaint.setColor(this.textBgColor);
            invalidate();
        }
    }

    public void setPageLabelBackgroundColor(int color) {
        setTextBgColor(color);
    }

    /**
     * Text size changes the label's measured size. In PAGE_LABEL mode that is the preview size and
     * therefore the view's cross-axis size, so a layout is requested.
     */
    public void setPageLabelTextSizeSp(float sp) {
        textSize = (int) CPDFScreenUtils.sp2px(getContext(), sp);
        textPaint.setTextSize(textSize);
        requestLayout();
        changeThumbnailPosition();
        invalidate();
    }

    /**
     * Affects only the standalone label box; the thumbnail overlay strip uses the preview corner
     * radius.
     */
    public void setPageLabelCornerRadius(int cornerRadius) {
        pageLabelCornerRadius = Math.max(0, cornerRadius);
        invalidate();
    }

    /**
     * Padding feeds into the label width and height used for the preview size, so a layout is
     * requested. Negative values become zero.
     */
    public void setPageLabelPadding(int paddingHorizontal, int paddingVertical) {
        pageLabelPaddingHorizontal = Math.max(0, paddingHorizontal);
        pageLabelPaddingVertical = Math.max(0, paddingVertical);
        requestLayout();
        changeThumbnailPosition();
        invalidate();
    }

    /**
     * A color of 0 or a width of 0 turns the stroke off in both label styles.
     */
    public void setPageLabelStroke(int strokeColor, int strokeWidth) {
        pageLabelStrokeColor = strokeColor;
        pageLabelStrokeWidth = Math.max(0, strokeWidth);
        if (pageLabelStrokePaint != null) {
            pageLabelStrokePaint.setColor(pageLabelStrokeColor);
            pageLabelStrokePaint.setStrokeWidth(pageLabelStrokeWidth);
        }
        invalidate();
    }

    /**
     * initBitmap derives the handle size from the new bitmap and rotates it for TOP and BOTTOM. A
     * layout is requested because the view's size depends on the handle size.
     */
    public void setHandleBitmap(Bitmap bitmap){
        handleBitmap = bitmap;
        initBitmap();
        requestLayout();
    }

    public void setHandleDrawable(int drawableId) {
        handleBitmap = CPDFBitmapUtils.getBitmapFromDrawable(getContext(), drawableId);
        initBitmap();
        requestLayout();
    }

    /**
     * Detaches any earlier reader first so only one reader holds the callback, then takes on the
     * new reader's page count.
     */
    public void attachReaderView(ReaderView readerView) {
        detachReaderView();
        attachedReaderView = readerView;
        setPageCount(readerView.getPageCount());
        readerView.setReaderViewCallback(readerViewCallback);
        requestLayout();
    }

    public void detachReaderView() {
        if (attachedReaderView != null) {
            attachedReaderView.removeReaderViewCallback(readerViewCallback);
        }
        attachedReaderView = null;
    }

    /**
     * At least one page is kept, which makes perPageDistance zero for a single page. The layout
     * request makes onMeasure recompute the per-page distance.
     */
    public void setPageCount(int pageCount) {
        this.pageCount = Math.max(1, pageCount);
        pageIndex = clampPageIndex(pageIndex);
        requestLayout();
        updateHandlePositionForCurrentPage();
        invalidate();
    }

    /**
     * Null falls back to THUMBNAIL_LABEL. Switching to a mode that needs no thumbnail drops the
     * held bitmap. The handle is re-placed because its cross-axis offset depends on the preview
     * size.
     */
    public void setDragPreviewMode(DragPreviewMode dragPreviewMode) {
        this.dragPreviewMode = dragPreviewMode == null ? DragPreviewMode.THUMBNAIL_LABEL : dragPreviewMode;
        if (!shouldLoadThumbnail()) {
            clearThumbnailBitmap();
        }
        requestLayout();
        updateHandlePositionForCurrentPage();
        changeThumbnailPosition();
        invalidate();
    }

    /**
     * true maps to THUMBNAIL_LABEL and false maps to NONE.
     */
    public void setThumbnailPreviewEnabled(boolean enabled) {
        setDragPreviewMode(enabled ? DragPreviewMode.THUMBNAIL_LABEL : DragPreviewMode.NONE);
    }

    /**
     * True for every mode other than NONE, including PAGE_LABEL and CUSTOM.
     */
    public boolean isThumbnailPreviewEnabled() {
        return dragPreviewMode != DragPreviewMode.NONE;
    }

    /**
     * Each side is raised to at least one pixel. This size is both the preview box and the size
     * passed to the ThumbnailLoader.
     */
    public void setThumbnailPreviewSize(int width, int height) {
        thumbnailWidth = Math.max(1, width);
        thumbnailHeight = Math.max(1, height);
        updateHandlePositionForCurrentPage();
        requestLayout();
        invalidate();
    }

    public void setThumbnailLoader(ThumbnailLoader thumbnailLoader) {
        this.thumbnailLoader = thumbnailLoader;
    }

    /**
     * Null restores the default one-based n / total format. A layout is requested because the
     * PAGE_LABEL size is measured from the formatted text.
     */
    public void setPageLabelFormatter(PageLabelFormatter pageLabelFormatter) {
        if (pageLabelFormatter == null) {
            this.pageLabelFormatter = (index, count) ->
                    String.format(Locale.getDefault(), "%d / %d", index + 1, count);
        } else {
            this.pageLabelFormatter = pageLabelFormatter;
        }
        requestLayout();
        changeThumbnailPosition();
        invalidate();
    }

    /**
     * Takes effect in CUSTOM mode; the renderer's needsThumbnail decides whether a thumbnail is
     * kept.
     */
    public void setDragPreviewRenderer(DragPreviewRenderer dragPreviewRenderer) {
        this.dragPreviewRenderer = dragPreviewRenderer;
        if (!shouldLoadThumbnail()) {
            clearThumbnailBitmap();
        }
        requestLayout();
        changeThumbnailPosition();
        invalidate();
    }

    public NavigatorPosition getNavigatorPosition() {
        return navigatorPosition;
    }

    public DragPreviewMode getDragPreviewMode() {
        return dragPreviewMode;
    }

    /**
     * During a drag, the index and the handle stay unchanged and only a redraw is requested.
     */
    public void setPageIndex(int pageIndex) {
        if (!isTouchSlideBar) {
            this.pageIndex = clampPageIndex(pageIndex);
            updateHandlePositionForCurrentPage();
            changeThumbnailPosition();
        }
        //请求本身刷新View，不要求父View重绘
        invalidate();
    }

    /**
     * Cancels any running animation. Unless a drag is active, it stores the clamped index at once
     * and animates the handle's leading edge from its current place to the start margin plus index
     * times perPageDistance.
     */
    public void animateToPage(int pageIndex, int duration) {
        if (mScaleAnimator == null) {
            initAnimation();
        }
        if (mScaleAnimator.isRunning()) {
            mScaleAnimator.cancel();
        }
        if (!isTouchSlideBar) {
            this.pageIndex = clampPageIndex(pageIndex);
            float targetPosition = navigatorMarginStart + this.pageIndex * perPageDistance;
            switch (navigatorPosition) {
                case LEFT:
                    mScaleAnimator.setValues(PropertyValuesHolder.ofFloat(animationTranY, handleRect.top, targetPosition));
                    break;
                case TOP:
                    mScaleAnimator.setValues(PropertyValuesHolder.ofFloat(animationTranX, handleRect.left, targetPosition));
                    break;
                case RIGHT:
                    mScaleAnimator.setValues(PropertyValuesHolder.ofFloat(animationTranY, handleRect.top, targetPosition));
                    break;
                case BOTTOM:
                    mScaleAnimator.setValues(PropertyValuesHolder.ofFloat(animationTranX, handleRect.left, targetPosition));
                    break;
            }
            mScaleAnimator.setDuration(duration);
            mScaleAnimator.start();
        }
    }

    /**
     * @param pageIndex range 0.00 ~ 1.00
     */
    private void setScrollFraction(float pageIndex) {
        if (isTouchSlideBar) {
            return;
        }
        if (mScaleAnimator != null && mScaleAnimator.isRunning()) {
            mScaleAnimator.cancel();
        }
        // The fraction is clamped to 0..1. The handle follows it smoothly along the whole track,
        // while the index is rounded: a fraction of 0.5 with 11 pages gives page 5.
        pageIndex = Math.max(0, Math.min(1, pageIndex));
        // With one page, the index stays as it was.
        if (pageCount > 1) {
            this.pageIndex = Math.round((pageCount - 1) * pageIndex);
        }
        switch (navigatorPosition) {
            case LEFT:
                handleRect.left = 0;
                handleRect.right = slideBarWidth;
                handleRect.top = navigatorMarginStart + pageIndex * (parentHeight - navigatorMarginStart - navigatorMarginEnd - slideBarHeight);
                handleRect.bottom = handleRect.top + slideBarHeight;
                break;
            case TOP:
                handleRect.top = 0;
                handleRect.bottom = slideBarHeight;
                handleRect.left = navigatorMarginStart + pageIndex * (parentWidth - navigatorMarginStart - navigatorMarginEnd - slideBarWidth);
                handleRect.right = handleRect.left + slideBarWidth;
                break;
            case RIGHT:
                handleRect.left = getPreviewWidth() + getPreviewGap();
                handleRect.right = handleRect.left + slideBarWidth;
                handleRect.top = navigatorMarginStart + pageIndex * (parentHeight - navigatorMarginStart - navigatorMarginEnd - slideBarHeight);
                handleRect.bottom = handleRect.top + slideBarHeight;
                break;
            case BOTTOM:
                handleRect.top = getPreviewHeight() + getPreviewGap();
                handleRect.bottom = handleRect.top + slideBarHeight;
                handleRect.left = navigatorMarginStart + pageIndex * (parentWidth - navigatorMarginStart - navigatorMarginEnd - slideBarWidth);
                handleRect.right = handleRect.left + slideBarWidth;
                break;
        }
        changeThumbnailPosition();
        invalidate();
    }

    /**
     * Turns a scroll offset into a fraction of the scrollable range. Offset 500 with content 3000
     * and viewport 1000 gives 500 / 2000 = 0.25. Content that fits inside the viewport maps to 0.
     */
    private void syncScroll(float offset, float contentSize, float viewport) {
        float maxOffset = contentSize - viewport;
        if (maxOffset > 0) {
            setScrollFraction((float) offset / maxOffset);
        } else {
            setScrollFraction(0f);
        }
    }


    /**
     * Stores the delivered bitmap and its size, resets the handle's cross-axis edges for the
     * current preview size, and moves the preview; the position along the track is left alone. A
     * null or recycled bitmap keeps the old size fields, and drawThumbnailBitmap then draws
     * nothing.
     */
    private void setThumbnailBitmap(Bitmap bitmap) {
        thumbnailBitmap = bitmap;
        if (thumbnailBitmap != null && !thumbnailBitmap.isRecycled()) {
            thumbnailBitmapWidth = thumbnailBitmap.getWidth();
            thumbnailBitmapHeight = thumbnailBitmap.getHeight();
        }
        switch (navigatorPosition) {
            case LEFT:
                handleRect.left = 0;
                handleRect.right = slideBarWidth;
                break;
            case TOP:
                handleRect.top = 0;
                handleRect.bottom = slideBarHeight;
                break;
            case RIGHT:
                handleRect.left = getPreviewWidth() + getPreviewGap();
                handleRect.right = getPreviewWidth() + getPreviewGap() + slideBarWidth;
                break;
            case BOTTOM:
                handleRect.top = getPreviewHeight() + getPreviewGap();
                handleRect.bottom = getPreviewHeight() + getPreviewGap() + slideBarHeight;
                break;
        }
        changeThumbnailPosition();
        invalidate();
    }

    /**
     * Drops the reference and zeroes the sizes; the bitmap itself is not recycled here.
     */
    private void clearThumbnailBitmap() {
        thumbnailBitmap = null;
        thumbnailBitmapWidth = 0;
        thumbnailBitmapHeight = 0;
    }

    /**
     * Places the handle for pageIndex using the last computed perPageDistance. Page 3 at 100 px
     * per page with a 20 px start margin puts the leading edge at 320. The cross-axis edges follow
     * the preview size, as in initBitmap.
     */
    private void updateHandlePositionForCurrentPage() {
        float position = navigatorMarginStart + pageIndex * perPageDistance;
        switch (navigatorPosition) {
            case LEFT:
                handleRect.left = 0;
                handleRect.right = slideBarWidth;
                handleRect.top = position;
                handleRect.bottom = position + slideBarHeight;
                break;
            case TOP:
                handleRect.top = 0;
                handleRect.bottom = slideBarHeight;
                handleRect.left = position;
                handleRect.right = position + slideBarWidth;
                break;
            case RIGHT:
                handleRect.left = getPreviewWidth() + getPreviewGap();
                handleRect.right = handleRect.left + slideBarWidth;
                handleRect.top = position;
                handleRect.bottom = position + slideBarHeight;
                break;
            case BOTTOM:
                handleRect.top = getPreviewHeight() + getPreviewGap();
                handleRect.bottom = handleRect.top + slideBarHeight;
                handleRect.left = position;
                handleRect.right = position + slideBarWidth;
                break;
        }
    }

    /**
     * Returns 0 before any page count is set. Otherwise it limits the index to 0..pageCount - 1,
     * so 7 with 5 pages gives 4 and -2 gives 0.
     */
    private int clampPageIndex(int pageIndex) {
        if (pageCount <= 0) {
            return 0;
        }
        return Math.max(0, Math.min(pageIndex, pageCount - 1));
    }

    /**
     * Only the two thumbnail modes, and CUSTOM with a renderer that asks for one, request
     * thumbnails.
     */
    private boolean shouldLoadThumbnail() {
        switch (dragPreviewMode) {
            case THUMBNAIL:
            case THUMBNAIL_LABEL:
                return true;
            case CUSTOM:
                return dragPreviewRenderer != null && dragPreviewRenderer.needsThumbnail();
            case PAGE_LABEL:
            case NONE:
            default:
                return false;
        }
    }

    /**
     * Preview width: the label box in PAGE_LABEL mode, the thumbnail width in the thumbnail and
     * CUSTOM modes, and zero for NONE.
     */
    private int getPreviewWidth() {
        switch (dragPreviewMode) {
            case PAGE_LABEL:
                return getPageLabelWidth();
            case THUMBNAIL:
            case THUMBNAIL_LABEL:
            case CUSTOM:
                return Math.max(0, thumbnailWidth);
            case NONE:
            default:
                return 0;
        }
    }

    private int getPreviewHeight() {
        switch (dragPreviewMode) {
            case PAGE_LABEL:
                return getPageLabelHeight();
            case THUMBNAIL:
            case THUMBNAIL_LABEL:
            case CUSTOM:
                return Math.max(0, thumbnailHeight);
            case NONE:
            default:
                return 0;
        }
    }

    /**
     * The gap is reserved only when there is a preview, so NONE shrinks the cross-axis size of the
     * view to the handle alone.
     */
    private int getPreviewGap() {
        return getPreviewWidth() > 0 || getPreviewHeight() > 0 ? gapBetweenThumbnailAndSlideBar : 0;
    }

    /**
     * Width of the label box: the text width of the last page's label plus horizontal padding on
     * both sides, rounded up. A 60 px label with 36 px padding gives 132.
     */
    private int getPageLabelWidth() {
        return Math.max(1, (int) Math.ceil(textPaint.measureText(getMaxPageLabelText()) + pageLabelPaddingHorizontal * 2f));
    }

    /**
     * Height is the full font extent plus vertical padding on both sides, rounded up and at least
     * 1.
     */
    private int getPageLabelHeight() {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        return Math.max(1, (int) Math.ceil(fontMetrics.bottom - fontMetrics.top + pageLabelPaddingVertical * 2f));
    }

    /**
     * The last page's label sets the box size, so the box keeps a fixed size while the label
     * changes during a drag. With no pages it formats index 0 of 1.
     */
    private String getMaxPageLabelText() {
        int maxPageIndex = Math.max(1, pageCount) - 1;
        String label = pageLabelFormatter.formatPageLabel(maxPageIndex, Math.max(1, pageCount));
        return label == null ? "" : label;
    }

    /**
     * A null from the formatter is drawn as empty text.
     */
    private String getPageLabelText() {
        String label = pageLabelFormatter.formatPageLabel(pageIndex, pageCount);
        return label == null ? "" : label;
    }

    /**
     * Stops the handle animation and unregisters from the reader when the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(mScaleAnimator!=null&&mScaleAnimator.isRunning()){
            mScaleAnimator.cancel();
        }
        detachReaderView();
    }
}
