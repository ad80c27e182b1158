package com.evravio.tangoutils;

import com.google.atap.tangoservice.Tango;
import com.google.atap.tangoservice.TangoCameraIntrinsics;
import com.google.atap.tangoservice.TangoInvalidException;
import com.projecttango.tangosupport.TangoSupport;

/**
 * Static helpers linking a Tango color camera to an OpenGL texture.
 */
public class Graphics {
    private static final String TAG = Graphics.class.getSimpleName();

    /**
     * Connect the color camera to the given OpenGL texture.
     *
     * @param tangoInstance Tango instance, ignored if null.
     * @param textureID     Texture identifier.
     */
    public static void connectColorCameraTexture(final Tango tangoInstance, final int textureID) {
        if (tangoInstance != null) {
            tangoInstance.connectTextureId(TangoCameraIntrinsics.TANGO_CAMERA_COLOR, textureID);
        }
    }

    /**
     * Update the color camera texture.
     *
     * @param tangoInstance Tango instance, ignored if null.
     * @return the timestamp of the updated texture, or 0 if it could not be updated.
     */
    public static double updateCameraColorTexture(final Tango tangoInstance) {
        // Only TangoInvalidException is swallowed and leaves 0. Any other exception from
        // updateTexture propagates to the caller.
        double texT = 0;
        if (tangoInstance != null) {
            try {
                texT = tangoInstance.updateTexture(TangoCameraIntrinsics.TANGO_CAMERA_COLOR);
            } catch (TangoInvalidException e) {}
        }
        return texT;
    }

    /**
     * Both arguments go straight to TangoSupport; the result is its overlay UVs for that rotation.
     */
    public static float[] getVideoTextureCoordsWithRotation(final float[] textureCoordsReference, final int rotation) {
        return TangoSupport.getVideoOverlayUVBasedOnDisplayRotation(textureCoordsReference, rotation);
    }
}
