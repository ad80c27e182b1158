package com.evravio.magicplan.ui.views.rendering

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.evravio.magicplan.core.rendering.AndroidRenderer
import com.evravio.magicplan.core.rendering.ImageLoader
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.IViewData
import com.evravio.magicplan.core.swig.PMVec2f
import com.evravio.magicplan.core.swig.PlanEditor
import com.evravio.magicplan.core.swig.TouchEvent
import com.evravio.magicplan.ui.views.DefaultPlanEditorListener
import com.evravio.magicplan.util.DisplayInfoUtil
import com.evravio.magicplan.util.Logger
import java.io.Serializable

/**
 * This class is a basic view which can renders a floor with the help of @PlanEditor.
 * As a basic View, it provides overload of @draw and @onLayout methods and can be added
 * to the view hierarchy of an Activity.
 * To be functional, it must be initialized with the @initializeFromFloor method.
 *
 * It also provides gesture recognition through the onTouchEvent method, which triggers callback
 * to an @TouchEventsListener, so the user can react on the various gestures handled by the view:
 *  - Single Tap
 *  - Double Tap
 *  - Scroll
 *  - Scale
 *  - Long Press
 *
 *  @note: This class is not exactly aligned with a MVC pattern.
 *  It relies on PlanEditor to perform heavy rendering and handles on its own only
 *  light display options.
 */
