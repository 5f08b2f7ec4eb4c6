/*
 * Reads the optional "data" category and "id" string from a Bundle. A missing key yields null
 * rather than an error, so both fields may be null.
 */
package com.soldara.contents.fragments

import android.os.Bundle
import android.os.Parcelable
import com.solreren.repository.contents.MediaCategory
import java.io.Serializable

data class ViewAllFragmentArgs(

    val data: MediaCategory?,
    val id: String?
) {


    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ViewAllFragmentArgs {
            var category: MediaCategory? = null
            bundle.classLoader = ViewAllFragmentArgs::class.java.classLoader

            if (bundle.containsKey("data")) {

                // This type check runs only when "data" is present. If MediaCategory is neither
                // Parcelable nor Serializable, it throws UnsupportedOperationException instead of
                // casting.
                if (Parcelable::class.java.isAssignableFrom(MediaCategory::class.java) || Serializable::class.java.isAssignableFrom(MediaCategory::class.java)) {
                    category = bundle.get("data") as MediaCategory?
                } else {
                    throw UnsupportedOperationException(
                        MediaCategory::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

            }

            val id = if (bundle.containsKey("id")) bundle.getString("id") else null
            return ViewAllFragmentArgs(data = category, id = id)
        }
    }
}
