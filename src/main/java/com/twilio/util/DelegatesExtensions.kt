package com.twilio.util

import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

/**
 * A property delegate that does not allow operations with the property until it was previously
 * initialized, and allows to get and set the value atomically.
 */
@Suppress("FunctionNaming")
internal fun <T : Any> Delegates.atomicNotNull(): ReadWriteProperty<Any?, T> = AtomicNotNullVar()
