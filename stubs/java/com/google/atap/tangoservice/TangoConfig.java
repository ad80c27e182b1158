// Stand-in for Tango's service library (not served): the settings a connection is made with,
// kept as they are put.
package com.google.atap.tangoservice;

import java.util.HashMap;
import java.util.Map;

public class TangoConfig {
    final Map<String, Object> values = new HashMap<String, Object>();

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }
}
