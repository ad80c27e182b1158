package com.evravio.magicplan.core.api;

/** The frequency at which a subscription is billed. */
@SuppressWarnings("all")
public enum SubscriptionCycle {
    /** Default value, considered invalid */
    UNDEFINED,

    /** The subscription renews monthly. */
    MONTH,

    /** The subscription renews yearly. */
    YEAR,

    /** The subscription cycle represents a lifetime cycle */
    FOREVER;
}
