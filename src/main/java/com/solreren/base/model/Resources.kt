/*
 * Pairs optional text with an optional integer that defaults to zero.
 */
package com.solreren.base.model

data class Resources(val text: String? = null, val resources: Int? = 0)
