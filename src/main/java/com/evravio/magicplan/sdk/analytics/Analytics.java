/*
 * Exposes the shared analytics constants through the interface it implements and declares no
 * members of its own.
 */
package com.evravio.magicplan.sdk.analytics;

public class Analytics implements AnalyticsConstants {

}
