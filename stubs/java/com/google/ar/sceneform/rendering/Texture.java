// Stand-in for Sceneform's Texture (com.google.ar.sceneform:core, not served): remembers its
// drawable source and sampler; the image is not uploaded anywhere.
package com.google.ar.sceneform.rendering;

import android.content.Context;

import java.util.concurrent.CompletableFuture;

public class Texture {
    private final int resource;
    private final Sampler sampler;

    private Texture(int resource, Sampler sampler) {
        this.resource = resource;
        this.sampler = sampler;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private int resource;
        private Sampler sampler = Sampler.builder().build();

        /**
         * The context is ignored and no image is read from the drawable, unlike Sceneform, which
         * loads the image from it.
         */
        public Builder setSource(Context context, int resource) {
            this.resource = resource;
            return this;
        }

        public Builder setSampler(Sampler sampler) {
            this.sampler = sampler;
            return this;
        }

        public CompletableFuture<Texture> build() {
            return CompletableFuture.completedFuture(new Texture(resource, sampler));
        }
    }

    public static class Sampler {
        /**
         * This stub has only two minification filters, while Sceneform's Sampler also offers the
         * mipmap ones.
         */
        public enum MinFilter { NEAREST, LINEAR }
        public enum WrapMode { CLAMP_TO_EDGE, REPEAT, MIRRORED_REPEAT }

        private final MinFilter minFilter;
        private final WrapMode wrapMode;

        private Sampler(MinFilter minFilter, WrapMode wrapMode) {
            this.minFilter = minFilter;
            this.wrapMode = wrapMode;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private MinFilter minFilter = MinFilter.LINEAR;
            private WrapMode wrapMode = WrapMode.CLAMP_TO_EDGE;

            public Builder setMinFilter(MinFilter minFilter) {
                this.minFilter = minFilter;
                return this;
            }

            public Builder setWrapMode(WrapMode wrapMode) {
                this.wrapMode = wrapMode;
                return this;
            }

            public Sampler build() {
                return new Sampler(minFilter, wrapMode);
            }
        }
    }
}
