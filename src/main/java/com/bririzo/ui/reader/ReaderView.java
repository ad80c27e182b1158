/*
 * Lays out the pages of a loaded PDF document as child page views inside a scrollable, zoomable
 * content area. Setting a document queues a background job that reads every page size; when it
 * finishes, each onLayout builds a viewport rectangle from the horizontal and vertical offsets and
 * the measured size, keeps or lays out the children whose pages fall in range, returns the rest to
 * a pool and creates views for newly visible pages. Touches go first to a gesture detector, then
 * to the pinch detector, then to the active scroll controller. Continuous and paged reading swap a
 * matching controller and metrics pair, and both share this view's scale, offsets and current
 * page. Page jumps are posted, and a jumping flag stops layout from rewriting the current page
 * until the next layout completes.
 */
package com.bririzo.ui.reader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.collection.ArraySet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bririzo.core.document.CPDFDocument;
import com.bririzo.core.edit.KeyboardInputListener;
import com.bririzo.core.edit.OnSelectEditAreaChangeListener;
import com.bririzo.core.page.CPDFPage;
import com.bririzo.ui.edit.CPDFEditPageRenderKeyboardInputListener;
import com.bririzo.ui.loader.CPDFUiLibraryGlideModule;
import com.bririzo.ui.utils.CPDFWorker;
import com.bririzo.ui.widget.CustomScaleGesture;

import unnamed.KeyboardInputConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements the scale, gesture, double-tap, scroll-state, keyboard and key listener interfaces
 * itself, and initView registers this instance with each detector and controller, so every input
 * path ends in one of the methods below.
 */
