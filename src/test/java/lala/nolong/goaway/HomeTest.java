/*
 * Runs the logged-in home tab and the loan market of the main screen under Robolectric, using
 * AppTest's login, server and waiting helpers. Home tests put the fake server into a state and
 * reload the tab, then check which panel, texts and extras appear. Market tests drag and tap the
 * floating button, tap grid items and banner pages, and follow the intents that detail screens
 * start. The helpers at the end read texts out of view trees, turn a banner's data index into a
 * ViewPager page, send raw touch gestures, and register a browser so that https links can resolve.
 */
package lala.nolong.goaway;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.mylibrary.utils.DateUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import lala.nolong.goaway.adaptor.NolongRecyHomeAdapter;
import lala.nolong.goaway.entity.NolongUserInfoEntity;

import lala.nolong.goaway.window.infoPage.NolongCPInfoActivity;
import lala.nolong.goaway.window.infoPage.NolongCouponActivity;
import lala.nolong.goaway.window.infoPage.NolongLoanDetailActivity;
import lala.nolong.goaway.window.infoPage.NolongLoanListActivity;
import lala.nolong.goaway.window.infoPage.NolongLoanMoreListActivity;
import lala.nolong.goaway.window.infoPage.NolongMainActivity;
import lala.nolong.goaway.window.infoPage.NolongMsgListActivity;
import lala.nolong.goaway.window.infoPage.NolongWebActivity;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home tab of a logged-in user (panels, products, applying, banners, coupons, service, messages) and the loan market. */
public class HomeTest extends AppTest {

    /**
     * One day in milliseconds, used to build expected due dates relative to now.
     */
    private static final long DAY = android.text.format.DateUtils.DAY_IN_MILLIS;

    // ---------------------------------------------------------------- home tab

    @Test
    public void applyForALoanFromTheHomeTab() {
        ActivityController<NolongMainActivity> controller = login("081377770001");
        NolongMainActivity main = controller.get();
        // The account is verified before applying; without this the server refuses, as
        // panelsFollowTheUsersState shows.
        server.verify("081377770001");
        click(row(main, 1));
        NolongCPInfoActivity apply = next(main, NolongCPInfoActivity.class);
        Bundle b = apply.getIntent().getExtras();
        // All extras of the apply screen are joined into one string, so a single assert checks
        // product 2 on its 14-day term together with its rates and money amounts.
        assertEquals("Home 1500000 14 2 0.008 0.02 1350000 1605000 1 1668000", b.getString("Jump") + " " + b.getString("JKmoney")
                + " " + b.getString("JKqx") + " " + b.getLong("loanProductId") + " " + b.getDouble("dayRate") + " " + b.getDouble("punishRate")
                + " " + b.getLong("Shoukuan") + " " + b.getLong("Huankuan") + " " + b.getInt("isActivity") + " " + b.getLong("showRepayAmount"));
        // The same amounts as shown text, with the rupiah prefix and dot thousands separators,
        // e.g. 1500000 shows as Rp 1.500.000.
        assertEquals("Rp 1.500.000 14 Hari Rp 1.350.000 Rp 1.668.000 Rp 1.605.000", text(apply, R.id.product_jkmoney) + " "
                + text(apply, R.id.product_jkqx) + " " + text(apply, R.id.product_shoukuan) + " " + text(apply, R.id.product_huankuan)
                + " " + text(apply, R.id.product_isactivityhuankuan));
        // The main screen is stopped while the apply screen is in front. Restarting and resuming
        // it afterwards is what makes the home tab show the new pending-review panel instead of
        // the product list.
        controller.pause().stop();
        click(apply, R.id.cash_product_applyfor);
        waitFor(() -> apply.findViewById(R.id.cash_product_statuslayout).getVisibility() == VISIBLE);
        controller.restart().resume();
        settle();
        assertEquals(VISIBLE, main.findViewById(R.id.borrow_dfk_layout).getVisibility());
        assertEquals(GONE, main.findViewById(R.id.borrow_yrz_layout).getVisibility());
        assertEquals(main.getString(R.string.daishenhe), text(main, R.id.borrow_dfkdsh_te));
        click(apply, R.id.product_statusbtn);
        NolongLoanListActivity records = next(apply, NolongLoanListActivity.class);
        AdapterView<?> list = records.findViewById(R.id.cash_borrecord_lv);
        // The loan list loads from the server, so the test waits for the record's amount before
        // checking the pending-review tag.
        waitFor(() -> texts(list).contains("RP 1.500.000"));
        assertTrue(texts(list).contains(main.getString(R.string.item_daishenhetag)));
    }

