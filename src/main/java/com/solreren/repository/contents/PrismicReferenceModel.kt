/*
 * Wraps a mutable refs list of ReferenceModel that callers can change in place.
 */
package com.solreren.repository.contents

import java.io.Serializable

data class PrismicReferenceModel(
        val refs: MutableList<ReferenceModel>
) : Serializable
