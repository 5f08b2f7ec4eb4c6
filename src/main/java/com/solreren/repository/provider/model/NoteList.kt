/*
 * Holds one page of notes parsed by Gson: the paging counts and the notes themselves, read from
 * the JSON key "results" into noteItems.
 */
package com.solreren.repository.provider.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NoteList(
    @SerializedName("limit")
    val limit: Long? = 0L,
    @SerializedName("offset")
    val offset: Long? = 0L,
    @SerializedName("noOfResults")
    val noOfResults: Long? = 0L,
    @SerializedName("totalResults")
    val totalResults: Long? = 0L,
    @SerializedName("results")
    val noteItems: MutableList<NoteItem>

)
