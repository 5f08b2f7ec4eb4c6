/*
 * Builds a one-line summary of an Abnormality: the number of items followed by a word chosen by
 * whether that number exceeds one, then an optional date phrase.
 */
package com.solreren.healthvault.util

import com.solreren.base.helper.AppContextProvider
import com.solreren.base.util.formatDate
import com.solreren.healthvault.R
import com.solreren.repository.patient.model.Abnormality

fun Abnormality?.describeAbnormality(): String {
    val sb = StringBuilder()
    if (!this?.abnormalityList.isNullOrEmpty()) {
        val count = this?.abnormalityList?.size ?: 0
        sb.append(count).append(" ")
        if (count > 1) {
            sb.append(AppContextProvider.getInstance().getAppContext()?.getString(R.string.R6))
        } else {
            sb.append(AppContextProvider.getInstance().getAppContext()?.getString(R.string.O6))
        }
    }
    val date = formatDate(this?.date)
    // The date part is appended only after a count, so an empty list gives "" even when a date
    // exists. For example, three items and a date give "3 <R6 text> <v1 text> <date>".
    if (sb.isNotEmpty() && !date.isNullOrEmpty()) {
        sb.append(" ").append(AppContextProvider.getInstance().getAppContext()?.getString(R.string.v1)).append(" ")
            .append(date)
    }

    return sb.toString()
}
