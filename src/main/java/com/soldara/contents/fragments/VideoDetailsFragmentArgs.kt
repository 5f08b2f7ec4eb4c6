/*
 * Turns a navigation argument bundle into a value holding the video details screen's four inputs.
 * Each key is checked separately in fromBundle, and a missing one takes its default: null for the
 * three nullable fields, false for isHome. The value's equals and hashCode combine all four
 * fields, and its toString reports contentId as id and mediaContent as data, matching the bundle
 * keys.
 */
package com.soldara.contents.fragments

import android.os.Bundle
import android.os.Parcelable
import com.solreren.repository.contents.MediaContent
import java.io.Serializable

/**
 * Arguments of the video details screen, read from a navigation argument bundle.
 */
data class VideoDetailsFragmentArgs(
  val mediaContentString: String? = null,
  val mediaContent: MediaContent? = null,
  val contentId: String? = null,
  val isHome: Boolean = false,
) {
  override fun toString(): String =
      "VideoDetailsFragmentArgs(mediaContentString=" +
          "$mediaContentString, data=$mediaContent, id=$contentId, isHome=$isHome)"

  companion object {
    fun fromBundle(bundle: Bundle): VideoDetailsFragmentArgs {
      // The loader must be set before the data entry is read, or the bundle may fail to unparcel a
      // MediaContent it holds.
      bundle.classLoader = VideoDetailsFragmentArgs::class.java.classLoader
      val __mediaContentString : String?
      if (bundle.containsKey("mediaContentString")) {
        __mediaContentString = bundle.getString("mediaContentString")
      } else {
        __mediaContentString = null
      }
      val __mediaContent : MediaContent?
      if (bundle.containsKey("data")) {
        // The check is on the MediaContent class itself, so a class that is neither Parcelable nor
        // Serializable makes every read of a bundle with data throw.
        if (Parcelable::class.java.isAssignableFrom(MediaContent::class.java) ||
            Serializable::class.java.isAssignableFrom(MediaContent::class.java)) {
          // The cast accepts a stored null but throws if the stored object is not a MediaContent.
          __mediaContent = bundle.get("data") as MediaContent?
        } else {
          throw UnsupportedOperationException(MediaContent::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __mediaContent = null
      }
      val __contentId : String?
      if (bundle.containsKey("id")) {
        __contentId = bundle.getString("id")
      } else {
        __contentId = null
      }
      val __isHome : Boolean
      // An absent isHome reads as false, the same value the constructor default gives.
      if (bundle.containsKey("isHome")) {
        __isHome = bundle.getBoolean("isHome")
      } else {
        __isHome = false
      }
      return VideoDetailsFragmentArgs(__mediaContentString, __mediaContent, __contentId, __isHome)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VideoDetailsFragmentArgs) return false

    return mediaContentString == other.mediaContentString &&
    mediaContent == other.mediaContent &&
    contentId == other.contentId &&
    isHome == other.isHome
  }

  override fun hashCode(): Int {
    // Any null field contributes 0 before the next multiply by 31.
    var result = mediaContentString.hashCode()
    result = 31 * result + mediaContent.hashCode()
    result = 31 * result + contentId.hashCode()
    result = 31 * result + isHome.hashCode()
    return result
  }
}
