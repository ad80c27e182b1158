/*
 * Draws vector shapes, text and images onto an Android Canvas. The canvas is either an offscreen
 * ARGB bitmap the renderer allocates or one handed in together with a view. Drawing arrives as
 * RendererInterface calls: directly, through withCppSwigBinding for native code, or as a packed
 * opcode buffer that render decodes into those same calls. All calls share one Path, built by the
 * move, line and add methods and consumed by drawPathWithMode, clipPath and drawHatched, and one
 * Paint whose width and dash carry over between draws. Stroke, fill and opacity are fields that
 * save pushes onto a stack, so each drawn color is faded by the current opacity and by every saved
 * one.
 */
package com.evravio.magicplan.core.rendering

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.View

import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.DrawPathMode
import com.evravio.magicplan.core.api.ImageFlag
import com.evravio.magicplan.core.api.RendererInterface
import com.evravio.magicplan.core.api.SwigUtils
import com.evravio.magicplan.core.api.TextFlag
import com.evravio.magicplan.core.api.Vec2f
import com.evravio.magicplan.util.Utils

import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.EnumSet
import java.util.Stack

import kotlin.jvm.JvmStatic

class AndroidRenderer : RendererInterface {

    // Stack for color transformations
    private class Colors {
        /**
         * Stroke and fill are copied on save and put back on restore; only alpha is also read
         * while saved, by getColorWithAlpha.
         */
        var strokeColor = 0
        var fillColor = 0
        var alpha = 0
    }

    /**
     * Raw ARGB values; the opacity is applied only at draw time, not when set.
     */
    private var strokeColor = 0
    private var fillColor = 0
    /**
     * Grows by one entry per save and shrinks per restore; render clears it before decoding a
     * buffer.
     */
    private val colors: Stack<Colors>
    /**
     * Opacity in 0..255 as set by setAlpha; 255 leaves colors unchanged.
     */
    private var alpha = 255
    /**
     * The path under construction; beginPath, drawPathWithMode, drawText and render all reset it,
     * so drawText discards any half-built path.
     */
    private val path: Path
    /**
     * Color and style are set anew by each draw, while strokeWidth and pathEffect persist until
     * changed; restore clears the dash but not the width.
     */
    private val paint: Paint
    /**
     * Non-null only for the offscreen constructor; snapshotToImage, saveAsPng and makeSnapshot
     * branch on it and on view.
     */
    private var bitmap: Bitmap?
    private val canvas: Canvas
    private val imageLoader: ImageLoader
    /**
     * Non-null only for the view constructor; it supplies the text density, the resource images
     * and the snapshots.
     */
    private var view: View?

    constructor(width: Int, height: Int) {
        colors = Stack()
        path = Path()
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        view = null
        // Offscreen mode: the renderer owns its bitmap, canvas and ImageLoader, and text is
        // measured at density 1.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        canvas = Canvas(bitmap!!)
        imageLoader = ImageLoader()
    }

    /**
     * View mode: the caller owns the canvas, and the ImageLoader may be shared with other
     * renderers.
     */
    constructor(view: View, canvas: Canvas, imageLoader: ImageLoader) {
        colors = Stack()
        path = Path()
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        bitmap = null
        this.view = view
        this.canvas = canvas
        this.imageLoader = imageLoader
    }

    /**
     * Lends this renderer to SWIG-bound native drawing for the length of block: the SWIG
     * RendererInterface wraps a native reference to it, released once block returns.
     */
    fun withCppSwigBinding(block: (com.evravio.magicplan.core.swig.RendererInterface) -> Unit) {
        val ref = SwigUtils.ref(this)
        try {
            block(com.evravio.magicplan.core.swig.RendererInterface(ref, false))
        } finally {
            // Runs even when block throws, so the native reference never outlives the call.
            SwigUtils.release(ref)
        }
    }

    /**
     * Scales the color's own alpha by the current opacity and every saved one. Example: alpha 128,
     * save (pushes 128), then an opaque color gives 255 × 128/255 × 128/255 ≈ 64.
     */
    private fun getColorWithAlpha(color: Int): Int {
        // ushr keeps the top byte unsigned, giving 0..255 even for colors with the sign bit set.
        val colorAlpha = (color and -0x1000000).ushr(24)
        var alphaFactor = alpha / 255.0
        for (saved in colors) alphaFactor *= saved!!.alpha / 255.0
        val a = (colorAlpha * alphaFactor).toInt()
        return a shl 24 or (color and 0x00ffffff)
    }

    override fun beginPath() {
        path.reset()
    }

    override fun closePath() {
        path.close()
    }

