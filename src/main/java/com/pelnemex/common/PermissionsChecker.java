/*
 * Reports whether runtime permissions are missing, for a single permission or for any permission
 * in a list.
 */
package com.pelnemex.common;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Runtime permission checks. */
public class PermissionsChecker {
    /** True when the permission is not granted. */
    public static boolean lacksPermissions(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }

    /** True when any of the permissions is not granted. */
    public static boolean lacksPermissions(Context context, String[] permissions) {
        // Stops at the first denied permission. An empty array returns false, meaning nothing is
        // missing.
        for (String permission : permissions) {
            if (lacksPermissions(context, permission)) {
                return true;
            }
        }
        return false;
    }
}
