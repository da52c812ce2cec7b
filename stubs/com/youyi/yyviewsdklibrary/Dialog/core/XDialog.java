// Stand-in for the yyviewsdk library, which no registry serves: wraps the android.app.Dialog shown by YYSDK.showDefine.
package com.youyi.yyviewsdklibrary.Dialog.core;

import android.app.Dialog;

public class XDialog {
    private final Dialog dialog;

    public XDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
