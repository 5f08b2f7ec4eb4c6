/*
 * Pairs a MediaContent with its id, a drawableRes Int and a mutable progress that starts null.
 */
package com.solreren.repository.contents

import java.io.Serializable

data class MediaContentData(
        val id: String,
        val data: MediaContent,
        val drawableRes: Int,
        var progress: Int? = null
) : Serializable
