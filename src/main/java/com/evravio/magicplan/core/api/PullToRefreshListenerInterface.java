/*
 * Listener registered with CloudService.registerListener; when notified,
 * CloudService.pullToRefreshStatus gives the new status.
 */
package com.evravio.magicplan.core.api;

public abstract class PullToRefreshListenerInterface {
    
    public abstract void pullDownToRefreshStatusChanged();
    
}
