/*
 * Drives the personal-center tab of the main screen through Robolectric, using the login, click,
 * typing and server helpers of AppTest, and checks which screen, toast or dialog each tap
 * produces. The tests cover four areas: the settings and feedback screens, the login gate on every
 * row, the order in which verification steps unlock, and the transaction-password and coupon
 * screens. Each test logs in with its own phone number so that server-side state, such as
 * feedback, frozen accounts and passwords, stays apart between tests. The helpers opened and
 * assertOpens read the started intent straight from the activity's shadow.
 */
package lala.nolong.goaway;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lala.nolong.goaway.utils.AllStringUtils;
import lala.nolong.goaway.window.infoPage.*;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The personal center, settings and feedback; the transaction password; the coupons. */
public class CenterTest extends AppTest {

    /**
     * Toast texts that more than one screen shows. ORDER appears when a verification row is tapped
     * before its turn, FILL when a required field is empty, and DIFFER when the two new-password
     * fields do not match.
     */
    private static final String ORDER = "Silakan ikuti urutan untuk memverifikasi", FILL = "Harap isi informasi dengan lengkap",
            DIFFER = "Pengaturan dua kali kata sandi tidak konsisten";

    /** The main screen, logged in, on its personal-center tab. */
    private static NolongMainActivity center(String phone) {
        // A fresh login per call means the center tab is built for this phone's server state, not
        // for an earlier test's user.
        NolongMainActivity main = login(phone).get();
        click(main, R.id.home_center_tab);
        settle();
        return main;
    }

