/*
 * Holds a notification's payload: the message text, a Spanned form of it, a patient id, a type
 * string and a java.util.ArrayList of activity strings, all nullable and defaulting to null.
 */
package com.solreren.repository.common.model

import android.text.Spanned
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class NotificationData(@SerializedName("message") var message: String? = null,
                            @SerializedName("spannedMessage") var spannedMessage: Spanned? = null,
                            @SerializedName("patientId") val patientId: Long? = null,
                            @SerializedName("type") var type: String? = null,
                            @SerializedName("activities") var activities: ArrayList<String>? = null)
