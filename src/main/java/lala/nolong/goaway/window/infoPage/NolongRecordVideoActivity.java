/*
 * Records a video into a new file in the app's external Movies folder and returns its path.
 * initData builds the file and the capture intent and passes them to startRecorder, which
 * subclasses may override. onActivityResult turns the recorder's answer into this screen's result
 * and closes it. videoPath is the only state, and it survives recreation through
 * onSaveInstanceState.
 */
package lala.nolong.goaway.window.infoPage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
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
 * Records the verification video through the platform's video capture. Returns RESULT_OK with
 * "uri", the local video file, or RESULT_CANCELED when nothing was recorded.
 */
public class NolongRecordVideoActivity extends ProtectedActivity {

    /**
     * Matched in onActivityResult; results for any other request code are ignored there.
     */
    private static final int REQUEST_RECORD = 1;
    /**
     * The capture stops by itself after this many seconds. NolongVideoInfoActivity asks for at
     * least 6.
     */
    private static final int MAX_SECONDS = 15;

    /**
     * The file the recorder writes to. Kept across a recreation while the recorder is open.
     */
    private String videoPath = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nolong_capture;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) getViewById(R.id.common_title)).setText("Rekam video");
        getViewById(R.id.common_back_layout).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // After a recreation the recorder is already open, so only the path is restored. Starting
        // again would open a second recorder and lose track of the first file.
        if (savedInstanceState != null) {
            videoPath = savedInstanceState.getString("videoPath", "");
            return;
        }
        // A millisecond timestamp gives each start its own name, for example video_<millis>.mp4.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES),
                "video_" + System.currentTimeMillis() + ".mp4");
        videoPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // A content: Uri of the app's FileProvider (a file: Uri can't be handed to another app).
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
        // Lets the recorder app write to the content Uri it was given.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, MAX_SECONDS);
        startRecorder(intent);
    }

    /**
     * Opens the recorder; without one the screen closes with nothing recorded.
     */
    protected void startRecorder(Intent intent) {
        try {
            startActivityForResult(intent, REQUEST_RECORD);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("Perekam video tidak tersedia");
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("videoPath", videoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_RECORD) {
            return;
        }
        // Needs both RESULT_OK and a non-empty file. length() is 0 for a missing file, so a
        // recorder that reports OK but wrote nothing still counts as cancelled.
        if (resultCode == RESULT_OK && new File(videoPath).length() > 0) {
            Intent result = new Intent();
            // The extra named uri holds a plain file path, not a Uri string.
            result.putExtra("uri", videoPath);
            setResult(RESULT_OK, result);
        } else {
            // A user cancel, a recorder error and an empty file all end here.
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
