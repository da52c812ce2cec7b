/*
 * Exercises MainActivity's tile grid, its long-press menu, the mode spinner, the drawer rows, the
 * usage tip and the title-bar menu under Robolectric. setUp resets ADSDK's statics, calls
 * startInit on the real application and removes the active network before each test. Records are
 * added through HandleData.save_op02 or seed before MainActivity is built, and the tests then
 * compare the tiles with the stored Function_Design rows. The helpers laid, row, tile and name
 * force a fixed layout so that view holders exist to read and click. started reduces the next
 * started intent to a short string, which keeps the assertions compact.
 */
package com.pelletro.quick_desktop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.quick_desktop.AD.ADSDK;
import com.pelletro.quick_desktop.Enity.Function_Design;
import com.pelletro.quick_desktop.Enity.Recyle01;
import com.pelletro.quick_desktop.Handle.HandleData;
import com.pelletro.quick_desktop.Page.PicFix;
import com.pelletro.quick_desktop.Page.Quick_Design;
import com.pelletro.quick_desktop.Page.Set_Page.Set_main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The real application instance, needed for its database and preference helpers such as
     * queryAll, insertData, getIntData and setIntegerData.
     */
    private QuickDesktopApplication app;

    @Before
    public void setUp() {
        ADSDK.mIsGDT = false;
        ADSDK.mOnADResultListener = null;
        app = QuickDesktopApplication.getInstance();
        // startInit prepares the database that the tests seed and query, so it runs before any
        // save.
        app.startInit();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    private static ActivityController<MainActivity> start() {
        // setup() drives the activity from create through resume. Idling the main looper
        // afterwards runs work posted during startup before any assertion.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return c;
    }

    private static MainActivity main() {
        return start().get();
    }

    /**
     * RecyclerView binds holders only during layout, so the view is measured and laid out at
     * 1080x1920 before each lookup. Without this, findViewHolderForAdapterPosition returns null.
     */
    private static RecyclerView laid(Activity a, int id) {
        ShadowLooper.idleMainLooper();
        RecyclerView rv = a.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static View row(Activity a, int id, int i) {
        // Position i must fall within the laid-out 1920-pixel height; otherwise no holder exists
        // and reading itemView throws.
        return laid(a, id).findViewHolderForAdapterPosition(i).itemView;
    }

    private static View tile(Activity a, int i) {
        return row(a, R.id.main_custom, i);
    }

    private static TextView name(Activity a, int i) {
        return tile(a, i).findViewById(R.id.recyle_dialog01_name);
    }

    private static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private String started(Activity a) {
        // Consumes the next started intent. An explicit intent gives its class name, an implicit
        // one gives "action data", and no intent gives null. For example, dialing 10086 gives
        // "android.intent.action.DIAL tel:10086".
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent() != null ? i.getComponent().getClassName() : i.getAction() + " " + i.getDataString();
    }

    /** Long-presses tile i and taps the menu entry with that text. */
    private void menu(Activity a, int i, String item) {
        tile(a, i).performLongClick();
        ShadowLooper.idleMainLooper();
        // The menu is a PopupWindow found through the application shadow. Entries are matched by
        // their text, and tapping one must close the popup.
        PopupWindow w = shadowOf(app).getLatestPopupWindow();
        assertTrue(w.isShowing());
        ViewGroup lin = w.getContentView().findViewById(com.pelletro.mylibrary.R.id.chu_poup_lin01);
        for (int k = 0; k < lin.getChildCount(); k++) {
            if (item.equals(((TextView) lin.getChildAt(k)).getText().toString())) {
                click(lin.getChildAt(k));
                assertFalse(w.isShowing());
                return;
            }
        }
        // Reached only when no entry's text equals item.
        fail("no menu entry " + item);
    }

    private List<Function_Design> records() {
        return app.queryAll(Function_Design.class);
    }

    /**
     * Creates dir if needed, writes an 8x8 blank PNG into it, and returns the absolute path. The
     * path serves as a tile icon or as a file for the image picker to list.
     */
    private static String png(File dir, String name) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    /**
     * Inserts a row directly rather than through HandleData, so the icon path (data01) and the id
     * in data02 are known in advance. For example, title "拨号1" gets id "id-拨号1", which the pin
     * test compares with the shortcut id.
     */
    private void seed(String title, String type, String message, String icon) {
        Function_Design f = new Function_Design();
        f.setTitle(title);
        f.setType(type);
        f.setMessage(message);
        f.setData01(icon);
        f.setData02("id-" + title);
        app.insertData(f);
    }

    // Job 3
    @Test
    public void gridShowsRecordsInOrderRunsTilesAndShowsNewOnesOnReturn() {
        // Two records plus the trailing add tile make three grid items, and tapping the add tile
        // opens Quick_Design.
        HandleData.save_op02("拨号1", "1", "10086");
        HandleData.save_op02("拨号2", "1", "97878");
        ActivityController<MainActivity> c = start();
        MainActivity a = c.get();
        assertEquals(3, laid(a, R.id.main_custom).getAdapter().getItemCount());
        assertEquals("拨号1", name(a, 0).getText().toString());
        assertEquals("拨号2", name(a, 1).getText().toString());
        // Tile 1 dials the number stored in the second record, showing that tile positions follow
        // record order.
        click(tile(a, 1));
        assertEquals(Intent.ACTION_DIAL + " tel:97878", started(a));
        click(tile(a, 2));
        assertEquals(Quick_Design.class.getName(), started(a));

        // The record is added while the activity is stopped. The restart path must reload, so the
        // new tile appears at index 2, just before the add tile.
        c.pause().stop();
        HandleData.save_op02("本机软件搜索1", "8", "");
        c.restart().start().resume();
        assertEquals(4, laid(a, R.id.main_custom).getAdapter().getItemCount());
        assertEquals("本机软件搜索1", name(a, 2).getText().toString());
        assertEquals(View.VISIBLE, name(a, 2).getVisibility());
        click(tile(a, 3));
        assertEquals(Quick_Design.class.getName(), started(a));
        click(tile(a, 0));
        assertEquals(Intent.ACTION_DIAL + " tel:10086", started(a));
    }

    // Job 4
    @Test
    public void modeSpinnerSetsColumnsAndTextSizeAndIsRestored() {
        HandleData.save_op02("拨号1", "1", "10086");
        MainActivity a = main();
        Spinner mode = a.findViewById(R.id.main_mode);
        // Before any selection, the grid has three columns.
        assertEquals(3, ((GridLayoutManager) laid(a, R.id.main_custom).getLayoutManager()).getSpanCount());
        // Each row holds {spinner position, expected span count, expected text size in sp}. For
        // example, position 1 gives two columns at 18 sp.
        int[][] modes = {{1, 2, 18}, {2, 1, 24}};
        for (int[] m : modes) {
            mode.setSelection(m[0]);
            ShadowLooper.idleMainLooper();
            assertEquals(m[1], ((GridLayoutManager) laid(a, R.id.main_custom).getLayoutManager()).getSpanCount());
            assertEquals(sp(m[2]), name(a, 0).getTextSize(), 0.01f);
            // The selected position is saved as "quick_mode". The fresh activity b below must
            // restore position 2 from it, with one column at 24 sp.
            assertEquals(m[0], app.getIntData("quick_mode"));
        }
        MainActivity b = main();
        assertEquals(2, ((Spinner) b.findViewById(R.id.main_mode)).getSelectedItemPosition());
        assertEquals(1, ((GridLayoutManager) laid(b, R.id.main_custom).getLayoutManager()).getSpanCount());
        assertEquals(sp(24), name(b, 0).getTextSize(), 0.01f);
    }

    private float sp(int v) {
        // Converts sp to pixels with the app's display metrics, because getTextSize reports
        // pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, app.getResources().getDisplayMetrics());
    }

    // Job 5: 添加至主屏幕
    @Test
    public void pinRequestReachesLauncherAndItsBroadcastToasts() throws Exception {
        // The icon is a real PNG in filesDir, so the shortcut can be built with an image.
        seed("拨号1", "1", "10086", png(app.getFilesDir(), "phone.png"));
        MainActivity a = main();
        menu(a, 0, "添加至主屏幕");
        // Robolectric's ShortcutManager records the pin request, so getPinnedShortcuts lists what
        // the menu asked to pin.
        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        ShortcutInfo s = pinned.get(0);
        assertEquals("id-拨号1", s.getId());
        assertEquals("拨号1", s.getShortLabel().toString());
        // The shortcut carries the same dial intent the tile runs, so it works without opening the
        // app.
        assertEquals(Intent.ACTION_DIAL, s.getIntent().getAction());
        assertEquals("tel:10086", s.getIntent().getDataString());
        // The launcher's pin-success broadcast (the request's IntentSender) reached MyReceiver.
        assertEquals("创建成功了", ShadowToast.getTextOfLatestToast());
    }

    // Rules of the pin request: a map tile needs a known map app; a network tile comes back to MainActivity.
    @Test
    public void pinRulesForMapAndNetworkTiles() throws Exception {
        // A map tile (type "0") with no icon and a network-test tile (type "3") with one.
        seed("导航1", "0", "天安门", null);
        seed("自测网络1", "3", "", png(app.getFilesDir(), "testnetwork.png"));
        MainActivity a = main();
        ShortcutManager sm = app.getSystemService(ShortcutManager.class);
        menu(a, 0, "添加至主屏幕");
        // While quick_map is unset, the request stops with a toast asking the user to try the tile
        // on this page first.
        assertEquals("先尝试能否在本页面点击成功", ShadowToast.getTextOfLatestToast());
        // After quick_map is set to 3, the request stops with the no-map-app toast instead.
        // Neither attempt pins anything.
        HandleData.setstatus("quick_map", 3);
        menu(a, 0, "添加至主屏幕");
        assertEquals("你手机没有高德地图或是腾讯地图，无法添加这个方法至主屏幕！", ShadowToast.getTextOfLatestToast());
        assertTrue(sm.getPinnedShortcuts().isEmpty());

        menu(a, 1, "添加至主屏幕");
        // A network tile's shortcut does not carry the action itself. It reopens MainActivity with
        // the record's database id in "functionID", and pinning it also finishes the current
        // MainActivity.
        Intent back = sm.getPinnedShortcuts().get(0).getIntent();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(records().get(1).getId(), back.getLongExtra("functionID", 0));
        assertTrue(a.isFinishing());
    }

    // Job 5: 更改标题, 更换图标, 删除
    @Test
    public void renameChangeIconAndDeleteKeepTilesAndRecordsAligned() throws Exception {
        // Three dial records are used so that deleting the first one shifts both the stored list
        // and the tiles.
        HandleData.save_op02("拨号1", "1", "10086");
        HandleData.save_op02("拨号2", "1", "97878");
        HandleData.save_op02("拨号3", "1", "13812345678");
        MainActivity a = main();

        menu(a, 0, "更改标题");
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        // The rename dialog's EditText is found by walking the decor view and arrives pre-filled
        // with the current title.
        EditText text = findEdit(edit.getWindow().getDecorView());
        assertEquals("拨号1", text.getText().toString());
        text.setText("妈妈");
        click(edit.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("妈妈", name(a, 0).getText().toString());
        // The tile text and the stored title both change, keeping the grid and the database in
        // step.
        assertEquals("妈妈", records().get(0).getTitle());

        // Without the storage grant the explanation comes first; cancel changes nothing.
        String before = records().get(1).getData01();
        menu(a, 1, "更换图标");
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals("好吧", ShadowToast.getTextOfLatestToast());
        assertEquals(before, records().get(1).getData01());

        // Once READ_EXTERNAL_STORAGE is granted, the icon entry opens a picker whose first item is
        // the image placed in the public Pictures directory.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        png(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "cat.png");
        menu(a, 1, "更换图标");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowLooper.idleMainLooper();
        // The chosen image is copied into filesDir under its own name. The record's data01 and the
        // in-memory tile list, read by reflection from recyle01List, must both point at that copy.
        String copied = new File(app.getFilesDir(), "cat.png").getAbsolutePath();
        assertTrue(new File(copied).isFile());
        assertEquals(copied, records().get(1).getData01());
        List<Recyle01> tiles = ReflectionHelpers.getField(a, "recyle01List");
        assertEquals(copied, tiles.get(1).getImg1());

        // Deleting tile 0 removes its record. The remaining tiles shift down by one, so index 1
        // now dials the third number.
        menu(a, 0, "删除");
        assertEquals(2, records().size());
        assertEquals("拨号2", records().get(0).getTitle());
        assertEquals(3, laid(a, R.id.main_custom).getAdapter().getItemCount());
        assertEquals("拨号2", name(a, 0).getText().toString());
        click(tile(a, 1));
        assertEquals(Intent.ACTION_DIAL + " tel:13812345678", started(a));
        // A long press on the add tile opens Quick_Design instead of the menu.
        tile(a, 2).performLongClick();
        assertEquals(Quick_Design.class.getName(), started(a));
    }

    /**
     * Depth-first search that returns the first EditText under v, or null when there is none.
     */
    private static EditText findEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = findEdit(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    // Job 9
    @Test
    public void drawerRowsAndExitButton() {
        MainActivity a = main();
        // Row 0 asks for confirmation first. The mail intent targets the feedback address, its
        // body includes the device model, the Android release and the qsn string, and the same
        // address is copied to the clipboard.
        click(row(a, R.id.set_items, 0));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Intent mail = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains(android.os.Build.MODEL) && body.contains("Android" + android.os.Build.VERSION.RELEASE)
                && body.contains(app.getString(R.string.qsn)));
        assertEquals("feedback@mail.example",
                app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        click(row(a, R.id.set_items, 1));
        // Row 1 opens this package's store page through a market: URI.
        assertEquals(Intent.ACTION_VIEW + " market://details?id=" + app.getPackageName(), started(a));

        // Each row holds {title shown in WebViewActivity's title bar, URL suffix}. Drawer rows 2
        // and 3 open the privacy page first, the reverse of the launch dialog's link order.
        String[][] pages = {{"《隐私政策》", "/quick_desktop/private.html"}, {"《服务协议》", "/quick_desktop/server.html"}};
        for (int i = 0; i < 2; i++) {
            click(row(a, R.id.set_items, 2 + i));
            Intent web = shadowOf(a).getNextStartedActivity();
            assertTrue(web.getStringExtra("url").endsWith(pages[i][1]));
            WebViewActivity w = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
            assertEquals(pages[i][0], ((TextView) ((ViewGroup) w.findViewById(R.id.web_titlebar)).getChildAt(1)).getText().toString());
        }

        click(row(a, R.id.set_items, 4));
        Intent set = shadowOf(a).getNextStartedActivity();
        assertEquals(Set_main.class.getName(), set.getComponent().getClassName());
        Set_main s = Robolectric.buildActivity(Set_main.class, set).setup().get();
        // Child 0 of Set_main's title bar acts as a back button and finishes the activity.
        click(((ViewGroup) s.findViewById(R.id.set_turntable_titlebar)).getChildAt(0));
        assertTrue(s.isFinishing());

        Set_main s2 = Robolectric.buildActivity(Set_main.class, set).setup().get();
        // A second Set_main and a PicFix with an empty "datas" extra are open when set_b1 is
        // pressed. All of them, along with MainActivity, must finish.
        PicFix p = Robolectric.buildActivity(PicFix.class, new Intent(app, PicFix.class).putExtra("datas", "")).setup().get();
        click(a.findViewById(R.id.set_b1));
        assertTrue(a.isFinishing() && s2.isFinishing() && p.isFinishing());
    }

    // Job 10
    @Test
    public void usageTipOpensVideoAndStaysHiddenFromTheFourthClose() {
        // Each pass builds a fresh MainActivity. The tip is visible on opens one through four, and
        // the "tips02" flag turns true only after the fourth close.
        for (int close = 1; close <= 4; close++) {
            MainActivity a = main();
            TextView tips = a.findViewById(R.id.main_tips);
            assertEquals(View.VISIBLE, tips.getVisibility());
            Spanned t = (Spanned) tips.getText();
            ClickableSpan[] spans = t.getSpans(0, t.length(), ClickableSpan.class);
            // The single clickable span covers the bracketed link text. Clicking it opens a dialog
            // whose WebView loads the tutorial video.
            assertEquals("《点击查看使用说明》", t.subSequence(t.getSpanStart(spans[0]), t.getSpanEnd(spans[0])).toString());
            spans[0].onClick(tips);
            ShadowLooper.idleMainLooper();
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(d.isShowing());
            assertEquals("https://www.vendor.example/download/quick_desktop/ioi.mp4",
                    shadowOf((android.webkit.WebView) d.findViewById(R.id.mp4_webview)).getLastLoadedUrl());
            click(d.findViewById(R.id.mp4_close));
            assertFalse(d.isShowing());
            // Closing the dialog hides the tip on the current screen even before the flag is set.
            assertEquals(View.GONE, tips.getVisibility());
            assertEquals(close == 4, app.getBooleanData("tips02"));
        }
        // With tips02 set, a new MainActivity starts with the tip already hidden.
        assertEquals(View.GONE, main().findViewById(R.id.main_tips).getVisibility());
    }

    // Job 11
    @Test
    public void titleMenuThanksResetsCountAndIsHiddenForGdt() {
        // A nonzero quickcount is stored first so that the reset to 0 can be seen.
        app.setIntegerData("quickcount", 7);
        MainActivity a = main();
        // Child 2 of the title bar is the menu button. Clicking it shows a thank-you toast and
        // sets quickcount to 0.
        View menu = ((ViewGroup) a.findViewById(R.id.main_titlebar)).getChildAt(2);
        assertEquals(View.VISIBLE, menu.getVisibility());
        click(menu);
        assertEquals("感谢支持！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, app.getIntegerData("quickcount"));

        // With mIsGDT set, the same button is built hidden; setUp sets the flag back to false for
        // the next test.
        ADSDK.mIsGDT = true;
        assertEquals(View.GONE, ((ViewGroup) main().findViewById(R.id.main_titlebar)).getChildAt(2).getVisibility());
    }
}
