/*
 * Builds the choose-password screen's arguments from a navigation bundle in which email and
 * session are both required strings. fromBundle checks each key in turn and throws
 * IllegalArgumentException when a key is absent or holds null, so every instance holds two
 * non-null strings.
 */
package com.solreren.auth.pword.change

import android.os.Bundle

public data class ChoosePasswordFragmentArgs(
    public val email: String,
    public val session: String
) {
    public companion object {
        public fun fromBundle(bundle: Bundle): ChoosePasswordFragmentArgs {
            bundle.setClassLoader(ChoosePasswordFragmentArgs::class.java.classLoader)
            // Email is checked first, so a bundle lacking both keys reports the missing email; a
            // key that is present but null gets the non-null message instead.
            val __email : String?
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
                if (__email == null) {
                    throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            val __session : String?
            if (bundle.containsKey("session")) {
                __session = bundle.getString("session")
                if (__session == null) {
                    throw IllegalArgumentException("Argument \"session\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"session\" is missing and does not have an android:defaultValue")
            }
            return ChoosePasswordFragmentArgs(__email, __session)
        }
    }
}
