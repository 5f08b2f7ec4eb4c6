/*
 * Wraps another comparator and breaks its ties by timeStamp, larger first, so for example equal
 * names end up newest first; a non-zero result from the wrapped comparator is returned unchanged.
 */
package com.solreren.chat.channel.composables

import com.solreren.repository.common.model.chat.WeCareChannel

import java.util.Comparator

class ChannelThenByTimeStampComparator<T>(private val comparator: Comparator<T>) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val result = comparator.compare(a, b)
        return if (result != 0) result else compareValues((b as WeCareChannel).timeStamp, (a as WeCareChannel).timeStamp)
    }
}
