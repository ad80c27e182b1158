package com.evravio.magicplan.core.api;

/**
 * Enum describing the tier of service with which a user is registered and respectively what services he is able to use. Higher tiers are labelled higher.
 */
@SuppressWarnings("all")
public enum SubscriptionTier {
    /**
     * Parcelled by ordinal, so this declaration order is also the wire format.
     */
    FREE,
    SKETCH,
    REPORT,
    ESTIMATE,
    STANDARD,
    BUSINESS;
}
