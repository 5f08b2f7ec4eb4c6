/*
 * Holds display text beside a key and a value, all optional and defaulting to null.
 */
package com.solreren.base.model

data class KeyValue(
    val displayText: String? = null,
    val key: String? = null,
    val value: String? = null
)
