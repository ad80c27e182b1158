/*
 * Requires implementers to expose a read-only CaptureManager to code that uses them.
 */
package com.evravio.magicplan.ui.arcapture.interfaces

import com.evravio.magicplan.core.capture.CaptureManager

interface ISensorCaptureHost {
    val captureManager: CaptureManager
}
