package com.evravio.magicplan.ui.arcapture.rendering.sceneform.renderables;

import android.content.Context;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.annotation.RequiresApi;

import com.google.ar.sceneform.rendering.Color;
import com.google.ar.sceneform.rendering.ModelRenderable;

/**
 * Wrapper class for {@link com.google.ar.sceneform.rendering.Renderable}. It is used:
 * - to support color change
 */
@RequiresApi(api = Build.VERSION_CODES.N)
public class MagicRenderableWrapper extends MagicAbstractRenderableWrapper {
    /**
     * @param context  - current activity context
     * @param resource - resource's id
     */
    public MagicRenderableWrapper(Context context, @RawRes int resource) {
        // Passing null leaves the model's own material color unchanged.
        this(context, resource, null);
    }

    /**
     * @param context  - current activity context
     * @param resource - sfb resource file (R.raw.xxx)
     * @param color    - initial color for renderable
     */
    public MagicRenderableWrapper(Context context, @RawRes int resource, @Nullable Color color) {
        // Loading is asynchronous, so renderable stays unset until the future completes. setColor
        // and anything else that reads it must not run before onRenderableLoaded.
        ModelRenderable.builder()
                .setSource(context, resource)
                .build()
                .thenAccept(renderable -> {
                    this.renderable = renderable;
                    if (color != null) {
                        // The color is applied here rather than in the constructor body because
                        // the renderable only exists once loading finishes.
                        setColor(color);
                    }
                    this.renderable.setShadowCaster(false);
                    this.renderable.setShadowReceiver(false);
                    // Called last, so listeners see the color and shadow settings already applied.
                    onRenderableLoaded();
                })
                .exceptionally(throwable -> {
                    // A failed load is only logged. The renderable stays unset and
                    // onRenderableLoaded is never called.
                    throwable.printStackTrace();
                    return null;
                });
    }

    /**
     * Set color to renderable.
     *
     * @param color - new value of color
     */
    @Override
    public void setColor(@NonNull Color color) {
        // The model's material must expose a float3 parameter named "baseColorTint".
        renderable.getMaterial().setFloat3("baseColorTint", color);
    }
}
