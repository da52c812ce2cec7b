/*
 * Reads the device model, brand and platform release string from the Build constants.
 */
package com.pelletro.quick_desktop.Utils;

import android.os.Build;

public class PhoneUtil {
    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }
}
