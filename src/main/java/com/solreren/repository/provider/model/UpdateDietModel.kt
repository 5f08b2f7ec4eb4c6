/*
 * Carries a diet's name, default flag and meal list as Gson-mapped JSON fields.
 */
package com.solreren.repository.provider.model

import com.google.gson.annotations.SerializedName

data class UpdateDietModel(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("isDefault")
    val isDefault: Boolean? = null,
    @SerializedName("repast")
    val repast: List<UpdateMealModel>? = null

    )
