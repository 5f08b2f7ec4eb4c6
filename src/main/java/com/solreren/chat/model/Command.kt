/*
 * Holds a command, message and type, each mapped by Gson to a same-named JSON key.
 */
package com.solreren.chat.model

import com.google.gson.annotations.SerializedName

data class Command(
    @SerializedName("command")
    val command: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("type")
    val type: String,
)