    override fun drawColor(color: Int) {
        canvas.drawColor(getColorWithAlpha(color))
    }

    override fun setStrokeColor(strokeColor: Int) {
        this.strokeColor = strokeColor
    }

    override fun setFillColor(fillColor: Int) {
        this.fillColor = fillColor
    }

    override fun setAlpha(opacity: Float) {
        alpha = (255.0f * opacity).toInt()
    }

    override fun drawPathWithMode(mode: EnumSet<DrawPathMode>) {
        // Fill is drawn before stroke, so with both set the outline sits on top of the fill.
        if (mode.contains(DrawPathMode.FILL)) {
            paint.color = getColorWithAlpha(fillColor)
            paint.style = Paint.Style.FILL
            canvas.drawPath(path, paint)
        }

        if (mode.contains(DrawPathMode.STROKE)) {
            paint.color = getColorWithAlpha(strokeColor)
            paint.style = Paint.Style.STROKE
            canvas.drawPath(path, paint)
        }

        // The path is used once: drawing it clears it for the next shape.
        path.reset()
    }

    override fun moveToPoint(x: Float, y: Float) {
        path.moveTo(x, y)
    }

    override fun lineToPoint(x: Float, y: Float) {
        path.lineTo(x, y)
    }

    override fun curveToPoint(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
        path.cubicTo(x1, y1, x2, y2, x3, y3)
    }

    /**
     * Drawn as four lines starting at the top-left, so a later lineTo continues from that corner
     * after close.
     */
    override fun addRect(x: Float, y: Float, w: Float, h: Float) {
        path.moveTo(x, y)
        path.lineTo(x + w, y)
        path.lineTo(x + w, y + h)
        path.lineTo(x, y + h)
        path.close()
    }

    override fun addRoundedRect(x: Float, y: Float, w: Float, h: Float, xradius: Float, yradius: Float) {
        path.addRoundRect(x, y, x + w, y + h, xradius, yradius, Path.Direction.CW)
    }

    /**
     * Angles arrive in radians and are turned into a start angle and a sweep in degrees. Example:
     * start 0, end π/2 gives a sweep of 90° clockwise, or 90° − 360° = −270° when clockwise is
     * false.
     */
    override fun addArc(x: Float, y: Float, radius: Float, startAngle: Float, endAngle: Float, clockwise: Boolean) {
        var end = endAngle - startAngle

        // A negative span, meaning end before start, is wrapped into 0..2π first.
        if (end < 0) {
            end = (end + 2 * Math.PI).toFloat()
        }

        if (!clockwise) {
            end = (end - 2 * Math.PI).toFloat()
        }

        val rectF = RectF(x - radius, y - radius, x + radius, y + radius)
        // arcTo joins the current point to the arc start with a line instead of starting a new
        // contour.
        path.arcTo(rectF, (startAngle * 180 / Math.PI).toFloat(), (end * 180 / Math.PI).toFloat())
    }

    override fun addCircle(x: Float, y: Float, radius: Float) {
        path.addCircle(x, y, radius, Path.Direction.CW)
    }

    /**
     * The canvas matrix and clip are saved together with the color fields, so each save must be
     * matched by one restore.
     */
    override fun save() {
        canvas.save()

        val colors = Colors()
        colors.strokeColor = strokeColor
        colors.fillColor = fillColor
        colors.alpha = alpha
        this.colors.push(colors)
    }

    override fun restore() {
        canvas.restore()
        // Popping an empty stack throws, which is caught; in that case only the canvas is restored
        // and the colors stay as they are.
        try {
            val colors = colors.pop()
            strokeColor = colors.strokeColor
            fillColor = colors.fillColor
            alpha = colors.alpha
            paint.pathEffect = null
        } catch (e: Exception) {

        }

    }

    override fun setLineWidth(lineWidth: Float) {
        paint.strokeWidth = lineWidth
    }

    /**
     * DashPathEffect needs at least two intervals, so shorter arrays turn dashing off instead.
     */
    override fun setLineDash(lengths: FloatArray, offset: Float) {
        val length = lengths.size
        if (length >= 2) {
            paint.pathEffect = DashPathEffect(lengths, offset)
        } else {
            paint.pathEffect = null
        }
    }

    override fun translate(x: Float, y: Float) {
        canvas.translate(x, y)
    }

    override fun scale(xratio: Float, yratio: Float) {
        canvas.scale(xratio, yratio)
    }

    override fun rotate(angle: Float) {
        // Takes radians; Canvas.rotate takes degrees.
        canvas.rotate((angle * 180 / Math.PI).toFloat())
    }

