/*
 * Drives the app's verification screens end to end under Robolectric. Each test logs in a fresh
 * account and reaches the personal-center tab. It then walks the face check, the video recording,
 * the bank card and the data-source list, checking both the screens and what the backend stored.
 * The helpers build on one another: center gives the main screen, and faceCheck uses capture to
 * answer for the camera. record adds the video-capture app and the permissions, toBank runs both
 * steps, and bankCard fills the card form. Each helper expects the screen the one before it left
 * open. Robolectric shadows fake permissions, activity results, media metadata and dialogs, and
 * settle or waitFor lets queued work finish before an assertion reads the result.
 */
package lala.nolong.goaway;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.example.mylibrary.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import lala.nolong.goaway.adaptor.NolongPhoneAdapter;
import lala.nolong.goaway.custom.NolongPromptlyDialog;
import lala.nolong.goaway.entity.ContactInfoEntity;
import lala.nolong.goaway.window.infoPage.NolongBankInfoActivity;
import lala.nolong.goaway.window.infoPage.NolongLiveInfoElseActivity;
import lala.nolong.goaway.window.infoPage.NolongMainActivity;
import lala.nolong.goaway.window.infoPage.NolongRecordElseActivity;
import lala.nolong.goaway.window.infoPage.NolongReptileListActivity;
import lala.nolong.goaway.window.infoPage.NolongSetPwdActivity;
import lala.nolong.goaway.window.infoPage.NolongTakeCameraActivity;
import lala.nolong.goaway.window.infoPage.NolongVideoInfoActivity;
import lala.nolong.goaway.window.infoPage.NolongVideoPlayerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Verification steps 2 to 4 (face check, video, bank card); the data sources. */
public class VerificationTest extends AppTest {

    /**
     * Casts to TextView, so an id of another view type fails with ClassCastException rather than
     * an assertion message.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Looks the id up under any parent view, not only an activity, so the same helper serves decor
     * views, grid items and adapter rows; the result is View.VISIBLE, INVISIBLE or GONE.
     */
    private static int visibility(View parent, int id) {
        return parent.findViewById(id).getVisibility();
    }

    /**
     * Grants on the application's shadow, so every screen's later permission check passes; it has
     * to run before the step that checks the permission.
     */
    private static void grant(String... permissions) {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** A new user logged in, past step 1 (stored by the server hook), on the personal-center tab. */
    private static NolongMainActivity center(String phone) {
        NolongMainActivity main = login(phone).get();
        // Step 1 is stored straight on the backend, so every test starts at step 2 without filling
        // the identity form.
        server.passIdentity(phone, "Siti Aminah", "3201010101900002");
        // Leaving the center tab and coming back lets it show the state after passIdentity, which
        // the rows clicked next depend on; settle lets that load finish.
        click(main, R.id.home_product_tab);
        click(main, R.id.home_center_tab);
        settle();
        return main;
    }

    /**
     * The camera app answers the capture that the screen opened by from asked for: it writes a
     * picture at EXTRA_OUTPUT (for a video of seconds > 0, the device's media store then knows
     * its length and a frame; of 0, it doesn't); the screen's result goes back to from. Returns the file.
     */
    private static File capture(Activity from, Class<? extends Activity> type, int seconds) throws Exception {
        // Peeked, not taken: the started intent stays queued for next, and this copy is what
        // from's result is matched against at the end.
        Intent asked = Shadows.shadowOf(from).peekNextStartedActivity();
        Activity screen = next(from, type);
        // The capture screen must already have started the camera with EXTRA_OUTPUT; get removes
        // that intent from the queue.
        Intent camera = Shadows.shadowOf(screen).getNextStartedActivity();
        try (OutputStream f = screen.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            // A 64x48 JPEG written to the EXTRA_OUTPUT uri plays the camera's file for photos and
            // videos alike; only the metadata registered below tells a video apart.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, f);
        }
        // RESULT_OK makes the capture screen set its own result, which getResultIntent then reads.
        Shadows.shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        Intent result = Shadows.shadowOf(screen).getResultIntent();
        // The path comes back under "uri" or "IMG_PATH" depending on the screen; whichever is
        // present is also the key the metadata is registered under.
        String path = result.hasExtra("uri") ? result.getStringExtra("uri") : result.getStringExtra("IMG_PATH");
        // With seconds 0 nothing is registered, so no duration can be read; shortVideoAndReset
        // relies on this for a clip of unreadable length.
        if (seconds > 0) {
            // The duration is stored as milliseconds in a string: 8 s gives "8000".
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, seconds * 1000 + "");
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
            // seconds * 500000 places the frame at the clip's midpoint in microseconds: 4000000
            // for an 8 s clip, 3000000 for 6 s.
            ShadowMediaMetadataRetriever.addFrame(path, seconds * 500000L, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        }
        // Hands the capture screen's code and intent back to from as the answer to asked, as the
        // system would when that screen finishes; settle lets from process it.
        Shadows.shadowOf(from).receiveResult(asked, Shadows.shadowOf(screen).getResultCode(), result);
        settle();
        return new File(path);
    }

    /** Record: the hint dialog, camera and microphone allowed, a camera app records seconds long. */
    private static File record(NolongVideoInfoActivity video, int seconds) throws Exception {
        // Registers one app for ACTION_VIDEO_CAPTURE in the shadow package manager, so resolving
        // that intent finds a handler.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.android.camera";
        app.activityInfo.name = "com.android.camera.VideoCamera";
        Shadows.shadowOf(video.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), app);
        // The begin button opens the hint dialog; camera and microphone are granted before its
        // button is tapped.
        click(video, R.id.authentication_video_begin);
        grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        click(ShadowDialog.getLatestDialog(), R.id.lib_dialog_btn);
        // The recording screen answers through capture, which also registers the clip's length.
        return capture(video, NolongRecordElseActivity.class, seconds);
    }

