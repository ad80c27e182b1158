/*
 * Wraps the identity string by which native code knows a shape, so that shapes can be compared and
 * hashed by that string alone.
 */
package com.zentetor.thermalsdk.image.measurements;

/**
 * The identity by which native code knows a measurement shape.
 */
public final class Guid {
    private final String value;

    public Guid(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Two Guids are equal exactly when their strings are equal, which matches hashCode.
        return value.equals(((Guid) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        // Returns the bare string with no wrapper text.
        return value;
    }
}
