/*
 * Delivers laser reading, status and scan update events to whichever listener was pushed most
 * recently onto a shared stack. Each push needs a matching pop, made in the same order.
 */
package com.evravio.magicplan.ui.dimensions.interfaces

import com.evravio.magicplan.ui.dimensions.laser.events.LaserReadingEvent
import com.evravio.magicplan.ui.dimensions.laser.events.LaserScanUpdateEvent
import com.evravio.magicplan.ui.dimensions.laser.events.LaserStatusEvent
import java.lang.ref.WeakReference
import kotlin.collections.ArrayDeque

interface BluetoothListener {

    companion object {
        /**
         * Weak references let a listener be garbage-collected even if it was never popped.
         */
        private val listenersStack = ArrayDeque<WeakReference<BluetoothListener>>()

        /**
         * Only the top entry is read, so this is null once that listener is collected, even if
         * earlier listeners remain alive.
         */
        val listener: BluetoothListener?
            get() = listenersStack.lastOrNull()?.get()

        fun pushListener(listener: BluetoothListener) {
            listenersStack.addLast(WeakReference(listener))
        }
        /**
         * Removes the top entry, whoever pushed it; on an empty stack it does nothing.
         */
        fun popListener() {
            listenersStack.removeLastOrNull()
        }
    }

    fun onBluetoothEvent(event: LaserReadingEvent)

    fun onBluetoothEvent(event: LaserStatusEvent)

    fun onBluetoothEvent(event: LaserScanUpdateEvent)

}
