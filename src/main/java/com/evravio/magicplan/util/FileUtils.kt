package com.evravio.magicplan.util

import androidx.annotation.WorkerThread
import java.io.File

object FileUtils {

    @WorkerThread
    fun readFile(path: String): ByteArray? {
        try {
            val inputStream = File(path).inputStream()
            val fileContent = inputStream.use { it.readBytes() }
            return fileContent
        } catch (e: Exception) {
            Logger.logException(e)
            return null
        }
    }

}
