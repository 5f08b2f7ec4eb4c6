/*
 * Callback for playback progress, reporting the time left alongside the total duration.
 */
package com.solreren.base.tools.audio;

public interface AudioPlayerCallBack {
    void onProgress(int timeLeft, int totalDuration);

}
