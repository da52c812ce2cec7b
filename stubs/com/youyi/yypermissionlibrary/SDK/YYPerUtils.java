// Stand-in for the yypermission library, which no registry serves: permission and device checks on the
// running application's context.
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class YYPerUtils {

    public static boolean checkHasPermission(String permission) {
        return ContextCompat.checkSelfPermission(appContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether reading external storage is granted. */
    public static boolean hasSD() {
        return checkHasPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean isXiaoMi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** The running Application, which the callers do not pass in. */
    private static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