    /** Step 2 from the personal center's row, then the video step it opens. */
    private static NolongVideoInfoActivity faceCheck(NolongMainActivity main) throws Exception {
        click(main, R.id.home_center_life);
        NolongLiveInfoElseActivity live = next(main, NolongLiveInfoElseActivity.class);
        // Only the camera is needed for the face check; the microphone is granted later in record.
        grant(Manifest.permission.CAMERA);
        click(live, R.id.authentication_next_tv);
        // seconds 0 because a still picture needs no media metadata.
        capture(live, NolongTakeCameraActivity.class, 0);
        // The face-check screen finishes by itself after the result; waiting for that first keeps
        // next from looking up the video screen too early.
        waitFor(live::isFinishing);
        return next(live, NolongVideoInfoActivity.class);
    }

    /** Steps 2 and 3 with an 8 s video, up to the bank step. */
    private static NolongBankInfoActivity toBank(NolongMainActivity main) throws Exception {
        NolongVideoInfoActivity video = faceCheck(main);
        // 8 s passes the length check; shortVideoAndReset shows that 4 s does not.
        record(video, 8);
        click(video, R.id.authentication_next_tv);
        waitFor(video::isFinishing);
        return next(video, NolongBankInfoActivity.class);
    }

    private static void bankCard(NolongBankInfoActivity bank, String number, String again) {
        click(bank, R.id.authentication_bankname_value);
        // Picks item 1 of the bank picker and confirms it; stepsTwoToFourFromTheStart expects that
        // choice to be stored as Bank Mandiri.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        Shadows.shadowOf(picker).clickOnItem(1);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // number and again fill the card number and its confirmation; differing values or a
        // too-short number give the toasts asserted in bankChecksThenPasswordPrompt.
        type(bank, R.id.authentication_bank_number_value, number);
        type(bank, R.id.authentication_bank_number_value_else, again);
        click(bank, R.id.authentication_next_tv);
        // Lets the submit request and the screen's reaction finish before the caller asserts.
        settle();
    }

    /** The data-source row, then a tap on each item at the positions (each task answered by its service). */
    private static NolongReptileListActivity sources(NolongMainActivity main, int... taps) {
        click(main, R.id.home_center_reptile);
        NolongReptileListActivity list = next(main, NolongReptileListActivity.class);
        GridView grid = list.findViewById(R.id.spilder_required_gv);
        // Positions are indexes into the grid's current children, from 0; settling after each tap
        // lets one task finish before the next tap.
        for (int i : taps) {
            grid.performItemClick(grid.getChildAt(i), i, 0);
            settle();
        }
        return list;
    }