    @Test
    public void panelsFollowTheUsersState() {
        String phone = "081377770002";
        NolongMainActivity main = login(phone).get();
        View limited = row(main, 0), promo = row(main, 1);
        // Row 0 is a plain product: amount, term, rate and limit badge, with no promotional rate.
        assertEquals("1.000.000 7 0.80 limit", text(limited, R.id.borrow_yrz_jkmoney) + " " + text(limited, R.id.borrow_yrz_jkqx)
                + " " + text(limited, R.id.borrow_yrz_lilv) + " " + (limited.findViewById(R.id.item_limit).getVisibility() == VISIBLE ? "limit" : ""));
        assertEquals(GONE, limited.findViewById(R.id.borrow_yrz_newlilv).getVisibility());
        TextView rate = promo.findViewById(R.id.borrow_yrz_lilv);
        assertEquals("0.80 0.50", rate.getText() + " " + text(promo, R.id.borrow_yrz_newlilv));
        // A promotional row strikes through its old rate, shows the new one beside it, and swaps
        // the limit badge for the activity badge.
        assertTrue((rate.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(INVISIBLE, promo.findViewById(R.id.item_limit).getVisibility());
        assertEquals(VISIBLE, promo.findViewById(R.id.item_isactivity).getVisibility());
        // not verified yet: the product list shows, the server refuses the application
        click(promo);
        NolongCPInfoActivity apply = next(main, NolongCPInfoActivity.class);
        click(apply, R.id.cash_product_applyfor);
        // The refusal comes from the server, and the status panel stays hidden because no
        // application was made.
        waitFor(() -> "Silakan lengkapi verifikasi data Anda terlebih dahulu".equals(toast()));
        assertEquals(GONE, apply.findViewById(R.id.cash_product_statuslayout).getVisibility());

        server.verify(phone);
        server.freeze(phone, 3);
        // A frozen account replaces the product list with the frozen panel, whose text carries the
        // day count.
        reload(main);
        assertEquals(VISIBLE, main.findViewById(R.id.borrow_rzzdongjz_layout).getVisibility());
        assertEquals(GONE, main.findViewById(R.id.borrow_yrz_layout).getVisibility());
        assertTrue(text(main, R.id.borrow_rzzdongjz_te).contains("setelah 3 hari"));

        // Unfreezing lets the order panels take over. The number of days, 0 here, is sent as
        // given.
        server.freeze(phone, 0);
        server.addOrder(phone, 1, 2, -10);
        reload(main);
        assertEquals("Anda memiliki tunggakan yang terlambat", text(main, R.id.borrowName));
        assertEquals(VISIBLE, main.findViewById(R.id.borrow_yuqi_layout).getVisibility());
        assertEquals(GONE, main.findViewById(R.id.borrow_rzzdongjz_layout).getVisibility());
        // An overdue order shows its total, its penalty and its days overdue on the overdue panel.
        assertEquals("Rp 1.116.000 Rp 60.000 3 days", text(main, R.id.super_yuqi_money) + " " + text(main, R.id.super_yuqi_lixi)
                + " " + text(main, R.id.super_yuqi_yqday));

        server.addOrder(phone, 3, 3, -5);
        reload(main);
        assertEquals("Pengajuan pinjaman yang sedang dalam proses pembayaran kembali", text(main, R.id.borrowName));
        assertEquals(GONE, main.findViewById(R.id.borrow_yuqi_layout).getVisibility());
        // Among the orders added so far, this state shows the repayment amount but keeps the
        // due-date row invisible.
        assertEquals(INVISIBLE, main.findViewById(R.id.borrow_hkz_hkrlayout).getVisibility());
        assertEquals("Rp 2.745.000", text(main, R.id.borrow_hkz_money));

        server.addOrder(phone, 2, 2, -3);
        reload(main);
        assertEquals("Pengajuan pinjaman yang masih perlu dibayar kembali", text(main, R.id.borrowName));
        assertEquals(VISIBLE, main.findViewById(R.id.borrow_hkz_hkrlayout).getVisibility());
        // The expected due date goes through the same DateUtils formatter from now plus 11 days
        // and 1 hour, so the check does not depend on today's date; the shown day count for that
        // gap is 12.
        assertEquals("Rp 1.605.000 12 days " + DateUtils.showDateUpload(System.currentTimeMillis() + 11 * DAY + android.text.format.DateUtils.HOUR_IN_MILLIS),
                text(main, R.id.borrow_hkz_money) + " " + text(main, R.id.borrow_hkz_hkr) + " " + text(main, R.id.borrow_hkz_hkrq));

        server.addOrder(phone, 3, 1, -1);
        reload(main);
        // The latest order state hides the dhy panel and shows the awaiting-disbursement text.
        assertEquals(GONE, main.findViewById(R.id.borrow_dhy_layout).getVisibility());
        assertEquals(main.getString(R.string.daifangkuan), text(main, R.id.borrow_dfkdsh_te));
    }

    @Test
    public void aProductAmountThatIsNoWholeNumberShowsAsItCame() {
        // The adapter is tested alone, with a product parsed from JSON, outside any activity.
        NolongRecyHomeAdapter adapter = new NolongRecyHomeAdapter(RuntimeEnvironment.getApplication());
        adapter.setmList(new ArrayList<>(Collections.singletonList(new Gson().fromJson("{\"loanAmount\":\"1500.00\",\"loanDate\":\"7\"}",
                NolongUserInfoEntity.ResponseBean.ContBean.LoanProductListBean.class))));
        NolongRecyHomeAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        // An amount with decimals is shown exactly as it came, with no thousands formatting.
        assertEquals("1500.00", text(row.itemView, R.id.borrow_yrz_jkmoney));
    }

    @Test
    public void soldOutProductOffersThe14DayOne() {
        NolongMainActivity main = login("081377770003").get();
        click(row(main, 0));
        Dialog soldOut = ShadowDialog.getLatestDialog();
        // Row 0 of this account is sold out: the tap shows a prompt naming the 14-day product and
        // starts no screen.
        assertEquals("Maaf, produk 7 hari telah habis, Telah merekomendasikan 14 hari untuk Anda", text(soldOut, R.id.custom_promptly_content));
        assertNull(Shadows.shadowOf(main).peekNextStartedActivity());
        click(soldOut, R.id.custom_promptly_close);
        // The close button only dismisses; tapping the row again shows the prompt anew, and its
        // button opens product 2.
        assertFalse(soldOut.isShowing());
        click(row(main, 0));
        click(ShadowDialog.getLatestDialog(), R.id.custom_promptly_btn);
        Bundle b = next(main, NolongCPInfoActivity.class).getIntent().getExtras();
        assertEquals("2 14 1605000", b.getLong("loanProductId") + " " + b.getString("JKqx") + " " + b.getLong("Huankuan"));
    }

    @Test
    public void bannersAndNewCoupons() {
        NolongMainActivity main = login("081377770004").get();
        Dialog coupons = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Keeps the last shown dialog that has the coupon button; dialogs without it leave the
            // earlier pick in place.
            coupons = d.isShowing() && d.findViewById(R.id.dialog_couponbtn) != null ? d : coupons;
        }
        // The dialog's text dump is the failure message, so a wrong list prints what was actually
        // shown.
        assertTrue(texts(coupons.findViewById(R.id.dialog_couponrv)), texts(coupons.findViewById(R.id.dialog_couponrv)).contains("Day 7/14"));
        click(coupons, R.id.dialog_couponbtn);
        NolongCouponActivity list = next(main, NolongCouponActivity.class);
        waitFor(() -> texts(list.findViewById(R.id.coupon_lv)).contains("Kupon pengguna baru"));
        tapBanner(main, R.id.banner, 1);
        // Banner data 1 opens nothing, while banner data 0 opens the web screen with its url and
        // type.
        assertNull(Shadows.shadowOf(main).peekNextStartedActivity());
        tapBanner(main, R.id.banner, 0);
        Bundle b = next(main, NolongWebActivity.class).getIntent().getExtras();
        assertEquals(baseUrl() + "page/activity party", b.getString("url") + " " + b.getString("type"));
        // Counts the dialogs shown so far, so that only dialogs shown during the reload below are
        // checked.
        int shown = ShadowDialog.getShownDialogs().size();
        reload(main);
        for (Dialog d : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size())) {
            // The new-user coupon dialog must not come back when the home tab reloads.
            assertNull("coupons shown again", d.findViewById(R.id.dialog_couponbtn));
        }
    }

