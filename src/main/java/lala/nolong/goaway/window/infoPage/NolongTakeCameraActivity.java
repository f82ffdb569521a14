/*
 * Starts the platform camera once, when the activity is first created, pointing it at a new file
 * under the app's external pictures directory, and then reports back through setResult. The file's
 * path in imgPath is the only state. onSaveInstanceState saves it and initData restores it, so an
 * activity recreated while the camera is in front still knows where the photo went.
 * onActivityResult checks that file, sets the result and finishes.
 */
package lala.nolong.goaway.window.infoPage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import java.io.File;

import lala.nolong.goaway.R;
import lala.nolong.goaway.utils.ToastUtil;
import lala.nolong.goaway.window.ProtectedActivity;

/**
 * Takes one photo through the platform camera. The "type" extra says which: 0 front of the ID
 * card, 1 back, 2 holding it, 3 the face for the liveness step. Returns RESULT_OK with
 * "IMG_PATH", the local image file, or RESULT_CANCELED when no photo was taken.
 */
public class NolongTakeCameraActivity extends ProtectedActivity {

    /**
     * Matched in onActivityResult to tell this capture's result apart from any other.
     */
    private static final int REQUEST_CAPTURE = 1;
    /**
     * Indexed by type; a type outside 0 to 3 gets the first title.
     */
    private static final String[] TITLES = {"Foto KTP depan", "Foto KTP belakang", "Foto memegang KTP", "Foto wajah"};

    private int type = 0;
    /**
     * The file the camera writes to. Kept across a recreation while the camera is open.
     */
    private String imgPath = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nolong_capture;
    }

    @Override
    protected void initExtraBundle() {
        // A missing extra gives type 0.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) getViewById(R.id.common_title)).setText(TITLES[type >= 0 && type < TITLES.length ? type : 0]);
        getViewById(R.id.common_back_layout).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Recreated while the camera was open: its result is still to come.
        if (savedInstanceState != null) {
            imgPath = savedInstanceState.getString("imgPath", "");
            return;
        }
        // Type and time in the name put each capture in a new file: type 1 taken at time 1000
        // gives photo_1_1000.jpg.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "photo_" + type + "_" + System.currentTimeMillis() + ".jpg");
        imgPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A content: Uri of the app's FileProvider (a file: Uri can't be handed to another app).
        Uri out = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
        // Lets the camera app write into the Uri it was handed.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("Kamera tidak tersedia");
            // Finishing without a result hands the caller RESULT_CANCELED, the platform default.
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imgPath", imgPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        // A photo counts only when the camera reported success and wrote something to the file.
        if (resultCode == RESULT_OK && new File(imgPath).length() > 0) {
            Intent result = new Intent();
            result.putExtra("IMG_PATH", imgPath);
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
