/*
 * Opens, runs a stored shortcut action chosen by the "functionID" intent extra, and closes. It
 * loads every saved `Function_Design`, finds the one whose id matches, and switches on its type
 * string. Only type "6" is handled, toggling the flashlight and then finishing.
 */
package com.pelletro.quick_desktop.Page;

import android.os.Bundle;

import com.pelletro.quick_desktop.Enity.Function_Design;
import com.pelletro.quick_desktop.Handle.ListenerOP;
import com.pelletro.quick_desktop.QuickDesktopApplication;
import com.pelletro.quick_desktop.R;
import com.pelletro.quick_desktop.Utils.BaseActivity;

import java.util.List;
import java.util.stream.Collectors;

public class Transform extends BaseActivity {

    private List<Function_Design> functionDesignList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transform);

        // Loaded before `go_home`, which searches this list.
        functionDesignList = QuickDesktopApplication.getInstance().queryAll(Function_Design.class);
        go_home();
    }

    /*
     * 穿透过来
     * */
    private void go_home() {
        // The default 0 stands for a missing extra; in that case the method returns and the
        // activity stays open.
        Long id = getIntent().getLongExtra("functionID", 0L);
        if (id == 0L){
            return;
        }
        List<Function_Design> function_designs = functionDesignList.stream().filter(m -> m.getId() == id).collect(Collectors.toList());
        // Continues only when exactly one stored record has the id, so either no match or
        // duplicates stop the action.
        if (function_designs.size() != 1){
            return;
        }
        String type = function_designs.get(0).getType();
        // Only type "6" calls `finish`, so any other type leaves this screen open.
        switch (type){
            case "6":
                //手电筒开关
                ListenerOP.LightSwitch(QuickDesktopApplication.getContext());
                finish();
                break;
        }
    }
}
