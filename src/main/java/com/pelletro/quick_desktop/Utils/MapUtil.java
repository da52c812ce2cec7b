package com.pelletro.quick_desktop.Utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.pelletro.quick_desktop.QuickDesktopApplication;

/**
 * Route intents for Gaode (AMap) and Tencent maps, by their URI schemes.
 */
public class MapUtil {
    public static final String GAODE_PACKAGE = "com.autonavi.minimap";
    public static final String TENCENT_PACKAGE = "com.tencent.map";

    public static boolean isGdMapInstalled() {
        return isInstalled(GAODE_PACKAGE);
    }

    public static boolean isTencentMapInstalled() {
        return isInstalled(TENCENT_PACKAGE);
    }

    private static boolean isInstalled(String packageName) {
        try {
            QuickDesktopApplication.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Route from the current location to the address in Gaode.
     */
    public static Intent openGaoDeNavi_(Context context, String address) {
        Uri uri = Uri.parse("amapuri://route/plan/?sourceApplication=" + Uri.encode(context.getPackageName())
                + "&dname=" + Uri.encode(address) + "&dev=0&t=0");
        return routeIntent(context, uri, GAODE_PACKAGE);
    }

    /**
     * Route from the current location to the address in Tencent maps; coordinates of 0, 0 are left
     * out, so the address alone names the destination.
     */
    public static Intent openTencentMap_(Context context, double lat, double lng, String address) {
        String uri = "qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation&to=" + Uri.encode(address);
        if (lat != 0 || lng != 0) {
            uri += "&tocoord=" + lat + "," + lng;
        }
        uri += "&referer=" + Uri.encode(context.getPackageName());
        return routeIntent(context, Uri.parse(uri), TENCENT_PACKAGE);
    }

    /**
     * Throws ActivityNotFoundException when Gaode cannot take the route.
     */
    public static void openGaoDeNavi(Context context, String address) {
        start(context, openGaoDeNavi_(context, address));
    }

    /**
     * Throws ActivityNotFoundException when Tencent maps cannot take the route.
     */
    public static void openTencentMap(Context context, double lat, double lng, String address) {
        start(context, openTencentMap_(context, lat, lng, address));
    }

    private static Intent routeIntent(Context context, Uri uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(packageName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private static void start(Context context, Intent intent) {
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            throw new ActivityNotFoundException("No activity for " + intent.getData());
        }
        context.startActivity(intent);
    }
}
