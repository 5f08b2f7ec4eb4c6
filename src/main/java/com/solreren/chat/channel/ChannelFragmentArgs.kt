/*
 * Rebuilds the channel screen's three optional string arguments from a navigation Bundle, through
 * a static fromBundle that Java callers can also use.
 */
package com.solreren.chat.channel

import android.os.Bundle

data class ChannelFragmentArgs(val channelId: String?, val requestType: String?, val requestID: String?) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChannelFragmentArgs {
            bundle.classLoader = ChannelFragmentArgs::class.java.classLoader
            // A missing key gives an empty string, but a key stored with a null value still gives
            // null.
            return ChannelFragmentArgs((if (bundle.containsKey("channel_id")) bundle.getString("channel_id") else ""), if (bundle.containsKey("requestType")) bundle.getString("requestType") else "", if (bundle.containsKey("requestID")) bundle.getString("requestID") else "")
        }
    }
}
