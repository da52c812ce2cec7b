/*
 * Shows the set_main layout and hooks its title bar to this screen, where the back button closes
 * the activity and taps on the title or menu do nothing.
 */
package com.pelletro.quick_desktop.Page.Set_Page;

import android.os.Bundle;
import android.view.View;

import com.pelletro.quick_desktop.R;
import com.pelletro.quick_desktop.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class Set_main extends BaseActivity implements TitleBarView.onItemClickListener {
    private TitleBarView mSetTurntableTitlebar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_main);
        init();
    }

    public void init(){
        // init runs right after setContentView, so the title bar id must exist in set_main or the
        // next line fails.
        mSetTurntableTitlebar=findViewById(R.id.set_turntable_titlebar);
        mSetTurntableTitlebar.setOnItemClickListener(this);
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onMenuClick(View view) {

    }
}
