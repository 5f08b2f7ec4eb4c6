/*
 * A started service that does one job per start intent, chosen by the intent's action: it marks
 * channels read on a background coroutine, broadcasts its current state value, reads the joined
 * conversations, or cancels its work and stops itself. Every broadcast carries the same state
 * field. A status request therefore reports whatever the last sync or logout left there, and
 * reports null before any sync has run.
 */
package com.solreren.chat.channel

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.solreren.base.util.log
import com.solreren.chat.core.ConversationsClientService
import com.solreren.repository.common.ChatRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Started by ChatServiceContract: marks every channel read, reports the channel state
 * ("Action.channel.state.changed" with "Param.channel.state": 1 loading, 3 synced), follows the
 * joined conversations after ChatService's sync, and stops on logout.
 */
class ChannelWatcher : Service() {

    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.IO + job)
    private val repository = ChatRepository()
    private var channelState: Int? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        log(this, "onStartCommand ${intent?.action}")
        when (intent?.action) {
            "Action.Mark.All.Read" -> markAllChannelsRead()
            "Action.Status" -> broadcastChannelState()
            "Action.Logout" -> logout()
            "Action.Channel.Sync" -> syncChannels()
        }
        // Unknown or null actions fall through and only log. START_NOT_STICKY means the system
        // does not recreate the service by itself after killing it.
        return START_NOT_STICKY
    }

    private fun markAllChannelsRead() {
        scope.launch {
            // A null channel list skips the loop. Otherwise each channel is marked in turn inside
            // one coroutine, so a slow call delays the ones after it.
            repository.getChannelsSuspend()?.forEach { repository.markRead(it.channelID) }
        }
    }

    private fun syncChannels() {
        // Runs on the thread that delivered the start command, not in the scope. The loading
        // broadcast (1) goes out before the blocking read of joined conversations and the synced
        // one (3) after it returns.
        channelState = 1
        broadcastChannelState()
        val joined = ConversationsClientService.getOrCreateInstance().getJoinedConversations()
        log(this, "syncChannels joined ${joined.size}")
        channelState = 3
        broadcastChannelState()
    }

    private fun broadcastChannelState() {
        val intent = Intent("Action.channel.state.changed")
        intent.putExtra("Param.channel.state", channelState)
        sendBroadcast(intent)
    }

    private fun logout() {
        channelState = null
        // A cancelled scope starts no new coroutines, so a mark-read still running is cancelled
        // and later requests to this instance do nothing. A new start after stopSelf gets a fresh
        // instance with a fresh job.
        job.cancel()
        stopSelf()
    }
}
