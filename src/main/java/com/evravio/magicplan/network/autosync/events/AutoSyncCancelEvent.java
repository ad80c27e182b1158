/*
 * Immutable message that carries the ID of the plan whose automatic sync is to be cancelled.
 */
package com.evravio.magicplan.network.autosync.events;

public class AutoSyncCancelEvent {
    private String planId;

    public AutoSyncCancelEvent(String planId) {
        this.planId = planId;
    }

    public String getPlanId() {
        return planId;
    }
}
