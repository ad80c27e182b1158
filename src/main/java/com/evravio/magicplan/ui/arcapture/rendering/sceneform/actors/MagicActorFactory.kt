package com.evravio.magicplan.ui.arcapture.rendering.sceneform.actors

import android.content.Context
import android.os.Build.VERSION_CODES
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.Color
import com.evravio.magicplan.ui.arcapture.rendering.sceneform.renderables.MagicCubeWrapper

/**
 * Static class to create predefined [MagicActor] templates
 */
@RequiresApi(api = VERSION_CODES.N)
object MagicActorFactory {
    /**
     * From a wall width to a wall height, creates a MagicActor.
     *
     * @param context Android context for the material.
     * @param wallWidth The width.
     * @param wallHeight The height.
     * @param wallLength The length.
     * @param color The color.
     *
     * @return MagicActor
     */
    fun createWallActor(context: Context,
                        wallWidth: Float,
                        wallHeight: Float,
                        wallLength: Float,
                        color: Color): MagicActor
    {
        // The offset is half of each dimension. For example, size (4, 2.5, 0.1) gives offset (2,
        // 1.25, 0.05).
        val size = Vector3(wallWidth, wallHeight, wallLength)
        val offset = Vector3(size.x / 2f, size.y / 2f, size.z / 2f)
        val wallCube = MagicCubeWrapper(context, size, offset, color)
        return MagicActor(wallCube)
    }

    /**
     * From a wall width to a wall height, creates a MagicActor.
     *
     * @param context Android context for the material.
     * @param wallWidth The width.
     * @param wallHeight The height.
     * @param wallLength The length.
     * @param textureRes The texture to be applied.
     *
     * @return MagicActor
     */
    fun createWallActor(context: Context,
                        wallWidth: Float,
                        wallHeight: Float,
                        wallLength: Float,
                        @DrawableRes textureRes: Int): MagicActor
    {
        // Same sizing and half-size offset as the color version; only the material comes from a
        // drawable texture.
        val size = Vector3(wallWidth, wallHeight, wallLength)
        val offset = Vector3(size.x / 2f, size.y / 2f, size.z / 2f)
        val wallCube = MagicCubeWrapper(context, size, offset, textureRes)
        return MagicActor(wallCube)
    }

    /**
     * From a wall width to a wall height, creates a MagicActor.
     *
     * @param context Android context for the material.
     * @param wallWidth The width.
     * @param wallHeight The height.
     * @param wallLength The length.
     * @param centerX Center on the x axis.
     * @param centerY Center on the y axis.
     * @param centerZ Center on the z axis.
     * @param color The color.
     *
     * @return MagicActor
     */
    fun createWallActor(context: Context,
                        wallWidth: Float,
                        wallHeight: Float,
                        wallLength: Float,
                        centerX: Float,
                        centerY: Float,
                        centerZ: Float,
                        color: Color): MagicActor
    {
        val size = Vector3(wallWidth, wallHeight, wallLength)
        // Unlike the other overloads, the caller supplies the offset directly instead of it being
        // derived as half the size.
        val offset = Vector3(centerX, centerY, centerZ)
        val wallCube = MagicCubeWrapper(context, size, offset, color)
        return MagicActor(wallCube)
    }
}
