/*
 * Holds one sub-category option shaped like ExerciseCategoryModel: JSON key mappings, plain and
 * selected drawable ids, and a per-instance ObservableField(false) selection flag.
 */
package com.solreren.healthvault.exercise.models

import androidx.databinding.ObservableField
import com.google.gson.annotations.SerializedName

data class ExerciseSubCategoryModel(
    @SerializedName("name")
    val name: String,
    @SerializedName("param")
    val param: String,
    @SerializedName("position")
    val position: Int,
    @SerializedName("icon")
    val icon: Int,
    @SerializedName("icon_selected")
    val iconSelected: Int,
    @SerializedName("isSelected")
    val isSelected: ObservableField<Boolean> = ObservableField(false)
)