    /** Taps the view and gives the screen it started (null for none). */
    private static Intent opened(Activity from, int id) {
        click(from, id);
        // getNextStartedActivity removes the intent it returns, so each call sees only what this
        // tap started; a tap that starts nothing gives null.
        return Shadows.shadowOf(from).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> type, Intent intent) {
        // The intent must be non-null here, so callers assert a screen was started; a null intent
        // fails with an exception, not a message.
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // ---------------------------------------------------------------- personal center, settings, feedback

    @Test
    public void settingsAndFeedbackFromTheStart() {
        NolongMainActivity main = center("085770900001");
        click(main, R.id.home_center_setting);
        NolongSettingActivity setting = next(main, NolongSettingActivity.class);
        // The version label is compared as shown text, including its leading V.
        assertEquals("V1.0.0", text(setting, R.id.setting_versionCode));
        click(setting, R.id.setting_ablut_us);
        NolongWebActivity about = next(setting, NolongWebActivity.class);
        assertEquals("Belajar tentang kami", text(about, R.id.common_title));
        // The about page is the shared web screen, so the check is on both its title and the URL
        // its WebView last loaded.
        assertEquals(AllStringUtils.ABOUT_US_URL, Shadows.shadowOf((WebView) about.findViewById(R.id.html_webview)).getLastLoadedUrl());
        click(setting, R.id.setting_yjfk);
        NolongFeedbackActivity feedback = next(setting, NolongFeedbackActivity.class);
        type(feedback, R.id.feedback_et, "Aplikasi bagus");
        click(feedback, R.id.feedback_btn);
        waitFor(feedback::isFinishing);
        // The toast is read only after the feedback screen has started finishing, which happens
        // once the send completes.
        assertEquals("Kirim berhasil", toast());
        // The server records feedback per phone, so this list holds only what this test sent.
        assertEquals(Arrays.asList("Aplikasi bagus"), server.feedbackOf("085770900001"));
    }

    @Test
    public void feedbackNeedsATextAndCallsTheServicePhone() {
        NolongMainActivity main = center("085770900002");
        click(main, R.id.home_center_setting);
        NolongSettingActivity setting = next(main, NolongSettingActivity.class);
        click(setting, R.id.setting_yjfk);
        NolongFeedbackActivity feedback = next(setting, NolongFeedbackActivity.class);
        // Three spaces count as empty: the screen shows FILL, stays open, and sends nothing to the
        // server.
        type(feedback, R.id.feedback_et, "   ");
        click(feedback, R.id.feedback_btn);
        settle();
        assertEquals(FILL, toast());
        assertFalse(feedback.isFinishing());
        assertEquals(Collections.emptyList(), server.feedbackOf("085770900002"));
        assertEquals("02150501234", text(feedback, R.id.feedback_phone));
        // CALL_PHONE is granted first so that the tap on the number starts an ACTION_CALL intent
        // to that number.
        Shadows.shadowOf(feedback.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Intent call = opened(feedback, R.id.feedback_phone);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:02150501234", call.getDataString());
    }

    @Test
    public void loggedOutEveryRowAsksToLogIn() {
        // startMain without login gives a visitor, whose phone label is empty.
        NolongMainActivity main = startMain().get();
        click(main, R.id.home_center_tab);
        assertEquals("", text(main, R.id.usercenter_phonenum));
        for (int id : new int[]{R.id.home_centerr_loan_record, R.id.home_center_shoud_return, R.id.home_center_coupon,
                R.id.home_center_set_password, R.id.home_center_setting, R.id.home_center_identity, R.id.home_center_life,
                R.id.home_center_video, R.id.home_center_bankcard, R.id.home_center_loginbtn}) {
            // A row must start no screen and must show a login prompt instead.
            assertEquals(null, opened(main, id));
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertTrue(prompt.isShowing());
            // Dismissing matters because getLatestDialog would otherwise still return this dialog.
            // A row that showed no prompt of its own would then pass wrongly; with the dialog
            // dismissed, the next isShowing check fails instead.
            prompt.dismiss();
        }
        // The agreement row is the one exception: it opens the web page even when logged out.
        assertOpens(NolongWebActivity.class, opened(main, R.id.usercenter_agreement));
    }

    @Test
    public void loggedInTheRowsOpenTheirScreens() {
        NolongMainActivity main = center("081234567890");
        // This phone's server data has every verification done, so the reptile row shows and every
        // row below opens its screen directly.
        assertEquals("081234567890", text(main, R.id.usercenter_phonenum));
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_center_reptile).getVisibility());
        Object[][] rows = {{R.id.home_centerr_loan_record, NolongLoanListActivity.class},
                {R.id.home_center_shoud_return, NolongRepayListActivity.class}, {R.id.home_center_coupon, NolongCouponActivity.class},
                {R.id.home_center_reptile, NolongReptileListActivity.class}, {R.id.home_center_set_password, NolongResetPwdActivity.class},
                {R.id.home_center_setting, NolongSettingActivity.class}, {R.id.usercenter_agreement, NolongWebActivity.class},
                {R.id.home_center_identity, NolongIDInfoElseActivity.class}, {R.id.home_center_life, NolongLiveInfoElseActivity.class},
                {R.id.home_center_video, NolongVideoInfoActivity.class}, {R.id.home_center_bankcard, NolongBankInfoActivity.class}};
        for (Object[] row : rows) {
            Intent intent = opened(main, (Integer) row[0]);
            assertOpens((Class<?>) row[1], intent);
            // The expected status is 4 only for an intent whose "jump" extra is "Aut"; any other
            // intent must carry no status or 0, since 0 is also the default read back.
            assertEquals("Aut".equals(intent.getStringExtra("jump")) ? 4 : 0, intent.getIntExtra("status", 0));
        }
    }

    /** Back to the personal-center tab from the product tab. */
    private static void reshow(NolongMainActivity main) {
        // Leaving for the product tab and coming back makes the center tab reload, so server
        // changes made during the test show up.
        click(main, R.id.home_product_tab);
        click(main, R.id.home_center_tab);
        settle();
    }

