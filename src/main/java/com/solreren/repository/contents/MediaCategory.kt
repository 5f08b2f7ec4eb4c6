/*
 * Titled group of media items whose list is a var and a mutable ArrayList, so it can be swapped or
 * edited.
 */
package com.solreren.repository.contents

import java.io.Serializable
import java.util.ArrayList

data class MediaCategory(
        var mediaList: ArrayList<MediaContentData>,
        val title: String
) : Serializable
