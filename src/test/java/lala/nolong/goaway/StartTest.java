/*
 * Checks what the app does on start. The first start shows the server's notice and the loan market
 * for visitors; later starts show no notice and bring the home view with banners, products and
 * tabs. It also covers the double back press that exits, and a notice added on the server showing
 * at the next start. Each restart ends the previous run's lifecycle first, so only stored state
 * carries across. A short separate test logs in and reads the phone back from the personal center.
 */
package lala.nolong.goaway;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import lala.nolong.goaway.window.infoPage.NolongMainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void smsLoginFromTheStart() {
        NolongMainActivity main = login("081311112222").get();
        click(main, R.id.home_center_tab);
        settle();
        assertEquals("081311112222", ((TextView) main.findViewById(R.id.usercenter_phonenum)).getText().toString());
    }

    /** The server's notice showing now (a NolongPromptlyDialog with the notice's button), or null. */
    private static Dialog notice() {
        // Picks the notice out of all shown dialogs by its button text, skipping other dialogs;
        // returns null once none is showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView btn = d.findViewById(R.id.custom_promptly_btn);
            if (d.isShowing() && btn != null && "Saya mengerti".equals(btn.getText().toString())) {
                return d;
            }
        }
        return null;
    }

    private static boolean shown(NolongMainActivity main, int id) {
        return main.findViewById(id) != null && main.findViewById(id).isShown();
    }

    private static void back(NolongMainActivity main) {
        // A full press, down then up, as a hardware key tap arrives.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void theStart() throws InterruptedException {
        // First start: the notice, then the loan market (the server lets visitors view it) with its banner and grid.
        ActivityController<NolongMainActivity> run = startMain();
        NolongMainActivity main = run.get();
        Dialog notice = notice();
        // Starting the screen alone raises the notice; it must already be showing here.
        assertTrue(((TextView) notice.findViewById(R.id.custom_promptly_content)).getText().toString().startsWith("Layanan pencairan dana"));
        click(notice, R.id.custom_promptly_btn);
        assertFalse(notice.isShowing());
        assertTrue(shown(main, R.id.loan_rl));
        assertEquals(2, ((AdapterView<?>) main.findViewById(R.id.loan_listview)).getCount());
        assertEquals(2, ((ViewGroup) ((ViewGroup) main.findViewById(R.id.loan_banner)).getChildAt(1)).getChildCount());
        // Back once: the toast; at once again: the app closes.
        back(main);
        assertEquals("Tekan sekali lagi untuk keluar", toast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
        run.pause().stop().destroy();

        // Started again: the same notice is not shown; the home view with the server's banners and products, and the tabs.
        run = startMain();
        main = run.get();
        // A notice already seen is not shown again after a restart.
        assertNull(notice());
        assertTrue(shown(main, R.id.home_rl));
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.borrow_yrz_lv)).getChildCount());
        assertEquals(2, ((ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(1)).getChildCount());
        assertTrue(shown(main, R.id.home_center_tab));
        click(main, R.id.home_center_tab);
        assertTrue(shown(main, R.id.home_center_loginbtn));
        assertFalse(shown(main, R.id.home_rl));
        click(main, R.id.home_product_tab);
        assertTrue(shown(main, R.id.home_rl));
        assertFalse(shown(main, R.id.home_center_loginbtn));
        // Back twice more than two seconds apart: still open (the screen reads the wall clock).
        back(main);
        Thread.sleep(2100);
        back(main);
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
        run.pause().stop().destroy();

        // A new notice on the server shows at the next start.
        server.addNotice("Pemeliharaan sistem malam ini.");
        startMain();
        assertEquals("Pemeliharaan sistem malam ini.", ((TextView) notice().findViewById(R.id.custom_promptly_content)).getText().toString());
    }
}