    @Test
    public void verificationRowsGoInOrderAndFreeze() {
        // A new phone starts with no verification done, so only the identity row is open.
        String phone = "085770900003";
        NolongMainActivity main = center(phone);
        Intent identity = opened(main, R.id.home_center_identity);
        assertOpens(NolongIDInfoElseActivity.class, identity);
        // The first step opens with type 1 and no status extra, unlike the logged-in rows in the
        // test above.
        assertEquals(1, identity.getIntExtra("type", 0));
        assertFalse(identity.hasExtra("status"));
        for (int id : new int[]{R.id.home_center_life, R.id.home_center_video, R.id.home_center_bankcard}) {
            assertEquals(null, opened(main, id));
            // Life, video and bank card each refuse with ORDER while identity is not done, and
            // start nothing.
            assertEquals(ORDER, toast());
        }
        // Until identity passes, the reptile row opens the identity screen instead of its own
        // list.
        assertOpens(NolongIDInfoElseActivity.class, opened(main, R.id.home_center_reptile));
        server.passIdentity(phone, "Sari", "3174051203900002");
        reshow(main);
        Intent life = opened(main, R.id.home_center_life);
        assertOpens(NolongLiveInfoElseActivity.class, life);
        // With identity passed, life opens with status 1 and an aut of 0; the default of -1 makes
        // sure the aut extra is really present.
        assertEquals(1, life.getIntExtra("status", 0));
        assertEquals(0, life.getIntExtra("aut", -1));
        // Video still waits for life, so it still refuses with ORDER.
        assertEquals(null, opened(main, R.id.home_center_video));
        assertEquals(ORDER, toast());
        assertOpens(NolongReptileListActivity.class, opened(main, R.id.home_center_reptile));
        // Freezing for 3 days blocks even rows that were already open: each shows the frozen toast
        // with the day count and starts nothing.
        server.freeze(phone, 3);
        reshow(main);
        for (int id : new int[]{R.id.home_center_identity, R.id.home_center_bankcard, R.id.home_center_reptile}) {
            assertEquals(null, opened(main, id));
            // toast() is passed as the message so that a failure prints the text that was actually
            // shown.
            assertTrue(toast(), toast().startsWith("Informasi sertifikasi Anda dibekukan, silakan coba lagi setelah 3 hari"));
        }
    }

    // ---------------------------------------------------------------- transaction password

    /** Ticks the agreement box (a box has no click listener of its own). */
    private static void tick(Activity set) {
        CheckBox box = set.findViewById(R.id.setpwd_checkbox);
        // performClick toggles the box, so calling this twice on one screen would untick it; the
        // assert catches that.
        box.performClick();
        assertTrue(box.isChecked());
    }

    private static void pwds(Activity screen, int first, String a, int second, String b) {
        type(screen, first, a);
        type(screen, second, b);
    }

