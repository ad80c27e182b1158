package com.evravio.magicplan.core.api;

/**
 * These values are held in an EnumSet, so WIFI and CELLULAR can both be chosen at once.
 */
public enum CloudSyncChoice {

    /**
     * Sync over WIFI connection
     */
    WIFI,

    /**
     * Sync over cellular network
     */
    CELLULAR;

}
