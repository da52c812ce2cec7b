/*
 * Lists the shortcut actions defined in `Custom_Enums.Function_Design` as a searchable one-column
 * list, and runs the matching `Design_OP` action when a row is tapped. `chuRecyle01List` keeps
 * every action and `chuRecyle01List02` holds the rows being shown. Search, clear and long click
 * each reassign the second list along with the adapter data. `Click_op` reads the tapped position
 * from it and chooses the action by the row's label text, so the labels in the enum and the switch
 * cases must match exactly. The Wi-Fi connect action first checks for the CHANGE_WIFI_STATE
 * permission.
 */
package com.pelletro.quick_desktop.Page;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.mylibrary.Enity.Chu_Recyle01;
import com.pelletro.mylibrary.Utils01.DefaultItemDecoration;
import com.pelletro.mylibrary.adapter.Chu_Recyle_Adapter01;
import com.pelletro.quick_desktop.Enity.Custom_Enums;
import com.pelletro.quick_desktop.Handle.Design_OP;
import com.pelletro.quick_desktop.R;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.searchview.YYTitleSearchView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * @Description : 便捷设计页面
 */
public class Quick_Design extends AppCompatActivity implements TitleBarView.onItemClickListener
        ,View.OnClickListener {


    private TitleBarView mDesignTitlebar;
    private YYTitleSearchView mDesignSearch;

    /**
     * Full action list, built once in `init` from the enum values with an empty third field.
     */
    private List<Chu_Recyle01> chuRecyle01List;
    /**
     * Rows currently shown, read by `Click_op`; it starts as the same reference as the full list.
     */
    private List<Chu_Recyle01> chuRecyle01List02;
    private RecyclerView mDesginCustom;
    private Chu_Recyle_Adapter01 mAdapter;
    private ImageView mDesignSearchopen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.quick_design );

        init();
    }

    /**
     * Request code sent with the Wi-Fi permission request so that its result can be told apart.
     */
    private static final int MY_PERMISSIONS_REQUEST_WIFI_CHANGE = 100;
    public void init() {
        mDesignTitlebar = findViewById( R.id.design_titlebar );
        mDesignSearch = findViewById( R.id.design_search );
        mDesginCustom = findViewById( R.id.desgin_custom );
        mDesignSearchopen = findViewById( R.id.design_searchopen );


        mDesignTitlebar.setOnItemClickListener( this );
        mDesignSearchopen.setOnClickListener( this );

        // 新建列表
        chuRecyle01List = Arrays.stream(Custom_Enums.Function_Design.values()).map(m -> new Chu_Recyle01(
                m.getImgs(),m.getT1(),""
        )).collect(Collectors.toList());
        // 适配器
        GridLayoutManager gridLayoutManager = new GridLayoutManager( this,1 );

        // A span count of 1 gives one action per row.
        mDesginCustom.setLayoutManager( gridLayoutManager );
        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(getResources()
                .getColor(R.color.backgraound_color), 10, 20, 99);
        mDesginCustom.addItemDecoration( defaultItemDecoration );
        mAdapter = new Chu_Recyle_Adapter01( this, chuRecyle01List, true, R.drawable.bianhua01 );
        mDesginCustom.setAdapter( mAdapter );
        chuRecyle01List02 = chuRecyle01List;
        mAdapter.setClick(new Chu_Recyle_Adapter01.onChu_Recyle01Listner() {
            // Position i refers to the rows currently shown, not to the enum order.
            @Override
            public void click(int i) {
                // 点击操作
                Click_op(i);
            }

            @Override
            public void longclick() {
                // A long click resets the adapter, and the list taps read, to the full list.
                chuRecyle01List02 = chuRecyle01List;
                mAdapter.setData(chuRecyle01List,false,false);
            }

            @Override
            public void checkclick(boolean check, int i) {

            }
        });

        // 搜索
        mDesignSearch.setOnQueryTextListener(new YYTitleSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            // Case-sensitive substring match on the label, for example "网络" keeps both "自测网络" and
            // "连接网络". Empty text matches every row.
            @Override
            public boolean onQueryTextChange(String newText) {
                Log.d("测试", "测试在此" + newText);
                // 实时过滤
                Log.d("SimpleSearchView", "Text changed:" + newText);
                List<Chu_Recyle01> chu_recyle01s = new ArrayList<>();// 空列表，储存被过滤后的数据
                for(Chu_Recyle01 chu_recyle01 : chuRecyle01List){
                    if(chu_recyle01.getT1().contains( newText ) || chu_recyle01.equals( newText )){
                        // 把包含的对象加到新List里
                        chu_recyle01s.add(chu_recyle01);
                    }
                }
                // Kept in step with the adapter so that `Click_op` resolves taps against the
                // filtered rows.
                chuRecyle01List02 = chu_recyle01s;
                mAdapter.setData( chu_recyle01s,newText );

                return false;
            }

            @Override
            public boolean onQueryTextCleared() {
                // Clearing restores the full list for both the display and tap lookup.
                chuRecyle01List02 = chuRecyle01List;
                mAdapter.setData( chuRecyle01List,"" );
                return false;
            }
        });
    }

    /*
    * 各个便捷操作的点击事件
    * */
    private void Click_op(int position) {
        // Indexes the shown list, so a tap at position 0 after filtering runs the first matching
        // action, not the first enum entry.
        Chu_Recyle01 item = chuRecyle01List02.get(position);
        // Dispatch is by visible label text; a label with no matching case falls through and does
        // nothing.
        switch (item.getT1()) {
            case "手电筒开关":
                Design_OP.LightSwitch();
                break;
            case "发短信":
                Design_OP.Send(this);
                break;
            case "打电话":
                Design_OP.Call(this);
                break;
            case "自测网络":
                Design_OP.TestNetWork(this);
                break;
            case "固定图片":
                Design_OP.PicFixed(this);
                break;
            case "导航":
                Design_OP.Navigation(this);
                break;
            case "跳转浏览器":
                Design_OP.OpenUri(this);
                break;
            case "本机软件搜索":
                Design_OP.ToAppinfo(this );
                break;
            case "连接网络":
                // When the permission is missing, this tap only asks for it, and `Connect_NetWork`
                // runs from here only when the permission is already held.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CHANGE_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CHANGE_WIFI_STATE},
                            MY_PERMISSIONS_REQUEST_WIFI_CHANGE);
                } else {
                    // Permission has already been granted, call the method to change Wi-Fi state
                    Design_OP.Connect_NetWork(this );
                }
                break;
        }
    }


    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onMenuClick(View v) {
        ToastUtil.success( "到时候设置保存的" );
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onClick(View v) {
        // Only the search icon opens the search view; other clicks routed here are ignored.
        if (v.getId() == R.id.design_searchopen){
            mDesignSearch.showSearch();
        }
    }
}
