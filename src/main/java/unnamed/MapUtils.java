/*
 * Builds a mutable, raw-typed HashMap with one keyword-to-color entry, so callers may add more
 * entries later.
 */
package unnamed;

import java.util.HashMap;

public abstract class MapUtils {
    public static HashMap singletonMap(String keyword, String color) {
        HashMap hashMap = new HashMap<>();
        hashMap.put(keyword, color);
        return hashMap;
    }
}
