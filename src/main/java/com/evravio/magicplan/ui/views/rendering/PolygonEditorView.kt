/*
 * Hosts a native polygon editor, draws it and forwards taps and drags to it. init must run before
 * any draw or touch, because polygonEditor, tapDetector and viewData are lateinit and only
 * assigned there. Touch events pass through a GestureDetectorCompat into TouchListener. The
 * listener turns single taps into onTouch and scrolls into onPan calls, then invalidates the view
 * so it redraws. On ACTION_UP the listener replays a last scroll so the editor receives the end of
 * a drag. Each onDraw wraps the canvas in a new AndroidRenderer, hands it through the swig binding
 * to renderPolygonEditor, and then notifies the listener.
 */
package com.evravio.magicplan.ui.views.rendering

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.GestureDetectorCompat

import com.evravio.magicplan.core.rendering.AndroidRenderer
import com.evravio.magicplan.core.rendering.ImageLoader
import com.evravio.magicplan.core.swig.IOpenDimensionPickerCallback
import com.evravio.magicplan.core.swig.PolygonEditor
import com.evravio.magicplan.core.swig.SymbolInstance
import com.evravio.magicplan.core.swig.TouchEvent
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.ui.edition.helpers.TouchEventHelper
import com.evravio.magicplan.ui.estimator.interfaces.IPolygonEditorListener

import java.lang.ref.WeakReference

@StabilityInferred(parameters = 0)
class PolygonEditorView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet?
) : View(context, attrs) {

    private lateinit var polygonEditor: PolygonEditor
    private lateinit var tapDetector: GestureDetectorCompat
    private var listener: IPolygonEditorListener? = null
    /**
     * The renderer is recreated on every frame, so the image loader is kept here and shared by all
     * of them.
     */
    private val imageLoader = ImageLoader()
    private lateinit var viewData: PolygonEditorViewData

    /**
     * Reaches the view through a weak reference, and each callback dereferences it with get()!!,
     * which expects the view to still be alive.
     */
    private class TouchListener(pView: PolygonEditorView) : GestureDetector.SimpleOnGestureListener() {
        private var view: WeakReference<PolygonEditorView> = WeakReference(pView)
        /**
         * The first event of the current drag, saved when the helper reports TouchEventBegan.
         * onActionUp reuses it to send the closing pan.
         */
        private var scrollStart: MotionEvent? = null
        private var openDimensionCallback = PolygonEditorView.TouchListener.OpenDimensionCallback(pView)

        /**
         * Returning true here makes GestureDetector keep tracking the gesture, so it can report
         * the later tap or scroll.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onSingleTapUp(event: MotionEvent): Boolean {
            view?.let {
                val editor = it.get()!!.polygonEditor
                // Coordinates are in view pixels. The editor may answer through
                // openDimensionCallback, which forwards the request to the view's listener.
                editor.onTouch(event.x.toDouble(), event.y.toDouble(), openDimensionCallback)
                it.get()!!.invalidate()
                return true
            }
            return false
        }

        override fun onScroll(
            e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float
        ): Boolean {
            // The helper reduces the raw event pair to a location, a scale and a touch state. Only
            // the location and the state are passed on below.
            val scrollData = touchEventHelper.onScroll(e1, e2)
            val location = scrollData.component1()
            val scale = scrollData.component2()
            val touchEventState = scrollData.component3()

            if(touchEventState == TouchEvent.TouchEventBegan) {
                scrollStart = e1
            }

            view?.let {
                val editor = it.get()!!.polygonEditor
                editor.onPan(location.x.toDouble(), location.y.toDouble(), touchEventState)
                it.get()!!.invalidate()
                return true
            }
            return false
        }

        /**
         * onTouchEvent calls this on ACTION_UP. It marks the saved start event as ACTION_UP and
         * runs it, together with the up event, through onScroll, so the helper's resulting state
         * reaches the editor as the drag's last onPan. It returns false when no scroll is in
         * progress, so the view's default handling runs.
         */
        fun onActionUp(e: MotionEvent): Boolean {
            if(touchEventHelper.isScrolling && scrollStart != null) {
                scrollStart!!.action = MotionEvent.ACTION_UP
                if(onScroll(scrollStart!!, e, 0.0f, 0.0f)) {
                    return true
                }
            }
            return false
        }

        /**
         * Bridges the native picker request to the view's listener. If no listener is set, the
         * request is dropped.
         */
        private class OpenDimensionCallback(var parent: PolygonEditorView)
            : IOpenDimensionPickerCallback() {
            override fun openDimensionPicker(dimValue: Double){
                parent.listener?.openDimensionsPicker(dimValue)
            }
        }

        private var touchEventHelper = TouchEventHelper()
    }

    /**
     * Created once per view, so scrollStart and the helper's scrolling state carry over from one
     * event to the next.
     */
    private var touchListener = TouchListener(this)

    fun init(polygonEditor: PolygonEditor, listener: IPolygonEditorListener,
             areaType: PolygonEditor.AreaType, symbolInstance: SymbolInstance) {
        // Holds this view weakly and is handed to the editor after the editor's own init.
        viewData = PolygonEditorViewData(this)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        this.polygonEditor = polygonEditor
        this.listener = listener
        this.tapDetector = GestureDetectorCompat(context, touchListener)
        // The editor gets its symbol instance and area type before its view data, and invalidate
        // then schedules the first draw.
        this.polygonEditor.init(symbolInstance, areaType)
        this.polygonEditor.setViewData(viewData)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.apply {
            // The save and restore calls bracket the native rendering, so canvas state changes it
            // makes end with this draw.
            save()
            val renderer = AndroidRenderer(view = this@PolygonEditorView, canvas = this, imageLoader = imageLoader)
            val density = AndroidRenderer.getDensityFromContext(context)
            renderer.withCppSwigBinding { swigRenderer ->
                swig.renderPolygonEditor(swigRenderer, polygonEditor, 0.0f, density)
            }
            restore()
        }

        // Called once per onDraw, after the canvas state has been restored.
        listener?.onRendered()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every event goes to the detector first, so it keeps tracking the gesture even on
        // ACTION_UP, where its result is replaced.
        val tapResult = tapDetector.onTouchEvent(event)
        // On ACTION_UP only the end of a pending scroll decides whether the event is consumed
        val result = if(event.action == MotionEvent.ACTION_UP) {
            touchListener.onActionUp(event)
        } else tapResult
        if(result) {
            return true
        }
        // Reached only when neither the detector nor the end of a scroll consumed the event.
        return super.onTouchEvent(event)
    }
}