class PlanView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    /**
     *  Get the underlying SWIG PlanEditor object.
     */
    var planEditor: PlanEditor? = null

    /**
     * Image loader handed to the renderer when drawing.
     */
    var imageLoader = ImageLoader()

    /**
     * The SWIG binding to the IViewData object.
     * @return the current IViewData object associated with the PlanEditor.
     */
    var viewData = PlanViewData(this)
        /**
         * Replaced only by initializeFromFloorAtFixedSize.
         */
        private set

    /**
     * The SWIG binding to a listener to expose to the Core library receiving events (by @planEditor instance)
     */
    var defaultPlanEditorListener = DefaultPlanEditorListener(this)

    /**
     * Whether draw renders the plan.
     */
    var shouldRender = true

    /**
     * Indicates whether the floor view is scrolling.
     */
    var isScrolling = false
        protected set

    /**
     * Indicates whether the floor view is scaling.
     */
    var isScaling = false
        protected set

    /**
     * Indicates if the floor view is currently touched.
     */
    var isTouching = false
        protected set

    /**
     * An interface receiving the various touch events of the view.
     */
    interface TouchEventsListener {
        /**
         * Notificaton of a single tap touch event.
         * @param e the event information
         * @return true if the event was handled
         */
        fun onSingleTap(e: MotionEvent): Boolean

        /**
         * Notification of a scroll gesture.
         * @param e1 the first event in the scroll movement
         * @param e2 the last event in the scroll movement
         * @param distanceX the X distance in pixels
         * @param distanceY the Y distance in pixels
         * @param state the state of the gesture (gesture are from a given state through 1 to N `MOVED` events and ends with an `ENDED` event).
         * @return on normal conditions, should return `false`, unless user doesn't wish to override event management.
         */
        fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float, state: Int): Boolean

        /**
         * Notification of a scale gesture.
         * @param scaleFactor the scale factor multiplication
         * @param dx the X span in pixels
         * @param dy the Y span in pixels
         * @param centerX the center X coordinate
         * @param centerY the center Y coordinate
         * @param state the state of the gesture (gesture are from a given state through 1 to N `CHANGED` events and ends with an `ENDED` event).
         * @return on normal conditions, should return `false`, unless user doesn't wish to override event management.
         */
        fun onScale(
            scaleFactor: Float,
            dx: Float,
            dy: Float,
            centerX: Float,
            centerY: Float,
            state: Int
        ): Boolean

        /**
         * Notification of a double tap gesture.
         * @param e the double tap event
         * @return on normal conditions, should return `false`, unless user doesn't wish to override event management.
         */
        fun onDoubleTap(e: MotionEvent): Boolean

        /**
         * Notification of a long press gesture.
         * @param x the X position of the long press event
         * @param y the Y position of the long press event
         * @param event the touch event returned by the Core library as a TouchEventState flag.
         */
        fun onLongPress(x: Double, y: Double, event: TouchEvent)
    }

    /**
     * Exposes viewData as IViewData for MakeEditor.
     */
    val viewDataAsInterface: IViewData
        get() = viewData

    /**
     * The current listener for all touch events in the view.
     */
    var listener: TouchEventsListener? = null

    /**
     * Accumulated scale factor of the current scaling gesture.
     */
    protected var mScalingDeltaScaleFactor = 1f

    /**
     * Whether the user is currently in long pressing state.
     */
    protected var mLongPressing = false

    /**
     * Whether to disable the touch event listener and let users' code handle its own things.
     */
    private var disableTouchListener = false

    /**
     * Android view gesture detector (scroll, double tap, single tap)
     */
    private var mGestureDetector: GestureDetector? = null

    /**
     * Android view scaling detector
     */
    private var mScaleDetector: ScaleGestureDetector? = null

    /**
     * Android anonymous listener for touch events redirection to the Core library by noticing view.
     */
    private var mTouchListener: View.OnTouchListener? = null

    /**
     * Android anonymous listener for gesture detection redirection to the Core library by noticing view.
     */
    private var mGestureListener: GestureListener? = null
    var mOriginalTransformation: Transformation? = null
    fun setOriginalTransformation(transfo: Transformation?) {
        mOriginalTransformation = transfo
    }

    fun prepareViewAnimation(targetScale: Float, targetOffsetX: Float, targetOffsetY: Float) {
        val targetPosition = PMVec2f(targetOffsetX, targetOffsetY)
        planEditor!!.viewMotionManagerData.currentPosition = targetPosition
        planEditor!!.viewMotionManagerData.currentScale = targetScale.toDouble()
    }

    val currentScale: Float
        get() = planEditor!!.viewMotionManagerData.currentScale.toFloat()

    /**
     * Accepts whole numbers only. Fractional scales go through setScaleAndOffset.
     */
    fun setCurrentScale(currentScale: Int) {
        planEditor!!.viewMotionManagerData.currentScale = currentScale.toDouble()
    }

    val currentOffsetX: Float
        get() = planEditor!!.viewMotionManagerData.currentPosition.x.toFloat()
    val currentOffsetY: Float
        get() = planEditor!!.viewMotionManagerData.currentPosition.y.toFloat()
    private var bottomMargin = 0

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
    }

    /**
     * Check whether view currently has a selection
     * @return true if there is a selected entity marked for rendering
     */
    fun hasSelection(): Boolean {
        return planEditor!!.hasSelection()
    }

    fun setScaleAndOffset(scale: Float, offsetX: Float, offsetY: Float) {
        val viewMotionManagerData = planEditor!!.viewMotionManagerData
        val position = PMVec2f(offsetX, offsetY)
        viewMotionManagerData.currentScale = scale.toDouble()
        viewMotionManagerData.currentPosition = position
    }

    /**
     * Apply the `Best Scale and Position` with the given scale factor
     */
    fun applyBestScaleAndOffset(animated: Boolean, scaleFactor: Float) {
        // bottomMargin fills the same argument slot as in the other overload, so both fits leave
        // room at the bottom.
        planEditor!!.applyBestScaleAndOffset(animated, 0, 0, bottomMargin, 0, scaleFactor)
    }

    /**
     * Apply the `Best Scale and Position`, with side margins in elevation mode
     */
    fun applyBestScaleAndOffset(animated: Boolean) {
        val elevationMode = planEditor != null && planEditor!!.isElevationMode
        // 64 dp side margins apply only in elevation mode.
        val sideMargin = if (elevationMode) DisplayInfoUtil.dpToPx(64) else 0
        planEditor!!.applyBestScaleAndOffset(animated, 0, sideMargin, bottomMargin, sideMargin)
    }

    /**
     * Get the position in meters of an absolute screen point in pixel.
     * @param posInPixels the XY position in pixels
     * @return the XY position in meters as a new PointF object.
     */
    fun getPositionInMeter(posInPixels: PointF): PointF {
        val offX = width * .5f
        val offY = height * .5f
        val ret = PointF()
        // Pixels are measured from the view centre, divided by the scale (pixels per meter) and
        // shifted by the offset. Example: width 1000, x 700, scale 100, offset 1 gives (700 - 500)
        // / 100 - 1 = 1 m. A zero scale yields an infinite or NaN result.
        ret.x = (posInPixels.x - offX) / currentScale - currentOffsetX
        ret.y = (posInPixels.y - offY) / currentScale - currentOffsetY
        return ret
    }

    /**
     * Initialize the floor view to the given floor.
     */
    fun initializeFromFloor(fl: Floor?) {
        // Only the first call builds the editor. Later calls ignore their floor.
        if (planEditor == null) {
            // MakeEditor may return null. Grid and annotation rendering are turned off right after
            // creation.
            planEditor = PlanEditor.MakeEditor(fl, viewDataAsInterface, defaultPlanEditorListener)
            if (planEditor != null) {
                planEditor!!.disableGridRendering()
            }
            if (planEditor != null) {
                planEditor!!.disableAnnotationsRendering()
            }
        }
    }

    fun initializeFromFloorAtFixedSize(
        fl: Floor?,
        width: Int,
        height: Int
    ) {
        // Must run before the editor exists. The editor is built from the viewData current at that
        // time, and initializeFromFloor skips creation once planEditor is set.
        viewData = PlanViewDataForced(this, width, height)
        initializeFromFloor(fl)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Only act on real bound changes of a non-GONE view with positive height, so the plan is
        // never fitted to an empty area. A saved transformation takes precedence over
        // auto-fitting.
        if (changed && visibility != GONE && bottom - top > 0) {
            if (mOriginalTransformation != null) {
                val origScale = mOriginalTransformation!!.mScaleFactor
                val origOffsetX = mOriginalTransformation!!.mOffsetX
                setScaleAndOffset(origScale, origOffsetX, mOriginalTransformation!!.mOffsetY)
            } else {
                applyBestScaleAndOffset(false)
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun draw(canvas: Canvas) {
        // super.draw is never called, so only what the plan editor renders is shown.
        if (!shouldRender) return
        AndroidRenderer(this, canvas, imageLoader)
            .withCppSwigBinding {
                // Requires initializeFromFloor before the first draw while shouldRender is true.
                planEditor!!.render(it)
            }
    }

    fun setBottomMargin(toolbarHeight: Int) {
        // Tablets get no bottom margin whatever toolbar height is passed.
        bottomMargin = if (DisplayInfoUtil.isDeviceTablet()) 0 else toolbarHeight
    }

    fun setDisableTouchListener(disableTouchListener: Boolean) {
        this.disableTouchListener = disableTouchListener
    }

    protected fun onSingleTap(e: MotionEvent): Boolean {
        if (listener != null) {
            if (listener!!.onSingleTap(e)) return true
        }
        return false
    }

    protected fun onScroll(
        e1: MotionEvent,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float,
        state: Int
    ): Boolean {
        if (listener != null) {
            if (listener!!.onScroll(e1, e2, distanceX, distanceY, state)) return true
        }
        return false
    }

    protected fun onScale(detector: ScaleGestureDetector?, state: Int): Boolean {
        if (listener != null) {
            // This is the total factor since the gesture began, not the change from the last
            // event.
            val scaleFactor = mScalingDeltaScaleFactor
            var spanX = 0f
            var spanY = 0f
            var focusX = 0f
            var focusY = 0f
            if (detector != null) {
                spanX = detector.currentSpanX
                spanY = detector.currentSpanY
                focusX = detector.focusX
                focusY = detector.focusY
            }
            // With no detector, span and focus are reported as 0.
            return listener!!.onScale(scaleFactor, spanX, spanY, focusX, focusY, state)
        }
        return false
    }

    protected fun onDoubleTap(e: MotionEvent): Boolean {
        if (listener != null) {
            if (listener!!.onDoubleTap(e)) return true
        }
        return false
    }

    protected fun onLongPress(x: Double, y: Double, event: TouchEvent) {
        // Long-press notifications carry no result, so they cannot consume the event.
        if (listener != null) listener!!.onLongPress(x, y, event)
    }

    init {
        mScaleDetector = ScaleGestureDetector(context, ScaleListener(this))
        mGestureListener = GestureListener(this)
        mGestureDetector = GestureDetector(context, mGestureListener!!)
        mTouchListener = TouchListener()
        // Render the view in software
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * A custom PV View associated to this planview (with PlanView passed as arg to viewdata)
     */
    class PlanViewDataForced(
        pFloorView: PlanView?,
        private val mWidth: Int,
        private val mHeight: Int
    ) : PlanViewData(pFloorView) {
        /**
         * Reports the fixed size whatever the real view dimensions are.
         */
        override fun getViewSize(): PMVec2f {
            return PMVec2f(mWidth.toFloat(), mHeight.toFloat())
        }
    }

    /**
     * An internal listener to handle Android scaling gesture in view
     */
    private inner class ScaleListener(private val mView: PlanView) :
        ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            isScaling = true
            // The factor accumulates across the gesture. Example: begin 1.0, then 1.1 and 1.2 give
            // 1.32.
            mScalingDeltaScaleFactor *= detector.scaleFactor
            mView.onScale(detector, SCALE_CHANGED)
            return true
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            isScaling = true
            // Each new gesture restarts the running product, so factors never carry over between
            // gestures.
            mScalingDeltaScaleFactor = detector.scaleFactor
            mView.onScale(detector, SCALE_BEGAN)
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            // The last factor is folded in without a callback. Listeners see it only in
            // SCALE_ENDED, sent on ACTION_UP.
            mScalingDeltaScaleFactor *= detector.scaleFactor
        }
    }

    /**
     * An internal listener to handle Android main gestures in view
     */
    private inner class GestureListener(private val mView: PlanView) :
        GestureDetector.SimpleOnGestureListener() {
        private var dx = 0f
        private var dy = 0f
        /**
         * Written by onTouchEvent before each event reaches the detector.
         */
        var mTouchCount = 0
        var DoubleTapExclusive = false
            private set

        override fun onScroll(
            e1: MotionEvent,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // While scaling or long-pressing, scroll events are consumed but not reported.
            if (isScaling) return true
            if (mLongPressing) return true

            val singleFinger = mTouchCount == 1
            // With two fingers and a selection, nothing is handled here.
            val defaultScroll = mTouchCount == 2 && !hasSelection()

            if (singleFinger || defaultScroll) {
                // Ignore small movements until a scroll has started
                if (!isScrolling) {
                    dx += distanceX
                    dy += distanceY
                    // Movement is summed until either axis reaches 4 px. Example: three moves of
                    // 1.5 px give 4.5 and start the scroll. Until then the event is not consumed.
                    if (Math.abs(dx) < 4 && Math.abs(dy) < 4) {
                        return false
                    }
                }
                // Clear the buildup so the next gesture starts from zero.
                dx = 0f
                dy = 0f
                var state = SCROLL_BEGAN
                if (isScrolling) {
                    state = SCROLL_MOVED
                } else {
                    isScrolling = true
                }
                var ret = false
                if (singleFinger) {
                    ret = mView.onScroll(e1, e2, distanceX, distanceY, state)
                } else {
                    // A two-finger scroll with no selection never reaches the listener.
                    // isScrolling stays false, so ACTION_UP sends no SCROLL_ENDED for it.
                    isScrolling = false
                }
                return ret
            }
            return false
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            return mView.onDoubleTap(e)
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // While DoubleTapExclusive is false, a single tap is reported at tap-up, even if it
            // turns out to be the first half of a double tap.
            return if (!DoubleTapExclusive) mView.onSingleTap(e) else false
        }

        /**
         * When DoubleTapExclusive is true, a single tap is reported only once a double tap has
         * been ruled out.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            return if (DoubleTapExclusive) mView.onSingleTap(e) else false
        }

        override fun onLongPress(e: MotionEvent) {
            Logger.logDebug(String.format("ActionOnLongPress %d", e.action))
            if (!isScrolling && !isScaling) {
                // Touch count
                if (mTouchCount == 1) {
                    mLongPressing = true
                    mView.onLongPress(e.x.toDouble(), e.y.toDouble(), TouchEvent.TouchEventBegan)
                }
            }
        }
    }

    private inner class TouchListener : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            var ret = false
            if (disableTouchListener) return ret
            // event.action is compared unmasked, so extra fingers going down or up fall through to
            // the last branch. On release or cancel, scroll and scale are both ended, and a long
            // press is ended when no scale was active.
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                isTouching = false
                if (isScrolling) {
                    // Scroll end reuses the up event as both e1 and e2, with zero distance.
                    ret = onScroll(event, event, 0f, 0f, SCROLL_ENDED)
                    isScrolling = false
                }
                if (isScaling) {
                    ret = onScale(mScaleDetector, SCALE_ENDED) || ret
                    isScaling = false
                } else if (mLongPressing) {
                    onLongPress(event.x.toDouble(), event.y.toDouble(), TouchEvent.TouchEventEnded)
                    ret = true
                    mLongPressing = false
                }
            } else if (event.action == MotionEvent.ACTION_DOWN) {
                isTouching = true
            } else if (mLongPressing) {
                onLongPress(event.x.toDouble(), event.y.toDouble(), TouchEvent.TouchEventChanged)
                ret = true
            }
            return ret
        }

    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Returning false here hands all handling back to the caller, and no gesture callbacks
        // fire.
        if (disableTouchListener) return false
        return if (isClickable) {
            // Order matters. The scale detector runs first so isScaling is set before the gesture
            // detector's onScroll checks it. mTouchCount is set before the gesture detector reads
            // it. The touch listener runs last, so ACTION_UP closes gestures after the detectors
            // have seen the final event.
            mScaleDetector!!.onTouchEvent(ev)
            mGestureListener!!.mTouchCount = ev.pointerCount
            mGestureDetector!!.onTouchEvent(ev)
            mTouchListener!!.onTouch(this, ev)
            super.onTouchEvent(ev)
            // Returning true for every event of a clickable view keeps the rest of the gesture
            // coming to this view.
            true
        } else super.onTouchEvent(ev)
    }

    fun onPreviousWallClick() {
        planEditor!!.performAction(PlanEditor.Action.GoToLeftWall)
    }

    fun onNextWallClick() {
        planEditor!!.performAction(PlanEditor.Action.GoToRightWall)
    }

    /**
     * Serializable so a view position can be saved and passed back through
     * setOriginalTransformation.
     */
    class Transformation : Serializable {
        var mScaleFactor = 100f
        var mOffsetX = 0f
        var mOffsetY = 0f

        constructor()

        /**
         * Copies the values, so later edits to either object don't affect the other.
         */
        constructor(t: Transformation) {
            mScaleFactor = t.mScaleFactor
            mOffsetX = t.mOffsetX
            mOffsetY = t.mOffsetY
        }

        companion object {
            /**
             * A fixed id keeps stored objects readable as long as the fields stay compatible.
             */
            private const val serialVersionUID = 1L
        }
    }

    /**
     * Scale and scroll states share the values 0 to 2 and are passed as the `state` argument of
     * the listener.
     */
    companion object {
        const val SCALE_BEGAN = 0
        const val SCALE_CHANGED = 1
        const val SCALE_ENDED = 2
        const val SCROLL_BEGAN = 0
        const val SCROLL_MOVED = 1
        const val SCROLL_ENDED = 2
    }
}
