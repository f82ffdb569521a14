/*
 * Shows the video named by the "path" extra of the starting intent in the K4LVideo view from this
 * activity's layout, with a maximum duration of 60 and the video information hidden. The activity
 * registers itself with the view as both its trim listener and its video listener, and passes
 * itself to setCloseActivity. A click on the close view finishes the activity.
 */
package lala.nolong.goaway.window.infoPage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import lala.nolong.goaway.R;
import lala.nolong.goaway.custom.videoview.K4LVideo;
import lala.nolong.goaway.custom.videoview.interfaces.OnK4LVideoListener;
import lala.nolong.goaway.custom.videoview.interfaces.OnTrimVideoListener;
import lala.nolong.goaway.window.ProtectedActivity;

public class NolongVideoPlayerActivity extends ProtectedActivity implements View.OnClickListener, OnTrimVideoListener, OnK4LVideoListener {
    private K4LVideo mVideo;
    /**
     * Starts as an empty string, so it still holds a string when getIntent returns null.
     */
    private String path = "";
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nolong_video_player;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if(intent!= null){
            path = intent.getStringExtra("path");
        }
        mVideo = findViewById(R.id.timeLine);
        // findViewById returns null when the layout has no view with this id, and in that case all
        // player setup is skipped.
        if(mVideo != null){
            mVideo.setMaxDuration(60);
            mVideo.setOnTrimVideoListener(this);
            mVideo.setOnK4LVideoListener(this);
            mVideo.setVideoURI(Uri.parse(path));
            mVideo.setVideoInformationVisibility(false);
            mVideo.setCloseActivity(NolongVideoPlayerActivity.this);
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void cancelAction() {

    }

    @Override
    public void onVideoPrepared() {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void getResult(Uri uri,boolean isSuccess) {

    }

    @Override
    public void onTrimStarted() {

    }

    @Override
    public void onClick(View v) {
        // Only the close view ends the activity; clicks from any other view are ignored.
        if (v.getId() == R.id.play_local_video_close){
            finish();
        }
    }
}
