package com.evravio.magicplan.core.api;

import javax.annotation.Nonnull;

/** Base interface given by the host app to the core when it meant to be notified later on the status of an operation. */
@SuppressWarnings("all")
public abstract class SubscriptionCallbackInterface {
    /** @param subscriptionRecord action responds with a subscription record */
    public abstract void run(@Nonnull SubscriptionRecord subscriptionRecord);
}
