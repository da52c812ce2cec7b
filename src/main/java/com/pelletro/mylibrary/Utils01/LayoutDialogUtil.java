package com.pelletro.mylibrary.Utils01;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public class LayoutDialogUtil {
    /**
     * A title-less dialog on a transparent window whose content is the given layout. It is
     * already shown when returned; find its views with dialog.findViewById.
     */
    public static Dialog createDialog(Context context, int layout) {
        Dialog dialog = buildDialog(context, layout);
        dialog.show();
        return dialog;
    }

    /**
     * The same dialog, not yet shown.
     */
    public static Dialog buildDialog(Context context, int layout) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
