// Stand-in for the TouTiao (Pangle) ad SDK's 激励视频 ad screen, which no registry serves and which is not
// rebuilt: like the splash stand-in, it serves no ad, reports so to ADSDK.mOnADResultListener and finishes.
package com.pelletro.quick_desktop.AD.TouTiao;

public class TouTiaoRewardVideoActivity extends TouTiaoSplashActivity {
}
