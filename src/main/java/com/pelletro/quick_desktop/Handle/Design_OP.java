/*
 * Collects user input for each kind of desktop shortcut through dialogs and passes it to
 * HandleData.save_op, which stores it as a record. Each method shows a dialog, validates inside
 * the confirm callback, then saves with a title made of a label plus HandleData.count for that
 * kind, and a type code from "0" to "8". HandleData uses the type code to pick the icon path, so
 * each code here must match a case there. Send uses the four-argument save_op, which skips the ad
 * gate that the other methods pass through.
 */
package com.pelletro.quick_desktop.Handle;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Camera;

import com.pelletro.quick_desktop.AD.ADSDK;
import com.pelletro.quick_desktop.QuickDesktopApplication;
import com.pelletro.quick_desktop.Tools.Pop_tools;
import com.youyi.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.youyi.imgsdklibrary.data.ImageBean;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;

public class Design_OP {
    /**
     * 导航
     *
     * @param context
     */
    public static void Navigation(Context context) {
        // The counter key is read only when the user confirms, so a cancelled dialog leaves the
        // numbering unchanged; the text is stored unvalidated under type "0".
        YYSDK.getInstance().showEdit(context, "输入导航的目的地", "请输入导航目的地", "", new OnInputConfirmListener() {
            @Override
            public void onConfirm(String text) {
                HandleData.save_op("导航" + HandleData.count("navigation"), "0", text);
            }
        });
    }

    public static void Call(Context context) {
        YYSDK.getInstance().showEdit(context, "快速拨号", "请输入联系电话", "", new OnInputConfirmListener() {
            @Override
            public void onConfirm(String text) {
                // An invalid number only shows a warning: nothing is saved and the counter does
                // not advance, because count runs only inside the success branch.
                if (HandleData.verify_phone(text)) {
                    HandleData.save_op("拨号" + HandleData.count("call"), "1", text);
                } else {
                    ToastUtil.warning("电话格式不对");
                }

            }
        });
    }

    public static void Send(Context context) {
        Pop_tools.Showcenter(context, "快速发短信", "请输入收件人电话", "请输入发送短信信息", "取消", "确定", new Pop_tools.OnListner() {
            @Override
            public void result(String s01, String s02, Dialog dialog) {
                if (HandleData.verify_phone(s01)) {
                    HandleData.save_op("发短信" + HandleData.count("send"), "2", s01, s02);
                    // The dialog closes only after a valid save, so a bad number leaves it open
                    // for another try.
                    dialog.dismiss();
                } else {
                    ToastUtil.warning("电话格式不对");
                }

            }
        });
    }

    public static void TestNetWork(Context context) {
        YYSDK.getInstance().showSure(context, "添加自测网络？", "自测网络可以检测当前网络的连接类型与当前网速", "取消", "确定", true, true, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // There is no input to collect, so the message is empty and only the type code "3"
                // matters.
                HandleData.save_op("自测网络" + HandleData.count("testnetwork"), "3", "");
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
            }
        });
    }

    public static void Connect_NetWork(Context context) {

        YYSDK.getInstance().showSure(context, "添加连接网络？", "连接网络可以打开WiFi、移动数据等操作", "取消", "确定", true, true, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                HandleData.save_op("连接网络" + HandleData.count("connectnetWork"), "4", "");
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
            }
        });

    }

    public static void OpenUri(Context context) {
        YYSDK.getInstance().showEdit(context, "添加跳转浏览器的网址？", "请输入规则的网址", "", new OnInputConfirmListener() {
            @Override
            public void onConfirm(String text) {
                // 创建一个 URL 对象
                URL url = null;
                try {
                    // Input without a scheme, such as a bare host name, fails here and the method
                    // returns after the warning.
                    url = new URL(text);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    ToastUtil.warning("链接格式不对");
                    return;
                }
                try {
                    // The URI is built only to validate the parts; it is then discarded, and the
                    // original text is what gets saved.
                    URI uri = new URI(url.getProtocol(), url.getHost(), url.getPath(), url.getQuery(), null);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    ToastUtil.warning("链接格式不对");
                    return;
                }
                HandleData.save_op("跳转浏览器" + HandleData.count("openuri"), "5", text);
            }
        });

    }


    public static void LightSwitch() {
        // Saves straight away without showing any dialog.
        HandleData.save_op("手电筒的开关" + HandleData.count("lightswitch"), "6", "");

    }

    public static void PicFixed(Context context) {
        // Which permission check runs depends on the prefix of ADSDK.nowCheckVersion. In both
        // branches, confirming the dialog goes straight to the gallery picker with no separate
        // permission request here, and cancelling only shows a toast.
        if (ADSDK.nowCheckVersion.startsWith("HW") || ADSDK.nowCheckVersion.startsWith("HO")) {
            if (!YYPerUtils.checkHasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                YYSDK.getInstance().showSure(context, "是否允许我们获取存储权限", "为了正常使用固定图片功能，我们需要获取存储权限",
                        "取消", "确定", true, true, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                choose_gallery(context);
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                ToastUtil.info("好吧");
                            }
                        });
            } else {
                choose_gallery(context);
            }
        } else {

            if (!YYPerUtils.hasSD()) {
                YYSDK.getInstance().showSure(context, "是否允许我们获取存储权限", "为了正常使用固定图片功能，我们需要获取存储权限",
                        "取消", "确定", true, true, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                choose_gallery(context);
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                ToastUtil.info("好吧");
                            }
                        });
            } else {
                choose_gallery(context);
            }

        }

    }

    private static void choose_gallery(Context context) {
        // Asks YYImgSDK for a picture, giving the app files directory as the target. On success
        // only the first entry's image path is saved under type "7"; a failed pick saves nothing.
        YYImgSDK.getInstance(context).chosePic(QuickDesktopApplication.getContext().getFilesDir() + "/", false, 1, new YYImgSDK.OnPicListener() {
            @Override
            public void result(boolean isSec, String show, List<ImageBean> data) {
                if (isSec) {
                    HandleData.save_op("图片固定" + HandleData.count("picfixed"), "7", data.get(0).getImagePath());
                }
            }
        });
    }

    private static Camera m_Camera;

    public static void ToAppinfo(Context context) {
        // Saves straight away under type "8" with an empty message.
        HandleData.save_op("本机软件搜索" + HandleData.count("toappinfo"), "8", "");
    }
}
