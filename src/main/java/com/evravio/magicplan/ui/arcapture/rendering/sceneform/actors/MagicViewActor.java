/*
 * Extends the actor with access to a view-based renderable: text is written to the wrapper's label
 * view, and the view itself is exposed once the renderable has loaded. Both methods do nothing, or
 * return null, until the wrapper reports ready.
 */
package com.evravio.magicplan.ui.arcapture.rendering.sceneform.actors;

import android.os.Build;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import android.view.View;

import com.google.ar.sceneform.rendering.ViewRenderable;
import com.evravio.magicplan.ui.arcapture.rendering.sceneform.renderables.MagicViewRenderableWrapper;

@RequiresApi(api = Build.VERSION_CODES.N)
public class MagicViewActor extends MagicActor {

    public MagicViewActor(MagicViewRenderableWrapper renderableWrapper) {
        super(renderableWrapper);
    }

    /**
     * sets the text on the label view if it exists
     */
    public void setText(String text) {
        if (isReady()) {
            // The constructor only accepts a MagicViewRenderableWrapper, so this cast matches the
            // wrapper the actor was given.
            MagicViewRenderableWrapper renderableWrapper = (MagicViewRenderableWrapper) this.renderableWrapper;
            if (renderableWrapper.getLabelView() != null) {
                renderableWrapper.getLabelView().setText(text);
            }
        }
    }

    @Nullable
    public View getView() {
        if (isReady()) {
            return ((ViewRenderable)renderableWrapper.getRenderable()).getView();
        }
        else {
            return null;
        }
    }
}
