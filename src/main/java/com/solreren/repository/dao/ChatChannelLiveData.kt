/*
 * Exposes ChatChannelDao's LiveData queries through distinctUntilChanged, so observers hear only
 * values unequal to the last one rather than every Room re-query after a table write. The first
 * five functions do the wrapping, and the last five are aliases named for the deprecated DAO
 * defaults that call them.
 */
package com.solreren.repository.dao

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import com.solreren.repository.common.model.chat.WeCareChannel

// Distinct-until-changed views over the DAO's LiveData queries
object ChatChannelLiveData {
    /**
     * Lists are compared element by element with equals, so a change to any channel, to the count
     * or to the order emits again.
     */
    fun liveAllChannelsRead(dao: ChatChannelDao): LiveData<List<WeCareChannel>> =
        dao.getAllChannelsRead().distinctUntilChanged()

    fun liveAllChannelsRecent(dao: ChatChannelDao): LiveData<List<WeCareChannel>> =
        dao.getAllChannelsRecent().distinctUntilChanged()

    fun liveChannelFirstOne(dao: ChatChannelDao, channelId: String): LiveData<WeCareChannel> =
        dao.getChannelFirstOne(channelId).distinctUntilChanged()

    fun liveUnReadCountInternal(dao: ChatChannelDao): LiveData<Long> =
        dao.getUnReadCountInternal().distinctUntilChanged()

    fun liveUnReadCountInternal(dao: ChatChannelDao, userSensitive: Long): LiveData<Long> =
        dao.getUnReadCountInternal(userSensitive).distinctUntilChanged()

    fun liveAllRead(dao: ChatChannelDao): LiveData<List<WeCareChannel>> =
        liveAllChannelsRead(dao)

    fun liveAllRecent(dao: ChatChannelDao): LiveData<List<WeCareChannel>> =
        liveAllChannelsRecent(dao)

    fun liveChannelDetail(dao: ChatChannelDao, channelId: String): LiveData<WeCareChannel> =
        liveChannelFirstOne(dao, channelId)

    /**
     * Only a change in the number itself reaches observers.
     */
    fun liveUnReadCount(dao: ChatChannelDao): LiveData<Long> =
        liveUnReadCountInternal(dao)

    fun liveUnReadCount(dao: ChatChannelDao, userSensitive: Long): LiveData<Long> =
        liveUnReadCountInternal(dao, userSensitive)
}
