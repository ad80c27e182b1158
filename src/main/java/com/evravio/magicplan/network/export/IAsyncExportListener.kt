/*
 * Single-method callback signalling that an asynchronous export has finished, passing no result.
 */
package com.evravio.magicplan.network.export

interface IAsyncExportListener {
    fun onAsyncExportDone()
}
