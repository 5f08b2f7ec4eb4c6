/*
 * Converts one Twilio message through ChatUtilities inside the fragment's lifecycle scope. It
 * passes the session's chat identity, the conversation's participants, the channel id from the
 * fragment arguments and the chat repository.
 */
package com.solreren.chat.message

import androidx.lifecycle.lifecycleScope
import com.twilio.conversations.Message
import com.solreren.base.session.AccountSession
import com.solreren.chat.util.ChatUtilities
import kotlinx.coroutines.launch

fun MessageFragment.sendUpdatedMessage(message: Message) = lifecycleScope.launch {
    ChatUtilities.convertMessageToWeCareMessage(
        message = message,
        myIdentity = AccountSession.chatIdentity,
        participant = conversation?.participantsList,
        conversationId = MessageFragmentArgs.fromBundle(requireArguments()).channelId,
        chatDBRepository = viewModel.chatRepository,
    )
}
