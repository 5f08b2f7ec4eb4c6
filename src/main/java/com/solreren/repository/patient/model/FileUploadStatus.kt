/*
 * Plain holder of a MIME type, key and file size; the size defaults to 0.
 */
package com.solreren.repository.patient.model

data class FileUploadStatus(
    val mimeType: String?,
    val key: String?,
    val fileSize: Long? = 0,
)
