/*
 * Callback for recording events: start, stop, the saved audio file and elapsed-time updates.
 */
package com.solreren.base.tools.audio;

import java.io.File;

public interface AudioRecorderCallBack {
    void onRecordingStarted();

    void onRecordingStopped();

    void onRecordingSaved(File audioFile);

    void onTimeUpdated(Long time);

}
