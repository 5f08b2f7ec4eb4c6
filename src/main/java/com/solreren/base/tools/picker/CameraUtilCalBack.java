/*
 * Callback that delivers an image result either as a File or as a Uri, through two separate
 * methods.
 */
package com.solreren.base.tools.picker;

import android.net.Uri;

import java.io.File;

public interface CameraUtilCalBack {
    public void onFileReady(File image);
    public void onUriReady(Uri uri);
}
