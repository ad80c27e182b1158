package com.zentetor.thermalsdk.androidsdk.live.importing;

import android.content.Context;

/**
 * Registers the Android importers; ThermalSdkAndroid.init calls it by reflection.
 */
final class ImporterFactoryAndroidHelper {

    /**
     * The USB storage importer (UsbAndroidImporter) is kept out of the build, so there is none to
     * register.
     */
    static void registerAndroidImporters(Context context) {
    }
}
