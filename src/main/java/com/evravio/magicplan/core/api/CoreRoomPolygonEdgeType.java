package com.evravio.magicplan.core.api;

/**
 * Classifies each corner of a room polygon by how certain it is.
 */
public enum CoreRoomPolygonEdgeType {
    /**
     * The corner is confirmed.
     */
    CONFIRMED,

    /**
     * The corner is only suggested.
     */
    SUGGESTED,

    /**
     * The corner is not possible.
     */
    IMPOSSIBLE
}
