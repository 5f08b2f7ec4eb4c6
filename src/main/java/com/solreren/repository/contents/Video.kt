/*
 * Serializable value of three required strings: url, name and link_type.
 */
package com.solreren.repository.contents

import java.io.Serializable

data class Video(
    val url: String,
    val name: String,
    val link_type: String
) : Serializable
