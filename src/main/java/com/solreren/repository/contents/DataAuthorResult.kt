/*
 * Serializable page of author results: the AuthorContentData list plus the page number it came
 * from.
 */
package com.solreren.repository.contents

import java.io.Serializable

data class DataAuthorResult(val results: List<AuthorContentData>,
                            val page: Int
) : Serializable
