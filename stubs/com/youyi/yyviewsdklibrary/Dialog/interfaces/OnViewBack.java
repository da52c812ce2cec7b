// Stand-in for the yyviewsdk library, which no registry serves: hands back the dialog and view of YYSDK.showDefine.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

import android.view.View;

import com.youyi.yyviewsdklibrary.Dialog.core.XDialog;

public interface OnViewBack {
    void result(XDialog xDialog, View view);
}
