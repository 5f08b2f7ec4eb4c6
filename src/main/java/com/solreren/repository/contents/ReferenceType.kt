/*
 * Serializable pair of a required text and an id that may be null.
 */
package com.solreren.repository.contents

import java.io.Serializable

data class ReferenceType(
    val id: String?,
    val text: String
): Serializable