    @Test
    public void stepsTwoToFourFromTheStart() throws Exception {
        // A phone no other test uses gives a freshly registered account.
        String phone = "081390140001";
        NolongMainActivity main = center(phone);
        NolongVideoInfoActivity video = faceCheck(main);
        // The face check reached the backend, which stored verifyStatus "1"; the local "upload"
        // flag is set as well.
        assertEquals("1", server.stepOf(phone, "lifeInfo").get("verifyStatus").getAsString());
        assertTrue(SharedPreferencesUtils.getboolean(video, "upload", false));
        File clip = record(video, 8);
        // The 8000 ms duration registered by capture is shown as "0:08 s".
        assertEquals("0:08 s", text(video, R.id.authentication_video_time));
        assertEquals(View.VISIBLE, visibility(video.getWindow().getDecorView(), R.id.authentication_video_play));
        click(video, R.id.authentication_video_play);
        NolongVideoPlayerActivity player = next(video, NolongVideoPlayerActivity.class);
        VideoView view = player.findViewById(R.id.custom_k4l_video_view);
        // The player receives the absolute path of the same file capture wrote.
        assertEquals(clip.getAbsolutePath(), Shadows.shadowOf(view).getVideoURIString());
        // Robolectric never prepares media, so the prepared callback is fired by hand; the player
        // then starts playback, which ShadowVideoView records as START.
        Shadows.shadowOf(view).getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(ShadowVideoView.START, Shadows.shadowOf(view).getCurrentVideoState());
        click(player, R.id.custom_k4l_video_close);
        assertTrue(player.isFinishing());
        click(video, R.id.authentication_next_tv);
        waitFor(video::isFinishing);
        // The length is stored in whole seconds: "8" for the 8 s clip.
        assertEquals("8", server.stepOf(phone, "userVideo").get("videoTime").getAsString());
        NolongBankInfoActivity bank = next(video, NolongBankInfoActivity.class);
        // The bank step shows the name stored by passIdentity.
        assertEquals("Siti Aminah", text(bank, R.id.authentication_name_value));
        bankCard(bank, "1234567890", "1234567890");
        assertEquals("Bank Mandiri", server.stepOf(phone, "userBankCard").get("bankName").getAsString());
        // A valid card finishes the bank screen.
        assertTrue(bank.isFinishing());
        // The server lists data sources and none is done: they come next.
        NolongReptileListActivity sources = next(bank, NolongReptileListActivity.class);
        // Four sources are listed, the same four names that dataSourcesFromTheStart checks one by
        // one.
        assertEquals(4, ((GridView) sources.findViewById(R.id.spilder_required_gv)).getCount());
    }

