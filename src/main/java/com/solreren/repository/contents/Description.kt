/*
 * Serializable text block whose type, text and span list are all nullable, so any may be absent.
 */
package com.solreren.repository.contents

import java.io.Serializable

data class Description(
        val type: String?,
        val text: String?,
        val spans: List<Spans>?
) : Serializable
