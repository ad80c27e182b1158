/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package com.evravio.magicplan.ui.plans.interfaces;

public interface RoomInfoCallbacks {
}
