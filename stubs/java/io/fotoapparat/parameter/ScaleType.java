// Stand-in for fotoapparat's ScaleType (not served).
package io.fotoapparat.parameter;

public enum ScaleType {
    CenterCrop,
    CenterInside
}
