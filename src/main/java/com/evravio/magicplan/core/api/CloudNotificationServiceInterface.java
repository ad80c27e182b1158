/*
 * Declares a service that accepts a nullable listener through registerListener, returns a possibly
 * null listener from getListener, and reports the device token as a non-null String.
 */
package com.evravio.magicplan.core.api;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

public abstract class CloudNotificationServiceInterface {

    public abstract void registerListener(@CheckForNull CloudNotificationListenerInterface listener);

    @CheckForNull
    public abstract CloudNotificationListenerInterface getListener();

    @Nonnull
    public abstract String getToken();
}
