/*
 * Checks whether the package named by the google_photos_package_name string resource is installed,
 * by asking the package manager for its info.
 */
package com.evravio.magicplan.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.evravio.magicplan.R;

public final class IntentUtil {

    private IntentUtil() {};

    static public boolean isGooglePhotosInstalled(Context context) {
        final PackageManager pm = context.getPackageManager();
        final String googlePhotosPackageName = context.getString(R.string.google_photos_package_name);
        try {
            // An absent package throws NameNotFoundException, which is caught and reported as
            // false.
            final PackageInfo info = pm.getPackageInfo(googlePhotosPackageName, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }
}
