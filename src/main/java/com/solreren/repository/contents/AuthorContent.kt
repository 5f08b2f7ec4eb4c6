/*
 * Serializable author record pairing an optional avatar image with lists of name headers and
 * description blocks.
 */
package com.solreren.repository.contents

import java.io.Serializable

data class AuthorContent(
        val avatar: Image?,
        val fullname: List<HeaderType>,
        val description: List<Description>
) : Serializable
