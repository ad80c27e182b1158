// Stand-in for fotoapparat's lens position selector (not served): picks a lens among the
// available ones, or null.
package io.fotoapparat.selector;

public interface LensPositionSelector {
    LensPosition select(Iterable<LensPosition> available);
}
