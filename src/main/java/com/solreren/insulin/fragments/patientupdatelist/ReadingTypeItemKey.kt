/*
 * Keys every index as null; list[index] is read first and throws past range.
 */
package com.solreren.insulin.fragments.patientupdatelist

import kotlin.Triple

class ReadingTypeItemKey(private val list: List<Triple<String, String, Boolean>>) : (Int) -> Any? {
    override fun invoke(index: Int) : Any? {
        list[index]
        return null
    }
}
