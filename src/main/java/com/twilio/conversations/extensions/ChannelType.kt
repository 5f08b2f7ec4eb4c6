/*
 * Models a channel kind as fixed objects, plus Other carrying any free-form string value.
 */
package com.twilio.conversations.extensions

sealed class ChannelType(internal val value: String?) {
    object Unset: ChannelType(null)

    object Chat: ChannelType("chat")

    object Sms: ChannelType("sms")

    object Whatsapp: ChannelType("whatsapp")

    data class Other(val channel: String): ChannelType(channel)
}