    override fun clipPath() {
        canvas.clipPath(path)
    }

    /**
     * In offscreen mode there is no view, so text is measured as if at density 1.
     */
    private val scaledDensityFromView: Float
        get() = if (view != null) {
            view!!.context.resources.displayMetrics.scaledDensity
        } else 1.0f

    /**
     * Draws the text so that its bounding box, padded by border, has its top-left corner at x, y.
     */
    override fun drawText(str: String, fontSize: Float, x: Float, y: Float, color: Int) {
        paint.color = getColorWithAlpha(color)
        val density = scaledDensityFromView
        val border = (4.0f * density).toInt()

        val rect = Rect()
        // eg 1 coordinate per pixel; small font sizes are drawn enlarged and scaled back down
        val scaling = if (fontSize > 1) 1.0f else 1.0f / fontSize * 100.0f
        val inverseScaling = 1.0f / scaling
        paint.style = Paint.Style.FILL
        paint.textSize = fontSize * density * scaling
        paint.getTextBounds(str, 0, str.length, rect)
        path.reset()
        canvas.save()
        canvas.translate(x, y) // move to draw origin
        canvas.scale(inverseScaling, inverseScaling) // rescale to current resolution

        // Works in scaled units. Example: bounds left 1, top −20, bottom 5, border 4 give h 29,
        // originX −1, originY 7, so the baseline lands 22 below y and the glyph tops land 2 below
        // y, half the border.
        val w = (rect.width() + border).toFloat()
        val h = (rect.height() + border).toFloat()
        val originX = 1.0f * rect.left - 0.5f * border
        val originY = 1.0f * rect.bottom + 0.5f * border
        // A horizontal path of the box width carries the text; the hOffset and vOffset of
        // drawTextOnPath place it inside the box.
        path.moveTo(0.0f, 0.0f)
        path.lineTo(w, 0.0f)
        canvas.drawTextOnPath(str, path, -originX, h - originY, paint)
        canvas.restore()
        path.reset()
    }

    override fun drawTextAdvanced(str: String, fontSize: Float, font: String, lineHeight: Float, flags: EnumSet<TextFlag>, color: Int, x: Float, y: Float, maxWidth: Float, maxHeight: Float) {
        // Only str, fontSize, x, y and color are used; the font, line height, flags and bounds are
        // not used.
        drawText(str, fontSize, x, y, color)
    }

    /**
     * Fills the current path with black 45° lines, faded by the opacity. Lines are 3/scale wide
     * and spaced 15/scale apart, so the pattern keeps the same on-screen size under a canvas scale
     * of scale. The path is left as it was.
     */
    override fun drawHatched(scale: Float) {
        canvas.save()
        canvas.clipPath(path)
        val box = RectF()
        path.computeBounds(box, true)
        val p = Paint()
        val lw = 3.0f / scale
        p.strokeWidth = lw
        p.color = getColorWithAlpha(0xff000000.toInt())

        // Starting a full width plus height left of the box lets the diagonals cover its
        // lower-left corner; the clip trims everything outside the path.
        var i = box.left - box.width() - box.height()
        while (i < box.right) {
            // Each line is stretched by the line width at both ends so the clipped ends show no
            // gaps.
            canvas.drawLine(i - lw, box.bottom + lw, i + box.height() + lw, box.top - lw, p)
            i += 15.0f / scale
        }
        canvas.restore()
    }

    override fun loadImage(path: String): Vec2f {
        return imageLoader.load(path)
    }

    override fun unloadImage(imageId: String) {
        imageLoader.unload(imageId)
    }

    override fun getImageSize(imageId: String): Vec2f {
        return imageLoader.size(imageId)
    }

    private fun getAlphaFromColor(color: Int): Int {
        return color and -0x1000000 ushr 24
    }

    /**
     * Draws nothing when the id is not cached in the ImageLoader.
     */
    override fun drawImage(imageId: String, x: Float, y: Float, w: Float, h: Float) {
        val image = imageLoader.image(imageId) ?: return
        var scaling = 1.0f // eg 1 coordinate per pixel
        // Rect takes integers, so coordinates below 1 would truncate to 0. Example: x 0.25, w 0.5
        // become 250..750 on a canvas scaled by 0.001. Negative values also take this branch.
        if (x < 1 || y < 1 || w < 1 || h < 1) scaling = 1000.0f // down scale one coordinate per 1000 pixels
        val inverseScaling = 1.0f / scaling
        val dst = Rect((x * scaling).toInt(), (y * scaling).toInt(), ((x + w) * scaling).toInt(), ((y + h) * scaling).toInt())
        canvas.save()
        canvas.scale(inverseScaling, inverseScaling)
        canvas.drawBitmap(image, null, dst, null)
        canvas.restore()
    }

