package com.evravio.magicplan.core.api;

/** Djinni record: a 2D vector of floats (sizes and offsets exchanged with the renderer). */
@SuppressWarnings("all")
public final class Vec2f {
    final float x;
    final float y;

    public Vec2f(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public String toString() {
        return "Vec2f{" + "x=" + x + "," + "y=" + y + "}";
    }
}
