package com.evravio.magicplan.core.rendering

import com.evravio.magicplan.core.api.OffscreenRendererInterface
import com.evravio.magicplan.core.api.RendererInterface

/**
 * Android implementation of OffscreenRendererInterface.
 * Creates offscreen rendering targets for view generation.
 */
class AndroidOffscreenRendererService : OffscreenRendererInterface() {
    override fun createOffscreenRenderer(width: Int, height: Int): RendererInterface {
        // Each call builds a new renderer of the given size; no instance is reused or cached.
        return AndroidRenderer(width, height)
    }
}
