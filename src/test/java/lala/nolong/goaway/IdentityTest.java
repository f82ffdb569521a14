/*
 * Robolectric tests drive the first identity verification step from login to step 2: opening the
 * form from the personal center, answering each camera request with a written JPEG or a cancel,
 * filling the pickers and the four-level region list, and checking toasts, dialogs and what is
 * sent. The static helpers pass activity results by hand: they take the form's next started
 * intent, build the target activity from it, and feed that activity's result back through
 * receiveResult. Because getNextStartedActivityForResult consumes the queue, helpers must run in
 * the order the form starts activities. Tests that change a RequestUrl field write the saved value
 * back before going on.
 */
package lala.nolong.goaway;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.example.mylibrary.utils.SharedPreferencesUtils;

import java.io.File;
import java.io.OutputStream;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import lala.nolong.goaway.urlutils.RequestUrl;

import lala.nolong.goaway.window.infoPage.NolongCityListActivity;
import lala.nolong.goaway.window.infoPage.NolongIDInfoElseActivity;
import lala.nolong.goaway.window.infoPage.NolongLiveInfoElseActivity;
import lala.nolong.goaway.window.infoPage.NolongMainActivity;
import lala.nolong.goaway.window.infoPage.NolongTakeCameraActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Verification step 1: the identity photos and form, from the personal center's identity row. */
public class IdentityTest extends AppTest {

    /**
     * Casts to TextView, so the id must name a TextView or a subclass; an EditText's typed text
     * comes back the same way.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Gives the raw View constant (VISIBLE, INVISIBLE or GONE), so tests can tell a hidden but
     * laid-out view from a removed one.
     */
    private static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /** The personal center's identity row opens the form. */
    private static NolongIDInfoElseActivity openIdentity(NolongMainActivity main) {
        click(main, R.id.home_center_identity);
        return next(main, NolongIDInfoElseActivity.class);
    }

    /**
     * Takes the same path as the first test's opening steps, but grants only the camera
     * permission, so forms opened here get no location access.
     */
    private static NolongIDInfoElseActivity loggedInForm(String phone) {
        NolongMainActivity main = login(phone).get();
        // The identity row lives under the center tab, so the tab is shown and the looper settled
        // before the row is clicked.
        click(main, R.id.home_center_tab);
        settle();
        NolongIDInfoElseActivity form = openIdentity(main);
        // Granted after the form opens but before any photo row is tapped, which is when the
        // camera screen gets started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return form;
    }

