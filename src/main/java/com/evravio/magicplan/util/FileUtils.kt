/*
 * Reads a whole file into a byte array, returning null after passing any exception to
 * Logger.logException.
 */
package com.evravio.magicplan.util

import androidx.annotation.WorkerThread
import java.io.File

object FileUtils {

    @WorkerThread
    fun readFile(path: String): ByteArray? {
        try {
            val inputStream = File(path).inputStream()
            // use closes the stream even if reading throws.
            return inputStream.use { it.readBytes() }
        } catch (e: Exception) {
            Logger.logException(e)
            return null
        }
    }

}
