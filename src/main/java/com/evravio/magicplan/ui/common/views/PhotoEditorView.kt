/*
 * Hosts a native DrawingEditor for annotating a photo and renders it through an AndroidRenderer.
 * Touch input is split into confirmed taps, single-finger pans and two-finger pinches, each
 * forwarded to the editor, followed by invalidate() so that draw() repaints. The public methods
 * add shapes and text, set colour, undo, and query or delete the selection, all on the same
 * editor. setImage must run after layout because it sizes the editor from the measured dimensions,
 * and onDestroy stops rendering before terminating the editor.
 */
package com.evravio.magicplan.ui.common.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.core.view.GestureDetectorCompat
import com.evravio.magicplan.core.rendering.AndroidRenderer
import com.evravio.magicplan.core.rendering.ImageLoader
import com.evravio.magicplan.core.swig.Color
import com.evravio.magicplan.core.swig.DrawingEditor
import com.evravio.magicplan.core.swig.DrawingEditor.EventStep
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.util.Logger

class PhotoEditorView : View,
    ScaleGestureDetector.OnScaleGestureListener {

    private val drawingEditor = DrawingEditor()
    /**
     * Passed to the editor once in init and also used to scale every stroke width, e.g. a
     * lineWidth of 2.0 at density 3.0 reaches the editor as 6.0.
     */
    private val screenDensity: Float = context.resources.displayMetrics.density
    /**
     * Cleared by onDestroy, so draw() paints nothing once the editor has been terminated.
     */
    private var isRendering: Boolean = true
    private lateinit var tapDetector: GestureDetectorCompat
    private lateinit var scaleGestureDetector: ScaleGestureDetector
    private var editorListener: IPhotoEditorViewListener? = null
    /**
     * Set by the scale callbacks and cleared only on ACTION_UP; while it is true, onPan forwards
     * nothing.
     */
    private var isPinching = false
    private var imageLoader = ImageLoader()

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * No primary constructor exists, so property initializers, tapListener included, run before
     * each secondary constructor body and are ready when this reads them.
     */
    private fun init() {
        tapDetector =
            GestureDetectorCompat(context,
                tapListener
            )
        scaleGestureDetector =
            ScaleGestureDetector(
                context,
                this
            )
        drawingEditor.setDensity(screenDensity.toDouble())
    }

    /**
     * When rendering is off, even super.draw is skipped, which leaves the view blank.
     */
    override public fun draw(canvas: Canvas) {
        if (isRendering) {
            super.draw(canvas)
            // Renders with the editor's current scale, so zoom set by pinching shows up in the
            // output.
            AndroidRenderer(this, canvas, imageLoader).withCppSwigBinding { swigRenderer ->
                swig.renderDrawingEditor(
                    swigRenderer,
                    drawingEditor,
                    drawingEditor.scale,
                    screenDensity
                )
            }

            editorListener?.onDraw()
        }
    }

    private val tapListener: (GestureDetector.SimpleOnGestureListener) =
        object : GestureDetector.SimpleOnGestureListener() {
            // Fires only once a tap cannot become a double tap; the tap point is sent to the
            // editor as a touch.
            override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                drawingEditor.onTouch(event.x.toDouble(), event.y.toDouble())
                invalidate()
                editorListener?.onTap()
                return true
            }
        }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(
        event: MotionEvent
    ): Boolean {
        // The scale detector sees every event first; while a pinch runs, tap and pan handling are
        // skipped entirely.
        scaleGestureDetector.onTouchEvent(event)
        if (scaleGestureDetector.isInProgress) {
            // pinch is in progress so no need to call further
            return true
        }

        tapDetector.onTouchEvent(event)

        // Compares the whole action value, so pointer actions such as ACTION_POINTER_DOWN match no
        // branch and are ignored here.
        when(event.action){
            MotionEvent.ACTION_DOWN -> {
                onPan(
                    event.x, event.y,
                    EventStep.Began
                )
            }
            MotionEvent.ACTION_MOVE -> {
                onPan(
                    event.x, event.y,
                    EventStep.Changed
                )
            }

            // After a pinch the closing ACTION_UP only clears the flag, so no Ended pan is sent
            // for a gesture that never sent Began during the pinch.
            MotionEvent.ACTION_UP -> {
                when {
                    isPinching -> {
                        // event.action == MotionEvent.ACTION_UP is triggered after pinching
                        isPinching = false
                    }
                    else -> onPan(
                        event.x, event.y,
                        EventStep.Ended
                    )
                }
            }
        }

        return true
    }

    fun onDestroy() {
        isRendering = false
        drawingEditor.terminate()
    }

    fun setImage(
        imagePath: String,
        listener: IPhotoEditorViewListener?,
        marginBottom: Int
    ) {
        editorListener = listener
        // The editor's area excludes marginBottom, e.g. a measured height of 1920 with a margin of
        // 200 gives 1720.
        drawingEditor.init(
            imagePath, measuredWidth.toDouble(),
            (measuredHeight - marginBottom).toDouble()
        )
        invalidate()
    }

    fun addCircle(lineWidth: Double) {
        drawingEditor.addCircle(lineWidth * screenDensity)
        invalidate()
    }

    fun addRectangle(lineWidth: Double) {
        drawingEditor.addRectangle(lineWidth * screenDensity)
        invalidate()
    }

    fun addSegment(lineWidth: Double) {
        drawingEditor.addSegment(lineWidth * screenDensity)
        invalidate()
    }

    fun addPolyline(lineWidth: Double) {
        drawingEditor.addPolyline(lineWidth * screenDensity)
        invalidate()
    }

    fun addArrow() {
        drawingEditor.addArrow()
        invalidate()
    }

    fun addText() {
        drawingEditor.addText()
        invalidate()
    }

    fun updateText(text: CharSequence?) {
        drawingEditor.setText(text.toString())
        invalidate()
    }

    fun setColor(color: Color) {
        drawingEditor.setColor(color)
        invalidate()
    }

    fun isSelectionText(): Boolean {
        return drawingEditor.isSelectionText
    }

    fun getSelectionText(): String {
        return drawingEditor.selectionText
    }

    fun deleteSelection() {
        drawingEditor.deleteSelection()
        invalidate()
    }

    fun undo() {
        drawingEditor.undo()
        invalidate()
    }

    fun canUndo(): Boolean {
        // True whenever the editor's undo stack holds at least one entry.
        return drawingEditor.undoStackSize > 0
    }

    fun hasSelection(): Boolean {
        return drawingEditor.hasSelection()
    }

    fun onDone() {
        drawingEditor.onDone()
    }

    fun shouldShowKeyboard(): Boolean {
        return !drawingEditor.shouldHideKeyboard()
    }

    fun shouldHideKeyboard(): Boolean {
        return drawingEditor.shouldHideKeyboard()
    }

    fun onPan(
        x: Float,
        y: Float,
        step: EventStep
    ) {
        // Moves arriving between onScaleEnd and ACTION_UP are dropped here because the flag is
        // still set.
        if (!isPinching) {
            Logger.logDebug("onTouchEvent at step $step")
            drawingEditor.onPan(
                x.toDouble(), y.toDouble(),
                step
            )
            invalidate()
        }
    }

    /**
     * Sets the flag after forwarding Began; it is set again on every onScale, and onScaleEnd
     * leaves it for ACTION_UP to clear.
     */
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        updateDrawingScaleFactor(
            detector,
            EventStep.Began
        )
        isPinching = true
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        updateDrawingScaleFactor(
            detector,
            EventStep.Ended
        )
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        updateDrawingScaleFactor(
            detector,
            EventStep.Changed
        )
        isPinching = true
        return true
    }

    private fun updateDrawingScaleFactor(
        detector: ScaleGestureDetector?,
        state: EventStep
    ) {
        detector?.let {
            // Sends the current finger spread on each axis rather than the detector's scale
            // factor.
            drawingEditor.onPinch(
                it.currentSpanX.toDouble(),
                detector.currentSpanY.toDouble(),
                state
            )
            invalidate()
        }
    }

    /**
     * Reads from the same ImageLoader that draw() passes to the renderer, and may return null.
     */
    fun getBitmapFromCache(path: String): Bitmap? {
        return imageLoader.image(path)
    }
}
