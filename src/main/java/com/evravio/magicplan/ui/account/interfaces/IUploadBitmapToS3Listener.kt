/*
 * Declares a single no-argument callback, onDone, for implementers to receive.
 */
package com.evravio.magicplan.ui.account.interfaces

interface IUploadBitmapToS3Listener {
    fun onDone()
}
