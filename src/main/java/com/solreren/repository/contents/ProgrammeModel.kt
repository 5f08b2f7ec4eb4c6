/*
 * Describes one programme entry by id, type, language, link type and publication dates kept as
 * plain strings, with isRead as its only mutable field.
 */
package com.solreren.repository.contents

import java.io.Serializable

data class ProgrammeModel(
        val id: String,
        val type: String,
        val lang: String,
        val first_publication_date: String,
        val last_publication_date: String,
        val link_type: String,
        var isRead: Boolean = false
) : Serializable
