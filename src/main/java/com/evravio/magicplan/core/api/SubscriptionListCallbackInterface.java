package com.evravio.magicplan.core.api;

import java.util.ArrayList;

import javax.annotation.Nonnull;

/** Base interface given by the host app to the core when it meant to be notified later on the status of an operation. */
@SuppressWarnings("all")
public abstract class SubscriptionListCallbackInterface {
    /** @param subscriptionRecords action responds with a list of subscription records */
    public abstract void run(@Nonnull ArrayList<SubscriptionRecord> subscriptionRecords);
}
