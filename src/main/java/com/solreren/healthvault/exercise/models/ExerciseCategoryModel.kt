/*
 * Holds one exercise category option with two drawable resource ids, a plain one and a selected
 * one. Each instance gets its own ObservableField(false) selection flag, which data binding can
 * observe; copy() shares that flag with the original.
 */
package com.solreren.healthvault.exercise.models

import androidx.databinding.ObservableField
import com.google.gson.annotations.SerializedName

data class ExerciseCategoryModel(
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
