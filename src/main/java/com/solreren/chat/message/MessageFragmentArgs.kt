/*
 * Holds the arguments a message screen is opened with and rebuilds them from a Bundle. fromBundle
 * reads each key in turn and throws IllegalArgumentException as soon as a required key is absent.
 * It fills defaults for the two flags and the patient id, then passes everything to the
 * constructor.
 */
package com.solreren.chat.message

import android.os.Bundle

data class MessageFragmentArgs(
    val avatar: String?,
    val channelName: String?,
    val channelId: String,
    val requestType: String?,
    val requestId: String?,
    val isOnlyOneChannel: Boolean,
    val backToHome: Boolean,
    val patientId: Long
) {
    companion object {
        fun fromBundle(bundle: Bundle): MessageFragmentArgs {
            // Sets the bundle's class loader before any value is read from it.
            bundle.classLoader = MessageFragmentArgs::class.java.classLoader
            val __avatar : String?
            if (bundle.containsKey("avatar")) {
                __avatar = bundle.getString("avatar")
            } else {
                throw IllegalArgumentException("Required argument \"avatar\" is missing and does not have an android:defaultValue")
            }
            val __channelName : String?
            if (bundle.containsKey("channel_name")) {
                __channelName = bundle.getString("channel_name")
            } else {
                throw IllegalArgumentException("Required argument \"channel_name\" is missing and does not have an android:defaultValue")
            }
            val __channelId : String?
            if (bundle.containsKey("channel_id")) {
                __channelId = bundle.getString("channel_id")
                // channel_id is stricter than the other strings: a present key holding null also
                // throws, because the field is a non-null String.
                if (__channelId == null) {
                    throw IllegalArgumentException("Argument \"channel_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"channel_id\" is missing and does not have an android:defaultValue")
            }
            // A missing isOnlyOneChannel key is not an error and gives false; backToHome below
            // works the same way.
            val __isOnlyOneChannel: Boolean = if (bundle.containsKey("isOnlyOneChannel")) {
                 bundle.getBoolean("isOnlyOneChannel")
            } else {
                false
            }
            val __backToHome: Boolean = if (bundle.containsKey("backToHome")) {
                bundle.getBoolean("backToHome")
            } else {
                false
            }
            // requestType and requestId are nullable but still required, so the key must exist
            // even if its value is null.
            val __requestType: String?
            if (bundle.containsKey("requestType")) {
                __requestType = bundle.getString("requestType")
            } else {
                throw IllegalArgumentException("Required argument \"requestType\" is missing and does not have an android:defaultValue")
            }
            val __requestId: String?
            if (bundle.containsKey("requestId")) {
                __requestId = bundle.getString("requestId")
            } else {
                throw IllegalArgumentException("Required argument \"requestId\" is missing and does not have an android:defaultValue")
            }
            // A missing patientId gives 0L, so a stored 0 and an absent key produce the same
            // result.
            val __patientId = if (bundle.containsKey("patientId")) {
                bundle.getLong("patientId")
            } else {
                0L
            }
            // Arguments follow the constructor's declaration order, with requestType and requestId
            // before the flags, not the order they were read in.
            return MessageFragmentArgs(__avatar, __channelName, __channelId, __requestType, __requestId, __isOnlyOneChannel, __backToHome, __patientId)
        }
    }
}
