package com.evravio.magicplan.core.api;

/**
 * Parcelled by ordinal in SubscriptionRecord, so adding constants anywhere but the end changes the
 * meaning of stored values.
 */
@SuppressWarnings("all")
public enum SubscriptionSource {
    /** Subscription is tied to the iOS platform. */
    APP_STORE,

    /** Subscription is tied to the Android platform. */
    PLAY_STORE,

    /** Subscription has been purchased using the Stripe service. */
    STRIPE,

    /** Subscription has been purchased using the Paypal service. */
    PAYPAL,

    /** Subscription has been purchased using a mailed check. */
    CHEQUE,

    /** Subscription managed through HubSpot. */
    HUBSPOT,

    /** Test subscription. */
    TEST,

    /** Free subscription. */
    FREE;
}
