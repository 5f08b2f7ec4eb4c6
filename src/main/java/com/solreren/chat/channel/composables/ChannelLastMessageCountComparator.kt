/*
 * Orders WeCareChannel items by lastMessageCount, largest first, because b is compared before a; a
 * null count ranks as zero.
 */
package com.solreren.chat.channel.composables

import com.solreren.repository.common.model.chat.WeCareChannel

import java.util.Comparator

class ChannelLastMessageCountComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((b as WeCareChannel).lastMessageCount ?: 0L, (a as WeCareChannel).lastMessageCount ?: 0L)
}
