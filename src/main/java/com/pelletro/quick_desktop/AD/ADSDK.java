/*
 * Decides at runtime whether to show an ad by downloading a JSON notice from HOST, storing the ad
 * type and every ad slot id it carries in the DataUtil_1 SharedPreferences, and then launching a
 * splash or reward-video activity. showAD is the entry point. It checks connectivity, downloads
 * the notice through OkHttpUtils into the app files directory, parses it with Gson into
 * XyNoticBean, saves the values, and matches nowCheckVersion against the notice's upload-version
 * list. When the version is not listed, showAdUnlessDebug and adMethod choose an activity from the
 * stored ad type and two one-shot preference flags. Paths that start no activity report false to
 * the caller's OnADFinishListener, and the static getters fall back to the T_ and G_ fields when
 * nothing is stored.
 */
package com.pelletro.quick_desktop.AD;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.pelletro.quick_desktop.AD.Bean.XyNoticBean;
import com.pelletro.quick_desktop.AD.TouTiao.TTAdManagerHolder;
import com.pelletro.quick_desktop.AD.TouTiao.TouTiaoRewardVideoActivity;
import com.pelletro.quick_desktop.AD.TouTiao.TouTiaoSplashActivity;
import com.pelletro.quick_desktop.QuickDesktopApplication;
import com.pelletro.quick_desktop.Utils.DebugUtil;
import com.pelletro.quick_desktop.Utils.LogUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

import okhttp3.Call;

public class ADSDK {
    private static final String TAG = "ADSDK00";
    private static final ADSDK ourInstance = new ADSDK();
    /**
     * Codes for the ad type as read by getADType. Only codes 1 and 2 have a case in adMethod, so
     * code 0 produces no activity.
     */
    private static final int ADTYPE_GDT = 0;
    private static final int ADTYPE_TT = 1;
    private static final int ADTYPE_TTAndGDT = 2;
    /**
     * Set to true when the current version is found in the notice's upload list, and set to false
     * when it is not.
     */
    public static boolean mIsGDT=false;
    /**
     * Base of the notice URL. showAD appends appFlag and the file name, so with appFlag
     * quick_desktop it requests HOST/quick_desktop/noticText.txt.
     */
    public static final String HOST = "https://www.ad-config.example/download";
    /**
     * Public and static so a result can still be delivered after adMethod has started an activity.
     * Each adMethod call overwrites it with the latest adapter listener.
     */
    public static OnADResultListener mOnADResultListener;

    /**
     * Eagerly created singleton. All state it touches is static or held in SharedPreferences, so
     * the instance itself carries nothing.
     */
    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    /**
     * Result of one ad attempt plus a reason text. showAdUnlessDebug passes an adapter of this
     * type into adMethod.
     */
    public interface OnADResultListener {
        void result(boolean isAdShow, String reason);
    }

