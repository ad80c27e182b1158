package com.evravio.magicplan.core.theta.model;

/**
 * How long a 360 view keeps turning after a swipe: the share of the speed kept at each frame.
 */
public enum RotateInertia {
    INERTIA_0(0f),
    INERTIA_50(0.5f),
    INERTIA_100(0.9f);

    private final float keptSpeed;

    RotateInertia(float keptSpeed) {
        this.keptSpeed = keptSpeed;
    }

    public float getKeptSpeed() {
        return keptSpeed;
    }
}