    @Test
    public void customerServiceMessagesAndProductInfo() {
        NolongMainActivity main = login("081377770005").get();
        // The logged-in home keeps its product list as JSON in the "config" preferences under
        // autList.
        assertTrue(pref(main, "autList").contains("\"loanAmount\":\"2500000\""));
        click(main, R.id.home_customer_service);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("02150501234", text(sheet, R.id.dialog_phonenum));
        // Without CALL_PHONE the tap on the number would not start the call intent that is checked
        // next.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(sheet, R.id.dialog_phonenum);
        Intent call = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:02150501234", call.getAction() + " " + call.getData());
        click(main, R.id.home_message);
        NolongMsgListActivity messages = next(main, NolongMsgListActivity.class);
        waitFor(() -> texts(messages.findViewById(R.id.msg_list_lv)).contains("Selamat datang"));
    }

    // ---------------------------------------------------------------- loan market

    @Test
    public void marketFromTheStartToAProductsLink() {
        // A visitor lands on the loan market with the home and the bottom bar hidden. It is
        // destroyed so the logged-in main screen below is the only one alive.
        ActivityController<NolongMainActivity> visitor = startMain();
        assertEquals(VISIBLE, visitor.get().findViewById(R.id.loan_rl).getVisibility());
        assertEquals(GONE, visitor.get().findViewById(R.id.home_rl).getVisibility());
        assertEquals(GONE, visitor.get().findViewById(R.id.app_home_ll).getVisibility());
        visitor.pause().stop().destroy();

        NolongMainActivity main = login("081377770006").get();
        assertEquals(VISIBLE, main.findViewById(R.id.home_rl).getVisibility());
        assertEquals(VISIBLE, main.findViewById(R.id.app_home_ll).getVisibility());
        View fab = main.findViewById(R.id.suspend_button);
        float x = fab.getX(), y = fab.getY();
        // A drag from (30, 30) to (-70, -90) moves the button by (-100, -120) and leaves the
        // market closed.
        touch(fab, 30, 30, -70, -90);
        assertEquals(x - 100, fab.getX(), 0.1);
        assertEquals(y - 120, fab.getY(), 0.1);
        assertEquals(GONE, main.findViewById(R.id.loan_rl).getVisibility());
        // Down and up at the same point count as a tap, which opens the market and hides the
        // bottom bar.
        touch(fab, 30, 30, 30, 30);
        assertEquals(VISIBLE, main.findViewById(R.id.loan_rl).getVisibility());
        assertEquals(GONE, main.findViewById(R.id.app_home_ll).getVisibility());
        AdapterView<?> grid = main.findViewById(R.id.loan_listview);
        waitFor(() -> texts(grid).contains("UangPintar"));

        tapItem(grid, 0);
        NolongLoanDetailActivity detail = next(main, NolongLoanDetailActivity.class);
        // Items from the market grid open the detail screen with loantype 1; the more list below
        // uses 2.
        assertEquals(1, detail.getIntent().getIntExtra("loantype", 0));
        String uid = pref(main, "userId");
        // Opening a product makes the app report a view to the server as "<userId> <productId>
        // loan".
        waitFor(() -> server.marketRecords().contains(uid + " 501 loan"));
        assertEquals("DanaKilat Cepat Tanpa jaminan Bunga rendah", text(detail, R.id.product_name) + " " + text(detail, R.id.loan_tag1)
                + " " + text(detail, R.id.loan_tag2) + " " + text(detail, R.id.loan_tag3));
        assertEquals(GONE, detail.findViewById(R.id.loan_tag4).getVisibility());
        assertEquals("Rp 500.000 - 3.000.000 0,05%/hari 91 - 180 hari 10 menit", text(detail, R.id.borrow_money) + " "
                + text(detail, R.id.borrow_lilv) + " " + text(detail, R.id.borrow_time) + " " + text(detail, R.id.arrival_time));
        assertEquals("Pinjaman tanpa jaminan, cair langsung ke rekening.", text(detail, R.id.pruduct_detail_desc).trim());
        // The banner pager reports 2000 pages. tapBanner divides the count by 1000 to get the
        // number of data pages, here 2.
        assertEquals(2000, pager(detail, R.id.loan_detail_banner).getAdapter().getCount());
        // Registered before the tap so that the product's https link resolves and is started.
        browser();
        click(detail, R.id.borrow_now);
        Intent link = Shadows.shadowOf(detail).getNextStartedActivity();
        // The link is the product's own URL with the user id, this app's package and the channel
        // appended as query parameters.
        assertEquals("https://play.google.com/store/apps/details?id=id.danakilat.app&uid=" + uid + "&bag=lala.nolong.goaway&channel=official",
                link.getDataString());

        // Closing the market brings back the home and the bottom bar.
        click(main, R.id.close_loan);
        assertEquals(VISIBLE, main.findViewById(R.id.home_rl).getVisibility());
        assertEquals(GONE, main.findViewById(R.id.loan_rl).getVisibility());
        assertEquals(VISIBLE, main.findViewById(R.id.app_home_ll).getVisibility());
    }

