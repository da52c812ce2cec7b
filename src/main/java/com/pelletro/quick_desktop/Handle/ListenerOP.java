/*
 * Static actions for quick-desktop shortcuts, each launching another app, a system screen or a
 * page of this app: a browser, another app's scanner, map navigation with a fallback, the dialer,
 * an SMS draft, the internet connectivity panel, and the PicFix and AppInfo pages. TestNetWork
 * builds a dialog with a spinning ShaderView3, a network-type label set once, and a speed label
 * updated through a Handler fed by NetWorkListenerUtils. LightSwitch toggles the torch. It keeps
 * its on/off state in FinalData.lightStatus and, below Android M, in the shared static m_Camera,
 * so an on call must come before the matching off call.
 */
package com.pelletro.quick_desktop.Handle;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelletro.quick_desktop.CustomView.ShaderView3;
import com.pelletro.quick_desktop.Page.AppInfo;
import com.pelletro.quick_desktop.Page.PicFix;
import com.pelletro.quick_desktop.QuickDesktopApplication;
import com.pelletro.quick_desktop.R;
import com.pelletro.quick_desktop.Utils.FinalData;
import com.pelletro.mylibrary.Utils01.LayoutDialogUtil;
import com.pelletro.quick_desktop.Utils.MapUtil;
import com.pelletro.quick_desktop.Utils.NetWorkListenerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

public class ListenerOP {
    /**
     * Camera held open while the torch is on below Android M. It is opened lazily by LightSwitch
     * and released and set back to null when the torch is turned off.
     */
    private static Camera m_Camera;