    /**
     * Starts TTAdManagerHolder with the stored T app id, or with T_APPID when none is stored. Any
     * exception is printed and swallowed, so a failed init does not interrupt showAD's callbacks.
     */
    public void init(Context context) {
        try {
            TTAdManagerHolder.init(context,getT_APPID(QuickDesktopApplication.getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Final answer for the caller of showAD. It is true only when the adapter in showAdUnlessDebug
     * receives isAdShow true.
     */
    public interface OnADFinishListener {
        void result(boolean isSuccess);
    }

    /**********************后台变量****************************/
    public static String appFlag="quick_desktop";
    //当前检查的版本号
    public static String nowCheckVersion ="VV102";


    /**
     * Built-in defaults that the getters return until showAD stores values from a notice. Each
     * group, T_ and G_, has an app id, a splash id and five reward-video ids.
     */
    public static String T_APPID = "YOUR_T_APPID";//穿山甲appid
    public static String T_SPLASH_ID = "YOUR_T_SPLASH_ID";//开屏
    public static String T_REWARD_VIDEO_ID1 = "YOUR_T_REWARD_VIDEO_ID1";//激励视频
    public static String T_REWARD_VIDEO_ID2 = "YOUR_T_REWARD_VIDEO_ID2";//激励视频
    public static String T_REWARD_VIDEO_ID3 = "YOUR_T_REWARD_VIDEO_ID3";//激励视频
    public static String T_REWARD_VIDEO_ID4 = "YOUR_T_REWARD_VIDEO_ID4";//激励视频
    public static String T_REWARD_VIDEO_ID5 = "YOUR_T_REWARD_VIDEO_ID5";//激励视频
    public static String G_APPID = "YOUR_G_APPID";//广点通appid
    public static String G_SPLASH_ID = "YOUR_G_SPLASH_ID";//开屏
    public static String G_REWARD_VIDEO_ID1 = "YOUR_G_REWARD_VIDEO_ID1";//激励视频
    public static String G_REWARD_VIDEO_ID2 = "YOUR_G_REWARD_VIDEO_ID2";//激励视频
    public static String G_REWARD_VIDEO_ID3 = "YOUR_G_REWARD_VIDEO_ID3";//激励视频
    public static String G_REWARD_VIDEO_ID4 = "YOUR_G_REWARD_VIDEO_ID4";//激励视频
    public static String G_REWARD_VIDEO_ID5 = "YOUR_G_REWARD_VIDEO_ID5";//激励视频
    /************************************************************/

    public void showAD(final Context context, final boolean isSplash, final OnADFinishListener onADFinishListener) {
        // Without an available network, no request is made and the listener gets false at once.
        if(isNetworkConnected(QuickDesktopApplication.getContext()))
        {
            // The notice lands as nt.xy under the app's private files directory before it is
            // parsed.
            String path=context.getFilesDir().getAbsolutePath();
            final String urlPath=HOST+"/"+appFlag+"/"+"noticText.txt";
            LogUtil.d(TAG, "url:" + urlPath);
            // The download is asynchronous, so showAD returns before any listener call on the
            // network path.
            OkHttpUtils
                    .get()
                    .url(urlPath)
                    .build()
                    .execute(new FileCallBack(path, "nt.xy") {
                        // Progress is not used; only the finished file matters.
                        @Override
                        public void inProgress(float progress, long total) {

                        }

                        // A failed download, such as a missing remote file, ends with false.
                        // Unlike the parse-failure branches below, this path does not call init.
                        @Override
                        public void onError(Call call, Exception e) {

                            LogUtil.d(TAG, "远程文件不存在");

                            if(onADFinishListener!=null)
                            {
                                onADFinishListener.result(false);
                            }
                        }

                        @Override
                        public void onResponse(File response) {
                            //通过响应文本判断是否要显示广告
                            if (response != null) {

                                // The lines are joined without separators. That keeps the JSON
                                // valid because JSON allows line breaks only between tokens.
                                String jsonString=readFileToString(response);
                                LogUtil.d(TAG, "readFileToString:" + jsonString);

                                Gson gson=new Gson();
                                // Gson returns null for empty input, and that case leads to the
                                // branch that reports false below.
                                XyNoticBean xyNoticBean=gson.fromJson(jsonString, XyNoticBean.class);

                                if(xyNoticBean!=null)
                                {
                                    // All notice values are saved before the version check, so the
                                    // getters return the new ids even when this call shows no ad.
                                    // A null string saved through putString removes its key, and
                                    // the matching getter then falls back to its static default.
                                    setADType(QuickDesktopApplication.getContext(),xyNoticBean.getAdType());
                                    setT_APPID(QuickDesktopApplication.getContext(),xyNoticBean.getT_APPID());

                                    setT_SPLASH_ID(QuickDesktopApplication.getContext(),xyNoticBean.getT_SPLASH_ID());

                                    setT_REWARD_VIDEO_ID1(QuickDesktopApplication.getContext(),xyNoticBean.getT_REWARD_VIDEO_ID1());

                                    setT_REWARD_VIDEO_ID2(QuickDesktopApplication.getContext(),xyNoticBean.getT_REWARD_VIDEO_ID2());

                                    setT_REWARD_VIDEO_ID3(QuickDesktopApplication.getContext(),xyNoticBean.getT_REWARD_VIDEO_ID3());

                                    setT_REWARD_VIDEO_ID4(QuickDesktopApplication.getContext(),xyNoticBean.getT_REWARD_VIDEO_ID4());

                                    setT_REWARD_VIDEO_ID5(QuickDesktopApplication.getContext(),xyNoticBean.getT_REWARD_VIDEO_ID5());

                                    setG_APPID(QuickDesktopApplication.getContext(),xyNoticBean.getG_APPID());

                                    setG_SPLASH_ID(QuickDesktopApplication.getContext(),xyNoticBean.getG_SPLASH_ID());

                                    setG_REWARD_VIDEO_ID1(QuickDesktopApplication.getContext(),xyNoticBean.getG_REWARD_VIDEO_ID1());

                                    setG_REWARD_VIDEO_ID2(QuickDesktopApplication.getContext(),xyNoticBean.getG_REWARD_VIDEO_ID2());

                                    setG_REWARD_VIDEO_ID3(QuickDesktopApplication.getContext(),xyNoticBean.getG_REWARD_VIDEO_ID3());

                                    setG_REWARD_VIDEO_ID4(QuickDesktopApplication.getContext(),xyNoticBean.getG_REWARD_VIDEO_ID4());

                                    setG_REWARD_VIDEO_ID5(QuickDesktopApplication.getContext(),xyNoticBean.getG_REWARD_VIDEO_ID5());

                                    //在这里显示广告
                                    String isuploadVersions=xyNoticBean.getUploadVersion();
                                    // The try only covers the show decision. The parsing and
                                    // storing steps above sit outside it.
                                    try {
                                        // A missing or empty upload-version field is treated as an
                                        // error, and no ad is shown.
                                        if(TextUtils.isEmpty(isuploadVersions))
                                        {
                                            //内容为空，出现错误，不显示广告
                                            if(onADFinishListener!=null)
                                            {
                                                onADFinishListener.result(false);
                                            }
                                        }else {
                                            // The version must stand whole in the list: with
                                            // nowCheckVersion "VV102", "VV101,VV102" matches and
                                            // ads are suppressed for this build; "VV1021" does not.
                                            if(Pattern.compile("\\b" + Pattern.quote(nowCheckVersion) + "\\b").matcher(isuploadVersions).find())
                                            {
                                                //当前版本在列表中，不显示广告
                                                onADFinishListener.result(false);
                                                // This flag only records that the version was
                                                // listed; it does not affect adMethod.
                                                mIsGDT=true;
                                            }else {
                                                // Cleared before the ad path runs, so the flag
                                                // reflects the current notice.
                                                mIsGDT=false;
                                                //展示广告
                                                showAdUnlessDebug(context, isSplash, onADFinishListener);
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Exceptions from the match or from the ad path, such as
                                        // startActivity, end up here and report false.
                                        e.printStackTrace();
                                        if(onADFinishListener!=null)
                                        {
                                            onADFinishListener.result(false);
                                        }
                                    }


                                    // The TT SDK is initialised here only for splash requests,
                                    // after the show decision and whether or not an activity was
                                    // started. Reward requests on this branch skip init.
                                    if (isSplash) {
                                        init(QuickDesktopApplication.getContext());// 要想用穿山甲，必须先初始化
                                    }

                                } else {
                                    // A notice that parses to null still initialises the SDK
                                    // before reporting false, so later TT activities can rely on
                                    // it.
                                    init(QuickDesktopApplication.getContext());// 要想用穿山甲，必须先初始化
                                    if(onADFinishListener!=null)
                                    {
                                        onADFinishListener.result(false);
                                    }
                                }
                            } else {
                                // Same fallback when the callback delivers no file.
                                init(QuickDesktopApplication.getContext());// 要想用穿山甲，必须先初始化
                                if(onADFinishListener!=null)
                                {
                                    onADFinishListener.result(false);
                                }
                            }
                        }
                    });
        }else {
            LogUtil.d(TAG, "网络不通");
            onADFinishListener.result(false);
        }
    }

    /**
     * Returns true only when a non-null context has an active network that reports itself
     * available. A null context or no active network gives false.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }



    /**
     * Debug builds stop here with false, so no ad activity is ever launched while debugging.
     */
    private void showAdUnlessDebug(Context context, boolean isSplash, OnADFinishListener onADFinishListener) {
        // 广告业务：在调试模式下不展示
        if (DebugUtil.isDebugVersion(QuickDesktopApplication.getContext())) {
            LogUtil.d(TAG, "测试结果：调试版本，不展示广告");
            if (onADFinishListener != null) {
                onADFinishListener.result(false);
            }
        } else {
            // The finish listener receives isAdShow; the reason is only logged.
            adMethod(context, isSplash, new OnADResultListener() {
                @Override
                public void result(boolean isAdShow, String reason) {
                    LogUtil.d(TAG, "测试结果：" + isAdShow + "：" + reason);
                    if (onADFinishListener != null) {
                        onADFinishListener.result(isAdShow);
                    }
                }
            });
        }
    }

    /**
     * Chooses an activity from the stored ad type and starts it. It reports false itself only when
     * no activity was chosen.
     */
    private void adMethod(Context context, boolean isSplash, OnADResultListener onADResultListener) {
        // Stored before any activity starts, so the listener is already in place when the activity
        // could report back.
        mOnADResultListener = onADResultListener;
        LogUtil.d(TAG, "AD类型ADSDK.adShowType:" + getADType(QuickDesktopApplication.getContext()));
        // Only types 1 and 2 have a case. For type 0 or any other stored value, mIntent stays
        // null and the result listener is told that no ad is shown.
        Intent mIntent = null;
        // getADType defaults to ADTYPE_TT, so before any notice has been stored every request
        // chooses a TT activity.
        switch (getADType(QuickDesktopApplication.getContext())) {
            case ADTYPE_TTAndGDT:
                if (isSplash) {
                    // In mixed mode only the first splash launches the TT splash, because the flag
                    // is cleared right away. Nothing in this class sets it back to true, so later
                    // splash calls leave mIntent null.
                    if (getShowGDT(QuickDesktopApplication.getContext())) {
                        setShowGDT(QuickDesktopApplication.getContext(),false);
                        LogUtil.d(TAG, "AD类型：TT开屏");
                        mIntent = new Intent(context, TouTiaoSplashActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                } else {
                    // Mixed-mode reward videos follow the same one-shot rule through their own
                    // flag. Once getShowGDTReword is false, later reward calls get no activity
                    // unless something sets it back.
                    if (getShowGDTReword(QuickDesktopApplication.getContext())) {
                        setShowGDTReword(QuickDesktopApplication.getContext(),false);
                        LogUtil.d(TAG, "AD类型：TT激励视频");
                        mIntent = new Intent(context, TouTiaoRewardVideoActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                }
                break;
            // Pure TT mode checks no flag and launches the chosen activity on every call.
            case ADTYPE_TT:
                if (isSplash) {
                    LogUtil.d(TAG, "AD类型：TT开屏");
                    mIntent = new Intent(context, TouTiaoSplashActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    mIntent = new Intent(context, TouTiaoRewardVideoActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                break;
        }
        if (mIntent == null) {
            onADResultListener.result(false, "no ad activity");
            return;
        }
        // Each intent built above carries FLAG_ACTIVITY_NEW_TASK, which lets it start from a
        // non-Activity context such as the application context.
        context.startActivity(mIntent);
    }

    /**
     * Reward counters kept in DataUtil_1 with a default of 1. commit writes synchronously and
     * returns a success flag, which is discarded here.
     */
    public static void setGDTRewardNum(Context context,int value)
    {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setGDTRewardNum", value).commit();
    }

    public static int getGDTRewardNum(Context context)
    {
        // Returns 1 until a value has been stored.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setGDTRewardNum", 1);
    }

    public static void setTTRewardNum(Context context,int value)
    {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setTTRewardNum", value).commit();
    }

    public static int getTTRewardNum(Context context)
    {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setTTRewardNum", 1);
    }


    /**
     * One-shot flag read by adMethod's mixed-mode splash branch. Its default of true means the
     * first mixed splash after a fresh install is shown.
     */
    public static void setShowGDT(Context context,boolean value)
    {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setShowGDT", value).commit();
    }

    public static boolean getShowGDT(Context context)
    {
        // With no key stored, this yields true.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setShowGDT", true);
    }


    /**
     * Reward-video counterpart of setShowGDT, read and cleared by the mixed-mode reward branch.
     */
    public static void setShowGDTReword(Context context,boolean value)
    {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setShowGDTReword", value).commit();
    }

    public static boolean getShowGDTReword(Context context)
    {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setShowGDTReword", true);
    }



    /**
     * Each id setter follows one pattern: the key is "set" plus the field name, written with
     * commit. The getter with the same suffix reads that key.
     */
    public static void setT_APPID(Context context,String value)
    {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setT_APPID", value).commit();
    }

    public static String getT_APPID(Context context)
    {
        // Falls back to T_APPID when the key is absent. For example, before the first notice, or
        // after a null value removed the key, init receives the built-in id.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setT_APPID", T_APPID);
    }

    public static void setT_SPLASH_ID(Context context,String value)
    {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setT_SPLASH_ID", value).commit();
    }


    public static String getT_SPLASH_ID(Context context)
    {
        // Same fallback pattern, with T_SPLASH_ID as the default.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setT_SPLASH_ID", T_SPLASH_ID);
    }


    public static void setT_REWARD_VIDEO_ID1(Context context,String value)
    {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setT_REWARD_VIDEO_ID1", value).commit();
    }

    public static String getT_REWARD_VIDEO_ID1(Context context)
    {
        // The five T reward ids are independent keys, and each falls back to its own static field.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setT_REWARD_VIDEO_ID1", T_REWARD_VIDEO_ID1);
    }

    public static void setT_REWARD_VIDEO_ID2(Context context,String value)
    {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setT_REWARD_VIDEO_ID2", value).commit();
    }

    public static String getT_REWARD_VIDEO_ID2(Context context)
    {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setT_REWARD_VIDEO_ID2", T_REWARD_VIDEO_ID2);
    }

    public static void setT_REWARD_VIDEO_ID3(Context context,String value)
    {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setT_REWARD_VIDEO_ID3", value).commit();
    }

    public static String getT_REWARD_VIDEO_ID3(Context context)
    {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setT_REWARD_VIDEO_ID3", T_REWARD_VIDEO_ID3);
    }

    public static void setT_REWARD_VIDEO_ID4(Context context,String value)
    {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setT_REWARD_VIDEO_ID4", value).commit();
    }

    public static String getT_REWARD_VIDEO_ID4(Context context)
    {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setT_REWARD_VIDEO_ID4", T_REWARD_VIDEO_ID4);
    }

    public static void setT_REWARD_VIDEO_ID5(Context context,String value)
    {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setT_REWARD_VIDEO_ID5", value).commit();
    }

    public static String getT_REWARD_VIDEO_ID5(Context context)
    {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setT_REWARD_VIDEO_ID5", T_REWARD_VIDEO_ID5);
    }




    public static void setG_APPID(Context context,String value)
    {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setG_APPID", value).commit();
    }

    public static String getG_APPID(Context context)
    {
        // The G getters mirror the T ones and read the same DataUtil_1 file with their own keys.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setG_APPID", G_APPID);
    }

    public static void setG_SPLASH_ID(Context context,String value)
    {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setG_SPLASH_ID", value).commit();
    }


    public static String getG_SPLASH_ID(Context context)
    {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setG_SPLASH_ID", G_SPLASH_ID);
    }


    public static void setG_REWARD_VIDEO_ID1(Context context,String value)
    {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setG_REWARD_VIDEO_ID1", value).commit();
    }

    public static String getG_REWARD_VIDEO_ID1(Context context)
    {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setG_REWARD_VIDEO_ID1", G_REWARD_VIDEO_ID1);
    }

    public static void setG_REWARD_VIDEO_ID2(Context context,String value)
    {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setG_REWARD_VIDEO_ID2", value).commit();
    }

    public static String getG_REWARD_VIDEO_ID2(Context context)
    {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setG_REWARD_VIDEO_ID2", G_REWARD_VIDEO_ID2);
    }

    public static void setG_REWARD_VIDEO_ID3(Context context,String value)
    {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setG_REWARD_VIDEO_ID3", value).commit();
    }

    public static String getG_REWARD_VIDEO_ID3(Context context)
    {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setG_REWARD_VIDEO_ID3", G_REWARD_VIDEO_ID3);
    }

    public static void setG_REWARD_VIDEO_ID4(Context context,String value)
    {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setG_REWARD_VIDEO_ID4", value).commit();
    }

    public static String getG_REWARD_VIDEO_ID4(Context context)
    {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setG_REWARD_VIDEO_ID4", G_REWARD_VIDEO_ID4);
    }

    public static void setG_REWARD_VIDEO_ID5(Context context,String value)
    {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setG_REWARD_VIDEO_ID5", value).commit();
    }

    public static String getG_REWARD_VIDEO_ID5(Context context)
    {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setG_REWARD_VIDEO_ID5", G_REWARD_VIDEO_ID5);
    }


    public static void setADType(Context context,int value)
    {
        // Saves the code from the notice as-is. adMethod treats any value other than 1 or 2 as no
        // ad.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setADType", value).commit();
    }

    public static int getADType(Context context)
    {
        // ADTYPE_TT is the default, which makes TT the choice before a notice arrives.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setADType", ADTYPE_TT);
    }

    /**
     * 把一个文件的内容按行拼接成字符串
     *
     * @param file
     * @return 文件内容，文件不存在时返回null
     */
    public static String readFileToString(File file) {

        // Starts as an empty string. An existing file whose read fails midway returns whatever
        // lines were gathered, not null.
        String string="";
        if (file.exists()) {
            InputStream in=null;
            BufferedReader read=null;
            try {
                    in = new FileInputStream(file);
                    // InputStreamReader uses the platform default charset, which on Android is
                    // UTF-8.
                    read=new BufferedReader(new InputStreamReader(in));
                    String content="";
                    while ((content = read.readLine()) != null) {
                        // For example, the lines {"adType":1, and "x":2} become
                        // {"adType":1,"x":2}.
                        string+=content;
                    }
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                try {
                    // The reader is closed first, then the stream. Errors while closing are only
                    // printed.
                    read.close();
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The text is returned only for an existing file.
            return string;
        }
        // A missing file gives null, which Gson then turns into a null bean.
        return null;
    }
}
