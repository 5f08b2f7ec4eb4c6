/*
 * Keyed dashboard reminder entry with a required key and mutable optional text.
 */
package com.solreren.repository.patient.model

data class DashBoardRemainderModel (
    val key:String,
    val icon:String?=null,
    var title:String?=null,
    var description:String?=null
)