    override fun drawImageInRect(path: String, flags: EnumSet<ImageFlag>, x: Float, y: Float, w: Float, h: Float, alpha: Float) {
        // not supported
    }

    /**
     * Only in view mode. The name, with ".png" and anything after it removed, is looked up as an
     * R.drawable field by reflection and decoded on each call. An unknown name throws, and the
     * error is printed and the image skipped.
     */
    override fun drawResourceImage(resourceName: String, x: Float, y: Float, w: Float, h: Float) {
        val view_ = view ?: return
        var scaling = 1.0f // eg 1 coordinate per pixel
        if (x < 1 || y < 1 || w < 1 || h < 1) scaling = 1000.0f // down scale one coordinate per 1000 pixels
        val inverseScaling = 1.0f / scaling
        var name = resourceName
        val i = name.indexOf(".png")
        if (i != -1) name = name.substring(0, i)
        try {
            val field = R.drawable::class.java.getField(name)
            val id = field?.getInt(R.drawable::class.java) ?: -1
            val bitmap = BitmapFactory.decodeResource(view_.context.resources, id)
            if (bitmap != null) {
                val dst = Rect((x * scaling).toInt(), (y * scaling).toInt(), ((x + w) * scaling).toInt(), ((y + h) * scaling).toInt())
                canvas.save()
                canvas.scale(inverseScaling, inverseScaling)
                canvas.drawBitmap(bitmap, null, dst, null)
                canvas.restore()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun isStatic(): Boolean {
        return false
    }

    override fun getStaticDensity(): Float {
        return 1.0f
    }

    override fun snapshotToImage(imageId: String) {
        // View mode redraws the view into a new bitmap. Offscreen mode stores an immutable copy,
        // so later drawing does not change the stored image. Either way the result can then be
        // drawn by drawImage under imageId.
        val bitmap = if (view != null) makeSnapshot() else this.bitmap?.copy(Bitmap.Config.ARGB_8888, false)
        if (bitmap != null)
            imageLoader.retain(bitmap, imageId)
    }

    /**
     * Measures with the same scaling and border as drawText, then divides by the scaling so the
     * size is in the caller's units. Example: fontSize 0.5 measures at scaling 200 and divides the
     * padded box by 200.
     */
    override fun getTextSize(str: String, fontSize: Float): Vec2f {
        val oldFontSize = paint.textSize
        val density = scaledDensityFromView
        val border = (4.0f * density).toInt()
        // eg 1 coordinate per pixel; small font sizes are measured enlarged and scaled back down
        val scaling = if (fontSize > 1) 1.0f else 1.0f / fontSize * 100.0f
        val inverseScaling = 1.0f / scaling
        val rect = Rect()
        paint.style = Paint.Style.FILL
        paint.textSize = fontSize * density * scaling
        paint.getTextBounds(str, 0, str.length, rect)
        // The shared Paint's text size is restored, so measuring does not change later text
        // drawing.
        paint.textSize = oldFontSize
        return Vec2f((rect.width() + border) * inverseScaling, (rect.height() + border) * inverseScaling)
    }

    override fun getTextSizeAdvanced(str: String, fontSize: Float, font: String, lineHeight: Float, flags: EnumSet<TextFlag>, maxWidth: Float): Vec2f {
        return getTextSize(str, fontSize)
    }

    /**
     * Offscreen mode writes the backing bitmap; view mode first renders the view into a new one.
     * Any failure is logged and nothing is thrown.
     */
    override fun saveAsPng(path: String) {
        var bitmap = this.bitmap
        if (bitmap == null) bitmap = makeSnapshot()
        if (bitmap != null) {
            try {
                FileOutputStream(File(path)).use { stream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream)
                    stream.flush()
                    stream.close()
                }
                bitmap.recycle()
            } catch (e: Exception) {
                Utils.Log.d("Failed to create screenshot")
            }

        }
    }

    /**
     * View mode allocates a bitmap of the canvas size and draws the view into it. Offscreen mode
     * returns the backing bitmap itself, not a copy.
     */
    fun makeSnapshot(): Bitmap? {
        if (view != null) {
            val bitmap = Bitmap.createBitmap(canvas.width, canvas.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            view!!.draw(canvas)
            return bitmap
        }
        return this.bitmap
    }

    /**
     * Decodes a stream of operations: each starts with an int opcode, followed by that operation's
     * operands, all in native byte order. Drawing state is reset first to an empty path, empty
     * color stack, full opacity, red fill and blue stroke. The canvas save stack is not reset.
     */
    override fun render(bytecode: ByteArray) {
        val operations = ByteBuffer.wrap(bytecode)
        operations.order(ByteOrder.nativeOrder())

        path.reset()
        colors.clear()
        alpha = 255
        fillColor = Color.RED
        strokeColor = Color.BLUE

        while (operations.hasRemaining()) {
            // A truncated operand throws a buffer underflow; it is printed and decoding goes on
            // while bytes remain. An opcode that matches no branch consumes only its own four
            // bytes.
            try {
                val type = operations.int
                when (type) {
                    0 -> beginPath()
                    1 -> closePath()
                    2 -> drawColor(operations.int)
                    3 -> setStrokeColor(operations.int)
                    4 -> setFillColor(operations.int)
                    5 -> setAlpha(operations.float)
                    6 -> {
                        val drawPathModeInt = operations.int
                        val mode: EnumSet<DrawPathMode>
                        // 0 draws nothing (the path is still reset), 1 fills, 2 strokes, and any
                        // other value does both.
                        when (drawPathModeInt) {
                            0 -> mode = EnumSet.noneOf(DrawPathMode::class.java)
                            1 -> mode = EnumSet.of(DrawPathMode.FILL)
                            2 -> mode = EnumSet.of(DrawPathMode.STROKE)
                            else -> mode = EnumSet.of(DrawPathMode.FILL, DrawPathMode.STROKE)
                        }
                        drawPathWithMode(mode)
                    }
                    // Kotlin evaluates arguments left to right, so the operands are read in the
                    // order the method lists its parameters.
                    7 -> moveToPoint(operations.float, operations.float)
                    8 -> lineToPoint(operations.float, operations.float)
                    9 -> curveToPoint(operations.float, operations.float, operations.float, operations.float, operations.float, operations.float)
                    10 -> addRect(operations.float, operations.float, operations.float, operations.float)
                    11 -> addRoundedRect(operations.float, operations.float, operations.float, operations.float, operations.float, operations.float)
                    // The clockwise flag is an int in the buffer; any nonzero value means
                    // clockwise.
                    12 -> addArc(operations.float, operations.float, operations.float, operations.float, operations.float, operations.int != 0)
                    13 -> addCircle(operations.float, operations.float, operations.float)
                    14 -> save()
                    15 -> restore()
                    16 -> setLineWidth(operations.float)
                    17 -> {
                        // A count is followed by that many float lengths and then the phase.
                        val num = operations.int
                        val dashLengths = FloatArray(num)
                        for (i in 0 until num) {
                            dashLengths[i] = operations.float
                        }
                        val phase = operations.float
                        setLineDash(dashLengths, phase)
                    }
                    18 -> translate(operations.float, operations.float)
                    19 -> scale(operations.float, operations.float)
                    20 -> rotate(operations.float)
                    21 -> clipPath()
                    22 -> {
                        run {
                            // Strings are a byte length followed by the bytes, decoded as UTF-8;
                            // for text, the font size, x, y and color follow.
                            val num = operations.int
                            val nameBytes = ByteArray(num)
                            for (i in 0 until num) {
                                nameBytes[i] = operations.get()
                            }
                            val name = String(nameBytes)
                            val fontSize = operations.float
                            val x = operations.float
                            val y = operations.float
                            val color = operations.int
                            drawText(name, fontSize, x, y, color)
                        }
                    }
                    // The single float is the scale that drawHatched divides its spacing and width
                    // by.
                    23 -> drawHatched(operations.float)
                    24 -> {
                        val num = operations.int
                        val idBytes = ByteArray(num)
                        for (i in 0 until num) {
                            idBytes[i] = operations.get()
                        }
                        val id = String(idBytes)
                        val x = operations.float
                        val y = operations.float
                        val width = operations.float
                        val height = operations.float
                        drawImage(id, x, y, width, height)
                    }
                    // Unlike opcodes 22 and 24, the rectangle comes before the length-prefixed
                    // name.
                    25 -> {
                        run {
                            val x = operations.float
                            val y = operations.float
                            val width = operations.float
                            val height = operations.float
                            val len = operations.int
                            val resourceNameBytes = ByteArray(len)
                            for (i in 0 until len) {
                                resourceNameBytes[i] = operations.get()
                            }
                            val name = String(resourceNameBytes)
                            drawResourceImage(name, x, y, width, height)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    companion object {
        @JvmStatic
        fun getDensityFromContext(context: Context): Float {
            return context.resources.displayMetrics.density
        }
    }
}
