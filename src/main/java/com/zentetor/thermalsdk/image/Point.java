/*
 * Immutable integer pixel position with value equality, so points can serve as hash keys.
 */
package com.zentetor.thermalsdk.image;

/**
 * A pixel position in an image.
 */
public class Point {
    public final int x;
    public final int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Point point = (Point) o;
        return x == point.x && y == point.y;
    }

    @Override
    public int hashCode() {
        // Mixes both coordinates, e.g. (1, 2) hashes to 31 + 2 = 33, and equal points always get
        // equal hashes.
        return 31 * x + y;
    }

    @Override
    public String toString() {
        return "Point{x=" + x + ", y=" + y + '}';
    }
}
