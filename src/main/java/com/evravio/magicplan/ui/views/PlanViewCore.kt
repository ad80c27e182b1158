/*
 * A view that draws estimator plans and forwards touch input to a native core plan view. All
 * drawing, taps, pinches and pans go through the single corePlanView. Each draw wraps the canvas
 * in an AndroidRenderer and passes it through the swig binding together with the view position and
 * canvas size. Tap methods return the core's result. Pinch and pan always report the event as
 * handled.
 */
package com.evravio.magicplan.ui.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.evravio.magicplan.core.rendering.AndroidRenderer
import com.evravio.magicplan.core.rendering.ImageLoader
import com.evravio.magicplan.core.swig.EstimateEditor
import com.evravio.magicplan.core.swig.EstimatorPlanViewCore
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.core.swig.swig

open class PlanViewCore : View {

    protected val imageLoader = ImageLoader()
    /**
     * Drawing, hit tests, gestures and the screen density all use this one core object. It is a
     * protected var, so a subclass can replace it.
     */
    protected var corePlanView = EstimatorPlanViewCore()
    /**
     * Holds the estimator from the first drawFloor call that gave a non-null one.
     */
    protected var estimatorEditor: EstimateEditor? = null

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    protected fun init() {
        // Forces software rendering for this view, then gives the core view the density read from
        // the context.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        setScreenDensity(AndroidRenderer.getDensityFromContext(context))
    }

    fun drawRoom(view: View, canvas: Canvas, room: PMRoom?, estimator: EstimateEditor?) {
        // The save and restore pair undoes any transform or clip that rendering leaves on the
        // canvas, so later drawing is not affected.
        canvas.save()
        val renderer = AndroidRenderer(this, canvas, imageLoader)

        val density = AndroidRenderer.getDensityFromContext(context)
        renderer.withCppSwigBinding {
            swig.renderEstimatorRoom(
                it,
                corePlanView,
                room,
                estimator,
                density,
                view.getX(), view.getY(),
                canvas.getWidth().toFloat(),
                canvas.getHeight().toFloat(),
            )
        }

        canvas.restore()
    }

    fun drawFloor(view: View, canvas: Canvas, floor: Floor?, estimator: EstimateEditor?) {
        // Only the first non-null estimator is kept. After that, later calls draw the kept one
        // even when estimator is null or another; only setting estimatorEditor replaces it.
        if (estimatorEditor == null) {
            estimatorEditor = estimator
        }

        // Nothing is drawn until some call has supplied a non-null estimator.
        if (estimatorEditor != null) {
            canvas.save()
            val renderer = AndroidRenderer(this, canvas, imageLoader)

            val density = AndroidRenderer.getDensityFromContext(context)
            renderer.withCppSwigBinding {
                swig.renderEstimatorFloor(
                    it,
                    corePlanView,
                    floor,
                    estimatorEditor,
                    density,
                    view.getX(), view.getY(),
                    canvas.getWidth().toFloat(),
                    canvas.getHeight().toFloat(),
                )
            }
            canvas.restore()
        }
    }

    fun handleTap(estimator: EstimateEditor?, room: PMRoom?, x: Float, y: Float, checkForTwinDoors: Boolean, removeFromTwinDoor: Boolean): Boolean {
        // The hit test uses the view's own width and height, not the canvas size that the draw
        // methods use.
        return corePlanView.tapInRoomPlan(
            room, estimator,
            x, y,
            width.toFloat(), height.toFloat(),
            checkForTwinDoors, removeFromTwinDoor,
        )
    }

    fun handleTapWithFloor(estimator: EstimateEditor?, floor: Floor?, x: Float, y: Float, checkForTwinDoors: Boolean, removeFromTwinDoor: Boolean): Boolean {
        // The estimator goes last in this call, unlike tapInRoomPlan where it follows the room.
        return corePlanView.tapInFloorPlan(
            floor, x, y,
            width.toFloat(), height.toFloat(),
            checkForTwinDoors, removeFromTwinDoor,
            estimator,
        )
    }

    fun handlePinch(x1: Float, y1: Float, x2: Float, y2: Float, scaleStep: Long): Boolean {
        // scaleStep is narrowed with toInt and then mapped to an EventStep. The method returns
        // true whatever the core does with the event.
        corePlanView.pinchInPlan(x1.toDouble(), y1.toDouble(), x2.toDouble(), y2.toDouble(), EstimatorPlanViewCore.EventStep.swigToEnum(scaleStep.toInt()))
        return true
    }

    fun handlePan(x: Float, y: Float, scaleStep: Long): Boolean {
        // Same step mapping as handlePinch. The result is always true, so callers treat the pan as
        // consumed.
        corePlanView.panInPlan(x.toDouble(), y.toDouble(), EstimatorPlanViewCore.EventStep.swigToEnum(scaleStep.toInt()))
        return true
    }

    private fun setScreenDensity(screenDensity: Float) {
        corePlanView.setScreenDensity(screenDensity.toDouble())
    }
}
