/*
 * Turns a navigation argument bundle into a value holding the audio details screen's four inputs.
 * fromBundle reads each key on its own, so an absent key gives its default (null, or false for
 * isHome) instead of failing. Instances compare and hash by all four fields, and toString labels
 * two of them by their bundle keys, data and id, not by their property names.
 */
package com.soldara.contents.fragments

import android.os.Bundle
import android.os.Parcelable
import com.solreren.repository.contents.MediaContent
import java.io.Serializable

/**
 * Arguments of the audio details screen, read from a navigation argument bundle.
 */
data class AudioDetailsFragmentArgs(
  val mediaContentString: String? = null,
  val mediaContent: MediaContent? = null,
  val contentId: String? = null,
  val isHome: Boolean = false,
) {
  override fun toString(): String =
      "AudioDetailsFragmentArgs(mediaContentString=" +
          "$mediaContentString, data=$mediaContent, id=$contentId, isHome=$isHome)"

  companion object {
    fun fromBundle(bundle: Bundle): AudioDetailsFragmentArgs {
      // The class loader is set first so the bundle can unparcel custom classes stored in it, such
      // as the MediaContent under data.
      bundle.classLoader = AudioDetailsFragmentArgs::class.java.classLoader
      val __mediaContentString : String?
      if (bundle.containsKey("mediaContentString")) {
        __mediaContentString = bundle.getString("mediaContentString")
      } else {
        __mediaContentString = null
      }
      val __mediaContent : MediaContent?
      if (bundle.containsKey("data")) {
        // This tests the declared MediaContent class, not the stored value, so it gives the same
        // answer on every call, and when it fails the read throws even if the stored value is
        // null.
        if (Parcelable::class.java.isAssignableFrom(MediaContent::class.java) ||
            Serializable::class.java.isAssignableFrom(MediaContent::class.java)) {
          // A present key holding null gives null here, while a value of another type makes the
          // cast throw ClassCastException.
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
      if (bundle.containsKey("isHome")) {
        __isHome = bundle.getBoolean("isHome")
      } else {
        __isHome = false
      }
      return AudioDetailsFragmentArgs(__mediaContentString, __mediaContent, __contentId, __isHome)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AudioDetailsFragmentArgs) return false

    return mediaContentString == other.mediaContentString &&
    mediaContent == other.mediaContent &&
    contentId == other.contentId &&
    isHome == other.isHome
  }

  override fun hashCode(): Int {
    // hashCode on a null reference gives 0, so with every field at its default the first three
    // steps leave 0 and false adds 1237, giving 1237.
    var result = mediaContentString.hashCode()
    result = 31 * result + mediaContent.hashCode()
    result = 31 * result + contentId.hashCode()
    result = 31 * result + isHome.hashCode()
    return result
  }
}
