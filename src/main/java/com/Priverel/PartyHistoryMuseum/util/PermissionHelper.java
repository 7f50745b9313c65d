/*
 * Checks and requests runtime permissions: hasMissingPermissions reports whether any listed
 * permission is denied, and requestPermissions shows the system request only when one is missing.
 */
package com.Priverel.PartyHistoryMuseum.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionHelper {
    private Context context;

    public PermissionHelper(Context context) {
        // Keeps the application context, so the helper holds no reference to the activity it was
        // built from.
        this.context = context.getApplicationContext();
    }

    private boolean isPermissionMissing(String permission) {
        int permissionCheck = ContextCompat.checkSelfPermission(context, permission);
        if(permissionCheck == PackageManager.PERMISSION_DENIED)
            return true;
        return false;
    }

    public void requestPermissions(Activity activity, String... permissions) {
        // Runtime requests exist only from API 23, so nothing is asked on older versions; the
        // answer arrives in the activity's onRequestPermissionsResult with request code 1.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 &&
                hasMissingPermissions(permissions))
            ActivityCompat.requestPermissions(activity, permissions, 1);
    }

    public boolean hasMissingPermissions(String... permissions) {
        boolean hasMissingPermissions = false;
        // Stops at the first denied permission; an empty list returns false.
        for(String permission : permissions)
            if(isPermissionMissing(permission)) {
                hasMissingPermissions = true;
                break;
            }
        return hasMissingPermissions;
    }
}
