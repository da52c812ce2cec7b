// Stand-in for the yyviewsdk library, which no registry serves: the cancel callback of YYSDK.showSure.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnCancelListener {
    void onCancel();
}
