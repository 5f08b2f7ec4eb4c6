/*
 * Status callback that only logs a line when setting attributes succeeds.
 */
package com.solreren.chat.message

import com.twilio.conversations.StatusListener
import com.solreren.base.util.logInfo

class UpdateAudioStatusListener : StatusListener {
    override fun onSuccess() {
        logInfo("setAttributes onSuccess")
    }
}
