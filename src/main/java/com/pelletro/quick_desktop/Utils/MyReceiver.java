package com.pelletro.quick_desktop.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the broadcast the launcher sends once a requested shortcut has been pinned, and answers
 * the callback kept by click.
 */
public class MyReceiver extends BroadcastReceiver {
    private static Callback mCallback;

    public interface Callback {
        void result(boolean isSuccess);
    }

    public static void click(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mCallback != null) {
            mCallback.result(true);
        }
    }
}
