/*
 * Pairs a room polygon's edge list with the status of the computation that produced it, in a
 * holder with final fields whose toString prints both.
 */
package com.evravio.magicplan.core.api;

import java.util.ArrayList;

import javax.annotation.Nonnull;

/**
 * Groups the edges of a room polygon with the status of its computation.
 */
public final class CoreRoomPolygon {
    /*package*/ final ArrayList<CoreRoomPolygonEdge> edges;

    /*package*/ final CoreRoomPolygonStatus status;

    public CoreRoomPolygon(
            @Nonnull ArrayList<CoreRoomPolygonEdge> edges,
            @Nonnull CoreRoomPolygonStatus status) {
        // The list reference is stored as passed, so getEdges hands back that same list, and
        // changes made through it are seen by this object.
        this.edges = edges;
        this.status = status;
    }

    @Nonnull
    public ArrayList<CoreRoomPolygonEdge> getEdges() {
        return edges;
    }

    @Nonnull
    public CoreRoomPolygonStatus getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "CoreRoomPolygon{" +
                "edges=" + edges +
                "," + "status=" + status +
                "}";
    }

}
