/*
 * Stores a nullable delegated value and schedules its clearing: each setValue records the value,
 * calls cancel on the shared timer, then launches a coroutine in the timer's scope that waits ttl
 * and writes null.
 */
package com.twilio.util

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.time.Duration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ExpirableValueProperty<T>(scope: CoroutineScope, private val ttl: Duration) :
    ReadWriteProperty<Any?, T?> {
    private var value: T? = null
    private val timer = Timer(scope)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return value
    }

    /**
     * Assigning null also launches a delay, which later writes null again.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        this.value = value
        timer.cancel()
        // Clear the stored value once the ttl has elapsed
        timer.job = timer.scope.launch {
            delay(ttl)
            timer.job = null
            this@ExpirableValueProperty.value = null
        }
    }
}
