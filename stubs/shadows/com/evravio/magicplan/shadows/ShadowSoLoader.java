// Stand-in, under Robolectric, for SoLoader's native library loading: React Native's libraries
// are Android (bionic) builds that no JVM can load, so init only hands NativeLoader to the system
// loader (a no-op under Robolectric's instrumentation) and every library counts as loaded. React
// Native's feature flags, which its C++ side would hold, are then kept on the Kotlin side (its
// LocalAccessor), so the New Architecture flags that DefaultNewArchitectureEntryPoint sets are read back.
package com.evravio.magicplan.shadows;

import android.content.Context;

import com.facebook.react.internal.featureflags.ReactNativeFeatureFlags;
import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsLocalAccessor;
import com.facebook.soloader.ExternalSoMapping;
import com.facebook.soloader.SoLoader;
import com.facebook.soloader.nativeloader.NativeLoader;
import com.facebook.soloader.nativeloader.SystemDelegate;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SoLoader.class)
public class ShadowSoLoader {
    @Implementation
    protected static void init(Context context, ExternalSoMapping mapping) {
        NativeLoader.initIfUninitialized(new SystemDelegate());
        ReactNativeFeatureFlags.INSTANCE.setAccessorProvider$ReactAndroid_release(ReactNativeFeatureFlagsLocalAccessor::new);
    }

    @Implementation
    protected static void init(Context context, boolean nativeExopackage) {
        NativeLoader.initIfUninitialized(new SystemDelegate());
    }

    @Implementation
    protected static boolean loadLibrary(String name) {
        return true;
    }

    @Implementation
    protected static boolean loadLibrary(String name, int flags) {
        return true;
    }
}
