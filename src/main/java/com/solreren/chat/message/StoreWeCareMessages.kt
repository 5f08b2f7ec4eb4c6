package com.solreren.chat.message

import androidx.lifecycle.lifecycleScope
import androidx.room.withTransaction
import com.twilio.conversations.Message
import com.solreren.base.session.AccountSession
import com.solreren.chat.util.ChatUtilities
import com.solreren.repository.db.ChatDatabase
import kotlinx.coroutines.launch

/**
 * Each message is converted and stored through the chat repository. A null list does nothing.
 */
fun MessageFragment.storeWeCareMessages(messages: List<Message>?) = lifecycleScope.launch {
    // Read once, so every message in this batch uses the same identity, while participants and
    // channel id are read for each message.
    val chatIdentity = AccountSession.chatIdentity
    // One transaction, so the list's paging source sees one change: Room's paging can miss a second
    // write that lands while it reloads after the first, and the newest message would not show.
    ChatDatabase.getDatabase(requireContext()).withTransaction {
        messages?.forEach { twilioMessage ->
            ChatUtilities.convertMessageToWeCareMessage(
                message = twilioMessage,
                myIdentity = chatIdentity,
                participant = conversation?.participantsList,
                conversationId = MessageFragmentArgs.fromBundle(requireArguments()).channelId,
                chatDBRepository = viewModel.chatRepository
            )
        }
    }
}
