/*
 * Robolectric tests that save function records, open MainActivity, tap tiles in its grid and check
 * each tile's effect: started intents, toasts, dialogs, stored status and torch state. Helpers
 * save a record and return its id, and lay out the RecyclerView so view holders exist. Others
 * register fake apps and intent filters in the shadow package manager, and poll the main looper
 * until background work lands. Each test starts with no active network and the torch flag reset.
 * Tests take grid positions to follow save order.
 */
package com.pelletro.quick_desktop;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.camera2.CameraManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.quick_desktop.Enity.Function_Design;
import com.pelletro.quick_desktop.Handle.HandleData;
import com.pelletro.quick_desktop.Page.AppInfo;
import com.pelletro.quick_desktop.Page.PicFix;
import com.pelletro.quick_desktop.Page.Transform;
import com.pelletro.quick_desktop.Utils.FinalData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/** Jobs 7 and 8: the tile actions and the shortcut starts. */
@RunWith(RobolectricTestRunner.class)
public class ActionsTest {
    private Application app;
    /**
     * Shadow of the app's package manager, used to fake installed apps and which activities
     * resolve an intent.
     */
    private ShadowPackageManager pm;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        pm = shadowOf(app.getPackageManager());
        // With no active network, the network test's first dialog shows the no-network type text.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // The flag is static and outlives a single test, so it is reset to its torch-off value.
        FinalData.lightStatus = true;
        QuickDesktopApplication.getInstance().startInit();
    }

    /**
     * Saves through save_op02, then returns the id of the last Function_Design that queryAll
     * lists; the tests treat that as the record just saved.
     */
    private long rec(String title, String type, String message) {
        HandleData.save_op02(title, type, message);
        List<Function_Design> all = QuickDesktopApplication.getInstance().queryAll(Function_Design.class);
        return all.get(all.size() - 1).getId();
    }

    /**
     * setup creates, starts and resumes the screen, so the grid is built before any tap.
     */
    private MainActivity main(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * An exact 1080x1920 layout makes the RecyclerView bind its holders; without it
     * findViewHolderForAdapterPosition returns null.
     */
    private static void layout(RecyclerView rv) {
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }

    /** Taps tile pos of the main grid through the app's own click switch. */
    private static void tap(Activity a, int pos) {
        RecyclerView rv = a.findViewById(R.id.main_custom);
        layout(rv);
        // A position with no bound holder gives null here and the test fails with a
        // NullPointerException.
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        // Runs posted main-thread work so toasts and starts are recorded before the asserts.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Polls for up to 10 seconds, idling the main looper and sleeping 20 ms between checks so
     * background results can post back, then fails with "timed out".
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /**
     * Starts made through the application context are recorded on the application shadow, not on
     * an activity shadow.
     */
    private Intent nextFromApp() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** An installed app that takes ACTION_VIEW of the scheme (category DEFAULT). */
    private void viewer(String pkg, String scheme) throws Exception {
        ComponentName cn = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(cn);
        IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        // The filter makes ACTION_VIEW intents of this scheme resolve to pkg + ".Main", which is
        // added only if it is not already present.
        f.addDataScheme(scheme);
        pm.addIntentFilterForActivity(cn, f);
    }

    /**
     * Writes a black 40x30 PNG to the app's files folder and returns its path; each call
     * overwrites the same file.
     */
    private String png() throws Exception {
        File f = new File(app.getFilesDir(), "fixed.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", f);
        return f.getAbsolutePath();
    }

    private static boolean isErrorImage(ImageView v) {
        android.graphics.drawable.Drawable error = v.getContext().getDrawable(R.drawable.error);
        // Compares constant states because two loads of one drawable resource are distinct objects
        // sharing one state; a null drawable gives false.
        return v.getDrawable() != null && v.getDrawable().getConstantState() == error.getConstantState();
    }

    @Test
    public void navigationCopiesAddressThenOpensGaodeElseTencentElseToasts() throws Exception {
        // Type "0" makes a map tile, placed at position 0.
        rec("导航1", "0", "天安门广场");
        MainActivity a = main(new Intent(app, MainActivity.class));
        ShadowActivity sa = shadowOf(a);

        // With neither map app installed, the address is still copied, the toast shows, status 3
        // is stored and nothing starts.
        tap(a, 0);
        assertEquals("天安门广场", app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("没有安装腾讯地图或者是高德地图", ShadowToast.getTextOfLatestToast());
        assertEquals(3, (int) HandleData.getstatus("quick_map"));
        assertNull(sa.getNextStartedActivity());

        // With only Tencent resolvable, the tap starts a qqmap intent with the address in its "to"
        // parameter and stores status 2.
        viewer("com.tencent.map", "qqmap");
        tap(a, 0);
        Intent t = sa.getNextStartedActivity();
        assertEquals("com.tencent.map", t.getPackage());
        assertEquals("qqmap", t.getData().getScheme());
        assertEquals("天安门广场", t.getData().getQueryParameter("to"));
        assertEquals(2, (int) HandleData.getstatus("quick_map"));

        // Once Gaode also resolves it is chosen over Tencent, and status 1 is stored.
        viewer("com.autonavi.minimap", "amapuri");
        tap(a, 0);
        Intent g = sa.getNextStartedActivity();
        assertEquals("com.autonavi.minimap", g.getPackage());
        assertEquals("amapuri", g.getData().getScheme());
        assertEquals("天安门广场", g.getData().getQueryParameter("dname"));
        assertEquals(1, (int) HandleData.getstatus("quick_map"));
    }

    @Test
    public void dialSmsPanelAndBrowserTilesStartTheirIntents() throws Exception {
        // Types 1, 2, 4 and 5 take positions 0 to 3 in save order; the SMS record is saved through
        // save_op with its body as a fourth value.
        rec("打电话1", "1", "10086");
        HandleData.save_op("发短信1", "2", "13812345678", "你好");
        rec("连接网络1", "4", "");
        rec("跳转浏览器1", "5", "https://www.example.org/a");
        MainActivity a = main(new Intent(app, MainActivity.class));
        ShadowActivity sa = shadowOf(a);

        tap(a, 0);
        Intent dial = sa.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        tap(a, 1);
        Intent sms = sa.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13812345678", sms.getDataString());
        assertEquals("你好", sms.getStringExtra("sms_body"));

        tap(a, 2);
        // The connectivity panel is started for a result with request code 1.
        ShadowActivity.IntentForResult panel = sa.getNextStartedActivityForResult();
        assertEquals("android.settings.panel.action.INTERNET_CONNECTIVITY", panel.intent.getAction());
        assertEquals(1, panel.requestCode);
        // A start for result is queued among plain starts too, so it is drained here and the
        // browser checks see only later starts.
        sa.getNextStartedActivity();

        // No app resolves the URL: nothing starts.
        tap(a, 3);
        assertNull(sa.getNextStartedActivity());
        // After an https viewer is registered, the same tap resolves and starts ACTION_VIEW with
        // the stored URL.
        viewer("org.browser", "https");
        tap(a, 3);
        Intent web = sa.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.example.org/a", web.getDataString());
    }

    private void assertTestDialog(String type) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The type line is a fixed prefix followed by the given type text.
        assertEquals("当前连接的网络类型是：" + type, ((TextView) d.findViewById(R.id.testnetwork_type)).getText().toString());
    }

    @Test
    public void networkTestDialogShowsTypeAndUpdatingSpeed() {
        // Type "3" is the network self-test tile.
        rec("自测网络1", "3", "");
        MainActivity a = main(new Intent(app, MainActivity.class));
        tap(a, 0);
        assertTestDialog("无网络");
        Dialog d = ShadowDialog.getLatestDialog();
        TextView speed = d.findViewById(R.id.testnetwork_velocity);
        for (int n = 0; n < 2; n++) { // a new speed every second
            // Clearing the text first proves the next tick rewrote it, not an earlier one.
            speed.setText("");
            // Advancing the main looper by one second runs exactly one timer tick.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // The pattern accepts any two-decimal value in KB/s or MB/s, since the real byte count
            // varies.
            assertTrue(speed.getText().toString().matches("当前的网速是：\\d+\\.\\d\\d [KM]B/s"));
        }
        d.findViewById(R.id.testnetwork_close).performClick();
        assertFalse(d.isShowing());

        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Each new active network, Wi-Fi and then mobile, changes the type text shown on the next
        // tap.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        tap(a, 0);
        assertTestDialog("wifi");
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        tap(a, 0);
        assertTestDialog("数据网络");
    }

    @Test
    public void torchTileTogglesTheTorch() {
        CameraManager cam = app.getSystemService(CameraManager.class);
        rec("手电筒1", "6", "");
        MainActivity a = main(new Intent(app, MainActivity.class));
        // No camera "0": the torch stays off and no success is shown.
        tap(a, 0);
        assertNotEquals("手电筒打开了！", ShadowToast.getTextOfLatestToast());
        assertTrue(FinalData.lightStatus);
        // Once camera "0" exists the torch turns on: success toast, flag false, torch mode on.
        shadowOf(cam).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        tap(a, 0);
        assertEquals("手电筒打开了！", ShadowToast.getTextOfLatestToast());
        assertFalse(FinalData.lightStatus);
        assertTrue(shadowOf(cam).getTorchMode("0"));
        // A second tap turns it off and sets the flag back to true.
        tap(a, 0);
        assertEquals("手电筒关闭了！", ShadowToast.getTextOfLatestToast());
        assertTrue(FinalData.lightStatus);
        assertFalse(shadowOf(cam).getTorchMode("0"));
    }

    @Test
    public void picFixTileOpensTheImageFullScreen() throws Exception {
        String path = png();
        rec("固定图片1", "7", path);
        tap(main(new Intent(app, MainActivity.class)), 0);
        Intent i = nextFromApp();
        assertEquals(PicFix.class.getName(), i.getComponent().getClassName());
        assertEquals(path, i.getStringExtra("datas"));
        // The start is recorded on the application shadow and carries FLAG_ACTIVITY_NEW_TASK.
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        PicFix p = Robolectric.buildActivity(PicFix.class, i).setup().get();
        assertTrue((p.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        ImageView img = p.findViewById(R.id.picfix_img);
        // The drawable can arrive after setup, so the test polls until a bitmap is set.
        until(() -> img.getDrawable() instanceof BitmapDrawable);
        android.graphics.Bitmap b = ((BitmapDrawable) img.getDrawable()).getBitmap();
        // Cross-multiplying checks the 4:3 ratio without the exact scaled size; 400x300 passes
        // because 40*300 equals 30*400.
        assertEquals(40 * b.getHeight(), 30 * b.getWidth()); // the 40x30 image, scaled to fit
        assertFalse(isErrorImage(img));

        // An unreadable image file shows the error image.
        rec("固定图片2", "7", new File(app.getFilesDir(), "gone.png").getAbsolutePath());
        // The second record sits at position 1, so a new MainActivity is built to show it.
        tap(main(new Intent(app, MainActivity.class)), 1);
        ImageView err = Robolectric.buildActivity(PicFix.class, nextFromApp()).setup().get().findViewById(R.id.picfix_img);
        until(() -> isErrorImage(err));
    }

    /**
     * Installs a labelled package. When launcher is true it also adds pkg + ".Launch" answering
     * MAIN/LAUNCHER, so only such apps can be launched.
     */
    private void install(String pkg, String label, boolean launcher) throws Exception {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(pi);
        if (launcher) {
            ComponentName cn = new ComponentName(pkg, pkg + ".Launch");
            pm.addActivityIfNotPresent(cn);
            IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
            f.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(cn, f);
        }
    }

    /**
     * Lays out the list and returns the bound row whose chu_item_t1 text equals the label, or null
     * when none does.
     */
    private static View row(RecyclerView rv, String label) {
        layout(rv);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = rv.findViewHolderForAdapterPosition(i).itemView;
            if (label.equals(((TextView) v.findViewById(com.pelletro.mylibrary.R.id.chu_item_t1)).getText().toString())) {
                return v;
            }
        }
        return null;
    }

    /**
     * The row's second text line, which shows the package name.
     */
    private static String t2(View row) {
        return ((TextView) row.findViewById(com.pelletro.mylibrary.R.id.chu_item_t2)).getText().toString();
    }

    @Test
    public void appSearchTileListsSearchesAndLaunchesApps() throws Exception {
        // One app has a launcher activity and one has none.
        install("com.example.notes", "便签本", true);
        install("com.example.tools", "工具箱", false);
        rec("本机软件搜索1", "8", "");
        tap(main(new Intent(app, MainActivity.class)), 0);
        Intent i = nextFromApp();
        assertEquals(AppInfo.class.getName(), i.getComponent().getClassName());

        AppInfo a = Robolectric.buildActivity(AppInfo.class, i).setup().get();
        RecyclerView rv = a.findViewById(R.id.allindo_custom);
        // The list loads in the background, so the test polls until both labels are bound.
        until(() -> row(rv, "工具箱") != null && row(rv, "便签本") != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // loading dialog closed
        View notes = row(rv, "便签本");
        assertEquals("com.example.notes", t2(notes));
        assertEquals(View.VISIBLE, notes.findViewById(com.pelletro.mylibrary.R.id.chu_item_img1).getVisibility());
        assertEquals("com.example.tools", t2(row(rv, "工具箱")));

        ViewGroup search = a.findViewById(R.id.allinfo_search_view);
        assertEquals(View.GONE, search.getVisibility());
        ((ViewGroup) a.findViewById(R.id.allinfo_titlebar)).getChildAt(2).performClick();
        assertEquals(View.VISIBLE, search.getVisibility());
        ((EditText) search.getChildAt(0)).setText("便签");
        layout(rv);
        // Typing narrows the list to the one matching app.
        assertEquals(1, rv.getAdapter().getItemCount());
        row(rv, "便签本").performClick();
        Intent launch = shadowOf(a).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.notes", "com.example.notes.Launch"), launch.getComponent());
        // The launch intent names the Launch component and carries FLAG_ACTIVITY_NEW_TASK.
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        search.getChildAt(1).performClick(); // clear: the full list again
        layout(rv);
        assertNotNull(row(rv, "便签本"));
        ((EditText) search.getChildAt(0)).setText("工具");
        layout(rv);
        assertEquals(1, rv.getAdapter().getItemCount());
        row(rv, "工具箱").performClick();
        ShadowLooper.idleMainLooper();
        // An app with no launcher activity cannot be opened: a toast shows and nothing starts.
        assertEquals("无法打开此应用", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        // A long click shows the full list again, and a tap launches the row it shows.
        row(rv, "工具箱").performLongClick();
        layout(rv);
        row(rv, "便签本").performClick();
        assertEquals("com.example.notes", shadowOf(a).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void mainStartedWithFunctionIdRunsTheNetworkAction() {
        long test = rec("自测网络1", "3", "");
        long connect = rec("连接网络1", "4", "");
        // An ACTION_VIEW start with a functionID extra makes MainActivity run that record's action
        // at once, with no tap.
        Intent i = new Intent(app, MainActivity.class).setAction(Intent.ACTION_VIEW);
        main(new Intent(i).putExtra("functionID", test));
        assertTestDialog("无网络");

        MainActivity a = main(new Intent(i).putExtra("functionID", connect));
        assertEquals("android.settings.panel.action.INTERNET_CONNECTIVITY",
                shadowOf(a).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void transformTogglesTorchForType6AndStaysOpenOtherwise() {
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        long light = rec("手电筒1", "6", "");
        long other = rec("自测网络1", "3", "");
        Intent i = new Intent(app, Transform.class).setAction(Intent.ACTION_VIEW);

        Transform t = Robolectric.buildActivity(Transform.class, new Intent(i).putExtra("functionID", light)).setup().get();
        // For a type 6 record the screen toggles the torch and finishes at once.
        assertTrue(t.isFinishing());
        assertFalse(FinalData.lightStatus);
        assertEquals("手电筒打开了！", ShadowToast.getTextOfLatestToast());

        // An unknown id (9999) and a non-torch record both leave the screen open and keep the
        // torch state from the first step.
        for (long id : new long[]{9999, other}) {
            t = Robolectric.buildActivity(Transform.class, new Intent(i).putExtra("functionID", id)).setup().get();
            assertFalse(t.isFinishing());
            assertFalse(FinalData.lightStatus);
        }
    }

    @Test
    public void picFixAndAppInfoOpenFromShortcutIntents() throws Exception {
        // PicFix and AppInfo also open straight from ACTION_VIEW intents, as a shortcut would
        // start them.
        Intent fix = new Intent(app, PicFix.class).setAction(Intent.ACTION_VIEW)
                .putExtra("datas", png());
        ImageView img = Robolectric.buildActivity(PicFix.class, fix).setup().get().findViewById(R.id.picfix_img);
        until(() -> img.getDrawable() instanceof BitmapDrawable);

        install("com.example.notes", "便签本", true);
        AppInfo a = Robolectric.buildActivity(AppInfo.class,
                new Intent(app, AppInfo.class).setAction(Intent.ACTION_VIEW)).setup().get();
        RecyclerView rv = a.findViewById(R.id.allindo_custom);
        // The app list builds in the background, so the test polls until the installed app's row
        // is bound.
        until(() -> row(rv, "便签本") != null);
    }
}
