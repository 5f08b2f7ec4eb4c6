package com.solreren.insulin.utils

/**
 * List helpers the view models share. A null list is read as empty.
 */
object ArrayUtils {

    /** A new ArrayList with the same elements, in order. */
    @JvmStatic
    fun <T> toArrayList(list: Collection<T>?): ArrayList<T> = ArrayList(list ?: emptyList())

    /** The non-null elements, or null when none are left. */
    @JvmStatic
    fun <T : Any> compact(list: Collection<T?>?): ArrayList<T>? =
        list?.filterNotNull()?.takeIf { it.isNotEmpty() }?.let { ArrayList(it) }

    /** The list itself, or null when it is null or empty. */
    @JvmStatic
    fun <T> getNullIfEmpty(list: List<T>?): List<T>? = if (list.isNullOrEmpty()) null else list

    /** The elements without repeats, first occurrence kept. */
    @JvmStatic
    fun <T> removeDuplicates(list: Collection<T>?): ArrayList<T> = ArrayList((list ?: emptyList()).distinct())

    /** The elements joined with commas. */
    @JvmStatic
    fun listToString(list: Collection<*>?): String = list?.joinToString(",") ?: ""
}
