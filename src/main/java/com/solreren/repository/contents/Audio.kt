/*
 * Serializable holder for an audio item's link type, url, name and size, with size kept as text.
 */
package com.solreren.repository.contents

import java.io.Serializable

data class Audio(
        val link_type: String,
        val url: String,
        val name: String,
        val size: String
) : Serializable
