/*
 * Serializable link holding a url and a link type, where either one may be null.
 */
package com.solreren.repository.contents

import java.io.Serializable

data class HyperLinkData(
        val url: String?,
        val link_type: String?
) : Serializable
