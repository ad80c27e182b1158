/*
 * Event type with no data, so its class alone is the signal.
 */
package com.evravio.magicplan.core.events

class SessionExpiredEvent