    @Test
    public void loanBannerTypes() {
        NolongMainActivity main = login("081377770007").get();
        click(main, R.id.suspend_button);
        tapBanner(main, R.id.loan_banner, 0);
        Bundle b = next(main, NolongWebActivity.class).getIntent().getExtras();
        assertEquals(baseUrl() + "page/about Aktivitas", b.getString("url") + " " + b.getString("title"));
        tapBanner(main, R.id.loan_banner, 1);
        // Banner data 1 links out over https; with no browser registered nothing can take it, and
        // the same tap after browser() starts it.
        assertNull("nothing can open it", Shadows.shadowOf(main).peekNextStartedActivity());
        browser();
        tapBanner(main, R.id.loan_banner, 1);
        assertEquals("https://play.google.com/store/apps/details?id=id.danakilat.app&uid=" + pref(main, "userId")
                + "&bag=lala.nolong.goaway&channel=official", Shadows.shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void moreListOpensEveryProductAndReturnsHome() {
        NolongMainActivity main = login("081377770008").get();
        click(main, R.id.suspend_button);
        click(main, R.id.see_more_buttom);
        // Peeked, not taken, so that the same intent can later be handed back to main with
        // receiveResult as the request this result answers.
        Intent started = Shadows.shadowOf(main).peekNextStartedActivity();
        NolongLoanMoreListActivity more = next(main, NolongLoanMoreListActivity.class);
        AdapterView<?> list = more.findViewById(R.id.loan_listview);
        // The more list loads its four products from the server; item 3 carries a single tag.
        waitFor(() -> list.getCount() == 4);
        assertTrue(texts(list).contains("KreditMudah"));
        assertTrue(texts(list).contains("Pengguna baru · Cepat · Mudah · 24 jam"));
        tapItem(list, 3);
        NolongLoanDetailActivity detail = next(more, NolongLoanDetailActivity.class);
        assertEquals(2, detail.getIntent().getIntExtra("loantype", 0));
        waitFor(() -> server.marketRecords().contains(pref(main, "userId") + " 504 loan"));
        assertEquals("RupiahCepat Fleksibel", text(detail, R.id.product_name) + " " + text(detail, R.id.loan_tag1));
        assertEquals(GONE, detail.findViewById(R.id.loan_tag2).getVisibility());
        browser();
        click(detail, R.id.borrow_now);
        // This product's link has no query parameters added.
        assertEquals("https://play.google.com/store/apps/details", Shadows.shadowOf(detail).getNextStartedActivity().getDataString());

        click(more, R.id.close_loan);
        assertTrue(more.isFinishing());
        // Closing the more list finishes it with result code 100. Feeding that result to the main
        // screen closes the market there and shows the home again.
        assertEquals(100, Shadows.shadowOf(more).getResultCode());
        Shadows.shadowOf(main).receiveResult(started, 100, null);
        settle();
        assertEquals(VISIBLE, main.findViewById(R.id.home_rl).getVisibility());
        assertEquals(GONE, main.findViewById(R.id.loan_rl).getVisibility());
        assertEquals(VISIBLE, main.findViewById(R.id.app_home_ll).getVisibility());
    }

    // ---------------------------------------------------------------- helpers

    private static String baseUrl() {
        // The prefix the server's banner URLs are expected to start with.
        return lala.nolong.goaway.urlutils.RequestUrl.BASE_URL;
    }

    /** The home tab shown again after the personal center: it reloads. */
    private static void reload(NolongMainActivity main) {
        // The center tab first, then the product tab, which makes the home tab reload from the
        // server.
        click(main, R.id.home_center_tab);
        click(main, R.id.home_product_tab);
        settle();
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.borrow_yrz_lv);
        // The holder is null when that position was never laid out, so the assert names the
        // missing row instead of failing on a null.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("no product row " + position, holder != null);
        return holder.itemView;
    }

    private static void tapItem(AdapterView<?> list, int position) {
        // Runs 1.1 s of posted main-looper work first, so earlier delayed tasks have run before
        // the item is clicked.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // The child index is the adapter position minus the first visible one, e.g. position 3
        // with position 0 first gives child 3.
        assertTrue(list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static ViewPager pager(Activity activity, int banner) {
        // The banner's first child is its ViewPager.
        return (ViewPager) ((ViewGroup) activity.findViewById(banner)).getChildAt(0);
    }

    /** Swipes the banner to the page of data index, then taps that page. */
    private static void tapBanner(Activity activity, int banner, int index) {
        ViewPager pager = pager(activity, banner);
        // The adapter count is assumed to be 1000 times the data size; Math.max keeps a count
        // below 1000 from giving a size of 0 and dividing by it.
        int size = Math.max(1, pager.getAdapter().getCount() / 1000);
        // Rounds down to the start of a data cycle, then adds the index. With size 2 and current
        // page 1001, that gives 1000 + 1 = 1001, which is data 1, with no scroll animation.
        pager.setCurrentItem(pager.getCurrentItem() / size * size + index, false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page shown is the child whose left edge equals the pager's scroll position.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                click(pager.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no banner page shown");
    }

    /** A finger down at (x, y) on the view, moved to (x2, y2), lifted. */
    private static void touch(View view, float x, float y, float x2, float y2) {
        // Like tapItem, lets pending delayed work run first; the three events share the down time
        // t and are spaced 50 ms apart.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x2, y2, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** A browser on the device: it opens https links. */
    private static void browser() {
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Open");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        // Registers a made-up browser activity with an https VIEW filter, so that resolving such
        // intents finds something to start.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    private static String pref(Activity activity, String key) {
        // A missing key reads as an empty string.
        return activity.getSharedPreferences("config", Context.MODE_PRIVATE).getString(key, "");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Every text under the view, shown or not, one a line. */
    private static String texts(View view) {
        // A TextView counts even when hidden; other views that are not groups add nothing, and
        // groups join their children depth-first.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