    /**
     * The camera screen the form opened: the platform capture is answered as a camera app answers
     * it (a picture written at EXTRA_OUTPUT, or none), then the camera screen's result goes back.
     * Gives the photo's path (null for none).
     */
    private static String camera(Activity form, int requestCode, boolean shoot) throws Exception {
        // Consumes the form's pending start; the request code shows which photo row started it, so
        // a mismatch means the wrong row opened the camera.
        ShadowActivity.IntentForResult open = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(requestCode, open.requestCode);
        NolongTakeCameraActivity camera = Robolectric.buildActivity(NolongTakeCameraActivity.class, open.intent).setup().get();
        // The camera screen starts the platform capture itself during setup, so its pending start
        // can be read at once.
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        if (shoot) {
            // A camera app writes into the Uri the capture request carries; here a 64 by 40 JPEG
            // at quality 80 is written through the content resolver, so the file exists when the
            // screen reads it.
            Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream f = camera.getContentResolver().openOutputStream(out)) {
                Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, f);
            }
        }
        // The camera screen must finish on the capture result; only then are its result code and
        // intent final, and they are handed to the form under the form's own request intent.
        shadowOf(camera).receiveResult(capture, shoot ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        assertTrue(camera.isFinishing());
        shadowOf(form).receiveResult(open.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // On a cancel the camera screen's result intent is not read, since no path is expected in
        // it.
        return shoot ? shadowOf(camera).getResultIntent().getStringExtra("IMG_PATH") : null;
    }

    /**
     * The front and the holding photo come after their example dialog; the back goes straight to the camera.
     * Gives the front photo's path.
     */
    private static String photos(Activity form) throws Exception {
        // Each row is tapped and answered before the next, because each camera call consumes the
        // next pending start. The dialog title check confirms the front example, not the hand
        // example, was shown.
        click(form, R.id.authentication_details_id_positive);
        Dialog example = ShadowDialog.getLatestDialog();
        assertEquals(form.getString(R.string.lib_photo_example_front), ((TextView) example.findViewById(R.id.lib_dialog_title)).getText().toString());
        click(example, R.id.lib_dialog_btn);
        // 100, 1110 and 130 are the request codes the form is expected to use for the three rows;
        // camera asserts each.
        String front = camera(form, 100, true);
        click(form, R.id.authentication_living_info);
        camera(form, 1110, true);
        click(form, R.id.authentication_oneself_picture);
        example = ShadowDialog.getLatestDialog();
        assertEquals(form.getString(R.string.lib_photo_example_hand), ((TextView) example.findViewById(R.id.lib_dialog_title)).getText().toString());
        click(example, R.id.lib_dialog_btn);
        camera(form, 130, true);
        return front;
    }

    /** An option picker: the choice checked, then the submit button. */
    private static void pick(Activity form, int field, String choice) {
        click(form, field);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = d.getListView();
        int i = 0;
        // The loop has no bound and only ends on a match, so the choice must be among the items,
        // equal as a String to the adapter item.
        while (!choice.equals(list.getAdapter().getItem(i))) {
            i++;
        }
        // Checking an item alone does not set the field; the positive button applies it, and the
        // last assert checks the field now shows the choice.
        shadowOf(d).clickOnItem(i);
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(choice, text(form, field));
    }

    private static void birthday(Activity form, int year, int month, int day) {
        click(form, R.id.authentication_user_brithday);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based as in DatePicker: (1992, 5, 5) is expected to show as
        // 1992-06-05, and (1985, 11, 31) as 1985-12-31.
        d.updateDate(year, month, day);
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static View row(NolongCityListActivity city, String name) {
        ListView list = city.findViewById(R.id.city_listview);
        // Only attached child views are scanned, so a row must be laid out to be found; null means
        // it is not there yet.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.lib_city_name)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static void tapRow(NolongCityListActivity city, String name) {
        // Rows of the next level load asynchronously, so the tap waits until the named row
        // appears, then looks it up again in case the list was rebuilt.
        waitFor(() -> row(city, name) != null);
        click(row(city, name));
    }

    private static NolongCityListActivity openRegion(Activity form) {
        click(form, R.id.authentication_user_live_provincial);
        // Peeked, not taken, so the same pending start stays queued for regionBack to consume and
        // answer; openRegion and regionBack must be paired with no other start in between.
        ShadowActivity.IntentForResult open = shadowOf(form).peekNextStartedActivityForResult();
        assertEquals(1111, open.requestCode);
        NolongCityListActivity city = Robolectric.buildActivity(NolongCityListActivity.class, open.intent).setup().get();
        // Lets the province list load before the first row is searched.
        settle();
        return city;
    }

    private static void regionBack(Activity form, NolongCityListActivity city) {
        assertTrue(city.isFinishing());
        Intent open = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(open, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
    }

    @Test
    public void identityFromTheStart() throws Exception {
        // The controller is kept so the main screen can be paused and resumed after the upload.
        ActivityController<NolongMainActivity> controller = login("081300013001");
        NolongMainActivity main = controller.get();
        click(main, R.id.home_center_tab);
        settle();
        NolongIDInfoElseActivity form = openIdentity(main);
        // The location permissions are granted here too, because this test uses the locate button.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        String front = photos(form);
        click(form, R.id.authentication_next_tv);
        // With all three photos taken, next swaps the photo layout for the info layout, and the
        // phone field is prefilled with the login phone.
        assertEquals(View.VISIBLE, visibility(form, R.id.authentication_info_layout));
        assertEquals(View.GONE, visibility(form, R.id.authentication_img_layout));
        assertEquals("081300013001", text(form, R.id.authentication_phonenum));

        type(form, R.id.authentication_name, "Siti Rahayu");
        type(form, R.id.authentication_details_id, "3273014506920002");
        birthday(form, 1992, 5, 5);
        assertEquals("1992-06-05", text(form, R.id.authentication_user_brithday));
        pick(form, R.id.authentication_user_sex, "Perempuan");
        pick(form, R.id.authentication_user_education, "Diploma");
        pick(form, R.id.authentication_user_marital_status, "Belum menikah");
        // Four taps go province, city, district, subdistrict; the picker finishes after the last
        // level, and the form shows the four names joined by spaces.
        NolongCityListActivity city = openRegion(form);
        for (String name : new String[]{"Jawa Barat", "Kota Bandung", "Coblong", "Dago"}) {
            tapRow(city, name);
        }
        regionBack(form, city);
        assertEquals("Jawa Barat Kota Bandung Coblong Dago", text(form, R.id.authentication_user_live_provincial));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-6.8915);
        here.setLongitude(107.6107);
        here.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) form.getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled and a last known fix set, so the locate button finds a location
        // at once; it is shown to five decimals, -6.8915 giving -6.89150.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        click(form, R.id.authentication_location_img);
        assertEquals("-6.89150, 107.61070", text(form, R.id.authentication_user_address_info));
        // The typed address replaces the coordinates the locate button filled in.
        type(form, R.id.authentication_user_address_info, "Jl. Dago No. 7");

        click(form, R.id.authentication_next_tv);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Siti Rahayu", ((TextView) confirm.findViewById(R.id.lib_confirm_name)).getText().toString());
        assertEquals("3273014506920002", ((TextView) confirm.findViewById(R.id.lib_confirm_idno)).getText().toString());
        assertEquals("Perempuan", ((TextView) confirm.findViewById(R.id.lib_confirm_sex)).getText().toString());
        // The front photo can't be read any more: nothing is sent. Readable again, all is.
        File photo = new File(front), away = new File(front + ".away");
        // Moving the file away makes the front photo unreadable at its recorded path while keeping
        // it for restoring.
        assertTrue(photo.renameTo(away));
        String submit = RequestUrl.ASSILS_USERINFO;
        // The submit endpoint is answered with a failure and counted; a count of 0 once the
        // loading dialog closes shows no request was made because the photo could not be read. The
        // URL field was saved just before and is written back afterwards.
        AtomicInteger sent = answer("ASSILS_USERINFO", 500, "", null);
        click(confirm, R.id.lib_confirm_sure);
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        settle();
        assertEquals(0, sent.get());
        RequestUrl.ASSILS_USERINFO = submit;
        assertTrue(away.renameTo(photo));
        // With the file back, a fresh confirmation is opened and accepted; success must finish the
        // form, show the toast, set the "upload" preference and start step 2 with status 1.
        click(form, R.id.authentication_next_tv);
        click(ShadowDialog.getLatestDialog(), R.id.lib_confirm_sure);
        waitFor(form::isFinishing);
        assertEquals("Verifikasi berhasil", toast());
        assertTrue(SharedPreferencesUtils.getboolean(form, "upload", false));
        Intent step2 = shadowOf(form).getNextStartedActivity();
        assertEquals(NolongLiveInfoElseActivity.class.getName(), step2.getComponent().getClassName());
        assertEquals(1, step2.getIntExtra("status", 0));

        // Back in the personal center the row opens the step again, filled with what the server holds.
        controller.pause().resume();
        settle();
        form = openIdentity(main);
        assertEquals(1, form.getIntent().getIntExtra("status", 0));
        assertEquals("Siti Rahayu", text(form, R.id.authentication_name));
        assertEquals("3273014506920002", text(form, R.id.authentication_details_id));
        assertEquals("1992-06-05", text(form, R.id.authentication_user_brithday));
        assertEquals("Perempuan Diploma Belum menikah", text(form, R.id.authentication_user_sex) + " "
                + text(form, R.id.authentication_user_education) + " " + text(form, R.id.authentication_user_marital_status));
        assertEquals("Jawa Barat Kota Bandung Coblong Dago", text(form, R.id.authentication_user_live_provincial));
        assertEquals("Jl. Dago No. 7", text(form, R.id.authentication_user_address_info));
        // The first click moves from the photos to the info layout; before is the latest dialog so
        // far, and the second click must not add one.
        click(form, R.id.authentication_next_tv);
        Dialog before = ShadowDialog.getLatestDialog();
        click(form, R.id.authentication_next_tv);
        // Nothing changed: no confirmation and no upload, straight on to step 2.
        assertSame(before, ShadowDialog.getLatestDialog());
        assertTrue(form.isFinishing());
        assertEquals(NolongLiveInfoElseActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checksShowTheirMessagesInTheCodesOrder() throws Exception {
        // Upload keys the server doesn't give are asked again ten seconds later, not at once.
        AtomicInteger keys = answer("UPLOAD_KEY", 200, "<html></html>", null);
        // One key request is made when the form opens; idling 11 seconds passes the retry delay,
        // and settle runs the request it posts, bringing the count to 2.
        NolongIDInfoElseActivity form = loggedInForm("081300013002");
        assertEquals(1, keys.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        settle();
        assertEquals(2, keys.get());
        // With no photos yet, next stays on the photo layout and shows a toast.
        click(form, R.id.authentication_next_tv);
        assertEquals("Harap lengkapi ketiga operasi di atas", toast());
        // A capture given up brings no photo back.
        click(form, R.id.authentication_living_info);
        camera(form, 1110, false);
        click(form, R.id.authentication_next_tv);
        assertEquals(View.GONE, visibility(form, R.id.authentication_info_layout));
        photos(form);
        click(form, R.id.authentication_next_tv);
        assertEquals(View.VISIBLE, visibility(form, R.id.authentication_info_layout));

        // Every field is still empty, so the first check fails with the general toast.
        click(form, R.id.authentication_next_tv);
        assertEquals("Harap isi informasi dengan lengkap", toast());
        type(form, R.id.authentication_name, "Agus Salim");
        // Fifteen digits show the tip at once while typing, but the format toast only comes after
        // the education, marital status and region checks, which shows the order the checks run
        // in.
        type(form, R.id.authentication_details_id, "327301450692000");
        assertEquals(View.VISIBLE, visibility(form, R.id.authentication_details_id_tips));
        birthday(form, 1985, 11, 31);
        assertEquals("1985-12-31", text(form, R.id.authentication_user_brithday));
        pick(form, R.id.authentication_user_sex, "Laki-laki");
        type(form, R.id.authentication_user_address_info, "Jl. Merdeka 1");
        click(form, R.id.authentication_next_tv);
        assertEquals("Silakan pilih kualifikasi akademik", toast());
        pick(form, R.id.authentication_user_education, "SMA");
        click(form, R.id.authentication_next_tv);
        assertEquals("Silakan pilih status perkawinan", toast());
        pick(form, R.id.authentication_user_marital_status, "Menikah");
        click(form, R.id.authentication_next_tv);
        assertEquals("Silakan pilih wilayah", toast());
        NolongCityListActivity city = openRegion(form);
        for (String name : new String[]{"DKI Jakarta", "Jakarta Pusat", "Gambir", "Petojo Utara"}) {
            tapRow(city, name);
        }
        regionBack(form, city);
        click(form, R.id.authentication_next_tv);
        assertEquals("Format KTP salah", toast());
        // Sixteen digits hide the tip, and the form then passes every check and shows the
        // confirmation.
        type(form, R.id.authentication_details_id, "3273014506920007");
        assertEquals(View.INVISIBLE, visibility(form, R.id.authentication_details_id_tips));
        click(form, R.id.authentication_next_tv);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // "Ubah" closes the check and sends nothing.
        click(confirm, R.id.lib_confirm_cancel);
        assertFalse(confirm.isShowing());
        settle();
        assertFalse(form.isFinishing());
        // Back on step two returns to the photos, on step one it closes the screen.
        click(form, R.id.authentication_title_back);
        assertEquals(View.VISIBLE, visibility(form, R.id.authentication_img_layout));
        assertEquals(View.GONE, visibility(form, R.id.authentication_info_layout));
        click(form, R.id.authentication_title_back);
        assertTrue(form.isFinishing());
    }

    @Test
    public void regionPickerLevelsAndTheirHeaders() throws Exception {
        // Only the camera is granted; photos and next put the form on the info layout, from which
        // the region list opens.
        NolongIDInfoElseActivity form = loggedInForm("081300013003");
        photos(form);
        click(form, R.id.authentication_next_tv);
        NolongCityListActivity city = openRegion(form);
        // At the first level only the province header shows, holding a prompt; the deeper headers
        // are GONE.
        assertEquals("Pilih provinsi", text(city, R.id.city_list_p));
        assertEquals(View.GONE, visibility(city, R.id.city_list_d));
        // The cities fail to load: back on the provinces, whose next pick asks for cities again.
        String cities = RequestUrl.GET_CITY_LIST;
        // The city list is answered with a failure; after the tap the city header stays GONE, and
        // with the field restored the same tap loads the cities.
        answer("GET_CITY_LIST", 500, "", null);
        tapRow(city, "DKI Jakarta");
        settle();
        assertEquals(View.GONE, visibility(city, R.id.city_list_d));
        RequestUrl.GET_CITY_LIST = cities;
        tapRow(city, "DKI Jakarta");
        assertEquals("DKI Jakarta", text(city, R.id.city_list_p));
        assertEquals("Pilih kota", text(city, R.id.city_list_d));
        // Each level's header then shows the name picked above it and a prompt for the next level.
        tapRow(city, "Jakarta Selatan");
        assertEquals("Pilih kecamatan", text(city, R.id.city_list_a));
        tapRow(city, "Tebet");
        assertEquals("Pilih kelurahan", text(city, R.id.city_list_s));
        // Waits for the subdistricts to load, so the header tap happens with the fourth level
        // showing.
        waitFor(() -> row(city, "Manggarai") != null);
        // The city header goes back to the cities, the deeper headers go away.
        click(city, R.id.city_list_d);
        assertEquals(View.GONE, visibility(city, R.id.city_list_a));
        assertEquals(View.GONE, visibility(city, R.id.city_list_s));
        // After going back to the cities, a different city loads its own districts.
        tapRow(city, "Jakarta Pusat");
        tapRow(city, "Menteng");
        waitFor(() -> row(city, "Cikini") != null);
        // The district header goes back to the districts of that city.
        click(city, R.id.city_list_a);
        assertEquals(View.GONE, visibility(city, R.id.city_list_s));
        // The district header kept the city, so its districts are listed and a new one can be
        // picked.
        tapRow(city, "Gambir");
        waitFor(() -> row(city, "Petojo Utara") != null);
        // The province header goes back to the provinces.
        click(city, R.id.city_list_p);
        assertEquals(View.GONE, visibility(city, R.id.city_list_d));
        assertEquals(View.GONE, visibility(city, R.id.city_list_a));
        assertEquals(View.GONE, visibility(city, R.id.city_list_s));
        for (String name : new String[]{"Jawa Barat", "Kota Bekasi", "Bekasi Timur"}) {
            tapRow(city, name);
        }
        // The fourth-level tap is the one that finishes the picker and sets its result, which
        // regionBack hands to the form.
        tapRow(city, "Duren Jaya");
        regionBack(form, city);
        assertEquals("Jawa Barat Kota Bekasi Bekasi Timur Duren Jaya", text(form, R.id.authentication_user_live_provincial));
    }

    @Test
    public void readOnlyAtStatusFour() {
        // The account this phone logs into is expected to come back at status 4 with its data
        // already filled.
        NolongIDInfoElseActivity form = loggedInForm("081234567890");
        assertEquals(4, form.getIntent().getIntExtra("status", 0));
        assertEquals("Budi Santoso", text(form, R.id.authentication_name));
        // The text fields are disabled, so nothing can be typed.
        for (int id : new int[]{R.id.authentication_name, R.id.authentication_details_id, R.id.authentication_user_address_info}) {
            assertFalse(form.findViewById(id).isEnabled());
        }
        // performClick returns false when no click listener is set, so at this status the photo
        // rows react to nothing.
        for (int id : new int[]{R.id.authentication_details_id_positive, R.id.authentication_living_info,
                R.id.authentication_oneself_picture}) {
            assertFalse(form.findViewById(id).performClick());
        }
        // Next still moves to the info layout, but the next button is GONE there, so nothing can
        // be submitted.
        click(form, R.id.authentication_next_tv);
        assertEquals(View.VISIBLE, visibility(form, R.id.authentication_info_layout));
        assertEquals(View.GONE, visibility(form, R.id.authentication_next_tv));
        assertEquals("Laki-laki 1990-03-12 Sarjana Menikah", text(form, R.id.authentication_user_sex) + " "
                + text(form, R.id.authentication_user_brithday) + " " + text(form, R.id.authentication_user_education)
                + " " + text(form, R.id.authentication_user_marital_status));
        assertEquals("DKI Jakarta Jakarta Selatan Kebayoran Baru Senayan", text(form, R.id.authentication_user_live_provincial));
        // The pickers and the locate button have no click listener either, so the filled values
        // cannot be changed.
        for (int id : new int[]{R.id.authentication_user_sex, R.id.authentication_user_brithday, R.id.authentication_user_education,
                R.id.authentication_user_marital_status, R.id.authentication_user_live_provincial, R.id.authentication_location_img}) {
            assertFalse(form.findViewById(id).performClick());
        }
        // Back on the info layout returns to the photos and shows next again; a second back
        // finishes the form.
        click(form, R.id.authentication_title_back);
        assertEquals(View.VISIBLE, visibility(form, R.id.authentication_next_tv));
        assertEquals(View.VISIBLE, visibility(form, R.id.authentication_img_layout));
        click(form, R.id.authentication_title_back);
        assertTrue(form.isFinishing());
    }
}
