package com.evravio.magicplan.core.platform

import android.content.Context
import android.content.res.AssetManager
import com.evravio.magicplan.core.api.AssetLoaderInterface
import java.io.IOException

/**
 * Android-specific asset loader.
 * Loads assets from Android assets folder using AssetManager.
 */
class AndroidAssetLoader(context: Context) : AssetLoaderInterface() {
    private val assets: AssetManager = context.assets

    /**
     * A missing or unreadable asset yields null instead of throwing.
     */
    override fun loadAsset(filename: String): ByteArray? {
        return try {
            assets.open(filename).use { stream ->
                stream.readBytes()
            }
        } catch (e: IOException) {
            null
        }
    }

    override fun listAssets(path: String): ArrayList<String> {
        val result = ArrayList<String>()
        try {
            assets.list(path)?.forEach { name ->
                val fullPath = "$path/$name"
                // Try to open as file first
                try {
                    // Opening succeeds only for files, so a failure is treated as a directory and
                    // walked recursively; the stream is closed at once since only the check
                    // matters.
                    assets.open(fullPath).close()
                    result.add(fullPath)
                } catch (e: IOException) {
                    // It's a directory, recurse
                    result.addAll(listAssets(fullPath))
                }
            }
        } catch (e: IOException) {
            // Not found or not a directory
        }
        result.sort()
        return result
    }
}
