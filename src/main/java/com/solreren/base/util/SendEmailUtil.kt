/*
 * Support email helpers. formatSupportDetails builds a footer of labeled lines under a separator
 * and includes only the five known keys. sendSupportEmail records an analytics event, then opens a
 * mail app with a fixed recipient, subject and the given body. When no app handles the mailto
 * intent, it falls back to a message/rfc822 share chooser.
 */
package com.solreren.base.util

import android.content.Intent
import android.net.Uri

import androidx.core.app.ShareCompat
import androidx.fragment.app.FragmentActivity

import com.solreren.base.R
import com.solreren.base.model.KeyValue
import com.solreren.base.tools.analytics.AnalyticUtil

fun formatSupportDetails(keyValues: List<KeyValue?>?): StringBuilder {
    val stringBuilder = StringBuilder()
    // A null or empty list returns an empty builder, without even the separator line.
    if (keyValues == null || keyValues.size <= 0) return stringBuilder /* empty */
    stringBuilder.append("\n\n\n---- Write above the line ----")
    var label: String?
    for (i in keyValues.indices) {
        // Null entries and keys not listed here get a null label and are skipped. Example:
        // [EMAIL="x", FOO="y"] gives the separator followed by "\nUser email: x".
        label = when (keyValues[i]?.key) {
            "EMAIL" -> "User email"
            "APP_VERSION" -> "App Version"
            "DEVICE" -> "Device"
            "DEVICE_OS" -> "Device OS"
            "ACCOUNT" -> "Account"
            else -> null
        }
        if (label == null) continue
        stringBuilder.append("\n").append(label).append(": ")
            .append(keyValues[i]?.value)
    }
    return stringBuilder
}

/**
 * emailBody is the email body text.
 */
fun FragmentActivity.sendSupportEmail(emailBody: String) {
    AnalyticUtil().trackEvent("send_support_email")
    val intent = Intent(Intent.ACTION_SENDTO)
    // A bare mailto: data URI limits the ACTION_SENDTO handlers to email apps, and the recipient
    // goes in through EXTRA_EMAIL.
    intent.data = Uri.parse("mailto:")
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@health.example"))
    intent.putExtra(
        Intent.EXTRA_SUBJECT,
        "Example Health Android Application Help and Support"
    )
    intent.putExtra(Intent.EXTRA_TEXT, emailBody)
    // Starting the activity only when something resolves it keeps startActivity from failing when
    // no email app is installed; the chooser is used instead.
    if (intent.resolveActivity(this.packageManager) != null) {
        startActivity(intent)
    } else {
        ShareCompat.IntentBuilder(this)
            .setType("message/rfc822")
            .addEmailTo("support@health.example")
            .setSubject(
                "Example Health Android Application Help and Support"
            )
            .setText(emailBody)
            .setChooserTitle(getString(R.string.I))
            .startChooser()
    }
}
