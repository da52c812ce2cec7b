package com.pelletro.mylibrary.ToolsView;

import android.app.Dialog;
import android.content.Context;

import com.pelletro.mylibrary.R;
import com.pelletro.mylibrary.Utils01.LayoutDialogUtil;

/**
 * A loading dialog (spinner and 加载中...). getInstance keeps one dialog per context: asking with
 * another context replaces it, so a dialog is never shown on a finished activity's window.
 */
public class Chu_Loading {
    private static Chu_Loading instance;
    private final Context context;
    private final Dialog dialog;

    private Chu_Loading(Context context) {
        this.context = context;
        dialog = LayoutDialogUtil.buildDialog(context, R.layout.chu_loading);
        dialog.setCanceledOnTouchOutside(false);
    }

    public static synchronized Chu_Loading getInstance(Context context) {
        if (instance == null || instance.context != context) {
            if (instance != null) {
                instance.dismiss();
            }
            instance = new Chu_Loading(context);
        }
        return instance;
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
