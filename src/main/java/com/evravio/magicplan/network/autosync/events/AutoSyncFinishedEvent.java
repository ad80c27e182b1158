/*
 * Marker event with no fields, so its type alone tells receivers that automatic sync has finished.
 */
package com.evravio.magicplan.network.autosync.events;

public class AutoSyncFinishedEvent {
}
