/*
 * A plain native view that tells JavaScript when a panorama capture has ended. onCaptureTerminated
 * puts the optional file path into an event map, looks up the event dispatcher for this view's
 * React tag and sends an event named by the companion constant, which the view manager also
 * exports.
 */
package com.evravio.magicplan

import android.content.Context
import android.view.View

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.UIManagerHelper
import com.facebook.react.uimanager.events.Event
import com.facebook.react.uimanager.events.EventDispatcher

class PanoramaCaptureView(context: Context) : View(context) {
  fun onCaptureTerminated(path: String?) {
    class OnCaptureTerminatedEvent internal constructor(
      surfaceId: Int,
      viewTag: Int,
      private val mEventData: WritableMap
    ) : Event<OnCaptureTerminatedEvent>(surfaceId, viewTag) {

      override fun getEventName(): String {
        return ON_CAPTURE_TERMINATE_EVENT_NAME
      }

      override fun getEventData(): WritableMap {
        return mEventData
      }

    }

    val event: WritableMap = Arguments.createMap()
    // With no path the map stays empty, so a cancelled or failed capture still sends the event.
    if (path != null) {
      event.putString("path", path)
    }

    // The cast requires a view created by a view manager with a themed React context; any other
    // context throws here.
    val reactContext = context as ThemedReactContext
    val eventDispatcher: EventDispatcher? =
      UIManagerHelper.getEventDispatcherForReactTag(reactContext, id)
    eventDispatcher?.dispatchEvent(
      OnCaptureTerminatedEvent(
        reactContext.surfaceId, id, event
      )
    )
  }

  companion object {
    const val ON_CAPTURE_TERMINATE_EVENT_NAME: String = "onCaptureTerminated"
  }
}
