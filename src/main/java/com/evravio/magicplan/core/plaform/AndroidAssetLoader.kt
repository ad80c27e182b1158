/*
 * Reads files bundled in the app's assets and lists them by path. loadAsset returns a file's whole
 * content, or null if it cannot be opened. listAssets walks a directory tree recursively and
 * returns only file paths, sorted.
 */
package com.evravio.magicplan.core.plaform

import android.content.Context

import com.evravio.magicplan.core.api.AssetLoaderInterface

import java.io.IOException

class AndroidAssetLoader(context: Context): AssetLoaderInterface() {
    private val assets = context.assets

    /**
     * The stream is closed by use; a missing or unreadable asset gives null instead of throwing.
     */
    override fun loadAsset(filename: String): ByteArray? {
        return try {
            assets.open(filename).use { it.readBytes() }
        } catch (e: IOException) {
            null
        }
    }

    override fun listAssets(path: String): ArrayList<String> {
        val assetList = arrayListOf<String>()

        try {
            // A null listing yields an empty list.
            val children = assets.list(path) ?: return assetList
            children.forEach {
                val fullChildPath = "$path/$it"
                try {
                    // Opening is only a probe: only files can be opened, so success means the full
                    // path is a file, and it is closed at once.
                    assets.open(fullChildPath).close()
                    assetList += fullChildPath
                } catch (e: IOException) {
                    // Not a file: treat it as a directory and list its content
                    assetList += listAssets(fullChildPath)
                }
            }
        } catch (e: IOException) {
        }

        // Each recursive call sorts its own list, and the caller sorts again after merging, so the
        // final order is over full paths.
        assetList.sort()
        return assetList
    }
}
