/*
 * Room DAO for the chat_channel table that also counts unread rows in the messages table. Reads
 * come either as LiveData, which Room re-emits whenever a queried table changes, or as one-shot
 * suspend calls. The deprecated default methods forward to ChatChannelLiveData, which wraps this
 * interface's own LiveData queries in distinctUntilChanged, so both routes end up calling back
 * into this DAO.
 */
package com.solreren.repository.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.solreren.repository.common.model.chat.WeCareChannel

@Dao
interface ChatChannelDao {
    /**
     * Same SQL as getAllChannelsRecent; both list channels with the most recently updated first.
     */
    @Query("SELECT * FROM chat_channel ORDER BY last_date_updated DESC")
    fun getAllChannelsRead(): LiveData<List<WeCareChannel>>

    @Deprecated(
        "Use ChatChannelLiveData.liveAllRead(dao) instead.",
        ReplaceWith("ChatChannelLiveData.liveAllRead(this)")
    )
    fun getAllRead(): LiveData<List<WeCareChannel>> = ChatChannelLiveData.liveAllRead(this)


    @Query("SELECT * FROM chat_channel ORDER BY last_date_updated DESC")
    suspend fun getAllChannels(): List<WeCareChannel>

    @Query("SELECT * FROM chat_channel ORDER BY last_date_updated DESC")
    fun getAllChannelsRecent(): LiveData<List<WeCareChannel>>

    @Deprecated(
        "Use ChatChannelLiveData.liveAllRecent(dao) instead.",
        ReplaceWith("ChatChannelLiveData.liveAllRecent(this)")
    )
    fun getAllRecent(): LiveData<List<WeCareChannel>> = ChatChannelLiveData.liveAllRecent(this)


    /**
     * Emits every row whose local_uuid matches, as a list that is empty when none does.
     */
    @Query("SELECT * FROM chat_channel WHERE local_uuid = :channelId ORDER BY last_date_updated DESC")
    fun getChannel(channelId: String): LiveData<List<WeCareChannel>>

    /**
     * Room emits null when no row matches, despite the non-null type.
     */
    @Query("SELECT * FROM chat_channel WHERE local_uuid = :channelId LIMIT 1")
    fun getChannelFirstOne(channelId: String): LiveData<WeCareChannel>

    @Deprecated(
        "Use ChatChannelLiveData.liveChannelDetail(dao, id) instead.",
        ReplaceWith("ChatChannelLiveData.liveChannelDetail(this, channelId)")
    )
    fun getChannelDetail(channelId: String): LiveData<WeCareChannel> =
        ChatChannelLiveData.liveChannelDetail(this, channelId)

    /**
     * A message counts when its read, removed and seen flags are all 0 and user_sensitive equals
     * the argument; the parameterless overload at the end drops that last filter.
     */
    @Query("SELECT COUNT(*) FROM messages WHERE `read` = 0 AND `removed` = 0 AND `seen` = 0 AND user_sensitive = :userSensitive")
    fun getUnReadCountInternal(userSensitive: Long): LiveData<Long>


    @Deprecated(
        "Use ChatChannelLiveData.liveUnReadCount(dao) instead.",
        ReplaceWith("ChatChannelLiveData.liveUnReadCount(this)")
    )
    fun getUnReadCount(): LiveData<Long> = ChatChannelLiveData.liveUnReadCount(this)

    @Deprecated(
        "Use ChatChannelLiveData.liveUnReadCount(dao, userSensitive) instead.",
        ReplaceWith("ChatChannelLiveData.liveUnReadCount(this, userSensitive)")
    )
    fun getUnReadCount(userSensitive: Long): LiveData<Long> =
        ChatChannelLiveData.liveUnReadCount(this, userSensitive)


    /**
     * REPLACE deletes any row that clashes on the primary key or a unique index before inserting,
     * so re-inserting a channel overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSuspend(channel: WeCareChannel)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateSuspend(channel: WeCareChannel)

    @Delete
    suspend fun delete(channelData: WeCareChannel)

    @Query("SELECT * FROM chat_channel WHERE local_uuid = :channelId LIMIT 1")
    suspend fun getOneChannelSuspend(channelId: String): WeCareChannel?

    @Query("DELETE FROM chat_channel")
    suspend fun deleteChannelAllSuspend()

    /**
     * There is no WHERE clause, so every channel's typing flag is set to the same value.
     */
    @Query("UPDATE chat_channel SET is_typing_state = :isTyping")
    suspend fun resetTyping(isTyping: Boolean)

    /**
     * Blocking twin of deleteChannelAllSuspend; Room rejects it on the main thread unless the
     * database allows main-thread queries.
     */
    @Query("DELETE FROM chat_channel")
    fun deleteChannelAll()

    @Query("SELECT * FROM chat_channel WHERE local_uuid = :channelId LIMIT 1")
    suspend fun loadAllByIds(channelId: String): WeCareChannel?

    @Query("SELECT COUNT(*) FROM messages WHERE `read` = 0 AND `removed` = 0 AND `seen` = 0")
    fun getUnReadCountInternal(): LiveData<Long>
}
