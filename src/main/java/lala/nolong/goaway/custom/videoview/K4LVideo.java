/*
 * Wraps a VideoView from an inflated layout, adding auto-start, tap-to-toggle and an optional
 * playback limit. When the player is prepared, the listener fills the info line and calls play.
 * play starts the video and restarts mLimitTask, which checks the position every 200 ms while
 * playing and rewinds at mMaxDuration. Errors go to the trim listener; detaching cancels the task
 * and stops playback.
 */
package lala.nolong.goaway.custom.videoview;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.Locale;

import lala.nolong.goaway.R;
import lala.nolong.goaway.custom.videoview.interfaces.OnK4LVideoListener;
import lala.nolong.goaway.custom.videoview.interfaces.OnTrimVideoListener;

/**
 * Video player view: plays the given URI once it is prepared, up to the maximum duration. A tap
 * pauses or resumes. It shows an information line (length and maximum) and, after
 * setCloseActivity, a close button that finishes that activity.
 */
public class K4LVideo extends FrameLayout {
    private VideoView mVideoView;
    private TextView mInfoText;
    private View mCloseView;
    private OnTrimVideoListener mOnTrimVideoListener;
    private OnK4LVideoListener mOnK4LVideoListener;
    /**
     * Longest playback in ms; 0 means the whole video.
     */
    private int mMaxDuration;

    /**
     * While playing, stops the video at the maximum duration and rewinds it.
     */
    private final Runnable mLimitTask = new Runnable() {
        @Override
        public void run() {
            // The chain ends when the video is not playing or there is no limit; play posts the
            // task again on each start.
            if (mMaxDuration > 0 && mVideoView.isPlaying()) {
                if (mVideoView.getCurrentPosition() >= mMaxDuration) {
                    mVideoView.pause();
                    // Rewinding after the pause makes the next tap replay from the start.
                    mVideoView.seekTo(0);
                } else {
                    // With 200 ms between checks, playback can run up to one interval past the
                    // limit before it stops.
                    postDelayed(this, 200);
                }
            }
        }
    };

    public K4LVideo(Context context) {
        this(context, null);
    }

    public K4LVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_k4l_video, this, true);
        mVideoView = findViewById(R.id.custom_k4l_video_view);
        mInfoText = findViewById(R.id.custom_k4l_video_info);
        mCloseView = findViewById(R.id.custom_k4l_video_close);
        mVideoView.setOnPreparedListener(mp -> {
            // Reads mMaxDuration when the video is prepared, so call setMaxDuration before that; a
            // 65 s video with a 30 s limit shows "01:05 / 00:30", and no limit shows "00:00".
            mInfoText.setText(String.format(Locale.US, "%s / %s", time(mVideoView.getDuration()), time(mMaxDuration)));
            play();
            if (mOnK4LVideoListener != null) {
                mOnK4LVideoListener.onVideoPrepared();
            }
        });
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            if (mOnTrimVideoListener != null) {
                mOnTrimVideoListener.onError("Video tidak dapat diputar (" + what + ", " + extra + ")");
            }
            // Handled here, so the system error dialog is not shown.
            return true;
        });
        mVideoView.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == android.view.MotionEvent.ACTION_UP) {
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                } else {
                    play();
                }
            }
            // Returning true consumes every touch, so the VideoView's own touch handling never
            // runs and only ACTION_UP toggles playback.
            return true;
        });
    }

    /**
     * Maximum playback length in seconds.
     */
    public void setMaxDuration(int maxDuration) {
        // For example, 30 becomes 30000 ms; 0 removes the limit.
        mMaxDuration = maxDuration * 1000;
    }

    public void setOnTrimVideoListener(OnTrimVideoListener listener) {
        mOnTrimVideoListener = listener;
    }

    public void setOnK4LVideoListener(OnK4LVideoListener listener) {
        mOnK4LVideoListener = listener;
    }

    public void setVideoURI(Uri uri) {
        mVideoView.setVideoURI(uri);
        // Setting the URI starts preparing; playback then starts by itself in the prepared
        // listener.
        mVideoView.requestFocus();
    }

    public void setVideoInformationVisibility(boolean visible) {
        mInfoText.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Shows the close button, which finishes the given activity.
     */
    public void setCloseActivity(Activity activity) {
        mCloseView.setVisibility(VISIBLE);
        mCloseView.setOnClickListener(v -> activity.finish());
    }

    private void play() {
        mVideoView.start();
        removeCallbacks(mLimitTask);
        post(mLimitTask);
    }

    private static String time(int ms) {
        // Negative input, such as an unknown duration, shows 00:00; minutes do not roll over into
        // hours, so 3725000 ms gives "62:05".
        int seconds = Math.max(0, ms) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mLimitTask);
        mVideoView.stopPlayback();
        super.onDetachedFromWindow();
    }
}
