/*
 * Tests Quick_Design, the screen that lists function templates and creates Function_Design records
 * from them, plus the number check HandleData.verify_phone. setUp resets ADSDK's statics, calls
 * startInit, removes the network and builds the activity fresh for each test. rows lays out the
 * template list tall enough for every row to be bound and returns the titles in order; tap, create
 * and confirm then drive a row and its dialogs. saved and check read the stored records back by
 * title, type code, message, icon path in filesDir and a non-empty time. Type codes in these tests
 * run from "0" for navigation to "8" for app search.
 */
package com.pelletro.quick_desktop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.quick_desktop.AD.ADSDK;
import com.pelletro.quick_desktop.Enity.Function_Design;
import com.pelletro.quick_desktop.Handle.HandleData;
import com.pelletro.quick_desktop.Page.Quick_Design;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** Job 6: Quick_Design's templates, search and creators, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class QuickDesignTest {
    /**
     * Template titles in the order the unfiltered list shows them. The search assertions compare
     * whole lists against this array.
     */
    private static final String[] TEMPLATES = {"导航", "打电话", "发短信", "自测网络", "连接网络", "跳转浏览器", "手电筒开关", "固定图片", "本机软件搜索"};
    private Application app;
    private QuickDesktopApplication qd;
    private Quick_Design activity;
    /**
     * The template list. rows and tap read it by adapter position.
     */
    private RecyclerView rv;

    @Before
    public void setUp() {
        ADSDK.mIsGDT = false;
        ADSDK.mOnADResultListener = null;
        app = RuntimeEnvironment.getApplication();
        qd = QuickDesktopApplication.getInstance();
        qd.startInit();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity = Robolectric.buildActivity(Quick_Design.class).setup().get();
        rv = activity.findViewById(R.id.desgin_custom);
    }

    private List<String> rows() {
        // A 4000-pixel height leaves room for all nine rows, so every position has a view holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(com.pelletro.mylibrary.R.id.chu_item_t1)).getText().toString());
        }
        return titles;
    }

    private void tap(String title) {
        // For a title that is not shown, indexOf returns -1 and no holder exists, so callers pass
        // only titles currently in the list.
        int i = rows().indexOf(title);
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the row, types text into its edit dialog and confirms. */
    private void create(String title, String text) {
        tap(title);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The text goes into the dialog's first EditText, and the positive button then confirms.
        find(d.getWindow().getDecorView(), EditText.class).setText(text);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private List<Function_Design> saved() {
        return qd.queryAll(Function_Design.class);
    }

    private static void check(Function_Design f, String title, String type, String message, String icon) {
        assertEquals(title, f.getTitle());
        assertEquals(type, f.getType());
        assertEquals(message, f.getMessage());
        // icon is a file name resolved against filesDir, or null to expect no data01 at all. For
        // example, "phone.png" expects the path filesDir/phone.png.
        assertEquals(icon == null ? null : new File(RuntimeEnvironment.getApplication().getFilesDir(), icon).getPath(), f.getData01());
        assertFalse(f.getTime().isEmpty());
    }

    @Test
    public void searchFiltersRowsAndTapRunsTheShownRowsCreator() {
        assertEquals(List.of(TEMPLATES), rows());
        View search = activity.findViewById(R.id.design_search);
        // The search bar starts out not visible, and the open button makes it visible.
        assertNotEquals(View.VISIBLE, search.getVisibility());
        activity.findViewById(R.id.design_searchopen).performClick();
        assertEquals(View.VISIBLE, search.getVisibility());
        EditText field = (EditText) ((ViewGroup) search).getChildAt(0);
        field.setText("网络");
        // Typing filters the rows by substring. "网络" keeps only the two network templates, in
        // their original order.
        assertEquals(List.of("自测网络", "连接网络"), rows());

        // Filtered row 1 is 连接网络 (打电话 in the full list): without the grant it only asks for it.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // Without CHANGE_WIFI_STATE, the tap only requests the permission and creates no dialog.
        assertEquals(Manifest.permission.CHANGE_WIFI_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(app).grantPermissions(Manifest.permission.CHANGE_WIFI_STATE);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        confirm();
        // Filtered row 0 is 自测网络 (导航 in the full list).
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        confirm();
        List<Function_Design> all = saved();
        assertEquals(2, all.size());
        // Titles take a name plus a per-template counter starting at 0. The connect-network record
        // is type "4" and the self-test record type "3", both with an empty message.
        check(all.get(0), "连接网络0", "4", "", "network.png");
        check(all.get(1), "自测网络0", "3", "", "testnetwork.png");
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        // A long click shows the full list again, and a tap runs the creator of the row it shows.
        rv.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // A long click clears the filter, so position indexes return to the full list.
        assertEquals(List.of(TEMPLATES), rows());
        create("打电话", "13812345678");
        // The third record is a dial record (type "1"), showing that the tap ran the row as
        // displayed.
        assertEquals("1", saved().get(2).getType());

        ((ViewGroup) search).getChildAt(1).performClick();
        assertEquals(List.of(TEMPLATES), rows());
        assertEquals("", field.getText().toString());
    }

    @Test
    public void inputCreatorsCheckTheirTextAndInstantOnesSaveAtOnce() {
        create("导航", "北京西站");
        // The second navigation record gets counter 1 and a different message.
        create("导航", "天安门");
        // "12345" fails verify_phone, so nothing is saved and the format toast shows. A link
        // without a scheme is rejected the same way.
        create("打电话", "12345");
        assertEquals("电话格式不对", ShadowToast.getTextOfLatestToast());
        create("打电话", "13812345678");
        create("跳转浏览器", "www.example.com");
        assertEquals("链接格式不对", ShadowToast.getTextOfLatestToast());
        // Only the two navigation records and the valid dial record have been saved so far.
        assertEquals(3, saved().size());
        create("跳转浏览器", "https://www.example.com/a?b=1");
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        // The flashlight and app-search templates need no input and save on a single tap. The
        // flashlight record's title differs from its row title.
        tap("手电筒开关");
        assertEquals(5, saved().size());
        tap("本机软件搜索");

        List<Function_Design> all = saved();
        assertEquals(6, all.size());
        check(all.get(0), "导航0", "0", "北京西站", "navigation.png");
        check(all.get(1), "导航1", "0", "天安门", "navigation.png");
        check(all.get(2), "拨号0", "1", "13812345678", "phone.png");
        check(all.get(3), "跳转浏览器0", "5", "https://www.example.com/a?b=1", "openuri.png");
        check(all.get(4), "手电筒的开关0", "6", "", "light.png");
        check(all.get(5), "本机软件搜索0", "8", "", "quick_all.png");
        HashSet<String> ids = new HashSet<>();
        for (Function_Design f : all) ids.add(f.getData02());
        // data02 holds an id that differs between records and is never null.
        assertEquals(6, ids.size());
        assertFalse(ids.contains(null));
        // count hands out the stored value, then stores value + 1; every save adds one to quickcount.
        assertEquals(2, qd.getIntData("navigation"));
        assertEquals(6, qd.getIntegerData("quickcount"));
    }

    @Test
    public void smsDialogStaysOnBadNumberAndSavesBodyInData03() {
        // The SMS template uses a custom two-field dialog rather than an AlertDialog. A bad number
        // keeps the dialog open and saves nothing.
        tap("发短信");
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.twoedit_e1)).setText("12345");
        ((EditText) d.findViewById(R.id.twoedit_e2)).setText("晚点到");
        d.findViewById(R.id.twoedit_sure).performClick();
        assertEquals("电话格式不对", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        assertTrue(saved().isEmpty());

        ((EditText) d.findViewById(R.id.twoedit_e1)).setText("13812345678");
        d.findViewById(R.id.twoedit_sure).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(d.isShowing());
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        Function_Design f = saved().get(0);
        check(f, "发短信0", "2", "13812345678", "send_msg.png");
        // The message body is stored in data03, separate from the number kept in message.
        assertEquals("晚点到", f.getData03());
        assertNotNull(f.getData02());
    }

    @Test
    public void fixedPictureAsksForStorageThenCopiesTheChosenImage() throws Exception {
        tap("固定图片");
        AlertDialog sure = ShadowAlertDialog.getLatestAlertDialog();
        // Without the storage grant, the first tap only explains why the permission is needed.
        // Dismissing that dialog adds no record.
        assertEquals("为了正常使用固定图片功能，我们需要获取存储权限", shadowOf(sure).getMessage().toString());
        sure.dismiss();

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "shot.png"))) {
            // Only the PNG signature is written. The picker lists files by name, and the copy is
            // checked only for existence.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap("固定图片");
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(sure, picker);
        // The picker is a new AlertDialog whose first item is the file's name.
        assertEquals("shot.png", shadowOf(picker).getItems()[0].toString());
        shadowOf(picker).clickOnItem(0);
        ShadowLooper.idleMainLooper();

        File copy = new File(app.getFilesDir(), "shot.png");
        assertTrue(copy.exists());
        List<Function_Design> all = saved();
        assertEquals(1, all.size());
        // For a fixed picture, the message holds the path of the copy, and the icon is
        // pic_fixed.png.
        check(all.get(0), "图片固定0", "7", copy.getAbsolutePath(), "pic_fixed.png");
    }

    @Test
    public void adGateOpensPastThresholdUnlessGdt() {
        // At a quickcount of 30, the next save shows the thank-you toast, still saves the record,
        // and leaves quickcount at 1 rather than 31.
        qd.setIntegerData("quickcount", 30);
        tap("手电筒开关");
        assertTrue(ShadowToast.showedToast("感谢支持！"));
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, saved().size());
        assertEquals(1, qd.getIntegerData("quickcount"));

        // Clearing the recorded toasts lets showedToast see only toasts from the second run.
        ShadowToast.reset();
        ADSDK.mIsGDT = true;
        // With mIsGDT set, the same count skips the toast and simply rises by one to 31.
        qd.setIntegerData("quickcount", 30);
        tap("手电筒开关");
        assertFalse(ShadowToast.showedToast("感谢支持！"));
        assertEquals(2, saved().size());
        assertEquals(31, qd.getIntegerData("quickcount"));
    }

    @Test
    public void verifyPhoneAcceptsItsFormsOnly() {
        // Accepted forms include 3-3-4 with dashes, +86 followed by spaced groups, 11 plain
        // digits, spaced or dashed 3-4-4 groups, and the short numbers 10086, 1008611 and 97878.
        for (String ok : new String[]{"555-123-4567", "+86 555 1234", " 5555 1234", "13812345678",
                "5551234567", "555 1234 5678", "555-1234-5678", "10086", "1008611", "97878"}) {
            assertTrue(ok, HandleData.verify_phone(ok));
        }
        // Rejected inputs include the empty string, near-misses such as 10087 and 100861, a dash
        // after +86, groups that are too short or too long, and letters.
        for (String bad : new String[]{"", "12345", "10087", "123456789", "555-123-456", "+86-555-1234",
                "+86 555 12345", "555123456789", "abc-def-ghij", "100861"}) {
            assertFalse(bad, HandleData.verify_phone(bad));
        }
    }
}
