package com.evravio.magicplan.core.api;

/**
 * Per-user flags; a change is reported through UserListenerInterface.userFlagHasChanged.
 */
@SuppressWarnings("all")
public enum UserFlag {
    CUSTOMER_LEAD,

    COMMUNITY_LEAD,

    /** Flag indicating that the qualification flow has been completed for this user. */
    QUALIFICATION_FLOW_DONE;
}
