// Stand-in for Sceneform's FrameTime (com.google.ar.sceneform:core, not served).
package com.google.ar.sceneform;

public class FrameTime {
    private long lastNanoTime;
    private long deltaNanoseconds;

    public void update(long frameTimeNanos) {
        deltaNanoseconds = lastNanoTime == 0 ? 0 : frameTimeNanos - lastNanoTime;
        lastNanoTime = frameTimeNanos;
    }

    public float getDeltaSeconds() {
        return deltaNanoseconds / 1e9f;
    }

    public float getStartSeconds() {
        return lastNanoTime / 1e9f;
    }
}
