/*
 * Carries a note's text, type and date; @Parcelize generates its Parcelable code so instances can
 * be put into Bundles and Intents.
 */
package com.solreren.repository.provider.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Notes(
    @SerializedName("note")
    val note: String? = null,
    @SerializedName("type")
    val type: String? = null,
    val date: String? = null

) : Parcelable
