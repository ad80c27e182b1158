/*
 * Holds the list of license key strings.
 */
package com.evravio.magicplan.ui.dimensions.laser.models;

import java.util.ArrayList;

public final class AppLicenses {
    /**
     * Filled by an anonymous subclass's initializer block.
     */
    public static final ArrayList<String> KEYS = new ArrayList<String>() {
        {
            add("YOUR_LICENSE_KEY");
        }
    };

    private AppLicenses() {

    }
}
