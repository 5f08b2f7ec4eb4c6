package com.solreren.chat.channel.composables

import com.solreren.repository.common.model.chat.WeCareChannel

import java.util.Comparator

class ChannelTimeStampComparator2<T> : Comparator<T> {
    /**
     * Descending by timeStamp: b is compared to a, so larger values come first.
     */
    override fun compare(a: T, b: T): Int = compareValues((b as WeCareChannel).timeStamp, (a as WeCareChannel).timeStamp)
}
