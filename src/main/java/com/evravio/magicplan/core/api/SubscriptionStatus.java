package com.evravio.magicplan.core.api;

/** Indicates if the user's subscription is allowed to be used now. */
@SuppressWarnings("all")
public enum SubscriptionStatus {
    /** Status indicating the subscription is not allowed to be used. */
    EXPIRED,

    /** Status indicating the subscription is valid. */
    ACTIVE,

    /** The subscription has just been made and is not ready to be used yet. */
    PENDING
}
