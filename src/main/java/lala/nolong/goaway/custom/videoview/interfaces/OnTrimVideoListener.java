/*
 * K4LVideo passes onError a message that includes the player's what and extra codes.
 */
package lala.nolong.goaway.custom.videoview.interfaces;

import android.net.Uri;

/**
 * Results of a K4LVideo: trimming events and playback errors.
 */
public interface OnTrimVideoListener {
    void onTrimStarted();

    void getResult(Uri uri, boolean isSuccess);

    void cancelAction();

    void onError(String message);
}
