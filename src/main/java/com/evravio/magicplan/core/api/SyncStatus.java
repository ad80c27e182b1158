package com.evravio.magicplan.core.api;

/**
 * Carried in UserRecord.syncStatus; ERROR marks a failed sync, not idle.
 */
@SuppressWarnings("all")
public enum SyncStatus {
    /** Default value. Nothing to do */
    UP_TO_DATE,

    /** A sync operation is underway */
    IN_PROGRESS,

    /** A sync operation has failed */
    ERROR;
}
