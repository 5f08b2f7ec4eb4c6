/*
 * Orders WeCareChannel items by lowercased name, descending, since b comes first; compareValues
 * ranks null low, so channels without a name sort last.
 */
package com.solreren.chat.channel.composables

import com.solreren.repository.common.model.chat.WeCareChannel

import java.util.Comparator
import java.util.Locale

class ChannelNameComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((b as WeCareChannel).name?.lowercase(Locale.ROOT), (a as WeCareChannel).name?.lowercase(Locale.ROOT))
}
