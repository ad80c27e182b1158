/*
 * Base wrapper that stores the loaded renderable and a single listener. Subclasses assign
 * renderable in their async callbacks and then call onRenderableLoaded. Readiness means only that
 * renderable is non-null, and color and texture changes are ignored unless a subclass overrides
 * them.
 */
package com.evravio.magicplan.ui.arcapture.rendering.sceneform.renderables;

import android.content.Context;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.google.ar.sceneform.rendering.Color;
import com.google.ar.sceneform.rendering.Renderable;
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback;

public abstract class MagicAbstractRenderableWrapper implements IMagicRenderableWrapper {

    Renderable renderable;

    @Nullable
    private ISimpleTaskCallback<Renderable> renderingListener;

    @Override
    public Renderable getRenderable() {
        return renderable;
    }

    @Override
    public boolean isReady() {
        return renderable != null;
    }

    @Override
    public void setRenderableLoadedListener(ISimpleTaskCallback<Renderable> renderingListener) {
        this.renderingListener = renderingListener;
    }

    /**
     * Only one listener is kept, and a listener registered after this has run is never called
     * back, so callers also check isReady themselves.
     */
    void onRenderableLoaded() {
        if (renderingListener != null) {
            renderingListener.onSuccess(renderable);
        }
    }

    @Override
    public void setColor(Color color) {
        // Do nothing by default
    }

    @Override
    public void setTexture(Context context, @DrawableRes int currentTextureRes) {
        // Do nothing by default
    }
}
