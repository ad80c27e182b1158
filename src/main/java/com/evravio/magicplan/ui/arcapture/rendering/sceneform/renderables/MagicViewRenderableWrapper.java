package com.evravio.magicplan.ui.arcapture.rendering.sceneform.renderables;

import android.content.Context;
import android.os.Build;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import android.widget.TextView;

import com.google.ar.sceneform.rendering.ViewRenderable;

/**
 * Wrapper class for {@link ViewRenderable}. It is used:
 * - to provide access to original renderable's view
 */
@RequiresApi(api = Build.VERSION_CODES.N)
public class MagicViewRenderableWrapper extends MagicAbstractRenderableWrapper {

    /**
     * Stays null without a label id, or when the layout has no view with that id.
     */
    @Nullable
    private TextView labelView;

    /**
     * @param context  - current activity context
     * @param resource - resource's id
     */
    public MagicViewRenderableWrapper(Context context, @LayoutRes int resource) {
        ViewRenderable.builder()
                .setView(context, resource)
                .build()
                .thenAccept(renderable -> {
                    // Centered on both axes, so the view sits on the node's origin. The label
                    // constructor anchors top-left instead.
                    renderable.setVerticalAlignment(ViewRenderable.VerticalAlignment.CENTER);
                    renderable.setHorizontalAlignment(ViewRenderable.HorizontalAlignment.CENTER);
                    // 0 means "no label", so no label view is looked up.
                    onRenderableLoaded(0, renderable);
                });
    }

    /**
     * @param context  - current activity context
     * @param resource - resource's id
     * @param labelResourceId - label view id
     */
    public MagicViewRenderableWrapper(Context context, @LayoutRes int resource, @IdRes int labelResourceId) {
        ViewRenderable.builder()
                .setView(context, resource)
                .build()
                .thenAccept(renderable -> {
                    renderable.setVerticalAlignment(ViewRenderable.VerticalAlignment.TOP);
                    renderable.setHorizontalAlignment(ViewRenderable.HorizontalAlignment.LEFT);

                    // A labelResourceId of 0 also skips the lookup here.
                    onRenderableLoaded(labelResourceId, renderable);
                });
    }

    /**
     * Shadows are disabled before the renderable is stored. onRenderableLoaded() runs after the
     * field and the label view are assigned, so the listener can read both.
     */
    private void onRenderableLoaded(@IdRes int labelResourceId, ViewRenderable renderable) {
        renderable.setShadowCaster(false);
        renderable.setShadowReceiver(false);
        this.renderable = renderable;
        if (labelResourceId != 0) {
            // The lookup uses the view inflated from the layout. It returns null if the id is
            // absent there.
            this.labelView = renderable.getView().findViewById(labelResourceId);
        }
        onRenderableLoaded();
    }

    @Nullable
    public TextView getLabelView() {
        return labelView;
    }
}
