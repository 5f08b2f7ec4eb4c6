/*
 * Text helpers for journal and abnormality models: describeSleep turns a sleep record into a
 * readable phrase, and isFrontBody reads the body side from a code prefix.
 */
package com.solreren.healthvault.util

import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.ActivityJournal
import com.solreren.base.res.ResourceUtil
import com.solreren.healthvault.R
import com.solreren.repository.patient.model.AbnormalityInput

fun ActivityJournal?.describeSleep(): String {
    if (this?.sleep != null) {
        val sb = StringBuilder()
        // "10+" is replaced by a string resource; any other value is printed as given with "h"
        // added, so "7" becomes "7h".
        if (this.sleep?.hours == "10+") {
            sb.append(AppContextProvider.getInstance().getAppContext()?.getString(R.string.e7))
        } else {
            sb.append(this.sleep?.hours).append("h")
        }
        sb.append(" ").append(AppContextProvider.getInstance().getAppContext()?.getString(R.string.A6))
        this.sleep?.patterns?.forEach {
            it.lookupKey?.let {
                // sb already holds the hours text at this point, so the u1 separator goes before
                // every pattern that has a lookupKey, the first one included.
                if (sb.isNotEmpty()) {
                    sb.append(" ")
                        .append(
                            AppContextProvider.getInstance().getAppContext()
                                ?.getString(R.string.u1)
                        ).append(" ")
                }
                sb.append(ResourceUtil.getLabel(it.orEmpty()))
            }
        }
        return sb.toString()
    }
    return ""
}

/**
 * Returns one of three results: an "F_" prefix gives true, "B_" gives false, and anything else,
 * including a null receiver or null bodyParts, gives null.
 */
fun AbnormalityInput?.isFrontBody(): Boolean? {
    return if (this?.bodyParts?.startsWith("F_") == true) {
        true
    } else if (this?.bodyParts?.startsWith("B_") == true) false else null
}
