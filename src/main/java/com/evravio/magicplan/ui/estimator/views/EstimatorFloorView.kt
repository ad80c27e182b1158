/*
 * Displays an estimator plan for either one room or a whole floor, and turns touch input into pan,
 * pinch and tap calls on the PlanViewCore base. onTouchEvent drives panning itself while no pinch
 * is active, then passes every event to a GestureDetector for taps and a ScaleGestureDetector for
 * pinches. A set room wins over the floor for both tapping and drawing, and setFloor clears the
 * room. The core plan view calls back through a listener object, which can open a share-door
 * dialog that replays the last tap with the user's choice. hostListener supplies the estimator and
 * receives scale, scroll and selection notifications.
 */
package com.evravio.magicplan.ui.estimator.views

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Canvas
import android.os.Handler
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector

import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.IEstimatorPlanViewCoreListener
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.ui.estimator.interfaces.IEstimatorFloorViewListener
import com.evravio.magicplan.ui.views.PlanViewCore

class EstimatorFloorView : PlanViewCore {
    var hostListener: IEstimatorFloorViewListener? = null
    private var floor: Floor? = null
    private var room: PMRoom? = null
    private var tapX: Float = 0.0f
    private var tapY: Float = 0.0f
    /**
     * Raw screen position of the latest press. A delayed task clears it 200 ms after the press, so
     * only a tap that follows quickly can re-pan to it.
     */
    private var tempX: Float? = null
    private var tempY: Float? = null
    private var isMoving: Boolean = false
    private var isScaling: Boolean = false
    private var isTouchDisabled: Boolean = false
    private var didFloorViewMoved: Boolean = false

    /**
     * Forwards core plan view callbacks to this view's public methods; it is registered in init.
     */
    private val corePlanViewListener: IEstimatorPlanViewCoreListener = object: IEstimatorPlanViewCoreListener() {
        override fun onShowEditorForCustomDrawnSurface() {
            showEditorForCustomDrawnSurface()
        }

        override fun onShowShareDoorAlert() {
            showShareDoorAlert()
        }

        override fun onDidChangeSelection() {
            didChangeSelection()
        }

    }

    private val gestureDetector: GestureDetector
    private val scaleGestureDetector: ScaleGestureDetector

