// Stand-in for the 360-camera client's CapturingStatusEnum (a renamed RICOH theta-client, not
// served).
package com.elneren.thetaclient.capture

enum class CapturingStatusEnum {
    CAPTURING,
    SELF_TIMER_COUNTDOWN,
}
