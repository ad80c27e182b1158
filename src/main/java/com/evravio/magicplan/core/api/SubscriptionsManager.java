package com.evravio.magicplan.core.api;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

/** Provides access to the user's subscriptions */
@SuppressWarnings("all")
public abstract class SubscriptionsManager {
    /**
     * Retrieves a list of subscription records which will be responded to through the supplied callback.
     */
    public static native void getSubscriptions(@CheckForNull SubscriptionListCallbackInterface listCallback, @CheckForNull ErrorCallbackInterface errorCallback);

    /** Obtain the currently set subscriptions listener, if there is one */
    @CheckForNull
    public static native SubscriptionsListenerInterface getSubscriptionsListener();

    /** Removes the currently set subscriptions listener, if any. */
    public static native void popSubscriptionsListener();

    /** Assign a listener to be triggered when the subscription data changes */
    public static native void pushSubscriptionsListener(@CheckForNull SubscriptionsListenerInterface listener);

    /**
     * Sets the user cancel reason of the supplied subscription record.
     */
    public static native void setUserCancelReason(@Nonnull SubscriptionRecord subscription, @CheckForNull SubscriptionUserCancelReason reason, @CheckForNull SubscriptionCallbackInterface callback, @CheckForNull ErrorCallbackInterface errorCallback);

    /** Returns the string representation of a subscriptioncycle value. */
    @Nonnull
    public static native String stringFromSubscriptionCycle(@Nonnull SubscriptionCycle cycle);

    /** Returns the string representation of a subscriptiontier value. */
    @Nonnull
    public static native String stringFromSubscriptionTier(@Nonnull SubscriptionTier tier);

    /**
     * Every operation above is static, so this proxy adds no methods of its own and only holds a
     * native handle.
     */
    public static final class CppProxy extends SubscriptionsManager
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is refused before anything is registered, so a proxy never exists with
            // a null native reference.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registration runs last, after nativeRef is assigned, so NativeObjectManager only
            // ever sees a fully built proxy.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and takes the raw handle, so it can be called without a live proxy instance.
         */
        public static native void nativeDestroy(long nativeRef);
    }
}
