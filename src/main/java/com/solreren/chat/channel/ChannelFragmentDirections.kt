/*
 * Describes the navigation from the channel screen to the message screen. The companion's factory
 * packs its eight values into a private data class, and the navigation controller reads that
 * class's action id and argument Bundle.
 */
package com.solreren.chat.channel

import android.os.Bundle
import androidx.navigation.NavDirections
import com.solreren.chat.R

abstract class ChannelFragmentDirections private constructor() {
    companion object {
        /**
         * channelId, both flags and patientId are required, while the other values may be null;
         * the parameter order differs from the order in which the Bundle is filled.
         */
        fun actionToMessageFragment(avatar: String?, channel_name: String?, channelId: String, requestType: String?, requestId: String?, isOnlyOneChannel: Boolean, backToHome: Boolean, patientId: Long): NavDirections = ActionChannelDestinationToMessageFragment(avatar, channel_name, channelId, requestType, requestId, isOnlyOneChannel, backToHome, patientId)
    }

    private data class ActionChannelDestinationToMessageFragment(val avatar: String?, val channelName: String?, val channelId: String, val requestType: String?, val requestId: String?, val isOnlyOneChannel: Boolean, val backToHome: Boolean, val patientId: Long) : NavDirections {
        override val actionId: Int = R.id.action_channelDestination_to_messageFragment

        /**
         * A fresh Bundle is built on each read, so changing it never alters these directions. Its
         * keys must match the ones the destination reads.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("avatar", this@ActionChannelDestinationToMessageFragment.avatar)
                putString("channel_name", this@ActionChannelDestinationToMessageFragment.channelName)
                putString("channel_id", this@ActionChannelDestinationToMessageFragment.channelId)
                putBoolean("isOnlyOneChannel", this@ActionChannelDestinationToMessageFragment.isOnlyOneChannel)
                putBoolean("backToHome", this@ActionChannelDestinationToMessageFragment.backToHome)
                putString("requestType", this@ActionChannelDestinationToMessageFragment.requestType)
                putString("requestId", this@ActionChannelDestinationToMessageFragment.requestId)
                putLong("patientId", this@ActionChannelDestinationToMessageFragment.patientId)
            }
    }
}
