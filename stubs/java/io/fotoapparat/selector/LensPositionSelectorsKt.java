// Stand-in for fotoapparat's LensPositionSelectors.kt functions (not served).
package io.fotoapparat.selector;

public final class LensPositionSelectorsKt {
    private LensPositionSelectorsKt() {
    }

    public static LensPositionSelector back() {
        return of(LensPosition.Back);
    }

    public static LensPositionSelector front() {
        return of(LensPosition.Front);
    }

    private static LensPositionSelector of(LensPosition wanted) {
        return available -> {
            for (LensPosition position : available) {
                if (position == wanted) {
                    return position;
                }
            }
            return null;
        };
    }
}
