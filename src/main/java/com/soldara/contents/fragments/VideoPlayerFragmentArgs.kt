/*
 * Rebuilds the video player's three required arguments from a Bundle. It checks the keys in the
 * order url, landscape, image_url, and throws IllegalArgumentException at the first key that is
 * missing, or at the first string that is null.
 */
package com.soldara.contents.fragments

import android.os.Bundle

data class VideoPlayerFragmentArgs(
    val url: String,
    val landscape: Boolean,
    val imageUrl: String) {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoPlayerFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = VideoPlayerFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("url")) {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            val url = bundle.getString("url")
            if (url == null) {
                throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
            } else if (!bundle.containsKey("landscape")) {
                throw IllegalArgumentException("Required argument \"landscape\" is missing and does not have an android:defaultValue")
            } else {
                // getBoolean returns false for an absent key, so presence was checked first to
                // tell a missing flag apart from a real false.
                val landscape = bundle.getBoolean("landscape")
                    if (!bundle.containsKey("image_url")) {
                        throw IllegalArgumentException("Required argument \"image_url\" is missing and does not have an android:defaultValue")
                    }
                    // The bundle key is "image_url" while the property is imageUrl. A key that is
                    // present but mapped to null still fails here.
                    val imageString = bundle.getString("image_url") ?: throw IllegalArgumentException("Argument \"image_url\" is marked as non-null but was passed a null value.")
                    return VideoPlayerFragmentArgs(url, landscape, imageString)
                }
            }
        }
}
