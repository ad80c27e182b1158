/*
 * Builds a cube Renderable asynchronously in one of three ways: a transparent cube with a flat
 * color, a transparent cube with a clamped texture, or a cube that reuses a raw model's material
 * with a tiled texture. Each constructor returns before the cube exists. The completion callback
 * assigns renderable, turns off shadows, and then notifies the listener through
 * onRenderableLoaded. setColor and setTexture write into the cube's material, so they need the
 * cube to be loaded first.
 */
package com.evravio.magicplan.ui.arcapture.rendering.sceneform.renderables;

import android.content.Context;
import android.os.Build;
import androidx.annotation.DrawableRes;
import androidx.annotation.RequiresApi;

import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.Color;
import com.google.ar.sceneform.rendering.Material;
import com.google.ar.sceneform.rendering.MaterialFactory;
import com.google.ar.sceneform.rendering.ModelRenderable;
import com.google.ar.sceneform.rendering.ShapeFactory;
import com.google.ar.sceneform.rendering.Texture;
import com.evravio.magicplan.R;

@RequiresApi(api = Build.VERSION_CODES.N)
public class MagicCubeWrapper extends MagicAbstractRenderableWrapper {

    /**
     * Last texture resource applied. It stays 0 for the color and tiled constructors, so in those
     * cases any nonzero id passed to setTexture counts as a change.
     */
    @DrawableRes
    private int currentTextureRes;

    /**
     * makes a transparent colored cube out of the provided parameters
     */
    public MagicCubeWrapper(Context context, Vector3 size, Vector3 center, Color color) {
        MaterialFactory.makeTransparentWithColor(context, color)
                .thenAccept(
                        material -> {
                            // Runs when the material future completes, not during the constructor;
                            // until then renderable is null and isReady is false.
                            renderable = ShapeFactory.makeCube(size, center, material);
                            renderable.setShadowCaster(false);
                            renderable.setShadowReceiver(false);
                            // Notification must follow the assignment, because the listener is
                            // handed the renderable field itself.
                            onRenderableLoaded();
                        });
    }

    /**
     * makes a transparent textured cube out of the provided parameters
     */
    public MagicCubeWrapper(Context context, Vector3 size, Vector3 center, @DrawableRes int currentTextureRes) {
        this.currentTextureRes = currentTextureRes;

        Texture.Sampler sampler = Texture.Sampler.builder()
                .setMinFilter(Texture.Sampler.MinFilter.LINEAR)
                .setWrapMode(Texture.Sampler.WrapMode.CLAMP_TO_EDGE)
                .build();

        // Two loads are chained here: the texture is loaded first, then a material is made from
        // it, and the cube is built only after both have finished.
        Texture.builder()
                .setSource(context, currentTextureRes)
                .setSampler(sampler)
                .build()
                .thenAccept(texture ->
                        MaterialFactory.makeTransparentWithTexture(context, texture)
                        .thenAccept(
                                material -> {
                                    renderable = ShapeFactory.makeCube(size, center, material);
                                    renderable.setShadowCaster(false);
                                    renderable.setShadowReceiver(false);
                                    onRenderableLoaded();
                                }));
    }

    /**
     * used for the repeated texture, repeated 5 times per unit of scale
     */
    public MagicCubeWrapper(Context context, Vector3 size, Vector3 center, @DrawableRes int textureResId, float scale) {
        // REPEAT wrap mode tiles the image for texture coordinates beyond one, which the repeat
        // parameters set below rely on.
        Texture.Sampler sampler = Texture.Sampler.builder()
                .setMinFilter(Texture.Sampler.MinFilter.LINEAR)
                .setWrapMode(Texture.Sampler.WrapMode.REPEAT)
                .build();

        // The model is loaded only for its material; the model renderable itself is not kept.
        ModelRenderable.builder()
                .setSource(context, R.raw.dummy)
                .build()
                .thenAccept(modelRenderable ->
                {
                    // Reuses the material of the dummy model
                    Material material = modelRenderable.getMaterial();
                    // For example, a scale of 2 gives repeat_x and repeat_y of 10, so the image
                    // tiles ten times along each axis.
                    material.setFloat("repeat_x", 5 * scale);
                    material.setFloat("repeat_y", 5 * scale);
                    Texture
                            .builder()
                            .setSource(context, textureResId)
                            .setSampler(sampler)
                            .build()
                            .thenAccept(texture ->
                            {
                                // The texture is set on the shared material before the cube is
                                // built, so the cube is tiled as soon as it is ready.
                                material.setTexture("texture", texture);
                                renderable = ShapeFactory.makeCube(size, center, material);
                                renderable.setShadowCaster(false);
                                renderable.setShadowReceiver(false);
                                onRenderableLoaded();
                            });
                });
    }

    /**
     * Writes into the loaded cube's material, so renderable must be non-null; MagicActor calls
     * this only after isReady is true.
     */
    @Override
    public void setColor(Color color) {

        // Sets the color as a float4 in the material of the renderable
        renderable.getMaterial().setFloat4("color", color);
    }

    @Override
    public void setTexture(Context context, int currentTextureRes) {
        // A repeated request for the same resource is skipped, so calling this twice with one id
        // starts only one texture load.
        if (this.currentTextureRes != currentTextureRes) {
            this.currentTextureRes = currentTextureRes;
            // Updates the texture of the material of the object
            Texture.Sampler sampler = Texture.Sampler.builder()
                    .setMinFilter(Texture.Sampler.MinFilter.LINEAR)
                    .setWrapMode(Texture.Sampler.WrapMode.CLAMP_TO_EDGE)
                    .build();
            // The field already holds the new id while this load is still pending, and the texture
            // is applied only when the load completes.
            Texture.builder()
                    .setSource(context, currentTextureRes)
                    .setSampler(sampler)
                    .build()
                    .thenAccept
                            (texture -> {
                                        // Reads renderable when the texture finishes loading, so
                                        // the cube must exist by then.
                                        renderable.getMaterial().setTexture("texture", texture);
                                    }
                            );
        }
    }
}
