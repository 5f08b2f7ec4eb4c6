/*
 * Downloads a URL into a file in the app cache's stories directory as a background task of the
 * given lifecycle scope. It passes the file, or null on any failure, to the listener. downloadFile
 * only schedules the work. downloadToFile makes the directory when needed, builds the target file,
 * and streams the HTTP body into it with a blocking OkHttp call.
 */
package com.soldara.patient.stories.util

import androidx.lifecycle.LifecycleCoroutineScope
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.util.FileUtil
import com.solreren.base.util.executeAsyncTask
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
    // onPostExecute hands the result straight to the listener, so onFileDownloaded receives null
    // whenever downloadToFile failed.
    lifecycleScope.executeAsyncTask(
        onPreExecute = { },
        doInBackground = {
            downloadToFile(fileName, mimeType, url)
        },
        onPostExecute = {
            listener.onFileDownloaded(it)
        })
}

private fun downloadToFile(
    fileName: String,
    mimeType: String,
    url: String
): File? {
    val targetPath =
        FileUtil.getCacheDirPath(AppContextProvider.getInstance().appContext, "stories")
    // With a null or empty path no directory is made, and buildFile gives no file.
    if (!targetPath.isNullOrEmpty()) {
        val dir = File(targetPath)
        if (!dir.exists()) {
            // mkdir creates only the last level of the path and its result is not checked; if it
            // fails, writing the file throws and the catch below reports null.
            dir.mkdir()
        }
    }
    // A null from buildFile ends the download before any network call.
    val file = FileUtil.buildFile(targetPath, fileName, mimeType) ?: return null

    try {
        val httpClient = OkHttpFactory.getHttpClient(false)
        val request: Request = Request.Builder().url(url).build()
        // execute runs synchronously on the background thread; use closes the response on every
        // path, including the early return.
        httpClient.newCall(request).execute().use { response ->
            response.run {
                if (isSuccessful) {
                    file.outputStream().use { fileOutputStream ->
                        response.body.byteStream().use { inputStream ->
                            inputStream.copyTo(fileOutputStream)
                        }
                    }
                } else {
                    // A status outside 200–299 returns null without writing the body.
                    return null
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Failure is reported with null, so nothing is shared.
        return null
    }
    return file
}
