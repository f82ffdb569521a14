/*
 * Runs NolongRecordVideoActivity's capture, but first checks that some app handles the capture
 * intent. With none, it ends with result 230 instead of the parent's toast.
 */
package lala.nolong.goaway.window.infoPage;

import android.content.Intent;

/**
 * The recorder used on most devices. It records like NolongRecordVideoActivity, but when no app
 * can capture video it returns result 230, which tells NolongVideoInfoActivity to try
 * NolongRecordVideoActivity instead.
 */
public class NolongRecordElseActivity extends NolongRecordVideoActivity {

    static final int RESULT_USE_RECORD_VIDEO = 230;

    @Override
    protected void startRecorder(Intent intent) {
        if (intent.resolveActivity(getPackageManager()) == null) {
            setResult(RESULT_USE_RECORD_VIDEO);
            finish();
            return;
        }
        super.startRecorder(intent);
    }
}
