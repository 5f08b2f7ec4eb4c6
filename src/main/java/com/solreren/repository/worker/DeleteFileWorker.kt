package com.solreren.repository.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.session.AccountSession
import com.solreren.base.util.logDebug
import java.io.File

/**
 * The type and path travel in inputData, which WorkManager persists, so the deletion can still run
 * after the app process ends. No constraints are set, so it may run without a network.
 */
class DeleteFileWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    /**
     * Deletes the file given in the input data when the request type is a file delete.
     *
     * @return [Result.success] if the file was deleted, otherwise [Result.failure].
     */
    override suspend fun doWork(): Result {
        logDebug(methodName = "doWork")
        // Get worker parameters
        val requestType: String? = inputData.getString("Request.Type")
        // These keys must match the ones written by enqueueRequest. Only the "Delete.File" type
        // with a non-empty path is acted on.
        val filePath: String? = inputData.getString("Request.File")
        // Check request type
        if (!requestType.isNullOrEmpty() && requestType == "Delete.File" && !filePath.isNullOrEmpty()) {
            // Check file
            val file = File(filePath)
            // Delete file
            if (file.exists() && file.delete()) return Result.success()
        }
        // A file that no longer exists also ends here, as does a delete the file system refuses.
        return Result.failure()
    }

    /**
     * schedule is the only public entry. It reads the profile image path twice and asserts
     * the second read non-null, so the path must not be cleared between the two reads.
     */
    companion object {
        // Enqueue file delete
        private fun enqueueFileDelete(filePath: String) {
            enqueueRequest(requestType = "Delete.File", filePath = filePath)
        }

        // Enqueue request
        private fun enqueueRequest(requestType: String, filePath: String) {
            // Create work request
            val request = OneTimeWorkRequest.Builder(DeleteFileWorker::class.java).setInputData(
                workDataOf("Request.Type" to requestType, "Request.File" to filePath)
            ).build()
            // Make execution
            WorkManager.getInstance(AppContextProvider.getInstance().appContext!!).enqueue(request)
        }

        // Delete stored profile image file
        fun schedule() {
            // Get profile image file path
            val profileImagePath: String? = AccountSession.getProfileImageFile()
            // Check Validation
            if (!profileImagePath.isNullOrEmpty()) {
                // Request file delete
                enqueueFileDelete(filePath = AccountSession.getProfileImageFile()!!)
            }
        }
    }
}
