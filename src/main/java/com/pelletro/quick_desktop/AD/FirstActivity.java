/*
 * Launch screen that goes fullscreen and shows the agreement dialog on first use. The decision
 * rests on a boolean flag in SharedPreferences. If the flag is false, a dialog must be accepted
 * before app initialization, icon saving and the splash ad run. If it is true, initialization and
 * the splash ad start at once. In both paths the ad callback opens MainActivity and finishes this
 * activity.
 */
package com.pelletro.quick_desktop.AD;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelletro.mylibrary.CustomView.MyTexttview01;
import com.pelletro.mylibrary.Utils01.LayoutDialogUtil;
import com.pelletro.quick_desktop.Handle.HandleData;
import com.pelletro.quick_desktop.Handle.HandleFunction01;
import com.pelletro.quick_desktop.MainActivity;
import com.pelletro.quick_desktop.QuickDesktopApplication;
import com.pelletro.quick_desktop.R;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

public class FirstActivity extends Activity {

    private static final String TAG="SplashActivity00";

    private Dialog mDialog;//开始设置的弹框
    private Intent mIntent;

    /**
     * Set true on the first accepted tap and never reset. A second tap on the confirm button
     * therefore returns early instead of starting another background save and another ad.
     */
    private boolean symbol;//防止多次点击

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置全屏显示
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must come before setContentView, or Android throws. Both window
        // calls are placed ahead of the layout for that reason.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);//引导页布局

