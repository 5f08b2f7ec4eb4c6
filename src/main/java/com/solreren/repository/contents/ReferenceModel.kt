/*
 * Serializable value of three required non-null strings: id, ref and label.
 */
package com.solreren.repository.contents

import java.io.Serializable

data class ReferenceModel(
    val id: String,
    val ref: String,
    val label: String
) : Serializable