public class ReaderView extends ViewGroup
        implements CustomScaleGesture.OnScaleGestureListener,
        GestureDetector.OnGestureListener,
        GestureDetector.OnDoubleTapListener,
        ReaderScrollController.ScrollStateListener,
        KeyboardInputListener,
        View.OnKeyListener {
    /**
     * Viewport in content coordinates, rebuilt on every onLayout from the offsets and the measured
     * size; pages whose scaled rectangles intersect it are treated as visible.
     */
    private final RectF viewRect = new RectF();
    /**
     * Only one animated zoom runs at a time, because setScaleWithAnimation cancels a running
     * animator before creating a new one.
     */
    protected ValueAnimator scaleAnimator;
    protected CPDFReaderView.TouchMode touchMode = CPDFReaderView.TouchMode.BROWSE;
    protected CPDFReaderView.ViewMode viewMode = CPDFReaderView.ViewMode.VIEW;
    protected boolean annotationsVisible = true;
    protected boolean enableDoubleClickScale = false; // Default disabled
    protected float doubleClickScale = 2.3f; // Default scale when double click scaling
    /**
     * onScale and setScale both reset this to UNKNOWN, so any pinch or programmatic zoom clears
     * whatever double-click state was recorded.
     */
    protected DoubleClickScaleState doubleClickScaleState = DoubleClickScaleState.UNKNOWN; //Double click scale state, default is unknown state
    protected long doubleClickScaleDuration = 300; // Default animation duration 300ms
    protected Interpolator doubleClickInterpolator = new AccelerateDecelerateInterpolator(); // Default interpolator
    /**
     * Removing and then reposting each child's refreshHqAPTask means repeated calls leave at most
     * one pending run of it per child; onJumping removes this runnable from the queue if it is
     * still pending.
     */
    private Runnable refreshHqTask = () -> {
        for (int index = 0; index < getChildCount(); ++index) {
            PageView view = (PageView) getChildAt(index);
            view.removeCallbacks(view.refreshHqAPTask);
            view.post(view.refreshHqAPTask);
        }
    };
    /**
     * Volatile so that, once a newer job is assigned here, the loop of the older job sees the
     * change on its next page and returns false.
     */
    private volatile CPDFWorker.Job loadJob;
    CPDFWorker worker;
    /**
     * Set by setDisplayPageIndex before the jump is posted and cleared at the end of each
     * onLayout; while it is true updateCurrentPage returns at once, so pages laid out mid-jump
     * cannot overwrite pageNum.
     */
    boolean jumping = false;
    /**
     * Set by onScaleEnd so the next onLayout forces one high-quality refresh of the children after
     * a pinch, then clears it.
     */
    private boolean scaleFinished = false;
    private int addImagePage;
    private PointF addImagePoint;
    /**
     * onInterceptTouchEvent steals child touches only when this flag is true and the default
     * ViewGroup logic also agrees.
     */
    protected boolean interceptTouch = false;
    CPDFEditPageRenderKeyboardInputListener renderKeyboardInputListener;
    protected CPDFDocument pdfDocument;
    protected IDocumentStatusCallback documentStatusCallback;
    private PageViewPool pageViewPool;
    /**
     * The continuous and paged controllers and metrics exist side by side; pageLayout and
     * pageMetrics always point at the pair chosen by continueMode (see initView and
     * setContinueMode).
     */
    private ReaderScroller continuousLayout;
    private PagedLayout pagedLayout;
    private ReaderScrollController pageLayout;
    private ContinuousMetrics continuousMetrics;
    private PagedMetrics pagedMetrics;
    private PageMetrics pageMetrics;
    /**
     * Unscaled page rectangles indexed by page number, rebuilt by each load job and handed to the
     * active metrics in applyPageMetrics.
     */
    private List pageRectList;
    private SparseArray pageRects;
    /**
     * Pinch pivot in view coordinates, taken from setScaleCenter, the detector, or setScaleFocus.
     */
    private float focusX;
    private float focusY;
    /**
     * Pivot expressed as a fraction of the current spread's width and height; paged mode uses it
     * so the same spot of the spread stays under the pivot while zooming.
     */
    private float focusRatioX;
    private float focusRatioY;
    private CustomScaleGesture scaleGesture;
    private GestureDetector gestureDetector;
    /**
     * Page index mapped to highlight rectangles in unscaled page coordinates; child views read it
     * through getDisplayPageRects.
     */
    private Map displayPageRects = new HashMap<>();
    private boolean verticalMode = true;
    private boolean continueMode = true;
    private boolean doublePageMode = true;
    private boolean coverPageMode = true;
    private boolean cropMode;
    private int pageCount = 0;
    private int viewWidth;
    private int viewHeight;
    /**
     * False from the moment a load is queued until its onPostExecute succeeds; onLayout and
     * applyPageMetrics do nothing while it is false.
     */
    private boolean documentLoaded = false;
    private boolean loadCancelled = false;
    /**
     * Tells the next onLayout to recompute metrics, drop every child and jump the controller back
     * to pageNum; the mode setters and a width change set it.
     */
    private boolean needsLayout = false;
    private boolean portrait = true;
    protected boolean scrollingEnabled = true;
    private int pageNum = 0;
    /**
     * Top-left corner of the viewport in scaled content pixels; a child is placed at its page
     * rectangle shifted by minus these values.
     */
    private float offsetHorizontal = 0;
    private float offsetVertical = 0;
    /**
     * Kept between scaleMin and 50 by onScale, setScale and setScaleWithAnimation.
     */
    private float scale = 1.0f;
    /**
     * Either 0.25 or 1.0, chosen by setMinScaleEnable.
     */
    private float scaleMin = 0.25f;
    /**
     * Page requested by the last setDisplayPageIndex; a new touch down resets it to -1, and the
     * posted jump then reports pageNum instead.
     */
    private int pendingJumpPage = -1;
    /**
     * In continuous mode, the top-left of the spread under the pinch at gesture start; after
     * metrics are recomputed the offsets are re-expressed relative to that spread's new position,
     * so the content under the pivot does not drift.
     */
    private float anchorLeft = 0;
    private float anchorTop = 0;
    private int anchorPage = 0;
    /**
     * Set by onConfigurationChanged so the next onLayout rebuilds even when the measured width did
     * not change.
     */
    private boolean configChanged = false;
    private boolean showDisplayPageRect = true;
    /**
     * Posted 500 ms after a drag or fling ends; scrollingTask removes it, so onEndScroll reaches
     * callbacks only after motion has stayed quiet for that long.
     */
    private Runnable endScrollTask = () -> {
        for (IReaderViewCallback callBack : this.readerViewCallbacks) {
            callBack.onEndScroll();
        }
    };
    private Runnable scrollingTask = () -> {
        removeCallbacks(endScrollTask);
        for (IReaderViewCallback callBack : this.readerViewCallbacks) {
            callBack.onScrolling();
        }
    };
    /**
     * Page number mapped to whether a child for it was already laid out in the current onLayout
     * pass; pages left false get new views.
     */
    private SparseBooleanArray visiblePages = new SparseBooleanArray();
    private RectF tempRect = new RectF();
    private int readBackgroundColor = Color.WHITE;
    protected ArraySet<IReaderViewCallback> readerViewCallbacks = new ArraySet<>();
    protected boolean pagingEnabled = false;

    /**
     * Created eagerly with this view as its input listener; onDetachedFromWindow closes it and
     * sets it to null, after which getInputConnection returns null.
     */
    InputConnection inputConnection = new KeyboardInputConnection(this, true, this);

    /**
     * Collected before any removal, because removing children while indexing with getChildAt would
     * shift the indices of the rest.
     */
    private ArrayList<PageView> pagesToRecycle = new ArrayList<>();
    private boolean longPressed = false;
    protected boolean suppressLayout = false;
    protected boolean touchMoved = false;
    protected boolean touchScaling = false;
    protected int touchDownX = 0;
    protected int touchDownY = 0;
    protected int touchMoveX = 0;
    protected int touchMoveY = 0;
    protected boolean touchSelecting = false;
    protected int touchAction = 0;
    protected boolean touchEnabled = true;
    OnSelectEditAreaChangeListener selectEditAreaChangeListener = null;
    /**
     * Pages whose views get setForceUpdateHQAp(true) on each refresh; reloadPages(List) assigns it
     * and removeHQApListIndex shrinks it under its own lock.
     */
    List hqPageNums = null;
    protected boolean canScale = true;
    protected boolean editAreaMoving = false;
    /**
     * True for 200 ms after ACTION_UP; it stops onLayout from restoring the pre-layout page in
     * paged mode right after a touch ends.
     */
    private boolean fromTouchUp = false;
    public int touchPageView1 = -1;
    protected int touchPageNum = -1;
    protected PointF touchDownPoint = new PointF(0, 0);
    protected PointF touchMovePoint = new PointF(0, 0);
    protected float touchFingerDistance = -1;
    protected int touchPointerCount = 0;
    protected PointF firstPointerPoint = new PointF(-1, -1);
    protected PointF secondPointerPoint = new PointF(-1, -1);
    public long touchLastTimestams = 0;
    public boolean touchIsPress = false;
    public PressFingerType pressFingerType = PressFingerType.PRESS0;
    public long touchDownTimestampsSelectMark = 0;
    public boolean isSelectMark = false;
    /**
     * When both values are zero or more, onScaleBegin pivots here instead of at the detector's
     * focus; -1 means unset.
     */
    int scaleCenterX = -1;
    int scaleCenterY = -1;

    public ReaderView(Context context) {
        super(context);
        initView(context);
    }

    public ReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ReaderView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        initView(context);
    }

    /**
     * Same per-child pass as refreshPageAppearance(true), but reposts refreshFlinEndTask; it is
     * posted so it runs after the current layout has settled the children.
     */
    private void refreshPagesAfterFling() {
        post(() -> {
            for (int index = 0; index < getChildCount(); ++index) {
                PageView view = (PageView) getChildAt(index);
                if (hqPageNums != null && hqPageNums.contains(view.getPageNum())) {
                    view.setForceUpdateHQAp(true);
                } else {
                    view.setForceUpdateHQAp(false);
                }
                view.removeCallbacks(view.refreshFlinEndTask);
                view.post(view.refreshFlinEndTask);
            }
        });
    }

    /**
     * Reads every page's size on the worker and, on success, marks the document loaded and forces
     * a full relayout; a failure calls onLoadFailed and leaves the view inactive.
     */
    private void loadDocumentPages() {
        if (documentStatusCallback != null) {
            documentStatusCallback.onLoading();
        }
        // An earlier job that is still looping stops at its next page once loadJob no longer
        // refers to it. The flag is cleared again after the new job is queued, so the new job's
        // own loop can run.
        loadCancelled = true;
        cancelJob(loadJob);
        // loadJob is assigned before the job is queued, so the job's own check against loadJob
        // already sees itself as current.
        equeueJob(loadJob = new CPDFWorker.Job<Boolean>() {

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // Clears Glide's memory cache before the background step starts.
                clearGlideMemory();
            }

            @Override
            public Boolean doInBackground() {
                clearImageDiskCache();
                if (pdfDocument == null) {
                    if (documentStatusCallback != null) {
                        documentStatusCallback.onLoadFailed();
                    }
                    return false;
                }
                // pageCount is updated before the list is rebuilt, and fresh list and array
                // objects replace the previous ones instead of clearing them.
                pageCount = pdfDocument.getPageCount();
                pageRectList = Collections.synchronizedList(new ArrayList(pageCount));
                pageRects = new SparseArray(pageCount);

                pdfDocument.releaseAllPages();
                for (int index = 0; index < pageCount; ++index) {
                    // Checked on every page, so a newer load or a cancel stops this one within one
                    // page of work.
                    if (loadCancelled || loadJob != this) {
                        return false;
                    }
                    CPDFPage page = pdfDocument.pageAtIndex(index);
                    RectF pageRect;
                    if (page != null) {
                        // Crop bounds are copied and moved to the origin, so a crop box of
                        // (36,36,576,756) becomes (0,0,540,720) and leaves the page object's own
                        // rectangle unchanged.
                        if (cropMode) {
                            pageRect = page.getCropBounds();
                            pageRect = new RectF(pageRect);
                            pageRect.offset(-pageRect.left, -pageRect.top);
                        } else {
                            pageRect = page.getSize();
                        }
                        // A page that exists but reports no size fails the whole load instead of
                        // leaving a gap in the list.
                        if (pageRect == null) {
                            if (documentStatusCallback != null) {
                                documentStatusCallback.onLoadFailed();
                            }
                            return false;
                        }

                    } else {
                        // Without a page object the document's stored size is used, and a missing
                        // one becomes an empty rectangle, which the checks below widen.
                        pageRect = pdfDocument.getPageSize(index);
                        if (pageRect == null) {
                            pageRect = new RectF();
                        }
                    }
                    synchronized (pageRectList) {
                        // Widths or heights under 0.1 are forced to 20, so an empty rectangle
                        // becomes 20 by 20 and the metrics never see a zero-size page.
                        if (Math.abs(pageRect.width()) < 0.1) {
                            pageRect.left = 0;
                            pageRect.right = 20;
                        }
                        if (Math.abs(pageRect.height()) < 0.1) {
                            pageRect.top = 0;
                            pageRect.bottom = 20;
                        }
                        // Index always equals the current list size here, so this appends in page
                        // order.
                        pageRectList.add(index, pageRect);
                    }
                }
                return true;
            }

            @Override
            public void onPostExecute(Boolean value) {
                // Only a successful result triggers layout and onLoadComplete; false leaves
                // documentLoaded false, so onLayout keeps returning early.
                documentLoaded = value;
                if (documentLoaded) {
                    needsLayout = true;
                    requestLayout();
                    invalidate();
                    if (documentStatusCallback != null) {
                        documentStatusCallback.onLoadComplete();
                    }
                }
            }
        });
        // Cleared after queuing so the new job's loop can run; documentLoaded is reset so layouts
        // before onPostExecute stay inactive.
        loadCancelled = false;
        documentLoaded = false;
    }

    /**
     * Cancels pending render work on every child; both scale entry points call it first because
     * renders started at the old scale would be stale.
     */
    private void clearChildTasks() {
        for (int i = 0; i < getChildCount(); ++i) {
            PageView child = (PageView) getChildAt(i);
            if (child != null) {
                child.cancelRenderTasks();
            }
        }
    }

    /**
     * Returns the child for that page to the pool and detaches it without triggering a new layout
     * request.
     */
    private void recycleChildView(int pageNum) {
        View child = getChild(pageNum);
        if (child != null) {
            pageViewPool.recycle((PageView) child);
            removeViewInLayout(child);
        }
    }

    /**
     * Does nothing when no worker exists.
     */
    public void cancelJob(CPDFWorker.Job job) {
        if (worker != null) {
            worker.clear(job);
        }
    }

    /**
     * Called by the framework while drawing; the active controller advances any running scroll or
     * fling here.
     */
    @Override
    public void computeScroll() {
        if (pageLayout != null) {
            pageLayout.computeScroll();
        }
    }

    public void equeueJob(CPDFWorker.Job job) {
        if (worker != null) {
            worker.enqueue(job);
        }
    }

    public int getAddImagePage() {
        return addImagePage;
    }

    public PointF getAddImagePoint() {
        return addImagePoint;
    }

    /**
     * Linear search over the children by their pageIndex field; returns null when no child shows
     * that page.
     */
    public View getChild(int pageNum) {
        for (int i = 0; i < getChildCount(); ++i) {
            PageView child = (PageView) getChildAt(i);
            if (child != null && child.pageIndex == pageNum) {
                return child;
            }
        }
        return null;
    }

    public float getContentHeight() {
        return pageMetrics == null ? 0 : pageMetrics.getContentHeight();
    }

    public float getContentWidth() {
        return pageMetrics == null ? 0 : pageMetrics.getContentWidth();
    }

    public float getDoubleClickScale() {
        return doubleClickScale;
    }

    //Get scaling animation duration
    public long getDoubleClickScaleAnimationDuration() {
        return doubleClickScaleDuration;
    }

    //Get scaling animation time interpolator
    public Interpolator getDoubleClickScaleAnimationInterpolator() {
        return doubleClickInterpolator;
    }

    /**
     * Resets the shared connection before handing it out, and returns null once the view has been
     * detached.
     */
    public InputConnection getInputConnection() {
        if (inputConnection != null) {
            ((KeyboardInputConnection) inputConnection).reset();
        }
        return inputConnection;
    }

    public float getOffsetHorizontal() {
        return offsetHorizontal;
    }

    public float getOffsetVertical() {
        return offsetVertical;
    }

    public CPDFDocument getPDFDocument() {
        return pdfDocument;
    }

    /**
     * Falls back to 1.0 while no metrics are set.
     */
    public float getPDFScale(int pageNum) {
        return pageMetrics == null ? 1.0f : pageMetrics.getPageScale(pageNum);
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * Returned as a copy so callers cannot change the rectangle held by the metrics.
     */
    public RectF getPageNoZoomSize(int pageNum) {
        if (pageMetrics == null) {
            return new RectF();
        }
        RectF rectF = pageMetrics.getPageNoZoomRect(pageNum);
        return new RectF(rectF);
    }

    public int getPageNum() {
        return pageNum;
    }

    /**
     * Keeps only the scaled size, for example a page placed at (0,1220,800,2340) gives
     * (0,0,800,1120).
     */
    public RectF getPageSize(int pageNum) {
        if (pageMetrics == null) {
            return new RectF();
        }
        RectF rectF = pageMetrics.getPageRect(pageNum);
        rectF = new RectF(0, 0, rectF.width(), rectF.height());
        return rectF;
    }

    public int getReadBackgroundColor() {
        return readBackgroundColor;
    }

    public float getScale() {
        return scale;
    }

    public float getScaleMin() {
        return scaleMin;
    }

    public OnSelectEditAreaChangeListener getSelectEditAreaChangeListener() {
        return selectEditAreaChangeListener;
    }

    public boolean getShowDisplayPageRect() {
        return showDisplayPageRect;
    }

    public void invalidateAllChildren() {
        for (int index = 0; index < getChildCount(); ++index) {
            View view = getChildAt(index);
            if (view != null) {
                view.invalidate();
            }
        }
    }

    /**
     * Stops at the first null child or the first child showing the page, so at most one child is
     * invalidated.
     */
    public void invalidateChild(int pageNum) {
        for (int index = 0; index < getChildCount(); ++index) {
            PageView child = (PageView) getChildAt(index);
            if (child == null) {
                return;
            }
            if (pageNum == child.getPageNum()) {
                child.invalidate();
                return;
            }
        }
    }

    /**
     * Requeues both the normal and the high-quality appearance task of the matching child;
     * removing first keeps one pending copy of each.
     */
    public void invalidateChildAp(int pageNum) {
        for (int index = 0; index < getChildCount(); ++index) {
            PageView child = (PageView) getChildAt(index);
            if (child == null) {
                return;
            }
            if (pageNum == child.getPageNum()) {
                child.removeCallbacks(child.refershNormalApTask);
                child.post(child.refershNormalApTask);
                child.removeCallbacks(child.refreshHqAPTask);
                child.post(child.refreshHqAPTask);
                return;
            }
        }
    }

    /**
     * The background colour is updated before the appearance tasks are queued, so the redraw picks
     * up the new colour.
     */
    public void invalidateChildrenAp() {
        for (int index = 0; index < getChildCount(); ++index) {
            PageView view = (PageView) getChildAt(index);
            if (view != null) {
                view.updateBackgroundColor();
                view.removeCallbacks(view.refershNormalApTask);
                view.post(view.refershNormalApTask);
                view.removeCallbacks(view.refreshHqAPTask);
                view.post(view.refreshHqAPTask);
            }
        }
    }

    public boolean isAnnotationsVisible() {
        return annotationsVisible;
    }

    public boolean isContinueMode() {
        return continueMode;
    }

    public boolean isCoverPageMode() {
        return coverPageMode;
    }

    public boolean isCropMode() {
        return cropMode;
    }

    public boolean isDoublePageMode() {
        return doublePageMode;
    }

    public boolean isEnableDoubleClickScale() {
        return enableDoubleClickScale;
    }

    /**
     * Uses the child's current layout edges, with touching edges counted as on screen; a page that
     * has no child yields false.
     */
    public boolean isPageInScreen(int pageNum) {
        for (int i = 0; i < getChildCount(); ++i) {
            PageView child = (PageView) getChildAt(i);
            if (child == null) {
                continue;
            }
            if (pageNum == child.getPageNum()) {
                return child.getTop() <= getHeight()
                        && child.getBottom() >= 0
                        && child.getLeft() <= getWidth()
                        && child.getRight() >= 0;
            }
        }
        return false;
    }

    public boolean isVerticalMode() {
        return verticalMode;
    }

    /**
     * isInEditMode is the framework's layout-preview flag, unlike this class's isEditMode; Glide
     * is set up only outside the preview.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            Glide glide = Glide.get(getContext());
            if (glide != null) {
                CPDFUiLibraryGlideModule.init(glide);
                glide.setMemoryCategory(MemoryCategory.NORMAL);
            }
        }
    }

    /**
     * configChanged forces the next onLayout to rebuild, and the portrait flag reaches the metrics
     * through applyPageMetrics.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        configChanged = true;
        int orientation = getResources().getConfiguration().orientation;
        portrait = orientation == Configuration.ORIENTATION_PORTRAIT;
        pageLayout.onConfigurationChanged(newConfig);
    }

    /**
     * Supplies the keyboard connection only while in PDF edit view mode with edit touch mode, as
     * plain text input with no extract UI and no enter action.
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        if (isEditMode()) {
            outAttrs.inputType = InputType.TYPE_CLASS_TEXT;
            outAttrs.imeOptions |= EditorInfo.IME_ACTION_NONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI
                    | EditorInfo.IME_FLAG_NO_ENTER_ACTION;
            return inputConnection;
        }
        return super.onCreateInputConnection(outAttrs);
    }

    /**
     * The connection is closed and cleared before the pool and worker are emptied, so no more key
     * input reaches this view once it leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (inputConnection != null) {
            inputConnection.closeConnection();
            inputConnection = null;
        }
        clearGlideMemory();
        super.onDetachedFromWindow();
        if (pageViewPool != null) {
            pageViewPool.clear();
        }
        if (worker != null) {
            worker.clearAll();
        }
    }

    /**
     * A drag end refreshes high-quality appearances, stops pending scrolling notices and schedules
     * onEndScroll 500 ms later.
     */
    @Override
    public void onDragEnd() {
        refreshPageAppearance(true);
        removeCallbacks(scrollingTask);
        postDelayed(endScrollTask, 500);
    }

    @Override
    public void onDragging() {
        post(scrollingTask);
    }

    @Override
    public void onFling() {
        post(scrollingTask);
    }

    @Override
    public void onFlingEnd() {
        refreshPageAppearance(true);
        removeCallbacks(scrollingTask);
        postDelayed(endScrollTask, 500);
    }

    /**
     * Intercepts only when interceptTouch is set and the default logic also chooses to intercept.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return interceptTouch && super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onJumpEnd() {
        refreshPageAppearance(true);
    }

    /**
     * Drops a pending high-quality refresh while a jump moves the content.
     */
    @Override
    public void onJumping() {
        removeCallbacks(refreshHqTask);
    }

    /**
     * Only ACTION_DOWN of delete, enter and the four arrow keys is consumed and forwarded; every
     * other key and every key up falls through with false.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            onKeyboardDelete();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            onKeyboardSection();
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            onKeyboardUp();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
            onKeyboardDown();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            onKeyboardLeft();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
            onKeyboardRight();
            return true;
        }
        return false;
    }

    /**
     * Each keyboard callback below forwards to renderKeyboardInputListener and does nothing when
     * none is set.
     */
    @Override
    public void onKeyboardComposingText(CharSequence string) {
        if (renderKeyboardInputListener != null) {
            renderKeyboardInputListener.onComposingText(string);
        }
    }

    @Override
    public void onKeyboardDelete() {
        if (renderKeyboardInputListener != null) {
            renderKeyboardInputListener.onDelete();
        }
    }

    @Override
    public void onKeyboardDown() {
        if (renderKeyboardInputListener != null) {
            renderKeyboardInputListener.onDown();
        }
    }

    @Override
    public void onKeyboardLeft() {
        if (renderKeyboardInputListener != null) {
            renderKeyboardInputListener.onLeft();
        }
    }

    @Override
    public void onKeyboardRight() {
        if (renderKeyboardInputListener != null) {
            renderKeyboardInputListener.onRight();
        }
    }

    @Override
    public void onKeyboardSection() {
        if (renderKeyboardInputListener != null) {
            renderKeyboardInputListener.onSection();
        }
    }

    @Override
    public void onKeyboardTextInput(CharSequence currentText, CharSequence changedTextOnly) {
        if (renderKeyboardInputListener != null) {
            renderKeyboardInputListener.onTextInput(currentText, changedTextOnly);
        }
    }

    @Override
    public void onKeyboardUp() {
        if (renderKeyboardInputListener != null) {
            renderKeyboardInputListener.onUp();
        }
    }


    /**
     * Runs only after a successful load; it places children for every page near the viewport and
     * recycles the rest.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Captured before any child work, because updateCurrentPage may change pageNum during this
        // pass.
        final int pageNum = getPageNum();
        if (!documentLoaded || pageMetrics == null) {
            return;
        }
        // A measured width more than one pixel away from the width the metrics were built for,
        // such as after a resize, forces a rebuild.
        if (Math.abs(pageMetrics.getViewWidth() - getMeasuredWidth()) > 1.0f) {
            needsLayout = true;
        }
        // A rebuild recomputes metrics, removes every child so all are recreated at the new sizes,
        // jumps the controller back to pageNum, and queues both normal and high-quality refreshes.
        if (needsLayout || configChanged) {
            applyPageMetrics();
            removeAllViewsInLayout();
            if (pageLayout != null) {
                pageLayout.jumpToPage(this.pageNum);
            }
            needsLayout = false;
            configChanged = false;
            refreshPageAppearance(false);
            refreshPageAppearance(true);
        }
        if (scaleFinished) {
            refreshPageAppearance(true);
            scaleFinished = false;
        }
        // The scan starts at the neighbours of the current page and walks outward.
        int start = this.pageNum - 1;
        int end = this.pageNum + 1;

        viewRect.set(offsetHorizontal, offsetVertical, offsetHorizontal + viewWidth, offsetVertical + viewHeight);

        visiblePages.clear();
        RectF pageRect = pageMetrics.getPageRect(this.pageNum);
        // The current page is marked only when it actually intersects the viewport.
        if (RectF.intersects(viewRect, pageRect)) {
            visiblePages.put(this.pageNum, false);
        }
        // Walks backward while pages intersect, and also steps over one non-intersecting page when
        // the page before it intersects; it stops at the first two misses in a row. For pageNum 5
        // with page 4 visible and pages 3 and 2 not, it marks 4 and stops with start at 3, which
        // then bounds recycling.
        for (; start >= 0; --start) {
            pageRect = pageMetrics.getPageRect(start);
            if (!RectF.intersects(viewRect, pageRect)) {
                int nextPage = start - 1;
                if (nextPage >= 0) {
                    pageRect = pageMetrics.getPageRect(nextPage);
                    if (!RectF.intersects(viewRect, pageRect)) {
                        break;
                    }
                } else {
                    break;
                }
            }
            visiblePages.put(start, false);
        }

        // Mirror of the backward scan; end stops at the first of two consecutive misses or at
        // pageCount.
        for (; end < pageCount; ++end) {
            pageRect = pageMetrics.getPageRect(end);
            if (!RectF.intersects(viewRect, pageRect)) {
                int nextPage = end + 1;
                if (nextPage < pageCount) {
                    pageRect = pageMetrics.getPageRect(nextPage);
                    if (!RectF.intersects(viewRect, pageRect)) {
                        break;
                    }
                } else {
                    break;
                }
            }
            visiblePages.put(end, false);
        }

        pagesToRecycle.clear();
        // Children outside start..end are queued for recycling; the rest get the current scale, a
        // position shifted by the offsets, and are marked as already laid out.
        for (int i = 0; i < getChildCount(); i++) {
            PageView child = (PageView) getChildAt(i);
            int childPage = child.getPageNum();
            if (childPage > end || childPage < start) {
                pagesToRecycle.add(child);
            } else {
                child.setScaleValue(pageMetrics.getPageScale(childPage));
                tempRect.set(pageMetrics.getPageRect(childPage));
                tempRect.offset(-offsetHorizontal, -offsetVertical);
                child.layout((int) tempRect.left, (int) tempRect.top, (int) tempRect.right, (int) tempRect.bottom);
                visiblePages.put(childPage, true);
                // Each kept page is checked for becoming the current page.
                updateCurrentPage(childPage);
            }
        }
        for (PageView child : pagesToRecycle) {
            pageViewPool.recycle(child);
            removeViewInLayout(child);
        }

        // Pages still false need a view; any child still registered for that page is recycled
        // first, then a pooled view is attached, measured to the page rectangle and laid out at
        // the shifted position.
        for (int i = 0; i < visiblePages.size(); i++) {
            if (!visiblePages.valueAt(i)) {
                int childPage = visiblePages.keyAt(i);
                recycleChildView(childPage);
                PageView child = createPageView(childPage);
                tempRect.set(pageMetrics.getPageRect(childPage));
                attachPageView(child, tempRect);
                tempRect.offset(-offsetHorizontal, -offsetVertical);
                child.layout((int) tempRect.left, (int) tempRect.top, (int) tempRect.right, (int) tempRect.bottom);
                updateCurrentPage(childPage);
            }
        }

        // In page mode, keep the page that was current before layout unless a touch just ended
        if (!isContinueMode() && getPageNum() != pageNum && !fromTouchUp) {
            this.pageNum = pageNum;
        }

        // Clearing this after a full pass lets updateCurrentPage track scrolling again.
        jumping = false;
    }

    /**
     * Blocks the scroll controller from receiving the rest of this touch sequence; the next down
     * resets it.
     */
    @Override
    public void onLongPress(MotionEvent e) {
        longPressed = true;
    }

    /**
     * The spec sizes are kept as the viewport size used by layout, scaling and page tracking.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Scroll ended without motion, so pages get the after-fling refresh and onEndScroll follows
     * 500 ms later.
     */
    @Override
    public void onNoScroll() {
        refreshPagesAfterFling();
        removeCallbacks(scrollingTask);
        postDelayed(endScrollTask, 500);
    }

    /**
     * Multiplies the scale by the detector factor, recomputes metrics and moves the offsets so the
     * point under the pivot stays in place.
     */
    @Override
    public boolean onScale(CustomScaleGesture detector) {
        if (detector == null) {
            return true;
        }
        doubleClickScaleState = ReaderView.DoubleClickScaleState.UNKNOWN;
        clearChildTasks();
        // Scrolling stays off until the next down or pointer down, so the scroll controller
        // ignores the rest of the pinch.
        scrollingEnabled = false;
        float previousScale = scale;
        // For example scale 1.0 with factor 1.2 gives 1.2 and a ratio of 1.2; at the cap of 50 the
        // ratio becomes 1 and the offsets stay put.
        scale *= detector.getScaleFactor();
        scale = Math.max(scaleMin, Math.min(50, scale));
        float targetScale = scale / previousScale;
        // Metrics must be rebuilt first so the spread rectangles read below are at the new scale.
        applyPageMetrics();
        if (continueMode) {
            // In continuous mode the offset relative to the anchor spread is scaled around the
            // pivot: with no anchor shift, offset 1000, focus 500 and ratio 1.2 give
            // (1000+500)*1.2-500 = 1300, and then the result is clamped between 0 and content size
            // minus view size.
            RectF spreadBounds = getSpreadRect(anchorPage);
            float anchorX = spreadBounds.left;
            float anchorY = spreadBounds.top;
            float offsetX = offsetHorizontal - anchorLeft;
            float offsetY = offsetVertical - anchorTop;
            offsetHorizontal = (offsetX + focusX) * targetScale - focusX + anchorX;
            offsetVertical = (offsetY + focusY) * targetScale - focusY + anchorY;
            anchorLeft = anchorX;
            anchorTop = anchorY;
            if (pageMetrics != null) {
                offsetHorizontal = Math.max(0, Math.min(pageMetrics.getContentWidth() - viewWidth, offsetHorizontal));
                offsetVertical = Math.max(0, Math.min(pageMetrics.getContentHeight() - viewHeight, offsetVertical));
            }
        } else {
            // In paged mode, a spread smaller than the view on an axis is centred, so a spread
            // centred at 400 in a view 1080 wide gives offset -140.
            RectF spreadBounds = getSpreadRect(getCurrentSpreadIndex());
            if (spreadBounds.width() < viewWidth) {
                offsetHorizontal = spreadBounds.centerX() - viewWidth / 2;
            } else {
                // Vertical paging scales the horizontal offset around the pivot within the whole
                // content width, as continuous mode does.
                if (verticalMode) {
                    offsetHorizontal = offsetHorizontal + focusX;
                    offsetHorizontal = offsetHorizontal * targetScale - focusX;
                    if (pageMetrics != null) {
                        offsetHorizontal = Math.max(0, Math.min(pageMetrics.getContentWidth() - viewWidth, offsetHorizontal));
                    }
                } else {
                    // Horizontal paging uses the stored ratio and keeps the viewport inside the
                    // spread: left 2000, width 1600, ratio 0.5 and focus 540 give 2260, which is
                    // then clamped between 2000 and 3600-1080 = 2520.
                    offsetHorizontal = spreadBounds.left + spreadBounds.width() * focusRatioX - focusX;
                    offsetHorizontal = Math.max(spreadBounds.left, offsetHorizontal);
                    offsetHorizontal = Math.min(spreadBounds.right - viewWidth, offsetHorizontal);
                }
            }
            if (spreadBounds.height() < viewHeight) {
                offsetVertical = spreadBounds.centerY() - viewHeight / 2;
            } else {
                // The roles swap on the vertical axis: vertical paging pins the viewport to the
                // spread, while horizontal paging scales around the pivot within the content
                // height.
                if (verticalMode) {
                    offsetVertical = spreadBounds.top + spreadBounds.height() * focusRatioY - focusY;
                    offsetVertical = Math.max(spreadBounds.top, offsetVertical);
                    offsetVertical = Math.min(spreadBounds.bottom - viewHeight, offsetVertical);
                } else {
                    offsetVertical = offsetVertical + focusY;
                    offsetVertical = offsetVertical * targetScale - focusY;
                    if (pageMetrics != null) {
                        offsetVertical = Math.max(0, Math.min(pageMetrics.getContentHeight() - viewHeight, offsetVertical));
                    }
                }
            }
        }
        // The controller receives the computed offsets before the relayout that moves the
        // children.
        if (pageLayout != null) {
            pageLayout.scrollBy(offsetHorizontal, offsetVertical);
        }
        requestLayout();
        invalidate();
        return true;
    }

    /**
     * Picks the pivot and records where it lies, as spread ratios in paged mode or as the anchor
     * spread in continuous mode, for onScale to use.
     */
    @Override
    public boolean onScaleBegin(CustomScaleGesture detector) {
        if (detector == null) {
            return true;
        }
        clearChildTasks();
        if (scaleCenterX >= 0 && scaleCenterY >= 0) {
            focusX = scaleCenterX;
            focusY = scaleCenterY;
        } else {
            focusX = detector.getFocusX();
            focusY = detector.getFocusY();
        }
        if (!continueMode) {
            RectF spreadBounds = getSpreadRect(getCurrentSpreadIndex());
            // For a spread wider than the view, the ratio counts from the spread's left edge to
            // the pivot in content coordinates; for a narrower, centred spread it counts from the
            // centred left edge, so view 1080, spread 800 and focus 540 give start 140 and ratio
            // 0.5.
            if (spreadBounds.width() > viewWidth) {
                focusRatioX = (offsetHorizontal - spreadBounds.left + focusX) / (spreadBounds.width());
            } else {
                float start = (viewWidth - spreadBounds.width()) / 2;
                focusRatioX = (focusX - start) / (spreadBounds.width());
            }
            if (spreadBounds.height() > viewHeight) {
                focusRatioY = (offsetVertical - spreadBounds.top + focusY) / (spreadBounds.height());
            } else {
                float start = (viewHeight - spreadBounds.height()) / 2;
                focusRatioY = (focusY - start) / (spreadBounds.height());
            }
        }
        if (continueMode) {
            anchorPage = getCurrentSpreadIndex();
            RectF spreadBounds = getSpreadRect(anchorPage);
            anchorLeft = spreadBounds.left;
            anchorTop = spreadBounds.top;
        }
        return true;
    }

    /**
     * Same bookkeeping as onScaleBegin without cancelling renders or reading a detector; it uses
     * whatever focusX and focusY already hold, for example from setScaleFocus.
     */
    public boolean onScaleBeginDoubleClick() {
        if (!continueMode) {
            RectF spreadBounds = getSpreadRect(getCurrentSpreadIndex());
            if (spreadBounds.width() > viewWidth) {
                focusRatioX = (offsetHorizontal - spreadBounds.left + focusX) / (spreadBounds.width());
            } else {
                float start = (viewWidth - spreadBounds.width()) / 2;
                focusRatioX = (focusX - start) / (spreadBounds.width());
            }
            if (spreadBounds.height() > viewHeight) {
                focusRatioY = (offsetVertical - spreadBounds.top + focusY) / (spreadBounds.height());
            } else {
                float start = (viewHeight - spreadBounds.height()) / 2;
                focusRatioY = (focusY - start) / (spreadBounds.height());
            }
        }
        if (continueMode) {
            anchorPage = getCurrentSpreadIndex();
            RectF spreadBounds = getSpreadRect(anchorPage);
            anchorLeft = spreadBounds.left;
            anchorTop = spreadBounds.top;
        }
        return true;
    }

    /**
     * The forced refresh happens in the layout requested here.
     */
    @Override
    public void onScaleEnd(CustomScaleGesture detector) {
        scaleFinished = true;
        requestLayout();
    }

    /**
     * Posting scrollingTask on every scroll event cancels a pending onEndScroll; returning false
     * lets the event continue to the scale detector and the controller.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        post(scrollingTask);
        return false;
    }

    /**
     * Routes each event through the gesture detector, then the pinch detector when allowed, then
     * the scroll controller.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The 200 ms window starts on every ACTION_UP.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            fromTouchUp = true;
            postDelayed(() -> fromTouchUp = false, 200);
        }
        // Each new finger re-enables scrolling and clears the long-press block and any pending
        // jump page.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN || ev.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            scrollingEnabled = true;
            ReaderView.this.longPressed = false;
            this.pendingJumpPage = -1;
        }
        boolean onGesture = false;
        if (gestureDetector != null) {
            onGesture = gestureDetector.onTouchEvent(ev);
        }
        boolean onScale = false;
        // The pinch detector sees the event only when the gesture detector did not consume it and
        // scaling is enabled.
        if (!onGesture && scaleGesture != null && canScale) {
            onScale = scaleGesture.onTouchEvent(ev);
        }
        // The controller sees the event only when scrolling is on, nothing consumed it and no long
        // press is active in this sequence.
        if (scrollingEnabled && !onGesture && !longPressed) {
            if (pageLayout != null) {
                onGesture = pageLayout.onTouchEvent(ev);
            }
        }
        return onScale || onGesture || super.onTouchEvent(ev);
    }

    /**
     * Every removed PageView is released, whether it was removed during layout or through a
     * rebuild.
     */
    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child != null && child instanceof PageView) {
            ((PageView) child).release();
        }
    }

    public void pauseAllRenderProcess() {
        for (int index = 0; index < getChildCount(); ++index) {
            PageView view = (PageView) getChildAt(index);
            if (view != null) {
                view.pauseRender();
            }
        }
    }

    public void reloadPages() {
        loadDocumentPages();
    }

    /**
     * Runs the same page-size load as loadDocumentPages, but first saves the offsets and the
     * current page.
     */
    public void reloadPages2() {

        float currentOffsetHorizontal = getOffsetHorizontal();
        float currentOffsetVertical = getOffsetVertical();
        int pageNum = getPageNum();

        if (documentStatusCallback != null) {
            documentStatusCallback.onLoading();
        }
        loadCancelled = true;
        cancelJob(loadJob);
        equeueJob(loadJob = new CPDFWorker.Job<Boolean>() {

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                clearGlideMemory();
            }

            @Override
            public Boolean doInBackground() {
                clearImageDiskCache();
                if (pdfDocument == null) {
                    if (documentStatusCallback != null) {
                        documentStatusCallback.onLoadFailed();
                    }
                    return false;
                }
                pageCount = pdfDocument.getPageCount();
                pageRectList = Collections.synchronizedList(new ArrayList(pageCount));
                pageRects = new SparseArray(pageCount);

                pdfDocument.releaseAllPages();
                for (int index = 0; index < pageCount; ++index) {
                    if (loadCancelled || loadJob != this) {
                        return false;
                    }
                    CPDFPage page = pdfDocument.pageAtIndex(index);
                    RectF pageRect;
                    if (page != null) {
                        if (cropMode) {
                            pageRect = page.getCropBounds();
                            pageRect = new RectF(pageRect);
                            pageRect.offset(-pageRect.left, -pageRect.top);
                        } else {
                            pageRect = page.getSize();
                        }
                        if (pageRect == null) {
                            if (documentStatusCallback != null) {
                                documentStatusCallback.onLoadFailed();
                            }
                            return false;
                        }

                    } else {
                        pageRect = pdfDocument.getPageSize(index);
                        if (pageRect == null) {
                            pageRect = new RectF();
                        }
                    }
                    synchronized (pageRectList) {
                        if (Math.abs(pageRect.width()) < 0.1) {
                            pageRect.left = 0;
                            pageRect.right = 20;
                        }
                        if (Math.abs(pageRect.height()) < 0.1) {
                            pageRect.top = 0;
                            pageRect.bottom = 20;
                        }
                        pageRectList.add(index, pageRect);
                    }
                }
                return true;
            }

            @Override
            public void onPostExecute(Boolean value) {
                documentLoaded = value;
                if (documentLoaded) {
                    needsLayout = true;
                    requestLayout();
                    invalidate();

                    // The saved page and offsets are re-applied after a successful load, so the
                    // view reopens where it was.
                    setDisplayPageIndex(pageNum, true, currentOffsetHorizontal, currentOffsetVertical);

                    if (documentStatusCallback != null) {
                        documentStatusCallback.onLoadComplete();
                    }

                }
            }
        });
        loadCancelled = false;
        documentLoaded = false;
    }

    /**
     * Integer.valueOf selects remove(Object), so the page number itself is removed and not the
     * element at that list position.
     */
    public void removeHQApListIndex(int index) {
        if (hqPageNums != null) {
            synchronized (hqPageNums) {
                hqPageNums.remove(Integer.valueOf(index));
            }
        }
    }

    /**
     * Forwards a raw event straight to the active controller, bypassing both gesture detectors.
     */
    public void scrollTouch(MotionEvent event) {
        pageLayout.onTouchEvent(event);
    }

    public void setAddImagePage(int addImagePage) {
        this.addImagePage = addImagePage;
    }

    public void setAddImagePoint(PointF addImagePoint) {
        this.addImagePoint = addImagePoint;
    }

    public void setAnnotationsVisible(boolean visible) {
        annotationsVisible = visible;
        invalidateAllChildren();
    }

    public void setCanScale(boolean canScale) {
        this.canScale = canScale;
    }

    /**
     * Swaps both the controller and the metrics, then forces a full rebuild on the next layout.
     */
    public void setContinueMode(boolean continueMode) {
        this.continueMode = continueMode;
        pageLayout = continueMode ? continuousLayout : pagedLayout;
        pageMetrics = continueMode ? continuousMetrics : pagedMetrics;
        needsLayout = true;
        requestLayout();
        invalidate();
    }

    public void setCoverPageMode(boolean coverPageMode) {
        this.coverPageMode = coverPageMode;
        needsLayout = true;
        requestLayout();
        invalidate();
    }

    /**
     * The field is set before reloading because the load job reads cropMode; an unchanged value
     * triggers no reload.
     */
    public void setCropMode(boolean cropMode) {
        if (cropMode != this.cropMode) {
            this.cropMode = cropMode;
            reloadPages();
        }
        this.cropMode = cropMode;
    }

    public void setDisplayPageIndex(int pageIndex) {
        setDisplayPageIndex(pageIndex, true);
    }

    /**
     * Null or empty input clears the highlights and hides them; otherwise the map is replaced,
     * with the given lists stored as they are and not copied.
     */
    public void setDisplayPageRectangles(Map<Integer, List<RectF>> displayPageRects) {
        if (displayPageRects == null || displayPageRects.isEmpty()) {
            this.displayPageRects.clear();
            setShowDisplayPageRect(false);
            return;
        }
        this.displayPageRects.clear();
        this.displayPageRects.putAll(displayPageRects);
        setShowDisplayPageRect(true);
    }

    public void setDocumentStatusCallback(IDocumentStatusCallback documentStatusCallback) {
        this.documentStatusCallback = documentStatusCallback;
    }

    /**
     * Set the scaling ratio for double-click scaling
     *
     * @param doubleClickScale Scaling ratio
     */
    public void setDoubleClickScale(float doubleClickScale) {
        this.doubleClickScale = doubleClickScale;
    }

    /**
     * Set the double-click scaling animation duration
     *
     * @param duration Animation duration (milliseconds)
     */
    public void setDoubleClickScaleAnimationDuration(long duration) {
        this.doubleClickScaleDuration = duration;
    }

    /**
     * Set the double-click scaling animation interpolator
     *
     * @param interpolator Animation interpolator
     */
    public void setDoubleClickScaleAnimationInterpolator(Interpolator interpolator) {
        this.doubleClickInterpolator = interpolator;
    }

    public void setDoublePageMode(boolean doublePageMode) {
        this.doublePageMode = doublePageMode;
        needsLayout = true;
        requestLayout();
        invalidate();
    }

    /**
     * Turns the active controller on or off, and has no effect on the other controller.
     */
    public void setDrawInk(boolean drawInk) {
        if (pageLayout != null) {
            pageLayout.setEnabled(drawInk);
        }
    }

    public void setEditAreaMoving(boolean editAreaMoving) {
        this.editAreaMoving = editAreaMoving;
    }

    public void setMinScaleEnable(boolean minScaleEnable) {
        if (minScaleEnable) {
            scaleMin = 0.25f;
        } else {
            scaleMin = 1.0f;
        }
    }

    /**
     * Enable or disable double-click to scale feature
     *
     * @param enabled true to enable, false to disable
     */
    public void setEnableDoubleClickScale(boolean enabled) {
        this.enableDoubleClickScale = enabled;
    }

    public void setFromTouchUpEvent(boolean up) {
        this.fromTouchUp = up;
    }

    public void setInkPageView(CPDFPageView pageView) {
        if (pageLayout != null) {
            pageLayout.setPageView(pageView);
        }
    }

    /**
     * Assigning a document always starts a fresh load, which cancels any load still running.
     */
    public void setPDFDocument(CPDFDocument document) {
        this.pdfDocument = document;
        loadDocumentPages();
    }

    /**
     * Changes both metrics objects, but takes effect only when the next layout recomputes them,
     * since no layout is requested here.
     */
    protected void setPageSpacing(int spacing) {
        if (continuousMetrics != null) {
            continuousMetrics.pageSpacing = spacing;
        }
        if (pagedMetrics != null) {
            pagedMetrics.pageSpacing = spacing;
        }
    }

    public void setReadBackgroundColor(int readBackgroundColor) {
        this.readBackgroundColor = readBackgroundColor;
        invalidateChildrenAp();
    }

    /**
     * Null is ignored, and the set keeps one entry for a callback added twice.
     */
    public void setReaderViewCallback(IReaderViewCallback readerViewCallback) {
        if (readerViewCallback != null) {
            this.readerViewCallbacks.add(readerViewCallback);
        }
    }

    public void removeReaderViewCallback(IReaderViewCallback readerViewCallback) {
        this.readerViewCallbacks.remove(readerViewCallback);
    }

    protected void setRenderKeyboardInputListener(CPDFEditPageRenderKeyboardInputListener keyboardInputListener) {
        this.renderKeyboardInputListener = keyboardInputListener;
    }

    /**
     * Same offset math as onScale but with an absolute target; it relies on the pivot, ratios and
     * anchor recorded by the last onScaleBegin, onScaleBeginDoubleClick or setScaleFocus.
     */
    public void setScale(float scale) {
        // Reset double-click scale state to unknown state
        doubleClickScaleState = DoubleClickScaleState.UNKNOWN;
        
        clearChildTasks();
        scrollingEnabled = false;
        float scaleLast = this.scale;
        this.scale = scale;
        // Out-of-range targets are clamped first, so setScale(100) from 2.0 ends at 50 with a
        // ratio of 25.
        this.scale = Math.max(scaleMin, Math.min(50, this.scale));
        float targetScale = this.scale / scaleLast;
        applyPageMetrics();
        if (continueMode) {
            RectF spreadBounds = getSpreadRect(anchorPage);
            float anchorX = spreadBounds.left;
            float anchorY = spreadBounds.top;
            float offsetX = offsetHorizontal - anchorLeft;
            float offsetY = offsetVertical - anchorTop;
            offsetHorizontal = (offsetX + focusX) * targetScale - focusX + anchorX;
            offsetVertical = (offsetY + focusY) * targetScale - focusY + anchorY;
            anchorLeft = anchorX;
            anchorTop = anchorY;
            if (pageMetrics != null) {
                offsetHorizontal = Math.max(0, Math.min(pageMetrics.getContentWidth() - viewWidth, offsetHorizontal));
                offsetVertical = Math.max(0, Math.min(pageMetrics.getContentHeight() - viewHeight, offsetVertical));
            }
        } else {
            RectF spreadBounds = getSpreadRect(getCurrentSpreadIndex());
            if (spreadBounds.width() < viewWidth) {
                offsetHorizontal = spreadBounds.centerX() - viewWidth / 2;
            } else {
                if (verticalMode) {
                    offsetHorizontal = offsetHorizontal + focusX;
                    offsetHorizontal = offsetHorizontal * targetScale - focusX;
                    if (pageMetrics != null) {
                        offsetHorizontal = Math.max(0, Math.min(pageMetrics.getContentWidth() - viewWidth, offsetHorizontal));
                    }
                } else {
                    offsetHorizontal = spreadBounds.left + spreadBounds.width() * focusRatioX - focusX;
                    offsetHorizontal = Math.max(spreadBounds.left, offsetHorizontal);
                    offsetHorizontal = Math.min(spreadBounds.right - viewWidth, offsetHorizontal);
                }
            }
            if (spreadBounds.height() < viewHeight) {
                offsetVertical = spreadBounds.centerY() - viewHeight / 2;
            } else {
                if (verticalMode) {
                    offsetVertical = spreadBounds.top + spreadBounds.height() * focusRatioY - focusY;
                    offsetVertical = Math.max(spreadBounds.top, offsetVertical);
                    offsetVertical = Math.min(spreadBounds.bottom - viewHeight, offsetVertical);
                } else {
                    offsetVertical = offsetVertical + focusY;
                    offsetVertical = offsetVertical * targetScale - focusY;
                    if (pageMetrics != null) {
                        offsetVertical = Math.max(0, Math.min(pageMetrics.getContentHeight() - viewHeight, offsetVertical));
                    }
                }
            }
        }
        if (pageLayout != null) {
            pageLayout.scrollBy(offsetHorizontal, offsetVertical);
        }
        requestLayout();
        invalidate();
    }

    public void setScaleCenter(int x, int y) {
        this.scaleCenterX = x;
        this.scaleCenterY = y;
    }

    public void setScaleFocus(float x, float y) {
        this.focusX = x;
        this.focusY = y;
    }

    /**
     * Use animation to smoothly scale to the specified scale ratio
     *
     * @param targetScale Target scale ratio
     */
    public void setScaleWithAnimation(float targetScale) {
        if (scaleAnimator != null && scaleAnimator.isRunning()) {
            scaleAnimator.cancel();
        }

        float startScale = getScale();
        float endScale = Math.max(scaleMin, Math.min(50, targetScale)); // Limit the scale range
        
        // If starting scale and target scale are very close, don't perform animation
        if (Math.abs(startScale - endScale) < 0.01f) {
            return;
        }

        // Each animation frame calls setScale with the interpolated value, so the offsets follow
        // the same focus rules as a pinch.
        scaleAnimator = ValueAnimator.ofFloat(startScale, endScale);
        scaleAnimator.setDuration(doubleClickScaleDuration);
        
        // Set interpolator if available
        if (doubleClickInterpolator != null) {
            scaleAnimator.setInterpolator(doubleClickInterpolator);
        }

        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedScale = (Float) animation.getAnimatedValue();
                
                // In paged mode any scroll still running on the controller is stopped each frame,
                // so it cannot fight the offsets that setScale writes.
                if(!isContinueMode() && pageLayout != null ) {
                    pageLayout.stopScroll();
                }
                
                setScale(animatedScale);
            }
        });

        scaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The pivot ratios and anchor are captured when the animation starts, before any
                // frame changes the scale.
                onScaleBeginDoubleClick();
            }
        });

        scaleAnimator.start();
    }

    /**
     * In edit mode only a relayout is requested; otherwise the view is also invalidated.
     */
    public void setScrollOffset(float offsetHorizontal, float offsetVertical) {
        this.offsetHorizontal = offsetHorizontal;
        this.offsetVertical = offsetVertical;
        if(isEditMode()){
            requestLayout();
        }else {
            invalidate();
            requestLayout();
        }
    }

    public void setSelectEditAreaChangeListener(OnSelectEditAreaChangeListener listener) {
        this.selectEditAreaChangeListener = listener;
    }

    /**
     * With highlights present, only the children for pages in the map are invalidated, and they
     * are cast to CPDFPageView.
     */
    public void setShowDisplayPageRect(boolean show) {
        this.showDisplayPageRect = show;
        if (displayPageRects.isEmpty()) {
            invalidateAllChildren();
        } else {
            Set<Map.Entry<Integer, List<RectF>>> entrySet = displayPageRects.entrySet();
            for (Map.Entry<Integer, List<RectF>> entry : entrySet) {
                CPDFPageView child = (CPDFPageView) getChild(entry.getKey());
                if (child != null) {
                    child.invalidate();
                }
            }
        }
    }

    public void setVerticalMode(boolean verticalMode) {
        this.verticalMode = verticalMode;
        needsLayout = true;
        requestLayout();
        invalidate();
    }

    /**
     * Feeds page sizes, orientation and scale to the active metrics and recomputes their layout;
     * it does nothing before a load succeeds.
     */
    protected void applyPageMetrics() {
        if (!documentLoaded || pageMetrics == null) {
            return;
        }
        pageMetrics.setPageSizes(pageRectList).setPortrait(portrait).setScale(scale).computeLayout();
    }

    void resetPagedLayout() {
        if (pageLayout != null && pageLayout instanceof PagedLayout) {
            ((PagedLayout) pageLayout).reset();
        }
    }

    /**
     * Takes a view from the pool and binds it to this parent, the document and the page's current
     * scale before it is attached.
     */
    protected PageView createPageView(int pageNum) {
        PageView pageView = pageViewPool.obtain(pageNum);
        pageView.setParentView(this);
        pageView.setPDFDocument(this.pdfDocument);
        pageView.setScaleValue(pageMetrics.getPageScale(pageNum));
        pageView.prepare();
        return pageView;
    }

    /**
     * Returns the union of the pages shown together. With a cover page, spread 0 is page 0 alone
     * and spread k is pages 2k-1 and 2k, so with 4 pages spread 2 is page 3 only; without a cover,
     * spread k is pages 2k and 2k+1.
     */
    RectF getSpreadRect(int spreadIndex) {
        RectF rectF = new RectF();
        if (doublePageMode) {
            if (coverPageMode) {
                if (spreadIndex == 0) {
                    rectF.set(getPageBounds(0));
                } else {
                    int indexLeft = 2 * spreadIndex - 1;
                    rectF.set(getPageBounds(indexLeft));
                    if (2 * spreadIndex < getPageCount()) { //Support odd number of pages, without the back cover
                        rectF.union(getPageBounds(2 * spreadIndex));
                    }
                }
            } else {
                rectF.set(getPageBounds(2 * spreadIndex));
                if (2 * spreadIndex + 1 < getPageCount()) {
                    rectF.union(getPageBounds(2 * spreadIndex + 1));
                }
            }
        } else {
            rectF.set(getPageBounds(spreadIndex));
        }
        return rectF;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        post(scrollingTask);
        return false;
    }

    /**
     * Records which pages should force high-quality updates, then reloads all page sizes.
     */
    public void reloadPages(List<Integer> pageNums) {
        hqPageNums = pageNums;
        loadDocumentPages();
    }

    /**
     * Sets the paged controller's active page before forwarding, so the event applies to that
     * page.
     */
    public void scrollTouch(MotionEvent event, int pageIndex) {
        if (pageLayout instanceof PagedLayout) {
            ((PagedLayout) pageLayout).setActivePageIndex(pageIndex);
        }
        pageLayout.onTouchEvent(event);
    }

    /**
     * Set the current displayed page
     *
     * @param displayPageIndex Current page index
     * @param hasAnim          Whether to record the previous page as the last jump page
     */
    public void setDisplayPageIndex(int displayPageIndex, boolean hasAnim) {
        setDisplayPageIndex(displayPageIndex, hasAnim, null);
    }

    /**
     * Returns null for pages without highlights.
     */
    protected List getDisplayPageRects(int pageNum) {
        return (List) displayPageRects.get(pageNum);
    }

    protected RectF getPageRect(int pageNum) {
        return pageMetrics == null ? new RectF() : pageMetrics.getPageRect(pageNum);
    }

    void clearGlideMemory() {
        Glide glide = Glide.get(getContext());
        if (glide != null) {
            glide.clearMemory();
        }
    }

    /**
     * Set the current displayed page
     *
     * @param displayPageIndex Current page index
     * @param offset           Display offset value
     */
    public void setDisplayPageIndex(int displayPageIndex, Point offset) {
        setDisplayPageIndex(displayPageIndex, true, offset);
    }

    protected void resetInputConnection() {
        if (inputConnection != null) {
            ((KeyboardInputConnection) inputConnection).reset();
        }
    }

    void clearImageDiskCache() {
        Glide glide = Glide.get(getContext());
        if (glide != null) {
            glide.clearDiskCache();
        }
        deleteFileRecursive(getContext().getExternalCacheDir() + File.separator + "image_manager_disk_cache", true);
    }

    /**
     * Indexes outside 0 to pageCount-1 are ignored. The page before the jump is captured now,
     * while the move and the callbacks run in a posted task; if a touch down cleared
     * pendingJumpPage meanwhile, callbacks receive pageNum instead.
     */
    public void setDisplayPageIndex(int currentPage, boolean hasAnim, Point offset) {
        if (currentPage + 1 <= pageCount && currentPage >= 0) {
            int oldPage = pageNum;
            if (pageLayout != null) {
                pageLayout.stopScroll();
            }
            pendingJumpPage = currentPage;
            jumping = true;
            post(() -> {
                pageNum = currentPage;
                if (pageLayout != null) {
                    pageLayout.jumpToPagePoint(currentPage, offset);
                }
                if (readerViewCallbacks != null) {
                    if (hasAnim) {
                        for (IReaderViewCallback callback : readerViewCallbacks) {
                            if (callback != null) {
                                callback.onRecordLastJumpPageNum(oldPage);
                            }
                        }
                    }
                    for (IReaderViewCallback callback : readerViewCallbacks) {
                        if (callback != null) {
                            callback.onMoveToChild(pendingJumpPage >= 0 ? pendingJumpPage : pageNum);
                        }
                    }
                }
            });
        }
    }

    /**
     * Keeps pageNum while its rectangle spans the viewport's centre line, or its top exactly
     * matches the offset; otherwise it adopts childPage if that page spans the centre line. With
     * viewHeight 2000 and offset 3000 the centre is 4000, so a page from 3500 to 4600 qualifies.
     */
    private void updateCurrentPage(int childPage) {
        if (jumping) {
            return;
        }
        if (pageMetrics != null) {
            RectF rectF = pageMetrics.getPageRect(pageNum);
            boolean contains;
            float center;
            if (verticalMode) {
                contains = (rectF.top < (center = offsetVertical + viewHeight / 2) && rectF.bottom > center) || rectF.top == offsetVertical;
            } else {
                contains = (rectF.left < (center = offsetHorizontal + viewWidth / 2) && rectF.right > center) || rectF.left == offsetHorizontal;
            }
            int lastPageNum = pageNum;
            if (!contains) {
                rectF = pageMetrics.getPageRect(childPage);
                if (verticalMode) {
                    if (rectF.top < (center = offsetVertical + viewHeight / 2) && rectF.bottom > center) {
                        pageNum = childPage;
                    }
                } else {
                    if (rectF.left < (center = offsetHorizontal + viewWidth / 2) && rectF.right > center) {
                        pageNum = childPage;
                    }
                }
            }
            // Edge cases override the centre test: an offset at or below 0 selects page 0, and a
            // viewport within one page spacing of the content end selects the last page.
            if (verticalMode) {
                if (offsetVertical <= 0) {
                    pageNum = 0;
                } else if (offsetVertical + viewHeight + pageMetrics.pageSpacing >= pageMetrics.getContentHeight()) {
                    pageNum = pageCount - 1;
                }
            } else {
                if (offsetHorizontal <= 0) {
                    pageNum = 0;
                } else if (offsetHorizontal + viewWidth + pageMetrics.pageSpacing >= pageMetrics.getContentWidth()) {
                    pageNum = pageCount - 1;
                }
            }
            // Callbacks hear about a change only when the page actually differs from before this
            // call.
            if (lastPageNum != pageNum) {
                for (IReaderViewCallback callback : readerViewCallbacks) {
                    if (callback != null) {
                        callback.onMoveToChild(pageNum);
                    }
                }
            }
        }
    }

    /**
     * Both controller and metrics pairs are built up front so the mode setters can switch between
     * them without reallocating; both controllers report scroll state to this view.
     */
    private void initView(Context context) {
        pageViewPool = new PageViewPool(this);
        continuousLayout = new ReaderScroller(this);
        pagedLayout = new PagedLayout(this);
        continuousLayout.setScrollStateListener(this);
        pagedLayout.setScrollStateListener(this);
        pageLayout = continueMode ? continuousLayout : pagedLayout;
        continuousMetrics = new ContinuousMetrics(this);
        pagedMetrics = new PagedMetrics(this);
        pageMetrics = continueMode ? continuousMetrics : pagedMetrics;
        scaleGesture = new CustomScaleGesture(context, this);
        gestureDetector = new GestureDetector(context, this);
        setOnKeyListener(this);
        worker = new CPDFWorker();
        setWillNotDraw(false);
        setBackground(null);
    }

    RectF getPageBounds(int pageIndex) {
        return pageMetrics == null ? new RectF() : pageMetrics.getPageRect(pageIndex);
    }

    /**
     * Edit mode requires both the PDF edit view mode and the edit touch mode.
     */
    protected boolean isEditMode() {
        return viewMode == CPDFReaderView.ViewMode.PDFEDIT
                && touchMode == CPDFReaderView.TouchMode.EDIT;
    }

    /**
     * Checks a spread index, not a page index: with 5 pages, cover mode allows 0 to 2 because 5/2f
     * is 2.5, plain double mode allows 0 to 2 because 4/2f is 2, and single mode allows 0 to 4.
     */
    boolean isPageIndexValid(int newPageIndex) {
        if (newPageIndex < 0) {
            return false;
        }
        if (doublePageMode && coverPageMode) {
            if (newPageIndex > pageCount / 2f) {
                return false;
            }
        } else {
            int pageCount1 = pageCount;
            if (doublePageMode) {
                if (newPageIndex > (pageCount1 - 1) / 2f) {
                    return false;
                }
            } else if (newPageIndex >= pageCount1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Set the current displayed page
     *
     * @param displayPageIndex Current page index
     * @param hasAnim          Whether to record the previous page as the last jump page
     */
    public void setDisplayPageIndex(int displayPageIndex, boolean hasAnim, float offsetX, float offsetY) {

        // Same jump flow as the Point variant, but the controller is told to restore explicit
        // scroll offsets, as reloadPages2 needs.
        if (displayPageIndex + 1 <= pageCount && displayPageIndex >= 0) {
            int oldPage = pageNum;
            if (pageLayout != null) {
                pageLayout.stopScroll();
            }
            pendingJumpPage = displayPageIndex;
            jumping = true;
            post(() -> {
                pageNum = displayPageIndex;
                if (pageLayout != null) {
                    pageLayout.onScrollOffset(displayPageIndex, offsetX, offsetY);
                }
                if (readerViewCallbacks != null) {
                    if (hasAnim) {
                        for (IReaderViewCallback callback : readerViewCallbacks) {
                            if (callback != null) {
                                callback.onRecordLastJumpPageNum(oldPage);
                            }
                        }
                    }
                    for (IReaderViewCallback callback : readerViewCallbacks) {
                        if (callback != null) {
                            callback.onMoveToChild(pendingJumpPage >= 0 ? pendingJumpPage : pageNum);
                        }
                    }
                }
            });
        }
    }

    /**
     * Replaces all highlights with these rectangles for one page, divided by the current scale; at
     * scale 1.5 a left edge of 300 is stored as 200. Then it jumps to that page.
     */
    public void setDisplayPageIndex(int pageIndex, RectF... displayPageRects) {

        this.displayPageRects.clear();
        List displayRectFs = new ArrayList<>();
        for (RectF rect : displayPageRects) {
            // Store the rectangle in unscaled page coordinates
            displayRectFs.add(new RectF(rect.left / getScale(), rect.top / getScale(), rect.right / getScale(), rect.bottom / getScale()));
        }
        this.displayPageRects.put(pageIndex, displayRectFs);

        invalidateAllChildren();
        setDisplayPageIndex(pageIndex, true);
    }

    /**
     * True queues the high-quality task and sets each child's force flag from hqPageNums; false
     * queues only the normal appearance task.
     */
    private void refreshPageAppearance(boolean forceUpdate) {
        if (forceUpdate) {
            post(() -> {
                for (int index = 0; index < getChildCount(); ++index) {
                    PageView view = (PageView) getChildAt(index);
                    if (hqPageNums != null && hqPageNums.contains(view.getPageNum())) {
                        view.setForceUpdateHQAp(true);
                    } else {
                        view.setForceUpdateHQAp(false);
                    }
                    view.removeCallbacks(view.refreshHqAPTask);
                    view.post(view.refreshHqAPTask);
                }
            });
        } else {
            post(() -> {
                for (int index = 0; index < getChildCount(); ++index) {
                    PageView view = (PageView) getChildAt(index);
                    if (view != null) {
                        view.removeCallbacks(view.refershNormalApTask);
                        view.post(view.refershNormalApTask);
                    }
                }
            });
        }
    }

    /**
     * Children are deleted first, then the path itself if it is a file or a now-empty directory;
     * with the flag false only the contents are removed, and exceptions are printed and swallowed.
     */
    private void deleteFileRecursive(String path, boolean parentFoldeEmptyd) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file;
        try {
            file = new File(path);
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File file2 : files) {
                    deleteFileRecursive(file2.getAbsolutePath(), true);
                }
            }
            if (parentFoldeEmptyd) {

                if (!file.isDirectory()) {
                    file.delete();
                } else {
                    if (file.listFiles().length == 0) {
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Added at index 0 without requesting a new layout, since this runs inside onLayout, and
     * measured to the page rectangle's size truncated to whole pixels.
     */
    private void attachPageView(PageView child, RectF rectF) {
        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        addViewInLayout(child, 0, layoutParams != null ? layoutParams : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT), true);
        int width = (int) rectF.width();
        int height = (int) rectF.height();
        child.measure((width | 0x40000000), (height | 0x40000000));
    }

    int getCurrentSpreadIndex() {
        return getSpreadIndexOf(pageNum);
    }

    /**
     * With a cover page, index p maps to (p+1)/2, so page 0 is spread 0, pages 1 and 2 are spread
     * 1 and pages 3 and 4 are spread 2; without a cover it is p/2, and in single mode the page
     * index itself.
     */
    int getSpreadIndexOf(int pageIndex) {
        if (doublePageMode) {
            if (coverPageMode) {
                pageIndex += 1;
                return pageIndex / 2;
            } else {
                return pageIndex / 2;
            }
        } else {
            return pageIndex;
        }
    }

    /**
     * Moves to a position by starting a fling on the active controller, and does nothing without
     * one.
     */
    protected void setScrollPosition(float x, float y) {
        if (pageLayout == null) {
            return;
        }
        pageLayout.startFling(x, y);
    }

    /**
     * Matches the upper bound of 50 that every scale path clamps to.
     */
    public float getScaleMax() {
        return 50.0f;
    }

    /**
     * Returning true lets the input method attach a text connection to this view.
     */
    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    /**
     * These gesture callbacks never consume the event, so touches continue on to the pinch
     * detector and the scroll controller.
     */
    @Override
    public boolean onDoubleTap(MotionEvent arg0) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent arg0) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent arg0) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent arg0) {
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent arg0) {
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent arg0) {
        return false;
    }

    public enum PressFingerType {
        PRESS0(0), PRESS1(1), PRESS2(2);

        int id;

        PressFingerType(int id) {
            this.id = id;
        }

        /**
         * Steps one level down: PRESS2 gives PRESS1, and PRESS1 or PRESS0 give PRESS0.
         */
        public PressFingerType Dec() {
            if (this.id <= 1) {
                return PRESS0;
            }
            return PRESS1;
        }
    }

    /**
     * Double click scale state enumeration for managing double click scale state machine
     */
    public enum DoubleClickScaleState {
        /**
         * Unknown state
         */
        UNKNOWN(-1, "Unknown state"),
        
        /**
         * Zoomed in state
         */
        ZOOMED_IN(0, "Zoomed in"),
        
        /**
         * Restored from zoomed in state
         */
        ZOOMED_OUT_FROM_IN(1, "Restored from zoomed in"),
        
        /**
         * Zoomed out state
         */
        ZOOMED_OUT(2, "Zoomed out"),
        
        /**
         * Restored from zoomed out state
         */
        ZOOMED_IN_FROM_OUT(3, "Restored from zoomed out");
        
        public final int value;
        public final String description;
        
        DoubleClickScaleState(int value, String description) {
            this.value = value;
            this.description = description;
        }
        
        /**
         * Get state by value
         * @param value State value
         * @return Corresponding state enum, returns UNKNOWN if invalid
         */
        public static DoubleClickScaleState fromValue(int value) {
            // Linear scan over the constants; a value that matches none, such as 7, yields
            // UNKNOWN.
            for (DoubleClickScaleState state : values()) {
                if (state.value == value) {
                    return state;
                }
            }
            return UNKNOWN;
        }
    }
}
