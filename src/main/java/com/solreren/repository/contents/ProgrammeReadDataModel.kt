/*
 * Carries a uniqueId and a list of SubProgrammesReadModel, both null unless supplied.
 */
package com.solreren.repository.contents

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ProgrammeReadDataModel(
        @SerializedName("uniqueId")
        val uniqueId: String? = null,
        @SerializedName("subContents")
        val subContents: List<SubProgrammesReadModel>? = null
) : Serializable
