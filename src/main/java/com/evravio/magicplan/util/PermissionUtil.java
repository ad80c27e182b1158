/*
 * Helpers for runtime permissions: requesting them from an activity or fragment, checking whether
 * all are granted, and reacting to a refusal. After a refusal, onPermissionRefused chooses between
 * a snackbar that opens the app's settings page and a plain toast. The choice depends on whether
 * the system would still show the permission dialog.
 */
package com.evravio.magicplan.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.evravio.magicplan.R;

public final class PermissionUtil {
    private PermissionUtil() {};

    static public boolean askForPermissions(final Activity activity,
                                            final int requestCode,
                                            final String... permissions) {
        // Runtime requests exist from API 23 on. Below that level the method returns false without
        // asking, because permissions are granted at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
            return true;
        }
        return false;
    }

    static public boolean askForPermissions(final Fragment fragment,
                                            final int requestCode,
                                            final String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The results come back to the fragment's own onRequestPermissionsResult rather than
            // the activity's.
            fragment.requestPermissions(permissions, requestCode);
            return true;
        }
        return false;
    }

    static public boolean hasPermission(final Activity activity, final String... permissions) {
        boolean hasPermission = true;
        for (String permission : permissions) {
            // Each check is ANDed in, so one missing permission gives false, and an empty list
            // gives true.
            hasPermission &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        return hasPermission;
    }

    /**
     * Called when a given permission has been refused by the user
     * @param activity The Activity
     * @param permissionDeniedText The text to display
     * @param permission The refused permission
     * @param view The root view
     */
    static public void onPermissionRefused(final Activity activity,
                                           @StringRes final int permissionDeniedText,
                                           final String permission,
                                           final View view) {
        // After a refusal, having no rationale to show means the user chose not to be asked again,
        // so only the settings page can still grant the permission.
        boolean gotoSettings = !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        if (gotoSettings) {
            final Snackbar snackbar = Snackbar.make(view, permissionDeniedText, Snackbar.LENGTH_LONG).setAction(R.string.Settings, v -> {
                final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            });
            final TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
            // Forces the snackbar's message text to white.
            tv.setTextColor(Color.WHITE);
            snackbar.show();
        } else {
            UiUtil.toast(activity, permissionDeniedText);
        }
    }
}
