/*
 * Gson-mapped wrapper around a single required file path string.
 */
package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

data class S3FilePath(@SerializedName("path") val path : String)
