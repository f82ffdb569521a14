/*
 * Called from the prepared listener just after play has started the video.
 */
package lala.nolong.goaway.custom.videoview.interfaces;

/**
 * Told when the K4LVideo's video is prepared and starts playing.
 */
public interface OnK4LVideoListener {
    void onVideoPrepared();
}
