// Stand-in for Bosch's BluetoothUtils (the GLM MTProtocol SDK, a vendor jar not on any registry):
// tells the Bosch laser models apart by their display names.
package com.bosch.mtprotocol.bluetooth;

import java.util.Locale;

public final class BluetoothUtils {
    private BluetoothUtils() {
    }

    public static boolean validateDeviceName(String name) {
        if (name == null) {
            return false;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        return lower.contains("glm") || lower.contains("plr") || lower.contains("bosch");
    }

    public static boolean validateGLM120Name(MTBluetoothDevice device) {
        return hasModel(device, "120");
    }

    public static boolean validateGLM50_2Name(MTBluetoothDevice device) {
        return hasModel(device, "50-27") || hasModel(device, "50-2");
    }

    private static boolean hasModel(MTBluetoothDevice device, String model) {
        String name = device.getDisplayName();
        if (name == null) {
            return false;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        return lower.contains("glm") && lower.contains(model);
    }
}
