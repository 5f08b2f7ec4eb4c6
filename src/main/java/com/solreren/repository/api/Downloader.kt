/*
 * Fetches one remote file into a local cache and reports the outcome to a listener. downloadAsync
 * first reuses a cached file at the path FileUtil builds. Otherwise it asks a web service, chosen
 * by buildUploadCall, for a storage URL, streams that URL into a ".part" file and renames it into
 * place. execute runs the download, then calls one listener callback on the main dispatcher.
 */
package com.solreren.repository.api

import com.solreren.base.util.FileUtil
import com.solreren.repository.core.OkHttpFactory
import com.solreren.repository.patient.model.S3FilePath
import com.solreren.repository.ws.CommonWebServices
import com.solreren.repository.ws.PatientWebServices
import com.solreren.repository.ws.ProviderWebServices
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import retrofit2.Call

/**
 * documentType, providerId and chatId only steer which endpoint resolves the storage path; the
 * other values locate the cache file.
 */
class Downloader(
    val fileId: String,
    val ownerId: String,
    val cacheDir: String,
    val patientId: String,
    val documentType: String? = null,
    val providerId: String? = null,
    val chatId: String? = null,
    val listener: OnEventListener?
) {

    /**
     * Precedence is: no document type, then chat, then clinical under provider or patient, else
     * the direct lookup. For example, documentType "Chat" with an empty chatId and no providerId
     * reaches the patient branch, fails the "clinical" test and falls through to the direct call.
     */
    private fun buildUploadCall(
        documentType: String?,
        fileId: String?,
        providerId: String?,
        chatId: String?
    ): Call<*> {
        val commonWebService = CommonWebServices("https://api.example/")
        val commonAPIInterface = commonWebService.commonAPIInterface
        if (documentType.isNullOrEmpty()) {
            return commonAPIInterface.getUploadedFilePathDirect("v1", fileId)
        }

        if (!chatId.isNullOrEmpty() && documentType == "Chat") {
            return commonAPIInterface.getUploadedFilePathDirectChat("v1", chatId, fileId)
        }

        // A non-empty providerId sends clinical documents to the provider service; otherwise the
        // patient service is used.
        if (!providerId.isNullOrEmpty()) {
            val providerWebService = ProviderWebServices("https://api.example/", true)
            val providerAPIInterface = providerWebService.providerAPIInterface
            if (documentType == "clinical") {
                return providerAPIInterface.getUploadedFilePathClinicalDocument(
                    "v1",
                    providerId,
                    fileId
                )
            }
        } else {
            val patientWebService = PatientWebServices("https://api.example/", true)
            val patientAPIInterface = patientWebService.patientAPIInterface
            if (documentType == "clinical") {
                return patientAPIInterface.getUploadedFilePathClinicalDocument("v1", fileId)
            }
        }

        return commonAPIInterface.getUploadedFilePathDirect("v1", fileId)
    }

    suspend fun downloadAsync(): Uploads? = withContext (Dispatchers.IO){
        val uploads = Uploads()
        try {
            var file: File? = FileUtil.buildFile(
                            cacheDir, ownerId, patientId, fileId
                        )
            // Without a buildable path there is nowhere to cache, so the download is abandoned.
            file = file ?: return@withContext null
            // An existing file counts as complete, because this code writes partial data only
            // under the ".part" name.
            if (file.exists()) {
                uploads.file = file
                return@withContext uploads
            }
            val parent = file.parent
            val dir = File(parent)
            if (!dir.exists()) {
                dir.mkdir()
            }

            val wsCall = buildUploadCall(documentType, fileId, providerId, chatId)
            val response = wsCall.execute()
            if (!response.isSuccessful) {
                return@withContext null
            }
            val client = OkHttpFactory.getHttpClient(false)
            // The body is expected to be an S3FilePath holding a direct download URL; a null body
            // throws, is caught below, and yields null.
            val s3FilePath = (response.body() as S3FilePath?)!!
            val request = Request.Builder().url(s3FilePath.path).build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    return@withContext null
                } else {
                    // Writing to a sibling ".part" file keeps an interrupted download from looking
                    // like a cached hit next time.
                    val partFile = File(file.path + ".part")
                    FileOutputStream(partFile).use { outputStream ->
                        val body = response.body!!
                        val inputStream : InputStream = body.byteStream()
                        inputStream.use {
                            var read = 0
                            val bytes = ByteArray(1024 * 8)
                            while (inputStream.read(bytes).also { read = it } != -1) {
                                outputStream.write(bytes, 0, read)
                            }
                        }
                    }
                    // A failed rename leaves the ".part" file behind and returns no result.
                    if (!partFile.renameTo(file)) return@withContext null
                    uploads.file = file
                    return@withContext uploads
                }
            }
        } catch (e : Exception) {
            e.printStackTrace()
        }
        // Reached only after an exception was caught and printed.
        return@withContext null
    }

    suspend fun execute() {
        try {
            val uploads = downloadAsync()
            withContext(Dispatchers.Main) {
                // A null result from downloadAsync triggers onComplete, a file triggers
                // onFileSaved, and otherwise a non-empty path goes to onError.
                if (uploads == null) listener?.onComplete() else if (uploads.file != null) listener?.onFileSaved(uploads.file) else {
                    if (!uploads.path.isNullOrEmpty()) listener?.onError(uploads.path!!)
                }
            }

        } catch (e : Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                listener?.onComplete()
            }
        }

    }

}
