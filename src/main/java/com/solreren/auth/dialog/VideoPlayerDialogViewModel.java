/*
 * Holds state for a video playback dialog. The two observable flags can be watched by data
 * binding. Progress, playing, position and URL are plain fields that change only through their
 * setters and send no change notices.
 */
package com.solreren.auth.dialog;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

public final class VideoPlayerDialogViewModel extends ViewModel {

    private final ObservableField<Boolean> showControls = new ObservableField<>();

    private ObservableField<Boolean> showLoading = new ObservableField<>();
    private int progress;
    private boolean playing;
    private long positionMillis;
    private String videoUrl;

    /**
     * Both flags start as false rather than null, so a binding that unboxes them reads false
     * before anything else sets them.
     */
    public VideoPlayerDialogViewModel() {
        showControls.set(false);
        showLoading.set(false);
    }

    public final int getProgress() {
        return progress;
    }

    public final boolean getPlaying() {
        return playing;
    }

    public final long getPositionMillis() {
        return positionMillis;
    }

    public final String getVideoUrl() {
        return videoUrl;
    }

    public final ObservableField<Boolean> getShowLoading() {
        return showLoading;
    }

    public final ObservableField<Boolean> getShowControls() {
        return showControls;
    }

    public final void setProgress(int progress) {
        this.progress = progress;
    }

    public final void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public final void setPositionMillis(long positionMillis) {
        this.positionMillis = positionMillis;
    }

    public final void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
