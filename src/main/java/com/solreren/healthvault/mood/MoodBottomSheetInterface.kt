package com.solreren.healthvault.mood

/**
 * Callbacks of [MoodTrackBottomSheetFragment] to the screen that opened it (the chat message screen).
 */
interface MoodBottomSheetInterface {
    fun onDismissed()
    fun onSubmitted()
}
