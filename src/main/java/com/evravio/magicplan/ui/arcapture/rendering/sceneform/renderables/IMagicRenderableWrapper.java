/*
 * Contract for an object that builds a Renderable asynchronously and reports when it is ready;
 * actors check readiness, fetch the renderable, register a load listener, and forward color and
 * texture changes through it.
 */
package com.evravio.magicplan.ui.arcapture.rendering.sceneform.renderables;

import android.content.Context;
import androidx.annotation.DrawableRes;

import com.google.ar.sceneform.rendering.Color;
import com.google.ar.sceneform.rendering.Renderable;
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback;

public interface IMagicRenderableWrapper {
    void setTexture(Context context, @DrawableRes int currentTextureRes);
    Renderable getRenderable();
    boolean isReady();
    void setRenderableLoadedListener(ISimpleTaskCallback<Renderable> renderingListener);
    void setColor(Color color);
}
