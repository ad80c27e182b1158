package com.evravio.magicplan.core.api;

/**
 * Enum describing why the user cancelled their subscription.
 */
@SuppressWarnings("all")
public enum SubscriptionUserCancelReason {
    /** Reason expressed when the user needs it on the spot, not for monthly basis usage. */
    CASUAL_NEED,

    /** Reason expressed when the user is not satisfied with the service. */
    UNSATISFIED,

    /** Reason expressed when the user is unable to afford the service. */
    TOO_EXPENSIVE,

    /** Reason expressed when the user prefers a competing product. */
    BETTER_COMPETITOR,

    /** Reason expressed when the user could not find other options to properly describe why he is canceling. */
    OTHER;
}
