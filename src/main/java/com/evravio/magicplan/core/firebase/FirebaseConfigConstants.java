package com.evravio.magicplan.core.firebase;

public final class FirebaseConfigConstants {
    /**
     * Key to define what will be the App variant displayed at the app launch.
     */
    public static final String LAUNCHING_VARIANT = "launching_variant";
    /**
     * Key used to define if the new Launch Screen UI must be displayed when the App is launching.
     */
    public static final String HAS_NEW_LAUNCH_SCREEN_UI = "has_new_launch_screen_ui";

    /**
     * Holds only remote config key names; the private constructor keeps the class from being
     * instantiated.
     */
    private FirebaseConfigConstants() {
    }
}
