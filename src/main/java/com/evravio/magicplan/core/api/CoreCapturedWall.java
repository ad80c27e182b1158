/*
 * Holds a pair of 2D points, p1 and p2, for one captured wall segment; a list of these is the
 * input to CoreCaptureAlgo.RoomPolygonFromCapturedWalls.
 */
package com.evravio.magicplan.core.api;

import javax.annotation.Nonnull;

public final class CoreCapturedWall {

    final Vec2f p1;
    final Vec2f p2;

    public CoreCapturedWall(@Nonnull Vec2f p1, @Nonnull Vec2f p2) {
        this.p1 = p1;
        this.p2 = p2;
    }

    @Nonnull
    public Vec2f getP1() {
        return p1;
    }

    @Nonnull
    public Vec2f getP2() {
        return p2;
    }

    @Override public String toString() {
        return "CoreCapturedWall{" +
                "p1=" + p1 +
                ",p2=" + p2 +
                "}";
    }
}
