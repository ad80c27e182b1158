/*
 * Holds one polygon corner point together with its type, both fixed at construction;
 * CoreRoomPolygon keeps these in its edge list.
 */
package com.evravio.magicplan.core.api;

import javax.annotation.Nonnull;

/**
 * One corner of a room polygon together with its type.
 */
public final class CoreRoomPolygonEdge {
    /*package*/ final Vec2f corner;

    /*package*/ final CoreRoomPolygonEdgeType type;

    public CoreRoomPolygonEdge(
            @Nonnull Vec2f corner,
            @Nonnull CoreRoomPolygonEdgeType type) {
        // Stored as given, so the corner Vec2f is shared with the caller rather than copied.
        this.corner = corner;
        this.type = type;
    }

    @Nonnull
    public Vec2f getCorner() {
        return corner;
    }

    @Nonnull
    public CoreRoomPolygonEdgeType getType() {
        return type;
    }

    @Override
    public String toString() {
        return "CoreRoomPolygonEdge{" +
                "corner=" + corner +
                "," + "type=" + type +
                "}";
    }

}