        //            获取是否第一次使用本应用
        showTip();//首次使用弹出协议弹框

    }

    //首次使用时弹出协议弹框，同意后开始初始化；否则直接初始化并展示广告
    private void showTip(){

        //读取存储是否第一次开启应用,true不用弹出,false弹出开始设置立即进入的界面
        boolean firstState=getFirstVersionData(FirstActivity.this);

        // The flag reads false on a fresh install or when the user has never accepted, because the
        // getter defaults to false.
        if(!firstState){//选用第一种自定义布局的View
            // Any earlier dialog is dismissed before the reference is replaced, so only one
            // agreement dialog is ever showing.
            if(mDialog!=null&&mDialog.isShowing()){
                mDialog.dismiss();
            }
            mDialog= LayoutDialogUtil.createDialog(FirstActivity.this, R.layout.dialog_xy_agreement);
            // Back and outside touches cannot close the dialog, so the user must choose cancel or
            // confirm.
            mDialog.setCancelable(false);

            TextView tv_content =mDialog.findViewById(R.id.id_content);
            final MyTexttview01 t_content=mDialog.findViewById(R.id.msg);
            TextView tv_cancel = mDialog.findViewById(R.id.tv_cancel);
            TextView tv_sure = mDialog.findViewById(R.id.tv_sure);
            final CheckBox checkBox=mDialog.findViewById(R.id.start_dialog01_check01);

            t_content.setT_start(14,20);
            t_content.setT_color(Color.GREEN);
            tv_content.setText("感谢您使用本软件，应国家工信部要求，同时为了更好地保护您的合法权益。请您务必在使用本软件前，认真阅读《服务协议》和《隐私政策》里面的全部条款，建议您在理解条款并接受的情况下才点击同意，一旦您点击了同意，即表示您已经阅读并接受条款的全部内容，该条款内容将构成对您具有法律约束力的法律文件。");
            t_content.setNewclick(new MyTexttview01.OnclickColorTextListner() {
                @Override
                public void newTextClick02(String showString) {

                }
                @Override
                public void newTextClick(String showString) {
                    // Any clicked text that lacks the service-agreement title falls to the privacy
                    // branch.
                    if(showString.contains("服务协议")){
                        // ADSDK.nowCheckVersion must be non-null here for startsWith to work. A
                        // value starting with "H0" selects the _alt pages, and ADSDK.appFlag picks
                        // the path segment.
                        if(ADSDK.nowCheckVersion.startsWith("H0")){
                            //跳转网页
                            HandleFunction01.Jump_web(FirstActivity.this,"《服务协议》","https://www.vendor.example/download/"+ADSDK.appFlag+"/server_alt.html");
                        }else{
                            //跳转网页
                            HandleFunction01.Jump_web(FirstActivity.this,"《服务协议》","https://www.vendor.example/download/"+ADSDK.appFlag+"/server.html");
                        }

                    }else{
                        if(ADSDK.nowCheckVersion.startsWith("H0")){
                            //跳转网页
                            HandleFunction01.Jump_web(FirstActivity.this,"《隐私政策》","https://www.vendor.example/download/"+ADSDK.appFlag+"/private_alt.html");
                        }else{
                            //跳转网页
                            HandleFunction01.Jump_web(FirstActivity.this,"《隐私政策》","https://www.vendor.example/download/"+ADSDK.appFlag+"/private.html");
                        }

                    }
                }
            });

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is saved on cancel, so the dialog appears again on the next launch.
                    mDialog.dismiss();
                    //退出
                    FirstActivity.this.finish();
                }
            });
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //同意隐私政策
                    if(checkBox.isChecked()){
                        if(symbol){
                            return;
                        }
                        symbol=true;
                        //后台保存内置图标
                        BackgroundExecutor.execute(new Runnable() {
                            @Override
                            public void run() {

                                init_data();

                            }
                        });

                        //记录已同意协议
                        setFirstVersionData(FirstActivity.this,true);

                        //启动应用初始化
                        QuickDesktopApplication.getInstance().startInit();

                        mDialog.dismiss();
                        //直接开始操作
                        showSplashAd();
                    }else{
                        ToastUtil.warning("请先同意隐私政策！");
                    }

                }
            });
        }else{
            //启动应用初始化
            QuickDesktopApplication.getInstance().startInit();

            // On later launches, no dialog is created and mDialog stays null.
            showSplashAd();
        }

    }

    private void showSplashAd(){
        //展示开屏广告，结束后跳转主页
        ADSDK.getInstance().showAD(this, true, new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean success) {
                // The success value is ignored, so MainActivity opens whether the ad played or
                // failed.
                jumpToMain();
            }
        });
    }

    /**
     * Finishing afterwards keeps Back in MainActivity from returning to this screen.
     */
    private void jumpToMain(){
        //跳转主页本应用
        startActivity(new Intent(FirstActivity.this, MainActivity.class));
        //关闭本界面
        this.finish();
    }

    //防止点击物理按键中途跳出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key so this screen is not left midway. All other keys get
        // the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)||(keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    //用户保存首次使用开启的SharedPreferences操作方法
    private void setFirstVersionData(Context context,boolean data){
        // The preference file "DataUtil_1" and the key "data" must match getFirstVersionData, or
        // the dialog would reappear every launch.
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE);
        //存储值
        sp.edit().putBoolean("data",data).commit();
    }
    //用户读取首次使用开启的SharedPreferences操作方法
    private boolean getFirstVersionData(Context context){
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE);
        //读取值
        return sp.getBoolean("data",false);
    }


    /**
     * Converts ten drawable resources to bitmaps and saves each one in turn under a fixed name
     * through the application instance. Only the first returned path is kept, and it is used just
     * for the log line.
     */
    private void init_data(){
        //将内置图标保存到应用目录

        Bitmap bitmap=HandleData.Bitmapto(this,R.drawable.navigation);
        String localPath=QuickDesktopApplication.getInstance().saveBitmpToAPPFile(bitmap,"navigation");

        Bitmap bitmap01=HandleData.Bitmapto(this,R.drawable.phone);
        QuickDesktopApplication.getInstance().saveBitmpToAPPFile(bitmap01,"phone");

        Bitmap bitmap02=HandleData.Bitmapto(this,R.drawable.network);
        QuickDesktopApplication.getInstance().saveBitmpToAPPFile(bitmap02,"network");

        Bitmap bitmap03=HandleData.Bitmapto(this,R.drawable.openuri);
        QuickDesktopApplication.getInstance().saveBitmpToAPPFile(bitmap03,"openuri");

        Bitmap bitmap04=HandleData.Bitmapto(this,R.drawable.send_msg);
        QuickDesktopApplication.getInstance().saveBitmpToAPPFile(bitmap04,"send_msg");

        Bitmap bitmap05=HandleData.Bitmapto(this,R.drawable.testnetwork);
        QuickDesktopApplication.getInstance().saveBitmpToAPPFile(bitmap05,"testnetwork");
        Bitmap bitmap06=HandleData.Bitmapto(this,R.drawable.light);
        QuickDesktopApplication.getInstance().saveBitmpToAPPFile(bitmap06,"light");
        Bitmap bitmap07=HandleData.Bitmapto(this,R.drawable.pic_fixed);
        QuickDesktopApplication.getInstance().saveBitmpToAPPFile(bitmap07,"pic_fixed");

        Bitmap bitmap08=HandleData.Bitmapto(this,R.drawable.wechat_phone);
        QuickDesktopApplication.getInstance().saveBitmpToAPPFile(bitmap08,"wechat_phone");

        Bitmap bitmap09=HandleData.Bitmapto(this,R.drawable.quick_all);
        QuickDesktopApplication.getInstance().saveBitmpToAPPFile(bitmap09,"quick_all");
        Log.d("测试","测试在此"+localPath);
    }

}
