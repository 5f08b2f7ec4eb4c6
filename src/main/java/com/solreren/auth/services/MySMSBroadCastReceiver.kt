/*
 * Receives SMS Retriever broadcasts and, when a successfully retrieved message contains this app's
 * signature hash, takes its first six characters as a one-time code and sends it to this process
 * only, through LocalBroadcastManager under action "otp_key" with extra "otp_string". Any other
 * action, a null context or extras, or a non-success status is ignored.
 */
package com.solreren.auth.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.solreren.auth.otp.AppSignatureHelper
import java.util.Locale

class MySMSBroadCastReceiver : BroadcastReceiver() {
    override fun onReceive(context : Context?, intent : Intent?) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action
            && context != null) {
            val extras = intent.extras
            if (extras != null) {
                // A missing status gives a null statusCode, which matches no branch, so the
                // broadcast is dropped.
                val s = extras[SmsRetriever.EXTRA_STATUS] as Status?
                when (s?.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        // Get SMS message contents
                        val otp = extras[SmsRetriever.EXTRA_SMS_MESSAGE] as String?
                        val message = otp?.replace("<#> ", "")
                        // Both sides are lowercased with the ENGLISH locale, so the hash check
                        // ignores case and does not depend on the device language.
                        val hashCode =  AppSignatureHelper(context).getAppSignature()
                        // Only accept messages carrying this app's signature hash
                        if (!hashCode.isNullOrEmpty() && message != null
                            && message.lowercase(Locale.ENGLISH).contains(hashCode.lowercase(Locale.ENGLISH))) {
                            // Assumes the code leads the message once the "<#> " prefix is
                            // removed: "<#> 123456 is your code" gives "123456".
                            val replace = message.substring(0,6)
                            if (replace.length == 6) {
                                val mIntent = Intent("otp_key")
                                mIntent.putExtra("otp_string", replace.trim())
                                // Only receivers registered with LocalBroadcastManager for
                                // "otp_key" get this code; system-wide receivers do not.
                                LocalBroadcastManager.getInstance(context).sendBroadcast(mIntent)
                            }
                        }
                    }
                }
            }
        }
    }
}
