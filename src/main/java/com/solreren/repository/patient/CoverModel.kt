/*
 * Carries a story thumbnail, read from the JSON key url, as a Parcelable.
 */
package com.solreren.repository.patient

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CoverModel(
    @SerializedName("url")
    var storyThumbnail:String? = null
):Parcelable
