// Stand-in, under Robolectric, for the native library's string maps behind the oldest generation's
// AR configuration (sdk.capture.ARConfigJNI; libmagicplan is not built here): each handle names a
// map that keeps what is set.
package com.evravio.magicplan.shadows;

import com.evravio.magicplan.sdk.capture.ARConfigJNI;
import com.evravio.magicplan.sdk.capture.MapStringString;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles are counters from 1, not native addresses, each naming a HashMap until delete drops it;
 * reset empties them all and starts counting at 1 again.
 */
@Implements(ARConfigJNI.class)
public class ShadowSdkARConfigJNI {
    private static final Map<Long, Map<String, String>> maps = new HashMap<>();
    private static long next = 1;

    @Resetter
    public static void reset() {
        maps.clear();
        next = 1;
    }

    private static long put(Map<String, String> map) {
        maps.put(next, map);
        return next++;
    }

    @Implementation
    protected static long new_MapStringString__SWIG_0() {
        return put(new HashMap<>());
    }

    @Implementation
    protected static long new_MapStringString__SWIG_1(long other, MapStringString otherObject) {
        return put(new HashMap<>(maps.get(other)));
    }

    @Implementation
    protected static void delete_MapStringString(long map) {
        maps.remove(map);
    }

    @Implementation
    protected static long MapStringString_size(long map, MapStringString object) {
        return maps.get(map).size();
    }

    @Implementation
    protected static boolean MapStringString_empty(long map, MapStringString object) {
        return maps.get(map).isEmpty();
    }

    @Implementation
    protected static void MapStringString_clear(long map, MapStringString object) {
        maps.get(map).clear();
    }

    @Implementation
    protected static String MapStringString_get(long map, MapStringString object, String key) {
        // std::map::at, as SWIG's map wrapper uses it: a missing key throws
        if (!maps.get(map).containsKey(key)) {
            throw new IndexOutOfBoundsException("key not found");
        }
        return maps.get(map).get(key);
    }

    @Implementation
    protected static void MapStringString_set(long map, MapStringString object, String key, String value) {
        maps.get(map).put(key, value);
    }

    @Implementation
    protected static void MapStringString_del(long map, MapStringString object, String key) {
        if (maps.get(map).remove(key) == null) {
            throw new IndexOutOfBoundsException("key not found");
        }
    }

    @Implementation
    protected static boolean MapStringString_has_key(long map, MapStringString object, String key) {
        return maps.get(map).containsKey(key);
    }
}
