package com.solreren.repository.contents

import java.io.Serializable

/**
 * A CMS image: only its url is read.
 */
data class Image(
    val url: String?
) : Serializable
