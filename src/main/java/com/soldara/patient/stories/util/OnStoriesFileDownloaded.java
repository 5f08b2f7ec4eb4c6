/*
 * Callback that receives the File once a stories download completes.
 */
package com.soldara.patient.stories.util;

import java.io.File;

public interface OnStoriesFileDownloaded
{
    void onFileDownloaded(File path);
}
