/*
 * Helpers that an Android screen calls to leave the current page: a feedback dialog that opens an
 * email draft, opening a web page in the in-app WebViewActivity or in an external app, opening the
 * app-store entry for this app, and starting an arbitrary activity. It also renders a View into a
 * Bitmap, decodes a Bitmap from a file path, and splits a millisecond count into an "HH:MM:SS"
 * string plus a two-digit hundredths string. Every method is static and they share no state. Only
 * feedback and loadBitmapFromView chain into the private helpers below them.
 */
package com.pelletro.quick_desktop.Handle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.pelletro.quick_desktop.QuickDesktopApplication;
import com.pelletro.quick_desktop.R;
import com.pelletro.quick_desktop.Utils.PhoneUtil;
import com.pelletro.quick_desktop.WebViewActivity;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

public class HandleFunction01 {


    /**
     * Shows a YYSDK confirm dialog with the contact text. Confirming runs sendMail with the same
     * context. The cancel listener is empty, so dismissing the dialog only closes it.
     */
    public static void feedback(final Context context){
        YYSDK.getInstance().showSure(context, "联系我们", "我们的邮箱：feedback@mail.example", "取消", "现在去发邮件", true, true, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                sendMail(context);
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {

            }
        });
    }
    /**
     * Copies the address to the clipboard and shows a success toast before building the email
     * intent, so the user has the address even if no mail app opens. Any exception from the
     * clipboard call, the resource lookups or startActivity is caught and ends in a warning toast.
     */
    private static void sendMail(Context context) {
        try {
            //复制到剪贴板
            QuickDesktopApplication.getInstance().CopyToClipboard(
                    "feedback@mail.example");
            ToastUtil.success("邮箱地址复制成功！");

            // ACTION_SENDTO with a mailto: URI offers only apps that handle email.
            Intent intent2 = new Intent(Intent.ACTION_SENDTO);

            // The body has three parts: a device model line, an Android version line, then the
            // text of R.string.qsn.
            String qsn = "【手机品牌】" + PhoneUtil.getModel() + "\n" + "【手机版本】: Android"
                    + PhoneUtil.getSystemVersion() + "\n"
                    + QuickDesktopApplication.getContext().getString(R.string.qsn);
            intent2.setData(Uri.parse("mailto:feedback@mail.example"));
            // The subject is the app name wrapped in 《》 by the local getString, followed directly
            // by PhoneUtil.getBrand() with no separator.
            intent2.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + PhoneUtil.getBrand());
            intent2.putExtra(Intent.EXTRA_TEXT, qsn);
            // FLAG_ACTIVITY_NEW_TASK lets the launch work when context is not an Activity.
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent2);
        } catch (Exception ex) {
            ToastUtil.warning("出错了");
            ex.printStackTrace();
        }
    }

    /**
     * Reads the string from the application context, not a caller's context, and wraps it in the
     * 《》 title marks.
     */
    private static String getString(int resID) {
        return "《" + QuickDesktopApplication.getContext().getString(resID) + "》";
    }

    /**
     * Hands the page title and URL to WebViewActivity as the "title" and "url" extras. It adds no
     * FLAG_ACTIVITY_NEW_TASK, so it relies on context being an Activity.
     */
    public static void Jump_web(Context context,String title,String url){
        Intent webview_intent = new Intent(context,WebViewActivity.class);
        webview_intent.putExtra("title",title);
        webview_intent.putExtra("url",url);
        context.startActivity(webview_intent);
    }
    /**
     * When YYPerUtils.isXiaoMi() is true, it opens a market search for the app's display name.
     * Otherwise it opens the market details page for this package name. In both branches a
     * failure, for example no app handling market: URIs, is caught and shows the same error toast.
     */
    public static void go_new(Context context) {
        if(YYPerUtils.isXiaoMi()){
            try {

                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=" + context.getString(R.string.app_name)));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.err("搜索失败");
            }
        }else {
            try {

                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.err("搜索失败");
            }
        }

    }
    /**
     * Starts JumpToClass with no extras. FLAG_ACTIVITY_NEW_TASK is added only when context is not
     * an Activity, because starting an activity outside an Activity context needs a new task.
     */
    public static <T> void Jump_Common(Context context,Class<T> JumpToClass){
        Intent intent = new Intent(context, JumpToClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    /**
     * Renders view off screen: layoutView first sizes it to the screen width and its content
     * height, then it is drawn onto a transparent ARGB_8888 bitmap of that size.
     */
    public static Bitmap loadBitmapFromView(View view) {
        layoutView(view);
        int w = view.getWidth();
        int h = view.getHeight();
        // If layoutView leaves the view 0 wide or 0 high, Bitmap.createBitmap throws
        // IllegalArgumentException.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.TRANSPARENT);
        view.layout(0, 0, w, h);
        view.draw(c);
        return bmp;
    }
    /**
     * The first layout uses the full screen size stored on QuickDesktopApplication. The measure
     * pass then fixes the width to the screen width with EXACTLY and lets the content pick a
     * height of up to 10000 px with AT_MOST. The final layout uses the measured size, which is
     * what loadBitmapFromView reads.
     */
    private static void layoutView(View view) {
        int dWidth= QuickDesktopApplication.mWidth;
        view.layout(0, 0, dWidth, QuickDesktopApplication.mHeight);
        // 1、测量大小
        /*
         * 1.1准备参数: 宽度参数 要调用View的Measure方法 参数必须是MeasureSpec对象
         * MeasureSpec是一个32位的int类型的数字 (2位规格 front，30位为大小 back)
         * MeasureSpec.EXACTLY 精准值(写固定的大小),match_parent MeasureSpec.AT_MOST
         * 至多值(wrap_content) MeasureSpec.UNSPECIFIED 未指定，多见于系统内部
         *
         * 参数1：代表大小，和规格 参数2：代表规格
         */
        int wMs = View.MeasureSpec.makeMeasureSpec(dWidth,
                View.MeasureSpec.EXACTLY);
        // 宽度参数
        int hMs = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST);
        // 高度参数 参数2 让内容决定高度
        // 1.2测量
        view.measure(wMs, hMs);

        // 2、布局
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * BitmapFactory.decodeFile returns null when the path is missing or cannot be decoded, so
     * callers get null, not an exception.
     */
    public static Bitmap convertBitmapTo(String filePath) {
        return BitmapFactory.decodeFile(filePath);
    }
    /**
     * Opens url in whatever app handles ACTION_VIEW for it. If resolveActivity finds no handler,
     * nothing happens and no message is shown.
     */
    public static void openUrlInBrowser(Context context,String url){
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if(intent.resolveActivity(context.getPackageManager())!=null){
            context.startActivity(intent);
        }
    }

    /**
     * Returns two builders: [0] holds "HH:MM:SS" and [1] holds the two-digit hundredths. For
     * example, 3725430 ms gives totalSeconds 3725, seconds 3725 % 60 = 5, minutes (3725 / 60) % 60
     * = 2 and hours 3725 / 3600 = 1, so [0] is "01:02:05" and [1] is "43".
     */
    public static StringBuilder[] getTimeFormat(long timeMs) {
        StringBuilder[] formattedTime = new StringBuilder[]{new StringBuilder(), new StringBuilder()};
        long totalSeconds = timeMs / 1000;
        int seconds = (int) (totalSeconds % 60);
        int minutes = (int) ((totalSeconds / 60) % 60);
        // Hours do not wrap at 24 and are padded only below 10, so 100 hours or more prints three
        // or more digits.
        int hours = (int) (totalSeconds / 3600);
        // 3725430 / 10 = 372543, and 372543 % 100 = 43.
        int hundredths = (int) ((timeMs / 10) % 100);

        if (hours < 10) {
            formattedTime[0].append('0');
            formattedTime[0].append(String.valueOf(hours)); // 小时前面添0
        } else {
            formattedTime[0].append(String.valueOf(hours)); // 小时前面不添0
        }
        formattedTime[0].append(':');
        if (minutes < 10) {
            formattedTime[0].append('0');
            formattedTime[0].append(String.valueOf(minutes)); // 分钟前面添0
        } else {
            formattedTime[0].append(String.valueOf(minutes)); // 分钟前面不添0
        }
        formattedTime[0].append(':');
        if (seconds < 10) {
            formattedTime[0].append('0');
            formattedTime[0].append(String.valueOf(seconds)); // 秒钟前面添0
        } else {
            formattedTime[0].append(String.valueOf(seconds)); // 秒钟前面不添0
        }//00:30:50
            // Values below 10 get a leading zero, so 5 hundredths becomes "05" and [1] is always
            // two characters.
            if(hundredths < 10){
                formattedTime[1].append('0');
                formattedTime[1].append(hundredths);
            }else {
                formattedTime[1].append(hundredths);
            }
        return formattedTime;
    }

}
