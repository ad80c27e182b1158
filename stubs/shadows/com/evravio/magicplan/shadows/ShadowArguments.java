// Stand-in, under Robolectric, for React Native's native maps (WritableNativeMap lives in
// libreactnativejni, not loaded here): a native map keeps its entries in Java (numbers as doubles,
// as the native side does), so what is put in a map that Arguments.createMap gives can be read
// back, and it passes where React Native hands maps on to JavaScript.
package com.evravio.magicplan.shadows;

import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableNativeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ShadowArguments {
    private ShadowArguments() {
    }

    @Implements(ReadableNativeMap.class)
    public static class ShadowReadableNativeMap {
        /**
         * Entries live in this Java map rather than in native memory; as a LinkedHashMap it keeps
         * insertion order, so the keys, values and types imported below line up index by index.
         */
        final Map<String, Object> entries = new LinkedHashMap<>();

        @Implementation
        protected String[] importKeys() {
            return entries.keySet().toArray(new String[0]);
        }

        @Implementation
        protected Object[] importValues() {
            return entries.values().toArray();
        }

        @Implementation
        protected Object[] importTypes() {
            Object[] types = entries.values().toArray();
            for (int i = 0; i < types.length; i++) {
                Object v = types[i];
                types[i] = v == null ? ReadableType.Null : v instanceof Boolean ? ReadableType.Boolean
                        : v instanceof Double ? ReadableType.Number : v instanceof String ? ReadableType.String
                        : v instanceof ReadableNativeMap ? ReadableType.Map : ReadableType.Array;
            }
            return types;
        }
    }

    @Implements(WritableNativeMap.class)
    public static class ShadowWritableNativeMap extends ShadowReadableNativeMap {
        @Implementation
        protected void putBoolean(String key, boolean value) {
            entries.put(key, value);
        }

        @Implementation
        protected void putDouble(String key, double value) {
            entries.put(key, value);
        }

        @Implementation
        protected void putInt(String key, int value) {
            // Ints and longs are stored widened to double, so a long beyond 2^53 loses precision
            // when read back.
            entries.put(key, (double) value);
        }

        @Implementation
        protected void putLong(String key, long value) {
            entries.put(key, (double) value);
        }

        @Implementation
        protected void putNull(String key) {
            entries.put(key, null);
        }

        @Implementation
        protected void putString(String key, String value) {
            entries.put(key, value);
        }

        @Implementation
        protected void putNativeMap(String key, ReadableNativeMap value) {
            entries.put(key, value);
        }

        @Implementation
        protected void putNativeArray(String key, ReadableNativeArray value) {
            entries.put(key, value);
        }

        @Implementation
        protected void mergeNativeMap(ReadableNativeMap map) {
            entries.putAll(((ShadowReadableNativeMap) Shadow.extract(map)).entries);
        }
    }
}
