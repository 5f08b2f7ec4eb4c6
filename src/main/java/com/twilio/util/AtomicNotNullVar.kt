package com.twilio.util

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.atomicfu.atomic

/**
 * A property delegate that does not allow operations with the property until it was previously
 * initialized, and allows to get and set the value atomically.
 */
internal class AtomicNotNullVar<T : Any> : ReadWriteProperty<Any?, T> {
    /**
     * Null means not yet initialized; setValue only takes a non-null T, so once set it never
     * becomes null again.
     */
    private var value by atomic<T?>(null)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // Throws IllegalStateException if read before the first set.
        return checkNotNull(value) {
            "Property ${property.name} should be initialized before get."
        }
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}
