// Stand-in for fotoapparat's ResolutionTransformers.kt functions (not served).
package io.fotoapparat.result.transformer;

import io.fotoapparat.parameter.Resolution;

public final class ResolutionTransformersKt {
    private ResolutionTransformersKt() {
    }

    public static ResolutionTransformer scaled(float scaleFactor) {
        return input -> new Resolution((int) (input.width * scaleFactor), (int) (input.height * scaleFactor));
    }
}
