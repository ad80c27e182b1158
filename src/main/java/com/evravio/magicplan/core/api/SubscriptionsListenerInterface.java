package com.evravio.magicplan.core.api;

/** Listener notified when subscription data changes. */
@SuppressWarnings("all")
public abstract class SubscriptionsListenerInterface {

    /** Method triggered when the subscription data changes. */
    public abstract void onDataChanged();

}
