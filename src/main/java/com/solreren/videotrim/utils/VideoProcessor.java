/*
 * Contract for producing an output file from part of an input video, from fromSec for totalSec.
 * The listener receives either the output path or an exception.
 */
package com.solreren.videotrim.utils;

import android.content.Context;
import android.net.Uri;

public interface VideoProcessor {

  void process(Context ctx, Uri inputUri, String outputFilePath, long fromSec, long totalSec,
      CompressOption compressOption, boolean keepOriginAudio, ProcessingListener listener);

  interface ProcessingListener {

    void onCompleted(String outputPath);

    void onError(Exception e);
  }
}
