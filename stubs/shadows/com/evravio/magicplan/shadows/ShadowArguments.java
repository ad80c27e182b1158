// Stand-in, under Robolectric, for React Native's native maps (WritableNativeMap lives in
// libreactnativejni, not loaded here): Arguments.createMap gives React Native's own Java map,
// so what is put in it can be read back.
package com.evravio.magicplan.shadows;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.WritableMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Arguments.class)
public class ShadowArguments {

    @Implementation
    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }
}