    @Test
    public void passwordSetForgottenAndResetFromTheCenter() {
        String phone = "085770900004";
        NolongMainActivity main = center(phone);
        click(main, R.id.home_center_set_password);
        NolongSetPwdActivity set = next(main, NolongSetPwdActivity.class);
        // The agreement text carries ClickableSpans. Each span is clicked in turn, and the web
        // pages they start are collected by title.
        Spanned agreement = (Spanned) ((TextView) set.findViewById(R.id.setpwd_agreement)).getText();
        List<String> titles = new ArrayList<>();
        for (ClickableSpan link : agreement.getSpans(0, agreement.length(), ClickableSpan.class)) {
            link.onClick(set.findViewById(R.id.setpwd_agreement));
            Intent page = Shadows.shadowOf(set).getNextStartedActivity();
            // A span that starts nothing is skipped, so only spans that open a page count toward
            // the expected list.
            if (page != null) {
                assertOpens(NolongWebActivity.class, page);
                titles.add(page.getStringExtra("title"));
            }
        }
        // Both agreements must open the web screen, in this order.
        assertEquals(Arrays.asList("Perjanjian Pendaftaran", "Ketentuan Penggunaan Informasi Pengguna"), titles);
        pwds(set, R.id.setpwd_firstpwd, "123456", R.id.setpwd_secondpwd, "123456");
        tick(set);
        click(set, R.id.setpwd_btn);
        // A matching six-digit pair with the box ticked saves the password and closes the screen.
        waitFor(set::isFinishing);

        click(main, R.id.home_center_set_password);
        // Once a password exists, the same row opens the reset screen instead of the set screen.
        NolongResetPwdActivity reset = next(main, NolongResetPwdActivity.class);
        click(reset, R.id.resetpwd_forgetpwd);
        // The forget link closes the reset screen as it opens the forget screen.
        assertTrue(reset.isFinishing());
        // The current codes are noted before the forget screen asks for new ones, so the waits
        // below can tell a new code from an old one.
        String captcha = server.lastCaptchaCode(), sms = server.lastSmsCode(phone);
        NolongForgetPwdActivity forget = next(reset, NolongForgetPwdActivity.class);
        assertEquals(phone, text(forget, R.id.forget_pwd_phoneET));
        // The forget screen asks for a captcha on its own when it opens; the wait ensures the code
        // typed is the one it asked for.
        waitFor(() -> server.lastCaptchaCode() != captcha);
        type(forget, R.id.forget_pwd_picture_value, server.lastCaptchaCode());
        click(forget, R.id.forget_pwd_getcode);
        // Requesting the SMS code needs the captcha filled in first, so the order of these two
        // steps matters.
        waitFor(() -> server.lastSmsCode(phone) != sms);
        type(forget, R.id.forget_pwd_smsvalue, server.lastSmsCode(phone));
        click(forget, R.id.forget_pwd_commitLogin);
        // Correct codes swap the code form for the new-password form, which the following assert
        // checks.
        waitFor(() -> forget.findViewById(R.id.forget_putpwd_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, forget.findViewById(R.id.borrow_biglayout).getVisibility());
        pwds(forget, R.id.forget_putpwd_first, "654321", R.id.forget_putpwd_second, "654320");
        click(forget, R.id.forget_pwd_commitLogin);
        // With mismatched passwords the screen shows DIFFER and stays on the password form, so
        // only the second field needs retyping.
        assertEquals(DIFFER, toast());
        type(forget, R.id.forget_putpwd_second, "654321");
        click(forget, R.id.forget_pwd_commitLogin);
        waitFor(forget::isFinishing);
        // A successful reset finishes this screen and starts the main screen.
        assertOpens(NolongMainActivity.class, Shadows.shadowOf(forget).getNextStartedActivity());

        click(main, R.id.home_center_set_password);
        reset = next(main, NolongResetPwdActivity.class);
        type(reset, R.id.resetpwd_pwd, "123456");
        pwds(reset, R.id.resetpwd_firstpwd, "111111", R.id.resetpwd_secondpwd, "111111");
        click(reset, R.id.resetpwd_btn);
        settle();
        // The old password 123456 was replaced with 654321 above, so the server rejects it.
        assertEquals("Kata sandi transaksi lama salah", toast());
        type(reset, R.id.resetpwd_pwd, "654321");
        click(reset, R.id.resetpwd_btn);
        waitFor(reset::isFinishing);
        assertOpens(NolongMainActivity.class, Shadows.shadowOf(reset).getNextStartedActivity());
    }

    @Test
    public void passwordScreensCheckTheirFields() {
        NolongMainActivity main = center("085770900005");
        click(main, R.id.home_center_set_password);
        NolongSetPwdActivity set = next(main, NolongSetPwdActivity.class);
        // The cases follow the screen's order of checks: empty fields give FILL first, then a
        // mismatch gives DIFFER, and only a matching pair reaches the unticked-agreement toast.
        String[][] cases = {{"", "123456", FILL}, {"123456", "123457", DIFFER}, {"123456", "123456", "Silakan pilih perjanjian"}};
        for (String[] c : cases) {
            pwds(set, R.id.setpwd_firstpwd, c[0], R.id.setpwd_secondpwd, c[1]);
            click(set, R.id.setpwd_btn);
            assertEquals(c[2], toast());
        }
        tick(set);
        // Five digits pass every local check once the box is ticked; the six-digit error comes
        // after settle, and the screen stays open.
        pwds(set, R.id.setpwd_firstpwd, "12345", R.id.setpwd_secondpwd, "12345");
        click(set, R.id.setpwd_btn);
        settle();
        assertEquals("Kata sandi transaksi harus 6 digit angka", toast());
        assertFalse(set.isFinishing());

        pwds(set, R.id.setpwd_firstpwd, "123456", R.id.setpwd_secondpwd, "123456");
        click(set, R.id.setpwd_btn);
        waitFor(set::isFinishing);
        click(main, R.id.home_center_set_password);
        NolongResetPwdActivity resetScreen = next(main, NolongResetPwdActivity.class);
        // The reset screen checks an empty old password before comparing the two new ones.
        String[][] resets = {{"", "111111", "111111", FILL}, {"123456", "111111", "111112", DIFFER}};
        for (String[] c : resets) {
            type(resetScreen, R.id.resetpwd_pwd, c[0]);
            pwds(resetScreen, R.id.resetpwd_firstpwd, c[1], R.id.resetpwd_secondpwd, c[2]);
            click(resetScreen, R.id.resetpwd_btn);
            assertEquals(c[3], toast());
        }
        click(resetScreen, R.id.resetpwd_forgetpwd);
        NolongForgetPwdActivity forget = next(resetScreen, NolongForgetPwdActivity.class);
        click(forget, R.id.forget_pwd_commitLogin);
        // Tapping commit with nothing filled in gives FILL before anything is sent.
        assertEquals(FILL, toast());
        type(forget, R.id.forget_pwd_picture_value, "ABCD");
        type(forget, R.id.forget_pwd_smsvalue, "000000");
        click(forget, R.id.forget_pwd_commitLogin);
        settle();
        // A code that was never issued gets the expired-SMS toast, and the new-password form stays
        // hidden.
        assertEquals("Kode SMS kedaluwarsa, silakan minta kode baru", toast());
        assertEquals(View.GONE, forget.findViewById(R.id.forget_putpwd_layout).getVisibility());
    }

    // ---------------------------------------------------------------- coupons

    private static NolongCouponActivity coupons(String phone) {
        NolongMainActivity main = center(phone);
        click(main, R.id.home_center_coupon);
        return next(main, NolongCouponActivity.class);
    }

    private static ListView list(Activity screen) {
        return screen.findViewById(R.id.coupon_lv);
    }

    private static int moneyColor(ListView list, int row) {
        // row is a child index among the laid-out rows, not an adapter position.
        return ((TextView) list.getChildAt(row).findViewById(R.id.item_coupon_money)).getCurrentTextColor();
    }

    @Test
    public void couponTabsAndDeleteFromTheStart() {
        NolongCouponActivity screen = coupons("081234567890");
        ListView lv = list(screen);
        assertTrue(lv.getChildCount() > 0);
        // The unused tab shows amounts in text_f40; the used and expired tabs show them in black.
        int red = screen.getResources().getColor(R.color.text_f40), black = screen.getResources().getColor(R.color.black);
        assertEquals(red, moneyColor(lv, 0));
        View row = lv.getChildAt(0), remark = row.findViewById(R.id.item_coupon_content);
        // Tapping the tips row shows the remark and turns the arrow to its up drawable; a second
        // tap hides the remark again.
        click(row.findViewById(R.id.item_coupon_tips));
        assertEquals(View.VISIBLE, remark.getVisibility());
        View arrow = row.findViewById(R.id.item_coupon_tipsimg);
        assertEquals(R.drawable.nolong_coupon_red_up, Shadows.shadowOf(arrow.getBackground()).getCreatedFromResId());
        click(row.findViewById(R.id.item_coupon_tips));
        assertEquals(View.GONE, remark.getVisibility());

        // Both the used and expired tabs must have coupons for this phone, and each offers Delete
        // on a long press.
        for (int tab : new int[]{R.id.coupon_used, R.id.coupon_expired}) {
            click(screen, tab);
            settle();
            int before = lv.getAdapter().getCount();
            assertTrue(before > 0);
            assertEquals(black, moneyColor(lv, 0));
            lv.getChildAt(0).performLongClick();
            Dialog offer = ShadowDialog.getLatestDialog();
            TextView delete = offer.findViewById(R.id.dialog_phonenum);
            assertEquals("Delete", delete.getText().toString());
            click(delete);
            settle();
            // The list shrinks by one at once. Reloading the same tab keeps it one shorter, so the
            // delete reached the server.
            assertEquals(before - 1, lv.getAdapter().getCount());
            click(screen, tab);
            settle();
            assertEquals(before - 1, lv.getAdapter().getCount());
        }
    }

    @Test
    public void unusedCouponsOfferNoDeleteAndEmptyTabsSaySo() {
        NolongCouponActivity screen = coupons("085770900006");
        ListView lv = list(screen);
        // This phone owns exactly one unused coupon and no used ones.
        assertEquals(1, lv.getAdapter().getCount());
        Dialog before = ShadowDialog.getLatestDialog();
        lv.getChildAt(0).performLongClick();
        // An unused coupon shows no dialog on long press, so the latest dialog stays the same
        // object.
        assertSame(before, ShadowDialog.getLatestDialog());
        click(screen, R.id.coupon_used);
        settle();
        // An empty tab hides the list and shows the empty view; going back to the unused tab
        // reverses both.
        assertEquals(View.GONE, lv.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.coupon_empty).getVisibility());
        click(screen, R.id.coupon_unused);
        settle();
        assertEquals(View.VISIBLE, lv.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.coupon_empty).getVisibility());
    }
}
