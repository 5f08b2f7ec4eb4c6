/*
 * Builds the navigation action from the audio details screen to the video player, carrying a URL,
 * a landscape flag and an image URL. Callers reach it only through the companion factory, because
 * the outer class cannot be constructed and the action class is private.
 */
package com.soldara.contents.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.soldara.contents.R

public abstract class AudioDetailsFragmentDirections private constructor() {
  private data class ActionAudioDetailsFragmentToVideoPlayerFragment(
    public val url: String,
    public val landscape: Boolean,
    public val imageUrl: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_audioDetailsFragment_to_videoPlayerFragment

    /**
     * A new Bundle is built on each read, and the image URL goes under the key image_url, not
     * imageUrl.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
            result.putString("url", this.url)
            result.putBoolean("landscape", this.landscape)
            result.putString("image_url", this.imageUrl)
        return result
      }
  }

  public companion object {
    public fun actionAudioDetailsFragmentToVideoPlayerFragment(
      url: String,
      landscape: Boolean,
      imageUrl: String
    ): NavDirections = ActionAudioDetailsFragmentToVideoPlayerFragment(url, landscape,
        imageUrl)
  }
}
