/*
 * Holds one player command handler and two event listeners as plain, replaceable references. This
 * lets the code that drives the video player and the code that reacts to it meet through one
 * object, which adds no logic of its own.
 */
package de.renvivex.quizplattform.logic.video;

import de.renvivex.webcontainer.a.t0;
import de.renvivex.webcontainer.a.w0.c_2;

public class VideoComponentController {
    private VideoPlayerCommandHandler mPlayerCommandHandler;
    private StreamStatusListener mStreamStatusListener;
    private VideoPlayerEventListener mVideoPlayerEventListener;

    /**
     * Several methods take or return boxed types (Boolean, Double, Long), so null can pass through
     * these points and callers that unbox must allow for it.
     */
    public interface VideoPlayerCommandHandler {
        void startStream(String streamId);

        void stopStream();

        void pauseStream();

        void mute(Boolean mute);

        void setOptions(c_2 options);

        Long getCurrentVODTime();

        void seekTo(Double seconds);

        Long getCurrentStreamTime();

        void playSoundRemotely(String sound);

        void vibrate(int duration);
    }

    public interface StreamStatusListener {
        void onStateChange(t0.c_2 state);
    }

    public interface VideoPlayerEventListener {
        void onStateChange(t0.e_2 state);

        void finishSeeking(boolean isPlaying);

        void onError(t0.d_2 errorEvent);
    }

    /**
     * Each getter returns null until the matching setter has run, and each setter replaces the
     * previous reference.
     */
    public VideoPlayerCommandHandler getPlayerCommandHandler() {
        return mPlayerCommandHandler;
    }

    public StreamStatusListener getStreamStatusListener() {
        return mStreamStatusListener;
    }

    public VideoPlayerEventListener getVideoPlayerEventListener() {
        return mVideoPlayerEventListener;
    }

    public void setPlayerCommandHandler(VideoPlayerCommandHandler playerCommandHandler) {
        this.mPlayerCommandHandler = playerCommandHandler;
    }

    public void setStreamStatusListener(StreamStatusListener streamStatusListener) {
        this.mStreamStatusListener = streamStatusListener;
    }

    public void setVideoPlayerEventListener(VideoPlayerEventListener videoPlayerEventListener) {
        this.mVideoPlayerEventListener = videoPlayerEventListener;
    }
}
