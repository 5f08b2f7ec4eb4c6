/*
 * Holds the onboarding-completed flag passed to the getting-started screen, and rebuilds it from a
 * Bundle.
 */
package com.solreren.auth.onboard.fragments

import android.os.Bundle

public data class GettingStartedFragmentArgs(
  public val isOnboardingCompleted: Boolean = true,
) {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): GettingStartedFragmentArgs {
      bundle.classLoader = GettingStartedFragmentArgs::class.java.classLoader
      val __isOnboardingCompleted : Boolean
      if (bundle.containsKey("isOnboardingCompleted")) {
        __isOnboardingCompleted = bundle.getBoolean("isOnboardingCompleted")
      } else {
        // A missing key falls back to true, matching the constructor default.
        __isOnboardingCompleted = true
      }
      return GettingStartedFragmentArgs(__isOnboardingCompleted)
    }
  }
}
