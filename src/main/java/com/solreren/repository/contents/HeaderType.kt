/*
 * Serializable header entry pairing a type string with its text, where neither value may be null.
 */
package com.solreren.repository.contents

import java.io.Serializable

data class HeaderType(
        val type: String,
        val text: String
) : Serializable
