/*
 * Wraps one nullable range read from the JSON key "general".
 */
package com.solreren.base.model

import com.google.gson.annotations.SerializedName

data class LabTestsRange(
    @SerializedName("general") val general: LabTestsRangeValues?
)
