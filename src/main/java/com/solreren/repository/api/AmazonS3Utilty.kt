/*
 * Deletes chat attachments and uploads files through a two-step flow. Each call returns a
 * DataResult that starts as LOADING and ends as SUCCESS or FAILURE, or whatever DataResult.from
 * makes of a caught exception. Deletion reads the storage key from the message attributes and
 * posts it to a delete endpoint. Upload first asks an endpoint, chosen by fileSection, for an
 * upload target made of a URL and form fields. It then posts those fields and the file bytes as a
 * multipart form to that URL using a separate OkHttp client. No state is kept between calls, and
 * each call builds its own web-service client.
 */
package com.solreren.repository.api

import com.solreren.base.util.getFileExtension
import com.solreren.base.util.logMessage
import com.solreren.base.util.getMimeType
import com.solreren.repository.common.model.chat.WeCareMessage
import com.solreren.repository.core.OkHttpFactory
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.coroutines.awaitCall
import com.solreren.repository.patient.model.DeleteFileBody
import com.solreren.repository.patient.model.FileRequest
import com.solreren.repository.patient.model.FileUploadStatus
import com.solreren.repository.ws.CommonWebServices
import com.solreren.repository.ws.PatientWebServices

import java.io.File

import okhttp3.Call
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object AmazonS3Utilty {

    /**
     * Returns FAILURE without any network call when the message has no awsKey or attachmentId is
     * null or empty. attachmentId is only checked and never sent, because the request body carries
     * just the key. httpStatus is filled in only on a successful response.
     */
    suspend fun deleteChatAttachment(
        message: WeCareMessage,
        attachmentId: String?
    ): DataResult<Any?> {
        logMessage(this, "deleteUploadedAtmt")

        // 102 = loading, 101 = error, 100 = success
        val result = DataResult<Any?>(DataResult.LOADING)
        try {

            // A null attribute or null awsKey falls back to an empty key, so both cases take the
            // FAILURE branch below.
            val key = message.attribute?.awsKey?:""
            if (key.isEmpty().not()) {
                logMessage(this, "deleteAttachment key exists")
                if (!attachmentId.isNullOrEmpty()) {
                    val response =
                        CommonWebServices("https://api.example/", true).commonAPIInterface.deleteChatAttachment("v1",
                            DeleteFileBody(key)
                        )
                    if (response != null && response.isSuccessful()) {
                        result.httpStatus = response.code()
                        result.status = DataResult.SUCCESS

                    } else {
                        result.status = DataResult.FAILURE
                    }
                } else {
                    result.status = DataResult.FAILURE
                }
            } else {
                result.status = DataResult.FAILURE
            }
        } catch (e: Exception) {
            // Any exception, including one thrown by the suspending network call, goes to
            // DataResult.from along with the partly filled result.
            return DataResult.from(e, result)
        }

        return result
    }
    /**
     * Checks run in order: the file exists, its size is under the limit, and its type is allowed.
     * Only then is an upload target requested, so a rejected file causes no network traffic. On
     * success, data holds the MIME type, the key taken from the form fields and the file size.
     */
    suspend fun getUploadedPath(
        file: File?,
        fileSection: String?,
        fileId: String? = null
    ): DataResult<FileUploadStatus?> {
        logMessage(this, "getUploadedPath")
        val result: DataResult<FileUploadStatus?> = DataResult<FileUploadStatus?>(DataResult.LOADING)
        try {
            if (file != null && file.exists()) {
                logMessage(this, "uploadAttachment file exists")
                // The comparison is strict, so a file of exactly 20000000 bytes is rejected with
                // httpStatus 10000.
                if (file.length() < 20000000L) {
                    logMessage(this, "uploadAttachment file length les than limit")
                    val extension: String = getFileExtension(file)
                    val mediaType: String = getMimeType(file)
                    // Only the listed extensions exe and msi are rejected.
                    if (mediaType.isNotEmpty() && extension !in "exe,msi".split(",")) {
                        logMessage(this, "uploadAttachment file type" + mediaType)
                        val fileName = file.getName()

                        // A null or empty fileSection gives null, which fails the check below.
                        // "Chat" with a null or empty fileId falls through to the generic request,
                        // which sends fileSection in its body and builds CommonWebServices with
                        // default arguments.
                        val responseChatFileRequest=when {
                            fileSection.isNullOrEmpty() -> {
                              null
                            }
                            fileSection == "profile" -> {
                                PatientWebServices("https://api.example/", true).patientAPIInterface
                                    .createFileUploadProfileImage("v1",
                                        FileRequest(
                                            null, fileName, mediaType
                                        )
                                  )
                            }

                            fileSection == "Clinical.Document" -> {
                                PatientWebServices("https://api.example/", true).patientAPIInterface
                                    .createFileUploadClinicalDocument("v1",
                                        FileRequest(
                                            null, fileName, mediaType
                                        )
                                    )
                            }
                            fileSection == "Chat" && !fileId.isNullOrEmpty() -> {
                                CommonWebServices("https://api.example/", true).commonAPIInterface
                                    .createFileUploadChatAttachment("v1",
                                        fileId,
                                        FileRequest(null,fileName,mediaType))
                            }
                            else -> {
                                CommonWebServices().commonAPIInterface
                                    .createFileUploadRequest("v1",
                                        FileRequest(fileSection, fileName, mediaType))
                             }
                        }
                        // Both a successful response and a non-null body are required, and the
                        // `!!` uses below rely on this check.
                        if (responseChatFileRequest?.isSuccessful==true && responseChatFileRequest.body() != null) {
                            logMessage(this, "uploadAttachment responseChatFileRequest isSuccessful")
                            // The whole file is read into memory, which the size check above
                            // bounds.
                            val fileBody = file.readBytes().toRequestBody()
                            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                            var keyName: String? = null
                            // Every returned field is copied as a form part in iteration order.
                            // keyName keeps the value of the last field whose name ends with
                            // "key", ignoring case. For example, fields {"policy": "p", "key":
                            // "a/b.png"} give "a/b.png", and with no match keyName stays null.
                            for ((key, value) in responseChatFileRequest.body()!!.fields) {
                                builder.addFormDataPart(key, value)
                                if (key.endsWith("key", ignoreCase = true)) {
                                    keyName = value
                                }
                            }
                            // The file part is added only after all target fields.
                            builder.addPart(MultipartBody.Part.createFormData(
                                "file", file.getName(),
                                fileBody
                            ))

                            val okHttpRequest: Request = Request.Builder()
                                .url(responseChatFileRequest.body()!!.url)
                                .post(builder.build())
                                .build()
                            // A client from OkHttpFactory is used because this post goes to the
                            // URL named in the target response, not to a web-service endpoint.
                            val httpClient: OkHttpClient =
                                OkHttpFactory.getHttpClient(false)
                            val okHttpCall: Call = httpClient.newCall(okHttpRequest)
                            val response: okhttp3.Response = okHttpCall.awaitCall()
                            // The body is never read, so closing releases the connection; code is
                            // still read from the Response object afterwards.
                            response.close()
                            result.httpStatus = response.code
                            if (response.isSuccessful) {
                                logMessage(this, "uploadAttachment s3 isSuccessful")
                                val fileSize = file.length()
                                result.data = FileUploadStatus(mediaType, keyName, fileSize)
                                result.status = DataResult.SUCCESS
                            } else {
                                result.status = DataResult.FAILURE
                            }
                        } else {
                            result.status = DataResult.FAILURE
                        }
                    } else {
                        logMessage(this, "uploadAttachment file null")
                        // Type rejection sets 20000 and size rejection sets 10000, so callers can
                        // tell the two apart through httpStatus.
                        result.httpStatus = 20000
                        result.status = DataResult.FAILURE
                    }
                } else {
                    result.status = DataResult.FAILURE
                    result.httpStatus = 10000
                }
            } else {
                // A null or missing file fails with httpStatus left unset.
                result.status = DataResult.FAILURE
            }
        } catch (e: java.lang.Exception) {
            return DataResult.from(e, result)
        }
        return result
    }
}
