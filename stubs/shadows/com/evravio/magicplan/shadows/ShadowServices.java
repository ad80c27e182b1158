// Stand-in, under Robolectric, for the native core's service registry (libMagicCore is not
// built here): what is registered with Services is kept and returned by its getters.
package com.evravio.magicplan.shadows;

import com.evravio.magicplan.core.api.AssetLoaderInterface;
import com.evravio.magicplan.core.api.OffscreenRendererInterface;
import com.evravio.magicplan.core.api.PlatformServiceInterface;
import com.evravio.magicplan.core.api.Services;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(Services.class)
public class ShadowServices {
    private static AssetLoaderInterface assetLoader;
    private static OffscreenRendererInterface offscreenRenderer;
    private static PlatformServiceInterface platformService;

    @Implementation
    protected static void registerAssetLoader(AssetLoaderInterface loader) {
        assetLoader = loader;
    }

    @Implementation
    protected static AssetLoaderInterface getAssetLoader() {
        return assetLoader;
    }

    @Implementation
    protected static void registerOffscreenRendererService(OffscreenRendererInterface renderer) {
        offscreenRenderer = renderer;
    }

    @Implementation
    protected static OffscreenRendererInterface getOffscreenRendererService() {
        return offscreenRenderer;
    }

    @Implementation
    protected static void registerPlatformService(PlatformServiceInterface service) {
        platformService = service;
    }

    @Implementation
    protected static PlatformServiceInterface getPlatformService() {
        return platformService;
    }

    @Resetter
    public static void reset() {
        assetLoader = null;
        offscreenRenderer = null;
        platformService = null;
    }
}
