// Stand-in, under Robolectric, for the Hermes JS engine's native half (an Android library no JVM
// can load): the engine's handle is an empty HybridData, so a React host can be built around it.
// No JavaScript runs.
package com.evravio.magicplan.shadows;

import com.facebook.jni.HybridData;
import com.facebook.react.runtime.hermes.HermesInstance;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(HermesInstance.class)
public class ShadowHermesInstance {
    @Implementation
    protected static HybridData initHybrid(boolean allocInOldGenBeforeTTI) {
        return new HybridData();
    }
}
