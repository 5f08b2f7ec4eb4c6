/*
 * Downloads a file named by a key into app storage in the background and reports the local path
 * back through WorkManager. enqueueDownload packs the parameters into input data, attaches the
 * caller's observer to the job's WorkInfo LiveData and enqueues the job. doWork returns a target
 * file that is under two minutes old without downloading it. Otherwise it asks the API for a
 * download path and streams that URL into the file. The path goes into the output data under
 * "DownloadedFile", which getDownloadedFilePath reads.
 */
package com.solreren.repository.worker

import android.content.Context
import android.net.TrafficStats
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.util.FileUtil
import com.solreren.base.util.logError
import com.solreren.base.util.logInfo
import com.solreren.repository.core.OkHttpFactory
import com.solreren.repository.patient.model.S3FilePath
import com.solreren.repository.ws.CommonWebServices
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import retrofit2.Response

class DownloadWorker(context: Context,
                     params: WorkerParameters)
    : CoroutineWorker(context, params) {

    companion object {

        /**
         * Any parameter may be null, but doWork fails at once when awsKey is null.
         */
        fun enqueueDownload(awsKey : String?,
                            fileUName : String?,
                            mimeType : String?,
                            baseFilePath : String?,
                            fileType : String?,
                            owner : LifecycleOwner,
                            observer : Observer<WorkInfo?>) {
            val constraint = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

            val work = OneTimeWorkRequest.Builder(DownloadWorker::class.java)
                    .setConstraints(constraint)
                    .setInputData(workDataOf(
                            Pair("awsKey", awsKey ),
                            Pair("fileUName", fileUName),
                            Pair("baseFilePath", baseFilePath),
                            Pair("fileType", fileType),
                            Pair("mimeType", mimeType)))
                                .build()
            // The observer follows the owner's lifecycle and receives each state change of this
            // job's id, including the final output data.
            WorkManager.getInstance(AppContextProvider.getInstance().appContext!!)
                    .getWorkInfoByIdLiveData(work.id).observe(owner, observer)
            WorkManager.getInstance(AppContextProvider.getInstance().appContext!!)
                    .enqueue(work)
        }

        /**
         * Returns null when the output has no path, for example after a failure.
         */
        fun getDownloadedFilePath(workInfo : WorkInfo) : String? {
            return workInfo.outputData.getString("DownloadedFile")
        }
    }

    /**
     * Returns the file path only after a successful response has been fully written. It returns
     * null when the path is missing or empty, or when the response is unsuccessful, in which case
     * any old copy has already been deleted. The blocking call runs on the IO dispatcher.
     */
    private suspend fun downloadFileFromS3(s3FilePath: S3FilePath?, file: File): String? {
        return withContext(Dispatchers.IO) {
            var filePath: String? = null
            if (s3FilePath != null && s3FilePath.path.isNotEmpty()) {
                val client = OkHttpFactory.getHttpClient(false)
                val request = Request.Builder().url(s3FilePath.path).build()
                // Tags this thread's socket traffic so it can be told apart in network statistics.
                TrafficStats.setThreadStatsTag(1001)
                // `use` closes the response, and with it the body, on every exit path.
                client.newCall(request).execute().use { response ->
                    // replace any previous copy of the file
                    if (file.exists()) file.delete()
                    // only a successful response is written to the file
                    if (response.isSuccessful) {
                        try {
                        FileOutputStream(file).use {fileOut ->
                            response.body!!.byteStream().use { input ->
                                val buffer = ByteArray(8192)
                                var dataByteLength = 0
                                // read returns -1 at end of stream; each pass copies up to 8192
                                // bytes.
                                while (input.read(buffer).also { dataByteLength = it } != -1) {
                                    fileOut.write(buffer, 0, dataByteLength)
                                }
                            }
                            // This is set only after the loop finishes, so an exception leaves it
                            // null.
                            filePath = file.path
                        }
                        } catch (e: Exception) {
                            // a partial copy is not kept
                            file.delete()
                            // The rethrown exception reaches doWork's handlers, which turn it into
                            // a failure.
                            throw e
                        }
                    }
                }
            }
            filePath
        }
    }

    private suspend fun fetchUploadedFilePath(
            fileType : String?,
            awsKey: String?): Response<S3FilePath?> {
        val api = CommonWebServices("https://api.example/").commonAPIInterface

        // Only the exact value "avatar" selects the avatar endpoint; null or any other type uses
        // the general one.
        return if (!fileType.isNullOrEmpty() && fileType == "avatar") {
            api.getUploadedFilePathAvatar("v1", awsKey)
        } else {
            api.getUploadedFilePath("v1", awsKey)
        }
    }

    override suspend fun doWork(): Result {
        logInfo("doWork")
        val awsKey = inputData.getString("awsKey")
        val fileUName = inputData.getString("fileUName")
        val mimeType = inputData.getString("mimeType")
        val fileType = inputData.getString("fileType")
        val baseFilePath = inputData.getString("baseFilePath")
        // When no MIME type is given, it is derived from the key's path.
        val outputMimeType = if (!mimeType.isNullOrEmpty()) mimeType
            else FileUtil.getMimeTypeFromPath(awsKey)
        return try {
            if (awsKey == null) return Result.failure()
            // Failure is returned if no file can be built from the base path, name and type.
            var file = FileUtil.buildFile(baseFilePath, fileUName, outputMimeType)  ?: return Result.failure()
            if (file.exists()) {
                // The limit is 2 × 60 × 1000 = 120000 ms: a file modified 90 s ago is returned as
                // it is, while one modified 150 s ago is downloaded again.
                if ((System.currentTimeMillis() - file.lastModified()) > 2 * 60 * 1000) {
                    // download
                } else {
                    // use the downloaded
                    val outputData = workDataOf(Pair("DownloadedFile", file.path))
                    return Result.success(outputData)
                }
            } else if (file.parent != null) {
                // make sure the parent directory exists
                val parentDir = File(file.parent!!)
                // mkdir creates only the last directory of the parent path.
                if (!parentDir.exists()) parentDir.mkdir()
            }
            val response = fetchUploadedFilePath(fileType, awsKey)
            if (response.isSuccessful) {
                // A null body makes downloadFileFromS3 return null, so the job still succeeds but
                // carries a null "DownloadedFile".
                val filePath = downloadFileFromS3(response.body(), file)
                val outputData = workDataOf(Pair("DownloadedFile", filePath))
                Result.success(outputData)
            } else {
                Result.failure()
            }
        } catch (e : IOException) {
            Result.failure()
        } catch (e : Exception) {
            logError("doWork", null, e)
            Result.failure()
        }
    }

}
