/*
 * Drives the login flows through the main screen. A visitor meets the login prompt, passes the
 * agreement page, and then reaches either the native SMS login or an Account Kit screen, depending
 * on the gateway the server is set to. Login state is read from the "token" shared preference and
 * checked against the server's own token records, so each test ties what the app stores to what
 * the server knows. promptFromHome must close any notice before tapping the market's close button,
 * or the prompt never shows. The Account Kit test sets the gateway back in finally, so later tests
 * start on the native flow.
 */
package lala.nolong.goaway;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.TextView;

import com.example.mylibrary.utils.SharedPreferencesUtils;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;

import lala.nolong.goaway.window.infoPage.NolongLoginActivity;
import lala.nolong.goaway.window.infoPage.NolongMainActivity;
import lala.nolong.goaway.window.infoPage.NolongSettingActivity;
import lala.nolong.goaway.window.infoPage.NolongWebActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTest {

    /**
     * The empty string is the logged-out value: every "no token" check compares against "" or
     * isEmpty, never null.
     */
    private static String token(Activity a) {
        return SharedPreferencesUtils.getString(a, "token", "");
    }

    /**
     * Needs both presence and isShown, so a view under a hidden parent counts as not shown. The
     * null check lets ids missing from the current layout give false instead of throwing.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id) != null && a.findViewById(id).isShown();
    }

    /**
     * True when the home or loan view is visible and the center's login button is not, so the
     * product tab is the one on screen. After a logout the app must land here rather than stay on
     * the center.
     */
    private static boolean productTab(Activity a) {
        return (shown(a, R.id.home_rl) || shown(a, R.id.loan_rl)) && !shown(a, R.id.home_center_loginbtn);
    }

    /** The login prompt a visitor gets, "Go" tapped on it. */
    private static void goOnPrompt() {
        // The latest dialog is the prompt only because the tap that raises it comes right before
        // this call. Any dialog opened in between would fail the text assertion.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("Anda belum masuk, silakan masuk terlebih dahulu",
                ((TextView) prompt.findViewById(R.id.custom_promptly_content)).getText().toString());
        click(prompt, R.id.custom_promptly_btn);
    }

    /** The first start as a visitor: the notice closed, the loan market's close button tapped, the prompt's "Go". */
    private static NolongMainActivity promptFromHome(NolongMainActivity main) {
        // Closes every showing dialog that has the notice's close view, so the first-start notice
        // no longer covers the screen. On later starts no such dialog shows and the loop does
        // nothing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.custom_promptly_close) != null) {
                click(d, R.id.custom_promptly_close);
            }
        }
        // For a visitor, tapping close_loan is what raises the login prompt checked next.
        click(main, R.id.close_loan);
        goOnPrompt();
        return main;
    }

    private static void awaitStarted(Activity from, Class<?> type) {
        // Polls because the next activity starts only after the app's request completes. Peek
        // leaves the intent queued, so next() can still take it.
        waitFor(() -> {
            Intent i = Shadows.shadowOf(from).peekNextStartedActivity();
            return i != null && i.getComponent().getClassName().equals(type.getName());
        });
    }

    /**
     * Declining the agreement closes the page and starts nothing, and the page keeps coming back
     * until it is agreed once. Later starts then skip it, and a gateway reply with code 0 shows
     * its message and opens no login screen.
     */
    @Test
    public void agreementUntilAgreedOnceThenGateway() throws Exception {
        ActivityController<NolongMainActivity> run = startMain();
        NolongMainActivity main = promptFromHome(run.get());
        NolongWebActivity web = next(main, NolongWebActivity.class);
        assertTrue(shown(web, R.id.html_bottomlayout));
        click(web, R.id.html_disagree);
        assertTrue(web.isFinishing());
        settle();
        // After a refusal the main screen must have no queued activity, so no login screen
        // follows.
        assertNull(Shadows.shadowOf(main).peekNextStartedActivity());

        // Not agreed yet: the page again; agreed: the gateway opens the native login.
        promptFromHome(main);
        click(next(main, NolongWebActivity.class), R.id.html_agree);
        awaitStarted(main, NolongLoginActivity.class);
        assertEquals("02150501234", SharedPreferencesUtils.getString(main, "servicePhone", ""));
        // Backing out of the login without signing in leaves the app logged out for the restart
        // below.
        click(next(main, NolongLoginActivity.class), R.id.fast_back_layout);

        // Agreed once: from the personal-center tab of a later start, straight to the gateway.
        run.pause().stop().destroy();
        main = startMain().get();
        click(main, R.id.home_center_tab);
        click(main, R.id.home_center_setting);
        goOnPrompt();
        // No web page this time: the agreement stored on the first run sends the prompt straight
        // to the login screen.
        awaitStarted(main, NolongLoginActivity.class);

        // A gateway that refuses with no contents: its message, no login screen.
        Shadows.shadowOf(main).getNextStartedActivity();
        // A 200 reply with code 0 and no contents is the refusal case; its msg must come up as the
        // toast.
        answer("GATE_WAY", 200, "{\"code\":0,\"msg\":\"Layanan sedang dalam pemeliharaan\"}", null);
        click(main, R.id.home_center_setting);
        goOnPrompt();
        waitFor(() -> "Layanan sedang dalam pemeliharaan".equals(toast()));
        assertNull(Shadows.shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void smsLoginChecksAndWrongCode() {
        NolongMainActivity main = promptFromHome(startMain().get());
        click(next(main, NolongWebActivity.class), R.id.html_agree);
        awaitStarted(main, NolongLoginActivity.class);
        NolongLoginActivity login = next(main, NolongLoginActivity.class);
        // The login screen fetches a captcha when it opens; waiting for it makes lastCaptchaCode
        // usable below.
        waitFor(() -> server.lastCaptchaCode() != null);

        // Each tap hits one missing field, in the order the form checks them: phone, captcha, SMS
        // code. The phone's format is checked on commit only after the other fields are filled,
        // which is why "0813444" fails again at the end.
        click(login, R.id.fast_login_commit);
        assertEquals("Silakan masukkan nomor hp", toast());
        click(login, R.id.fast_login_getcode);
        assertEquals("Silakan masukkan nomor hp", toast());
        type(login, R.id.fast_login_phoneET, "0813444");
        click(login, R.id.fast_login_getcode);
        assertEquals("Format nomor hp salah", toast());
        click(login, R.id.fast_login_commit);
        assertEquals("Silakan masukkan kode verifikasi grafik", toast());
        type(login, R.id.fast_login_picture_value, "ABCD");
        click(login, R.id.fast_login_commit);
        // The expected text starts with a space, matching the app's string exactly.
        assertEquals(" Silakan masukkan kode verifikasi SMS", toast());
        type(login, R.id.fast_login_smsvalue, "123456");
        click(login, R.id.fast_login_commit);
        assertEquals("Format nomor hp salah", toast());

        // A wrong captcha: the server's message and a new captcha.
        String phone = "081355556666", captcha = server.lastCaptchaCode();
        type(login, R.id.fast_login_phoneET, phone);
        // Always differs from the server's captcha: "ABCE" when the server's is "ABCD", otherwise
        // "ABCD".
        type(login, R.id.fast_login_picture_value, captcha.equals("ABCD") ? "ABCE" : "ABCD");
        click(login, R.id.fast_login_getcode);
        // A rejected captcha makes the app fetch a new one, so a changed server captcha shows the
        // reply was handled.
        waitFor(() -> !captcha.equals(server.lastCaptchaCode()));
        assertEquals("Kode verifikasi grafik salah", toast());

        // The code sent, the countdown runs; a wrong SMS code: the server's message, still logged out.
        type(login, R.id.fast_login_picture_value, server.lastCaptchaCode());
        click(login, R.id.fast_login_getcode);
        waitFor(() -> server.lastSmsCode(phone) != null);
        settle();
        // Once the SMS is sent, the get-code button is disabled and counts down in seconds, hence
        // the text ending in "s".
        assertFalse(login.findViewById(R.id.fast_login_getcode).isEnabled());
        assertTrue(((TextView) login.findViewById(R.id.fast_login_getcode)).getText().toString().endsWith("s"));
        // Same trick as the captcha: "111111" when the real code is "000000", else "000000", so
        // the code sent is always wrong.
        String wrong = server.lastSmsCode(phone).equals("000000") ? "111111" : "000000";
        type(login, R.id.fast_login_smsvalue, wrong);
        click(login, R.id.fast_login_commit);
        waitFor(() -> "Kode SMS salah".equals(toast()));
        assertFalse(login.isFinishing());
        assertEquals("", token(login));
    }

    /** The result as Account Kit's own activity builds it (AccountKitLoginResultImpl, under RESULT_KEY). */
    private static Intent accountKitResult(String code, boolean cancelled) throws Exception {
        // Opens the constructor with setAccessible so the test can build the result object itself.
        // The arguments are a null AccessToken, the given code, a null String, 0, a null
        // AccountKitError and the cancelled flag.
        Constructor<?> c = Class.forName("com.facebook.accountkit.ui.AccountKitLoginResultImpl").getDeclaredConstructor(
                com.facebook.accountkit.AccessToken.class, String.class, String.class, long.class,
                com.facebook.accountkit.AccountKitError.class, boolean.class);
        c.setAccessible(true);
        return new Intent().putExtra(AccountKitLoginResult.RESULT_KEY, (Parcelable) c.newInstance(null, code, null, 0L, null, cancelled));
    }

    private static ShadowActivity.IntentForResult accountKitStarted(NolongMainActivity main) {
        // Waits for a for-result start aimed at AccountKitActivity, then takes it off the queue,
        // so a second call finds only a new start.
        waitFor(() -> {
            ShadowActivity.IntentForResult i = Shadows.shadowOf(main).peekNextStartedActivityForResult();
            return i != null && i.intent.getComponent().getClassName().equals(AccountKitActivity.class.getName());
        });
        return Shadows.shadowOf(main).getNextStartedActivityForResult();
    }

    @Test
    public void accountKitLoginAndCancel() throws Exception {
        // With this gateway, agreeing leads to Account Kit instead of the native login. The
        // finally block restores "native" even when an assertion fails.
        server.setGateWay("facebook");
        try {
            ActivityController<NolongMainActivity> controller = startMain();
            NolongMainActivity main = promptFromHome(controller.get());
            click(next(main, NolongWebActivity.class), R.id.html_agree);
            ShadowActivity.IntentForResult started = accountKitStarted(main);
            // The configuration the app hands Account Kit: phone login, code response, default
            // country "ID", and SMS allowed for "ID" and "MY".
            AccountKitConfiguration config = started.intent.getParcelableExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION);
            assertEquals(LoginType.PHONE, config.getLoginType());
            assertEquals(AccountKitActivity.ResponseType.CODE, config.getResponseType());
            assertEquals("ID", config.getDefaultCountryCode());
            assertArrayEquals(new String[]{"ID", "MY"}, config.getSmsWhitelist());

            // A cancelled result must give a toast and write no token.
            Shadows.shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, accountKitResult(null, true));
            assertEquals("Login dibatalkan", toast());
            assertEquals("", token(main));

            // The agreement was accepted above, so this attempt reaches Account Kit without the
            // web page.
            promptFromHome(main);
            started = accountKitStarted(main);
            // The returned code must become a token that the server maps to the local form
            // 081377778888.
            Shadows.shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, accountKitResult("phone:+6281377778888", false));
            waitFor(() -> !token(main).isEmpty());
            assertEquals("081377778888", server.tokenPhone(token(main)));
            // Delivers the intent the app started after login to the same main activity through
            // newIntent, so the center read below is the screen already running.
            controller.newIntent(Shadows.shadowOf(main).getNextStartedActivity());
            settle();
            click(main, R.id.home_center_tab);
            settle();
            assertEquals("081377778888", ((TextView) main.findViewById(R.id.usercenter_phonenum)).getText().toString());
            assertEquals("Keluar", ((TextView) main.findViewById(R.id.home_center_loginbtn)).getText().toString());
        } finally {
            server.setGateWay("native");
        }
    }

    @Test
    public void expiredTokenIsSwappedOnce() {
        NolongMainActivity main = login("081366660001").get();
        String old = token(main);
        server.expireToken(old);
        // The personal center's two requests both meet the expired token and both ask for a swap: the later
        // swap carries the token the first one ended, which the server no longer knows. The app settles.
        click(main, R.id.home_center_tab);
        waitFor(() -> !old.equals(token(main)));
        settle();
        String swapped = token(main);
        assertNull(server.tokenPhone(old));
        assertEquals("081366660001", server.tokenPhone(swapped));
        settle();
        assertEquals(swapped, token(main));
        // The new token is used: the server logs it out.
        click(main, R.id.home_center_loginbtn);
        waitFor(() -> token(main).isEmpty());
        assertNull(server.tokenPhone(swapped));
    }

    @Test
    public void logOutFromCenterAndFromSettings() {
        ActivityController<NolongMainActivity> controller = login("081366660002");
        NolongMainActivity main = controller.get();
        String first = token(main);
        click(main, R.id.home_center_tab);
        settle();
        click(main, R.id.home_center_loginbtn);
        waitFor(() -> token(main).isEmpty());
        assertEquals("Berhasil keluar", toast());
        assertNull(server.tokenPhone(first));
        assertTrue(productTab(main));

        controller = login("081366660003");
        NolongMainActivity again = controller.get();
        String second = token(again);
        click(again, R.id.home_center_tab);
        settle();
        click(again, R.id.home_center_setting);
        NolongSettingActivity settings = next(again, NolongSettingActivity.class);
        click(settings, R.id.setting_loginout_btn);
        // The settings screen finishes itself after logging out.
        waitFor(settings::isFinishing);
        assertEquals("Berhasil keluar", toast());
        assertEquals("", token(again));
        assertNull(server.tokenPhone(second));
        // Settings starts the main screen on its way out; delivering that intent to the existing
        // main activity switches it back to the product tab.
        controller.newIntent(Shadows.shadowOf(settings).getNextStartedActivity());
        settle();
        assertTrue(productTab(again));
        click(again, R.id.home_center_tab);
        // Once logged out, the center's button offers login again instead of logout.
        assertEquals("Silakan masuk", ((TextView) again.findViewById(R.id.home_center_loginbtn)).getText().toString());
    }
}
