/*
 * Adapts a plain Kotlin function into a lifecycle Observer, passing each changed value straight to
 * that function.
 */
package com.soldara.patient.contents

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ContentHomeFragmentSamObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    // Two adapters are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

    /**
     * Hashes the wrapped function, so two adapters around the same function get equal hash codes,
     * consistent with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
