/*
 * Gson-mapped meal entry for a diet update; only id is mutable, sequence defaults to 0 and other
 * fields to null.
 */
package com.solreren.repository.provider.model

import com.google.gson.annotations.SerializedName

data class UpdateMealModel(

    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("description")
    val description:String?=null,
    @SerializedName("sequence")
    val sequence:Long? = 0,
    @SerializedName("icon")
    val icon:String? = null

)
