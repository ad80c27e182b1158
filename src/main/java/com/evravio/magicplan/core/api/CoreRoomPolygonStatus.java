package com.evravio.magicplan.core.api;

/**
 * Outcome reported alongside the edges of a computed room polygon.
 */
public enum CoreRoomPolygonStatus {
    /**
     * A valid room polygon was found.
     */
    SUCCESS,

    /**
     * No valid room polygon could be found.
     */
    INVALID,

    /**
     * The time limit of the computation was reached.
     */
    TIMEOUT
}
