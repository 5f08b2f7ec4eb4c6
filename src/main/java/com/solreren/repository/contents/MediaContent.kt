/*
 * Holds one media item's fields, with title, author and time as lists of HeaderType and children
 * as optional ProgrammeModelData; as java.io.Serializable, every nested field type must be
 * serializable too.
 */
package com.solreren.repository.contents

import java.io.Serializable

/**
 * isRead is the only var, so it can be changed after creation, and contents is null rather than
 * empty when omitted.
 */
data class MediaContent(
        val category_name: String?,
        val type: String?,
        val view_type: String?,
        val title: List<HeaderType>,
        val author: List<HeaderType>,
        val time: List<HeaderType>,
        val video: Video,
        val audio: Audio,
        val image: Image?,
        val cover_image: Image?,
        val is_landscape: Boolean,
        val description: List<Description>,
        val short_description: String?,
        val reviewed_by: ReferenceType,
        val video_source: String?,
        val video_id: String?,
        val contents: List<ProgrammeModelData>? = null,
        var isRead: Boolean = false
) : Serializable
