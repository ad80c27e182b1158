// Stand-in for the Leica DISTO SDK's LeicaSdk (a vendor jar with no coordinates on any registry).
// It keeps the settings and licence keys it is given; no key is valid to it (it makes and checks
// none), so everything that needs a licence is refused.
package ch.leica.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class LeicaSdk {
    public static final ScanConfig scanConfig = new ScanConfig();

    private static boolean initialized;
    private static int logLevel;
    private static boolean methodCalledLog;
    private static final List<String> licenses = new ArrayList<>();

    private LeicaSdk() {
    }

    public static final class InitObject {
        private final String commandsFileName;

        public InitObject(String commandsFileName) {
            this.commandsFileName = commandsFileName;
        }

        public String getCommandsFileName() {
            return commandsFileName;
        }
    }

    public static final class ScanConfig {
        private boolean wifiAdapterOn;
        private boolean bleAdapterOn;
        private boolean bluetoothAdapterOn;
        private boolean apAdapterOn;

        public void setBleAdapterOn(boolean on) {
            bleAdapterOn = on;
        }
    }

    public static void init(Context context, InitObject initObject) {
        if (context == null || initObject == null) {
            throw new IllegalArgumentException("context and initObject are required");
        }
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void setMethodCalledLog(boolean on) {
        methodCalledLog = on;
    }

    public static void setScanConfig(boolean wifi, boolean ble, boolean bluetooth, boolean ap) {
        scanConfig.wifiAdapterOn = wifi;
        scanConfig.bleAdapterOn = ble;
        scanConfig.bluetoothAdapterOn = bluetooth;
        scanConfig.apAdapterOn = ap;
    }

    public static void setLicenses(List<String> keys) {
        licenses.clear();
        if (keys != null) {
            licenses.addAll(keys);
        }
    }

    /** No key is valid to this stand-in. */
    public static boolean hasValidLicense() {
        return false;
    }
}
