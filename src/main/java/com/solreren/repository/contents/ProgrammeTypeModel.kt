/*
 * Wraps a single required, non-null type string in a Serializable value.
 */
package com.solreren.repository.contents

import java.io.Serializable

data class ProgrammeTypeModel (
        val type:String
): Serializable
