// Stand-in for fotoapparat's LensPosition (not served): the lenses the stand-in device has.
package io.fotoapparat.selector;

import java.util.Arrays;
import java.util.List;

public enum LensPosition {
    Back,
    Front;

    public static final List<LensPosition> ALL = Arrays.asList(values());
}
