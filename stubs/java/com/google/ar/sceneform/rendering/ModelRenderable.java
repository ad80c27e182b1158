// Stand-in for Sceneform's ModelRenderable (com.google.ar.sceneform:core, not served). A model
// "loads" when its raw resource can be opened (the .sfb is not parsed); loading fails otherwise.
package com.google.ar.sceneform.rendering;

import android.content.Context;

import java.io.InputStream;
import java.util.concurrent.CompletableFuture;

public class ModelRenderable extends Renderable {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Context context;
        private int resource;

        public Builder setSource(Context context, int resource) {
            this.context = context;
            this.resource = resource;
            return this;
        }

        public CompletableFuture<ModelRenderable> build() {
            CompletableFuture<ModelRenderable> future = new CompletableFuture<>();
            try (InputStream in = context.getResources().openRawResource(resource)) {
                future.complete(new ModelRenderable());
            } catch (Exception e) {
                future.completeExceptionally(e);
            }
            return future;
        }
    }
}
