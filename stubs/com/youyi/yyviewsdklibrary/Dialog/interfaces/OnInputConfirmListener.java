// Stand-in for the yyviewsdk library, which no registry serves: hands back the text typed in YYSDK.showEdit.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
