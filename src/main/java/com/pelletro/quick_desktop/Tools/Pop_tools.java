/*
 * Static helpers that build popup menus and dialogs and report the user's choice through three
 * callback interfaces. The popup menus fill a PopupMenu with string titles, optionally with icons,
 * and report false with a null item when the input cannot build a menu. Three dialogs are built
 * from shared layout resources through LayoutDialogUtil. The confirm buttons hand back the entered
 * text together with the dialog, and none of them closes the dialog, so the callback has to
 * dismiss it. A further dialog takes two text fields and forces the soft keyboard open while it is
 * in use.
 */
package com.pelletro.quick_desktop.Tools;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.pelletro.mylibrary.R;
import com.pelletro.mylibrary.Utils01.LayoutDialogUtil;

import java.lang.reflect.Method;
import java.util.List;

public class Pop_tools {

    //popumenu
    public static void showPopupMenu(final Context context, final View view,
                                     String[] strings, int gravity, final OnPopupMenuListener onPopupMenuListener) {
        // Each string becomes a menu item added with no id, so callers tell taps apart by the
        // item's title.
        PopupMenu popupMenu = new PopupMenu(context, view);
        // chu_popmenu is inflated first, so the strings are appended after whatever items that
        // resource declares.
        popupMenu.getMenuInflater().inflate(R.menu.chu_popmenu, popupMenu.getMenu());
        for (String str : strings) {
            popupMenu.getMenu().add(str);
        }

        //当传入的值为0时，提示让其重新传值
        if (strings.length == 0) {
            // An empty array shows no menu and reports false with a null item. The loop above ran
            // zero times, so nothing was added.
            onPopupMenuListener.result(false, null);
            return;
        }
        // Gravity aligns the menu relative to the anchor view.
        popupMenu.setGravity(gravity);
        popupMenu.show();
        //设置菜单项点击监听
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Every tap reports true with the tapped item. Returning true marks the click as
                // handled.
                onPopupMenuListener.result(true, item);
                return true;
            }
        });
        //设置menu的隐藏事件
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {

            }
        });


    }

    //popumenu带参的方式
    public static void showPopupMenu(final Context context, final View view,
                                     List<String> mlists, final OnPopupMenuListener onPopupMenuListener) {
        // Unlike the array version, this one inflates no menu resource and sets no gravity, and it
        // checks for an empty list before adding anything.
        final PopupMenu popupMenu = new PopupMenu(context, view);

        if (mlists.size() == 0) {
            onPopupMenuListener.result(false, null);
            return;
        }
        for (String str : mlists) {
            popupMenu.getMenu().add(str);
        }


        popupMenu.show();
        //设置菜单项点击监听
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onPopupMenuListener.result(true, item);
                return true;
            }
        });
        //设置menu的隐藏事件
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {

            }
        });
    }

    /**
     * 带有Icon在前面PupMenu
     *
     * @param context
     * @param view
     * @param mlists
     * @param onPopupMenuListener
     */
    public static void showPopupMenu(final Context context, final View view,
                                     List<String> mlists, int[] icons, final OnPopupMenuListener onPopupMenuListener) {
        // Pairs titles[i] with icons[i], where each icon is a drawable resource id.
        final PopupMenu popupMenu = new PopupMenu(context, view);
        popupMenu.getMenuInflater().inflate(R.menu.chu_popmenu, popupMenu.getMenu());
        // Mismatched lengths report false without showing a menu. For example, 2 titles with 3
        // icons fail here.
        if (icons.length != mlists.size()) {
            onPopupMenuListener.result(false, null);
            return;
        }
        if (icons.length == 0) {
            onPopupMenuListener.result(false, null);
            return;
        }
        for (int i = 0; i < icons.length; i++) {
            popupMenu.getMenu().add(mlists.get(i)).setIcon(icons[i]);
        }
        // PopupMenu hides item icons by default, so they must be enabled before the menu is shown.
        setIconEnable(popupMenu.getMenu(), true);
        popupMenu.show();
        //设置菜单项点击监听
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onPopupMenuListener.result(true, item);
                return true;
            }
        });
        //设置menu的隐藏事件
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {

            }
        });
    }

    //显示icon的一些状态
    private static void setIconEnable(Menu menu, boolean enable) {
        try {
            // Reflection on the platform's internal MenuBuilder turns on optional icon display.
            // This works only when the menu is a MenuBuilder that still has that method.
            Class<?> clazz = Class.forName("com.android.internal.view.menu.MenuBuilder");
            Method m = clazz.getDeclaredMethod("setOptionalIconsVisible", boolean.class);
            m.setAccessible(true);
            m.invoke(menu, enable);
        } catch (Exception e) {
            // Any failure is only printed, and the menu then still shows but without icons.
            e.printStackTrace();
        }
    }

    /**
     * 提示
     * @param context
     * @param title
     * @param msg
     * @param tag
     */
    public static void showInput(final Context context, String title, String msg, int tag, final OnDialogListener onDialogListener) {

        // The dialog is shown before its child views are looked up, and those views come from the
        // chu_showpop_center layout.
        final Dialog dialog = LayoutDialogUtil.createDialog(context, R.layout.chu_showpop_center);
        dialog.show();
        TextView mShowpopCenterTitle = dialog.findViewById(R.id.showpop_center_title);
        final EditText mShowpopCenterInput = dialog.findViewById(R.id.showpop_center_input);
        Button mShowpopCenterCancel = dialog.findViewById(R.id.showpop_center_cancel);
        Button mShowpopCenterSure = dialog.findViewById(R.id.showpop_center_sure);
        mShowpopCenterTitle.setText(title);
        mShowpopCenterInput.setHint(msg);
        // tag is applied as InputType flags, for example InputType.TYPE_CLASS_NUMBER to limit the
        // field to digits.
        mShowpopCenterInput.setInputType(tag);


        mShowpopCenterCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only dismisses the dialog and never calls the listener.
                dialog.dismiss();
            }
        });

        mShowpopCenterSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text may be an empty string if the user typed nothing. The dialog stays open
                // until the listener dismisses it.
                String text = mShowpopCenterInput.getText().toString();
                onDialogListener.result(true, text, dialog);
            }
        });
    }

    public static void showCenter(final Context context, String title, String msg, int type, int gravity, final OnDialogListener onDialogListener) {

        // Uses the same layout as showInput, but leaves the field's input type as the layout
        // defines it, paints the title black and applies gravity to the title.
        final Dialog dialog = LayoutDialogUtil.createDialog(context, R.layout.chu_showpop_center);
        dialog.show();
        TextView mShowpopCenterTitle = dialog.findViewById(R.id.showpop_center_title);
        final EditText mShowpopCenterInput = dialog.findViewById(R.id.showpop_center_input);
        Button mShowpopCenterCancel = dialog.findViewById(R.id.showpop_center_cancel);
        Button mShowpopCenterSure = dialog.findViewById(R.id.showpop_center_sure);
        mShowpopCenterTitle.setTextColor(Color.BLACK);
        mShowpopCenterTitle.setText(title);
        mShowpopCenterInput.setHint(msg);
        mShowpopCenterTitle.setGravity(gravity);


        mShowpopCenterCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        mShowpopCenterSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = mShowpopCenterInput.getText().toString();
                onDialogListener.result(true, text, dialog);
            }
        });
    }

    public static void showTips(final Context context, String title, String msg, int type, int gravity, final OnDialogListener onDialogListener) {

        // The tips dialog has only a confirm button, because the cancel view is hidden below.
        final Dialog dialog = LayoutDialogUtil.createDialog(context, R.layout.chu_tips);
        dialog.show();//显示这个view
        TextView mTipsTitle = dialog.findViewById(R.id.tips_title);//标题
        final TextView mTipsContent = dialog.findViewById(R.id.tips_content);//内容
        TextView mTipsCancel = dialog.findViewById(R.id.tips_cancel);//取消
        TextView mTipsSure = dialog.findViewById(R.id.tips_sure);//确定

        mTipsSure.setTextColor(Color.BLACK);
        mTipsTitle.setText(title);
        mTipsContent.setText(msg);//内容
        mTipsCancel.setVisibility(View.GONE);
        // This color is set after the black on the line above, so it is the one that shows.
        mTipsSure.setTextColor(context.getResources().getColor(com.pelletro.quick_desktop.R.color.colorAccent));
        mTipsTitle.setGravity(gravity);
        mTipsSure.setText("确定");


        mTipsCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();//取消的作用隐藏对话框
            }
        });//取消事件

        mTipsSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns the message shown in the dialog, not anything the user typed.
                String text = mTipsContent.getText().toString();
                onDialogListener.result(true, text, dialog);
            }
        });
    }


    public static void Showcenter(final Context context, String titletext, String hinText, String hinText02,
                                  String button01, String button02, final OnListner onListner) {
        // A two-field dialog where the first field accepts numbers only and the two buttons take
        // caller-supplied labels.
        final Dialog dialog = com.pelletro.mylibrary.Utils01.LayoutDialogUtil.createDialog(context,
                com.pelletro.quick_desktop.R.layout.twoedit);
        TextView mTwoeditTitle = dialog.findViewById(com.pelletro.quick_desktop.R.id.twoedit_title);//标题
        final EditText mTwoeditE1 = dialog.findViewById(com.pelletro.quick_desktop.R.id.twoedit_e1);//e1
        final EditText mTwoeditE2 = dialog.findViewById(com.pelletro.quick_desktop.R.id.twoedit_e2);//e2
        TextView mTwoeditCancel = dialog.findViewById(com.pelletro.quick_desktop.R.id.twoedit_cancel);//取消
        TextView mTwoeditSure = dialog.findViewById(com.pelletro.quick_desktop.R.id.twoedit_sure);//确定
        LinearLayout Lin01 = dialog.findViewById(com.pelletro.quick_desktop.R.id.chu_twoedit_lin01);
        mTwoeditTitle.setText(titletext);
        mTwoeditE1.setHint(hinText);
        mTwoeditE1.setInputType(InputType.TYPE_CLASS_NUMBER);
        mTwoeditE2.setHint(hinText02);
        mTwoeditCancel.setText(button01);//取消
        mTwoeditSure.setText(button02);//确认
        // ADJUST_RESIZE shrinks the dialog window when the keyboard opens instead of letting the
        // keyboard cover the fields.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 得到InputMethodManager的实例
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is forced open and focus moves to the first field, so typing lands there at
        // once.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0); // 开启键盘
        mTwoeditE1.requestFocus();

        mTwoeditCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();//取消的作用隐藏对话框
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden through the first field's window token, which both
                // buttons share.
                imm.hideSoftInputFromWindow(mTwoeditE1.getWindowToken(), 0);
            }
        });

        mTwoeditSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are read before the keyboard is hidden. The listener gets both
                // strings and the dialog and must dismiss the dialog itself.
                String e1 = mTwoeditE1.getText().toString();
                String e2 = mTwoeditE2.getText().toString();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mTwoeditE1.getWindowToken(), 0);//收回键盘
                onListner.result(e1, e2, dialog);
            }
        });

    }

    //提示事件的接口
    public interface OnDialogListener {
        /**
         * Every call in this class passes true. texts is the entered text, or for showTips the
         * shown message.
         */
        void result(boolean flag, String texts, Dialog dialog);
    }


    //带Popmeu的接口
    public interface OnPopupMenuListener {
        /**
         * result is false with a null item when the input cannot build a menu, and true with the
         * tapped item otherwise.
         */
        void result(boolean result, MenuItem item);
    }


    public interface OnListner {
        /**
         * text is the first (numeric) field and text02 the second.
         */
        void result(String text, String text02, Dialog dialog);
    }



}
