/*
 * Serializable record whose start, end, type and HyperLinkData may each be null.
 */
package com.solreren.repository.contents

import java.io.Serializable

data class Spans(
    val start: Int?,
    val end: Int?,
    val type: String?,
    val data: HyperLinkData?
) :Serializable
