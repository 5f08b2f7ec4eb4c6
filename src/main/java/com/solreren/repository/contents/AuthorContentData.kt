package com.solreren.repository.contents

import java.io.Serializable

/**
 * One stored author entry: its CMS id and the author's content.
 */
data class AuthorContentData(
    val id: String,
    val data: AuthorContent
) : Serializable
