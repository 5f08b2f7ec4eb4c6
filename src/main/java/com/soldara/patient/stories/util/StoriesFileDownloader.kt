package com.soldara.patient.stories.util

import androidx.lifecycle.LifecycleCoroutineScope
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.util.FileUtil
import com.solreren.base.util.createTargetFile
import com.solreren.base.util.handleFileTask
import com.solreren.repository.core.OkHttpFactory
import java.io.File
import okhttp3.Request

fun downloadFile(
    lifecycleScope: LifecycleCoroutineScope,
    url: String,
    fileName: String,
    listener: OnStoriesFileDownloaded,
    mimeType: String
) {
    handleFileTask(
        scope = lifecycleScope,
        preTask = { },
        backgroundTask = {
            downloadToFile(fileName, mimeType, url, listener)
        },
        onResult = {
            listener.onFileDownloaded(it)
        })
}

private fun downloadToFile(
    fileName: String,
    mimeType: String,
    url: String,
    listener: OnStoriesFileDownloaded
): File {
    val targetPath =
        FileUtil.getCacheDirPath(AppContextProvider.instance.appContext, "stories")
    // With a null or empty path no directory is made, but createTargetFile still gets that path.
    if (!targetPath.isNullOrEmpty()) {
        val dir = File(targetPath)
        if (!dir.exists()) {
            // mkdir creates only the last level, so the parent directory must already exist.
            dir.mkdir()
        }
    }
    val file = createTargetFile(targetPath, fileName, mimeType)

    try {
        val httpClient = OkHttpFactory.getHttpClient(false)
        val request: Request = Request.Builder().r(url).b()
        httpClient.newCall(request).e().use { response ->
            response.run {
                if (C0()) {
                    // Opening the output stream overwrites any earlier contents of the file.
                    file.outputStream().use { fileOutputStream ->
                        response.d()!!.c().use { inputStream ->
                            inputStream.copyTo(fileOutputStream)
                        }
                    }
                } else {
                    listener.onFileDownloaded(null)
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Failure is reported here with null, yet the file is still returned to the caller.
        listener.onFileDownloaded(null)
    }
    return file
}
