/*
 * Keeps decoded bitmaps in memory keyed by a string, either a file path or an id the caller
 * chooses. load decodes a file at full size, applies its EXIF orientation and caches the result
 * under the path. retain stores a bitmap built elsewhere, such as a renderer snapshot. size, image
 * and unload then look entries up or drop them, and a missing key gives size 0 × 0 or null.
 * loadImage instead decodes a reduced copy for an ImageView.
 */
package com.evravio.magicplan.core.rendering

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.content.Context
import android.widget.ImageView

import com.evravio.magicplan.core.api.Vec2f

class ImageLoader {
    private val bitmapCache = mutableMapOf<String, Bitmap>()
    /**
     * Zero, as set by the no-argument constructor, turns off the reduction in loadImage.
     */
    private var maxWidth = 0
    private var maxHeight = 0

    constructor()

    /** The older screens' loader: images shown in views, decoded down to about width x height. */
    constructor(context: Context, width: Int, height: Int) {
        maxWidth = width
        maxHeight = height
    }

    /**
     * Shows the image file at path in the view, decoded at the largest power-of-two reduction that
     * stays at least the loader's size; an undecodable file throws.
     */
    fun loadImage(path: String, imageView: ImageView) {
        // The first pass reads only the image dimensions, without decoding pixels.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        // Example: a 4000 × 3000 file with a 1000 × 700 target doubles to 2, then to 4 (1000 × 750
        // still fits), and stops before 8 (500 wide), so it decodes at 1000 × 750.
        while (maxWidth > 0 && maxHeight > 0 &&
                bounds.outWidth / (sample * 2) >= maxWidth && bounds.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2
        }
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
                ?: throw IllegalArgumentException("Cannot decode image $path")
        bitmapCache[path] = bitmap
        imageView.setImageBitmap(bitmap)
    }

    /**
     * Returns the oriented width and height. An unreadable file returns 0 × 0 and leaves any
     * earlier entry for the path in place.
     */
    fun load(path: String): Vec2f {
        val bitmap = BitmapFactory.decodeFile(path)

        if (bitmap != null) {
            val exif = ExifInterface(path)
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED)

            val matrix = Matrix()
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
                ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
                // Transpose and transverse are rotations combined with a horizontal mirror. The
                // other mirrored orientations keep the identity matrix.
                ExifInterface.ORIENTATION_TRANSPOSE -> {
                    matrix.postRotate(90f)
                    matrix.postScale(-1f, 1f)
                }
                ExifInterface.ORIENTATION_TRANSVERSE -> {
                    matrix.postRotate(-90f)
                    matrix.postScale(-1f, 1f)
                }
            }

            // Filtering is requested so rotated or mirrored pixels are smoothed. The cache keeps
            // only this result, not the decoded original.
            val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            bitmapCache[path] = rotated
            return Vec2f(rotated.width.toFloat(), rotated.height.toFloat())
        } else {
            return Vec2f(0f,0f)
        }
    }

    fun retain(bitmap: Bitmap, id: String) {
        // Replaces any bitmap already stored under the id.
        bitmapCache[id] = bitmap
    }

    fun unload(id: String) {
        bitmapCache.remove(id)
    }

    fun size(id: String): Vec2f {
        val bitmap = bitmapCache[id]
        return if (bitmap != null) {
            Vec2f(bitmap.width.toFloat(), bitmap.height.toFloat())
        } else {
            Vec2f(0f,0f)
        }
    }

    fun image(id: String): Bitmap? {
        return bitmapCache[id]
    }

}
