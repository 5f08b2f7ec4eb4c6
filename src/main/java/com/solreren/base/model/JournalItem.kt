/*
 * Tags an untyped payload with a type string and an optional date.
 */
package com.solreren.base.model

data class JournalItem(
    val type: String,
    val date: String?,
    val data: Any
)
