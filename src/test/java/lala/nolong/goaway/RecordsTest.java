/*
 * Exercises the loan records and bills screens for a seeded user whose orders span every status.
 * It covers status filtering, paging by dragging the refresh layout, the order detail's panel for
 * each status, coupon choice and the repay page. Screens are reached from the personal center
 * through open, which logs in first. The picker's result is relayed to the detail by hand with
 * receiveResult. Expected texts are computed from the beans in the list's NolongLoanAdapter, and
 * the repay page's URL is fetched so its body can be searched for the shown amounts.
 */
package lala.nolong.goaway;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.mylibrary.entity.BorrowListEntity.ResponseBean.ListBean;
import com.example.mylibrary.entity.GoMessageEvent;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

import lala.nolong.goaway.adaptor.NolongCouponAdapter;
import lala.nolong.goaway.adaptor.NolongLoanAdapter;
import lala.nolong.goaway.entity.CouponEntity;
import lala.nolong.goaway.urlutils.RequestUrl;
import lala.nolong.goaway.window.infoPage.NolongLoanInfoActivity;
import lala.nolong.goaway.window.infoPage.NolongLoanListActivity;
import lala.nolong.goaway.window.infoPage.NolongMainActivity;
import lala.nolong.goaway.window.infoPage.NolongRepayInfoActivity;
import lala.nolong.goaway.window.infoPage.NolongRepayListActivity;
import lala.nolong.goaway.window.infoPage.NolongSelectCouponActivity;
import lala.nolong.goaway.window.infoPage.NolongWebActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Loan records, order details, coupons on repayment, bills (the seed user has orders in every status). */
public class RecordsTest extends AppTest {

    /**
     * The seeded phone whose orders cover all eight statuses, which the every-status test checks.
     */
    private static final String SEED = "081234567890";
    /** The panels of the order detail. */
    private static final int[] PANELS = {R.id.loan_record_dsh_layout, R.id.loan_record_dfk_layout, R.id.loan_record_dhk_layout,
            R.id.loan_record_wuyuqi_layout, R.id.loan_record_yiyuqi_layout, R.id.loan_record_shfail_layout,
            R.id.loan_record_yhkwuyuqi_layout, R.id.loan_record_yhkyyuqi_layout};
    /** Their application times. */
    private static final int[] TIMES = {R.id.loan_record_dsh_time, R.id.loan_record_dfk_time, R.id.loan_record_dhk_time,
            R.id.loan_record_wuyuqi_time, R.id.loan_record_yiyuqi_time, R.id.loan_record_shfail_time,
            R.id.loan_record_yhkwuyuqi_time, R.id.loan_record_yhkyyuqi_time};

    /**
     * Casts without a check, so an id that is not a TextView throws here.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Checks only the view's own visibility flag, not its parents, and throws on an id missing
     * from the layout.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static ListView list(Activity a) {
        return a.findViewById(R.id.cash_borrecord_lv);
    }

    /**
     * The adapter holds the loaded beans; tests read them to know what each row and detail should
     * show.
     */
    private static List<ListBean> rows(Activity a) {
        return ((NolongLoanAdapter) list(a).getAdapter()).getmList();
    }

    /** Taps row i of a list. */
    private static void tapRow(ListView lv, int i) {
        // performItemClick goes through the list's click listener; settle lets the screen it
        // starts or the state it changes finish before the next assertion.
        Shadows.shadowOf(lv).performItemClick(i);
        settle();
    }

