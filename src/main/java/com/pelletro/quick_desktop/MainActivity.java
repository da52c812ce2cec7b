/*
 * Runs the main screen: a grid of user-defined action tiles built from the stored Function_Design
 * records, plus a side drawer of settings links. Each record is shown by a Recyle01 tile at the
 * same index, and one extra "add" tile sits at the end. Tapping a tile runs a ListenerOP action
 * chosen by the record's type code. Long-pressing a tile opens a menu to pin it to the home
 * screen, rename it, change its icon or delete it; each edit is saved and the adapter refreshed. A
 * spinner picks a 3, 2 or 1 column layout, and pinned network shortcuts relaunch this activity
 * with a functionID extra that go_home handles.
 */
package com.pelletro.quick_desktop;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.mylibrary.CustomView.MyTexttview01;
import com.pelletro.mylibrary.Enity.Chu_Recyle01;
import com.pelletro.mylibrary.Utils01.DefaultItemDecoration;
import com.pelletro.mylibrary.adapter.Chu_Recyle_Adapter01;
import com.pelletro.quick_desktop.AD.ADSDK;
import com.pelletro.quick_desktop.Enity.Custom_Enums;
import com.pelletro.quick_desktop.Enity.Function_Design;
import com.pelletro.quick_desktop.Enity.Recyle01;
import com.pelletro.quick_desktop.Handle.HandleData;
import com.pelletro.quick_desktop.Handle.HandleFunction01;
import com.pelletro.quick_desktop.Handle.ListenerOP;
import com.pelletro.quick_desktop.Page.AppInfo;
import com.pelletro.quick_desktop.Page.PicFix;
import com.pelletro.quick_desktop.Page.Quick_Design;
import com.pelletro.quick_desktop.Page.Set_Page.Set_main;
import com.pelletro.quick_desktop.Page.Transform;
import com.pelletro.quick_desktop.Tools.Recyle_Adapter01;
import com.pelletro.quick_desktop.Tools.ColoredSpinnerAdapter;
import com.pelletro.quick_desktop.Tools.MenuPopupWindow;
import com.pelletro.quick_desktop.Utils.BaseActivity;
import com.pelletro.quick_desktop.Utils.MapUtil;
import com.pelletro.quick_desktop.Utils.MyReceiver;
import com.youyi.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.youyi.imgsdklibrary.data.ImageBean;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.core.XDialog;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnViewBack;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.youyi.yywebviewlibrary.SDK.YYWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class MainActivity extends BaseActivity implements TitleBarView.onItemClickListener, View.OnClickListener {


    private TitleBarView mMainTitlebar;
    private RoundedImageView mSetImage;
    private TextView mSetLogin;
    private RecyclerView mSetItems;
    private Button mSetB1;
    private RecyclerView mMainCustom;
    private GridLayoutManager custom_mLayoutManager;
    private LinearLayout mDrawerView;
    private DrawerLayout mMainDrawerLayout;
    private Recyle_Adapter01 customAdapter;
    /**
     * Records loaded from storage. Index i here matches tile i in recyle01List, so every position
     * from the adapter is used to index both lists.
     */
    private List<Function_Design> functionDesignList;
    /**
     * Display tiles built from functionDesignList, plus one trailing "add" tile. The size is
     * therefore always one more than functionDesignList after init_custom or a reload, and size-1
     * is the add tile.
     */
    private List<Recyle01> recyle01List;
    private Spinner mMainMode;
    private String[] mStringArray;
    private ImageView mReward;
    private MyTexttview01 mMainTips;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quick);
        init();
    }

    /**
     * Binds the views and wires the listeners. The order matters: init_custom loads
     * functionDesignList, and go_home filters that list, so go_home must run after it.
     */
    public void init() {
        mMainTitlebar = findViewById(R.id.main_titlebar);
        mMainTips = findViewById(R.id.main_tips);
        mReward = findViewById(R.id.reward);
        mMainCustom = findViewById(R.id.main_custom);
        mDrawerView = findViewById(R.id.drawer_view);
        mMainDrawerLayout = findViewById(R.id.main_drawer_layout);
        mMainMode=findViewById(R.id.main_mode);

        mMainTitlebar.setOnItemClickListener(this);
        init_set();
        init_custom();
        mReward.setOnClickListener(this);
        go_home();
        // Once "tips02" has been saved as true, the tips text stays hidden on every later launch.
        if(QuickDesktopApplication.getInstance().getBooleanData("tips02")){
            mMainTips.setVisibility(View.GONE);
        }
        mMainTips.setNewclick(new MyTexttview01. OnclickColorTextListner(){

            @Override
            public void newTextClick02(String content) {

            }
            @Override
            public void newTextClick(String content) {
                // Only a clicked span containing this phrase opens the instruction dialog, which
                // plays a video in a web view. The web listener callbacks are left empty, and
                // onUrlSchemeBack returns false.
                if(content.contains("点击查看使用说明")){
                    YYSDK.getInstance().showDefine(MainActivity.this, false, true, R.layout.mp4, new OnViewBack() {
                            @Override
                            public void result(XDialog xDialog, View view) {
                                ImageView mp4_close=view.findViewById(R.id.mp4_close);
                                YYWebView mp4_web=view.findViewById(R.id.mp4_webview);
                                mp4_close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Closing the dialog hides the tips for this session. Once
                                        // HandleData.count("tips01") reports at least 3, "tips02"
                                        // is stored so the tips are also hidden on later launches.
                                        xDialog.dismiss();
                                        mMainTips.setVisibility(View.GONE);
                                        if(HandleData.count("tips01")>=3){
                                            QuickDesktopApplication.getInstance().setBooleanData("tips02",true);
                                        }
                                    }
                                });
                                mp4_web.init(MainActivity.this, "https://www.vendor.example/download/quick_desktop/ioi.mp4", new YYWebView.OnWebListener() {
                                    @Override
                                    public void onTitleBack(String title) {

                                    }

                                    @Override
                                    public void onHtmlSource(String html) {

                                    }

                                    @Override
                                    public void onPageStarted(WebView view, String url, Bitmap favicon) {

                                    }

                                    @Override
                                    public boolean onUrlSchemeBack(String url) {
                                        return false;
                                    }

                                    @Override
                                    public void onPageFinished(WebView view, String url) {

                                    }
                                });
                            }
                        });
                    }

                }
            });
        }

    /**
     * Handles a launch from a pinned shortcut that addShortCutCompat built for type "3" or "4".
     * Those intents carry the record's id as "functionID". A missing extra reads as 0 and does
     * nothing. Otherwise the record with that id is looked up, and only a single match runs the
     * network test or connect action.
     */
    private void go_home(){
        Long functionID=getIntent().getLongExtra("functionID",0);
        if(functionID!=0){
            List<Function_Design> update_f=functionDesignList.stream().filter(x->x.getId()==functionID).collect(Collectors.toList());
            if(update_f.size()==1){
                switch (update_f.get(0).getType()){
                    case "3":
                        ListenerOP.TestNetWork(this);
                        break;
                    case "4":
                        ListenerOP.ConnectNetWork(this);
                        break;
                }

            }
        }
    }
    private void init_custom(){
        // Default layout of 3 columns. init_spinner replaces this manager when the saved mode is
        // restored.
        custom_mLayoutManager = new GridLayoutManager(this, 3);
        mMainCustom.setLayoutManager(custom_mLayoutManager);
        DefaultItemDecoration decoration=new DefaultItemDecoration(getResources().getColor(R.color.gongyong01),20,20,99);
        mMainCustom.addItemDecoration(decoration);
        functionDesignList= QuickDesktopApplication.getInstance().queryAll(Function_Design.class);
        init_list();
        // Appends the "add" tile after all records, so its position is always
        // recyle01List.size()-1.
        recyle01List.add(new Recyle01("",R.drawable.add,1L));

        customAdapter = new Recyle_Adapter01(this,recyle01List,true,R.drawable.bianhua01);
        mMainCustom.setAdapter(customAdapter);

        customAdapter.setColor(Color.WHITE);

        customAdapter.setClick(new Recyle_Adapter01.onRecyle01Listner() {
            @Override
            public void click(int position) {
                    // The last position is the add tile, which opens Quick_Design instead of
                    // running an action. Every other position indexes functionDesignList directly.
                    if(position==recyle01List.size()-1){
                        HandleFunction01.Jump_Common(MainActivity.this,Quick_Design.class);
                    }else{

                        // Type codes run from "0" to "8": navigate to a place, call, send an SMS
                        // with getData03 as the body, test the network, connect to a network, open
                        // a URL in the browser, toggle the light, picture fixing, and app listing.
                        // Any other code falls through and does nothing.
                        switch (functionDesignList.get(position).getType()){
                            case "0":
                                ListenerOP.go_where(MainActivity.this,functionDesignList.get(position).getMessage());
                                break;
                            case "1":
                                ListenerOP.CallNumber(MainActivity.this,functionDesignList.get(position).getMessage());
                                break;
                            case "2":
                                ListenerOP.SendMsg(MainActivity.this,functionDesignList.get(position).getMessage(),functionDesignList.get(position).getData03());
                                break;

                            case "3":
                                ListenerOP.TestNetWork(MainActivity.this);
                                break;
                            case "4":
                                ListenerOP.ConnectNetWork(MainActivity.this);
                                break;
                            case "5":
                                Log.d("测试","测试在此sllsls");
                                ToastUtil.warning("sllsls");
                                ListenerOP.openUrlInBrowser(MainActivity.this,functionDesignList.get(position).getMessage());
                                break;

                            case "6":
                                ListenerOP.LightSwitch(QuickDesktopApplication.getContext());
                                break;
                            case "7":
                                ListenerOP.PicFixed(QuickDesktopApplication.getContext(),functionDesignList.get(position).getMessage());
                                break;
                            case "8":
                                ListenerOP.QueryApp(QuickDesktopApplication.getContext());
                                break;
                        }
                    }
                    }

            @Override
            public void checkclick(boolean istrue, int position) {

            }

            @Override
            public void longclick(View v,int position) {
                // Resets the adapter with the same list and both flags false before acting on the
                // long press.
                customAdapter.setData(recyle01List,false,false);
                // A long press on a real tile shows the edit menu at that tile. A long press on
                // the add tile opens Quick_Design, just like a tap.
                if(position!=recyle01List.size()-1){
                    popup_op(v,position);
                }else{
                    HandleFunction01.Jump_Common(MainActivity.this,Quick_Design.class);
                }
            }
        });
        // Must stay after setAdapter: the spinner listener calls customAdapter.setSize.
        init_spinner();
    }

    /**
     * Rebuilds recyle01List from functionDesignList, one tile per record in the same order, using
     * each record's title and getData01 as the image. The caller must append the add tile
     * afterwards.
     */
    private void init_list(){
        recyle01List= functionDesignList.stream().map(x->new Recyle01(x.getTitle(),x.getData01(),1L)).collect(Collectors.toList());

    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onBackClick(View v) {
        // The title bar's back icon opens the settings drawer from the start edge.
        mMainDrawerLayout.openDrawer(Gravity.START);
    }

    @Override
    public void onMenuClick(View v) {
        // Once the ad finishes, a thank-you toast is shown and "quickcount" is reset to 0, whether
        // or not isSuccess is true.
        ADSDK.getInstance().showAD(this,false, new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean isSuccess) {
                ToastUtil.info("感谢支持！");
                QuickDesktopApplication.getInstance().setIntegerData("quickcount",0);
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The drawer's bottom button exits the whole application.
            case R.id.set_b1:
                QuickDesktopApplication.getInstance().exit();
                break;
        }
    }

    private void init_spinner(){
        // Spinner positions follow R.array.mode. Mode 0 gives 3 columns with size 14, mode 1 gives
        // 2 columns with size 18, and mode 2 gives 1 column with size 24. Each choice is saved
        // under "quick_mode", and onResume restores it.
        mStringArray=getResources().getStringArray(R.array.mode);
        ColoredSpinnerAdapter mAdapter=new ColoredSpinnerAdapter(this,mStringArray,Color.WHITE,18);
        mMainMode.setAdapter(mAdapter);
        mMainMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position){
                    case 0:
                        // A new GridLayoutManager is set for each change, so custom_mLayoutManager
                        // always refers to the manager currently on the grid.
                        custom_mLayoutManager = new GridLayoutManager(MainActivity.this, 3);
                        mMainCustom.setLayoutManager(custom_mLayoutManager);
                        customAdapter.setSize(14);
                        QuickDesktopApplication.getInstance().setIntData("quick_mode",position);
                        break;
                    case 1:
                        custom_mLayoutManager = new GridLayoutManager(MainActivity.this, 2);
                        mMainCustom.setLayoutManager(custom_mLayoutManager);
                        customAdapter.setSize(18);
                        QuickDesktopApplication.getInstance().setIntData("quick_mode",position);
                        break;
                    case 2:
                        custom_mLayoutManager = new GridLayoutManager(MainActivity.this, 1);
                        mMainCustom.setLayoutManager(custom_mLayoutManager);
                        customAdapter.setSize(24);
                        QuickDesktopApplication.getInstance().setIntData("quick_mode",position);
                        break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    /**
     * Shows the edit menu for tile position. That position is captured by the menu's click
     * listener, and the listener applies the chosen item to both lists at that index.
     */
    private void popup_op(View view,int position){
        List<String> mStrings=new ArrayList<>();
        mStrings.add("添加至主屏幕");
        mStrings.add("更改标题");
        mStrings.add("更换图标");
        mStrings.add("删除");

        MenuPopupWindow mWindow = new MenuPopupWindow(this, mStrings);
        // The content is measured before the popup is shown, so that getMeasuredWidth and
        // getMeasuredHeight are valid for computing the offsets below.
        mWindow.getContentView().measure(
                makeDropDownMeasureSpec(mWindow.getWidth()),
                makeDropDownMeasureSpec(mWindow.getHeight()));
        //弹窗向左移动到满足需求
        int offset = -mWindow.getContentView().getMeasuredWidth()*2/3;
        // The y offset lifts the popup by half of (popup height + tile height) for the last real
        // tile (the "add" tile is at size-1) once the list has more than 8 items, and by a ninth
        // otherwise. For example, 400 + 200 gives -300 or -66, since integer division truncates
        // toward zero.
        if(position==recyle01List.size()-2&&recyle01List.size()>8){
            PopupWindowCompat.showAsDropDown(mWindow,view, offset, -(mWindow.getContentView().getMeasuredHeight()+view.getHeight())/2, Gravity.START);
        }else{
            PopupWindowCompat.showAsDropDown(mWindow,view, offset, -(mWindow.getContentView().getMeasuredHeight()+view.getHeight())/9, Gravity.START);
        }
        mWindow.setClick(new MenuPopupWindow.OnclickListner() {
            @Override
            public void click(int position01) {
                switch (position01){
                    case 0:
                        // The shortcut id is the record's getData02, the label is the tile title,
                        // and the icon is the tile image read as a file path.
                        addShortCutCompat(MainActivity.this,"s",recyle01List.get(position).getT1(),functionDesignList.get(position).getData02(),(String) recyle01List.get(position).getImg1(),position);
                        break;
                    case 1:
                    update_title(position);
                        break;
                    case 2:
                        choose_gallery(position);
                        break;

                    case 3:
                        // The tile and the record are removed at the same index so the two lists
                        // stay aligned. The record is deleted from storage before it is removed
                        // from the list, because deleteData needs the object. Passing "" to
                        // setData refreshes the whole grid.
                        recyle01List.remove(position);
                        QuickDesktopApplication.getInstance().deleteData(functionDesignList.get(position));
                        functionDesignList.remove(position);
                        customAdapter.setData(recyle01List,"");

                        break;
                }
                mWindow.dismiss();
            }
        });
    }

    //改动标题
    private void update_title(int position){
        // Opens an input dialog prefilled with the current title. On confirm, the tile and the
        // record are both renamed, the record is saved, and only that position is refreshed.
        YYSDK.getInstance().showEdit(MainActivity.this, "填写标题", "", recyle01List.get(position).getT1(), new OnInputConfirmListener() {
            @Override
            public void onConfirm(String content) {

                recyle01List.get(position).setT1(content);
                functionDesignList.get(position).setTitle(content);
                QuickDesktopApplication.getInstance().insertData(functionDesignList.get(position));
                customAdapter.setData(recyle01List,position);
            }
        });

    }

    /**
     * Turns a popup width or height into a measure spec. WRAP_CONTENT gives UNSPECIFIED, so the
     * content picks its own size. Any other value gives EXACTLY with the size taken from that
     * value; for example, 400 gives EXACTLY 400.
     */
    private static int makeDropDownMeasureSpec(int measureSpec) {
        int mode;
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }
    //选择图片
    private void choose_gallery(int position){
        // When nowCheckVersion starts with "HW" or "HO", the check is READ_EXTERNAL_STORAGE.
        // Otherwise YYPerUtils.hasSD is used. In both cases the user is asked first when the check
        // fails, and declining only shows a toast.
        if(ADSDK.nowCheckVersion.startsWith("HW")||ADSDK.nowCheckVersion.startsWith("HO")){
            if(!YYPerUtils.checkHasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)){
                YYSDK.getInstance().showSure(MainActivity.this, "是否允许我们获取存储权限", "为了正常使用更换图标功能，我们需要获取存储权限", "取消", "确定", true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        choose_gallery02(position);

                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        ToastUtil.info("好吧");
                    }
                });
            }else{
                choose_gallery02(position);
            }
        }else{
            if(!YYPerUtils.hasSD()){
                YYSDK.getInstance().showSure(MainActivity.this, "是否允许我们获取存储权限", "为了正常使用更换图标功能，我们需要获取存储权限", "取消", "确定", true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        choose_gallery02(position);
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        ToastUtil.info("好吧");
                    }
                });
            }else{
                choose_gallery02(position);

            }
        }
    }

    private void choose_gallery02(int position){
        // Picks one picture, copying into the app's files directory. On success, the tile and the
        // record both get the new image path, the record is saved, and only that tile is
        // refreshed. On failure nothing changes.
        YYImgSDK.getInstance(this).chosePic(QuickDesktopApplication.getContext().getFilesDir()+"/", false, 1, new YYImgSDK.OnPicListener() {
            @Override
            public void result(boolean isSuccess, String realPath, List<ImageBean> mImageBeans) {
                if(isSuccess){
                    recyle01List.get(position).setImg1(mImageBeans.get(0).getImagePath());
                    functionDesignList.get(position).setData01(mImageBeans.get(0).getImagePath());
                    QuickDesktopApplication.getInstance().insertData(functionDesignList.get(position));
                    customAdapter.setData(recyle01List,position);
                }
            }
        });
    }

    /**
     * Builds the drawer's settings list from Custom_Enums.Set_Enity, in declaration order. The
     * click switch depends on that order: 0 is feedback, 1 is go_new, 2 is the privacy policy, 3
     * is the service agreement and 4 is the Set_main page.
     */
    private void init_set(){
        mSetImage=findViewById(R.id.set_image);
        mSetLogin=findViewById(R.id.set_login);
        mSetItems=findViewById(R.id.set_items);
        mSetB1=findViewById(R.id.set_b1);

        mSetB1.setOnClickListener(this);
        GridLayoutManager mLayoutManager = new GridLayoutManager(QuickDesktopApplication.getContext(), 1);
        mSetItems.setLayoutManager(mLayoutManager);
        DefaultItemDecoration decoration=new DefaultItemDecoration(getResources().getColor(R.color.gongyong01),5,20,99);
        mSetItems.addItemDecoration(decoration);

        List<Chu_Recyle01> setlist= Arrays.stream(Custom_Enums.Set_Enity.values()).map(x->new Chu_Recyle01(x.getImgs(), com.pelletro.mylibrary.R.drawable.set_go,x.getT1(),"")).collect(Collectors.toList());
        Chu_Recyle_Adapter01 setmAdapter = new Chu_Recyle_Adapter01(QuickDesktopApplication.getContext(),setlist,true,R.drawable.bianhua01);
        setmAdapter.set_linsize(45);
        mSetItems.setAdapter(setmAdapter);
        setmAdapter.textcolor(Color.WHITE,Color.WHITE);
        setmAdapter.setClick(new Chu_Recyle_Adapter01.onChu_Recyle01Listner() {
            @Override
            public void click(int position) {
                switch (position){
                    case 0:
                        HandleFunction01.feedback(MainActivity.this);
                        break;
                    case 1:
                        HandleFunction01.go_new(MainActivity.this);
                        break;
                    case 2:
                        // Chooses which page variant to load by checking whether nowCheckVersion
                        // starts with "H0".
                        if(ADSDK.nowCheckVersion.startsWith("H0")){
                            HandleFunction01.Jump_web(MainActivity.this,"《隐私政策》","https://www.vendor.example/download/"+ADSDK.appFlag+"/private_vendor.html");
                        }else{
                            HandleFunction01.Jump_web(MainActivity.this,"《隐私政策》","https://www.vendor.example/download/"+ADSDK.appFlag+"/private.html");
                        }

                        break;
                    case 3:
                        if(ADSDK.nowCheckVersion.startsWith("H0")){
                            HandleFunction01.Jump_web(MainActivity.this,"《服务协议》","https://www.vendor.example/download/"+ADSDK.appFlag+"/server_vendor.html");
                        }else{
                            HandleFunction01.Jump_web(MainActivity.this,"《服务协议》","https://www.vendor.example/download/"+ADSDK.appFlag+"/server.html");
                        }
                        break;
                    case 4:
                        HandleFunction01.Jump_Common(MainActivity.this,Set_main.class);
                        break;
                }
            }

            @Override
            public void checkclick(boolean istrue, int position) {

            }

            @Override
            public void longclick() {
                // A long press resets the settings adapter with the same list and both flags
                // false. Nothing else happens.
                setmAdapter.setData(setlist,false,false);
            }
        });

    }
    /**
     * False until the first onResume. onCreate has already loaded the grid, so the reload below is
     * skipped once and runs on every later resume.
     */
    private boolean symbol;
    @Override
    public void onResume() {
        super.onResume();
        // The title bar's menu icon, which opens the ad, is hidden when ADSDK.mIsGDT is true or
        // nowCheckVersion starts with "HW". Otherwise it is shown.
        if(ADSDK.mIsGDT){
            mMainTitlebar.showIvMenu(false);
        }else{
            Log.d("测试","测试在此"+ADSDK.nowCheckVersion);
            if(ADSDK.nowCheckVersion.startsWith("HW")){
                mMainTitlebar.showIvMenu(false);
            }else{
                mMainTitlebar.showIvMenu(true);
            }
        }
        //模式的更改
        int MainMode= QuickDesktopApplication.getInstance().getIntData("quick_mode");
        // Restores the saved layout mode. setSelection can fire onItemSelected, which calls
        // customAdapter, so init_spinner must run only after the adapter exists.
        mMainMode.setSelection(MainMode);

        // Later resumes, for example after returning from Quick_Design, reload every record from
        // storage and rebuild the tiles with the add tile appended. This picks up records added or
        // changed elsewhere.
        if(!symbol){
            symbol=true;
        }else{
            functionDesignList= QuickDesktopApplication.getInstance().queryAll(Function_Design.class);
            init_list();
            recyle01List.add(new Recyle01("",R.drawable.add,1L));
            customAdapter.setData(recyle01List,"");
        }
    }

    //添加桌面快捷方式
    public void addShortCutCompat(Context context, String phone, String name, String appID, String img, int position){
        Intent i=null;
        // Builds the intent the pinned shortcut will launch, based on the record's type. Type "0"
        // uses the first installed map app found. If neither is installed, the stored "quick_map"
        // status decides: 1 and 2 pick a map app, while 0 or any other value shows a warning and
        // returns without pinning.
        switch (functionDesignList.get(position).getType()){
            case "0"://高德地图，腾讯地图
                if(MapUtil.isGdMapInstalled()){//高德地图
                     i=MapUtil.openGaoDeNavi_(context,functionDesignList.get(position).getMessage());
                }else if(MapUtil.isTencentMapInstalled()){//腾讯地图
                    i=MapUtil.openTencentMap_(context,0,0,functionDesignList.get(position).getMessage());
                }else {
                    //选择其中一个
                    if(HandleData.getstatus("quick_map")==0){
                        ToastUtil.warning("先尝试能否在本页面点击成功");
                        return;
                    }else if(HandleData.getstatus("quick_map")==1){
                        i=MapUtil.openGaoDeNavi_(context,functionDesignList.get(position).getMessage());
                    }else if(HandleData.getstatus("quick_map")==2){
                        i=MapUtil.openTencentMap_(context,0,0,functionDesignList.get(position).getMessage());
                    }else{
                        ToastUtil.warning("你手机没有高德地图或是腾讯地图，无法添加这个方法至主屏幕！");
                        return;
                    }

                }
                break;

            // Types "1" and "2" open the dialer or the SMS composer with the stored number; for
            // SMS, getData03 is the prefilled body.
            case "1"://打电话
                i = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" +functionDesignList.get(position).getMessage());
                i.setData(data);
                break;
            case "2"://短信
                 i = new Intent(Intent.ACTION_SENDTO)
                        .setData(Uri.parse("smsto:"+functionDesignList.get(position).getMessage()))
                        .putExtra("sms_body", functionDesignList.get(position).getData03());
                break;
            case "3"://网络检测
            case "4"://连接网络
                // Network actions cannot be launched directly, so the shortcut reopens this
                // activity with the record id, and go_home runs the action. This activity is also
                // finished here.
                i=new Intent(this, MainActivity.class);
                i.putExtra("functionID",functionDesignList.get(position).getId());
                i.setAction(Intent.ACTION_VIEW);
                this.finish();
                break;
            case "5"://直接跳转

                Uri content_url = Uri.parse(functionDesignList.get(position).getMessage());
                i=new Intent(Intent.ACTION_VIEW,content_url);
                // FLAG_ACTIVITY_NEW_TASK is added only when context is not an Activity. The menu
                // passes MainActivity.this, so the flag is skipped there.
                if (!(context instanceof Activity)) {
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                break;
            case "6"://手电筒

                // The light toggle shortcut opens Transform with the record id. Type "7" opens
                // PicFix with the message as "datas", and type "8" opens AppInfo.
                i=new Intent(this, Transform.class);
                i.putExtra("functionID",functionDesignList.get(position).getId());
                i.setAction(Intent.ACTION_VIEW);

                break;
            case "7"://图片修复
                i=new Intent(context, PicFix.class);
                if (!(context instanceof Activity)) {
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                i.putExtra("datas",functionDesignList.get(position).getMessage());
                i.setAction(Intent.ACTION_VIEW);
                break;
            case "8"://应用管理器
                i=new Intent(context, AppInfo.class);
                if (!(context instanceof Activity)) {
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                i.setAction(Intent.ACTION_VIEW);
                break;
            default://跳转回本应用
                i=new Intent(this, Quick_Design.class);
                i.setAction(Intent.ACTION_VIEW);

                break;
        }
        addShortCutCompat( context, i,   name,   appID,   img);
    }
    /**
     * Pins a shortcut through ShortcutManager when the launcher supports pin requests; otherwise
     * it only shows a warning toast. The icon is decoded from the file at icon. The request's
     * result is broadcast to MyReceiver, and the callback registered just after the request
     * handles it.
     */
    public void addShortCutCompat(Context context, Intent intent, String name, String appID,String icon) {
        ShortcutManager shortcutManager = ( ShortcutManager )context. getSystemService(Context.SHORTCUT_SERVICE);
        if (shortcutManager.isRequestPinShortcutSupported()) {
            ShortcutInfo info =
                    new ShortcutInfo.Builder(context, appID)
                            .setIcon(Icon.createWithBitmap(BitmapFactory.decodeFile(icon)))

                              .setShortLabel(name)
                              .setIntent(intent)
                            .build();

            shortcutManager.requestPinShortcut(info, PendingIntent. getBroadcast(context, 0,
                    new Intent(context, MyReceiver.class), PendingIntent. FLAG_UPDATE_CURRENT )
                    .getIntentSender());

            MyReceiver.click(new MyReceiver.Callback() {
                @Override
                public void result(boolean isSuccess) {
                    // On success, the same ShortcutInfo is passed to updateShortcuts. On failure,
                    // the user is offered to copy the app name to the clipboard and open the
                    // all-applications settings screen, so the shortcut permission can be enabled
                    // there.
                    if(isSuccess){
                        ToastUtil.success("创建成功了");
                        List<ShortcutInfo> shortcuts = new ArrayList<>();
                        shortcuts.add(info);
                        shortcutManager.updateShortcuts(shortcuts);
                    }else{
                        //提示用户去开启创建桌面快捷权限
                        YYSDK.getInstance().showSure(context, "是否打开创建桌面快捷权限", "为了正常使用添加至主屏幕的功能，我们需要获取创建桌面快捷权限", "取消", "确定", true, true, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                QuickDesktopApplication.getInstance().CopyToClipboard("快捷桌面");
                                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS);
                                context.startActivity(intent);

                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                            }
                        });
                    }
                }
            });

        } else {
            ToastUtil.warning("kk");
        }
    }

}
