// Stand-in for Sceneform's Material (com.google.ar.sceneform:core, not served): keeps the
// parameters set on it, by name; nothing is drawn.
package com.google.ar.sceneform.rendering;

import java.util.HashMap;
import java.util.Map;

public class Material {
    private final Map<String, Object> parameters = new HashMap<>();

    public void setFloat(String name, float x) {
        parameters.put(name, x);
    }

    public void setFloat3(String name, Color color) {
        parameters.put(name, new Color(color.r, color.g, color.b));
    }

    public void setFloat4(String name, Color color) {
        parameters.put(name, new Color(color.r, color.g, color.b, color.a));
    }

    public void setTexture(String name, Texture texture) {
        parameters.put(name, texture);
    }

    /** The value last set under the name, or null. */
    public Object getParameter(String name) {
        return parameters.get(name);
    }
}