    /**
     * Same as the browser helper in HandleFunction01, but it adds FLAG_ACTIVITY_NEW_TASK when
     * context is not an Activity. If no app resolves the URI, it does nothing.
     */
    public static void openUrlInBrowser(Context context,String url){
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if(intent.resolveActivity(context.getPackageManager())!=null){
            context.startActivity(intent);
        }
    }
    /**
     * Launches a fixed launcher component of another app with an extra that requests its scanner.
     * Any exception, such as the app not being installed, is turned into a warning toast.
     */
    public static void toWeChatScan(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cn);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.warning("您可能没安装微信");
        }
    }
    /**
     * Opens the fixed scheme URI through ACTION_VIEW. If no app handles it, startActivity throws
     * and the catch shows an info toast.
     */
    public static void toAliPayScan(Context context) {
        try {
            Uri url=Uri.parse("alipayqr://platformapi/startapp?saId=10000007");
            Intent web = new Intent(Intent.ACTION_VIEW,url);
            if (!(context instanceof Activity)) {
                web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(web);
        } catch (Exception e) {
            ToastUtil.info("打开失败，请检查是否安装了支付宝");
        }
    }
    /**
     * The address is copied to the clipboard first, so it can be pasted even if no map opens. The
     * "quick_map" status records the result: 1 means the first map helper opened, 2 means the
     * fallback opened, and 3 means both threw.
     */
    public static void go_where(final Context context, final String address){

        QuickDesktopApplication.getInstance().CopyToClipboard(address);

            try {
                MapUtil.openGaoDeNavi(context,address);
                HandleData.setstatus("quick_map",1);
            } catch (Exception e) {
                try {
                    // The fallback passes 0.0, 0.0 as coordinates, so only the address text
                    // locates the place. It runs only when openGaoDeNavi throws.
                    MapUtil.openTencentMap(context,0.0,0.0,address);
                    HandleData.setstatus("quick_map",2);
                } catch (Exception e1) {
                    ToastUtil.info("没有安装腾讯地图或者是高德地图");
                    HandleData.setstatus("quick_map",3);
                }
            }


    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call. No
     * NEW_TASK flag is added here.
     */
    public static void CallNumber(Context context,String number){
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:"+number));
        context.startActivity(intent);
    }
    /**
     * Opens an SMS app addressed to number, with msg passed as the "sms_body" draft text.
     */
    public static void SendMsg(Context context,String number,String msg){
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("smsto:"+number)).putExtra("sms_body",msg);
        context.startActivity(intent);
    }

    /**
     * The network-type label is set once when the dialog is built and is not refreshed. The speed
     * label keeps changing through the Handler below.
     */
    public static void TestNetWork(Context context) {
        final Dialog dialog = LayoutDialogUtil.createDialog(context, R.layout.testnetwork);
        ImageView testnetwork_close = dialog.findViewById(R.id.testnetwork_close);
        ImageView testnetwork_img= dialog.findViewById(R.id.testnetwork_img);
        TextView testnetwork_type = dialog.findViewById(R.id.testnetwork_type);
        final TextView testnetwork_velocity = dialog.findViewById(R.id.testnetwork_velocity);
        final ShaderView3 scanImageView = dialog.findViewById(R.id.scanHorizontalLineImageView);
        // Animates the view's "degrees" property from 0 to 360. With the settings in the click
        // listener, this is one linear turn every 2000 ms, repeated forever.
        final ObjectAnimator mObjectAnimator = ObjectAnimator.ofInt(scanImageView, "degrees", 0, 360);
        scanImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mObjectAnimator.setInterpolator(new LinearInterpolator());
                mObjectAnimator.setDuration(2000);
                mObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);
                mObjectAnimator.start();
            }
        });
        // Clicking in code starts the spin as soon as the dialog is built. A later tap applies the
        // same settings and starts the animation again.
        scanImageView.performClick();
        testnetwork_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        //判断网络状态
        if (NetWorkListenerUtils.isConnected(context)) {
            // A connection that is not mobile data is labelled wifi, whatever its actual
            // transport.
            if (NetWorkListenerUtils.isMobileData(context)) {
                testnetwork_type.setText("当前连接的网络类型是："+"数据网络");
            } else {
                testnetwork_type.setText("当前连接的网络类型是："+"wifi");
            }
        } else {
            testnetwork_type.setText("当前连接的网络类型是："+"无网络");
        }
        Log.d("测试", "测试在此" + NetWorkListenerUtils.isConnected(context));
        Log.d("测试", "测试在此" + NetWorkListenerUtils.isMobileData(context));
        Log.d("测试", "测试在此" + NetWorkListenerUtils.isWifiConnected(context));


        //动态网络速度
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only messages whose what is 100 are shown, with msg.obj appended as the speed
                // text. Any other what is ignored.
                switch (msg.what) {
                    case 100:
                        testnetwork_velocity.setText("当前的网速是："+msg.obj);
                        break;
                }
            }
        };
        // NetWorkListenerUtils receives the handler, so the speed text it produces after
        // startShowNetSpeed reaches the dialog label through handleMessage.
        NetWorkListenerUtils netUtils = new NetWorkListenerUtils(context, handler);
        netUtils.startShowNetSpeed();

    }
    /**
     * Opens the system internet connectivity panel. Its result comes back to the activity's
     * onActivityResult with request code 1.
     */
    public static void ConnectNetWork(Activity activity){
        Intent panelIntent = new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY);
        activity.startActivityForResult(panelIntent, 1);
    }
    /**
     * A true FinalData.lightStatus means the torch is off and this call turns it on. After success
     * the flag flips, so the next call does the opposite.
     */
    public static void LightSwitch(Context context){
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        // From Android M on, the torch is driven through CameraManager on camera id "0". Any
        // exception is printed and the method returns early.
        if (FinalData.lightStatus) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    cameraManager.setTorchMode("0", true);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else {
                // Below Android M, the torch is lit through the old Camera API only if the system
                // reports FEATURE_CAMERA_FLASH. Without that feature nothing is lit, yet the flag
                // still flips and the success toast still shows.
                FeatureInfo[] featuresList = context.getPackageManager().getSystemAvailableFeatures();
                for (int i = 0; i < featuresList.length; i++) {
                    if (PackageManager.FEATURE_CAMERA_FLASH.equals(featuresList[i].name)) {
                        // Reuses an already open camera, so repeated on calls do not open it
                        // twice.
                        if (m_Camera == null) {
                            m_Camera = Camera.open();
                        }
                        Camera.Parameters m_CameraParameters = m_Camera.getParameters();
                        m_CameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        m_Camera.setParameters(m_CameraParameters);
                        m_Camera.startPreview();
                    }
                }
            }
            // When setTorchMode throws, the method has returned: the flag and the toast stay.
            FinalData.lightStatus = false;
            ToastUtil.success("手电筒打开了！");
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    cameraManager.setTorchMode("0", false);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else {
                // Stops the preview, releases the camera and clears the field, so the next on call
                // opens a fresh Camera.
                if (m_Camera != null) {
                    m_Camera.stopPreview();
                    m_Camera.release();
                    m_Camera = null;
                }
            }
            FinalData.lightStatus = true;
            ToastUtil.info("手电筒关闭了！");

        }
    }
    /**
     * Passes JsonData unchanged to PicFix as the "datas" extra. FLAG_ACTIVITY_NEW_TASK is added
     * only for a non-Activity context.
     */
    public static void PicFixed(Context context,String JsonData){
        Intent PicFixIntent = new Intent(context, PicFix.class);
        if (!(context instanceof Activity)) {
            PicFixIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        PicFixIntent.putExtra("datas", JsonData);
        context.startActivity(PicFixIntent);
    }
    /**
     * Opens the AppInfo page with no extras, adding FLAG_ACTIVITY_NEW_TASK only when context is
     * not an Activity.
     */
    public static void QueryApp(Context context){
        Intent JumpToAppIntent = new Intent(context, AppInfo.class);
        if (!(context instanceof Activity)) {
            JumpToAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(JumpToAppIntent);
    }
}
