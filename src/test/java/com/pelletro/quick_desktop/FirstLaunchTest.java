/*
 * Drives the app's launch screen and the ad decision made by ADSDK.showAD under Robolectric, with
 * every OkHttpUtils request rerouted to a local MockWebServer. setUp clears the two static ADSDK
 * fields and installs the rerouting client, and tearDown installs a plain client again, so static
 * state the tests share with the app does not carry from one test into the next. The launch test
 * walks the consent dialog through an unticked agree, its two links, cancel, a ticked agree and a
 * later start with consent stored. The ad tests queue scripted config bodies and read the finish
 * listener's value through decide, while poll lets background work reach the main looper.
 */
package com.pelletro.quick_desktop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelletro.quick_desktop.AD.ADSDK;
import com.pelletro.quick_desktop.AD.FirstActivity;
import com.pelletro.quick_desktop.AD.TouTiao.TouTiaoSplashActivity;
import com.pelletro.quick_desktop.Enity.Function_Design;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Jobs 1 (first launch) and 2 (the ad decision), and the no-ad rules of ADSDK.showAD. */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {
    /**
     * File names, without the .png suffix, that the first accepted launch is expected to write
     * into the files directory. The launch test waits until each file is non-empty and then checks
     * its header.
     */
    private static final String[] ICONS = {"navigation", "phone", "network", "openuri", "send_msg",
            "testnetwork", "light", "pic_fixed", "wechat_phone", "quick_all"};

    /**
     * The Robolectric application for the current test. Its preferences, files and shadowed
     * services are what the assertions read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created and started in setUp and shut down in tearDown. Responses queued with enqueue are
     * served in order, one per request, and every request is recorded for getRequestCount and
     * takeRequest.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // ADSDK keeps these as statics, so values left by an earlier test would otherwise carry
        // into this one. noAd_rules, for example, ends with mIsGDT having been set.
        ADSDK.mIsGDT = false;
        ADSDK.mOnADResultListener = null;
        server = new MockWebServer();
        server.start();
        // Every request goes to the local server, never to ADSDK.HOST.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request()
                .newBuilder().url(server.url(chain.request().url().encodedPath())).build())).build());
    }

    @After
    public void tearDown() throws Exception {
        // Installs a client with no rerouting before the server stops, so a later request outside
        // this class is not sent to a closed local port.
        OkHttpUtils.initClient(new OkHttpClient());
        server.shutdown();
    }

    @Test
    public void firstLaunch_agreementDialog_thenIconsConsentAndMain() throws Exception {
        // With no active network, showAD fetches nothing (noAd_rules checks this), so this test
        // queues no response.
        noNetwork();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher entry must be FirstActivity. All three starts below reuse this
        // same intent.
        assertEquals(FirstActivity.class.getName(), launch.getComponent().getClassName());

        // Agree unticked: warning toast, the dialog stays, nothing stored.
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class, launch).setup().get();
        // setup() runs create, start and resume, so the agreement dialog is already showing when
        // getLatestDialog reads it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_sure).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请先同意隐私政策！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Consent is kept under key "data" in the "DataUtil_1" preferences (see consent()). The
        // key must stay absent until the box is ticked and agree is pressed.
        assertFalse(consent().contains("data"));
        assertNull(shadowOf(first).getNextStartedActivity());

        // The two links open the matching pages.
        TextView msg = dialog.findViewById(R.id.msg);
        // The message text must carry exactly two clickable spans, first the service terms and
        // then the privacy policy. assertWeb clicks each one and reads the intent it starts.
        ClickableSpan[] spans = ((Spanned) msg.getText()).getSpans(0, msg.getText().length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        String base = "https://www.vendor.example/download/quick_desktop/";
        assertWeb(first, spans[0], msg, "《服务协议》", base + "server.html");
        assertWeb(first, spans[1], msg, "《隐私政策》", base + "private.html");

        // Cancel ends the start.
        dialog.findViewById(R.id.tv_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(first.isFinishing());
        assertFalse(dialog.isShowing());
        // Cancel finishes the activity without writing anything, so the next start must show the
        // dialog again.
        assertFalse(consent().contains("data"));

        // A new start: tick and agree.
        FirstActivity second = Robolectric.buildActivity(FirstActivity.class, launch).setup().get();
        Dialog dialog2 = ShadowDialog.getLatestDialog();
        // The identity check proves the new activity built its own dialog rather than reusing the
        // old one.
        assertTrue(dialog2 != dialog && dialog2.isShowing());
        ((CheckBox) dialog2.findViewById(R.id.start_dialog01_check01)).setChecked(true);
        dialog2.findViewById(R.id.tv_sure).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog2.isShowing());
        assertTrue(consent().getBoolean("data", false));
        // getNextStartedActivity removes the intent from the queue. Checks made later on this
        // activity therefore see only intents started after this point.
        Intent main = shadowOf(second).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(second.isFinishing());
        // startInit opened the database.
        assertTrue(QuickDesktopApplication.getInstance().queryAll(Function_Design.class).isEmpty());
        // The icons appear asynchronously. poll keeps idling the main looper until every file has
        // a non-zero length and fails after ten seconds.
        poll(() -> {
            for (String name : ICONS) {
                if (new File(app.getFilesDir(), name + ".png").length() == 0) return false;
            }
            return true;
        });
        for (String name : ICONS) {
            // Only the first four bytes are read, and they must be the PNG signature. A file
            // holding text or an error page fails here even though it is non-empty.
            byte[] head = new byte[4];
            try (FileInputStream in = new FileInputStream(new File(app.getFilesDir(), name + ".png"))) {
                assertEquals(4, in.read(head));
            }
            assertArrayEquals(name, new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
        }

        // With consent stored: no dialog, straight on to MainActivity.
        FirstActivity third = Robolectric.buildActivity(FirstActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper();
        // dialog2 is still the latest dialog, which proves the third start built no dialog at all.
        assertSame(dialog2, ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
        assertTrue(third.isFinishing());
    }

    @Test
    public void adDecision_storesConfig_startsSplashAd_thenMain() throws Exception {
        // Consent is stored in advance so FirstActivity skips the dialog and goes straight to the
        // ad decision.
        consent().edit().putBoolean("data", true).commit();
        // Ad type 0 has no ad activity: none starts, and the finish listener hears that none showed.
        server.enqueue(config("VV100", 0));
        // decide also fails if any activity was started from the application. Type 0 must
        // therefore both report false and start nothing.
        assertEquals(Boolean.FALSE, decide());
        // getADType reads back the AdType value from the config served most recently.
        assertEquals(0, ADSDK.getADType(app));
        // VV1021 only starts with this build's VV102.
        server.enqueue(config("VV100,VV1021", 1));
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // The config arrives asynchronously. peekNextStartedActivity waits without taking the
        // intent off the queue, so the assertion below can still read it.
        poll(() -> shadowOf(first).peekNextStartedActivity() != null);
        // takeRequest returns the oldest request not yet read, which is the fetch made by the
        // first decide call. Both fetches use the same path: the interceptor kept the app's own
        // encoded path and changed only the host.
        assertEquals("/download/quick_desktop/noticText.txt", server.takeRequest().getPath());
        Intent ad = shadowOf(first).getNextStartedActivity();
        assertEquals(TouTiaoSplashActivity.class.getName(), ad.getComponent().getClassName());
        // mIsGDT stays false because no comma-separated entry equals this build's version. In
        // noAd_rules the entry VV102 matches exactly, and the field turns true.
        assertFalse(ADSDK.mIsGDT);
        assertEquals(1, ADSDK.getADType(app));
        // Each id field of the served config is stored and read back through its own getter, which
        // takes a Context.
        assertEquals("5001", ADSDK.getT_APPID(app));
        assertEquals("887001", ADSDK.getT_SPLASH_ID(app));
        assertEquals("945003", ADSDK.getT_REWARD_VIDEO_ID3(app));
        assertEquals("1101", ADSDK.getG_APPID(app));
        assertEquals("G5", ADSDK.getG_REWARD_VIDEO_ID5(app));
        // FirstActivity stays open while the ad screen runs. It starts MainActivity only after the
        // ad screen reports back.
        assertFalse(first.isFinishing());

        // The ad screen (the stand-in serves none) reports back: MainActivity follows.
        Robolectric.buildActivity(TouTiaoSplashActivity.class, ad).setup();
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());
        // Type 0 after that: the last ad screen does not start again.
        server.enqueue(config("VV100", 0));
        // Once the ad screen has reported back, a type-0 config again reports false, and decide
        // confirms that no activity starts.
        assertEquals(Boolean.FALSE, decide());
    }

    @Test
    public void noAd_rules() throws Exception {
        // uploadVersion lists this version.
        server.enqueue(config("VV101,VV102", 1));
        assertEquals(Boolean.FALSE, decide());
        assertTrue(ADSDK.mIsGDT);
        // Empty uploadVersion, empty file, 404.
        server.enqueue(config("", 1));
        assertEquals(Boolean.FALSE, decide());
        server.enqueue(new MockResponse().setBody(""));
        assertEquals(Boolean.FALSE, decide());
        server.enqueue(new MockResponse().setResponseCode(404));
        assertEquals(Boolean.FALSE, decide());
        // A debuggable build shows none.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        server.enqueue(config("VV100", 1));
        assertEquals(Boolean.FALSE, decide());
        // With the debuggable flag set, mIsGDT stays false even though a config was fetched; that
        // fetch is the fifth request counted below.
        assertFalse(ADSDK.mIsGDT);
        // Five responses were queued and five requests were made, so each decide above fetched
        // exactly once.
        assertEquals(5, server.getRequestCount());
        // No network: nothing is fetched.
        noNetwork();
        assertEquals(Boolean.FALSE, decide());
        // The count is unchanged, so the offline call made no request, yet decide still received
        // false from the listener.
        assertEquals(5, server.getRequestCount());
    }

    /** Runs showAD from the app context and returns the finish listener's value; no ad screen may start. */
    private Boolean decide() throws Exception {
        // The listener may run off the test thread, so the AtomicReference hands its Boolean back.
        // If the listener never fires, the value stays null and poll fails on its timeout.
        AtomicReference<Boolean> result = new AtomicReference<>();
        ADSDK.getInstance().showAD(app, true, result::set);
        poll(() -> result.get() != null);
        // The application shadow sees activities started through the app context, which is the
        // context showAD is given here.
        assertNull(shadowOf(app).getNextStartedActivity());
        return result.get();
    }

    /**
     * Builds the JSON body served as the ad config. Only uploadVersion and AdType vary; the fixed
     * id values are what the getter assertions compare against. For example, config("VV100", 0)
     * yields uploadVersion "VV100" and AdType 0.
     */
    private static MockResponse config(String uploadVersion, int adType) {
        return new MockResponse().setBody("{\"noticID\":\"1\",\"uploadVersion\":\"" + uploadVersion + "\",\n\"AdType\":"
                + adType + ",\"T_APPID\":\"5001\",\"T_SPLASH_ID\":\"887001\",\"T_REWARD_VIDEO_ID3\":\"945003\",\n"
                + "\"G_APPID\":\"1101\",\"G_REWARD_VIDEO_ID5\":\"G5\"}");
    }

    /**
     * Clicking the span must start WebViewActivity with the page title in extra "title" and the
     * full address in extra "url". The intent is consumed, so the next call starts from an empty
     * queue.
     */
    private void assertWeb(Activity activity, ClickableSpan span, TextView view, String title, String url) {
        span.onClick(view);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(title, web.getStringExtra("title"));
        assertEquals(url, web.getStringExtra("url"));
    }

    /**
     * The named preferences file in which FirstActivity keeps the consent flag under key "data".
     */
    private android.content.SharedPreferences consent() {
        return app.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
    }

    private void noNetwork() {
        // Clearing the active network info makes the app see no connection at all.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /**
     * Checks the condition, then runs queued main-looper tasks and sleeps 20 ms, so that results
     * posted from background threads are delivered. It fails with "timed out" after ten seconds; a
     * condition that is already true returns at once, without idling.
     */
    private static void poll(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
