// Stand-in for the yyviewsdk library, which no registry serves: the confirm callback of YYSDK.showSure.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
