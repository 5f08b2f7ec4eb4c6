/*
 * Holds a paged list of SleepData from a Gson-parsed response; the Long paging counts default to 0
 * when omitted from constructor calls.
 */
package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

data class SleepResponse(
    @SerializedName("limit") var limit: Long? = 0,
    @SerializedName("offset") val offset: Long? = 0,
    @SerializedName("noOfresults") var noOfresults: Long? = 0,
    @SerializedName("totalResults") val totalResults: Long? = 0,
    @SerializedName("results") val results: java.util.ArrayList<SleepData>
)
