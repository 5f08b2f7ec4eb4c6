/*
 * Offers ExpirableValueProperty through Delegates, yielding a nullable delegate whose value resets
 * to null after ttl.
 */
package com.twilio.util

import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty
import kotlin.time.Duration

import kotlinx.coroutines.CoroutineScope

fun <T> Delegates.expirableValue(scope: CoroutineScope, ttl: Duration): ReadWriteProperty<Any?, T?> {
    return ExpirableValueProperty<T>(scope, ttl)
}
