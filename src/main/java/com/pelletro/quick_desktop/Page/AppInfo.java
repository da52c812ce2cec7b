/*
 * Shows the apps installed on the device as a searchable one-column list, and opens the app the
 * user taps. `init` wires the views and starts a background load that turns `getAllAppInfo`
 * results into `list` and then fills the adapter on the UI thread. `list` keeps the full set and
 * `filterList` holds the rows on screen. The search listener, the clear action and a long click
 * all reassign `filterList` together with the adapter data, so a tapped position always indexes
 * the rows being shown. A tap passes that row's package name to `start`, which looks up the
 * package's launcher activity and starts it.
 */
package com.pelletro.quick_desktop.Page;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.mylibrary.Enity.Chu_Recyle01;
import com.pelletro.mylibrary.ToolsView.Chu_Loading;
import com.pelletro.mylibrary.Utils01.DefaultItemDecoration;
import com.pelletro.mylibrary.adapter.Chu_Recyle_Adapter01;
import com.pelletro.quick_desktop.QuickDesktopApplication;
import com.pelletro.quick_desktop.R;
import com.pelletro.quick_desktop.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.searchview.YYTitleSearchView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * @Description : App全信息
 */
public class AppInfo extends BaseActivity implements TitleBarView.onItemClickListener {


    private TitleBarView mAllinfoTitlebar;
    private RecyclerView mAllindoCustom;
    private YYTitleSearchView mAllinfoSearchView;

    /**
     * Full converted list; starts empty for the adapter's constructor and is replaced by a new
     * list object in `init_list` on the background thread.
     */
    private List<Chu_Recyle01> list = new ArrayList<>();
    private List<com.pelletro.quick_desktop.Enity.AppInfo> appInfoList = new ArrayList<>();
    private Chu_Recyle_Adapter01 mAdapter;
    /**
     * Rows currently handed to the adapter, read by the click handler; it stays null until the
     * background load assigns it.
     */
    private List<Chu_Recyle01> filterList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_info);
        init();
    }

    public void init() {
        mAllinfoTitlebar = findViewById( R.id.allinfo_titlebar );
        mAllindoCustom = findViewById( R.id.allindo_custom );
        mAllinfoSearchView = findViewById( R.id.allinfo_search_view );
        mAllinfoTitlebar.setOnItemClickListener( this );
        // A span count of 1 puts one item in each row, giving a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager( this,1 );
        mAllindoCustom.setLayoutManager( gridLayoutManager );
        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(getResources()
                .getColor(R.color.white), 15, 15, 99);
        mAllindoCustom.addItemDecoration( defaultItemDecoration );
        // Built with the still-empty `list`; the loaded rows arrive later through `setData`.
        mAdapter = new Chu_Recyle_Adapter01( this, list, true, R.drawable.bianhua02 );
        mAdapter.textcolor(0, Color.WHITE);
        mAllindoCustom.setAdapter( mAdapter );

        // 加载框
        Chu_Loading.getInstance(this).show();

        // 子线程执行
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread, so the package scan does not block the UI while the
                // loading dialog is visible.
                appInfoList = QuickDesktopApplication.getInstance().getAllAppInfo(
                        AppInfo.this,false
                );
                // 转换list
                init_list();
                // Same reference as `list`, so before any search a tap at position i reads the
                // full list's i-th entry.
                filterList = list;
                // The adapter and the dialog are views, so both updates are posted back to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setData(list,"");
                        Chu_Loading.getInstance(AppInfo.this).dismiss();
                    }
                });

            }
        });

        mAdapter.setClick(new Chu_Recyle_Adapter01.onChu_Recyle01Listner() {
            @Override
            public void click(int i) {
                // `init_list` puts the package name in the third constructor argument, which
                // `getT2` returns here; `getT1` holds the label.
                start(filterList.get(i).getT2());
                Log.d("测试", "测试在此" + filterList.get(i).getT1());
                Log.d("测试", "测试在此" + filterList.get(i).getT2());


            }

            @Override
            public void longclick() {
                // A long click resets the adapter, and the list taps read, to the full list.
                filterList = list;
                mAdapter.setData(list,false,false);
            }

            @Override
            public void checkclick(boolean check, int i) {

            }
        });


        // 搜索监听
        mAllinfoSearchView.setOnQueryTextListener(new YYTitleSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                return false;
            }

            // Keeps rows whose label contains the typed text, using case-sensitive
            // `String.contains`. For example, with labels "Camera" and "Calendar", "Ca" keeps
            // both, while "ca" keeps neither. Empty text matches every label.
            @Override
            public boolean onQueryTextChange(String newText) {
                // 搜索
                List<Chu_Recyle01> chuRecyle01List = new ArrayList<>();
                for (Chu_Recyle01 chu_Recyle01 : list) {
                    if (chu_Recyle01.getT1().contains(newText) || chu_Recyle01.equals(newText)){
                        chuRecyle01List.add(chu_Recyle01);
                    }
                }
                // Updated together with the adapter so that tap positions match the filtered rows.
                filterList = chuRecyle01List;
                mAdapter.setData(chuRecyle01List, newText);
                return false;
            }

            @Override
            public boolean onQueryTextCleared() {
                // Clearing the search shows the full list again and points taps back at it.
                filterList = list;
                mAdapter.setData(list,"");
                return false;
            }
        });
    }

    /**
     * 跳转应用
     *
     * @param packageName
     */
    private void start(String packageName) {
        // Asks for MAIN/LAUNCHER activities limited to this package, which gives the entry
        // activity the home screen would open.
        PackageManager packageManager = this.getPackageManager();
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packageName);
        List<ResolveInfo> resolveinfoList = packageManager
                .queryIntentActivities(resolveIntent, 0);
        ResolveInfo resolveinfo;
        try {
            // With no launcher activity, the list is empty and `next()` throws
            // `NoSuchElementException`; the catch below turns that into a warning toast.
            resolveinfo = resolveinfoList.iterator().next();
            if (resolveinfo != null) {
                String className = resolveinfo.activityInfo.name;
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // Starts the chosen app in its own task rather than stacking it on this activity's
                // task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName cn = new ComponentName(packageName, className);
                intent.setComponent(cn);
                startActivity(intent);
            } else {
                ToastUtil.err("jjjj");
            }
        } catch (Exception e) {
            ToastUtil.warning("无法打开此应用");
            e.printStackTrace();
        }

    }

    /*
     *初始化recycleview的数组格式
     * */
    private void init_list() {
        // Maps icon, label and package name into each row in that order, keeping the order of
        // `appInfoList`.
        list = appInfoList.stream().map(m -> new Chu_Recyle01(m.icon,m.label,m.package_name)).collect(Collectors.toList());
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onMenuClick(View v) {
        //显示搜索
        mAllinfoSearchView.showSearch();
    }

    @Override
    public void onTitleClick(View v) {

    }
}
