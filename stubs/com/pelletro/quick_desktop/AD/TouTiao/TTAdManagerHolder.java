// Stand-in for the TouTiao (Pangle) ad SDK's initialisation, which no registry serves and which is not
// rebuilt: it only remembers the app id, as no ad is ever served.
package com.pelletro.quick_desktop.AD.TouTiao;

import android.content.Context;

public class TTAdManagerHolder {
    private static String sAppId;

    public static void init(Context context, String appId) {
        sAppId = appId;
    }
}