    init {
        // init runs after the base constructor in all three constructors, so corePlanView from
        // PlanViewCore already exists here.
        corePlanView.setListener(corePlanViewListener)
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

            // GestureDetector only reports the rest of a gesture, such as onSingleTapUp, when
            // onDown returns true.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                val x = e.x
                val y = e.y
                // Upper bounds are exclusive, so in a 1080-wide view a tap at x = 1080 is ignored.
                if (x >= 0.0f && x < width && y >= 0.0f && y < height) {
                    onSingleTap(x, y)
                }
                return super.onSingleTapUp(e)
            }
        })

        scaleGestureDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                hostListener?.onScaleBegin()
                isScaling = true
                isMoving = false
                val verticalCenter: Int = height / 2
                val horizontalCenter: Int = width / 2
                val scaleX: Float = detector.getCurrentSpanX()
                val scaleY: Float = detector.getCurrentSpanY()
                // The pinch goes to the core as a rectangle centred on the view and sized by the
                // finger span, not by where the fingers are. For example, width 1000, height 2000
                // and span 400x300 give (300,850) to (700,1150). Step 0 starts the pinch.
                onScale((horizontalCenter - scaleX / 2.0f), (verticalCenter - scaleY / 2.0f), (horizontalCenter + scaleX / 2.0f), (verticalCenter + scaleY / 2.0f), 0)
                return true
            }

            override fun onScaleEnd(detector: ScaleGestureDetector) {
                isScaling = false
                hostListener?.onScaleEnd()
            }

            override fun onScale(detector: ScaleGestureDetector): Boolean {
                val verticalCenter: Int = height / 2
                val horizontalCenter: Int = width / 2
                val scaleX: Float = detector.getCurrentSpanX()
                val scaleY: Float = detector.getCurrentSpanY()
                // Same rectangle as at the start, with step 1 to continue the pinch.
                onScale((horizontalCenter - scaleX / 2.0f), (verticalCenter - scaleY / 2.0f), (horizontalCenter + scaleX / 2.0f), (verticalCenter + scaleY / 2.0f), 1)
                return true
            }
        })
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false leaves the event unconsumed, and neither detector sees it.
        if (isTouchDisabled || hostListener?.isInSelectMode() == true) {
            return false
        }

        // While a pinch is active, one-finger panning is skipped, so pan and pinch never both move
        // the plan.
        if (!isScaling) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // A pan is reported to the host as a scale gesture, and ACTION_UP pairs it
                    // with onScaleEnd.
                    hostListener?.onScaleBegin()
                    isMoving = true

                    didFloorViewMoved = true
                    tempX = event.rawX
                    tempY = event.rawY
                    Handler().postDelayed({
                        didFloorViewMoved = true
                        tempX = null
                        tempY = null
                    }, 200)

                    // Raw screen coordinates are used for panning, unlike the view-relative
                    // coordinates used for taps. Step 0 anchors the pan and moves continue it with
                    // step 1.
                    onPan(event.rawX, event.rawY, 0)
                    this.invalidate()
                }
                MotionEvent.ACTION_UP -> {
                    isMoving = false
                    hostListener?.onScaleEnd()
                }
                MotionEvent.ACTION_MOVE -> {
                    if(isMoving) {
                        onPan(event.rawX,event.rawY,1)
                        invalidate()
                    }
                }
            }
        }
        // Both detectors receive every event that gets this far, even during a pinch, so taps and
        // pinch start and end are still detected.
        gestureDetector.onTouchEvent(event)
        scaleGestureDetector.onTouchEvent(event)

        return true
    }

    fun setFloor(floor: Floor?) {
        this.floor = floor
        // With the room cleared, later taps and drawing use the floor.
        this.room = null
        invalidate()
    }

    fun setRoom(room: PMRoom?) {
        this.room = room
        if (room != null) {
            // The host scrolls only to a non-null room; passing null just falls back to the floor.
            hostListener?.scrollToRoom(room)
        }
        invalidate()
    }

    fun enableTouch() {
        isTouchDisabled = false
    }

    fun disableTouch() {
        isTouchDisabled = true
    }

    private fun onSingleTap(x: Float, y: Float): Boolean {
        if(this.room == null && this.floor == null) {
            return false
        }

        // Remembered so the share-door alert can replay the tap
        this.tapX = x
        this.tapY = y

        if (this.room == null) {
            // Floor mode: the tap is resolved against the whole floor.
            super.handleTapWithFloor(hostListener?.getEstimator(), this.floor, x, y, true, false)
        } else {
            super.handleTap(hostListener?.getEstimator(), this.room, x, y, true, false)
            // In room mode, if the press was less than 200 ms ago, the plan is panned once more to
            // the press position with step 1.
            if (didFloorViewMoved) {
                if (tempX != null && tempY != null) {
                    onPan(tempX as Float, (tempY as Float), 1)
                }
            }
            invalidate()
        }
        return true
    }

    /**
     * scaleStep is 0 at pinch begin and 1 while it continues, as passed by the scale listener.
     */
    private fun onScale(x1: Float, y1: Float, x2: Float, y2: Float, scaleStep: Long): Boolean {
        super.handlePinch(x1, y1, x2, y2, scaleStep)
        invalidate()
        return true
    }

    /**
     * Does not invalidate; each caller redraws when it needs to.
     */
    private fun onPan(x: Float, y: Float, panStep: Long): Boolean {
        super.handlePan(x, y, panStep)
        return true
    }

    fun showShareDoorAlert() {
        val contextThemeWrapper: Context = ContextThemeWrapper(context, R.style.AppBaseTheme)
        val builder: AlertDialog.Builder? = AlertDialog.Builder(contextThemeWrapper)
        // The dialog cannot be dismissed by back or outside touch, so one of the three items must
        // be chosen.
        builder!!.setCancelable(false)
        builder.setTitle(resources.getString(R.string.ShareDoor))
        builder.setItems(
                arrayOf<CharSequence?>(
                        resources.getString(R.string.SelectAnyway), resources.getString(R.string.SelectAndRemoveFromOtherRoom), resources.getString(R.string.Cancel)),
                fun(dialog: DialogInterface?, i: Int) {
                    when (i) {
                        0, 1 -> {
                            // Both trailing flags get the same value. Item 0 replays the tap with
                            // false,false and item 1 with true,true, whereas the first tap passed
                            // true,false.
                            val share: Boolean = (i == 1)
                            if (room != null) {
                                handleTap(hostListener?.getEstimator(), room, this.tapX, this.tapY, share, share)
                            } else {
                                handleTapWithFloor(hostListener?.getEstimator(), floor, this.tapX, this.tapY, share, share)
                            }
                            dialog?.dismiss()
                        }
                        2 -> {
                            // Closes the dialog without replaying the tap.
                            dialog?.cancel()
                        }
                    }
                })
        builder.create().show()
    }

    fun didChangeSelection() {
        hostListener?.onFloorViewChanged()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The room is drawn if one is set, otherwise the floor; with neither, only the base
        // drawing appears.
        this.room?.let {
            drawRoom(this, canvas, it,  hostListener?.getEstimator())
        } ?: floor?.let {
            drawFloor(this, canvas, it, hostListener?.getEstimator())
        }
    }

    /**
     * The core's custom-surface editor request has no effect in this view.
     */
    fun showEditorForCustomDrawnSurface() { }

}
