/*
 * Checks runtime permissions against the application context and asks the activity only for those
 * not yet granted. requestPermissions returns true when nothing is missing; otherwise it starts
 * the system request and returns false, and the result arrives later in the activity's callback,
 * where allGranted can check the grant results.
 */
package com.xt.common;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * Keeps the input order and drops the permissions already granted; an empty input gives an
     * empty array.
     */
    private static String[] filterUngranted(String[] permissions) {
        List<String> ungrantedPermissions = new ArrayList<>();
        for (String p : permissions) {
            int result = ContextCompat.checkSelfPermission(AppCommonContextUtils.getAppContext(), p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                ungrantedPermissions.add(p);
            }
        }
        return ungrantedPermissions.toArray(new String[ungrantedPermissions.size()]);
    }


    public static boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
        String[] ungrantedPermissions = filterUngranted(permissions);
        if (ungrantedPermissions.length > 0) {
            ActivityCompat.requestPermissions(activity, ungrantedPermissions, requestCode);
            return false;
        }
        return true;
    }

    /**
     * An empty array returns true, since no entry fails the check.
     */
    public static boolean allGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
