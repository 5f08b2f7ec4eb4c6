/*
 * Builds MessageViewModel for the lifecycle provider, passing it the user, channel and patient
 * identifiers given to this factory.
 */
package com.solreren.chat.message

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Create a ViewModelProvider.Factory that is used to create [MessageViewModel] with arguments.
 */
class MessageViewModelFactory(
    private val userId: String?,
    private val channelID: String,
    private val patientId: String?
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Requests for a class that MessageViewModel cannot be assigned to fail here with
        // IllegalArgumentException, so the unchecked cast only runs on matching classes.
        require(modelClass.isAssignableFrom(MessageViewModel::class.java)) { "Unknown ViewModel class" }
        @Suppress("UNCHECKED_CAST")
        return MessageViewModel(userId, channelID, patientId) as T
    }
}
