/*
 * Turns a navigation argument bundle into a value holding the document details screen's seven
 * inputs, including where the document sits inside a programme. fromBundle reads each key on its
 * own, and any absent key falls back to its default: null, false, or -1 for index. Equality and
 * hashing cover all seven fields, while toString names mediaContent and contentId by their bundle
 * keys, data and id.
 */
package com.soldara.contents.fragments

import android.os.Bundle
import android.os.Parcelable
import com.solreren.repository.contents.MediaContent
import java.io.Serializable

/**
 * Arguments of the document details screen, read from a navigation argument bundle.
 */
data class DocumentDetailsFragmentArgs(
  val mediaContentString: String? = null,
  val mediaContent: MediaContent? = null,
  val contentId: String? = null,
  val isHome: Boolean = false,
  val isContentInsideProgramme: Boolean = false,
  val isProgramme: Boolean = false,
  val index: Int = -1,
) {
  override fun toString(): String =
      "DocumentDetailsFragmentArgs(mediaContentString=" +
          "$mediaContentString, data=$mediaContent, id=$contentId, isHome=$isHome, " +
          "isContentInsideProgramme=$isContentInsideProgramme, isProgramme=$isProgramme, " +
          "index=$index)"

  companion object {
    fun fromBundle(bundle: Bundle): DocumentDetailsFragmentArgs {
      // Setting the class loader before any read lets the bundle unparcel the custom MediaContent
      // object stored under data.
      bundle.classLoader = DocumentDetailsFragmentArgs::class.java.classLoader
      val __mediaContentString : String?
      if (bundle.containsKey("mediaContentString")) {
        __mediaContentString = bundle.getString("mediaContentString")
      } else {
        __mediaContentString = null
      }
      val __mediaContent : MediaContent?
      if (bundle.containsKey("data")) {
        // The condition depends only on the declared MediaContent type, so it is the same on every
        // call. If it is false, the method throws even when data holds null.
        if (Parcelable::class.java.isAssignableFrom(MediaContent::class.java) ||
            Serializable::class.java.isAssignableFrom(MediaContent::class.java)) {
          // A null stored under data yields null, but a stored value of any other class makes this
          // cast throw.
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
      val __isContentInsideProgramme : Boolean
      if (bundle.containsKey("isContentInsideProgramme")) {
        __isContentInsideProgramme = bundle.getBoolean("isContentInsideProgramme")
      } else {
        __isContentInsideProgramme = false
      }
      val __isProgramme : Boolean
      if (bundle.containsKey("isProgramme")) {
        __isProgramme = bundle.getBoolean("isProgramme")
      } else {
        __isProgramme = false
      }
      val __index : Int
      // Only an absent key yields -1. A key that is present but was written with another type goes
      // to getInt, whose result the code uses as is.
      if (bundle.containsKey("index")) {
        __index = bundle.getInt("index")
      } else {
        __index = -1
      }
      return DocumentDetailsFragmentArgs(__mediaContentString, __mediaContent, __contentId, __isHome,
          __isContentInsideProgramme, __isProgramme, __index)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DocumentDetailsFragmentArgs) return false

    return mediaContentString == other.mediaContentString &&
    mediaContent == other.mediaContent &&
    contentId == other.contentId &&
    isHome == other.isHome &&
    isContentInsideProgramme == other.isContentInsideProgramme &&
    isProgramme == other.isProgramme &&
    index == other.index
  }

  /**
   * Null fields hash to 0.
   */
  override fun hashCode(): Int {
    var result = mediaContentString.hashCode()
    result = 31 * result + mediaContent.hashCode()
    result = 31 * result + contentId.hashCode()
    result = 31 * result + isHome.hashCode()
    result = 31 * result + isContentInsideProgramme.hashCode()
    result = 31 * result + isProgramme.hashCode()
    // Index is already an Int, so it is added without a hashCode call. With every field at its
    // default, the steps run 0, 0, 0, 1237, 39584, 1228341, and then 31 * 1228341 - 1 = 38078570.
    result = 31 * result + index
    return result
  }
}