    /** A finger drag on the refresh layout, dy > 0 down, dy < 0 up. */
    private static void pull(Activity a, float dy) {
        // Drags from the view's middle: a 30-pixel step in the drag's direction, then the full
        // distance, then release. For example, dy = -400 on an 800-high view moves y from 400 to
        // 370 to 0. Negative dy loads the next page, and positive dy reloads from the first page,
        // as the paging test relies on.
        View v = a.findViewById(R.id.refresh_layout);
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, y + Math.signum(dy) * 30, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, y + dy, 0));
        settle();
    }

    /** The personal center's row of a logged-in user. */
    private static <T extends Activity> T open(String phone, int rowId, Class<T> type) {
        // Every call logs in afresh and starts its own main screen.
        NolongMainActivity main = login(phone).get();
        click(main, R.id.home_center_tab);
        click(main, rowId);
        return next(main, type);
    }

    /** Picks coupon i of the picker opened from the detail (its usable tab) and hands the choice back. */
    private static CouponEntity.ResponseBean.ListBean choose(Activity detail, Intent request, NolongSelectCouponActivity select, int i) {
        ListView coupons = select.findViewById(R.id.selectcoupon_lv);
        // The bean is read before the tap, so the returned coupon is the one the tap selects.
        CouponEntity.ResponseBean.ListBean chosen = ((NolongCouponAdapter) coupons.getAdapter()).getmList().get(i);
        tapRow(coupons, i);
        assertTrue(select.isFinishing());
        // Hands the picker's result code and intent to the detail with the request it was started
        // with. The settle lets the detail redraw the amounts.
        Shadows.shadowOf(detail).receiveResult(request, Shadows.shadowOf(select).getResultCode(), Shadows.shadowOf(select).getResultIntent());
        settle();
        return chosen;
    }

    private static CouponEntity.ResponseBean.ListBean choose(Activity detail, int i) {
        click(detail, R.id.loan_record_coupon);
        // Peek keeps the start queued so next() can take the picker the detail started.
        Intent request = Shadows.shadowOf(detail).peekNextStartedActivity();
        return choose(detail, request, next(detail, NolongSelectCouponActivity.class), i);
    }

    private static long money(String shown) {
        // Drops the dots from a shown amount, so "1.250.000" reads as 1250000. Any other
        // separator, such as a comma, throws NumberFormatException.
        return Long.parseLong(shown.replace(".", ""));
    }

    /** The repay button's page: the extras it is opened with, and what it loads. */
    private static String repay(Activity detail, int button, int status, int coupon) throws Exception {
        // Repaying closes the detail and opens the web page with type "repay", the status, and the
        // coupon id (-1 when no coupon was chosen).
        click(detail, button);
        assertTrue(detail.isFinishing());
        Intent web = Shadows.shadowOf(detail).peekNextStartedActivity();
        assertEquals("repay", web.getStringExtra("type"));
        assertEquals(status, web.getIntExtra("status", -1));
        assertEquals(coupon, web.getIntExtra("id", -1));
        NolongWebActivity page = next(detail, NolongWebActivity.class);
        String url = Shadows.shadowOf((WebView) page.findViewById(R.id.html_webview)).getLastLoadedUrl();
        assertTrue(url, url.contains("orderNo=" + web.getStringExtra("orderNo")));
        // The \A delimiter matches only at the start of input, so next() returns the whole body in
        // one token.
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    /**
     * The status filter, an order awaiting repayment and its pop-up, a coupon that lowers the
     * amount due by its reduce value, and the repay page showing the new total.
     */
    @Test
    public void recordsFilterDetailCouponFromTheStart() throws Exception {
        NolongLoanListActivity records = open(SEED, R.id.home_centerr_loan_record, NolongLoanListActivity.class);
        assertEquals(4, list(records).getAdapter().getCount());

        click(records, R.id.common_screening);
        Dialog filter = ShadowDialog.getLatestDialog();
        ListView statuses = filter.findViewById(R.id.filter_lv);
        // Nine filter rows; row 3 leaves one order, of status 2.
        assertEquals(9, statuses.getAdapter().getCount());
        tapRow(statuses, 3);
        assertFalse(filter.isShowing());
        assertEquals(1, rows(records).size());
        assertEquals(2, rows(records).get(0).getStatus());

        tapRow(list(records), 0);
        NolongLoanInfoActivity info = next(records, NolongLoanInfoActivity.class);
        assertEquals("Menunggu pembayaran kembali", text(info, R.id.loan_record_statusTe));
        assertEquals(rows(records).get(0).getAuditOrderNo(), text(info, R.id.loan_record_orderNum));
        Dialog pop = ShadowDialog.getLatestDialog();
        // The detail raises its own dialog, distinct from the filter, and it must be closed before
        // the amounts are read.
        assertTrue(pop.isShowing() && pop != filter);
        click(pop, R.id.dialog_btn);
        assertFalse(pop.isShowing());
        assertFalse(shown(info, R.id.loan_record_dhk_couponmoney));

        long due = money(text(info, R.id.loan_record_dhk_yingguaimoney));
        CouponEntity.ResponseBean.ListBean coupon = choose(info, 1);
        assertTrue(shown(info, R.id.loan_record_dhk_couponmoney));
        // For example, a due amount of 1000000 and a reduce of 50000 must show 950000.
        assertEquals(due - coupon.getReduce(), money(text(info, R.id.loan_record_dhk_couponmoney)));
        assertEquals("Kupon yang dipilih", text(info, R.id.loan_record_coupon));

        String page = repay(info, R.id.loan_record_dhk_btn, 1, coupon.getId());
        assertTrue(page, page.contains("Total: Rp " + text(info, R.id.loan_record_dhk_couponmoney)));
    }

    /**
     * Loads all pages and opens every order's detail. For each it checks the label, the single
     * visible panel and its time, and the fields for that status, and it records which status and
     * overdue pairs occur.
     */
    @Test
    public void everyStatusShowsItsPanel() throws Exception {
        NolongLoanListActivity records = open(SEED, R.id.home_centerr_loan_record, NolongLoanListActivity.class);
        // Two upward drags load the next pages, so the list holds every seeded order.
        pull(records, -400);
        pull(records, -400);
        List<ListBean> all = new ArrayList<>(rows(records));
        List<String> labels = Arrays.asList("Menunggu untuk diaudit", "Menunggu pencairan dana", "Menunggu pembayaran kembali",
                "Dalam proses pembayaran kembali", "Terlambat", "Pencairan dana gagal", "Audit gagal", "Telah dibayar kembali");
        // Indexed as seen[status][isOverDue], so status must lie in 0..7 and isOverDue in 0..1;
        // any other value throws ArrayIndexOutOfBoundsException.
        boolean[][] seen = new boolean[8][2];
        for (int i = 0; i < all.size(); i++) {
            ListBean o = all.get(i);
            int status = o.getStatus(), over = o.getIsOverDue();
            seen[status][over] = true;
            // Prefixes every assertion message, so a failure names the order and its status pair.
            String at = o.getAuditOrderNo() + " " + status + "/" + over;
            View line = list(records).getAdapter().getView(i, null, list(records));
            assertEquals(at, labels.get(status), ((TextView) line.findViewById(R.id.item_bor_status)).getText().toString());
            tapRow(list(records), i);
            NolongLoanInfoActivity info = next(records, NolongLoanInfoActivity.class);
            assertEquals(at, labels.get(status), text(info, R.id.loan_record_statusTe));
            // Maps the status, plus the overdue flag for statuses 3 and 7, to a panel. Status 3
            // with over = 1 gives 3 + 1 = 4, the yiyuqi panel. Status 5 shares panel 1 with status
            // 1, and status 7 with over = 0 gives 6. The same index picks the time view.
            int index = new int[]{0, 1, 2, 3 + over, 4, 1, 5, 6 + over}[status], panel = PANELS[index];
            // SimpleDateFormat uses the JVM's default time zone, so the expected time is computed
            // in the same zone the screen formats in.
            assertEquals(at, new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US).format(new Date(o.getApplyMoneyDate())),
                    text(info, TIMES[index]));
            // Exactly one panel is visible per order.
            for (int id : PANELS) {
                assertEquals(at, id == panel, shown(info, id));
            }
            assertEquals(at, String.valueOf(o.getLoanDate()), text(info, R.id.loan_record_date));
            assertEquals(at, o.getIsActivity() == 1, shown(info, R.id.loan_record_isactivity));
            // Only statuses 2, 3 and 4 offer the rates view.
            assertEquals(at, status == 2 || status == 3 || status == 4, shown(info, R.id.common_look));
            if (status == 1 || status == 5) {
                assertEquals("Bank Central Asia", text(info, R.id.loan_record_dfk_bank));
            } else if (panel == R.id.loan_record_yiyuqi_layout) {
                assertEquals(at, o.getOverDueDays() + "", text(info, R.id.loan_record_yiyuqi_yuqitime));
                assertTrue(at, o.getOverDueDays() > 0);
                assertEquals(at, o.getFineAmount(), money(text(info, R.id.loan_record_yiyuqi_yuqifaxi)));
                assertEquals(at, o.getRepayAmount(), money(text(info, R.id.loan_record_yiyuqi_yingguaimoney)));
                assertEquals(at, "Bank Central Asia", text(info, R.id.loan_record_yiyuqi_bank));
            } else if (panel == R.id.loan_record_yhkyyuqi_layout) {
                assertEquals(at, o.getOverDueDays() + "", text(info, R.id.loan_record_yhkyyuqi_yuqitime));
                assertEquals(at, o.getFineAmount(), money(text(info, R.id.loan_record_yhkyyuqi_yuqifaxi)));
            }
            // Status 4 opens the rate dialog, then repays with status extra 1 and no coupon; the
            // page must carry the fine shown.
            if (status == 4) {
                click(info, R.id.common_look);
                Dialog rates = ShadowDialog.getLatestDialog();
                assertTrue(rates.isShowing());
                assertEquals("0.80%", ((TextView) rates.findViewById(R.id.custom_promptly_dayrate)).getText().toString());
                assertEquals("2.00%", ((TextView) rates.findViewById(R.id.custom_promptly_punishrate)).getText().toString());
                click(rates, R.id.custom_promptly_btn);
                assertFalse(rates.isShowing());
                assertTrue(repay(info, R.id.loan_record_yiyuqi_btn, 1, -1).contains("Denda: Rp " + text(info, R.id.loan_record_yiyuqi_yuqifaxi)));
            } else if (status == 3) {
                // Status 3 repays with status extra 2, from the button of whichever panel the
                // overdue flag selects.
                int button = over == 1 ? R.id.loan_record_yiyuqi_btn : R.id.loan_record_wuyuqi_btn;
                assertTrue(at, shown(info, button));
                repay(info, button, 2, -1);
            }
        }
        // Every status must occur at least once, and statuses 3 and 7 both with and without
        // overdue.
        for (int s = 0; s < 8; s++) {
            assertTrue("status " + s, seen[s][0] || seen[s][1]);
        }
        assertTrue(seen[3][0] && seen[3][1] && seen[7][0] && seen[7][1]);
    }

    @Test
    public void pagingEndsAndRestarts() throws Exception {
        NolongLoanListActivity records = open(SEED, R.id.home_centerr_loan_record, NolongLoanListActivity.class);
        // A next page whose reply can't be read: the rows shown stay, and still open.
        String orders = RequestUrl.BORROWLIST;
        answer("BORROWLIST", 200, "<html></html>", null);
        pull(records, -400);
        RequestUrl.BORROWLIST = orders;
        // The first page's four rows survive the failed page and still open the detail.
        assertEquals(4, rows(records).size());
        tapRow(list(records), 0);
        assertEquals(NolongLoanInfoActivity.class.getName(), Shadows.shadowOf(records).getNextStartedActivity().getComponent().getClassName());
        List<String> seen = new ArrayList<>();
        // Starting at -1 makes the loop run at least once; it stops after the first drag that adds
        // no rows, and that drag shows the no-more-content toast.
        int before = -1;
        while (rows(records).size() > before) {
            before = rows(records).size();
            pull(records, -400);
        }
        assertEquals("Tidak ada konten lagi", toast());
        // No order number may appear twice across pages, which would mean a page was appended
        // twice.
        for (ListBean o : rows(records)) {
            assertFalse(o.getAuditOrderNo(), seen.contains(o.getAuditOrderNo()));
            seen.add(o.getAuditOrderNo());
        }
        assertTrue(seen.size() >= 10);
        // The reload the main screen asks for after a token swap starts again from the first page.
        EventBus.getDefault().post(new GoMessageEvent("swapToken"));
        waitFor(() -> rows(records).size() == 4);
        assertEquals(seen.get(0), rows(records).get(0).getAuditOrderNo());
        // A downward drag reloads the first page instead of appending to it.
        pull(records, 400);
        assertEquals(4, rows(records).size());
        assertEquals(seen.get(0), rows(records).get(0).getAuditOrderNo());

        // a filtered list pages on its own status
        click(records, R.id.common_screening);
        // Filter row 8 leaves two orders; another upward drag adds none and gives the same toast,
        // so paging keeps to the filtered status.
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.filter_lv), 8);
        assertEquals(2, rows(records).size());
        // Reset so the toast read below comes from this drag and not the earlier one.
        ShadowToast.reset();
        pull(records, -400);
        assertEquals(2, rows(records).size());
        assertEquals("Tidak ada konten lagi", toast());
        click(records, R.id.common_screening);
        ListView statuses = ShadowDialog.getLatestDialog().findViewById(R.id.filter_lv);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The filter marks the active row with its check view.
        assertEquals(View.VISIBLE, statuses.getAdapter().getView(8, null, statuses).findViewById(R.id.lib_filter_check).getVisibility());
        // Row 0 clears the filter, bringing back the unfiltered first page.
        tapRow(statuses, 0);
        assertEquals(4, rows(records).size());
        assertEquals(seen.get(0), rows(records).get(0).getAuditOrderNo());
    }

    /**
     * Bills list only orders awaiting or in repayment; the chosen coupon can be swapped for
     * another, and each choice is taken off the full amount due.
     */
    @Test
    public void billsAndTheirCoupons() throws Exception {
        NolongRepayListActivity bills = open(SEED, R.id.home_center_shoud_return, NolongRepayListActivity.class);
        int two = -1;
        for (int i = 0; i < rows(bills).size(); i++) {
            int status = rows(bills).get(i).getStatus();
            assertTrue(status >= 2 && status <= 4);
            // Keeps the last index whose status is 2, or -1 if none; with -1 the tap below would
            // miss.
            two = status == 2 ? i : two;
        }
        assertEquals(4, rows(bills).size());
        tapRow(list(bills), two);
        NolongRepayInfoActivity bill = next(bills, NolongRepayInfoActivity.class);
        assertEquals("Menunggu pembayaran kembali", text(bill, R.id.loan_record_statusTe));
        click(ShadowDialog.getLatestDialog(), R.id.dialog_btn);
        long due = money(text(bill, R.id.loan_record_dhk_yingguaimoney));
        CouponEntity.ResponseBean.ListBean first = choose(bill, 1);
        assertTrue(shown(bill, R.id.loan_record_dhk_couponmoney));
        assertEquals(due - first.getReduce(), money(text(bill, R.id.loan_record_dhk_couponmoney)));

        // the picker marks the chosen coupon; another choice replaces it; the unusable tab returns nothing
        click(bill, R.id.loan_record_coupon);
        Intent request = Shadows.shadowOf(bill).peekNextStartedActivity();
        NolongSelectCouponActivity select = next(bill, NolongSelectCouponActivity.class);
        ListView coupons = select.findViewById(R.id.selectcoupon_lv);
        // Reopened, the picker marks the earlier choice (row 1) and no other row.
        assertEquals(View.VISIBLE, coupons.getAdapter().getView(1, null, coupons).findViewById(R.id.item_coupon_select).getVisibility());
        assertEquals(View.GONE, coupons.getAdapter().getView(0, null, coupons).findViewById(R.id.item_coupon_select).getVisibility());
        click(select, R.id.coupon_uncan);
        settle();
        assertTrue(shown(select, R.id.coupon_uncan_line) && !shown(select, R.id.coupon_can_line));
        assertTrue(coupons.getAdapter().getCount() > 0);
        // On the unusable tab, a tap neither chooses nor closes the picker.
        tapRow(coupons, 0);
        assertFalse(select.isFinishing());
        click(select, R.id.coupon_can);
        settle();
        // Back on the usable tab, row 0 replaces the earlier choice; the total is again due minus
        // this reduce, not minus both.
        CouponEntity.ResponseBean.ListBean second = choose(bill, request, select, 0);
        assertEquals(due - second.getReduce(), money(text(bill, R.id.loan_record_dhk_couponmoney)));
        String page = repay(bill, R.id.loan_record_dhk_btn, 1, second.getId());
        assertTrue(page, page.contains("Total: Rp " + text(bill, R.id.loan_record_dhk_couponmoney)));
    }

    /**
     * A user with no orders sees the empty view on both lists. The bills are reached from a new
     * main screen without logging in again, so the stored login carries over.
     */
    @Test
    public void aNewUserHasNoRecordsNorBills() {
        NolongLoanListActivity records = open("081377001100", R.id.home_centerr_loan_record, NolongLoanListActivity.class);
        assertTrue(shown(records, R.id.cash_empty_layout));
        assertEquals(0, list(records).getAdapter().getCount());
        NolongMainActivity main = startMain().get();
        click(main, R.id.home_center_tab);
        click(main, R.id.home_center_shoud_return);
        NolongRepayListActivity bills = next(main, NolongRepayListActivity.class);
        assertTrue(shown(bills, R.id.cash_empty_layout));
    }
}
