// Stand-in for the TouTiao (Pangle) ad SDK's 激励视频 ad screen, which no registry serves and which is not
// rebuilt: it serves no ad, reports so to ADSDK.mOnADResultListener and finishes.
package com.pelletro.quick_desktop.AD.TouTiao;

import android.app.Activity;
import android.os.Bundle;

import com.pelletro.quick_desktop.AD.ADSDK;

public class TouTiaoRewardVideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ADSDK.mOnADResultListener != null) {
            ADSDK.mOnADResultListener.result(false, "stand-in serves no ad");
        }
        finish();
    }
}