    @Test
    public void shortVideoAndReset() throws Exception {
        NolongMainActivity main = center("081390140002");
        NolongVideoInfoActivity video = faceCheck(main);
        // A recording whose length can't be read counts as too short.
        record(video, 0);
        click(video, R.id.authentication_next_tv);
        // The too-short dialog's button is tapped to start over with a new recording.
        click(ShadowDialog.getLatestDialog(), R.id.lib_dialog_btn);
        // 4 s is still too short, and the dialog's title is lib_video_short_title.
        File clip = record(video, 4);
        click(video, R.id.authentication_next_tv);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.lib_video_short_title),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.lib_dialog_title)).getText().toString());
        // The too-short dialog's button records again: the clip is deleted.
        click(ShadowDialog.getLatestDialog(), R.id.lib_dialog_btn);
        assertFalse(clip.exists());
        // With the clip deleted, the begin button is shown again for a new recording.
        assertEquals(View.VISIBLE, visibility(video.getWindow().getDecorView(), R.id.authentication_video_begin));
        clip = record(video, 7);
        // Reset deletes the 7 s clip in the same way and clears the length shown.
        click(video, R.id.authentication_video_reset);
        assertFalse(clip.exists());
        assertEquals("", text(video, R.id.authentication_video_time));
        record(video, 6);
        // The 6 s clip's frame, registered at 3000000 µs, supplies the thumbnail.
        assertFalse("the new thumbnail is drawn", video.findViewById(R.id.authentication_video_img).willNotDraw());
        click(video, R.id.authentication_next_tv);
        waitFor(video::isFinishing);
        // Closing the bank screen returns to main with step 3 done and step 4 still open.
        click(next(video, NolongBankInfoActivity.class), R.id.authentication_title_close);
        // Opened again (status 3) it shows the stored video: next goes on without a new upload.
        String stored = server.stepOf("081390140002", "userVideo").get("videoUrl").getAsString();
        // Re-entering the center tab refreshes its rows before the video row is opened again.
        click(main, R.id.home_product_tab);
        click(main, R.id.home_center_tab);
        settle();
        click(main, R.id.home_center_video);
        video = next(main, NolongVideoInfoActivity.class);
        assertEquals(View.GONE, visibility(video.getWindow().getDecorView(), R.id.authentication_video_play));
        click(video, R.id.authentication_next_tv);
        next(video, NolongBankInfoActivity.class);
        // Compared with the URL read before reopening, so any new upload on next would show as a
        // changed value.
        assertEquals(stored, server.stepOf("081390140002", "userVideo").get("videoUrl").getAsString());
    }

    @Test
    public void bankRowAfterTheVideoAndItsNameRequestFailing() throws Exception {
        NolongMainActivity main = center("081390140009");
        // toBank leaves the bank screen open; closing it returns to main with the card step
        // undone.
        click(toBank(main), R.id.authentication_title_close);
        click(main, R.id.home_product_tab);
        click(main, R.id.home_center_tab);
        settle();
        CountDownLatch open = new CountDownLatch(1);
        // GET_USERINFO is answered with status 500 once open is released; asked counts how often
        // it was requested.
        AtomicInteger asked = answer("GET_USERINFO", 500, "", open);
        click(main, R.id.home_center_bankcard);
        // The intent is taken rather than opened, so the bank screen can be built from it below
        // under a controller the test owns.
        Intent row = Shadows.shadowOf(main).getNextStartedActivity();
        // The card step is not done: the row hands that on, not the video's flag.
        assertEquals(3, row.getIntExtra("status", 0));
        // aut is 0 here, so the row does not carry on the video step's finished flag.
        assertEquals(0, row.getIntExtra("aut", -1));
        // The system ends the screen while its name request is out; the request fails: it is asked once
        // more, and the ended screen shows no loading.
        ActivityController<NolongBankInfoActivity> bank = Robolectric.buildActivity(NolongBankInfoActivity.class, row).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The screen is destroyed before the held request is released, so the failure reaches a
        // screen that has already ended.
        bank.pause().stop().destroy();
        open.countDown();
        // Two requests are the first one and a single retry; the extra settle and the assertion
        // check that no third request follows.
        waitFor(() -> asked.get() == 2);
        settle();
        assertEquals(2, asked.get());
        // No dialog appeared after the screen ended: the latest is still the loading one shown
        // during setup.
        assertSame(loading, ShadowDialog.getLatestDialog());
    }

    @Test
    public void readOnlyWhenVerified() {
        // This account is already verified, so no center() step is needed and every step screen
        // opens read-only.
        NolongMainActivity main = login("081234567890").get();
        click(main, R.id.home_center_tab);
        settle();
        click(main, R.id.home_center_life);
        NolongLiveInfoElseActivity live = next(main, NolongLiveInfoElseActivity.class);
        assertEquals("Verifikasi wajah telah selesai", text(live, R.id.authentication_live_tips));
        assertEquals(View.GONE, visibility(live.getWindow().getDecorView(), R.id.authentication_next_tv));
        click(main, R.id.home_center_video);
        NolongVideoInfoActivity video = next(main, NolongVideoInfoActivity.class);
        assertFalse(video.findViewById(R.id.authentication_video_begin).isEnabled());
        assertEquals(View.GONE, visibility(video.getWindow().getDecorView(), R.id.authentication_next_tv));
        click(main, R.id.home_center_bankcard);
        NolongBankInfoActivity bank = next(main, NolongBankInfoActivity.class);
        assertEquals("Budi Santoso", text(bank, R.id.authentication_name_value));
        assertEquals("Bank Central Asia", text(bank, R.id.authentication_bankname_value));
        // The stored number is shown in the confirmation field, while the first number field is
        // disabled.
        assertEquals("5270123456", text(bank, R.id.authentication_bank_number_value_else));
        assertFalse(bank.findViewById(R.id.authentication_bank_number_value).isEnabled());
        assertEquals(View.GONE, visibility(bank.getWindow().getDecorView(), R.id.authentication_next_tv));
    }

    @Test
    public void bankChecksThenPasswordPrompt() throws Exception {
        String phone = "081390140003";
        NolongMainActivity main = center(phone);
        // Two sources are authorized and submitted first, so after the card only the missing
        // transaction password stops the flow.
        click(sources(main, 0, 1), R.id.authentication_upload_btn);
        NolongBankInfoActivity bank = toBank(main);
        // Nothing is filled in, which gives the empty-form toast.
        click(bank, R.id.authentication_next_tv);
        assertEquals("Harap isi informasi dengan lengkap", toast());
        // The two numbers differ in their last two digits, which gives the mismatch toast.
        bankCard(bank, "1234567890", "1234567809");
        assertEquals("Nomor kartu bank tidak konsisten, silakan periksa", toast());
        // 12345 has only 5 digits, which gives the format toast; the screen stays open through all
        // three failures.
        bankCard(bank, "12345", "12345");
        assertEquals("Format nomor rekening salah", toast());
        assertFalse(bank.isFinishing());
        bankCard(bank, "1234567890", "1234567890");
        // Data sources done, no transaction password: the prompt, whose button opens the password setting.
        click(ShadowDialog.getLatestDialog(), R.id.custom_promptly_btn);
        assertTrue(bank.isFinishing());
        // The prompt's button finishes the bank screen and opens the password setting with Jump
        // "aut".
        assertEquals("aut", next(bank, NolongSetPwdActivity.class).getIntent().getStringExtra("Jump"));
    }

    @Test
    public void bankClosesWhenAllIsSet() throws Exception {
        NolongMainActivity main = center("081390140004");
        click(sources(main, 0, 1), R.id.authentication_upload_btn);
        click(main, R.id.home_center_set_password);
        NolongSetPwdActivity pwd = next(main, NolongSetPwdActivity.class);
        // The same six digits twice, with the agreement box checked, set the password before the
        // steps begin.
        type(pwd, R.id.setpwd_firstpwd, "246810");
        type(pwd, R.id.setpwd_secondpwd, "246810");
        ((CheckBox) pwd.findViewById(R.id.setpwd_checkbox)).setChecked(true);
        click(pwd, R.id.setpwd_btn);
        waitFor(pwd::isFinishing);
        NolongBankInfoActivity bank = toBank(main);
        bankCard(bank, "1234567890", "1234567890");
        assertTrue(bank.isFinishing());
        // With sources and password both set, the bank screen finishes without starting another
        // screen or showing the prompt.
        assertEquals(null, Shadows.shadowOf(bank).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog() instanceof NolongPromptlyDialog);
    }

    @Test
    public void dataSourcesFromTheStart() {
        String phone = "081390140005";
        NolongReptileListActivity list = sources(center(phone), 0, 1);
        GridView grid = list.findViewById(R.id.spilder_required_gv);
        assertEquals("Pilih minimal 2 sumber data untuk diotorisasi", text(list, R.id.authentication_upload_operator_title));
        // The grid follows the server's order: telkomsel, email, bpjs, gojek.
        String[] names = {"telkomsel", "email", "bpjs", "gojek"};
        for (int i = 0; i < 4; i++) {
            View item = grid.getChildAt(i);
            assertEquals(names[i], ((TextView) item.findViewById(R.id.item_spilder_name)).getText().toString());
            // Icons load asynchronously, so each one is waited for before the item is checked.
            waitFor(() -> ((ImageView) item.findViewById(R.id.item_spilder_img)).getDrawable() != null);
            // Two done (requireTimes 2): those checked, the rest grayed.
            assertEquals(i < 2 ? View.VISIBLE : View.GONE, visibility(item, R.id.item_spilder_check));
            assertEquals(i < 2 ? View.GONE : View.VISIBLE, visibility(item, R.id.item_spilder_gray));
        }
        // The two tapped tasks, positions 0 and 1, are the sources the backend stored.
        assertEquals(new HashSet<>(Arrays.asList("telkomsel", "email")), server.sourcesOf(phone));
        click(list, R.id.authentication_upload_btn);
        waitFor(list::isFinishing);
        // Submitting sets userSpilder to 1 and the upload flag in the local preferences.
        assertEquals(1, SharedPreferencesUtils.getInt(list, "userSpilder", 0));
        assertTrue(SharedPreferencesUtils.getboolean(list, "upload", false));
    }

    @Test
    public void failedAuthorization() {
        // The operator Telkomsel does not know an Indosat number: its login fails.
        String phone = "085790140006";
        NolongReptileListActivity list = sources(center(phone), 0);
        assertEquals("Kegagalan otorisasi", toast());
        // The failed item stays unchecked, and the backend stores no source.
        assertEquals(View.GONE, visibility(((GridView) list.findViewById(R.id.spilder_required_gv)).getChildAt(0), R.id.item_spilder_check));
        assertTrue(server.sourcesOf(phone).isEmpty());
    }

    @Test
    public void contactHeaders() {
        NolongPhoneAdapter adapter = new NolongPhoneAdapter(RuntimeEnvironment.getApplication());
        // Two names under A and one under B, so the rows run A, A, B.
        adapter.setList(Arrays.asList(new ContactInfoEntity("Adi", "0811", "A"), new ContactInfoEntity("Ani", "0812", "A"),
                new ContactInfoEntity("Budi", "0813", "B")));
        // The letter header shows only on the first row of each letter: row 0 (A), hidden on row 1
        // (A again), shown on row 2 (B).
        int[] expected = {View.VISIBLE, View.GONE, View.VISIBLE};
        for (int i = 0; i < 3; i++) {
            // With no convertView or parent, each call inflates a new row.
            View row = adapter.getView(i, null, null);
            assertEquals(expected[i], visibility(row, R.id.get_phonenum_spell));
            assertEquals(adapter.getItem(i).getName(), ((TextView) row.findViewById(R.id.get_phonenum_username)).getText().toString());
        }
    }
}
