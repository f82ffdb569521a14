/*
 * Base class for the app's Robolectric tests. It starts an in-process NolongServer once per JVM,
 * treats every test as a fresh install, and offers helpers that drive the screens as a user would.
 * Activities started through startMain or next are recorded in created. answer points a RequestUrl
 * field at a throwaway HttpServer and records the field's old value in moved. destroyActivities
 * undoes all three after each test. Replies arrive on other threads, so waitFor and settle pump
 * the main looper until the callbacks posted there have run, and login chains the helpers through
 * the whole SMS login.
 */
package lala.nolong.goaway;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.NolongServer;
import com.example.mylibrary.utils.NoFastClickUtils;
import lala.nolong.goaway.urlutils.RequestUrl;
import lala.nolong.goaway.manager.NolongApplication;
import lala.nolong.goaway.window.infoPage.NolongLoginActivity;
import lala.nolong.goaway.window.infoPage.NolongMainActivity;
import lala.nolong.goaway.window.infoPage.NolongWebActivity;

import static org.junit.Assert.assertTrue;

/** Base of the tests: the server stand-in in-process, the app started as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppTest.Installed.class)
public abstract class AppTest {

    /**
     * The app as a device installs it: the manifest's install-time permissions are granted. The device has
     * no Google Play services, so the advertising-id service the Facebook SDK asks for can't be bound
     * (else each install would leave an SDK thread waiting for it, and the app's AsyncTasks would queue
     * behind them).
     */
    public static class Installed extends NolongApplication {
        @Override
        public void onCreate() {
            // Granted before super.onCreate, so the application's own start-up code already sees
            // them.
            Shadows.shadowOf(this).grantPermissions(Manifest.permission.INTERNET,
                    Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE);
            Shadows.shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
            super.onCreate();
        }
    }

    /**
     * Static in the base class, so one server serves every test class in the run.
     */
    protected static NolongServer server;

    /**
     * Every controller added here is torn down in destroyActivities.
     */
    private static final List<ActivityController<?>> created = new ArrayList<>();

    /**
     * Destroys the activities a test created, as the system ends them: a test's screens must not outlive it
     * (EventBus is one for the whole run, and a live screen of an earlier test would still take its events).
     */
    @After
    public void destroyActivities() {
        for (ActivityController<?> c : created) {
            try {
                // Going through pause, stop and destroy in order runs the callbacks the system
                // would, including each screen's onDestroy.
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already destroyed
            }
        }
        created.clear();
        // Stopping with delay 0 closes the test's servers at once.
        for (HttpServer s : answering) {
            s.stop(0);
        }
        answering.clear();
        // Each redirected field gets back the value it had before the test's first answer call on
        // it.
        for (Map.Entry<String, String> url : moved.entrySet()) {
            try {
                RequestUrl.class.getField(url.getKey()).set(null, url.getValue());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        moved.clear();
    }

    private static final List<HttpServer> answering = new ArrayList<>();
    private static final Map<String, String> moved = new HashMap<>();

    /**
     * Points the RequestUrl field, until the test ends, at a server of the test's own that answers each
     * request with the status and body, once open is counted down (null: at once). Gives the count of
     * requests it got.
     */
    protected static AtomicInteger answer(String field, int status, String body, CountDownLatch open) throws Exception {
        AtomicInteger asked = new AtomicInteger();
        // Port 0 lets the system pick a free port, read back from getAddress below; only the
        // loopback address is bound.
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // With no executor set, the handler runs on the server's own dispatch thread, so while one
        // request waits on open, later requests to the same server wait behind it.
        s.createContext("/", exchange -> {
            asked.incrementAndGet();
            try {
                if (open != null) {
                    open.await();
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // -1 tells HttpExchange there is no body at all; 0 would announce a chunked body of
            // unknown length.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        s.start();
        answering.add(s);
        Field url = RequestUrl.class.getField(field);
        // putIfAbsent keeps the first, real value when a test redirects the same field twice, so
        // teardown restores that and not an earlier test server's address.
        moved.putIfAbsent(field, (String) url.get(null));
        url.set(null, "http://" + s.getAddress().getAddress().getHostAddress() + ":" + s.getAddress().getPort() + "/");
        return asked;
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Each test class runs this method; the null check keeps the first server for the whole
        // JVM.
        if (server == null) {
            // the port of the nolong.server setting, so that parallel runs can use their own
            server = new NolongServer(java.net.URI.create(System.getProperty("nolong.server", "http://127.0.0.1:8077/")).getPort());
            server.start();
        }
    }

    /**
     * Each test is a new install, so a new process: Robolectric keeps static state between tests, such as
     * the time of the last tap the screens let through, and FileProvider's cache of the first test's file
     * roots (each test has its own directories).
     */
    @Before
    public void newInstall() throws Exception {
        // Zeroing every non-final static long of NoFastClickUtils lets the first tap of a test
        // through, whatever the previous test tapped.
        for (Field last : NoFastClickUtils.class.getDeclaredFields()) {
            if (last.getType() == long.class && !Modifier.isFinal(last.getModifiers())) {
                last.setAccessible(true);
                last.setLong(null, 0);
            }
        }
        // sCache maps authorities to path strategies built from the directories of whichever test
        // asked first.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // Ten-second deadline; past it the assertion fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // idle runs the tasks already posted to the main looper, which is where the response
            // callbacks land.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so a condition that holds late still
            // returns.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets the requests in flight finish. */
    protected static void settle() {
        // About 600 ms of real time in 40 ms steps with no condition, for when a test needs the
        // requests done but waits for no particular outcome.
        for (int i = 0; i < 15; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    protected static ActivityController<NolongMainActivity> startMain() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup takes the activity through create, start and resume and makes it visible.
        ActivityController<NolongMainActivity> main = Robolectric.buildActivity(NolongMainActivity.class, launcher).setup();
        created.add(main);
        settle();
        return main;
    }

    /** The activity that the given one started last, created and shown. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so successive calls walk the
        // started activities in order; login peeks to look without consuming.
        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", started != null);
        assertTrue("started " + started.getComponent(), type.getName().equals(started.getComponent().getClassName()));
        // The intent the screen built is reused, so the new activity reads the same extras.
        ActivityController<T> controller = Robolectric.buildActivity(type, started).setup();
        created.add(controller);
        T activity = controller.get();
        settle();
        return activity;
    }

    /** A tap as a person makes it: a moment after the last one (the screens drop fast double taps). */
    protected static void click(View view) {
        assertTrue("no view", view != null);
        // The looper's clock is advanced, not real time, which separates this tap from the
        // previous one.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // performClick returns false when the view has no click listener, and the assertion
        // reports that.
        assertTrue("not clickable", view.performClick());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(Dialog dialog, int id) {
        click(dialog.findViewById(id));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * A visitor logs in by SMS code from the start: a new install opens on the loan market, whose close
     * button asks a visitor to log in; then the registration agreement, the gateway and the login screen.
     * Returns the main screen, given the intent that the login screen started it with.
     */
    protected static ActivityController<NolongMainActivity> login(String phone) {
        ActivityController<NolongMainActivity> controller = startMain();
        NolongMainActivity main = controller.get();
        // close_loan opens the prompt dialog, and the dialog's button starts the next screen.
        click(main, R.id.close_loan);
        click(ShadowDialog.getLatestDialog(), R.id.custom_promptly_btn);
        // Peeking leaves the intent in place for next or for the wait below to consume.
        Intent next = Shadows.shadowOf(main).peekNextStartedActivity();
        // The agreement page appears only while no agreement is saved; otherwise the flow goes
        // straight on.
        if (next != null && next.getComponent().getClassName().equals(NolongWebActivity.class.getName())) {
            click(next(main, NolongWebActivity.class), R.id.html_agree);
        }
        waitFor(() -> {
            Intent started = Shadows.shadowOf(main).peekNextStartedActivity();
            return started != null && started.getComponent().getClassName().equals(NolongLoginActivity.class.getName());
        });
        // Read before the login screen opens, so the waits below can tell the codes this login
        // causes from earlier ones.
        String captcha = server.lastCaptchaCode(), sms = server.lastSmsCode(phone); // a new one each (the test's JVM logs in often)
        NolongLoginActivity login = next(main, NolongLoginActivity.class);
        // Opening the login screen makes the server issue a new picture code.
        waitFor(() -> server.lastCaptchaCode() != captcha);
        type(login, R.id.fast_login_phoneET, phone);
        type(login, R.id.fast_login_picture_value, server.lastCaptchaCode());
        click(login, R.id.fast_login_getcode);
        waitFor(() -> server.lastSmsCode(phone) != sms);
        type(login, R.id.fast_login_smsvalue, server.lastSmsCode(phone));
        click(login, R.id.fast_login_commit);
        // The finished login screen has started the main screen again; newIntent hands that intent
        // to the existing controller instead of building a second main activity.
        waitFor(login::isFinishing);
        controller.newIntent(Shadows.shadowOf(login).getNextStartedActivity());
        settle();
        return controller;
    }
}
