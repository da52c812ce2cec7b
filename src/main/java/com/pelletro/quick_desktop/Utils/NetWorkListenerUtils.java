/*
 * Answers connection questions from the active NetworkInfo; a missing ConnectivityManager or no
 * active network counts as not connected. For speed, startShowNetSpeed first takes the total
 * received bytes and the current time. A main-looper timer then wakes every second, divides the
 * byte change by the milliseconds passed and posts the formatted text to the caller's handler. The
 * last sample is shared between ticks, and each tick posts the next one.
 */
package com.pelletro.quick_desktop.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.Locale;

/**
 * Connection state from ConnectivityManager, and the download speed measured from the bytes
 * received, sent to a handler as what=100 with the speed text as obj.
 */
public class NetWorkListenerUtils {
    private static final long INTERVAL = 1000;
    private final Handler mHandler;
    /**
     * Bound to the main looper, so ticks run on the main thread whichever thread starts them.
     */
    private final Handler mTimer = new Handler(Looper.getMainLooper());
    private long mLastBytes;
    private long mLastTime;

    public NetWorkListenerUtils(Context context, Handler handler) {
        mHandler = handler;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isMobileData(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Samples the received bytes every second and sends each speed to the handler.
     */
    public void startShowNetSpeed() {
        mLastBytes = rxBytes();
        mLastTime = SystemClock.uptimeMillis();
        mTimer.postDelayed(new Runnable() {
            @Override
            public void run() {
                long bytes = rxBytes();
                long time = SystemClock.uptimeMillis();
                // For example, 2048 more bytes over 1000 ms gives 2048 bytes/s. Math.max stops a
                // zero-millisecond gap from dividing by zero.
                long speed = (bytes - mLastBytes) * 1000 / Math.max(1, time - mLastTime);
                mLastBytes = bytes;
                mLastTime = time;
                Message msg = mHandler.obtainMessage(100, formatSpeed(speed));
                mHandler.sendMessage(msg);
                mTimer.postDelayed(this, INTERVAL);
            }
        }, INTERVAL);
    }

    private static long rxBytes() {
        long bytes = TrafficStats.getTotalRxBytes();
        // When the platform cannot report totals, 0 is used, so each speed reads 0.00 KB/s.
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }

    private static String formatSpeed(long bytesPerSecond) {
        // From 1048576 bytes/s upward the speed is shown in MB, so 1572864 gives 1.50 MB/s while
        // 2048 gives 2.00 KB/s.
        if (bytesPerSecond >= 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.2f MB/s", bytesPerSecond / (1024.0 * 1024));
        }
        return String.format(Locale.getDefault(), "%.2f KB/s", bytesPerSecond / 1024.0);
    }
}
