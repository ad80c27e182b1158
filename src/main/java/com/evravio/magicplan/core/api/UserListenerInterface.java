package com.evravio.magicplan.core.api;

/** Listener notified of changes to the current user. */
@SuppressWarnings("all")
public abstract class UserListenerInterface {
    /** Called when a user flag changes */
    public abstract void userFlagHasChanged();

    /**
     * These callbacks take no arguments, so listeners must re-read user state themselves.
     */
    public abstract void userInfoChanged();
    public abstract void userSyncStatusChanged();
    public abstract void userSignedOut();
}
