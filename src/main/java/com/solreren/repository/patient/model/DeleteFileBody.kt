/*
 * Carries one nullable key as the body of a delete-file request.
 */
package com.solreren.repository.patient.model

data class DeleteFileBody(
    val key: String?
)
